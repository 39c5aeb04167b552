package com.callenia.baselibrary.bean

/**
 * One gift of a user's gift wall; the page hands the list to its adapter and reads no field.
 */
class GiftWallInfoBean
