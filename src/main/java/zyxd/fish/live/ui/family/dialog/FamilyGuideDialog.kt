/*
 * A dialog fragment whose content is an empty FrameLayout; newInstance gives it its page info and
 * source.
 */
package zyxd.fish.live.ui.family.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.callenia.baselibrary.bean.FamilyImPageInfoData
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils

/**
 * The family chat's first-visit guide. Once closed it is marked as seen and not offered again.
 */
class FamilyGuideDialog : DialogFragment() {

    private var pageInfo: FamilyImPageInfoData? = null
    private var source = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Written on every dismissal, however the dialog is closed, so any close counts as seen.
        MMKVCommonUtils.putBoolean(MMKVCommonKey.IS_SHOW_FAMILY_GUIDE, true)
    }

    companion object {
        /**
         * Sets the two fields directly on the new fragment; nothing goes into its arguments.
         */
        fun newInstance(pageInfo: FamilyImPageInfoData?, source: String) = FamilyGuideDialog().apply {
            this.pageInfo = pageInfo
            this.source = source
        }
    }
}
