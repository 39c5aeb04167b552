package com.callenia.baselibrary.widget

/** What the chat face panel reports to the chat page. */
interface IChatHandle {
    fun onFaceClick(face: String)

    fun onFaceDelete()

    fun onFaceSearchClick()
}
