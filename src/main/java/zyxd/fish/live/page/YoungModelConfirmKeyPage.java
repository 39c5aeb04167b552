/*
 * Second step of setting the youth-mode key: the user re-enters the four fields, and the result is
 * compared with the temporary key that YoungModelSetKeyPage saved in CacheData3. The watchers and
 * updateEdit work as on the other key pages, toggling the confirm button and focus. On a match the
 * temporary key is emptied, the entry is written as the stored key, YoungModeClosePage is started
 * and IMNAgent.loginOut is called. On a mismatch nothing changes.
 */
package zyxd.fish.live.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.Arrays;
import java.util.List;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;

public class YoungModelConfirmKeyPage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_model_confirm_key_page_layout);
        AppUtil.initBackView(this, "确认密码", 0, false, null);

        EditText keyEdit1 = findViewById(R.id.youngModelKey1);
        EditText keyEdit2 = findViewById(R.id.youngModelKey2);
        EditText keyEdit3 = findViewById(R.id.youngModelKey3);
        EditText keyEdit4 = findViewById(R.id.youngModelKey4);

        // Every field shares the same watcher logic, so an edit anywhere re-checks all four fields
        // together.
        keyEdit1.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit2.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit3.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit4.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));

        TextView userIdText = findViewById(R.id.youngModelUserId);
        userIdText.setText("UID：" + AppUtils.getUserId());

        clickConfirmListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4);
    }

    /**
     * Only the after-change callback acts. It refreshes the button and focus once the edited text
     * is in place.
     */
    private TextWatcher getListener(EditText keyEdit1, EditText keyEdit2, EditText keyEdit3, EditText keyEdit4) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEdit(keyEdit1, keyEdit2, keyEdit3, keyEdit4);
            }
        };
    }

    // 点击确定
    private void clickConfirmListener(EditText keyEdit1, EditText keyEdit2, EditText keyEdit3, EditText keyEdit4) {
        TextView confirmText = findViewById(R.id.youngModelConfirm);
        confirmText.setClickable(false);
        confirmText.setOnClickListener(v -> {
            String key1 = AppUtil.getEditText(keyEdit1);
            String key2 = AppUtil.getEditText(keyEdit2);
            String key3 = AppUtil.getEditText(keyEdit3);
            String key4 = AppUtil.getEditText(keyEdit4);
            // The joined key is formed only when none of the four entries is empty; "5", "0", "9",
            // "1" gives "5091".
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2) && !TextUtils.isEmpty(key3) && !TextUtils.isEmpty(key4)) {
                String key = key1 + key2 + key3 + key4;
                String tempPwd = CacheData3.INSTANCE.getYoungModelTempKey();
                // A temporary key that was never set is null, and null never equals the non-empty
                // entry here, so confirming without going through the set step has no effect.
                if (TextUtils.equals(tempPwd, key)) {
                    // 清除临时密码
                    CacheData3.INSTANCE.setYoungModelTempKey("");
                    // 存放密码
                    CacheData3.INSTANCE.setYoungModelKey(key1 + key2 + key3 + key4);
                    // 跳转开启青少年模式
                    Intent intent = new Intent(YoungModelConfirmKeyPage.this, YoungModeClosePage.class);
                    // The lock page is started before the IM logout call. This page is not
                    // finished, so it stays on the back stack below the lock page.
                    startActivity(intent);
                    // 关闭im
                    IMNAgent.loginOut();
                }
            }

            // Click tracking runs for every press, matched or not.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Same rule as the set page: the button is enabled with the purple background only when all
     * four fields hold text, otherwise it is grey and not clickable. Focus then jumps to the first
     * empty field; for example, with fields 1 and 2 filled and 3 empty, focus goes to field 3.
     */
    private void updateEdit(EditText keyEdit1, EditText keyEdit2, EditText keyEdit3, EditText keyEdit4) {
        String key1 = AppUtil.getEditText(keyEdit1);
        String key2 = AppUtil.getEditText(keyEdit2);
        String key3 = AppUtil.getEditText(keyEdit3);
        String key4 = AppUtil.getEditText(keyEdit4);
        TextView confirmText = findViewById(R.id.youngModelConfirm);
        if (TextUtils.isEmpty(key1)
                || TextUtils.isEmpty(key2)
                || TextUtils.isEmpty(key3)
                || TextUtils.isEmpty(key4)) {
            confirmText.setClickable(false);
            confirmText.setBackgroundResource(R.drawable.radius40_aeaeb2_bg);
        } else {
            confirmText.setClickable(true);
            confirmText.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
        }
        List<String> editList = Arrays.asList(key1, key2, key3, key4);
        List<EditText> editTextList = Arrays.asList(keyEdit1, keyEdit2, keyEdit3, keyEdit4);
        for (int i = 0; i < editList.size(); i++) {
            String edit = editList.get(i);
            EditText editText = editTextList.get(i);
            if (TextUtils.isEmpty(edit)) {
                editText.requestFocus();
                return;
            }
        }
    }

}
