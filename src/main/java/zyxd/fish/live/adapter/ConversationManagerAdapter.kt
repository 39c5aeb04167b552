/*
 * Binds the conversations of the batch clean-up page into item_conversation_manager rows showing
 * each C2C nickname. All click handling of a row is passed to ConversationManager.clickItemView
 * along with the activity, the holder and the conversation.
 */
package zyxd.fish.live.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.conversation.IMConversation
import com.zysj.tcyda.R
import zyxd.fish.live.page.ConversationManager

/**
 * Conversations of the batch message clean-up page; the right side of a row opens that chat.
 */
class ConversationManagerAdapter(
    private val activity: Activity,
    private val list: List<IMConversation>
) : RecyclerView.Adapter<ConversationManagerAdapter.VH>() {

    /**
     * Holds the views that the bind step and ConversationManager reach: the right-side container
     * and the nickname text.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val containerViewRight: View = view.findViewById(R.id.containerViewRight)
        val nickName: TextView = view.findViewById(R.id.conversationNickName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_manager, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = list[position]
        // A missing nickname shows an empty text rather than the recycled row's previous name.
        holder.nickName.text = data.c2cNickname ?: ""
        // Runs on every bind, so the click wiring always matches the conversation now in the
        // recycled holder.
        ConversationManager.clickItemView(activity, holder, data)
    }
}
