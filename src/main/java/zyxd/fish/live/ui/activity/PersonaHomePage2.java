/*
 * Shows another user's profile page: it picks a layout by InitConfig.UI_TYPE, builds a
 * PersonaCentreHelper and registers it with PersonaCentreManager, then reads the viewer's id and
 * the target userId. On each resume it fetches the profile through PersonaHomePageData.
 * initUserInfoValue either shows an account-unavailable dialog or hands the response to the
 * helper's load methods in mode 0. EventBus subscribers set a pending dialog flag, schedule a
 * delayed reload, or flip the follow state in the cached response. Leaving the page goes through
 * backOut, which releases the manager and page data, clears the CacheData browse-list fields and
 * finishes.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.NextUserList;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.dialog.CommonAccountUnavailableDialog;
import com.callenia.baselibrary.event.PageEvent;
import com.callenia.baselibrary.event.PageEventType;
import com.callenia.baselibrary.event.UpdatePersonalEve;
import com.callenia.baselibrary.event.VideoPageEventRsp;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.zysj.tcyda.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.event.GuardOpenEvent;
import zyxd.fish.live.event.calltolog;
import zyxd.fish.live.manager.EditInfoClickManager;
import zyxd.fish.live.manager.GuardManager;
import zyxd.fish.live.manager.HomePageManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.mvp.contract.FindContract;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.page.PersonaCentreHelper;
import zyxd.fish.live.page.PersonaCentreManager;
import zyxd.fish.live.ui.view.YuJDialog;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;
import zyxd.fish.live.utils.HelloPaiPaiPre;
import zyxd.fish.live.utils.HelloPaiPaiView;

public class PersonaHomePage2 extends BasePage implements FindContract.View, HelloPaiPaiView {
    private long userId;
    private PersonaRespond personaRespond;
    private PersonaCentreHelper helper;
    /**
     * Set from the "isGoneNext" intent extra; when true, the previous/next user buttons stay
     * hidden, including after the next-user list arrives.
     */
    private Boolean isGoneNext = false;
    private FindPresenter findPresenter = new FindPresenter();
    private HelloPaiPaiPre helloPaiPaiPre = new HelloPaiPaiPre(this);
    private int voiceTime;
    private boolean showDialog;

    private long myId;

    private TextView levelnum, leveltext;
    private long enterTime = 0;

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
        enterTime = System.currentTimeMillis();
        initHelper();
        // Both the setter here and the field write in initHelper attach the same HelloPaiPaiPre,
        // whose callbacks return through refreshHello and refreshPaiPai.
        helper.setHelloPaiPaiPre(helloPaiPaiPre);
        // Cleared so that the requestData call on the first onResume is not skipped.
        helper.isNoRequestInfo = false;
        findPresenter.attachView(this);
        ZyBaseAgent.cacheActivity(this);
        findViewById(R.id.personaBanner).setBackgroundResource(R.drawable.bg_personal_default);
        // The next-user list is only requested when the viewer's cached sex is 1 and no list is
        // cached yet; resetRes empties useranim_msg, so a later visit requests it again.
        if (CacheData.INSTANCE.getMSex() == 1 && "".equals(CacheData.INSTANCE.getUseranim_msg())) {
            findPresenter.getNextUserList(new Test(getStoredUserId()));
        }

        // initBaseData must run before the isGoneNext check below, because it is what reads that
        // flag from the intent.
        back();
        initBaseData();
        if (!isGoneNext) {
            helper.loadNextBtnClick(this, userId, 0);
            helper.loadNextBtn(this, userId, 0);
        } else {
            findViewById(R.id.up_user).setVisibility(View.GONE);
            findViewById(R.id.next_user).setVisibility(View.GONE);
        }

        personalSvListener();

    }

    private void initHelper() {
        if (helper == null) {
            PersonaCentreManager.setHelper(null);
            PersonaCentreManager.setHelper(helper = new PersonaCentreHelper());
            helper.helloPaiPaiPre = helloPaiPaiPre;
        }
    }

    /**
     * Skipped while the helper's isNoRequestInfo is set; a null result leaves the page as it is.
     */
    private void requestData() {
        if (helper != null && helper.isNoRequestInfo) {
            return;
        }
        PersonaHomePageData.getPersonaHomeData(userId, new PersonaHomePageData.OnRefreshUi() {
            @Override
            public void onResult(PersonaRespond data) {
                if (data != null) {
                    initUserInfoValue(data);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(this);
        if (showDialog) {
            showDialog = false;
            YuJDialog dialog = new YuJDialog(PersonaHomePage2.this, R.layout.dialg_refuse_view);
            dialog.setOnClick(R.id.btn_surec, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // A set video-click flag suppresses exactly one reload and is cleared here, so the next
        // resume fetches again.
        if (PersonaHomePageData.isClickVideo()) {
            PersonaHomePageData.setClickVideo(false);
        } else {
            requestData();
        }
        new HomePageManager().restartCallPage(PersonaHomePage2.this);
    }

    /**
     * Reads "user_id" from the private "kotlin_demo_file" preferences and returns 0 when the key
     * is absent.
     */
    private long getStoredUserId() {
        SharedPreferences sp = this.getSharedPreferences("kotlin_demo_file", MODE_PRIVATE);
        return sp.getLong("user_id", 0);
    }

    /**
     * The cached id takes priority, then the stored one, which is written back to the cache. If
     * both are 0, a toast is shown and the method returns before the intent is read, leaving
     * userId at 0 and isGoneNext false.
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
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);
            isGoneNext = intent.getBooleanExtra("isGoneNext", false);
        }
    }

    private void initUserInfoValue(PersonaRespond personaRespond) {
        // A ban is checked before a logout. Either case returns before the response is stored, so
        // the follow events below keep seeing the earlier value or null.
        if (personaRespond.getBan() == 1) {
            showForbidDialog("对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }
        if (personaRespond.getLogout() == 2) {
            showForbidDialog("对方已注销账号。");
            return;
        }
        // The strike badge appears only for a viewer whose sex is 1 and when h1 is positive; for
        // example, h1 = 3 shows "x3".
        if (CacheData.INSTANCE.getMSex() == 1) {
            if (personaRespond.getH1() > 0) {
                findViewById(R.id.personaStrikeLl).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.personaStrikeNum)).setText("x" + personaRespond.getH1());
            } else {
                findViewById(R.id.personaStrikeLl).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.personaStrikeLl).setVisibility(View.GONE);
        }
        // Kept so that follow start and cancel events can update its z value and redraw the like
        // view without a new request.
        this.personaRespond = personaRespond;

        initHelper();
        helper.setPersonaRespond(this.personaRespond);

        Constants.addBlackState = personaRespond.getY();
        helper.loadTopView(this, personaRespond, userId, 0);
        helper.loadBottomView(this, personaRespond, userId);
        helper.loadLike(this, userId, this.personaRespond);
        helper.loadDynamic(this, personaRespond, userId, 0);
        helper.loadAlbum(this, personaRespond, userId, 0);
        helper.loadBanner(this, personaRespond, userId, 0);
        helper.loadLoveSign(this, personaRespond, userId, 0);
        helper.loadVoiceSign(this, personaRespond, userId, 0);
        // Remembered so onPause knows whether a voice sign exists whose playback must be stopped.
        voiceTime = personaRespond.getVoiceTime();
        helper.loadCardInfo(this, personaRespond, userId, 0);
        helper.loadLabelView(this, personaRespond, userId, 0);
        new GuardManager().personGuardMoneyEntrance(this, personaRespond, (int) userId);
        helper.loadBasicInfo(this, personaRespond, userId, 0);
        helper.showVideoTips(this, personaRespond.getCallGiveGold(), personaRespond.getM(), personaRespond.getD4());
        // Goes to the base library's CacheData, a different singleton from the zyxd.fish.live
        // CacheData used elsewhere here.
        com.callenia.baselibrary.utils.CacheData.INSTANCE.setMixVideo(personaRespond.getMixedFlow());
        helper.loadCertifyInfo(this, personaRespond, userId);
        helper.loadOfficialTip(this, personaRespond, userId, 0);
        helper.loadLiveView(this, personaRespond, userId, 0);
        helper.loadMedalView(this, personaRespond, userId, 0);
        helper.loadCoupleHouse(this, personaRespond, userId, 0);
        helper.loadSelfIntroduce(this, personaRespond, userId, 0);
        helper.loadFamilyInfo(this, personaRespond, userId, 0);
        helper.loadFamilyGiftWallInfo(this, personaRespond, userId, 0);
        helper.loadChatRoomInfo(this, personaRespond, userId, 0);
    }


    /**
     * 返回
     **/
    private void back() {
        findViewById(R.id.personaBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backOut();
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the system back action does nothing unless backTask ends in
        // backOut.
        backTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when a voice sign exists and Constants.playVoice is set: the icons switch to the
        // paused state and playback stops.
        if (voiceTime > 0 && Constants.playVoice) {
            ImageView ivPause = findViewById(R.id.personaVoicePause);
            ImageView ivPlay = findViewById(R.id.personaVoicePlay);
            ivPause.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            EditInfoClickManager.stopVoice((TextView) findViewById(R.id.personaVoiceLength), voiceTime, ivPlay);
        }
        // The sound pool is released and the tracking event is sent on every pause, not only when
        // the page is left.
        SoundPoolUtils.getInstance(this, false, true).release();
        ShenCeTrackHelper.INSTANCE.mainFunction("浏览异性的个人主页");
    }

    /**
     * 退出释放资源
     */
    private void resetRes() {
        // Clearing the browse-list message, index and size makes the next page creation fetch a
        // fresh next-user list.
        CacheData.INSTANCE.setUseranim_msg("");
        CacheData.INSTANCE.setUseranim_num(0);
        CacheData.INSTANCE.setUseranim_page(0);
        userId = 0;
        helloPaiPaiPre.onDestroy();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(calltolog calltolog) {
        // Only records the request; the refuse dialog is shown and the flag cleared on the next
        // onResume.
        showDialog = true;
    }

    @Override
    public void getNextUserListSuccess(NextUserList result) {
        // The index starts at -1 and the size is the list length. With 3 users, -1 >= 2 is false,
        // so next is shown unless isGoneNext. With 0 users, -1 >= -1 is true, so it is hidden.
        CacheData.INSTANCE.setUseranim_num(-1);
        CacheData.INSTANCE.setUseranim_msg(new Gson().toJson(result));
        CacheData.INSTANCE.setUseranim_page(result.getA().size());
        if (CacheData.INSTANCE.getUseranim_num() >= CacheData.INSTANCE.getUseranim_page() - 1) {
            findViewById(R.id.next_user).setVisibility(View.GONE);
        } else {
            if (!isGoneNext) {
                findViewById(R.id.next_user).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.next_user).setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuardOpenEvent(GuardOpenEvent event) {
        if (event.getPageType() == 0) {
            // Calls onResume directly when pageType is 0, which re-runs the pending dialog check,
            // the data reload and restartCallPage.
            onResume();
        }
    }

    public void backOut() {
        PersonaCentreManager.release();
        PersonaHomePageData.onDestroy();
        // When opened from a notification, the home page is started before the resources are reset
        // and this page finishes.
        if (AppUtils.isFromNotify(this.getIntent())) {
            AppUtil.startHomeFromNotify(this, false);
            resetRes();
        } else {
            resetRes();
        }
    }

    private void backTask() {
        // While the pat task is unfinished, back only shows a toast and the page stays. Both other
        // branches leave through backOut.
        if (CacheData.INSTANCE.getNoDoTaskPerson()) {
            ToastUtil.showToast("完成拍一拍任务，赢奖励哦");
        } else if (CacheData.INSTANCE.isTaskToPersonPage()) {
            backOut();
        } else {
            backOut();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundPoolUtils.getInstance(this, false, true).release();
        // helper is non-null here because onCreate always creates it.
        helper.isNoRequestInfo = false;
        EditInfoClickManager.onDestroy();
        CacheData.INSTANCE.setTaskToPersonPage(false);
        CacheData.INSTANCE.setNoDoTaskPerson(false);
        AppUtil.stopAnimation(findViewById(R.id.personalTipPaiSvg));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personaEvent(PageEvent event) {

    }

    /**
     * UI5 layouts get no scroll listener. The others map scrollY straight to the top bar alpha,
     * capped at 255: scrollY 120 gives 120, and 400 gives 255. Negative values are ignored.
     */
    private void personalSvListener() {
        switch (InitConfig.UI_TYPE) {
            case UI5:
                break;
            default:

                findViewById(R.id.personalSv).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        int alpha = scrollY;
                        if (alpha > 255) {
                            alpha = 255;
                        }

                        if (alpha >= 0) {
                            if (helper != null) {
                                helper.updateTopViewAlpha(PersonaHomePage2.this, alpha);
                            }
                        }
                    }
                });

                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(UpdatePersonalEve event) {
        if (event.getUpdateType() == 0) {
            // Only update type 0 targets this page; the reload is posted to ZyBaseAgent.HANDLER
            // one second later.
            ZyBaseAgent.HANDLER.postDelayed(() -> requestData(), 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVideoPageEventCallback(VideoPageEventRsp paramsRsp) {
        // Follow start sets z to 1 and cancel sets it to 0, then the like view is redrawn. Both
        // cases are ignored until a response has been loaded.
        PageEventType eventType = paramsRsp.getEventType();
        switch (eventType) {
            case VIDEO_PAGE_FOLLOW_START:
                if (helper == null || personaRespond == null) {
                    return;
                }
                personaRespond.setZ(1);
                helper.loadLike(PersonaHomePage2.this, userId, this.personaRespond);
                break;
            case VIDEO_PAGE_FOLLOW_CANCEL:
                if (helper == null || personaRespond == null) {
                    return;
                }
                personaRespond.setZ(0);
                helper.loadLike(PersonaHomePage2.this, userId, this.personaRespond);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errCode, int type, String errMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshHello() {
        if (helper != null) {
            helper.updateHelloPaiPai(this, 1);
        }
    }

    @Override
    public void refreshPaiPai() {
        if (helper != null) {
            helper.updateHelloPaiPai(this, 0);
        }
    }

    private void showForbidDialog(String desc) {
        // The dialog gets the target id as text, the message, and the page label used for this
        // other-user view.
        CommonAccountUnavailableDialog dialog = CommonAccountUnavailableDialog.Companion.newInstance(String.valueOf(userId), desc, "他人主页");
        dialog.show(getSupportFragmentManager(), "CommonAccountUnavailableDialog");
    }
}
