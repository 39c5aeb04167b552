package com.callenia.baselibrary.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/** Base of the library's pages: a page that asks for the event bus (before onCreate) is registered while it lives. */
public class BasePage2 extends AppCompatActivity {
    private boolean eventBus;

    protected void useEventBus() {
        eventBus = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (eventBus && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus) EventBus.getDefault().unregister(this);
    }
}
