/*
 * Runs a registration form screen. It binds an avatar picker, a nickname field with a random-name
 * button, gender toggles, a birthday picker and an invite-code field to the static fields of
 * RegisterPageData. On submit it checks those fields, uploads the avatar, fetches a YiDunHelper
 * token and posts the profile with RequestManager.completeBaseInfo. Each public init method looks
 * up views of the given Activity with findViewById, so it must run after that layout is set.
 * Submission is a chain of callbacks: uploadIcon calls back with 1, which starts uploadUserInfo
 * and then startRegister, whose success path picks a home screen by gender. Two instance fields
 * record whether submit was pressed and the last token, and doBack reads them to label its
 * abandonment report.
 */
package zyxd.fish.live.register;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.PerfectNew;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.CallbackString;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.manager.YiDunHelper;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.UploadIconManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.daltavia.pins_account.helper.AppAccountHelper;
import com.daltavia.pins_common.interf.IAccountState;
import com.daltavia.pins_common.manager.GlobalAppConfigManager;
import com.zysj.tcyda.R;

import java.io.File;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.dialog.UploadAvatarTipDialogDialog;
import zyxd.fish.live.manager.IMLoginManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.LoginManger;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.request.RequestOss;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.view.DateDialog;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.ToastUtil;
import zyxd.fish.live.utils.UploadListener;
import zyxd.fish.live.utils.UploadUtils;

public class RegisterPageManager2 {
    private final String TAG = "RegisterPageManager2_";
    /**
     * Set on every press of the Enter button, even when validation then fails, and never cleared
     * in this class. doBack reads it only to choose the wording of the abandonment report.
     */
    private boolean isClickSubmit = false;
    /**
     * Holds the last token from YiDunHelper.register and stays empty until uploadUserInfo's
     * callback fires. This lets doBack tell a submit that never got a token apart from one that
     * did.
     */
    private String yiDunToken = "";

