package zyxd.fish.live.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.utils.ZyBaseAgent;

/**
 * Plain base of the app's entry pages (start and login screens): it keeps the current page
 * known to the base library; the pages register for events themselves.
 */
public class MyBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZyBaseAgent.cacheActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(this);
    }
}
