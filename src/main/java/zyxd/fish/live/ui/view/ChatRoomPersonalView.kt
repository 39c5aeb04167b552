/*
 * Shows a profile's chat-room entry. A caller passes room info to updateDataView, which stores it
 * and hides the whole entry when there is no room. Otherwise it fills in the name and an optional
 * level badge with icon, and sets the spacing according to whether a separate live view is shown.
 * Tapping the entry reads the stored room id, opens the chat-room screen from the current top
 * activity, and then reports the click to the analytics tracker. updateDataView must run before
 * any tap, since the click handler relies on the room saved there.
 */
package zyxd.fish.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.callenia.baselibrary.bean.PersonChatRoomInfo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R

import zyxd.fish.live.R as LiveR

class ChatRoomPersonalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Last room passed to updateDataView; the click handler reads its room id.
     */
    private var chatRoomInfo: PersonChatRoomInfo? = null

    private var userId: Long = 0L
    private var isMe: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.persona_chatroom_view, this, true)
        // This view is the listener and tells clicks apart by view id in onClick.
        findViewById<LinearLayout>(LiveR.id.personalChatRoomItem)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.personalChatRoomItem -> {
                // The app's top activity is used, not this view's context; if it is not a
                // FragmentActivity, the safe cast gives null and nothing is launched.
                val activity = (ActivityUtils.getTopActivity()) as? FragmentActivity
                activity?.let {
                    ChatRoomPinsRouter.launchChatRoomActivity(
                        it,
                        chatRoomInfo?.roomId!!,
                        8,
                        "个人主页入口"
                    )
                }
            }
        }
        // Runs for every click, whether or not a chat room was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private val TAG = "ChatRoomPersonalView"


    fun updateDataView(
        chatRoomInfo: PersonChatRoomInfo?,
        userId: Long,
        isMe: Boolean,
        liveView: View
    ) {
        this.chatRoomInfo = chatRoomInfo
        this.isMe = isMe
        this.userId = userId
        if (chatRoomInfo != null) {
            // Spacing follows the sibling live view: when it is visible the divider is hidden and
            // the top padding is 0, otherwise the divider shows and the entry gets 25dp of top
            // padding converted to pixels.
            val isHostLiveVisible = liveView.visibility == View.VISIBLE

            if (isHostLiveVisible) {
                findViewById<View>(LiveR.id.divideLine).visibility = View.GONE
                findViewById<LinearLayout>(LiveR.id.personalChatRoomItem)
                    .setPadding(0, 0, 0, 0)
            } else {
                findViewById<View>(LiveR.id.divideLine).visibility = View.VISIBLE
                findViewById<LinearLayout>(LiveR.id.personalChatRoomItem)
                    .setPadding(0, AppUtils.dip2px(25f), 0, 0)
            }

            // Made visible again here because an earlier call with null room info may have hidden
            // it.
            findViewById<LinearLayout>(LiveR.id.personalChatRoomItem).visible()
            // Only an empty name falls back to the default label; a blank but non-empty name is
            // shown as it is.
            findViewById<TextView>(LiveR.id.personalChatRoomNameTv).text =
                chatRoomInfo.name.ifEmpty { "聊天室" }
            if (chatRoomInfo.level.isNotBlank()) {
                // 有等级，显示等级视图
                findViewById<TextView>(LiveR.id.personalChatRoomLevelBadge).text =
                    chatRoomInfo.level
                findViewById<FrameLayout>(LiveR.id.personalChatRoomLevelContainer).visible()
                // The level icon is loaded only when a level exists, with a placeholder shown
                // until the image arrives.
                val ivLiveHostLevelIcon = findViewById<ImageView>(LiveR.id.personalChatRoomLevelIcon)
                ImageLoaderUtils.loadRoundIcon(
                    ivLiveHostLevelIcon,
                    chatRoomInfo.icon,
                    placeholderResId = R.mipmap.chatroom_grade_default_bg
                )
            } else {
                // 没有等级，隐藏等级视图
                findViewById<FrameLayout>(LiveR.id.personalChatRoomLevelContainer).gone()
            }
        } else {
            // With no room the whole entry is gone, and a gone view receives no taps, so the click
            // handler cannot run for it.
            findViewById<LinearLayout>(LiveR.id.personalChatRoomItem)?.gone()
        }
    }
}
