/*
 * Shows content with colored parts: the text becomes a SpannableString, and the first occurrence
 * of each highlight gets a foreground color span.
 */
package com.daltavia.module_chatroom.message.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRichTextBinding
import com.daltavia.module_chatroom.message.bean.ChatMsgRichTextBean

class ChatMsgRichTextViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgRichTextBinding, item: ChatMsgRichTextBean) {
        val text = SpannableString(item.content)
        // A null or unparsable color makes parseColor throw, and runCatching turns that into
        // yellow.
        val color = runCatching { Color.parseColor(item.highlightColor) }.getOrDefault(Color.YELLOW)
        item.highlights?.forEach { part ->
            val start = item.content.indexOf(part)
            // Only the first match is colored. For example, with "a b a" and highlight "a", only
            // index 0 to 1 is colored. Empty parts are skipped.
            if (part.isNotEmpty() && start >= 0) {
                text.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        vb.tvContent.text = text
    }
}
