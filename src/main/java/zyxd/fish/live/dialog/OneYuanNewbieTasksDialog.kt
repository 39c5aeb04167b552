/*
 * Hosts the newcomer one-yuan tasks as a DialogFragment whose view is an empty FrameLayout. The
 * caller's callback runs each time that view is destroyed.
 */
package zyxd.fish.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * The newcomer one-yuan tasks; back runs when the dialog closes.
 */
class OneYuanNewbieTasksDialog : DialogFragment() {

    private var back: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDestroyView() {
        super.onDestroyView()
        back?.invoke()
    }

    companion object {
        /**
         * back lives only in a field, not in the fragment arguments, so an instance rebuilt by the
         * system has none.
         */
        fun newInstance(back: () -> Unit) = OneYuanNewbieTasksDialog().apply { this.back = back }
    }
}
