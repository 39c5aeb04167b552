/*
 * Listener handed a family gift send result, the gift item and a message text.
 */
package com.callenia.baselibrary.callback;

import com.callenia.baselibrary.bean.FamilyGiftItem;
import com.callenia.baselibrary.bean.GiveFamilyGiftRepo;

public interface CallbackFamilyGift {
    void onBack(GiveFamilyGiftRepo give, FamilyGiftItem item, String msg);
}
