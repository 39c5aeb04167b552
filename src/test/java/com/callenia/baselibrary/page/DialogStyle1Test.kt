/*
 * Robolectric tests that show DialogStyle1 over a fresh Activity and tap one of its buttons:
 * confirm must report code 1 and cancel code 0, each exactly once, and both must close the dialog.
 * tap() builds the activity, collects every code the callback reports and returns them together
 * with the dialog, so each test can check both.
 */
package com.callenia.baselibrary.page

import android.app.Activity
import android.app.Dialog
import com.callenia.baselibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DialogStyle1Test {

    @Before
    fun point() {
        tools.Backend.point() // the app that starts with the page asks the backend for its start-up data
    }

    private fun tap(viewId: Int): Pair<List<Int>, Dialog> {
        // Each call builds its own activity, so the two tests share no dialog.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val codes = mutableListOf<Int>()
        DialogStyle1().show(activity, "content") { codes.add(it) }
        // DialogStyle1 shows a plain Dialog, so the latest one ShadowDialog recorded is this one.
        val dialog = ShadowDialog.getLatestDialog()
        tools.Home.tap(dialog.findViewById(viewId))
        return codes to dialog
    }

    @Test
    fun confirmReportsOneAndCloses() {
        val (codes, dialog) = tap(R.id.dialogSure)
        assertEquals(listOf(1), codes)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelReportsZeroAndCloses() {
        val (codes, dialog) = tap(R.id.dialogCancel)
        assertEquals(listOf(0), codes)
        assertFalse(dialog.isShowing)
    }
}
