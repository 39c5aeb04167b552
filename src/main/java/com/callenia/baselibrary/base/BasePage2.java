package com.callenia.baselibrary.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.utils.ZyBaseAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the library's plain pages: keeps the current page known to ZyBaseAgent and registers
 * with the event bus when the page asked for it through useEventBus before onCreate.
 */
public class BasePage2 extends AppCompatActivity {
    private boolean useEventBus;

    protected void useEventBus() {
        useEventBus = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZyBaseAgent.cacheActivity(this);
        if (useEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
