/*
 * Shows the viewer's own profile page. It uses the same layout choice as the other-user page, but
 * loads everything through PersonaCentreHelper in mode 1 and hides the chat bar. Each onResume
 * fetches the profile with RequestPersonHome.request(myId, userId); success goes to
 * initUserInfoValue, and failure shows a toast with the message and code. An UpdatePersonalEve of
 * type 1 triggers a delayed reload. onDestroy releases PersonaCentreManager and drops the helper,
 * so later callbacks find it null.
 */
package zyxd.fish.live.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.dialog.CommonAccountUnavailableDialog;
import com.callenia.baselibrary.event.UpdatePersonalEve;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.callback.RequestCallback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.event.calltolog;
import zyxd.fish.live.manager.EditInfoClickManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.page.PersonaCentreHelper;
import zyxd.fish.live.page.PersonaCentreManager;
import zyxd.fish.live.request.RequestPersonHome;
import zyxd.fish.live.ui.view.YuJDialog;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;

public class PersonaHomePage3Own extends BasePage {
    private static String TAG = "pageHome" + "----";
    private long userId;
    private PersonaCentreHelper helper;
    private int voiceTime;
    private LinkedHashMap<String, String> detailList = new LinkedHashMap<>();
    private LinearLayout personEditTip;
    private long myId;
    private boolean showDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (InitConfig.UI_TYPE) {
            case UI5:
                setContentView(R.layout.eview_persona_home_layout);
                break;
            case UI6:
                setContentView(R.layout.fview_persona_home_layout);
                break;
            case UI2:
                setContentView(R.layout.persona_home_layout2);
                break;
            default:
                setContentView(R.layout.persona_home_layout);
                break;
        }
        initHelper();
        ZyBaseAgent.cacheActivity(this);
        helper.isNoRequestInfo = false;
        findViewById(R.id.personaBanner).setBackgroundResource(R.drawable.bg_personal_default);
        back();
        initBaseData();
        personalSvListener();
    }

    /**
     * Any helper already held by PersonaCentreManager is released before this page's new one is
     * registered.
     */
    private void initHelper() {
        if (helper == null) {
            PersonaCentreManager.release();
            PersonaCentreManager.setHelper(helper = new PersonaCentreHelper());
        }
    }

    private void requestData() {
        if (helper != null && helper.isNoRequestInfo) {
            return;
        }

        // myId and userId come from initBaseData; both stay 0 if no user id could be found.
        RequestPersonHome.request(myId, userId, new RequestCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                PersonaRespond data = (PersonaRespond) result;
                initUserInfoValue(data);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                // The toast combines the failure message and code, for example "网络异常：timeout 500"
                // for msg "timeout" and code 500.
                AppUtil.showToast(PersonaHomePage3Own.this, "网络异常：" + msg + " " + code);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(this);
        if (showDialog) {
            showDialog = false;
            YuJDialog dialog = new YuJDialog(PersonaHomePage3Own.this, R.layout.dialg_refuse_view);
            dialog.setOnClick(R.id.btn_surec, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Unlike the other-user page, every resume reloads; there is no video-click skip here.
        requestData();
    }

    private long getStoredUserId() {
        SharedPreferences sp = this.getSharedPreferences("kotlin_demo_file", MODE_PRIVATE);
        return sp.getLong("user_id", 0);
    }


    /**
     * Same id fallback as the other-user page. An early return also skips reading userId, hiding
     * the chat view and loading the next button.
     */
    private void initBaseData() {
        // 缓存中没有用户ID时，从本地存储读取
        myId = CacheData.INSTANCE.getMUserId();
        if (myId == 0) {
            myId = getStoredUserId();
            if (myId == 0) {
                AppUtil.showToast(this, "应用异常，请退出重新登录！");
                return;
            } else {
                DataUtil.cacheUserId(myId);
            }
        }
        if (getIntent() != null) {
            userId = getIntent().getLongExtra("userId", 0);
        }
        findViewById(R.id.personChatView).setVisibility(View.GONE);
        // The helper exists here because onCreate calls initHelper before initBaseData.
        if (helper != null) {
            helper.loadNextBtn(this, userId, 1);
        }
    }

    private void initUserInfoValue(PersonaRespond personaRespond) {
        // Only a ban stops rendering on this page; the dialog is shown and no view is loaded.
        if (personaRespond.getBan() == 1) {
            showForbidDialog("对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }

        initHelper();
        Constants.addBlackState = personaRespond.getY();
        helper.loadTopView(this, personaRespond, userId, 1);
        helper.loadVideoCover(this, personaRespond, userId, 1);
        helper.loadDynamic(this, personaRespond, userId, 1);
        helper.loadAlbum(this, personaRespond, userId, 1);
        helper.loadBanner(this, personaRespond, userId, 1);
        helper.loadLoveSign(this, personaRespond, userId, 1);
        helper.loadVoiceSign(this, personaRespond, userId, 1);
        voiceTime = personaRespond.getVoiceTime();
        helper.loadCardInfo(this, personaRespond, userId, 1);
        helper.loadLabelView(this, personaRespond, userId, 1);
        helper.loadBasicInfo(this, personaRespond, userId, 1);
        // Visibility follows only the global Constants.isBagTip flag.
        showEditTip(personaRespond);
        com.callenia.baselibrary.utils.CacheData.INSTANCE.setMixVideo(personaRespond.getMixedFlow());
        helper.loadCertifyInfo(this, personaRespond, userId);
        helper.loadOfficialTip(this, personaRespond, userId, 1);
        helper.loadLiveView(this, personaRespond, userId, 1);
        helper.loadMedalView(this, personaRespond, userId, 1);
        helper.loadCoupleHouse(this, personaRespond, userId, 1);
        helper.loadSelfIntroduce(this, personaRespond, userId, 1);
        helper.loadFamilyInfo(this, personaRespond, userId, 1);
        helper.loadFamilyGiftWallInfo(this, personaRespond, userId, 1);
        helper.loadChatRoomInfo(this, personaRespond, userId, 1);
    }


    /**
     * 返回
     **/
    private void back() {
        findViewById(R.id.personaBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRes();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super runs first, then resetRes clears the detail map, zeroes userId and calls finish.
        super.onBackPressed();
        resetRes();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (voiceTime > 0 && Constants.playVoice) {
            ImageView ivPause = findViewById(R.id.personaVoicePause);
            ImageView ivPlay = findViewById(R.id.personaVoicePlay);
            ivPause.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            EditInfoClickManager.stopVoice((TextView) findViewById(R.id.personaVoiceLength), voiceTime, ivPlay);
        }
    }


    /**
     * detailList is set to null after clearing, so the null check in onDestroy then skips it.
     */
    private void resetRes() {
        if(detailList != null){
            detailList.clear();
            detailList = null;
        }
        userId = 0;
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(calltolog calltolog) {
        // Consumed on the next onResume, which shows the refuse dialog once and clears the flag.
        showDialog = true;
    }

    private void showEditTip(PersonaRespond personaRespond) {
        personEditTip = findViewById(R.id.personEditTip);
        if (Constants.isBagTip) {
            personEditTip.setVisibility(View.VISIBLE);
        } else {
            personEditTip.setVisibility(View.GONE);
        }
    }

    /**
     * All layout types get the listener here. scrollY is capped at 255 for the top bar alpha, for
     * example 300 gives 255, and negative values are skipped.
     */
    private void personalSvListener() {
        findViewById(R.id.personalSv).setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int alpha = scrollY;
                if (alpha > 255) {
                    alpha = 255;
                }

                if (alpha >= 0) {
                    if (helper != null) {
                        helper.updateTopViewAlpha(PersonaHomePage3Own.this, alpha);
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(UpdatePersonalEve event) {
        // Only update type 1 targets this page; type 0 refreshes the other-user page instead.
        if (event.getUpdateType() == 1) {
            ZyBaseAgent.HANDLER.postDelayed(() -> requestData(), 1000);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once helper is set to null here, the scroll listener's null check stops it from updating
        // the top bar.
        if (helper != null) {
            helper.isNoRequestInfo = false;
            PersonaCentreManager.release();
            helper = null;
        }
        if (detailList != null) {
            detailList.clear();
        }
        personEditTip = null;
        // RequestPersonHome.onDestroy is called last, after the helper and the local state are
        // cleared.
        RequestPersonHome.onDestroy();
    }

    private void showForbidDialog(String desc) {
        CommonAccountUnavailableDialog dialog = CommonAccountUnavailableDialog.Companion.newInstance(String.valueOf(userId), desc,"个人主页");
        dialog.show(getSupportFragmentManager(), "CommonAccountUnavailableDialog");
    }

}
