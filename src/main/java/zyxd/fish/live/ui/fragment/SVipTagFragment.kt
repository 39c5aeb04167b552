package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.event.EventVipItem
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.adapter.VipCenterPrivilegeAdapter
import zyxd.fish.live.manager.VipCenterManager

/**
 * SVIP tab of the VIP centre (type 1): the privileges an SVIP membership gives (AppUtil.tagListSVip). The page's
 * own price list and button buy it.
 */
class SVipTagFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_tag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getInt("type") ?: 1
        view.findViewById<RecyclerView>(R.id.vip_tag_rv).adapter =
            VipCenterPrivilegeAdapter(VipTagFragment.privileges(view.context, type == 1), type)
    }

    /** The tab at position is shown: the page's tip line tells what SVIP gives. */
    fun sVipTagGetDate(position: Int) {
        EventBus.getDefault().post(EventVipItem(EventVipItem.Data(VipCenterManager().getVipNumDes(false))))
    }

    companion object {
        /** Retention dialog texts of this tab, read by the VIP page when the user leaves; no request of the app fills them. */
        var title: String? = null
        var content: String? = null
        var cancelbtn: String? = null
        var surebtn: String? = null

        @JvmStatic
        fun getInstance(type: Int, source: String) = SVipTagFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("source", source)
            }
        }
    }
}
