package com.callenia.baselibrary.bean

/**
 * The donation ranks of a live room, kept by the rank page for its tabs; nothing reads a field.
 */
class getLiveRoomDonationRankData
