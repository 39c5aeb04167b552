package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zysj.tcyda.R
import zyxd.fish.live.page.ChatTabFraManager

/** The messages tab; its switches and counters are run by ChatTabFragmentDelegate. */
class ChatTabFragment : Fragment() {
    /** The tab's pages (conversations, call records). */
    var fragmentList: MutableList<Fragment>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ChatTabFraManager.cache(this)
        ChatTabFragmentDelegate(this, view)
    }
}
