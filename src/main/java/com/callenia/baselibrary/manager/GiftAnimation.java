/*
 * Holds static gift-animation state: a shared list, a showing flag, a stop flag and a play helper.
 * onDestroy marks it stopped, clears the list and quits the helper if one exists.
 */
package com.callenia.baselibrary.manager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 礼物动画
 * <p>
 */
public abstract class GiftAnimation {
    public static final CopyOnWriteArrayList giftList = new CopyOnWriteArrayList();

    public static boolean isShowIng = false;
    private static boolean isStop = false;
    private static GiftPlayHelper playHelper;


    public static void onDestroy() {
        isStop = true;
        isShowIng = false;
        giftList.clear();
        if (playHelper != null) {
            playHelper.quit();
        }

    }


}
