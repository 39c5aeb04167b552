/*
 * Declares as instance methods the cached-config lookups that AppInit offers as static ones:
 * invite code, birthday bounds, agreement links, default icons, feature flags and the raw result.
 */
package zyxd.fish.live.utils;

import com.callenia.baselibrary.bean.AppInitResult;

public interface AppInitImpl {
    boolean isNeedInviteCode();//是否需要邀请码
    String birthdayEarly();
    String birthdayLate();
    String birthdayDefault();
    String userAgreement();
    String privateAgreement();
    String defaultIconBoy();
    String defaultIconGirl();
    String getDefaultIcon();
    AppInitResult getInitInfo();
    boolean isOpenLive();
    boolean huaWeiByReYunTrack();
    int checkCodeLength();
    boolean isCheckServer();
}
