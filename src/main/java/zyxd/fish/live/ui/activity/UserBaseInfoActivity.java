/*
 * Collects a new user's avatar, gender, nickname and birthday and submits them as a Perfect
 * record. The gallery returns the avatar path in onActivityResult. doSubmit validates the four
 * fields and uploads the local image through UploadUtils, and uploadSuccess turns the result into
 * serverPicUrl before perfectUserInfo hands the record to PerfectInfoPresenter. On success the
 * callbacks cache avatar, nickname and base-info state and then route by gender. Each failure
 * callback clears the showDialog guard and hides the loading dialog. Leaving by either back path
 * returns to LoginManger with the outLoginPage cache flag set.
 */
package zyxd.fish.live.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.PicturePermissionListener;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltavia.pins_common.utils.PictureSelectorUtils;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.EventCallback;
import zyxd.fish.live.callback.EventType;
import zyxd.fish.live.callback.NetCallback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.LoginManger;
import zyxd.fish.live.mvp.contract.AddInfoContract;
import zyxd.fish.live.mvp.presenter.PerfectInfoPresenter;
import zyxd.fish.live.ui.view.DatePickerView;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.SettingUtil;
import zyxd.fish.live.utils.UploadListener;
import zyxd.fish.live.utils.UploadUtils;

/**
 * 完善资料
 */
public class UserBaseInfoActivity extends BaseActivity implements UploadListener, AddInfoContract.View, NetCallback {

    /**
     * -1 means no gender picked yet and blocks submit; doGenderEvent stores 0 for the girl option
     * and 1 for the boy option, and the value also decides where the user goes after a successful
     * save.
     */
    private int genderFlag = -1;
    private Context mContext;
    /**
     * Guards against repeated submits while an upload or save is in flight; doSubmit sets it, and
     * the timeout, each failure callback, hideLoading and each success callback clear it.
     */
    private boolean showDialog = false;
    private final PerfectInfoPresenter mPresenter = new PerfectInfoPresenter();
    /**
     * localPicPath is the device path of the chosen image and must be set before submit;
     * serverPicUrl is the remote address built after upload and sent in the Perfect record.
     */
    private String picpath = "", serverPicUrl, localPicPath;

    private void initBackView() {
        // Stored as false on entry; backLastPage sets it back to true when the user leaves.
        Cache.getInstance().save("outLoginPage", false);
        AppUtil.initBackView(UserBaseInfoActivity.this, "完善信息", 0, true, new EventCallback() {
            @Override
            public void callback(EventType eventType) {
                backLastPage();
            }
        });

    }

