/*
 * Fills an in-memory ConversationDatabase, built fresh for each test and closed after it, with
 * rows for the signed-in user, then checks two query DAOs. The list DAO's queryPage puts pinned
 * rows first and then sorts or filters by its mode number. The clear DAO's queryPage filters by
 * the age and intimacy named in its label and reports hasMore when rows are left over.
 */
package com.daltavia.pins_conversation.db

import androidx.room.Room
import com.daltavia.pins_account.helper.AppAccountHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list's sort and pin order and the batch-clear filters, on an in-memory ConversationDatabase. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class ConversationDaoRulesTest {
    private lateinit var db: ConversationDatabase
    /**
     * Read from AppAccountHelper on each use, after App.point has run; rows belong to this user
     * unless told otherwise.
     */
    private val me get() = AppAccountHelper.userId
    /**
     * Timestamps are in seconds, so day offsets below subtract multiples of 86,400.
     */
    private val now = System.currentTimeMillis() / 1000
    private val day = 86_400L

    @Before
    fun open() {
        tools.App.point()
        // allowMainThreadQueries lets the runBlocking tests query on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ConversationDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    private fun row(id: String, ts: Long, intimacy: Long, pinned: Boolean = false, self: Boolean = false,
                    user: Long = me, extra: String? = "{}") =
        ConversationEntity(loginUserId = user, conversationId = id, type = 1, isPinned = pinned,
            lastMessageTimestamp = ts, intimacy = intimacy, isSelfMessage = self, extra = extra)

    private fun ids(list: List<ConversationEntity>) = list.map { it.conversationId }

    @Test
    fun listPutsPinnedFirstThenSortsOrFilters() = runBlocking {
        db.conversationInsertDao().insert(listOf(
            row("c2c_a", 100, 50), row("c2c_b", 50, 10, pinned = true, self = true), row("c2c_c", 300, 5, self = true),
            row("c2c_other", 999, 99, user = me + 1), row("c2c_system_notice", 999, 0, extra = null)
        ))
        val dao = db.conversationQueryDao()
        // In mode 0, pinned b comes first, then c (time 300) before a (time 100). The other user's
        // row and the row with null extra are absent in every mode.
        assertEquals(listOf("c2c_b", "c2c_c", "c2c_a"), ids(dao.queryPage(0, 10, 0).list))
        // In mode 1, after pinned b, a (intimacy 50) comes before c (intimacy 5).
        assertEquals(listOf("c2c_b", "c2c_a", "c2c_c"), ids(dao.queryPage(0, 10, 1).list))
        // Mode 3 keeps only a, the one row whose last message is not the user's own; mode 4 keeps
        // the self rows b and c, pinned first.
        assertEquals(listOf("c2c_a"), ids(dao.queryPage(0, 10, 3).list))
        assertEquals(listOf("c2c_b", "c2c_c"), ids(dao.queryPage(0, 10, 4).list))
    }

    @Test
    fun clearFiltersByDaysAndZeroIntimacy() = runBlocking {
        db.conversationInsertDao().insert(listOf(
            row("c2c_old_low", now - 8 * day, 20), row("c2c_old_high", now - 8 * day, 40),
            row("c2c_new_low", now - day, 10), row("c2c_zero", now - 2 * day, 0)
        ))
        val dao = db.conversationQueryClearDao()
        // old_low (8 days old, intimacy 20) is the only row older than 7 days with intimacy under
        // 30; old_high has 40, and new_low is one day old.
        assertEquals(listOf("c2c_old_low"), ids(dao.queryPage(0, 20, "7天前亲密度＜30的对话").list))
        assertEquals(listOf("c2c_zero"), ids(dao.queryPage(0, 20, "亲密度为0的对话").list))
        val firstPage = dao.queryPage(0, 3, "全部对话")
        // With a page size of 3 over four rows, newest first, one row is left over, hence hasMore.
        assertEquals(listOf("c2c_new_low", "c2c_zero", "c2c_old_high"), ids(firstPage.list))
        assertTrue(firstPage.hasMore)
    }
}
