/*
 * Shows the verification centre page and delegates its content, data loading and exit to a
 * VerifyCentrePageManager created in onCreate. The header gets a white background and a title only
 * for the UI11 layout type and stays transparent and untitled otherwise. onResume reloads the
 * verification info each time the page comes back to the front. Both the header back button and
 * the system back key call backOut.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.em.AppUiType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.InitConfig;

// 认证中心页面
public class VerifyCentrePage extends BasePage {

    private VerifyCentrePageManager pageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_centre_layout);
        pageManager = new VerifyCentrePageManager();
        View topContainer = findViewById(R.id.topViewContainer);
        TextView title = findViewById(R.id.topViewTitle);
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            topContainer.setBackgroundColor(Color.WHITE);
            title.setText("我要认证");
        } else {
            topContainer.setBackgroundColor(Color.TRANSPARENT);
            title.setText("");
        }
        findViewById(R.id.topViewBack).setOnClickListener(v -> {
            if (pageManager != null) pageManager.backOut(VerifyCentrePage.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (pageManager != null) pageManager.initView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageManager != null) {
            // The type is read on every resume, so a change made on another page picks the
            // matching loader when the user returns: 1 uses the new loader, any other value the
            // old one.
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                pageManager.loadVerifyInfoNew(this);
            } else {
                pageManager.loadVerifyInfoOld(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pageManager != null) pageManager.backOut(this);
    }

}