    private void initIcon() {
        ImageView icon = findViewById(R.id.baseInfoIcon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doUploadPhoto();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initBoy() {
        LinearLayout boy = findViewById(R.id.baseInfoBoyClick);
        boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGenderEvent(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initGirl() {
        LinearLayout girl = findViewById(R.id.baseInfoGirlClick);
        girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGenderEvent(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initBirthday() {
        RelativeLayout birth = findViewById(R.id.baseInfoBirthdayClick);
        birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthDaySelection(findViewById(R.id.baseInfoBirthday));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initSubmit() {
        TextView submit = findViewById(R.id.baseInfoSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void showBirthDaySelection(TextView tv) {
        DatePickerView dateView = new DatePickerView(this, tv);
        dateView.setDateCallback(new DatePickerView.DateCallback() {
            @Override
            public void OnCallback(int[] dates, int type) {
                // The picker callback writes the combined date when type is 4, resets the label to
                // the placeholder when dates is null, and removes the picker whatever the callback
                // type.
                if (type == 4) {
                    tv.setText(dateView.combinationTime(dates));
                }
                if (dates == null) {
                    tv.setText("请选择您的生日");
                }
                AppUtils.removeView(UserBaseInfoActivity.this, dateView, null);
            }
        });
        // MATCH_PARENT in both directions, so the picker covers the whole content area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(dateView, lp);
    }

    /**
     * Stores the choice and swaps text colours and icons so exactly one option looks checked; a
     * type other than 0 or 1 only stores the flag and leaves the views as they were.
     */
    private void doGenderEvent(int type) {
        genderFlag = type;
        TextView boyTv = findViewById(R.id.baseInfoBoyTv);
        ImageView boyIcon = findViewById(R.id.baseInfoBoyIcon);
        ImageView boyPhoto = findViewById(R.id.baseInfoBoyPhoto);

        TextView girlTv = findViewById(R.id.baseInfoGirlTv);
        ImageView girlIcon = findViewById(R.id.baseInfoGirlIcon);
        ImageView girlPhoto = findViewById(R.id.baseInfoGirlPhoto);

        if (type == 0) {
            boyTv.setTextColor(Color.parseColor("#666666"));
            boyIcon.setBackgroundResource(R.mipmap.boy_uncheck_icon);
            boyPhoto.setBackgroundResource(R.mipmap.boy_uncheck_photo_icon);

            girlTv.setTextColor(Color.parseColor("#D137AC"));
            girlIcon.setBackgroundResource(R.mipmap.girl_check_icon);
            girlPhoto.setBackgroundResource(R.mipmap.girl_check_photo_icon);

        } else if (type == 1) {
            boyTv.setTextColor(Color.parseColor("#6E3AF9"));
            boyIcon.setBackgroundResource(R.mipmap.boy_check_icon);
            boyPhoto.setBackgroundResource(R.mipmap.boy_check_photo_icon);

            girlTv.setTextColor(Color.parseColor("#666666"));
            girlIcon.setBackgroundResource(R.mipmap.girl_uncheck_icon);
            girlPhoto.setBackgroundResource(R.mipmap.girl_uncheck_photo_icon);

        }

    }

    private void doUploadPhoto() {
        // CHOOSE_REQUEST is the request code that onActivityResult checks for. The gallery opens only after
        // the storage permission check passes.
        PermissionXUtil.check(UserBaseInfoActivity.this, () -> PictureSelectorUtils.openGallery(UserBaseInfoActivity.this,
                SelectMimeType.ofImage(), true).isCameraAroundState(true).setSelectionMode(SelectModeConfig.SINGLE)
                .setPermissionsInterceptListener(new PicturePermissionListener()).forResult(PictureConfig.CHOOSE_REQUEST), Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    private void doSubmit() {
        // Checks run in the order avatar, gender, nickname, birthday; the first missing value
        // shows its toast and stops the submit.
        if (TextUtils.isEmpty(localPicPath)) {
            AppUtil.showToast(UserBaseInfoActivity.this, "请上传头像");
            return;
        }
        if (genderFlag == -1) {
            AppUtil.showToast(UserBaseInfoActivity.this, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(getNickName())) {
            AppUtil.showToast(UserBaseInfoActivity.this, "请填写昵称");
            return;
        }
        // getBirthDayInfo returns null for the placeholder text, which has no "-", so a birthday
        // that was never picked also fails this check.
        if (TextUtils.isEmpty(getBirthDayInfo())) {
            AppUtil.showToast(UserBaseInfoActivity.this, "请填写生日信息");
            return;
        }

        // A second tap while a submit is pending is ignored.
        if (showDialog) {
            return;
        }

        showDialog = true;
        showLoading();
        // After 5000 ms the guard is released and the dialog hidden if nothing has cleared them
        // yet, so a slow upload no longer blocks a new tap.
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showDialog) {
                    showDialog = false;
                    hideLoadingDialog();
                }
            }
        }, 5000);

        // The file name is the current time in milliseconds plus .png, so each submit uploads
        // under a new name.
        String fileName = System.currentTimeMillis() + ".png";
        // The activity implements UploadListener, so uploadSuccess continues the submit flow and
        // uploadFail ends it.
        UploadUtils.INSTANCE.upload("img/", fileName, localPicPath, 1, this, this, CacheData.INSTANCE.getMUserId());

    }

    @Override
    public void initView() {
        initIcon();
        initBoy();
        initGirl();
        initBirthday();
        initSubmit();
        initBackView();
        mContext = this;
        // The presenter is attached here, before any submit can reach perfectUserInfo, which calls
        // it.
        mPresenter.attachView(this);
        EditText editText = findViewById(R.id.baseInfoNickNameInput);
        setMaxLength(editText);
    }

    private void setMaxLength(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nickname = s.toString();
                int maxLength = 10;
                // Truncation calls setText, which fires onTextChanged again with exactly 10
                // characters, so the check stops there. Pasting 12 characters keeps the first 10
                // and moves the cursor to the end.
                if (nickname.length() > maxLength) {
                    editText.setText(nickname.substring(0, maxLength));
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result with the request code used in doUploadPhoto is handled;
        // an empty selection leaves the previous avatar path in place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            ImageView img = findViewById(R.id.baseInfoIcon);
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            List<String> paths = PictureSelectorUtils.getPhotoLocalPath(list);
            if (paths.size() != 0) {
                localPicPath = paths.get(0);
                GlideUtilNew.loadCircleIcon(img, localPicPath);
            }
        }
    }

    @Override
    public void uploadSuccess(String picUrl, int picType) {
        // Without an OSS path, the source domain is used as the base. With user id 42 and picUrl
        // a.png, either branch yields the base followed by img/42_a.png.
        if (TextUtils.isEmpty(CacheData.INSTANCE.getMOssPath())) {
            serverPicUrl = DataUtil.getSourceDomain(ZyBaseAgent.getApplication()) + "img/" + CacheData.INSTANCE.getMUserId() + "_" + picUrl;
        } else {
            serverPicUrl = CacheData.INSTANCE.getMOssPath() + "img/" + CacheData.INSTANCE.getMUserId() + "_" + picUrl;
        }
        perfectUserInfo();
    }

    @Override
    public void uploadProgress(long uploadSize, long totalSize) {

    }

    @Override
    public void uploadFail(String msg) {
        // Ends the submit without a retry, so the user has to tap submit again.
        showDialog = false;
        hideLoadingDialog();
    }

    private void perfectUserInfo() {
        CacheData.INSTANCE.setMSex(genderFlag);
        CacheData.INSTANCE.setMSex(genderFlag);
        // The net callback is set before the request is sent so onSuccess and onFail receive its
        // result.
        mPresenter.setNetCallback(this);
        Perfect info = new Perfect(
                CacheData.INSTANCE.getMUserId(), serverPicUrl, getNickName(), genderFlag, getBirthDayInfo(), "");
        mPresenter.perfectInfo(info);

    }

    /**
     * 获取用户昵称
     */
    private String getNickName() {
        EditText nick = findViewById(R.id.baseInfoNickNameInput);
        return AppUtil.getEditText(nick);
    }

    /**
     * 获取出生日期
     */
    private String getBirthDayInfo() {
        TextView birthTv = findViewById(R.id.baseInfoBirthday);
        String birthday = AppUtils.getStringByTv(birthTv);
        String birthdayInfo = "";
        // Returns "" when the label is empty and null when its text has no "-", as with the
        // placeholder; callers treat both as missing.
        if (TextUtils.isEmpty(birthday)) {
            return birthdayInfo;
        } else {
            if (!birthday.contains("-")) {
                return null;
            } else {
                return birthday;
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_base_info_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Also clears the submit guard, so any hide request from the presenter re-enables
        // submitting.
        showDialog = false;
        hideLoadingDialog();
    }

    @Override
    public void showError(int errorType, int errCode, String message) {
        showDialog = false;
        hideLoadingDialog();
        SettingUtil.INSTANCE.dealWithError(errorType, errCode, UserBaseInfoActivity.this, message);
    }


    @Override
    public void start() {

    }

    /**
     * Caches the avatar only when an upload produced a URL, marks base info as done, caches the
     * nickname, then routes. Gender 1 goes to the home page and finishes this page; otherwise the
     * login state picks between LoginManger and the real-name page.
     */
    public void perfectInfoSuccess() {
        showDialog = false;
        hideLoadingDialog();
        if (!TextUtils.isEmpty(serverPicUrl)) {
            CacheData.INSTANCE.setMAvatar(serverPicUrl);
        }
        AppUtils.cacheBaseInfoState(1);
        CacheData.INSTANCE.setMNick(getNickName());
        if (genderFlag == 1) {
            MFGT.INSTANCE.gotoHomeActivity(UserBaseInfoActivity.this);
            finish();
        } else {
            if (CacheData.INSTANCE.getLoginstate() == 1) {
                LoginManger.startActivity(UserBaseInfoActivity.this, 1, true);
            } else {
                AppUtil.goToRealNameVerifyMan(UserBaseInfoActivity.this, "", "用户基本信息", true, "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then backLastPage still sends the user to the
        // login page.
        super.onBackPressed();
        backLastPage();
    }

    @Override
    public void onFail(int code, String msg) {
        showDialog = false;
        hideLoadingDialog();
        AppUtil.showToast(UserBaseInfoActivity.this, msg);
    }

    @Override
    public void onSuccess(int code, String dataJson) {
        showDialog = false;
        hideLoadingDialog();
        if (!TextUtils.isEmpty(serverPicUrl)) {
            CacheData.INSTANCE.setMAvatar(serverPicUrl);
        }
        AppUtils.cacheBaseInfoState(1);
        CacheData.INSTANCE.setMNick(getNickName());
        if (genderFlag == 1) {
            MFGT.INSTANCE.gotoHomeActivity(UserBaseInfoActivity.this);
            finish();
        } else {
            if (CacheData.INSTANCE.getLoginstate() == 1) {
                LoginManger.startActivity(UserBaseInfoActivity.this, 1, true);
            } else {
                AppUtil.goToRealNameVerifyMan(UserBaseInfoActivity.this, "", "用户基本信息2", true, "");
            }
        }
    }

    private void backLastPage() {
        // Both flags are set before LoginManger opens its page with argument 9.
        Constants.fromMyVerify = true;
        Cache.getInstance().save("outLoginPage", true);
        LoginManger.startActivity(UserBaseInfoActivity.this, 9, true);
    }
}
