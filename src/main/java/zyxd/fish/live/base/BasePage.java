/*
 * Pages join the default EventBus in onCreate unless useEventBus returns false, and leave it in
 * onDestroy; network events reach the boxed onNetChange, the one subclasses override.
 */
package zyxd.fish.live.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.event.NetworkChangeEvent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's plain pages: it keeps the current page known to the base library and
 * passes network changes on through the event bus.
 */
public class BasePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZyBaseAgent.cacheActivity(this);
        // EventBus throws on a second register of the same page, hence the check.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded again on resume so the base library tracks the page in front.
        ZyBaseAgent.cacheActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Keeps the page's content below the status bar. */
    public void setMarginTopBar() {
        View content = findViewById(android.R.id.content);
        // Pads the content frame, shifting the whole layout down by the status bar height; its
        // left, right and bottom padding become 0.
        content.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
    }

    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        onNetChange(event.isConnected());
    }

    public void onNetChange(@androidx.annotation.Nullable Boolean isAvailable) {
    }

    public void onNetChange(boolean isAvailable) {
        // Boxes the value and forwards it, so both overloads end in the same override.
        onNetChange((Boolean) isAvailable);
    }
}
