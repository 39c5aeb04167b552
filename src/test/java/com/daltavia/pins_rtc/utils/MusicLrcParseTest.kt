/*
 * Writes a small LRC file and checks that parseLrc turns each time stamp into an entry, in
 * milliseconds and sorted by time, so a line with two stamps gives two entries.
 */
package com.daltavia.pins_rtc.utils

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class MusicLrcParseTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    @Test
    fun stampedLinesBecomeEntriesSortedByTimeAndOtherLinesAreSkipped() {
        val file = File.createTempFile("song", ".lrc").apply {
            // The title tag, the blank line, the unstamped line and the stamp with no text yield
            // no entries.
            writeText("[ti:title]\n[00:05.50]second\n\nno stamp\n[00:01.00][01:00.10]first and last\n[00:02.00]\n")
            deleteOnExit()
        }
        val entries = MusicLrcParse().parseLrc(file)
        // [01:00.10] gives 60 s plus 100 ms, which is 60100.
        assertEquals(listOf(1000L, 5500L, 60100L), entries.map { it.time })
        assertEquals(listOf("first and last", "second", "first and last"), entries.map { it.text })
    }
}
