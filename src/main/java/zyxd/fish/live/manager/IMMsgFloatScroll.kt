/*
 * Turns a touch gesture on an in-app message banner into an action. A swipe up only dismisses the
 * banner, while a swipe down or a tap dismisses it and opens the page for that message.
 * setScrollListener attaches a touch listener and a click listener to the banner view, and both
 * feed executeTask. executeTask calls animationOutTask on the IMMsgFloat and, for type 1, picks a
 * page from the group ID or the position argument. The downX, downY and mSwipeHandled fields hold
 * state for one gesture, so ACTION_DOWN must arrive first to reset them before MOVE and UP are
 * judged.
 */
package zyxd.fish.live.manager

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.tencent.imsdk.conversation.ConversationDataHelper
import com.tencent.imsdk.conversation.SecretaryDataHelper
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.page.SecretaryPage
import zyxd.fish.live.utils.MFGT

/**
 * @Description 横幅消息上滑点击
 *
 */
class IMMsgFloatScroll {
    private val TAG = "IMPushInAppScrollManager_"
    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum angle in degrees that a move must make with an axis to count as a swipe along it;
     * the rounded angle must be strictly above it, so an exact 45° diagonal counts as no direction
     * at all.
     */
    private val SLIDE_ANGLE = 45f
    private var mIsSlideHorizontally = false
    /**
     * Set once a swipe has run its task during the current gesture; cleared on ACTION_DOWN.
     */
    private var mSwipeHandled = false

