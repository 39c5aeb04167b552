/*
 * Turns an IM conversation's last message into the preview data a conversation list shows: the
 * preview string, a send-failed flag, a special-colour flag and a bracketed tip label.
 * parseConversation gets the preview text through the conversation service and then passes it to
 * checkForbidWord. That method can swap in violation text stored in the message's cloud custom
 * data. The other public methods each read one last message or one string by themselves and share
 * no state. The only exception is the lazily created list of special business keys.
 */
package com.daltavia.pins_conversation.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_common.router.RouterServiceManager
import com.daltavia.pins_common.router.service.IConversationService
import com.daltavia.pins_conversation.bean.MessageCustomInfoBean
import com.daltavia.pins_conversation.bean.message.LocalCustomMessageBean
import org.json.JSONException
import org.json.JSONObject

class ConversationParseHelper {

    /**
     * Resolved on first use. Stays null if the router has no conversation service, and then
     * parseConversation returns null.
     */
    private val imModuleRouter: IConversationService? by lazy {
        RouterServiceManager.getInstance()
            .iConversationService
    }

    private val specialTextColorList by lazy {
        mutableListOf<String>()
    }

    /**
     * Only content that contains "*" and comes with a non-null conversation is looked at.
     * Otherwise the input comes back unchanged, null included.
     */
    private fun checkForbidWord(content: String?, conversation: IMConversationBean.Conversation?): String? {
        if (content?.contains("*") != true || null == conversation) {
            return content
        }
        conversation.lastMessage?.let { lastMessage ->
            if (lastMessage.isSelf) {
                lastMessage.cloudCustomData()
                    ?.takeIf { it.isNotEmpty() }
                    ?.run {
                        val messageCustomInfoBean: MessageCustomInfoBean? = if (isEmpty()) {
                            null
                        } else {
                            try {
                                GsonFactory.getSingletonGson()
                                    .fromJson(this, object :
                                        TypeToken<MessageCustomInfoBean>() {}.type)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        val forbidContent = messageCustomInfoBean?.violationContent
                        if (forbidContent != null && forbidContent.isNotEmpty()) {
                            // run is inline, so this return leaves checkForbidWord itself and
                            // skips the final return of the original content.
                            return forbidContent
                        }
                    }
            }
        }
        return content
    }

    /**
     * True only when the message is elemType 2 and its local custom data parses with msgType 37.
     * Null, empty or malformed data gives false.
     */
    fun isSendFailedMsg(lastMessage: IMConversationBean.Conversation.LastMessage?): Boolean {
        // 2: 自定义消息
        if (lastMessage?.elemType() == 2) {
            val localCustomData = lastMessage.localCustomData()
            if (!localCustomData.isNullOrEmpty()) {
                val localCustomMessageBean: LocalCustomMessageBean? = try {
                    GsonFactory.getSingletonGson()
                        .fromJson(localCustomData, object :
                            TypeToken<LocalCustomMessageBean>() {}.type)
                } catch (e: Exception) {
                    null
                }

                return localCustomMessageBean?.msgType == 37
            }
        }

        return false
    }

    /**
     * The result is null when the service is missing or gives no preview. Otherwise it is the
     * preview, possibly replaced by checkForbidWord.
     */
    fun parseConversation(conversation: IMConversationBean.Conversation?): String? {
        return imModuleRouter?.getLastMessage(conversation)
            ?.run {
                checkForbidWord(this, conversation)
            }
    }

    // 特殊文案，需要格外展示字体颜色
    fun specialTextColor(lastMessage: IMConversationBean.Conversation.LastMessage?): Boolean {
        lastMessage ?: return false

        // 2: 自定义消息
        if (lastMessage.elemType() == 2) {
            // A custom element without a data payload counts as not special.
            val customData = lastMessage.customElem()
                ?.data()
                ?: return false

            try {
                val data = String(customData, Charsets.UTF_8)

                // Cheap substring test that skips building a JSONObject for payloads that can't
                // hold both keys.
                if (data.contains("businessID") && data.contains("action")) {

                    // 从 JSON 中解析 businessID 和 action
                    val jsonObject = JSONObject(data)
                    // optInt yields 0 when "action" is missing or not numeric, so businessID "a"
                    // with no action gives the key "a_0".
                    val action = jsonObject.optInt("action")
                    val businessID = jsonObject.optString("businessID") + "_" + action

                    if (specialTextColorList
                            .contains(businessID)
                    ) {
                        return true
                    }
                }
            } catch (e: JSONException) {
                // 非 JSON 格式，不处理
            }
        }

        return false
    }

    // 自定义消息-文本生成
    fun buildTipsText(text: String?, icon: Drawable? = null, imageSize: Int = 0): CharSequence? {
        if (text.isNullOrEmpty()) {
            return null
        }

        // With no usable icon the result is a plain String, e.g. "Hi" becomes "[Hi]".
        if (icon == null || imageSize <= 0) {
            return "[$text]"
        }

        // The trailing space is a slot for the icon. For "Hi" this gives "[Hi ]", length 5, and
        // the span at 3..4 covers just that space.
        val content = SpannableString("[$text ]")
        icon.setBounds(0, 0, imageSize, imageSize)
        val drawable = icon
        val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
        } else {
            // Before Q there is no ALIGN_CENTER, so draw is overridden to centre the icon
            // vertically in the line.
            object : ImageSpan(drawable) {
                override fun draw(
                    canvas: Canvas, text: CharSequence, start: Int, end: Int,
                    x: Float, top: Int, y: Int, bottom: Int, paint: Paint
                ) {
                    val save = canvas.save()
                    try {
                        // Centres the icon within the line box. For example, top 0, bottom 40 and
                        // an icon height of 24 give a translation of 8.
                        val transY = top + (bottom - top - drawable.bounds.height()) / 2
                        canvas.translate(x, transY.toFloat())
                        drawable.draw(canvas)
                    } finally {
                        // Restoring to the saved count undoes the translate, so later spans are
                        // not drawn shifted.
                        canvas.restoreToCount(save)
                    }
                }
            }
        }
        content.setSpan(imageSpan, content.length - 2, content.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return content
    }

}
