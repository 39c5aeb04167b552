package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.callback.CallbackInt
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.page.DialogStyle4
import com.callenia.baselibrary.utils.Constants
import com.tencent.imsdk.conversation.ConversationFraAdapter
import com.tencent.imsdk.conversation.IMConversation
import com.tencent.imsdk.conversation.NewConversationTask
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.EventCallback
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.event.accostMsgEve
import zyxd.fish.live.page.ConversationManagerPage
import zyxd.fish.live.utils.AppUtil

/**
 * 待答复页面
 * */
class NoReplyActivity : BaseActivity() {
    /**
     * The adapter holds this same list, so loadData changes it in place instead of replacing it.
     */
    private var mConversations: ArrayList<IMConversation> = ArrayList<IMConversation>()
    private val mAdapter: ConversationFraAdapter by lazy {
        ConversationFraAdapter(mConversations,2)
    }
    var type = 0
    override fun onBackPressed() {
        super.onBackPressed()
        // Resets the flag set in initView after the page closes, so other screens no longer see
        // this page's type.
        Constants.isConversationToChat = -1
    }
    override fun initData() {

    }

    override fun initView() {
        // The type picks the list and the texts. 1 means people who want to know you, and any
        // other value means people you want to know.
        type = intent.getIntExtra("type", 0)

        val callback = object : EventCallback {
            override fun callback(type: EventType?) {
                onBackPressed()
            }

        }
        if (type == 1) {
            AppUtil.initBackView(this, "这些人想认识你", 0, true, callback)
        } else {
            AppUtil.initBackView(this, "你想认识这些人", 0, true, callback)
        }
        // Publishes the current type globally until onBackPressed resets it to -1.
        Constants.isConversationToChat = type

        findViewById<ImageView>(R.id.conversationManagerIcon).setOnClickListener {
            DialogStyle4().show(0, this, object : CallbackInt {
                override fun onBack(code: Int) {
                    // Code 1 clears unread counts only for conversations that have unread
                    // messages. Results are only logged.
                    if (code == 1) {
                        synchronized(this@NoReplyActivity) {
                            for (conversation in mConversations) {
                                if (conversation.unreadCount > 0) {
                                    V2TIMManager.getConversationManager()
                                        .cleanConversationUnreadMessageCount(
                                            conversation.conversation.conversationID,
                                            0,
                                            0,
                                            object : V2TIMCallback {
                                                override fun onSuccess() {
                                                    Log.i("imsdkcleal", "success")
                                                }

                                                override fun onError(code: Int, desc: String) {
                                                    Log.i("imsdkcleal", "failure, code:$code, desc:$desc")
                                                }
                                            })
                                }
                            }
                        }
                    } else if (code == 2) {
                        if (code == 2) {
                            val intent = Intent(this@NoReplyActivity, ConversationManagerPage::class.java)
                            // The page type passed on depends on this list: "2" for type 1, "3"
                            // for any other type.
                            if (type == 1) {
                                intent.putExtra("type", "2")
                                startActivity(intent)
                            } else {
                                intent.putExtra("type", "3")
                                startActivity(intent)
                            }
                        }
                    }
                }
            })
        }


        // The list must load before the empty-state check, since that check reads
        // mConversations.size.
        loadData()
        if (mConversations.size > 0) {
            findViewById<LinearLayout>(R.id.nullLl).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.nullLl).visibility = View.VISIBLE
            // The empty state is set up once here. If the list fills later, accostMsgEve hides it
            // again.
            findViewById<ImageView>(R.id.nullIcon).setImageResource(com.zysj.tcyda.R.mipmap.common_empty_chat_ic)
            if (type == 1) {
                findViewById<TextView>(R.id.nullTip).text = "暂时还没有想认识你的人哦~"
                findViewById<TextView>(R.id.nullBtn).text = "去聊天"
            } else {
                findViewById<TextView>(R.id.nullTip).text = "暂时还没有你想认识的人哦~"
                findViewById<TextView>(R.id.nullBtn).text = "去聊天"
            }
        }

        val reply_list = findViewById<RecyclerView>(R.id.reply_list)
        reply_list.adapter = mAdapter
        reply_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The empty-state button just closes this page.
        findViewById<TextView>(R.id.nullBtn).setOnClickListener {
            finish()
        }


    }

    private fun loadData() {
        // Clearing first stops entries from doubling on reload. The current list is also handed to
        // the task before it is refilled.
        mConversations.clear()
        if (type == 1) {
            mConversations.addAll(NewConversationTask.getPeerLastConversationList(mConversations))
        } else {
            mConversations.addAll(NewConversationTask.getSelfLastConversationList(mConversations))
        }
    }

    /**
     * Reloads on every accostMsgEve event on the main thread, then refreshes the whole adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accostMsgEve(msg: accostMsgEve) {
        if (mAdapter != null) {
            loadData()
            mAdapter!!.notifyDataSetChanged()
        }
        if (findViewById<LinearLayout>(R.id.nullLl) != null) {
            if (mConversations.size > 0) {
                findViewById<LinearLayout>(R.id.nullLl).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.nullLl).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.nullIcon).setImageResource(com.zysj.tcyda.R.mipmap.common_empty_chat_ic)
                // The empty tip here is the same for both types and differs from the text set in
                // initView.
                findViewById<TextView>(R.id.nullTip).text = "暂时还没有搭讪消息哦~"
                findViewById<TextView>(R.id.nullBtn).text = "去聊天"
            }
        }
    }

    override fun attachLayoutRes(): Int = com.zysj.tcyda.R.layout.activity_no_reply

    override fun start() {

    }
}
