/*
 * Function object that creates a new VideoPlayManager on every invocation.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.manager.VideoPlayManager

internal object VideoPlayManagerProvider : () -> VideoPlayManager { override fun invoke() = VideoPlayManager() }
