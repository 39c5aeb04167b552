package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.daltavia.pins_common.utils.FragTag
import com.zysj.tcyda.R

/**
 * Dynamics tab page of the home screen: shows the square and asks it to check its data when shown.
 */
class DynamicFragment : Fragment() {
    var farTag: FragTag? = null
    private val square = DynamicTabSquareFra()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.dynamicFraContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction().replace(R.id.dynamicFraContainer, square).commit()
    }

    override fun onResume() {
        super.onResume()
        square.checkDataResult()
    }
}
