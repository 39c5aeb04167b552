package zyxd.fish.live.utils;

import com.callenia.baselibrary.bean.GiftItem;

/**
 * Told which gift was picked in the gift panel, at which position and how many.
 */
public interface GiftClickCallBack {
    void clickGift(int position, GiftItem giftItem, int count);
}
