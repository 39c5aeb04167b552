/*
 * Checks the four-field key that turns youth mode off. Each field's watcher calls updateEdit,
 * which switches the confirm button between grey and enabled and moves focus to the first empty
 * field. On a confirm click the four entries are joined and compared with the stored key in
 * CacheData3. On a match the stored key is emptied, the page held by HomePageData is finished and
 * the login screen is started. The forget-key link empties the key and logs the account out
 * without any check.
 */
package zyxd.fish.live.page;

import android.app.Activity;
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
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.LoginOutManager;
import zyxd.fish.live.utils.AppUtil;

public class YoungModeInputKeyPage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_model_input_key_page_layout);
        AppUtil.initBackView(this, "输入密码", 0, false, null);

        EditText keyEdit1 = findViewById(R.id.youngModelKey1);
        EditText keyEdit2 = findViewById(R.id.youngModelKey2);
        EditText keyEdit3 = findViewById(R.id.youngModelKey3);
        EditText keyEdit4 = findViewById(R.id.youngModelKey4);

        // All four fields get an identical watcher over the same four views, so an edit in any one
        // of them re-evaluates the whole set.
        keyEdit1.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit2.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit3.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));
        keyEdit4.addTextChangedListener(getListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4));

        TextView userIdText = findViewById(R.id.youngModelUserId);
        userIdText.setText("UID：" + AppUtils.getUserId());

        clickForgetKey();
        clickConfirmListener(keyEdit1, keyEdit2, keyEdit3, keyEdit4);
    }

    /**
     * Only afterTextChanged does work, so updateEdit sees the text as it stands after each edit;
     * the other two callbacks are left empty.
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
            // The key is built only when all four fields hold text, in field order; entries "1",
            // "2", "3" and "4" join to "1234".
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2) && !TextUtils.isEmpty(key3) && !TextUtils.isEmpty(key4)) {
                String key = key1 + key2 + key3 + key4;
                String pwd = CacheData3.INSTANCE.getYoungModelKey();
                // TextUtils.equals treats null against non-empty text as unequal, so a stored key
                // that was never set cannot match the joined entry.
                if (TextUtils.equals(pwd, key)) {
                    // The stored key is emptied before the previous page is finished and the login
                    // screen opens. On a mismatch nothing here changes and the user stays on this
                    // page.
                    CacheData3.INSTANCE.setYoungModelKey("");
                    // 清除前一个页面
                    Activity activity = HomePageData.getPage();
                    if (null != activity) {
                        activity.finish();
                    }
                    // 退出当前账号
                    AppUtil.startLoginActivity(YoungModeInputKeyPage.this, null, true, 2);
                }
            }

            // Tracking runs on every click, whether the fields were empty, the key was wrong, or
            // it matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 点击忘记密码
    private void clickForgetKey() {
        // Forgetting the key skips the comparison. It empties the stored key, then logs out
        // through LoginOutManager with code 2 and the youth-mode title.
        findViewById(R.id.youngModelForgetKey).setOnClickListener(v -> {
            CacheData3 cacheData3 = CacheData3.INSTANCE;
            cacheData3.setYoungModelKey("");
            LoginOutManager.loginOut(YoungModeInputKeyPage.this, 2, "青少年模式");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Runs after every edit in any field. First it sets the confirm button's clickable state and
     * background from whether all four fields hold text. Then it gives focus to the first empty
     * field, scanning 1 to 4, and stops. With all four filled, focus stays where it is. For
     * example, typing into field 1 while fields 2 to 4 are empty leaves the button grey and moves
     * focus to field 2.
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
            confirmText.setBackgroundResource(R.drawable.ui1_radius40_82ff678a_bg);
        }
        // The two lists are index-aligned, so entry i is checked against field i; a mismatch in
        // order would focus the wrong box.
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
