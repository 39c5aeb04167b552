package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.TvResInfoItem;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.data.ScreenBannerData;

/**
 * Plays the screen banner items one after another in the page's screenScroll strip: each stays
 * for its ttl seconds, is then marked shown, and the next unshown one follows.
 */
public class ScreenScrollManager {
    // a refresh starts a new run; the pending step of an older run then stops
    private static int run;

    public static void show(Activity act, HorizontalScrollView view, boolean refresh) {
        if (AppUtils.isPageFinish(act)) return;
        List list = ScreenBannerData.getChatData();
        if (list == null || list.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        TvResInfoItem item = (TvResInfoItem) list.get(0);
        if (refresh) run++;
        int current = run;
        TextView text = new TextView(act);
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{item.getS1(), item.getS2(), item.getS3(), item.getS4(), item.getS5()}) {
            if (!TextUtils.isEmpty(s)) sb.append(s).append(' ');
        }
        text.setText(sb.toString().trim());
        view.removeAllViews();
        view.addView(text);
        view.setVisibility(View.VISIBLE);
        ScreenBannerData.scrollIng();
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            if (current != run) return;
            ScreenBannerData.setShowPosition(0);
            show(act, view, false);
        }, Math.max(1, item.getTtl()) * 1000L);
    }
}
