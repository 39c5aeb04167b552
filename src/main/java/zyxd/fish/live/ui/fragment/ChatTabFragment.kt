package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.daltavia.module_message.fragment.MessageFragment
import com.daltavia.pins_mine.fragment.HoneyFragment
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.MyPagerAdapter2
import zyxd.fish.live.page.ChatTabFraHelper
import zyxd.fish.live.page.ChatTabFraManager

/**
 * The messages tab: the conversations (MessageFragment, which shares HomeMessageViewModel with this fragment), the
 * intimate relations (HoneyFragment) and the call records, switched by the titles that ChatTabFraHelper runs; its
 * switches and counters are run by ChatTabFragmentDelegate.
 */
class ChatTabFragment : Fragment() {
    /** The tab's pages (conversations, intimate relations, call records). */
    var fragmentList: MutableList<Fragment>? = null
    private val helper = ChatTabFraHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ChatTabFraManager.cache(this)
        val delegate = ChatTabFragmentDelegate(this, view)
        val pages = mutableListOf<Fragment>(MessageFragment.newInstance(), HoneyFragment.newInstance("首页亲密Tab"), CallRecordFra())
        fragmentList = pages
        val pager = view.findViewById<ViewPager>(R.id.chatTabViewPager)
        // HoneyFragment builds its tabs when told it is visible
        pager.adapter = MyPagerAdapter2(childFragmentManager, pages, emptyList(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        helper.chatTabMenuChange(delegate.conversationViewModel, view, pager)
        helper.initGoddessSubsidy(view)
        // the conversations' menu (sort, read all, batch clear), shown on the first page
        view.findViewById<View>(R.id.conversationManagerIcon).setOnClickListener {
            (pages[0] as MessageFragment).showMenuDialog()
        }
    }

    override fun onDestroyView() {
        helper.release()
        super.onDestroyView()
    }
}
