/*
 * Loads the cached splash image URL into the splash background view; when no URL is cached it
 * returns early, so the view keeps whatever image its layout already gives it.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.zysj.tcyda.R;

/**
 * desc: 广告信息界面管理类
 */
public class AdvertisePageManager {

    /**
     * 加载开屏背景图
     */
    public void loadBgIv(Activity activity) {
        String splashUrl = CacheData3.INSTANCE.getSplashUrl();
        if (TextUtils.isEmpty(splashUrl)) {
            return;
        }
        GlideUtilNew.loadNoBg((ImageView) activity.findViewById(R.id.splash_img_bg), splashUrl);
    }

}
