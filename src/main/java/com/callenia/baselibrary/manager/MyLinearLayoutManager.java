/*
 * A LinearLayoutManager that passes orientation and the reverse flag straight to its parent and
 * changes no layout behaviour.
 */
package com.callenia.baselibrary.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
