/*
 * Shows a one-button popup above a pressed view by inflating layout_gif_face_collect into the
 * activity's root view. Both functions run the same steps. They find the root, read the pressed
 * view's window position and inflate the popup. A tap on the label then reports 1 through
 * CallbackInt and removes the popup, and the label's margins are offset before the popup is
 * attached. Any exception during these steps is printed, and no popup appears.
 */
package com.callenia.baselibrary.widget

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.yes

fun onGifLongClick(
    activity: Activity,
    facePath: String?,
    view: View,
    isCollect: Boolean, call: CallbackInt
) {
    // A null path shows no popup and never calls back.
    if (facePath == null) return
    try {
        // A null root leaves the popup unattached, so it never appears and the callback cannot
        // fire.
        val rootView = ViewUtils.getRootView(activity)
        val targetLocationInWindow = IntArray(2)
        view.getLocationInWindow(targetLocationInWindow)
        val addView = activity.layoutInflater.inflate(R.layout.layout_gif_face_collect, null)
        val mAddGifFaceTv = addView.findViewById<TextView>(R.id.addGifFaceTv)
        // Only a collected face changes the label; otherwise the layout's own text stays.
        isCollect.yes {
            mAddGifFaceTv.text = "移除表情"
        }.otherWise {

        }
        mAddGifFaceTv.setOnClickListener {
            call.onBack(1)
            rootView?.removeView(addView)
        }
        val layoutParams = mAddGifFaceTv.layoutParams
        val params: FrameLayout.LayoutParams? =
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams
            } else {
                null
            }
        // Margins apply only when the label's layout params are FrameLayout params. The label is
        // raised 38.dp2px() above the pressed view: a view at window y 500 with 38.dp2px()
        // returning 114 gives topMargin 386.
        params?.topMargin = targetLocationInWindow[1] - 38.dp2px()
        params?.leftMargin = targetLocationInWindow[0]
        // Any touch outside the popup dismisses it
        addView.setOnTouchListener { v, _ ->
            v.performClick()
            rootView?.removeView(addView)
            true
        }
        rootView?.addView(addView)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun onMsgLongClick(
    activity: Activity,
    view: View,
    call: CallbackInt
) {
    try {
        val rootView = ViewUtils.getRootView(activity)
        val targetLocationInWindow = IntArray(2)
        view.getLocationInWindow(targetLocationInWindow)
        val addView = activity.layoutInflater.inflate(R.layout.layout_gif_face_collect, null)
        val mAddGifFaceTv = addView.findViewById<TextView>(R.id.addGifFaceTv)
        // Same flow as onGifLongClick, but with a fixed label and no null check on a path.
        mAddGifFaceTv.text = "撤回"
        mAddGifFaceTv.setOnClickListener {
            call.onBack(1)
            rootView?.removeView(addView)
        }
        val layoutParams = mAddGifFaceTv.layoutParams
        val params: FrameLayout.LayoutParams? =
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams
            } else {
                null
            }
        params?.topMargin = targetLocationInWindow[1] - 38.dp2px()
        params?.leftMargin = targetLocationInWindow[0]
        // Any touch outside the popup dismisses it
        addView.setOnTouchListener { v, _ ->
            v.performClick()
            rootView?.removeView(addView)
            true
        }
        rootView?.addView(addView)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
