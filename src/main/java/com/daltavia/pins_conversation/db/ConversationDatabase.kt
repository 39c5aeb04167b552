/*
 * Declares the Room database that holds the Conversation table and gives out five DAO accessors,
 * whose implementations Room generates, from one shared instance.
 */
package com.daltavia.pins_conversation.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_conversation.db.dao.ConversationDeleteDao
import com.daltavia.pins_conversation.db.dao.ConversationInsertDao
import com.daltavia.pins_conversation.db.dao.ConversationQueryClearDao
import com.daltavia.pins_conversation.db.dao.ConversationQueryDao
import com.daltavia.pins_conversation.db.dao.ConversationUpdateDao

/**
 * Version 1 with schema export off, so changing ConversationEntity's columns needs a version bump
 * plus a migration or destructive fallback, or Room fails when it opens the file.
 */
@Database(
    entities = [ConversationEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ConversationDatabase: RoomDatabase() {
    companion object {
        /**
         * Built on first access from the app context that ArmsUtils returns, then reused; lazy's
         * default synchronized mode gives concurrent first callers the same instance.
         */
        val instance: ConversationDatabase by lazy {
            Room.databaseBuilder(
                ArmsUtils.getContext(),
                ConversationDatabase::class.java,
                "conversation.db")
                .build()
        }
    }

    abstract fun conversationInsertDao(): ConversationInsertDao

    abstract fun conversationDeleteDao(): ConversationDeleteDao

    abstract fun conversationUpdateDao(): ConversationUpdateDao

    abstract fun conversationQueryDao(): ConversationQueryDao

    abstract fun conversationQueryClearDao(): ConversationQueryClearDao
}
