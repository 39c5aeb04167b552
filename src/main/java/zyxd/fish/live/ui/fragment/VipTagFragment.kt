package zyxd.fish.live.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.VipTag
import com.callenia.baselibrary.bean.vipBuyInfoInfo1
import com.callenia.baselibrary.event.EventVipItem
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.adapter.VipCenterPrivilegeAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.VipCenterManager
import zyxd.fish.live.utils.AppUtil

/**
 * VIP tab of the VIP centre (type 0): the privileges a VIP membership gives (AppUtil.tagListVip), those only SVIP
 * gives in their plain look (AppUtil.tagListNormal). The page's own price list and button buy it.
 */
class VipTagFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_tag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getInt("type") ?: 0
        view.findViewById<RecyclerView>(R.id.vip_tag_rv).adapter =
            VipCenterPrivilegeAdapter(privileges(view.context, type == 1), type)
    }

    /** The tab at position is shown: the page's tip line tells what VIP gives. */
    fun vipTagGetDate(position: Int) {
        EventBus.getDefault().post(EventVipItem(EventVipItem.Data(VipCenterManager().getVipNumDes(true))))
    }

    companion object {
        /** Retention dialog texts of this tab, read by the VIP page when the user leaves; no request of the app fills them. */
        var title: String? = null
        var content: String? = null
        var cancelbtn: String? = null
        var surebtn: String? = null

        @JvmStatic
        fun getInstance(type: Int, source: String) = VipTagFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("source", source)
            }
        }

        /**
         * The privileges of a tier: the contact exchange a user of my sex gets (women with men, men with the
         * good women), the daily sign-in bonus of the tier (SVIP twice), and for VIP the SVIP-only ones plain.
         */
        internal fun privileges(context: Context, svip: Boolean): MutableList<vipBuyInfoInfo1> {
            val tags = if (svip) AppUtil.tagListSVip else AppUtil.tagListVip
            val other = if (CacheData.mSex == 0) tags[4] else tags[3]
            val sign = if (svip) tags[9] else tags[10]
            return tags.filter { it !== other && it !== sign }.map { tag ->
                val shown = if (svip) tag else AppUtil.tagListNormal.firstOrNull { it.a == tag.a } ?: tag
                icon(context, shown)
            }.toMutableList()
        }

        private fun icon(context: Context, tag: VipTag) =
            vipBuyInfoInfo1("android.resource://${context.packageName}/${tag.c}", tag.a, tag.b)
    }
}
