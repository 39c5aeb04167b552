/*
 * Runs an endless up-and-down auto-scroll of a login background image inside a ScrollView, driven
 * by a Runnable re-posted on the shared ZyBaseAgent handler every 10 ms. All state is static, so
 * one scroll runs at a time. start first calls stop, resets the position and direction, picks the
 * background and posts the task. stop removes the task and sets a flag that makes any queued run
 * return. A second later it drops the image's background if the LoginPageNew page is not in front.
 * The image is held only through a WeakReference.
 */
package zyxd.fish.live.manager;

import android.widget.ImageView;
import android.widget.ScrollView;

import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;

public abstract class LoginBgScroll {

    private static Runnable task;
    /**
     * Target scroll offset in pixels, moved by 2 on each tick.
     */
    private static int count;
    /**
     * True while scrolling toward the bottom.
     */
    private static boolean isUp = true;
    /**
     * Checked at the top of each tick, so a run already queued when stop() is called does nothing.
     */
    private static boolean stop;

    private static WeakReference<ImageView> ivRef;

    public static void start(ScrollView scrollView, ImageView imageView){
        // Cancels any earlier task and clears the previous image's background before the static
        // state is reused.
        stop();
        count = 0;
        isUp = true;
        stop = false;
        if(ivRef != null){
            ImageView iv = ivRef.get();
            if(iv != null){
                iv.setBackground(null);
            }
            ivRef.clear();
            ivRef = null;
        }
        imageView.setBackground(null);
        FishInitManager m = new FishInitManager();
        // A check result of 1 uses login_bg3. A result of 0 or any other value falls through to
        // the UI-type choice, where UI10 loads its image by name.
        switch (m.showLoginBgCheck()){
            default:
            case 0:
                // 登录页面背景是否使用判断
                switch (InitConfig.UI_TYPE){
                    case UI10:
                        imageView.setBackgroundResource(AppUtils.getImageId("login_bg10"));
                        break;
                    default:
                        imageView.setBackgroundResource(R.mipmap.login_bg2);
                        break;
                }
                break;
            case 1:
                imageView.setBackgroundResource(R.mipmap.login_bg3);
                break;
        }
        // This runs after the check above, so UI11 and UI12 end with login_bg3 whatever the check
        // returned.
        switch (InitConfig.UI_TYPE){
            case UI11:
            case UI12:
                imageView.setBackgroundResource(R.mipmap.login_bg3);
                break;
        }
        // Consumes every touch, so the user cannot scroll the view by hand while the task drives
        // it.
        scrollView.setOnTouchListener((v, event) -> true);
        ivRef = new WeakReference<>(imageView);
        task = new Runnable() {
            @Override
            public void run() {
                if(stop) {
                    return;
                }
                if(isUp){
                    count += 2;
                }else {
                    count -= 2;
                }
                // This detects the bottom. While the view follows freely, getScrollY() is count -
                // 2 here, so count equals maxY. Once scrollTo is clamped, say at 500, count
                // reaches 502 (not > 502, so it keeps going up), then 504 > 502 turns it down.
                // Going down, count passes from 0 to -2 and turns up again, and scrollTo clamps
                // that to 0.
                int maxY = scrollView.getScrollY() + 2;
                if(isUp){
                    if(count > maxY){
                        isUp = false;
                    }
                }else {
                    if(count < 0){
                        isUp = true;
                    }
                }
                scrollView.scrollTo(0, count);
                ZyBaseAgent.HANDLER.postDelayed(this, 10);
            }
        };
        ZyBaseAgent.HANDLER.post(task);
    }

    /**
     * start also calls this, so every fresh start posts the delayed clear below too. That clear
     * reads ivRef when it runs, one second later.
     */
    public static void stop(){
        if(task != null){
            ZyBaseAgent.HANDLER.removeCallbacks(task);
            task = null;
        }
        count = 0;
        isUp = true;
        stop = true;
        try {
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                // Keeps the background while the login page is still in front.
                if(!PageManager.isPageOnFront("LoginPageNew")) {
                    if (ivRef != null) {
                        ImageView iv = ivRef.get();
                        if (iv != null) {
                            iv.setBackground(null);
                        }
                        ivRef.clear();
                        ivRef = null;
                    }
                }
            }, 1_000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
