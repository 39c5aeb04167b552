/*
 * Shows the youth-mode intro screen. Its button starts key setup by opening YoungModelSetKeyPage,
 * and this page is left open beneath it.
 */
package zyxd.fish.live.page;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;

public class YoungModelPage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_model_page_layout);
        AppUtil.initBackView(this, "青少年模式开启", 0, false, null);
        findViewById(R.id.youngModelButton).setOnClickListener(v -> {
            // 设置密码
            Intent intent = new Intent(YoungModelPage.this, YoungModelSetKeyPage.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
