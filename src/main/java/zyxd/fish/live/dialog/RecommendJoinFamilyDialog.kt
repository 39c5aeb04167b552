/*
 * Shows a family recommendation as a DialogFragment that holds the family info, with an empty
 * FrameLayout as its view. The optional callback runs each time that view is destroyed.
 */
package zyxd.fish.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.callenia.baselibrary.bean.RecommendJoinFamilyInfo

/**
 * Recommends a family to join on the family plaza; back runs when the dialog closes.
 */
class RecommendJoinFamilyDialog : DialogFragment() {

    private var familyInfo: RecommendJoinFamilyInfo? = null
    private var back: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDestroyView() {
        super.onDestroyView()
        back?.invoke()
    }

    companion object {
        /**
         * Both values are set on fields only, so a fragment the system recreates loses them. A
         * null back means nothing runs on close.
         */
        fun newInstance(familyInfo: RecommendJoinFamilyInfo, back: (() -> Unit)?) = RecommendJoinFamilyDialog().apply {
            this.familyInfo = familyInfo
            this.back = back
        }
    }
}
