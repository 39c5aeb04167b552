/*
 * Wires the back bar and two on/off switches on the notification settings screen. One switch is
 * the in-app message-notify flag held in CacheData3. The other is the flag stored in SpUtils2
 * under KEY_OPEN_MSG_FLOAT, which defaults to true. Setup draws each switch from its stored state.
 * Each click reads the current state, calls an AppUtils reset, then stores the negated state and
 * swaps the image.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.utils.AppUtil;

public class NotifyMsgManager {
    public void clickBack(Activity mActivity) {
        AppUtil.initBackView(mActivity, "消息通知", 0, false, type -> {
            try {
                mActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void clickSwitch(Activity mActivity) {
        ImageView msgNotifySwitch = mActivity.findViewById(R.id.messageNotifySwitch);
        updateMsgNotifySwitch(msgNotifySwitch, CacheData3.INSTANCE.isOpenMsgNotify());
        msgNotifySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before resetOpenMsgNotifyState runs, so the toggle is based on
                // the value as it was at the click.
                boolean msgNotifyState = CacheData3.INSTANCE.isOpenMsgNotify();
                AppUtils.resetOpenMsgNotifyState();
                updateMsgNotifySwitch(msgNotifySwitch, !msgNotifyState);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Writes the state as well as the image, so the setup call rewrites the value it just read.
     */
    private void updateMsgNotifySwitch(ImageView imageView, boolean openState) {
        CacheData3.INSTANCE.setOpenMsgNotify(openState);
        if (openState) {
            imageView.setBackgroundResource(R.mipmap.setting_open);
        } else {
            imageView.setBackgroundResource(R.mipmap.setting_close);
        }
    }


    public void clickAppPushSwitch(Activity mActivity){
        ImageView appPushSwitch = mActivity.findViewById(R.id.appPushSwitch);
        // The default of true makes a never-set key show as open.
        updateAppPushSwitch(appPushSwitch,SpUtils2.INSTANCE.getBoolean(SpKey.KEY_OPEN_MSG_FLOAT, true));
        appPushSwitch.setOnClickListener(view->{
            // Read before resetOpenAppPushState runs, then the negation is stored, so each click
            // flips the stored value once.
            boolean appPushSwitchSate = SpUtils2.INSTANCE.getBoolean(SpKey.KEY_OPEN_MSG_FLOAT, true);
            AppUtils.resetOpenAppPushState();
            updateAppPushSwitch(appPushSwitch,!appPushSwitchSate);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void updateAppPushSwitch(ImageView imageView, boolean openState) {
        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_OPEN_MSG_FLOAT, openState);
        if (openState) {
            imageView.setBackgroundResource(R.mipmap.setting_open);
        } else {
            imageView.setBackgroundResource(R.mipmap.setting_close);
        }
    }

}
