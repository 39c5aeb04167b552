/*
 * Checks isCondition against a config whose rules are lists of category ids: the chosen categories
 * pass only when, taken as a set, they equal one rule.
 */
package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.HelloCheckInfo
import com.callenia.baselibrary.bean.MyHelloContentCfg
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class QuickHelloHelperTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    @Test
    fun sendNeedsTheChosenCategoriesToMatchARuleExactly() {
        val cfg = MyHelloContentCfg(d = HelloCheckInfo("rule", emptyList(), a = listOf(listOf(1, 3), listOf(2))))
        val helper = QuickHelloHelper()
        // Worked with the rules [1,3] and [2]: [3,1] matches the first rule in any order and [2]
        // matches the second; [1] is only part of a rule, [1,2,3] spans two rules, and an empty
        // choice matches none.
        assertTrue(helper.isCondition(cfg, mutableListOf(3, 1)))
        assertTrue(helper.isCondition(cfg, mutableListOf(2)))
        assertFalse(helper.isCondition(cfg, mutableListOf(1)))
        assertFalse(helper.isCondition(cfg, mutableListOf(1, 2, 3)))
        assertFalse(helper.isCondition(cfg, mutableListOf()))
        // A config with no rule lets any choice through.
        assertTrue(helper.isCondition(MyHelloContentCfg(), mutableListOf(1)))
    }
}
