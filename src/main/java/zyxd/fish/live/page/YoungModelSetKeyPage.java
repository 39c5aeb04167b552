/*
 * First step of setting the youth-mode key, using four fields. Each field's watcher calls
 * updateEdit, which enables the next button and moves focus to the first empty field. A next click
 * joins the four entries into a temporary key in CacheData3 and opens YoungModelConfirmKeyPage,
 * which checks the re-entered key against it. Nothing on this page writes the stored key itself.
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

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;

public class YoungModelSetKeyPage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_model_setkey_page_layout);
        AppUtil.initBackView(this, "设置密码", 0, false, null);

        EditText keyEdit1 = findViewById(R.id.youngModelKey1);
        EditText keyEdit2 = findViewById(R.id.youngModelKey2);
        EditText keyEdit3 = findViewById(R.id.youngModelKey3);
        EditText keyEdit4 = findViewById(R.id.youngModelKey4);

        // All four fields get the same watcher over the same views, so editing any one
        // re-evaluates the whole set.
        keyEdit1.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit2.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit3.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit4.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));

        TextView userIdText = findViewById(R.id.youngModelUserId);
        userIdText.setText("UID：" + AppUtils.getUserId());

        clickNextListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4);
    }

    // 点击下一步
    private void clickNextListener(EditText keyEdit1, EditText keyEdit2, EditText keyEdit3, EditText keyEdit4) {
        TextView nextText = findViewById(R.id.youngModelNext);
        nextText.setClickable(false);
        nextText.setOnClickListener(v -> {
            String key1 = AppUtil.getEditText(keyEdit1);
            String key2 = AppUtil.getEditText(keyEdit2);
            String key3 = AppUtil.getEditText(keyEdit3);
            String key4 = AppUtil.getEditText(keyEdit4);
            // Any empty field means the click is only tracked and returns, so no temporary key is
            // saved from a partial entry.
            if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2) || TextUtils.isEmpty(key3) || TextUtils.isEmpty(key4)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 本地存放 密码
            CacheData3.INSTANCE.setYoungModelTempKey(key1 + key2 + key3 + key4);
            // 跳转确认密码
            Intent intent = new Intent(YoungModelSetKeyPage.this, YoungModelConfirmKeyPage.class);
            // This page is not finished, so going back from the confirm page returns here.
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Only afterTextChanged acts, so updateEdit always reads the fields after the edit has been
     * applied.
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

    /**
     * Sets the next button to clickable with the purple background when all four fields hold text,
     * and to grey and unclickable otherwise. Entering "7" in field 4 while fields 1 to 3 are
     * filled turns it purple.
     */
    private void updateEdit(EditText keyEdit1, EditText keyEdit2, EditText keyEdit3, EditText keyEdit4) {
        String key1 = AppUtil.getEditText(keyEdit1);
        String key2 = AppUtil.getEditText(keyEdit2);
        String key3 = AppUtil.getEditText(keyEdit3);
        String key4 = AppUtil.getEditText(keyEdit4);
        TextView nextText = findViewById(R.id.youngModelNext);
        if (TextUtils.isEmpty(key1)
                || TextUtils.isEmpty(key2)
                || TextUtils.isEmpty(key3)
                || TextUtils.isEmpty(key4)) {
            nextText.setClickable(false);
            nextText.setBackgroundResource(R.drawable.radius40_aeaeb2_bg);
        } else {
            nextText.setClickable(true);
            nextText.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
        }
        // The lists are index-aligned, and the loop focuses the first empty field and returns.
        // Clearing field 3 while fields 1, 2 and 4 are filled puts focus back on field 3.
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
