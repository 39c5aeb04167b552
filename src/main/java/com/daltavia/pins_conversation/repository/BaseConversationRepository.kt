/*
 * Turns stored conversation rows into list items for display. toConversationItems reads each row's
 * extra JSON as the item and its extraIM JSON as the IM conversation, then hands both to
 * buildConversationItem. That method picks the preview text, color, icon and tips span from the
 * message's custom data, and loadNormalContent adds the read or delivered prefix and the red
 * unread color. One lazily created parseHelper serves all of these steps. Conversion must run off
 * the main thread, and deletion goes through ConversationDaoRepository for the current user's id.
 */
package com.daltavia.pins_conversation.repository

import android.content.res.Resources
import android.graphics.Color
import android.os.Looper
import androidx.core.content.ContextCompat
import com.callenia.baselibrary.utils.CacheData
import com.hjq.gson.factory.GsonFactory
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.formatAsDisplayTime
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.bean.MessageCustomInfoBean
import com.daltavia.pins_conversation.bean.MessageFateAngelBean
import com.daltavia.pins_conversation.db.ConversationEntity
import com.daltavia.pins_conversation.helper.ConversationParseHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Subclasses call toConversationItems on rows they load and deleteConversation to remove rows,
 * while the preview rules live here.
 */
abstract class BaseConversationRepository : BaseRepository() {

    private val parseHelper by lazy {
        ConversationParseHelper()
    }

    // 更新红点标签
    private val updateTagList: List<String> by lazy {
        // The list is built empty, so in loadNormalContent only parseHelper.specialTextColor can
        // switch the preview to the red rule.
        emptyList<String>()
    }

    /**
     * Gray color used whenever no red rule applies; it is also the starting color handed into
     * loadNormalContent.
     */
    private val lastMsgDefaultColor: Int by lazy {
        Color.parseColor("#999999")
    }

