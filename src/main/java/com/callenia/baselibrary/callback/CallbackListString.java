package com.callenia.baselibrary.callback;

import java.util.List;

/** Receives the local paths of the picked media. */
public interface CallbackListString {
    void onCallback(List list);
}
