package com.callenia.baselibrary.view;

/** Something that shows a red-dot count for a source. */
public interface RedPointView {
    void updateRedPointView(int count, int from);
}
