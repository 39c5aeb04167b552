/*
 * Shows a full-screen preview of the current user's entrance banner. A background image and an
 * optional SVGA animation come from the "bgUrl" and "animaUrl" intent extras. The avatar, VIP
 * badge, name and wealth level come from the cached user info. The banner fades in while sliding
 * from the right edge, and pressing back does not close the page.
 */
package zyxd.fish.live.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SvgaPlayUtil2;
import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.pins_common.utils.ImageLoaderUtils;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;

public class MyDressShowPreviewPage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dress_show_pre_layout);
        // Runs before any extra is read; if no user info is cached it returns at once and the user
        // fields stay as the layout defines them.
        loadUserInfo();
        Intent intent = getIntent();
        String bgUrl = intent.getStringExtra("bgUrl");
        GlideUtilNew.loadNoBg((ImageView) findViewById(R.id.dressShowZuoJiaBgIv), bgUrl);

        View iv = findViewById(R.id.live_join_anim_lin);
        // Passing true makes both child animations share one interpolator, so the fade and the
        // slide advance in step.
        AnimationSet set = new AnimationSet(true);
        // 设置渐变透明度动画效果
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        set.addAnimation(alphaAnimation);
        // The slide starts one screen width to the right and ends at the layout position, e.g. on
        // a 1080 px wide screen it moves from +1080 px to 0 over the same 2000 ms as the fade.
        int screenWidth = com.callenia.baselibrary.utils.AppUtils.getWidthPx(KBaseAgent.Companion.getContext().getApplicationContext());
        Animation toleftAnimation = new TranslateAnimation(screenWidth, 0, 0, 0);
        toleftAnimation.setDuration(2000);
        set.addAnimation(toleftAnimation);
        iv.startAnimation(set);

        String animaUrl = intent.getStringExtra("animaUrl");
        SVGAImageView dressShowZuoJiaPreView = (SVGAImageView) findViewById(R.id.dressShowZuoJiaPreView);
        // The SVGA player is only started for a non-null, non-empty URL; otherwise the view keeps
        // its layout state.
        if (!TextUtils.isEmpty(animaUrl)) {
            new SvgaPlayUtil2().playUrl(dressShowZuoJiaPreView, animaUrl, true);
        }

    }

    private void loadUserInfo() {
        UserInfo bean = AppUtil.getCacheMineUserInfo();
        if (bean == null) {
            return;
        }
        ImageView dressShowUserIconIv = (ImageView) findViewById(R.id.dressShowUserIconIv);
        // The avatar URL comes from AppUtils, not from the cached bean, so the bean is only used
        // here to decide whether anything is shown.
        GlideUtilNew.loadCircleIcon(dressShowUserIconIv, AppUtils.getUserIcon());

        ImageView dressShowUserVipIv = (ImageView) findViewById(R.id.dressShowUserVipIv);
        long timeStamp = System.currentTimeMillis();
        // Both expiry stamps are compared with the current time in milliseconds; SVIP is tested
        // first, so a user with both unexpired gets the SVIP icon.
        if (bean.getSVipTimestamp() > timeStamp) {
            dressShowUserVipIv.setVisibility(View.VISIBLE);
            dressShowUserVipIv.setBackgroundResource(R.mipmap.svip_small_icon);
        } else if (bean.getVipTimestamp() > timeStamp) {
            dressShowUserVipIv.setVisibility(View.VISIBLE);
            dressShowUserVipIv.setBackgroundResource(R.mipmap.vip_small_icon);
        } else {
            dressShowUserVipIv.setVisibility(View.GONE);
        }

        TextView dressShowUserNameTv = (TextView) findViewById(R.id.live_join_name);
        dressShowUserNameTv.setText(bean.getA());

        FrameLayout liveRichFl = (FrameLayout) findViewById(R.id.liveRichFl);
        TextView richLevel = (TextView) liveRichFl.findViewById(R.id.tvLevelNum);
        richLevel.setText(String.valueOf(bean.getV()));
        // The level text is set for any value, but the level icon is only loaded for levels of 0
        // and above.
        if (bean.getV() >= 0) {
            ImageView bg = liveRichFl.findViewById(R.id.ivLevelIcon);
            String icon = ChatResourceLoader.getChatRoomWealthLevelBg(bean.getV());
            ImageLoaderUtils.INSTANCE.loadIcon(bg, icon);
        }
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super swallows the back key.
        return;
    }
}
