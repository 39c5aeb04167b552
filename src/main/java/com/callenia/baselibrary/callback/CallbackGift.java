package com.callenia.baselibrary.callback;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.Gold;

/** A gift was sent: the sender's gold after it (null when unknown), the gift, and a price text. */
public interface CallbackGift {
    void onBack(Gold gold, Gift gift, String price);
}
