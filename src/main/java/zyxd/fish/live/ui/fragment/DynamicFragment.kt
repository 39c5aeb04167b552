package zyxd.fish.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltavia.pins_common.utils.FragTag
import com.zysj.tcyda.R
import zyxd.fish.live.manager.DynamicFraManager
import zyxd.fish.live.ui.activity.DynamicNotifyActivity
import zyxd.fish.live.utils.MFGT

/**
 * Dynamics tab page of the home screen: a top bar (notices, post), the love-story and topic header and the TV wall
 * that DynamicFraManager fills, and the square, asked to check its data when shown.
 */
class DynamicFragment : Fragment() {
    var farTag: FragTag? = null
    private val square = DynamicTabSquareFra()
    private val manager = DynamicFraManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dynamic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction().replace(R.id.dynamicFraContainer, square).commit()
        view.findViewById<View>(R.id.dynamicPublishBtn).setOnClickListener { MFGT.gotoSendDynamicActivityCheck(activity) }
        view.findViewById<View>(R.id.dynamicNotifyBtn).setOnClickListener {
            startActivity(Intent(requireContext(), DynamicNotifyActivity::class.java))
        }
        manager.loadBannerScreen(view)
    }

    override fun onResume() {
        super.onResume()
        square.checkDataResult()
        manager.loadLoveStoryAndTopic(activity)
    }
}