    /**
     * Picks the preview by testing, in order, the reply-timeout marker, a FateAngel payload, a
     * recalled message (status 6), and finally the message's cloudCustomData. The first match
     * wins, and any variable a branch leaves alone keeps its starting value.
     */
    private fun buildConversationItem(
        item: ConversationBean.Item,
        rtmInfo: IMConversationBean.Conversation,
        unreadCount: Int
    ): ConversationBean.Item {
        val lastTimMessage = rtmInfo.lastMessage
        val customInfo = parseHelper.parseConversation(rtmInfo)
        // Starts from the icon already stored on the item, so branches that set no icon keep the
        // previous one.
        var lastMsgIcon: Any? = item.adapterData?.lastMsgIcon // 可能为任意类型，需要判断类型
        var lastMsgContent: String? = customInfo
        var lastMsgTextColor = lastMsgDefaultColor
        var lastMsgIconSpan: CharSequence? = null
        // 提示前缀的文字颜色，无提示前缀时为 0
        var tipsTextColor = 0
        // This test must stay before the FateAngel test, because the marker text also contains
        // "FateAngel" and would otherwise be parsed as JSON.
        if (customInfo?.contains("#FateAngelReplyTimeout") == true) {
            //客户端自定义 回复消息得钻石奖励
            lastMsgIcon = R.mipmap.conversation_ic_bag2
            lastMsgContent = "回复消息得钻石奖励"
        } else if (customInfo?.contains("FateAngel") == true) {
            val angelEntity = if (customInfo.isNotEmpty()) {
                try {
                    // A JSON failure gives null, so the preview keeps the raw customInfo text and
                    // the stored icon.
                    GsonFactory.getSingletonGson()
                        .fromJson(customInfo, MessageFateAngelBean::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val bodyBean = angelEntity?.body
            if (bodyBean != null) {
                val currentTips = bodyBean.shortTips
                // Type 2 never checks the countdown, so the icon is left unchanged and only the
                // text and color come from loadNormalContent.
                if (bodyBean.type == 2) {
                    // 不参与倒计时
                    loadNormalContent(rtmInfo, currentTips, lastTimMessage, lastMsgTextColor).apply {
                        lastMsgContent = first
                        lastMsgTextColor = second
                    }
                } else {
                    // 参与倒计时，判断倒计时是否结束
                    val elapsedTimeSeconds =
                        (System.currentTimeMillis() - bodyBean.startTime) / 1000
                    // startTime is read as epoch milliseconds and expireTime as seconds. With
                    // startTime 30000 ms ago and expireTime 60, elapsed is 30, which is below 60,
                    // so the value is true and the icon branch runs.
                    val countdownFinished = elapsedTimeSeconds < bodyBean.expireTime
                    if (countdownFinished) {
                        lastMsgIcon = bodyBean.icon
                        loadNormalContent(rtmInfo, currentTips, lastTimMessage, lastMsgTextColor).apply {
                            lastMsgContent = first
                            lastMsgTextColor = second
                        }
                        // 仅限收到消息，更新tips会话内容为红色
                        if (rtmInfo.unreadCount() > 0) {
                            // Overrides whatever color loadNormalContent chose, but only while the
                            // conversation has unread messages.
                            lastMsgTextColor = Color.parseColor("#ff0000")
                        }
                    } else {
                        // Once elapsed seconds reach expireTime, ttlIcon replaces icon and no red
                        // override is applied.
                        lastMsgIcon = bodyBean.ttlIcon
                        loadNormalContent(rtmInfo, currentTips, lastTimMessage, lastMsgTextColor).apply {
                            lastMsgContent = first
                            lastMsgTextColor = second
                        }
                    }
                }
            }
        } else if (lastTimMessage?.status() == 6) { // 撤回 6
            // isSelf picks which side's recall wording is shown.
            lastMsgContent = if (lastTimMessage.isSelf) {
                "您撤回了一条消息"
            } else {
                "对方撤回了一条消息"
            }
        } else {
            val customData = lastTimMessage?.cloudCustomData()
            if (lastTimMessage != null && !customData.isNullOrEmpty()) {
                // A JSON failure gives null, and then no later step in this branch runs. The
                // preview keeps customInfo with the gray color, and no tips span is built.
                val messageCustomInfo = try {
                    GsonFactory.getSingletonGson().fromJson(customData, MessageCustomInfoBean::class.java)
                } catch (e: Exception) {
                    null
                }
                if (messageCustomInfo != null) {
                    // Sender and receiver get different prefix and text fields, chosen by whether
                    // the last message is the user's own.
                    val tips =
                        if (lastTimMessage.isSelf) messageCustomInfo.senderShortPrefix else messageCustomInfo.receiverShortPrefix
                    val text =
                        if (lastTimMessage.isSelf) messageCustomInfo.senderShortText else messageCustomInfo.receiverShortText
                    if (!tips.isNullOrEmpty() || !text.isNullOrEmpty()) {
                        // ==============以下逻辑为了处理可能有tips没有text的情况=========================
                        val finalLastMsgContent = if (!text.isNullOrEmpty()) {
                            // 如果text不为空，则以text为会话最新消息内容
                            text
                        } else {
                            // 如果text为空，则以全量消息为会话最新消息内容
                            customInfo
                        }

                        loadNormalContent(rtmInfo, finalLastMsgContent, lastTimMessage, lastMsgTextColor).apply {
                            lastMsgContent = first
                            lastMsgTextColor = second
                        }

                        // 判断倒计时结束时间, 默认永久
                        val isExpire =
                            messageCustomInfo.expireTime?.let {
                                // Here expireTime is an epoch-millisecond deadline, and null or 0
                                // never expires. For example, a deadline of 1000 with a current
                                // time of 2000 gives true, and the expired icon and gray tips
                                // color are used.
                                it > 0L && System.currentTimeMillis() > it
                            } ?: false
                        if (!tips.isNullOrEmpty()) {
                            // Each iconType from 1 to 4 maps to a live or expired icon pair. Any
                            // other value gives 0, which means no drawable.
                            val iconRes = when (messageCustomInfo.iconType) {
                                1 -> {
                                    if (isExpire) R.mipmap.conversation_ic_diamond2 else R.mipmap
                                        .conversation_ic_diamond
                                }

                                2 -> {
                                    if (isExpire) R.mipmap.conversation_ic_time2 else R.mipmap.conversation_ic_time
                                }

                                3 -> {
                                    if (isExpire) R.mipmap.conversation_ic_gift2 else R.mipmap.conversation_ic_gift
                                }

                                4 -> {
                                    if (isExpire) R.mipmap.conversation_ic_bag2 else R.mipmap.conversation_ic_bag
                                }

                                else -> 0
                            }
                            val drawable = if (iconRes != 0) {
                                // A missing resource gives a null drawable, and the tips span is
                                // still built from the text alone.
                                try {
                                    ContextCompat.getDrawable(ArmsUtils.getContext(), iconRes)
                                } catch (e: Resources.NotFoundException) {
                                    null
                                }
                            } else null
                            // The icon is sized to 16dp inside the span returned by parseHelper.
                            lastMsgIconSpan = parseHelper.buildTipsText(tips, drawable, ArmsUtils.dp2px(16))
                            // Tips text is gray once expired and red while active. It stays 0 when
                            // no tips exist.
                            tipsTextColor = if (isExpire) {
                                Color.parseColor("#8E8E93")
                            } else {
                                Color.parseColor("#FF3B30")
                            }
                        }
                    } else {
                        // Custom data parsed, but neither prefix nor text is present, so the plain
                        // customInfo preview is used.
                        loadNormalContent(rtmInfo, customInfo, lastTimMessage, lastMsgTextColor).apply {
                            lastMsgContent = first
                            lastMsgTextColor = second
                        }
                    }
                }
            } else {
                // Reached when there is no last message or no cloudCustomData.
                loadNormalContent(rtmInfo, customInfo, lastTimMessage, lastMsgTextColor).apply {
                    lastMsgContent = first
                    lastMsgTextColor = second
                }
            }
        }
        // Falls back to 0 when there is no last message, and then the display time stays null.
        val lastMessageTime = lastTimMessage?.timestamp() ?: 0L
        var lastTimeText: String? = null
        if (lastTimMessage != null) {
            // The IM timestamp is in seconds and the formatter takes milliseconds, so 1700000000
            // becomes 1700000000000.
            lastTimeText = formatAsDisplayTime(lastTimMessage.timestamp().toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        }
        val isSendFail = parseHelper.isSendFailedMsg(lastTimMessage)
        // The copy keeps the item's other fields but replaces adapterData entirely, with an empty
        // name when showName is null.
        return item.copy(
            adapterData = ConversationBean.AdapterData(
                conversationID = rtmInfo.conversationID(),
                name = rtmInfo.showName() ?: "",
                unreadCount = unreadCount,
                isPinned = rtmInfo.isPinned(),
                lastMsg = lastMsgContent,
                lastMsgColor = lastMsgTextColor,
                lastMsgTime = lastTimeText,
                lastMsgTimeLong = lastMessageTime,
                msgSendFailed = isSendFail,
                lastMsgIcon = lastMsgIcon,
                tipsMsg = lastMsgIconSpan,
                tipsMsgColor = tipsTextColor
            )
        )
    }

    protected fun List<ConversationEntity>.toConversationItems(): List<ConversationBean.Item> {
        // Each row is parsed with Gson and fully rebuilt, so calls on the main thread throw
        // instead of running.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("请在子线程调用")
        }
        val list = mutableListOf<ConversationBean.Item>()
        this.forEach {
            // An empty or unreadable extra gives null, which drops the row below.
            val item = if (!it.extra.isNullOrEmpty()) {
                try {
                    GsonFactory.getSingletonGson()
                        .fromJson(it.extra, ConversationBean.Item::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val rtmInfo = if (!it.extraIM.isNullOrEmpty()) {
                try {
                    val imConversationBean =
                        GsonFactory.getSingletonGson().fromJson(it.extraIM, IMConversationBean::class.java)
                    // Only the nested conversation is kept, and it may itself be null.
                    imConversationBean?.conversation
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // Rows missing either part are skipped without error, and the output keeps input
            // order. The row's stored unreadCount is shown, not the IM conversation's own count.
            if (item != null && rtmInfo != null) {
                // 通过IM实际数据构建会话项
                list.add(buildConversationItem(item, rtmInfo, it.unreadCount))
            }
        }
        return list
    }

    suspend fun deleteConversation(
        data: List<ConversationEntity>?
    ) {
        // A null or empty list returns before touching the DAO, and deletion is scoped to the
        // current user's id.
        if (data.isNullOrEmpty()) {
            return
        }
        // 删除对应的会话
        ConversationDaoRepository.instance.delete(data, AppAccountHelper.getUserId())
    }

    /**
     * 加载普通内容
     */
    private fun loadNormalContent(
        rtmInfo: IMConversationBean.Conversation,
        lastMessageText: String?,
        lastTimMessage: IMConversationBean.Conversation.LastMessage?,
        lastMsgDefaultColor: Int
    ): Pair<String?, Int> {
        var lastMsgText: String? = null
        var lastMessageTextColor: Int
        lastMsgText = lastMessageText
        //VIP 或者 SVIP 消息类型及内容展示
        if (lastTimMessage?.isSelf == true &&
            (lastTimMessage.elemType() == 1 || lastMsgText == "[动画表情]" || lastMsgText == "[语音]" || lastMsgText == "[图片]")
        ) {
            // The read or delivered prefix is added only for VIP or SVIP users, and only on the
            // user's own messages whose element type is 1 or whose text is one of the three
            // placeholders.
            if (CacheData.isVip || CacheData.isSVip) {
                // isPeerRead chooses between the read and delivered prefixes.
                val statusPrefix = if (lastTimMessage.isPeerRead) {
                    // 已读
                    "[已读]"
                } else {
                    // 已送达
                    "[已送达]"
                }
                // The prefix is joined with no space, for example "[已读][图片]".
                lastMsgText = "$statusPrefix$lastMsgText"
            }
        }
        // 相关检测
        lastMessageTextColor =
            if (updateTagList.contains(lastMsgText) || parseHelper.specialTextColor(lastTimMessage)) {
                // 检测提示/预览信息:如果存在则将文本颜色更改为红色
                // 红点：需要标记未读消息
                if (rtmInfo.unreadCount() > 0) {
                    // Red requires both a matching tag or special message and unread messages.
                    // Otherwise the color passed in by the caller is returned.
                    Color.parseColor("#ff0000")
                } else {
                    lastMsgDefaultColor
                }
            } else {
                lastMsgDefaultColor
            }
        // Callers unpack first as the preview text and second as the color.
        return Pair(lastMsgText, lastMessageTextColor)
    }
}
