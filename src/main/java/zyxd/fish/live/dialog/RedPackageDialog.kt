package zyxd.fish.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.callenia.baselibrary.bean.CashRedPackageRepo
import zyxd.fish.live.callback.CallbackInt

/**
 * The new user's cash red packet. Closing it answers 0, which lets the home page go on with its
 * next step.
 */
class RedPackageDialog : DialogFragment() {

    private var info: CashRedPackageRepo? = null
    private var back: CallbackInt? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        back?.onCallback(0)
    }

    companion object {
        fun newInstance(info: CashRedPackageRepo, back: CallbackInt) = RedPackageDialog().apply {
            this.info = info
            this.back = back
        }
    }
}
