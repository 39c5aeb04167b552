package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.callenia.baselibrary.event.Beauty
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.ConfigValue
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.utils.WeakHandler

class LiveRoomFragment :
    BaseFragment(),
    WeakHandler.IHandler {

    private var userType: Int = Constant.calledUser

    companion object {
        /**
         * Companion state is shared by every instance in the process, so it outlives any single
         * fragment.
         */
        var isShowCallView = false // 是否显示通话布局

        var isSwitchFloat = false  // 是否从通话布局切换悬浮窗

        /**
         * Stores both values in the fragment arguments, which Android restores after recreation.
         * Code reading them back must use the same "userType" and "userId" keys.
         */
        fun getInstance(userType: Int, userId: Long): LiveRoomFragment {
            val fragment = LiveRoomFragment()
            val args = Bundle()
            args.putInt("userType", userType)
            args.putLong("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }

    // Runs the block only when logging is enabled
    fun logIfEnabled(block: () -> Unit) {
        // The block is never run when logging is off, so building the log text costs nothing then.
        if (ConfigValue.openLog()) {
            block()
        }
    }

    private fun setRichIcon(lev: Int, view: View) {
        // Negative levels skip loading, leaving the icon unchanged.
        if (lev >= 0) {
            val iv = view.findViewById<ImageView>(R.id.ivLevelIcon)
            val id = ChatResourceLoader.getChatRoomWealthLevelBg(lev)
            ImageLoaderUtils.loadRoundIcon(iv, id, defaultRes = R.mipmap.mine_grade_default_bg)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Beauty_cz(event: Beauty) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_live_fragment_tencent
    }


    fun beauty(
        type: Int,
        process: Int
    ) {
    }



    override fun lazyLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
