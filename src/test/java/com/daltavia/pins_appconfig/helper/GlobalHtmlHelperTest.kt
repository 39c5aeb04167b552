/*
 * Stores a set of links as JSON under SpKey.KEY_HTML, then resets HtmlHelper so that it reads them
 * back. It checks the links GlobalHtmlHelper gives: the invite link gains the user and sex as
 * query parameters, the reward link comes back as stored, and an empty report link stays empty.
 */
package com.daltavia.pins_appconfig.helper

import com.callenia.baselibrary.bean.HtmlInfo
import com.callenia.baselibrary.utils.HtmlHelper
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class GlobalHtmlHelperTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    @Test
    fun storedLinksAreReadAfterResetAndUserLinksCarryTheUser() {
        // Sets the context before the first SpUtils2 call.
        KBaseAgent.context = RuntimeEnvironment.getApplication()
        val info = HtmlInfo("", "", "http://127.0.0.1/income", "http://127.0.0.1/invite", "", "", reportUrl = "")
        SpUtils2.putString(SpKey.KEY_HTML, Gson().toJson(info))
        HtmlHelper.resetInit()
        // getInviteUrl(5, 1) on ".../invite" appends "?userId=5&sex=1".
        assertEquals("http://127.0.0.1/invite?userId=5&sex=1", GlobalHtmlHelper.getInviteUrl(5, 1))
        assertEquals("http://127.0.0.1/income", GlobalHtmlHelper.myRewardUrl)
        assertEquals("", GlobalHtmlHelper.getReportUrl(5))
        // After logout, with the stored JSON emptied, the invite link comes back empty rather than
        // left over from the earlier read.
        HtmlHelper.loginOut()
        SpUtils2.putString(SpKey.KEY_HTML, "")
        assertEquals("", GlobalHtmlHelper.getInviteUrl(5, 1))
    }
}