    /**
     * 顶部返回
     */
    public void initTopBack(final Activity activity) {
        LinearLayout topBackLeftClick = activity.findViewById(R.id.topBackLeftClick);
        topBackLeftClick.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_ReturnBT_inRegisterPage_Style2_UI1zyq_np");
            AppUtil.trackEvent(activity, "click_ReturnBT_inRegisterPage_Style2_UI4");

            // Reports active(false) on every press of the back arrow, before the retention dialog
            // lets the user choose to stay or leave.
            ShenCeTrackHelper.INSTANCE.active(false);

            // The activity is captured by the lambda. The isFinishing check stops a tap on a
            // closing page from starting the retention flow again.
            if (activity != null && !activity.isFinishing()) {
                doBack(activity);
            }
        });
    }

    /*
     *    包含二次挽留的返回处理
     * */
    public void doBack(Activity activity) {
        ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_ReturnBT_InGenderPage.getEventID());
        try {
            // An unresolved gender (-1) becomes 0 here before the retention dialog is asked which
            // variant to show, whereas choiceGender and uploadUserInfo fall back to 1.
            if (RegisterPageData.gender == -1) {
                RegisterPageData.gender = 0;
            }
            // The callback type picks the outcome: 0 means the user stays, 1 means registration is
            // given up and the activity finishes. Any other value does nothing.
            AppUtil.isShowSecondStay(activity, RegisterPageData.gender, type -> {
                if (type == 0) {
                    ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_WaitBT_DetentionBox_InGenderPage.getEventID());
                    // A male user who chooses to stay is submitted at once. The loading view is
                    // shown and the same uploadIcon-then-uploadUserInfo chain as the Enter button
                    // runs, without clickNext's field checks. A female user who stays only
                    // triggers a tracking event.
                    if (RegisterPageData.gender == 1) {
                        AppUtil.trackEvent(activity, "click_GetBT_Male_inRegisterPage_Style2_UI4");
                        MyLoadViewManager.show(activity);
                        // uploadUserInfo runs only when uploadIcon reports 1. The branch that
                        // treats a remote avatar path as already uploaded calls uploadUserInfo
                        // itself rather than this callback.
                        uploadIcon(activity, callbackType -> {
                            if (callbackType == 1) {
                                uploadUserInfo(activity);
                            }
                        });
                    } else {
                        AppUtil.trackEvent(activity, "click_GetBT_Female_inRegisterPage_Style2_UI4");
                    }
                } else if (type == 1) {

                    // The reason text covers three cases: submit never pressed, submit pressed but
                    // no token received yet, and submit pressed with a token.
                    if (isClickSubmit) {
                        if (TextUtils.isEmpty(yiDunToken)) {
                            //提交了，易盾信息是null
                            track(false, "用户放弃注册，已点击过提交注册，且易盾信息为null");
                        } else {
                            //提交了，易盾信息存在
                            track(false, "用户放弃注册，已点击过提交注册");
                        }
                    } else {
                        //未提交注册资料
                        track(false, "用户放弃注册，未点击提交注册资料");
                    }

                    ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_QuitBT_DetentionBox_InGenderPage.getEventID());
                    // Only the male path calls RegisterPageData.recycle. The female path leaves
                    // the static page data as it is before the activity finishes.
                    if (RegisterPageData.gender == 1) {
                        RegisterPageData.recycle();
                        AppUtil.trackEvent(activity, "click_GiveUpBT_Male_inRegisterPage_Style2_UI4");
                    } else {
                        AppUtil.trackEvent(activity, "click_GiveUpBT_Female_inRegisterPage_Style2_UI4");

                    }
                    // The activity finishes only on the give-up branch. Staying, or any other
                    // callback type, keeps the page open.
                    activity.finish();
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the retention flow is only printed, and the
            // activity is not finished.
            e.printStackTrace();
        }
    }

    /**
     * 头像设置
     */
    public void choiceIcon(final Activity activity) {
        ImageView registerIcon = activity.findViewById(R.id.registerIcon2);
        // The avatar path is resolved in order: the in-memory value, then
        // RegisterPageData.getLocalIconPath, then a default for the gender. A default is drawn
        // right away only when one is chosen here.
        if (TextUtils.isEmpty(RegisterPageData.localIconPath)) {
            RegisterPageData.localIconPath = RegisterPageData.getLocalIconPath();
            // With gender still -1, neither default branch runs and the path can stay empty until
            // updateChoiceGenderUi fills it.
            if (RegisterPageData.gender == 1) {
                if (TextUtils.isEmpty(RegisterPageData.localIconPath)) {
                    RegisterPageData.localIconPath = AppInit.defaultIconBoy();
                    loadIconPath(registerIcon, RegisterPageData.localIconPath);
                }
            }
            if (RegisterPageData.gender == 0) {
                if (TextUtils.isEmpty(RegisterPageData.localIconPath)) {
                    RegisterPageData.localIconPath = AppInit.defaultIconGirl();
                    loadIconPath(registerIcon, RegisterPageData.localIconPath);
                }
            }
        }

        // A path containing "http" is not drawn here. A local path is drawn only if the file still
        // exists, so a picked image that has been deleted is skipped.
        if (!TextUtils.isEmpty(RegisterPageData.localIconPath) && !RegisterPageData.localIconPath.contains("http")) {
            File file = new File(RegisterPageData.localIconPath);
            if (file.exists()) {
                loadIconPath(registerIcon, RegisterPageData.localIconPath);
            }
        }

        registerIcon.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_UploadAvatarBT_inRegisterPage_Style2_UI4");
            AppUtil.trackEvent(activity, "click_UploadAvatarBT_inRegisterPage_Style2_UI1zyq_np");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_UploadAvatar_InAvatarPage.getEventID());

            // AppInit holds a separate switch per gender for showing the guide dialog. Any gender
            // other than 0, including -1, uses the male switch.
            boolean isShowDialog;
            if (RegisterPageData.gender == 0) {
                isShowDialog = AppInit.isShowAvatarDialogWoman();
            } else {
                isShowDialog = AppInit.isShowAvatarDialogMan();
            }
            if (isShowDialog) {
                // 展示性引导弹窗
                UploadAvatarTipDialogDialog dialog = UploadAvatarTipDialogDialog.Companion.newInstance("RegisterPageStyle2", RegisterPageData.gender, callbackType -> {
                    loadIcon(activity, registerIcon);
                });
                // The cast requires the page to be hosted by a FragmentActivity. A plain Activity
                // throws ClassCastException here.
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "UploadAvatarTipDialogDialog");
            } else {
                loadIcon(activity, registerIcon);
            }
        });
    }

    /**
     * Opens the picker through a new UploadIconManager. The chosen path replaces localIconPath and
     * is drawn, so the next submit uploads that file.
     */
    public void loadIcon(final Activity activity, ImageView registerIcon) {
        UploadIconManager uploadIconManager = new UploadIconManager();
        uploadIconManager.getIconLocalPath(activity, path -> {
            RegisterPageData.localIconPath = path;
            loadIconPath(registerIcon, path);
        });
    }

    /**
     * 昵称设置
     */
    public void editNickName(final Activity activity) {
        EditText registerEtName = activity.findViewById(R.id.registerEtName2);
        // The nickname comes from memory first, then from RegisterPageData.getNickName. If both
        // are empty, startRandomNickName fetches one asynchronously and writes it into the field.
        if (TextUtils.isEmpty(RegisterPageData.nickName)) {
            RegisterPageData.nickName = RegisterPageData.getNickName();
        }
        if (TextUtils.isEmpty(RegisterPageData.nickName)) {
            // The random name comes back through the text watcher registered below. If the result
            // arrives before that watcher is attached, editName and randomName are set only by
            // startRandomNickName.
            startRandomNickName(activity);
        } else {
            registerEtName.setText(RegisterPageData.nickName);
        }

        // The focus listener only reports that the field was entered. It never changes data.
        registerEtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AppUtil.trackEvent(activity, "click_NicknameInputBox_inRegisterPage_Style2_UI4");
                ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_NicknamelB_InNicknamePage.getEventID());
            }

        });

        registerEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates nickName, while editName and randomName record where the text
                // came from. Text equal to the last random name counts as untouched, so editName
                // is cleared; any other text counts as typed and clears randomName. Example:
                // random name "A", then the user types "AB", giving editName "AB" and randomName
                // "". choiceGender then keeps "AB".
                if (s != null) {
                    RegisterPageData.nickName = s.toString();
                    RegisterPageData.editName = s.toString();
                    if (TextUtils.equals(RegisterPageData.editName, RegisterPageData.randomName)) {
                        RegisterPageData.editName = "";
                    } else {
                        RegisterPageData.randomName = "";
                    }
                }
            }
        });
    }

    /**
     * 随机昵称
     */
    public void randomNickName(Activity activity) {
        // Each tap fetches a new name and overwrites whatever the user typed, because
        // startRandomNickName sets the field text directly.
        activity.findViewById(R.id.registerRandomName2).setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_RandomNicknameBT_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.clickRandomUsername.getEventID());
            startRandomNickName(activity);
        });
    }

    /*
     *   开始随机昵称
     * */
    private void startRandomNickName(Activity activity) {
        // An empty result leaves everything unchanged. randomName must be set before setText,
        // because setText fires the watcher in editNickName. The watcher compares the new text
        // with randomName, so it clears editName instead of treating the random name as typed.
        RegisterPageData.getRandomNickName(result -> {
            if (!TextUtils.isEmpty(result)) {
                RegisterPageData.editName = "";
                RegisterPageData.randomName = result;
                RegisterPageData.nickName = RegisterPageData.randomName;
                // The random name is also saved to preferences so that track can leave it out and
                // report only names the user typed.
                SpUtils2.INSTANCE.putString(SpKey.KEY_RANDOM_NICKNAME, RegisterPageData.randomName);
                EditText editText = activity.findViewById(R.id.registerEtName2);
                editText.setText(RegisterPageData.randomName);
            }
        });
    }

    /**
     * 性别设置
     */
    public void choiceGender(Activity activity) {
        // Gender is resolved in order: the in-memory value, then RegisterPageData.getGender, then
        // 1 as the default, so the form never shows with gender -1.
        if (RegisterPageData.gender == -1) {
            RegisterPageData.gender = RegisterPageData.getGender();
            if (RegisterPageData.gender == -1) {
                RegisterPageData.gender = 1;
            }
        }

        final View registerGenderBoy = activity.findViewById(R.id.registerGenderBoy2);
        final View registerGenderGirl = activity.findViewById(R.id.registerGenderGirl2);

        // Draws the first selection before the listeners are attached. This also fills in a
        // default avatar when none is set or the path is remote.
        updateChoiceGenderUi(activity, registerGenderBoy, registerGenderGirl);
        registerGenderBoy.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_MaleBT_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_MaleBT_InGenderPage.getEventID());
            RegisterPageData.gender = 1;
            // Changing gender resets the birthday to that gender's default and discards any date
            // picked earlier.
            resetBirthDay(activity);
            updateChoiceGenderUi(activity, registerGenderBoy, registerGenderGirl);
            // The nickname is regenerated whenever editName is empty, which means the field holds
            // the current random name or nothing. A typed name has a non-empty editName and an
            // empty randomName, so neither condition holds and it is kept.
            if (TextUtils.equals(RegisterPageData.randomName, RegisterPageData.editName)) {
                startRandomNickName(activity);
            } else if (TextUtils.isEmpty(RegisterPageData.editName)) {
                startRandomNickName(activity);
            }
        });
        // Mirrors the boy handler with gender 0, so the same birthday reset and nickname rules
        // apply.
        registerGenderGirl.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_FemaleBT_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_FemaleBT_InGenderPage.getEventID());
            RegisterPageData.gender = 0;
            resetBirthDay(activity);
            updateChoiceGenderUi(activity, registerGenderBoy, registerGenderGirl);
            if (TextUtils.equals(RegisterPageData.randomName, RegisterPageData.editName)) {
                startRandomNickName(activity);
            } else if (TextUtils.isEmpty(RegisterPageData.editName)) {
                startRandomNickName(activity);
            }
        });
    }

    private void updateChoiceGenderUi(Activity activity, View registerGenderBoy, View registerGenderGirl) {
        // Looks up resource ids for the current UI type. UI11 resolves drawables by name at
        // runtime, while UI12 and the default use compiled resources. UI12 and the default share
        // the same backgrounds and icons and differ only in text colours.
        ImageView registerIcon = activity.findViewById(R.id.registerIcon2);
        TextView registerGenderBoyName = activity.findViewById(R.id.registerGenderBoyName2);
        ImageView registerGenderBoyIcon = activity.findViewById(R.id.registerGenderBoyIcon2);
        TextView registerGenderGirlName = activity.findViewById(R.id.registerGenderGirlName2);
        ImageView registerGenderGirlIcon = activity.findViewById(R.id.registerGenderGirlIcon2);

        // 性别图标
        int boyIconCheckId = 0;
        int boyIconUnCheckId = 0;
        int girlIconCheckId = 0;
        int girlIconUnCheckId = 0;
        // 性别按钮背景
        int boyCheckId = 0;
        int boyUnCheckId = 0;
        int girlCheckId = 0;
        int girlUnCheckId = 0;
        int btnBoyCheckTextColor = Color.WHITE;
        int btnBoyUnCheckTextColor = Color.WHITE;
        int btnGirlCheckTextColor = Color.WHITE;
        int btnGirlUnCheckTextColor = Color.WHITE;

        switch (InitConfig.UI_TYPE) {
            case UI11:
                boyCheckId = AppUtils.getDrawableId("eleven_register_gender_check_bg_boy");
                boyUnCheckId = AppUtils.getDrawableId("eleven_register_gender_uncheck_bg_boy");
                girlCheckId = AppUtils.getDrawableId("eleven_register_gender_check_bg_girl");
                girlUnCheckId = AppUtils.getDrawableId("eleven_register_gender_uncheck_bg_girl");

                boyIconUnCheckId = AppUtils.getImageId("eleven_register_gender_icon_boy_uncheck");
                girlIconUnCheckId = AppUtils.getImageId("eleven_register_gender_icon_girl_uncheck");
                boyIconCheckId = AppUtils.getImageId("eleven_register_gender_icon_boy_check");
                girlIconCheckId = AppUtils.getImageId("eleven_register_gender_icon_girl_check");

                btnBoyCheckTextColor = Color.parseColor("#508BFF");
                btnBoyUnCheckTextColor = Color.parseColor("#776982");
                btnGirlCheckTextColor = Color.parseColor("#FF6DDF");
                btnGirlUnCheckTextColor = Color.parseColor("#776982");
                break;
            case UI12:
                boyCheckId = R.drawable.ui_four_register_gender_bg_boy_check_2;
                boyUnCheckId = R.drawable.ui_four_register_gender_bg_boy_uncheck_2;
                girlCheckId = R.drawable.ui_four_register_gender_bg_girl_check_2;
                girlUnCheckId = R.drawable.ui_four_register_gender_bg_girl_uncheck_2;

                boyIconUnCheckId = R.mipmap.icon_male_uncheck;
                girlIconUnCheckId = R.mipmap.icon_female_uncheck;
                boyIconCheckId = R.mipmap.icon_male;
                girlIconCheckId = R.mipmap.icon_female;

                btnBoyCheckTextColor = Color.parseColor("#B110FD");
                btnBoyUnCheckTextColor = activity.getColor(R.color.main_color_default);
                btnGirlCheckTextColor = activity.getColor(R.color.main_color);
                btnGirlUnCheckTextColor = activity.getColor(R.color.main_color_default);
                break;
            default:
                boyIconUnCheckId = R.mipmap.icon_male_uncheck;
                girlIconUnCheckId = R.mipmap.icon_female_uncheck;
                boyIconCheckId = R.mipmap.icon_male;
                girlIconCheckId = R.mipmap.icon_female;

                boyCheckId = R.drawable.ui_four_register_gender_bg_boy_check_2;
                boyUnCheckId = R.drawable.ui_four_register_gender_bg_boy_uncheck_2;
                btnBoyUnCheckTextColor = activity.getColor(R.color.color_AEAEB2);
                btnBoyCheckTextColor = activity.getColor(R.color.white);

                girlCheckId = R.drawable.ui_four_register_gender_bg_girl_check_2;
                girlUnCheckId = R.drawable.ui_four_register_gender_bg_girl_uncheck_2;
                btnGirlUnCheckTextColor = activity.getColor(R.color.color_AEAEB2);
                btnGirlCheckTextColor = activity.getColor(R.color.white);
                break;
        }

        // Gender 0 highlights the girl button. Every other value, including -1, highlights the boy
        // button.
        if (RegisterPageData.gender == 0) {//女
            registerGenderBoyName.setTextColor(btnBoyUnCheckTextColor);
            registerGenderBoyIcon.setBackgroundResource(boyIconUnCheckId);
            registerGenderBoy.setBackgroundResource(boyUnCheckId);

            registerGenderGirlName.setTextColor(btnGirlCheckTextColor);
            registerGenderGirlIcon.setBackgroundResource(girlIconCheckId);
            registerGenderGirl.setBackgroundResource(girlCheckId);

            // An empty or remote avatar is replaced by the default for the selected gender.
            // Switching gender therefore swaps the default picture, while a picked local file is
            // kept.
            if (TextUtils.isEmpty(RegisterPageData.localIconPath) || RegisterPageData.localIconPath.contains("http")) {
                RegisterPageData.localIconPath = AppInit.defaultIconGirl();
            }
        } else {
            registerGenderBoyName.setTextColor(btnBoyCheckTextColor);
            registerGenderBoyIcon.setBackgroundResource(boyIconCheckId);
            registerGenderBoy.setBackgroundResource(boyCheckId);

            registerGenderGirlName.setTextColor(btnGirlUnCheckTextColor);
            registerGenderGirlIcon.setBackgroundResource(girlIconUnCheckId);
            registerGenderGirl.setBackgroundResource(girlUnCheckId);

            if (TextUtils.isEmpty(RegisterPageData.localIconPath) || RegisterPageData.localIconPath.contains("http")) {
                RegisterPageData.localIconPath = AppInit.defaultIconBoy();
            }
        }

        // Redraws the avatar on every call, using the round or circle style chosen by
        // loadIconPath.
        loadIconPath(registerIcon, RegisterPageData.localIconPath);

    }

    /**
     * 出生日期设置
     */
    public void choiceBirth(final Activity activity) {
        // The birthday is resolved in order: memory, then RegisterPageData.getBirthday, then a
        // default for the gender. The defaults are 1990-01-01 for gender 1 and 1995-01-01
        // otherwise, the same values resetBirthDay uses.
        if (TextUtils.isEmpty(RegisterPageData.birth)) {
            RegisterPageData.birth = RegisterPageData.getBirthday();
        }
        LinearLayout registerBirth = activity.findViewById(R.id.registerBirth2);
        TextView registerBirthDetail = activity.findViewById(R.id.registerBirthDetail2);

        if (!TextUtils.isEmpty(RegisterPageData.birth)) {
            registerBirthDetail.setText(RegisterPageData.birth);
        } else {
            if (RegisterPageData.gender == 1) {
                RegisterPageData.birth = "1990-01-01";
            } else {
                RegisterPageData.birth = "1995-01-01";
            }
            registerBirthDetail.setText(RegisterPageData.birth);
        }

        registerBirth.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_BirthdayInputBox_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.clickAgeBT.getEventID());
            // The dialog opens on the current value. An empty result falls back to
            // AppInit.birthdayDefault and is not saved. A picked date is stored under
            // KEY_UPLOAD_BIRTHDAY, which track later reports.
            new DateDialog().show(activity, RegisterPageData.birth, new CallbackString() {
                @Override
                public void onBack(String result) {
                    RegisterPageData.birth = result;
                    if (TextUtils.isEmpty(result)) {
                        RegisterPageData.birth = AppInit.birthdayDefault();
                    } else {
                        RegisterPageData.birth = result;
                        SpUtils2.INSTANCE.putString(SpKey.KEY_UPLOAD_BIRTHDAY, RegisterPageData.birth);
                    }
                    registerBirthDetail.setText(RegisterPageData.birth);
                }
            });
        });
    }

    /*
     *   重置生日
     * */
    private void resetBirthDay(Activity activity) {
        // Called on every gender tap. Unlike choiceBirth it ignores the stored birthday and does
        // not write KEY_UPLOAD_BIRTHDAY, so track keeps reporting the last date picked in the
        // dialog.
        TextView registerBirthDetail = activity.findViewById(R.id.registerBirthDetail2);
        if (RegisterPageData.gender == 1) {
            RegisterPageData.birth = "1990-01-01";
            registerBirthDetail.setText("1990-01-01");
        } else {
            RegisterPageData.birth = "1995-01-01";
            registerBirthDetail.setText("1995-01-01");
        }
    }

    /**
     * 邀请码设置
     */
    public void editInviteCode(final Activity activity) {
        // The invite code comes from memory, then from RegisterPageData.getInviteCode. The invite
        // info from CacheDataUtils, when present, overrides both because it is applied last.
        EditText registerInviteContent = activity.findViewById(R.id.registerInviteContent2);
        if (TextUtils.isEmpty(RegisterPageData.inviteCode)) {
            RegisterPageData.inviteCode = RegisterPageData.getInviteCode();
        }
        if (!TextUtils.isEmpty(RegisterPageData.inviteCode)) {
            registerInviteContent.setText(RegisterPageData.inviteCode);
        }
        // The hint only labels the field as required or optional. The actual required check is the
        // AppInit.isNeedInviteCode test in clickNext.
        if (AppInit.isNeedInviteCode()) {
            registerInviteContent.setHint("邀请码(必填)");
        } else {
            registerInviteContent.setHint("邀请码(选填)");
        }

        String inviteInfo = CacheDataUtils.INSTANCE.getInviteInfo();
        if (!TextUtils.isEmpty(inviteInfo)) {
            registerInviteContent.setText(inviteInfo);
            RegisterPageData.inviteCode = inviteInfo;
        }
        // The watcher is attached after the initial setText calls, so pre-filled values do not
        // pass through it. That is why inviteCode is also assigned directly above.
        registerInviteContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    RegisterPageData.inviteCode = s.toString();
                }
            }
        });

        // The focus listener only reports that the field was entered. It never changes data.
        registerInviteContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AppUtil.trackEvent(activity, "click_InvitationCode_inRegisterPage_Style2_UI4");
                ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_InvitationCode_InNicknamePage.getEventID());
            }
        });
    }

    /**
     * 进入APP按钮
     */
    public void clickNext(final Activity activity) {
        View registerNextPress = activity.findViewById(R.id.registerNextPress);
        FrameLayout registerNextParent = activity.findViewById(R.id.registerNextParent);
        // Shows the pressed overlay on touch down and hides it on up. It returns false so the
        // click listener below still runs. A cancelled gesture also hides the overlay.
        registerNextParent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                registerNextPress.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                registerNextPress.setVisibility(View.GONE);
            }
            return false;
        });

        // Marks the submit before any check, so a later back press reports a submit even if a
        // check below stopped it.
        registerNextParent.setOnClickListener(v -> {
            isClickSubmit = true;
            AppUtil.trackEvent(activity, "click_EnterAppBT_inRegisterPage_Style2_UI1zyq_np");
            AppUtil.trackEvent(activity, "click_EnterAppBT_inRegisterPage_Style2_UI4");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_NextStepBT_InGenderPage.getEventID());
            // Checks run in order: nickname, birthday, invite code (only when required), then
            // female avatar. The first failure shows a toast, records the reason through track and
            // stops.
            if (TextUtils.isEmpty(RegisterPageData.nickName)) {
                AppUtil.trackEvent(activity, "Enternamef_inRegisterPage_Style2_UI1zyq_np");
                ToastUtil.showToast("请填写昵称");
                track(false, "用户未填写昵称");
                return;
            }
            if (TextUtils.isEmpty(RegisterPageData.birth)) {
                AppUtil.trackEvent(activity, "Enterbrithdayf_inRegisterPage_Style2_UI1zyq_np");
                ToastUtil.showToast("请填写生日");
                track(false, "用户未填写生日");
                return;
            }

            if (AppInit.isNeedInviteCode() && TextUtils.isEmpty(RegisterPageData.inviteCode)) {
                AppUtil.trackEvent(activity, "Enteryaoqingmf_inRegisterPage_Style2_UI1zyq_np");
                ToastUtil.showToast("请填写邀请码");
                track(false, "用户未填写邀请码");
                return;
            }

            // Female users must have a non-empty, non-remote avatar path unless
            // ConfigValue.girlAvatarNoChose allows skipping. Male users are never stopped by the
            // avatar here.
            if (RegisterPageData.gender == 0) {
                if (!ConfigValue.girlAvatarNoChose()) {
                    if (TextUtils.isEmpty(RegisterPageData.localIconPath) || RegisterPageData.localIconPath.contains("http")) {
                        AppUtil.trackEvent(activity, "portraitf_inRegisterPage_Style2_UI1zyq_np");
                        ToastUtil.showToast("请上传头像");
                        track(false, "用户未上传头像");
                        return;
                    }
                }
            }

            // The loading view shown here is closed by the upload failure branches and by
            // startRegister's callbacks.
            MyLoadViewManager.show(activity);
            uploadIcon(activity, callbackType -> {
                if (callbackType == 1) {
                    uploadUserInfo(activity);
                }
            });

        });
    }

    /**
     * Builds the registration report. The avatar URL and birthday are read from saved preferences
     * rather than memory, and gender is reported as 女 only for 0. The nickname is blanked when it
     * equals the last saved random name; for example, a saved random name "X" with nickName "X"
     * reports "".
     */
    private void track(Boolean result, String tip) {
        String androidHead = SpUtils2.INSTANCE.getString(SpKey.KEY_UPLOAD_ICON, "");
        String gender = "男";
        String nickname = "";
        String birthDay = SpUtils2.INSTANCE.getString(SpKey.KEY_UPLOAD_BIRTHDAY, "");
        String invitationCode;
        if (RegisterPageData.gender == 0) {
            gender = "女";
        }

        if (!TextUtils.equals(RegisterPageData.nickName, SpUtils2.INSTANCE.getString(SpKey.KEY_RANDOM_NICKNAME, ""))) {
            nickname = RegisterPageData.nickName;
        }
        invitationCode = RegisterPageData.inviteCode;

        // Sends the values together with the success flag and the reason text. Every outcome in
        // this class, including abandonment and "in progress", goes through this one call.
        ShenCeTrackHelper.INSTANCE.saveInformation(androidHead, gender, nickname, birthDay, invitationCode, result, tip);
    }

    /**
     * 上传头像
     */
    public void uploadIcon(final Activity activity, CallbackInt callbackInt) {
        // Empty path: a female user without the skip option gets a toast and a report, and the
        // callback is never invoked. Everyone else gets a callback of 1 with no avatar uploaded,
        // so iconUrlPath keeps its earlier value.
        if (TextUtils.isEmpty(RegisterPageData.localIconPath)) {
            if (RegisterPageData.gender == 0) {
                if (!ConfigValue.girlAvatarNoChose()) {
                    ToastUtil.showToast("请上传头像");
                    track(false, "用户未上传头像");
                } else {
                    if (callbackInt != null) {
                        callbackInt.onBack(1);
                    }
                }
            } else {
                if (callbackInt != null) {
                    callbackInt.onBack(1);
                }
            }
        } else {
            // A remote path counts as already uploaded, for males and for females allowed to skip.
            // It goes straight to uploadUserInfo without invoking the callback. Any other
            // non-empty path, local or remote, is uploaded as a file.
            if (RegisterPageData.gender == 1 && RegisterPageData.localIconPath.contains("http")) {
                uploadUserInfo(activity);
            } else if (RegisterPageData.gender == 0 && ConfigValue.girlAvatarNoChose() && RegisterPageData.localIconPath.contains("http")) {
                uploadUserInfo(activity);
            } else {
                AppUtil.trackEvent(activity, "oss_portrait_inRegisterPage_Style2_UI1zyq_np");
                UploadListener uploadImgListener = new UploadListener() {
                    @Override
                    public void uploadSuccess(String path, int feedId) {
                        // After the file is stored, the public base URL is fetched. An empty base
                        // URL closes the loading view and stops the flow with a report.
                        RequestOss.getSourceDomain(activity, AppUtils.getUserId(), baseUrl -> {
                            if (TextUtils.isEmpty(baseUrl)) {
                                AppUtil.trackEvent(activity, "ossf_portrait_inRegisterPage_Style2_UI1zyq_np");
                                ToastUtil.showToast("图片上传异常");
                                MyLoadViewManager.close();
                                track(false, "上传头像异常，获取前缀链接失败");
                                return;
                            }

                            // The address is baseUrl + "img/" + the cached user id + "_" + the
                            // name the listener reports. For example, base B, user 42 and name P
                            // give B + "img/42_P". It is also saved to preferences so track can
                            // report it.
                            RegisterPageData.iconUrlPath = baseUrl + "img/" + CacheData.INSTANCE.getMUserId() + "_" + path;
                            LogUtil.logLogic(TAG, "头像上传链接：" + RegisterPageData.iconUrlPath);
                            SpUtils2.INSTANCE.putString(SpKey.KEY_UPLOAD_ICON, RegisterPageData.iconUrlPath);
                            AppUtil.trackEvent(activity, "osss_portrait_inRegisterPage_Style2_UI1zyq_np");
                            // In this branch the callback is invoked without a null check, so
                            // callers that reach an upload must pass a non-null callback.
                            callbackInt.onBack(1);
                        });

                    }

                    @Override
                    public void uploadFail(String content) {
                        // Failure closes the loading view and does not call back, so the submit
                        // chain ends here and the user can press Enter again.
                        AppUtil.trackEvent(activity, "ossf_portrait_inRegisterPage_Style2_UI1zyq_np");
                        ToastUtil.showToast("头像上传失败：" + content);
                        MyLoadViewManager.close();
                        track(false, "上传头像失败：" + content);
                    }

                    @Override
                    public void uploadProgress(long progress, long total) {

                    }
                };

                // The object name is the current epoch time in milliseconds with a .png suffix,
                // whatever the format of the source file.
                String imgName = System.currentTimeMillis() + ".png";
                UploadUtils.INSTANCE.upload("img/", imgName, RegisterPageData.localIconPath, 1, uploadImgListener, activity, AppUtils.getUserId());
            }
        }
    }

    /*
     *   上传资料
     * */
    public void uploadUserInfo(Activity activity) {
        // Slashes in the birthday become dashes, so 1990/01/01 is sent as 1990-01-01. An empty
        // birthday is sent as an empty string.
        final String sendBirth = RegisterPageData.birth;
        String finalBirth = "";
        if (!TextUtils.isEmpty(sendBirth)) {
            finalBirth = sendBirth.replace("/", "-");
        }
        String finalBirth1 = finalBirth;
        // Gender -1 falls back to 1 before the request is built, matching choiceGender's default.
        if (RegisterPageData.gender == -1) {
            RegisterPageData.gender = 1;
        }
        // The token arrives asynchronously, so the current activity is fetched again from
        // ZyBaseAgent instead of using the parameter. If that page is finishing, registration
        // stops and only a report is recorded. Storing the token here is what doBack checks for.
        YiDunHelper.INSTANCE.register(token -> {

            if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
                yiDunToken = token;
                startRegister(ZyBaseAgent.getActivity(), finalBirth1, yiDunToken);
            } else {
                track(false, "获取易盾异常，拿不到当前activity");
            }
        });
    }

    /**
     * 开始上传注册信息
     */
    private void startRegister(Activity activity, String finalBirth, String yiDunToken) {
        // The request carries the cached user id, iconUrlPath as last set by uploadIcon, nickName,
        // gender, the normalized birthday, the invite code, a fixed 0 and the token.
        PerfectNew perfectNew = new PerfectNew(CacheData.INSTANCE.getMUserId(), RegisterPageData.iconUrlPath, RegisterPageData.nickName, RegisterPageData.gender, finalBirth, RegisterPageData.inviteCode, 0, yiDunToken);
        AppUtil.trackEvent(activity, "request_inRegisterPage_Style2_UI1zyq_np");
        RequestManager.completeBaseInfo(perfectNew, new RequestBack() {
            @Override
            public void onFail(String errMsg, int code, int eventType) {
                super.onFail(errMsg, code, eventType);
                track(false, "上传注册信息失败：" + errMsg);
                AppUtil.trackEvent(activity, "requestf_inRegisterPage_Style2_UI1zyq_np");
                ToastUtil.showToast(errMsg);

                MyLoadViewManager.close();

                ShenCeTrackHelper.INSTANCE.active(false);

            }

            @Override
            public void onSuccess(Object resultInfo, String data, int count, int requestCode) {
                super.onSuccess(resultInfo, data, count, requestCode);
                track(true, "上传注册信息成功");
                AppUtil.trackEvent(activity, "requests_inRegisterPage_Style2_UI1zyq_np");
                CacheData cacheData = CacheData.INSTANCE;
                // Caches nickname and gender. When the cached gender is 0 the displayed avatar is
                // the default girl icon; otherwise it is the uploaded URL. The uploaded URL is
                // stored as the review avatar in both cases.
                cacheData.setMNick(RegisterPageData.nickName);
                cacheData.setMSex(RegisterPageData.gender);
                if (cacheData.getMSex() == 0) {
                    cacheData.setMAvatar(AppInit.defaultIconGirl());
                } else {
                    cacheData.setMAvatar(RegisterPageData.iconUrlPath);
                }
                cacheData.setMAvatarReview(RegisterPageData.iconUrlPath);
                IMLoginManager.init();
                MyLoadViewManager.close();

                // The account helper's gender and the login notification use the cached gender
                // written just above.
                AppAccountHelper.INSTANCE.getAccountInfoBean().setSexType(cacheData.getMSex());
                IAccountState iAccountState = GlobalAppConfigManager.INSTANCE.getAppConfig().getAccountStateManager();
                if (null != iAccountState) {
                    iAccountState.onUserLogin("注册成功");
                }

                // Navigation happens only when the response is a PerfectRespond. Gender 1 calls
                // RegisterPageData.recycle and opens HomePage. Other genders set the register
                // state to -1 and go through LoginManger.startHomeActivity. Any other response
                // leaves the user on the page with the loading view already closed.
                if (null != resultInfo && resultInfo instanceof PerfectRespond) {
                    cacheData.setVerifyType(((PerfectRespond) resultInfo).getAuthTag());
                    if (RegisterPageData.gender == 1) {
                        RegisterPageData.recycle();
                        ShenCeTrackHelper.INSTANCE.active(true);
                        AppUtils.startActivity(activity, HomePage.class, true);
                    } else {
                        CacheData3 cacheData3 = CacheData3.INSTANCE;

                        // Non-male users get register state -1 and, when
                        // ConfigValue.isNewTrackRule holds, a new-register flag before being
                        // routed home.
                        cacheData3.setRegisterState(-1);
                        //新版埋点需求
                        if (ConfigValue.isNewTrackRule()) {
                            cacheData3.setNewRegister(true);
                        }
                        if (ConfigValue.isNewTrackRule()) {
                            cacheData3.setNewRegister(true);
                        }

                        //激活日志
                        ShenCeTrackHelper.INSTANCE.active(true);
                        LoginManger.startHomeActivity(activity, 6, true, 66);
                    }
                } else {
                    ShenCeTrackHelper.INSTANCE.active(false);
                }
            }
        });
        // Reported once completeBaseInfo returns, whatever the request's outcome, so every submit
        // that reaches this point records an in-progress entry.
        track(false, "正在上传中");
    }


    /**
     * UI12 draws the avatar as a circle. Every other UI type gets corners rounded by 12 on all
     * sides through GlideUtilNew.
     */
    private void loadIconPath(ImageView registerIcon, String path) {
        if (AppUiType.UI12 == InitConfig.UI_TYPE) {
            GlideUtilNew.loadCircleIcon(registerIcon, path);
        } else {
            GlideUtilNew.loadRoundIcon(registerIcon, path, GlideEnum.ALL, 12);
        }
    }
}
