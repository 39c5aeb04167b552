/*
 * Callbacks of the settings page: the loaded SettingInfo, and the raw HttpResult of changing the
 * greeting switch.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.SettingInfo;

/**
 * The user's settings and greeting switch.
 */
public interface SetContract {

    interface View extends IView {
        void getSettingInfoSuccess(SettingInfo settingInfo);

        void getupdateSayHelloSuccess(HttpResult<Object> settingInfo);
    }
}
