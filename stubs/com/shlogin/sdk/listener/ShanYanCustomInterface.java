// Stand-in for the Shanyan one-key login SDK's custom-view click listener (com.shlogin.sdk.listener).
package com.shlogin.sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
