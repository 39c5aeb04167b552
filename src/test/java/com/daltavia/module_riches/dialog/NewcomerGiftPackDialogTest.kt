package com.daltavia.module_riches.dialog

import android.view.View
import com.callenia.baselibrary.bean.NewcomerGiftPackGoodsRes
import com.daltavia.module_riches.R
import com.daltavia.module_riches.activity.RechargeCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tools.App
import tools.Wait.until

/** TheRouter, started as the app starts it, takes the newcomer pack's pay button to the recharge centre. */
@RunWith(RobolectricTestRunner::class)
class NewcomerGiftPackDialogTest {

    @Test
    fun payButtonOpensTheRechargeCentreThroughTheRouter() {
        App.start()
        val dialog = NewcomerGiftPackDialog.newInstance(NewcomerGiftPackGoodsRes(), "chat")
        App.host(dialog)
        dialog.requireView().findViewById<View>(R.id.btnGotoPay).performClick()
        val intent = until("recharge centre") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(RechargeCenterActivity::class.java.name, intent.component?.className)
        assertEquals("chat", intent.getStringExtra("intent_open_source"))
    }
}
