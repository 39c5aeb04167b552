/*
 * Activity that only inflates the splash_page_new_layout view and keeps no logic or state of its
 * own.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;

import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;

public class SplashPageNew extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_page_new_layout);
    }


}
