/*
 * Shows a lock screen while youth mode is on. The toolbar's back arrow is hidden and the system
 * back key is swallowed, so the button that opens YoungModeInputKeyPage is the way onward from
 * here.
 */
package zyxd.fish.live.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;

public class YoungModeClosePage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_model_close_page_layout);
        AppUtil.initBackView(this, "青少年模式", 0, false, null);
        // Hides the back arrow that initBackView has just set up, so the toolbar gives no route
        // off the page.
        findViewById(R.id.topViewBackImg).setVisibility(View.GONE);
        findViewById(R.id.youngModelButton).setOnClickListener(v -> {
            Intent intent = new Intent(this, YoungModeInputKeyPage.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the back key before the base class sees it, so pressing back
        // neither finishes nor leaves this page. Every other key is passed on unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