    /**
     * 设置滑动事件
     */
    fun setScrollListener(
        contentView: View,
        message: V2TIMMessage,
        msgFloat: IMMsgFloat,
        isSystemMsg: Boolean,
        position: Int
    ) {
        // Clears any press point left by an earlier gesture handled by this instance.
        downX = 0f
        downY = 0f
        // Keeping the view clickable lets its own onTouchEvent accept ACTION_DOWN, since the touch
        // listener returns false there, and that keeps MOVE and UP events coming to this listener;
        // it also lets a plain tap reach the click listener.
        contentView.isClickable = true
        contentView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // A new gesture allows one swipe task to run again.
                    mSwipeHandled = false
                    //返回false，不拦截事件
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val y = event.y
                    //手指移动的坐标
                    val xV = x - downX
                    val yV = y - downY
                    //x轴上的位移
                    val absXV = Math.abs(xV)
                    //y轴上的位移
                    val absYV = Math.abs(yV)
                    //移动的距离
                    val xyDistance = Math.sqrt((absXV * absXV + absYV * absYV).toDouble())
                    //获取与y轴的夹角
                    val yDegrees =
                        Math.round((Math.asin(absYV / xyDistance) / Math.PI * 180).toFloat())
                    //获取与x轴的夹角
                    val xDegrees =
                        Math.round((Math.asin(absXV / xyDistance) / Math.PI * 180).toFloat())
                    //手势向上滑动，y轴的位移大于0，且与y轴的角度大于设定的角度值，任务为向上滑动成立
                    val slideUp = y < downY && yDegrees > SLIDE_ANGLE
                    //手势向下滑动，y轴的位移大于0，且与y轴的角度大于设定的角度值，任务为向下滑动成立
                    val slideDown = y > downY && yDegrees > SLIDE_ANGLE
                    //手势向左滑动，x轴的位移大于0，且与x轴的角度大于设定的角度值，任务为向左滑动成立
                    val slideLeft = x < downX && xDegrees > SLIDE_ANGLE
                    //手势向右滑动，x轴的位移大于0，且与x轴的角度大于设定的角度值，任务为向右滑动成立
                    val slideRight = x > downX && xDegrees > SLIDE_ANGLE

                    // Each angle is asin of one leg over the distance. For example dx=3 and dy=-10
                    // give a distance of about 10.44, yDegrees about 73 and xDegrees about 17, so
                    // only slideUp is true. With no movement the distance is 0, asin yields NaN,
                    // Math.round turns that into 0, and every flag is false. The vertical cases
                    // are tested first and can fire only once per gesture.
                    when {
                        slideUp && !mSwipeHandled -> {
                            //判断滑动成功
                            mSwipeHandled = true
                            // Clearing clickability keeps the view's own ACTION_UP handling from
                            // firing the click listener, which would run executeTask a second
                            // time.
                            contentView.isClickable = false
                            mIsSlideHorizontally = false
                            executeTask(message, 0, msgFloat, isSystemMsg, position)
                            // Returning true keeps this event from the view's own touch handling.
                            true
                        }
                        slideDown && !mSwipeHandled -> {
                            mSwipeHandled = true
                            contentView.isClickable = false
                            mIsSlideHorizontally = false
                            executeTask(message, 1, msgFloat, isSystemMsg, position)
                            // Unlike the upward case, the event is passed on; the click listener
                            // still cannot fire because clickability was just cleared.
                            false
                        }
                        // Horizontal swipes only record the direction; no task runs and the banner
                        // stays.
                        slideLeft -> {
                            mIsSlideHorizontally = true
                            false
                        }
                        slideRight -> {
                            mIsSlideHorizontally = true
                            false
                        }
                        else -> {
                            //没有拖动动作
                            false
                        }
                    }
                }
                // Same classification as ACTION_MOVE, repeated on release; a swipe already
                // handled on move is not run again here.
                MotionEvent.ACTION_UP -> {
                    val x = event.x
                    val y = event.y
                    //手指移动的坐标
                    val xV = x - downX
                    val yV = y - downY
                    //x轴上的位移
                    val absXV = Math.abs(xV)
                    //y轴上的位移
                    val absYV = Math.abs(yV)
                    //移动的距离
                    val xyDistance = Math.sqrt((absXV * absXV + absYV * absYV).toDouble())
                    //获取与y轴的夹角
                    val yDegrees =
                        Math.round((Math.asin(absYV / xyDistance) / Math.PI * 180).toFloat())
                    //获取与x轴的夹角
                    val xDegrees =
                        Math.round((Math.asin(absXV / xyDistance) / Math.PI * 180).toFloat())
                    //手势向上滑动，y轴的位移大于0，且与y轴的角度大于设定的角度值，任务为向上滑动成立
                    val slideUp = y < downY && yDegrees > SLIDE_ANGLE
                    //手势向下滑动，y轴的位移大于0，且与y轴的角度大于设定的角度值，任务为向下滑动成立
                    val slideDown = y > downY && yDegrees > SLIDE_ANGLE
                    //手势向左滑动，x轴的位移大于0，且与x轴的角度大于设定的角度值，任务为向左滑动成立
                    val slideLeft = x < downX && xDegrees > SLIDE_ANGLE
                    //手势向右滑动，x轴的位移大于0，且与x轴的角度大于设定的角度值，任务为向右滑动成立
                    val slideRight = x > downX && xDegrees > SLIDE_ANGLE

                    when {
                        // Reached on release only if no vertical swipe already fired during the
                        // moves, for example when the release point is the first to pass the angle
                        // test.
                        slideUp && !mSwipeHandled -> {
                            //判断滑动成功
                            mSwipeHandled = true
                            contentView.isClickable = false
                            mIsSlideHorizontally = false
                            executeTask(message, 0, msgFloat, isSystemMsg, position)
                            true
                        }
                        slideDown && !mSwipeHandled -> {
                            mSwipeHandled = true
                            contentView.isClickable = false
                            mIsSlideHorizontally = false
                            executeTask(message, 1, msgFloat, isSystemMsg, position)
                            false
                        }
                        slideLeft -> {
                            mIsSlideHorizontally = true
                            false
                        }
                        slideRight -> {
                            mIsSlideHorizontally = true
                            false
                        }
                        else -> {
                            //没有拖动动作
                            false
                        }
                    }
                }
                else -> {
                    // Other actions, such as ACTION_CANCEL, are passed through untouched.
                    false
                }
            }
        }
        // A tap is handled like a downward swipe: the banner is dismissed and the message's page
        // is opened.
        contentView.setOnClickListener {
            // Keeps further taps during the exit animation from running the task again.
            contentView.isClickable = false
            executeTask(message, 1, msgFloat, isSystemMsg, position)
        }
    }

    /**
     * 执行任务：收起横幅，type 为 1 时跳转到对应页面
     * @param messageInfo
     * @param type
     * @param imMsgFloat
     * @param isSystemMsg
     * @param position 会话类型
     */
    private fun executeTask(
        messageInfo: V2TIMMessage,
        type: Int,
        imMsgFloat: IMMsgFloat,
        isSystemMsg: Boolean,
        position: Int
    ) {
        // The banner is dismissed for every type before any navigation check, so it goes away even
        // when the current page has finished.
        imMsgFloat.animationOutTask()
        // Type 0 (upward swipe) stops here; type 1 (downward swipe or tap) goes on to open a page.
        if (type == 1) {
            val activity = ZyBaseAgent.getActivity()
            //页面已关闭则不跳转
            if (AppUtils.isPageFinish(activity)) {
                return
            }
            // A non-empty group ID marks a group message; only IDs containing "voice_room" or
            // "family_" lead to a page, and other groups open nothing.
            if (messageInfo.groupID != null && messageInfo.groupID != "") {
                //群聊
                val groupId = messageInfo.groupID
                // "voice_room" is tested first, so an ID that contains both markers goes to the
                // chat room.
                if (groupId.contains("voice_room")) {
                    jumpToChatRoom(activity)
                } else if (groupId.contains("family_")) {
                    MFGT.gotoFamilyChatActivity(
                        activity,
                        groupId,
                        "横幅消息"
                    )
                    ShenCeTrackHelper.jumpToFamilyChat("家族群聊横幅消息")
                }
            } else {
                //系统通知、私信聊天或小秘书
                when (position) {
                    // For one-to-one messages, position picks the page: 0 opens system notices, 1
                    // opens the private chat, 2 or 3 open the secretary page, and any other value
                    // opens nothing.
                    0 -> MFGT.gotoSystemNoticeActivity(activity, messageInfo.userID)
                    1 -> IMNAgent.startChatActivity(
                        activity,
                        messageInfo.userID,
                        messageInfo.nickName,
                        messageInfo.faceUrl,
                        "横幅消息"
                    )
                    2, 3 -> {
                        // All secretary messages are marked read before its page opens.
                        SecretaryDataHelper.allRead()
                        activity.startActivity(Intent(activity, SecretaryPage::class.java))
                    }
                }
            }
        }
    }

    /**
     * Opens the chat room described by the cached chat room info, and returns without opening
     * anything when that info is null.
     */
    private fun jumpToChatRoom(activity: Activity) {
        val info = ConversationDataHelper.getChatRoomInfo() ?: return
        val groupId = info.recInfo?.recGroupId ?: ""
        // The room number is the last non-empty "_"-separated token of the group ID. "room_42_"
        // splits to [room, 42, ""], the trailing empty part is dropped, and "42" goes to
        // AppUtils.toLong. A group ID of just "_" leaves no tokens and gives 0, as does an empty
        // or missing ID.
        val roomId: Long = if (!TextUtils.isEmpty(groupId)) {
            // 房间号取群组 id 中最后一个 "_" 之后的部分
            val tokens = groupId.split(Regex("_")).dropLastWhile { it.isEmpty() }
            if (tokens.isNotEmpty()) {
                AppUtils.toLong(tokens[tokens.size - 1])
            } else {
                0
            }
        } else {
            0
        }
        // The launcher is called only for a FragmentActivity; any other activity type opens
        // nothing.
        if (activity is FragmentActivity) {
            ChatRoomPinsRouter.launchChatRoomActivity(
                activity,
                roomId,
                2,
                "横幅消息"
            )
        }
    }
}
