/*
 * Builds its screen in onCreate by having a MyDressShowManager wire the back button and three tab
 * click handlers before loading the content, with this activity passed to each call.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;

import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.page.MyDressShowManager;

public class MyDressShowPage extends BasePage {
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.dress_show_layout);
        MyDressShowManager dressShowManager = new MyDressShowManager();
        dressShowManager.clickBack(this);
        dressShowManager.clickIconTab(this);
        dressShowManager.clickMessageTab(this);
        dressShowManager.clickZuoJiaTab(this);

        dressShowManager.loadContent(this);
    }
}
