package zyxd.fish.live.ui.activity;

import android.widget.EditText;

import com.callenia.baselibrary.utils.AppUtils;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.page.NickNamePageManager;

/** Registration: the nickname and invite-code step after the gender; next opens the avatar step. */
public class NickNameActivity extends BaseActivity {
    private final NickNamePageManager manager = new NickNamePageManager();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_nick_name_layout;
    }

    @Override
    public void initView() {
        EditText nickInput = findViewById(R.id.nickNameInput);
        // the random name fetched on the gender step
        nickInput.setText(CacheData.INSTANCE.getMNick());
        manager.initInviteCode(this);
        findViewById(R.id.nickNameNext).setOnClickListener(v -> {
            manager.clickNextPage(this, AppUtils.getEditText(nickInput), "", false);
        });
    }
}
