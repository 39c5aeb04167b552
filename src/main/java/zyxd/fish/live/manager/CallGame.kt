package zyxd.fish.live.manager

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import zyxd.fish.live.adapter.MsgAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.utils.ImUtils

/**
 * The game panel of a video call: each child of the panel picks one game (type = its position + 1),
 * sent to the peer as a gameGifType message; a pick from either side becomes a line of the message list.
 */
object CallGame {
    const val MSG_TYPE_GAME = 6
    /** The peer's app version; the panel shows only to a peer that reported one. */
    private var friendAppVer: String? = null

    fun setFriendAppVer(ver: String?) {
        friendAppVer = ver
    }

    fun init(parent: LinearLayout, adapter: MsgAdapter?, data: MutableList<MessageBean>, list: RecyclerView, otherId: Long) {
        parent.visibility = if (friendAppVer.isNullOrEmpty()) View.GONE else View.VISIBLE
        for (i in 0 until parent.childCount) {
            val type = i + 1
            parent.getChildAt(i).setOnClickListener {
                val msg = JSONObject().put("gameGifType", type).put("gameType", type)
                ImUtils.sendC2CMsg2(msg.toString(), otherId.toString())
                addGameMsg(adapter, data, list, CacheData.mUserId.toString(), CacheData.mNick, type)
            }
        }
    }

    fun receivedGameMsg(adapter: MsgAdapter?, data: MutableList<MessageBean>, list: RecyclerView, type: Int, otherId: Long) {
        addGameMsg(adapter, data, list, otherId.toString(), "", type)
    }

    private fun addGameMsg(adapter: MsgAdapter?, data: MutableList<MessageBean>, list: RecyclerView, userId: String, nick: String, type: Int) {
        data.add(MessageBean(userId, nick, type.toString(), msgtype = MSG_TYPE_GAME, time = System.currentTimeMillis()))
        adapter?.notifyDataSetChanged()
        list.scrollToPosition(data.size - 1)
    }
}
