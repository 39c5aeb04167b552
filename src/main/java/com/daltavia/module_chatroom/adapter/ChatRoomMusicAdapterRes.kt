/*
 * Reads the music list's light and dark colors from resources, and a 6 dp cover corner radius
 * converted to pixels as a Float.
 */
package com.daltavia.module_chatroom.adapter

import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_chatroom.R

internal fun chatRoomMusicAdapterLightColorInit() = ArmsUtils.getColor(R.color.chatroom_music_light_color)

internal fun chatRoomMusicAdapterDarkColorInit() = ArmsUtils.getColor(R.color.chatroom_music_dark_color)

internal fun chatRoomMusicAdapterCoverRadiusInit() = ArmsUtils.dp2px(6f).toFloat()
