/*
 * Notification settings activity. It hands the back bar, the message-notify switch and the push
 * switch to NotifyMsgManager. It handles two switches itself. The red-voice switch is synced with
 * the server: a click sends the flipped value, and the cache and image change only when the
 * request succeeds. The vibration row is stored only on the device, and its row is hidden. The
 * shared SoundPoolUtils instance is released when the page is destroyed.
 */
package zyxd.fish.live.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

public class NotifyMsgPage extends BasePage {
    ImageView msgVibrationSwitch;
    ImageView redvoiceSwitch;
    /**
     * Holds the value the red-voice request is asking for; the success callback reads this field
     * when the reply arrives, not the value it had when the click was made.
     */
    Boolean IsOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_msg_layout);
        msgVibrationSwitch = (ImageView) findViewById(R.id.msgVibrationSwitch);
        redvoiceSwitch = (ImageView) findViewById(R.id.redvoiceSwitch);

        NotifyMsgManager notifyMsgManager = new NotifyMsgManager();
        notifyMsgManager.clickBack(this);
        notifyMsgManager.clickSwitch(this);
        notifyMsgManager.clickAppPushSwitch(this);

        // Both switches are drawn from cached state before their listeners are attached.
        boolean isOpenMsgShock = CacheData3.INSTANCE.isOpenMsgShock();
        if (isOpenMsgShock) {
            msgVibrationSwitch.setImageResource(R.mipmap.setting_open);
        } else {
            msgVibrationSwitch.setImageResource(R.mipmap.setting_close);
        }

        boolean redvoiceOpen = CacheData.INSTANCE.getRedvoice();
        if (redvoiceOpen) {
            redvoiceSwitch.setImageResource(R.mipmap.setting_open);
        } else {
            redvoiceSwitch.setImageResource(R.mipmap.setting_close);
        }


        redvoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the opposite of the cached red-voice flag, e.g. cached true sends
                // false.
                if (CacheData.INSTANCE.getRedvoice()) {
                    IsOpen = false;
                } else {
                    IsOpen = true;
                }
                // Every field except the user id and the red-voice flag is null in this request.
                RequestManager.updateSayHello(new SayHelloInfo(zyxd.fish.live.data.CacheData.INSTANCE.getMUserId(),
                        null, null, null, null, null, null, null, null, null, null, null, null, null, IsOpen, null), new RequestBack() {
                    @Override
                    public void onSuccess(Object response, String msg, int resultCode, int tag) {
                        super.onSuccess(response, msg, resultCode, tag);
                        // The cache is written only here, after the server accepts the change, and
                        // the image is redrawn from the value just stored.
                        CacheData.INSTANCE.setRedvoice(IsOpen);
                        boolean redvoiceOpen = CacheData.INSTANCE.getRedvoice();
                        if (redvoiceOpen) {
                            redvoiceSwitch.setImageResource(R.mipmap.setting_open);
                        } else {
                            redvoiceSwitch.setImageResource(R.mipmap.setting_close);
                        }

                    }

                    @Override
                    public void onFail(String errorMsg, int errorCode, int tag) {
                        // On failure neither the cache nor the image is changed, so the switch
                        // keeps showing the old state.
                        super.onFail(errorMsg, errorCode, tag);
                    }
                });


                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The vibration row is hidden, so its listener cannot be reached by tapping while it stays
        // GONE.
        findViewById(R.id.vibrationLayout).setVisibility(View.GONE);
        findViewById(R.id.vibrationLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOpen = CacheData3.INSTANCE.isOpenMsgShock();
                if (isOpen) {
                    CacheData3.INSTANCE.setOpenMsgShock(false);
                    msgVibrationSwitch.setImageResource(R.mipmap.setting_close);
                } else {
                    // Turning vibration on plays a vibration wave as feedback before storing the
                    // flag; turning it off only stores the flag.
                    SoundPoolUtils.getInstance(NotifyMsgPage.this, true, true).startVibratorWave();
                    CacheData3.INSTANCE.setOpenMsgShock(true);
                    msgVibrationSwitch.setImageResource(R.mipmap.setting_open);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same getInstance arguments as the vibration click so the instance it released
        // is the one the page used.
        SoundPoolUtils.getInstance(this, true, true).release();
    }
}
