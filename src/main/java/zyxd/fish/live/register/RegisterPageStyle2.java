package zyxd.fish.live.register;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

/** Registration on one page: avatar, nickname, gender, birthday, invite code; RegisterPageManager2 runs each. */
public class RegisterPageStyle2 extends AppCompatActivity {
    private final RegisterPageManager2 manager = new RegisterPageManager2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_page_style2);
        ZyBaseAgent.cacheActivity(this); // the page RegisterPageManager2's steps run on, as BasePage caches its pages
        manager.initTopBack(this);
        manager.choiceIcon(this);
        manager.editNickName(this);
        manager.randomNickName(this);
        manager.choiceGender(this);
        manager.choiceBirth(this);
        manager.editInviteCode(this);
        manager.clickNext(this);
    }

    @Override
    public void onBackPressed() {
        manager.doBack(this);
    }
}
