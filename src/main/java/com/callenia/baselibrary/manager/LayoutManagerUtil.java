/*
 * Builds RecyclerView layout managers for a context: a grid with spanCount columns, or a vertical
 * or a horizontal list, none of them laid out in reverse.
 */
package com.callenia.baselibrary.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class LayoutManagerUtil {

    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        // GridLayoutManager rejects a spanCount below 1 with an IllegalArgumentException.
        return new GridLayoutManager(context, spanCount);
    }

    public static LinearLayoutManager getVerticalLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static LinearLayoutManager getHorizontalLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
