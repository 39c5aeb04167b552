/*
 * Drives a verification-centre screen made of three rows (phone, real name, and video or
 * real-person) that share one row layout with a description, a start label, a right icon and a
 * reward label. initView first draws every row as unverified. loadVerifyInfoOld or
 * loadVerifyInfoNew then fetches the user's state and redraws each row through updateView or
 * updateViewRealManNew. Those methods pick the text colour, label and icon per status and attach
 * or remove the row's click listener via setClickListener. When the server reports verification
 * complete and the user is not logged in, the page jumps to HomePage; backOut sets logout flags
 * before closing.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.bean.certifiInfo;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.LoginManger;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.SettingUtil;
import zyxd.fish.live.utils.ToastUtil;

/**
 * Holds no per-user data of its own; every row is looked up through the Activity passed in, so the
 * same instance can redraw the rows each time a load callback returns.
 */
public class VerifyCentrePageManager implements VerifyCentrePageImpl {
    /**
     * Reset to an empty string by initView each time the page is set up.
     */
    private String idCardAddH5;
    /**
     * Type codes for updateView's type argument, used only to choose the grey default tip; they
     * are separate from the status codes, which run 0 to 3 there.
     */
    private final int VERIFY_PHONE = 1; // 手机认证
    private final int VERIFY_NAME = 2; // 实名认证
    private final int VERIFY_PERSON = 3; // 视频认证


    @Override
    public void initView(final Activity ac) {
        // Clearing here means a re-initialised page starts with no leftover value.
        idCardAddH5 = "";

        // 手机号认证
        View phoneRow = ac.findViewById(R.id.verifyParentPhone);
        // 设置后台是否开启手机认证
        if (ConfigValue.isLimitPhone()) {
            // When phone verification is limited the row is hidden, but later loads still redraw
            // it through findViewById, so its state changes without being seen.
            phoneRow.setVisibility(View.GONE);
        } else {
            phoneRow.setVisibility(View.VISIBLE);
            ImageView verifyCentreIcon = phoneRow.findViewById(R.id.verifyCentreIcon);
            verifyCentreIcon.setBackgroundResource(R.mipmap.verify_icon_phone);
            TextView verifyCentreTypeTitle = phoneRow.findViewById(R.id.verifyCentreTypeTitle);
            verifyCentreTypeTitle.setText("手机认证");
            // Status 0 with an empty remark gives the grey tip, the start label and a click
            // listener, so the row is tappable before any server reply arrives.
            updateView(ac, phoneRow, "", 0, VERIFY_PHONE); // 刚进入默认设置未认证
        }

        // 实名认证
        View nameRow = ac.findViewById(R.id.verifyParentName);
        ImageView nameRowIcon = nameRow.findViewById(R.id.verifyCentreIcon);
        nameRowIcon.setBackgroundResource(R.mipmap.verify_icon_name);
        TextView nameRowTitle = nameRow.findViewById(R.id.verifyCentreTypeTitle);
        nameRowTitle.setText("实名认证");
        updateView(ac, nameRow, "", 0, VERIFY_NAME); // 刚进入默认设置未认证

        View videoRow = ac.findViewById(R.id.verifyParentVideo);
        ImageView videoRowIcon = videoRow.findViewById(R.id.verifyCentreIcon);
        TextView videoRowTitle = videoRow.findViewById(R.id.verifyCentreTypeTitle);
        // Verify type 1 switches the third row to the real-person flow, which draws through
        // updateViewRealManNew with its own status codes; setClickListener checks the same value
        // to pick the page to open.
        if (CacheData.INSTANCE.getVerifyType() == 1) {// 真人认证
            updateViewRealManNew(ac, videoRow, "", 0);
            videoRowTitle.setText("真人认证");
            videoRowIcon.setBackgroundResource(R.mipmap.verify_icon_person);
        } else {// 视频认证
            updateView(ac, videoRow, "", 0, VERIFY_PERSON); // 刚进入默认设置未认证
            videoRowTitle.setText("视频认证");
            videoRowIcon.setBackgroundResource(R.mipmap.verify_icon_video);
        }
    }

