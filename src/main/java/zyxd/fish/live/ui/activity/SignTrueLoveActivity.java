/*
 * Lets the user edit a love-declaration text passed in through the "editSign" intent extra, with a
 * counter out of 40 characters. The original text is kept in sign and the edited text in newSign.
 * Only the text watcher fills newSign, so it stays null until the user types or clears. The save
 * button's colours show whether the text differs from the original. Saving pushes a changed text
 * through EditInfoManager, stores it in Constants.trueLoveSign and posts EventBus notices before
 * closing. Each exit path goes through back(), which clears both strings and finishes.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.event.UpdatePersonalEve;
import com.callenia.baselibrary.utils.Constants;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.manager.EditInfoManager;
import zyxd.fish.live.utils.AppUtil;

// 真爱宣言编辑
public class SignTrueLoveActivity extends BasePage {

    /**
     * sign is the text at entry and newSign the latest edited text; a null newSign means the
     * watcher has not fired since the page opened.
     */
    private String sign, newSign, TAG = "真爱宣言编辑";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_true_love_view);
        // May be null when the extra is absent; each later use of sign either checks it with
        // TextUtils.isEmpty first or compares against it with equals on another string.
        sign = getIntent().getStringExtra("editSign");
        initContentView();
    }

    private void initContentView() {
        RelativeLayout back = findViewById(R.id.editBack);
        back.setOnClickListener(v -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RelativeLayout save = findViewById(R.id.editSave);
        // Save always sets the update flag and posts "updateCompleteInfo", even when nothing
        // changed. An update is sent only for edited text that differs from the original.
        save.setOnClickListener(v -> {
            Constants.loveSignUpdate = true;
            EventBus.getDefault().post("updateCompleteInfo");
            // With no original text, only a non-empty edit is sent; saving an empty field sends
            // nothing and just closes, without the UpdatePersonalEve event posted further down.
            if (TextUtils.isEmpty(sign)) {
                if (!TextUtils.isEmpty(newSign)) {
                    Constants.trueLoveSign = newSign;
                    EditInfoManager.updateInfo(SignTrueLoveActivity.this, "f", Constants.trueLoveSign, -1);
                }
                back();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Clearing the text sends an empty update, so the old text is removed on the server.
            if (newSign != null && !sign.equals(newSign)) {
                Constants.trueLoveSign = newSign;
                EditInfoManager.updateInfo(SignTrueLoveActivity.this, "f", Constants.trueLoveSign, -1);
            }
            back();
            EventBus.getDefault().post(new UpdatePersonalEve(1));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView count = findViewById(R.id.editSignCount);
        TextView saveTv = findViewById(R.id.editSaveTv);
        EditText editText = findViewById(R.id.editSignEdit);
        // The text is filled in before the watcher is attached, so this setText does not set
        // newSign; saving without edits then skips the update because newSign is still null.
        if (!TextUtils.isEmpty(sign)) {
            editText.setText(sign);
            count.setText(sign.length() + "/40");
        }
        TextWatcher watcher = getTextChangeListener(editText, count, save, saveTv);
        editText.addTextChangedListener(watcher);
        ImageView clear = findViewById(R.id.editSignClear);
        clear.setOnClickListener(v -> {
            editText.setText("");
            editText.setHint("在此写下您的真爱宣言～");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private TextWatcher getTextChangeListener(EditText editText, TextView countTv, RelativeLayout save, TextView saveTv) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged and onTextChanged show count, which is the size of the changed
                // span rather than the total; afterTextChanged runs after them and overwrites it
                // with the real length. Typing one letter into "abc" shows 1/40 briefly, then
                // 4/40.
                countTv.setText(count + "/40");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countTv.setText(count + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the clear button's setText(""), which sets
                // newSign to the empty string rather than null.
                String text = AppUtil.getEditText(editText);
                newSign = text;
                if (!TextUtils.isEmpty(text)) {
                    countTv.setText(text.length() + "/40");
                    // Save looks active only when the non-empty text differs from the original;
                    // retyping the original exactly greys it out again.
                    if (!text.equals(sign)) {
                        saveTv.setTextColor(Color.parseColor("#FFFFFF"));
                        save.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
                    } else {
                        saveTv.setTextColor(Color.parseColor("#999999"));
                        save.setBackgroundResource(R.drawable.ui1_radius40_d6d6d6_bg);
                    }
                    return;
                }
                countTv.setText("0/40");
                // An empty field is shown as active when an original exists, and save sends the
                // empty text.
                if (!TextUtils.isEmpty(sign)) {
                    saveTv.setTextColor(Color.parseColor("#FFFFFF"));
                    save.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
                } else {
                    saveTv.setTextColor(Color.parseColor("#999999"));
                    save.setBackgroundResource(R.drawable.ui1_radius40_d6d6d6_bg);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // back() runs after the default handling, so the system back key also clears the edit
        // state without saving anything.
        super.onBackPressed();
        back();
    }

    private void back() {
        // Both strings are cleared before finishing, so no edit state is left behind after any
        // exit.
        sign = null;
        newSign = null;
        finish();
    }
}
