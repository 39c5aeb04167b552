/*
 * One stored conversation row, and loginUserId lets rows from several accounts share the table.
 */
package com.daltavia.pins_conversation.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Conversation")
data class ConversationEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val loginUserId: Long = 0L,

    val conversationId: String? = null,

    val type: Int = 0,

    val avatar: String? = null,

    val name: String? = null,

    val age: Int = 0,

    val isPinned: Boolean = false,

    val lastMessageTimestamp: Long = 0L, //最后一条消息的时间戳

    val online: Boolean = false, //在线状态

    val intimacy: Long = 0L, //亲密度

    val isSelfMessage: Boolean = false,   //是否是自己的消息

    val unreadCount: Int = 0,

    val extraIM: String? = null,

    val extra: String? = null //扩展字段
)
