package zyxd.fish.imnewlib.lovehouse;

import android.app.Activity;
import android.content.Intent;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;

/** The entrance of the love house (情感锦囊): opens its page over the chat. */
public class LoveHouseEnterDialog {

    public void show() {
        Activity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        activity.startActivity(new Intent(activity, LoveHouseMainPage.class));
    }
}
