/*
 * Loads up to 50 history messages of a one-to-one IM conversation with the account named by the
 * intent and reverses them into display order. It binds each message as a row with a time, an
 * optional title and the content. The rows list is shared: the history callback replaces it
 * wholesale, and the inner adapter reads it on every bind. Subclasses can override account and
 * pageTitle to reuse the page.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.DateTimeUtil
import com.daltavia.pins_conversation.bean.OfficialInfoBean
import com.google.gson.Gson
import com.tencent.imsdk.conversation.ConversationUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.utils.AppUtil
import java.util.Date

/**
 * A system account's messages (extra systemMsgType: the account's IM user id, e.g. "nights_service"), oldest first,
 * in the secretary page's rows; opening it marks the conversation read.
 */
open class SystemInfoActivity : BasePage() {
    /**
     * This is open so a subclass can point the page at another account. A null or empty value
     * makes onCreate stop once the empty list is set up.
     */
    protected open val account: String? get() = intent.getStringExtra("systemMsgType")
    protected open val pageTitle = "系统消息"
    private val rows = mutableListOf<V2TIMMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_info_layout)
        AppUtil.initBackView(this, pageTitle, 0, false) { finish() }
        val list = findViewById<RecyclerView>(R.id.system_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RowAdapter()
        // With no account the page keeps the empty list, and it neither loads history nor clears
        // the unread count.
        val userId = account?.takeIf { it.isNotEmpty() } ?: return
        val option = V2TIMMessageListGetOption()
        option.setGetType(1)
        // At most 50 messages are requested, and older ones are never paged in.
        option.setCount(50)
        option.setUserID(userId)
        V2TIMManager.getMessageManager().getHistoryMessageList(option, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>?) {
                rows.clear()
                // A null answer counts as empty. The returned order is reversed, so a list [m3,
                // m2, m1] becomes rows [m1, m2, m3].
                rows.addAll(t.orEmpty().reversed())
                list.adapter?.notifyDataSetChanged()
                // Brings the last row into view after the data is replaced.
                list.scrollToPosition(rows.size - 1)
            }

            // A failed load leaves the list empty and shows no message.
            override fun onError(code: Int, desc: String?) {}
        })
        // The conversation id is "c2c_" followed by the user id. This runs right after the request
        // is issued, whether or not the history load succeeds.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_$userId", 0, 0, null)
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holders carry no state of their own; each bind looks its views up by id.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
            RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.secretary_info_item, parent, false)) {}

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val msg = rows[position]
            val v = holder.itemView
            // The IM timestamp is in seconds and Date needs milliseconds, so 1000 becomes 1000000.
            v.findViewById<TextView>(R.id.systemTime).text = DateTimeUtil.getTimeFormatText(Date(msg.timestamp * 1000))
            // The same text is the content of plain messages and, for custom messages, the JSON
            // parsed below; null becomes empty.
            val text = ConversationUtil.getConversationLastContent(msg).orEmpty()
            // custom messages carry {"body":{"title","desc","content"}}, as the conversation list reads them
            val body = if (msg.customElem == null) null else
                runCatching { Gson().fromJson(text, OfficialInfoBean.SystemMessage::class.java)?.body }.getOrNull()
            val title = v.findViewById<TextView>(R.id.systemTitle)
            title.text = body?.title
            // The title view is hidden for plain messages and for custom ones without a title.
            title.visibility = if (body?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Plain messages show their text. Custom ones prefer a non-empty desc and fall back to
            // content.
            v.findViewById<TextView>(R.id.systemContent).text =
                if (msg.customElem == null) text else body?.desc?.takeIf { it.isNotEmpty() } ?: body?.content
        }
    }
}
