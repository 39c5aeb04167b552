package com.callenia.baselibrary.callback;

import java.util.List;

/** Receives the local paths of the picked media and the picker's own result items. */
public interface CallbackListStringMedia {
    void onCallback(List pathList, List mediaList);
}
