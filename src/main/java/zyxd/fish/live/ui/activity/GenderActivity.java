/*
 * Lets a registering user set their gender, stores it in the shared CacheData singleton, uploads
 * it with RequestUserBaseInfo and on success opens NickNameActivity. InitConfig.getPkgGender picks
 * one of three layout sections. Values 0 and 1 show a single-button page that fixes the gender to
 * that value. Value 2 shows a male/female picker with a separate next button. The genderFlag field
 * and CacheData's sex value are kept in step by every selection path, and onResume reloads the
 * flag from the cache. Leaving the page, by the toolbar or the system back button, goes through
 * back(), which may first show a retention dialog.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.NickNameResp;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.trakerpoint.TrackerPoint;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.EventCallback;
import zyxd.fish.live.callback.EventType;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.request.RequestUserBaseInfo;
import zyxd.fish.live.ui.view.BaseView;
import zyxd.fish.live.ui.view.DialogTypeTwo;
import zyxd.fish.live.ui.view.SecondStayDialog;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;

public class GenderActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout boyClick;
    private LinearLayout girlClick;
    private TextView nextClick;
    private ImageView boyIv;
    private ImageView girlIv;
    private TextView boyTv;
    private TextView girlTv;
    /**
     * Selection state: -1 means nothing picked yet, 1 is the boy side and 0 is the girl side. Each
     * selection path writes the same value to CacheData, and onResume replaces it with the cached
     * value.
     */
    private int genderFlag = -1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gender_page_layout;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ZyBaseAgent.cacheRegisterPage(this, "GenderActivity");
    }

    @Override
    public void initView() {
        initBackView();
        // Only the section that matches pkgGender is looked up and wired. With 0 or 1 the picker
        // fields (nextClick, boyIv, girlTv and the rest) stay null. Any value other than 0, 1 or 2
        // leaves all three sections in their layout state and wires no buttons.
        int pkgGender = InitConfig.getPkgGender(this);
        switch (pkgGender) {
            case 0:
                initBaseViewThree();
                findViewById(R.id.gender_page_type_three).setVisibility(View.VISIBLE);
                break;
            case 1:
                initBaseViewTwo();
                findViewById(R.id.gender_page_type_two).setVisibility(View.VISIBLE);
                break;
            case 2:
                initBaseView();
                findViewById(R.id.gender_page_type_one).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initBackView() {
        // Cleared while this page is open; backLastPage sets it back to true when the user leaves
        // this way.
        Cache.getInstance().save("outLoginPage", false);
        // The toolbar back action calls back(), the same path as onBackPressed, so the retention
        // dialog applies to both.
        AppUtil.initBackView(this, "本人性别", 0, false,
                new EventCallback() {
                    @Override
                    public void callback(EventType type) {
                        back();
                    }
                });
    }

    /**
     * Picker variant: this activity is the listener for all three views, and onClick tells them
     * apart by view id.
     */
    private void initBaseView() {
        nextClick = findViewById(R.id.gender_next);
        boyClick = findViewById(R.id.gender_man_click);
        girlClick = findViewById(R.id.gender_women_click);
        nextClick.setOnClickListener(this);
        boyClick.setOnClickListener(this);
        girlClick.setOnClickListener(this);
        boyIv = findViewById(R.id.gender_man_icon);
        girlIv = findViewById(R.id.gender_women_icon);
        boyTv = findViewById(R.id.gender_man_tv);
        girlTv = findViewById(R.id.gender_women_tv);
    }

    private void initBaseViewTwo() {
        TextView nextView = findViewById(R.id.gender_type_two_next);
        TextView customerView = findViewById(R.id.gender_type_two_customer);
        // In this variant there is no choice to make: the next button fixes the sex to 1 and
        // uploads at once.
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TrackerPoint.INSTANCE.track( "FILL_GENDER","性别选择点位",false);
                CacheData.INSTANCE.setMSex(1);
                genderFlag = 1;
                CacheData.INSTANCE.setMSex(genderFlag);
                uploadInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This button leaves the gender untouched; the dialog it opens dismisses itself on
                // any callback result.
                AppUtil.trackEvent(GenderActivity.this,"click_NoMaleBT");
                DialogTypeTwo dialogTypeTwo = new DialogTypeTwo(GenderActivity.this);
                dialogTypeTwo.show();
                dialogTypeTwo.setCallback(new BaseView.Callback() {
                    @Override
                    public void onCallback(int result) {
                        dialogTypeTwo.dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initBaseViewThree() {
        TextView nextView = findViewById(R.id.gender_type_three_next);
        TextView customerView = findViewById(R.id.gender_type_three_customer);
        // Mirror of the variant-1 button, but it fixes the sex to 0.
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TrackerPoint.INSTANCE.track( "FILL_GENDER","性别选择点位",false);
                CacheData.INSTANCE.setMSex(0);
                genderFlag = 0;
                CacheData.INSTANCE.setMSex(genderFlag);
                uploadInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppUtil.trackEvent(GenderActivity.this,"click_NoFemaleBT");
                DialogTypeTwo dialogTypeTwo = new DialogTypeTwo(GenderActivity.this);
                dialogTypeTwo.show();
                dialogTypeTwo.setCallback(new BaseView.Callback() {
                    @Override
                    public void onCallback(int result) {
                        dialogTypeTwo.dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void uploadInfo() {
        // Only the user id and the cached sex carry data; the other fields are empty strings.
        // Every caller writes the sex to CacheData before this call, so the request carries the
        // current choice.
        Perfect perfect = new Perfect(CacheData.INSTANCE.getMUserId(), "", ""
                , CacheData.INSTANCE.getMSex(), "", "");
        RequestUserBaseInfo.request(perfect, (response, msg, code, traceId) -> {
            // Code 0 means success: the auth tag is cached if a response body came back, and then
            // the nickname page opens. Any other code shows the server message as a toast, except
            // code 2, which is dropped without a toast.
            if (code == 0) {
                if (response != null) {
                    //缓存实名状态
                    PerfectRespond respond = (PerfectRespond) response;
                    CacheData.INSTANCE.setVerifyType(respond.getAuthTag());
                }
                AppUtil.trackEvent(GenderActivity.this,"click_NextStepBT_InGenderPage");
                AppUtils.startActivity(this, NickNameActivity.class, false);
            } else {
                if (code != 2) {
                    AppUtil.showToast(this, msg);
                }
            }
        });
    }

    private void updateRandomName() {
        // Fetches a random nickname and hands it to DataUtil to cache for later pages. A response
        // of any other type is ignored. Each male or female tap starts a new request.
        RequestManager.getRandomNickName(new RequestBack() {
            @Override
            public void onSuccess(Object response, String msg, int code, int traceId) {
                super.onSuccess(response, msg, code, traceId);
                if (response instanceof NickNameResp) {
                    NickNameResp nickNameResp = (NickNameResp) response;
                    DataUtil.cacheNickName(GenderActivity.this, nickNameResp.getA());
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gender_next) {
            //下一步
            AppUtil.trackEvent(GenderActivity.this,"click_NextStepBT_InGenderPage");
            TrackerPoint.INSTANCE.track( "FILL_GENDER","性别选择点位",false);
            // With no choice made, the next button is disabled for 2000 ms after the toast. This
            // stops repeated taps from stacking toasts, and the delayed Runnable re-enables it.
            // Both trackers above have already fired, so an empty tap is still counted.
            if (genderFlag == -1) {
                nextClick.setClickable(false);
                AppUtil.showToast(this, "请选择你的性别");
                ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextClick.setClickable(true);
                    }
                }, 2000);
                // The early return skips the shared auto-track call at the end of the method, so
                // the click is reported here instead.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Reached only after a male or female tap, so genderFlag is 0 or 1 and CacheData
            // already holds that value.
            uploadInfo();
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_NextStepBT_InGenderPage.getEventID());
        } else if (id == R.id.gender_man_click) {
            AppUtil.trackEvent(GenderActivity.this,"click_MaleBT_InGenderPage");
            updateBoyState();
            updateRandomName();
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_MaleBT_InGenderPage.getEventID());
        } else if (id == R.id.gender_women_click) {
            AppUtil.trackEvent(GenderActivity.this,"click_FemaleBT_InGenderPage");
            updateGirlState();
            updateRandomName();
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_FemaleBT_InGenderPage.getEventID());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateBoyState() {
        // The sex is written as 1, and genderFlag and the cache are set again with the same value,
        // so both agree before any upload.
        CacheData.INSTANCE.setMSex(1);
        genderFlag = 1;
        CacheData.INSTANCE.setMSex(genderFlag);
        boyIv.setBackgroundResource(R.mipmap.man_check_icon);
        // The chosen side gets its accent colour and the other side is reset to grey #333333.
        // Picking one therefore always clears the other.
        boyTv.setTextColor(Color.parseColor("#874AFF"));
        girlIv.setBackgroundResource(R.mipmap.women_uncheck_icon);
        girlTv.setTextColor(Color.parseColor("#333333"));
    }

    private void updateGirlState() {
        // Girl side is 0; the accent colour here is #FF4AD2 against the same grey for the
        // unselected boy side.
        CacheData.INSTANCE.setMSex(0);
        genderFlag = 0;
        CacheData.INSTANCE.setMSex(genderFlag);
        boyIv.setBackgroundResource(R.mipmap.man_uncheck_icon);
        boyTv.setTextColor(Color.parseColor("#333333"));
        girlIv.setBackgroundResource(R.mipmap.women_check_icon);
        girlTv.setTextColor(Color.parseColor("#FF4AD2"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the highlight when the user comes back to this page. For example, the user
        // picks female, moves on to the nickname page and returns: the cache holds 0, so
        // updateGirlState runs. Only variant 2 has picker views; in the other variants the picker
        // fields are null, which is why the check is needed.
        genderFlag = CacheData.INSTANCE.getMSex();
        int pkgGender = InitConfig.getPkgGender(this);
        if (pkgGender == 2) {
            // A cached value other than 0 or 1 changes no view, but genderFlag still takes that
            // value.
            switch (genderFlag) {
                case 0:
                    updateGirlState();
                    break;
                case 1:
                    updateBoyState();
                    break;
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // The return event is reported before the dialog check, so it is sent even if the user
        // then chooses to stay.
        ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_ReturnBT_InGenderPage.getEventID());
        //判断用户性别是否是选择过一次性别，如果是第二次，则出二次挽留弹框
        if (CacheData.INSTANCE.isSecondStaySex()) {
            // The dialog callback ignores its result and always continues to backLastPage.
            new SecondStayDialog().showRegisterSexStayDialog(GenderActivity.this, result -> backLastPage());
        } else {
           backLastPage();
        }
    }

    private void backLastPage(){
        // Calls the superclass back handling directly, because this class's own onBackPressed
        // would route back into back() again.
        super.onBackPressed();
        AppUtil.trackEvent(GenderActivity.this,"click_ReturnBT_InGenderPage");
        // Flags read elsewhere: fromMyVerify is raised and outLoginPage is set to true as the user
        // leaves this page by going back.
        Constants.fromMyVerify = true;
        Cache.getInstance().save("outLoginPage", true);
        // Users who logged in with WeChat are sent to the login activity; others just finish this
        // activity.
        if (CacheData3.INSTANCE.isLoginByWeChat()) {
            AppUtil.startLoginActivity(this, null, true, 3);
        } else {
            finish();
        }
    }
}
