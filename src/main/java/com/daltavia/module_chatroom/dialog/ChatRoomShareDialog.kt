/*
 * A dialog whose whole content is one TextView showing the title passed to newInstance. Both
 * values travel in the arguments bundle, so they survive recreation of the fragment. A dialog
 * created without arguments shows no text.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.daltavia.pins_common.base.BaseDialogFragment

/** The room's share sheet: its title and the kind of thing shared. */
class ChatRoomShareDialog : BaseDialogFragment() {
    override fun onCreateContentView(): Any = TextView(requireContext())

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (view as TextView).text = arguments?.getString("title")
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    companion object {
        fun newInstance(title: String, shareType: String) = ChatRoomShareDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("share_type", shareType)
            }
        }
    }
}
