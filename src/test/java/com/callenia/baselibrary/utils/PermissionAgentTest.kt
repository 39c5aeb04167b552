/*
 * Checks that PermissionAgent reports 1 for a granted permission and 0 for one that is not,
 * through the callbacks of checkPermission and checkRequest. Both answers are in the list by the
 * time it is asserted, with no looper idling in between.
 */
package com.callenia.baselibrary.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class PermissionAgentTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    @Test
    fun grantedPermissionsAnswerOneAndMissingOnesZero() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        // RECORD_AUDIO is not granted in a fresh app, so this reports 0; granting it through the
        // shadow application makes the next check report 1.
        PermissionAgent.checkPermission(activity, { results.add(it) }, listOf(Manifest.permission.RECORD_AUDIO))
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        PermissionAgent.checkRequest(activity, { results.add(it) }, Manifest.permission.RECORD_AUDIO)
        assertEquals(listOf(0, 1), results)
    }
}