    @Override
    public void updateView(Activity ac, View v, String remark, int status, int type) {
        // A missing row makes this a no-op rather than a crash on the lookups below.
        if (null == v) return;

        TextView verifyCentreDesc = v.findViewById(R.id.verifyCentreDesc);
        TextView verifyCentreStart = v.findViewById(R.id.verifyCentreStart);
        ImageView verifyCentreRightIcon = v.findViewById(R.id.verifyCentreRightIcon);

        // 说明
        if (!TextUtils.isEmpty(remark)) {
            verifyCentreDesc.setTextColor(ac.getColor(R.color.color_FF0000)); // 未通过显示红色
            verifyCentreDesc.setText(remark);
        } else {
            verifyCentreDesc.setTextColor(ac.getColor(R.color.color_8E8E93));  // 通过 / 待验证显示灰色
            String content = "";
            // A type other than the three codes leaves content empty, so the description is
            // cleared.
            switch (type) {
                case VERIFY_PHONE: // 手机认证
                    content = AppUtils.getString(R.string.my_verify_tip_phone);
                    break;
                case VERIFY_NAME: // 实名认证
                    content = AppUtils.getString(R.string.my_verify_tip_real_name);
                    break;
                case VERIFY_PERSON: // 视频认证
                    content = AppUtils.getString(R.string.my_verify_tip_video);
                    break;

            }
            verifyCentreDesc.setText(content);
        }

        // 去认证
        switch (status) {
            case 0: // 未认证
                setClickListener(ac, v);
                verifyCentreStart.setVisibility(View.VISIBLE);
                // UI11 keeps the label visible in purple with a right arrow; other UI types hide
                // the icon and show "去认证" in the label's existing colour.
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreRightIcon.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("待完成");
                    verifyCentreStart.setTextColor(ac.getColor(R.color.color_b857f4));
                    verifyCentreRightIcon.setBackgroundResource(AppUtils.getImageId("verify_icon_right"));
                } else {
                    verifyCentreRightIcon.setVisibility(View.GONE);
                    verifyCentreStart.setText("去认证");
                }
                break;
            case 1: // 认证通过

                // Passed rows show the completion icon in every UI type; only the label differs.
                verifyCentreRightIcon.setVisibility(View.VISIBLE);
                verifyCentreRightIcon.setBackgroundResource(R.mipmap.verify_icon_over);
                v.setOnClickListener(null); // 通过过不能再点
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreStart.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("已认证");
                    verifyCentreStart.setTextColor(Color.parseColor("#B9ABC4"));
                } else {
                    verifyCentreStart.setVisibility(View.GONE);
                }
                break;
            case 2: // 审核中
                if (!TextUtils.isEmpty(remark)) {
                    setClickListener(ac, v);
                } else {
                    v.setOnClickListener(null);
                }
                verifyCentreRightIcon.setVisibility(View.VISIBLE);
                v.setOnClickListener(null);
                // Under review, UI11 shows a purple "审核中" label with the arrow, while other UI
                // types hide the label and show a review icon instead.
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreStart.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("审核中");
                    verifyCentreStart.setTextColor(ac.getColor(R.color.color_b857f4));
                    verifyCentreRightIcon.setBackgroundResource(AppUtils.getImageId("verify_icon_right"));
                } else {
                    verifyCentreStart.setVisibility(View.GONE);
                    verifyCentreRightIcon.setBackgroundResource(R.mipmap.base_verify_review_ic);
                }
                break;
            case 3: // 未通过（失败）
                // A refused row gets its listener back so the user can start verification again.
                setClickListener(ac, v);
                verifyCentreRightIcon.setVisibility(View.VISIBLE);
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreStart.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("未通过");
                    verifyCentreStart.setTextColor(ac.getColor(R.color.color_b857f4));
                    verifyCentreRightIcon.setBackgroundResource(AppUtils.getImageId("verify_icon_right"));
                } else {
                    verifyCentreStart.setVisibility(View.GONE);
                    verifyCentreRightIcon.setBackgroundResource(R.mipmap.base_verify_failed_ic);
                }
                break;
        }
    }


    @Override
    public void updateViewRealManNew(Activity ac, View v, String remark, int status) {
        if (null == v) return;

        TextView verifyCentreDesc = v.findViewById(R.id.verifyCentreDesc);
        TextView verifyCentreStart = v.findViewById(R.id.verifyCentreStart);
        ImageView verifyCentreRightIcon = v.findViewById(R.id.verifyCentreRightIcon);

        // 说明
        if (!TextUtils.isEmpty(remark)) {
            verifyCentreDesc.setTextColor(ac.getColor(R.color.color_FF0000)); // 未通过显示红色
            verifyCentreDesc.setText(remark);
        } else {
            verifyCentreDesc.setTextColor(ac.getColor(R.color.color_8E8E93));  // 通过 / 待验证显示灰色
            // With no remark the tip is always the real-person string, since this row has no type
            // parameter.
            String content = AppUtils.getString(R.string.my_verify_tip_real_man);
            verifyCentreDesc.setText(content);
        }

        // 去认证
        switch (status) {
            case 0: // 未认证
                setClickListener(ac, v);
                verifyCentreStart.setVisibility(View.VISIBLE);
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreRightIcon.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("待完成");
                    verifyCentreStart.setTextColor(ac.getColor(R.color.color_b857f4));
                    verifyCentreRightIcon.setBackgroundResource(AppUtils.getImageId("verify_icon_right"));
                } else {
                    verifyCentreRightIcon.setVisibility(View.GONE);
                    verifyCentreStart.setText("去认证");
                }
                break;
            case 1: // 认证通过
                verifyCentreRightIcon.setVisibility(View.VISIBLE);
                verifyCentreRightIcon.setBackgroundResource(R.mipmap.verify_icon_over);
                v.setOnClickListener(null); // 通过过不能再点

                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreStart.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("已认证");
                    verifyCentreStart.setTextColor(Color.parseColor("#B9ABC4"));
                } else {
                    verifyCentreStart.setVisibility(View.GONE);
                }
                break;
            // Here 2 is the failure case, whereas in updateView 2 means under review; passing one
            // method's codes to the other would show the wrong state.
            case 2: // 未通过（失败）
                setClickListener(ac, v);
                verifyCentreRightIcon.setVisibility(View.VISIBLE);
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreStart.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("未通过");
                    verifyCentreStart.setTextColor(ac.getColor(R.color.color_b857f4));
                    verifyCentreRightIcon.setBackgroundResource(AppUtils.getImageId("verify_icon_right"));
                } else {
                    verifyCentreStart.setVisibility(View.GONE);
                    verifyCentreRightIcon.setBackgroundResource(R.mipmap.base_verify_failed_ic);
                }
                break;
            case 3: // 审核中
            case 4: // 审核中
                if (!TextUtils.isEmpty(remark)) {
                    setClickListener(ac, v);
                } else {
                    v.setOnClickListener(null);
                }
                verifyCentreRightIcon.setVisibility(View.VISIBLE);
                // During review a tap shows a toast instead of opening verification, and the click
                // is still reported to Sensors tracking.
                v.setOnClickListener(v1 -> {
                    ToastUtil.showToast("您的真人认正在审核中，请耐心等待");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
                if (InitConfig.UI_TYPE == AppUiType.UI11) {
                    verifyCentreStart.setVisibility(View.VISIBLE);
                    verifyCentreStart.setText("审核中");
                    verifyCentreStart.setTextColor(ac.getColor(R.color.color_b857f4));
                    verifyCentreRightIcon.setBackgroundResource(AppUtils.getImageId("verify_icon_right"));
                } else {
                    verifyCentreStart.setVisibility(View.GONE);
                    verifyCentreRightIcon.setBackgroundResource(R.mipmap.base_verify_review_ic);
                }
                break;
        }
    }

    @Override
    public void loadVerifyInfoOld(Activity ac) {
        // Old endpoint; only a certifiInfo payload is handled, and any other type is ignored.
        RequestManager.getVerifyInfoOld(new RequestBack() {

            @Override
            public void onFail(String errorMsg, int code, int requestCode) {
                super.onFail(errorMsg, code, requestCode);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                // Drops the reply if there is no data or the page is gone or finishing, so no
                // views of a closing Activity are touched.
                if (null == data) return;
                if (null == ac || ac.isFinishing()) return;
                if (code != 0) {
                    // Errors are reported against ZyBaseAgent.getActivity(), not the ac passed in.
                    SettingUtil.INSTANCE.dealWithError(code, 0, ZyBaseAgent.getActivity(), msg);
                    return;
                }
                if (data instanceof certifiInfo) {
                    certifiInfo info = (certifiInfo) data;

                    // Phone verification is inferred from the number alone: a non-empty number
                    // draws status 1 and an empty one status 0.
                    CacheData.INSTANCE.setUserPhoneNumber(info.getA());
                    // 手机认证设置
                    String phone = info.getA();
                    View phoneRow = ac.findViewById(R.id.verifyParentPhone);
                    if (TextUtils.isEmpty(phone)) {
                        updateView(ac, phoneRow, "", 0, VERIFY_PHONE);
                    } else {
                        updateView(ac, phoneRow, "", 1, VERIFY_PHONE);
                    }
                    // The old response carries no reward text, so every reward label is hidden.
                    setRewardView(phoneRow, "");

                    // 实名认证设置
                    int realNameStatus = info.getB(); // 认证状态 0：未实名认证, 1：实名认证成功,2:审核中, 3：拒绝
                    String content = info.getD();  // 拒绝提示消息
                    View nameRow = ac.findViewById(R.id.verifyParentName);
                    // The refusal text and state are written to CacheData before drawing, so the
                    // cache matches what the row shows.
                    CacheData.INSTANCE.setRealNameVerifyRefuse(content);
                    CacheData.INSTANCE.setRealNameVerifyState(realNameStatus);
                    updateView(ac, nameRow, content, realNameStatus, VERIFY_NAME);
                    setRewardView(nameRow, "");

                    // 视频认证设置
                    int videoStatus = info.getC(); // 认证状态 0：未认证, 1：认证成功,2:审核中, 3：拒绝
                    String videoContent = info.getE();  // 拒绝提示消息
                    View videoRow = ac.findViewById(R.id.verifyParentVideo);
                    CacheData.INSTANCE.setVideoVerifyState(videoStatus);
                    CacheData.INSTANCE.setVideoVerifyRefuse(videoContent);
                    // The video row uses updateView's codes (2 under review, 3 refused), matching
                    // the comment on getC().
                    updateView(ac, videoRow, videoContent, videoStatus, VERIFY_PERSON);
                    setRewardView(videoRow, "");

                    // 三项认证都通过且未登录时跳转到首页
                    if (!TextUtils.isEmpty(phone) && realNameStatus == 1 && videoStatus == 1) {
                        if (!CacheData.INSTANCE.isLogin()) {
                            AppUtils.startActivity(ac, HomePage.class, true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadVerifyInfoNew(final Activity ac) {
        // New endpoint; only a UserAuthInfoRespond payload is handled.
        RequestManager.getVerifyInfoNew(new RequestBack() {
            @Override
            public void onFail(String errorMsg, int code, int requestCode) {
                super.onFail(errorMsg, code, requestCode);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                if (null == data) return;
                if (null == ac || ac.isFinishing()) return;
                if (code != 0) {
                    SettingUtil.INSTANCE.dealWithError(code, 0, ZyBaseAgent.getActivity(), msg);
                    return;
                }
                if (data instanceof UserAuthInfoRespond) {
                    UserAuthInfoRespond info = (UserAuthInfoRespond) data;

                    CacheData.INSTANCE.setUserPhoneNumber(info.getA());
                    // 手机认证设置
                    String phone = info.getA();
                    View phoneRow = ac.findViewById(R.id.verifyParentPhone);
                    if (TextUtils.isEmpty(phone)) {
                        updateView(ac, phoneRow, "", 0, VERIFY_PHONE);
                    } else {
                        updateView(ac, phoneRow, "", 1, VERIFY_PHONE);
                    }
                    // Unlike the old path, each row shows a reward label when the response
                    // supplies text for it.
                    setRewardView(phoneRow, info.getO());

                    // 获取用户认证标识ID
                    if (info.getK() != null && info.getK() > 0) {
                        CacheData.INSTANCE.setAuthTag(info.getK());
                    }
                    // 设置姓名
                    CacheData.INSTANCE.setRealName(info.getD());
                    // 实名认证设置
                    int realNameStatus = -1;
                    String realNameReason = "";
                    // realNameStatus stays -1 when getL() is null. A reason is kept only for
                    // status 3; for example, status 2 with text still gives an empty reason and
                    // the grey tip.
                    if (info.getL() != null) {
                        realNameStatus = info.getL().getA();
                        if (realNameStatus == 3) { //判断是否拒绝
                            if (!TextUtils.isEmpty(info.getL().getB())) {
                                realNameReason = info.getL().getB();
                            }
                        }
                    }
                    View nameRow = ac.findViewById(R.id.verifyParentName);
                    CacheData.INSTANCE.setRealNameVerifyState(realNameStatus);
                    updateView(ac, nameRow, realNameReason, realNameStatus, VERIFY_NAME);
                    setRewardView(nameRow, info.getN());
                    // 真人认证设置
                    int videoStatus = info.getE(); // 认证状态 0：未认证, 1：认证成功, 2：未通过, 3/4：审核中
                    String videoContent = info.getF();  // 拒绝提示消息
                    CacheData.INSTANCE.setVideoVerifyState(videoStatus);
                    CacheData.INSTANCE.setVideoVerifyRefuse(videoContent);
                    View videoRow = ac.findViewById(R.id.verifyParentVideo);
                    // getF() is passed as the remark directly, so whenever it is non-empty it
                    // replaces the tip in red, whatever videoStatus is.
                    updateViewRealManNew(ac, videoRow, info.getF(), videoStatus);
                    setRewardView(videoRow, info.getP());
                    // 认证完成且未登录时跳转到首页
                    if (info.getC() == 1) {

                        if (!CacheData.INSTANCE.isLogin()) {
                            AppUtils.startActivity(ac, HomePage.class, true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setClickListener(final Activity ac, View v) {
        // One lambda dispatches on the tapped row's id, so the same method serves all three rows;
        // any other id only records the click.
        v.setOnClickListener(v1 -> {
            switch (v1.getId()) {
                case R.id.verifyParentPhone: // 手机号认证
                    // The second argument picks the page LoginManger opens: 1 here for phone, 3
                    // below for video.
                    LoginManger.startActivity(ac, 1, false, false, "VerifyCentrePage");
                    break;
                case R.id.verifyParentName: // 实名认证

                    // The woman flow is used only when getMSex() is 0 and verify type is 1; every
                    // other combination opens the man flow.
                    if (CacheData.INSTANCE.getMSex() == 0 && CacheData.INSTANCE.getVerifyType() == 1) {// 女生真人认证
                        AppUtil.goToRealNameVerifyWoman(ac, "VerifyCentrePage", "认证中心");

                    } else {
                        AppUtil.goToRealNameVerifyMan(ac, "", "认证中心", false, "VerifyCentrePage");
                    }
                    break;
                case R.id.verifyParentVideo:
                    // This is the same verify-type check as in initView, so the page opened
                    // matches the row's title.
                    if (CacheData.INSTANCE.getVerifyType() == 1) {
                        AppUtil.startRealPersonPage();
                    } else { // 视频认证
                        LoginManger.startActivity(ac, 3, false, false, "VerifyCentrePage");
                    }
                    break;
            }
            // Tracking runs after the switch, so every tap is recorded, including ids that open
            // nothing.
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
    }

    @Override
    public void backOut(Activity ac) {
        // Flags are set only for users who are not logged in: Constants.fromMyVerify and a cached
        // "outLoginPage" of true.
        if (!CacheData.INSTANCE.isLogin()) {
            Constants.fromMyVerify = true;
            Cache.getInstance().save("outLoginPage", true);
        }
        // Any exception from finish is printed instead of thrown, so the flags above remain saved.
        try {
            ac.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text hides the reward label; any other text shows it as given.
     */
    private void setRewardView(View v, String content) {
        TextView verifyCentreReward = v.findViewById(R.id.verifyCentreReward);
        if (!TextUtils.isEmpty(content)) {
            verifyCentreReward.setVisibility(View.VISIBLE);
            verifyCentreReward.setText(content);
        } else {
            verifyCentreReward.setVisibility(View.GONE);
        }
    }
}
