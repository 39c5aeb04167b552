package com.daltavia.module_riches.viewmodel

import com.daltavia.module_riches.bean.RechargeCategoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class RechargeCenterViewModelTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    /**
     * Builds a goods row in which only hot and lastBuy vary, so each position check turns on those
     * two fields alone.
     */
    private fun goods(hot: Int, lastBuy: Boolean) =
        RechargeCategoryBean(1, 0, 10, "1", false, 0, 0, "", hot, "", "", lastBuy, null, false, null, false)

    @Test
    fun preCheckWithoutSelectedGoodsPostsNull() {
        val vm = RechargeCenterViewModel()
        vm.payPreCheck(1)
        // LiveData counts as initialized once any value is set, null included, so this tells a
        // posted null apart from nothing posted.
        assertTrue(vm.mLiveData4PreCheckResult.isInitialized)
        assertNull(vm.mLiveData4PreCheckResult.value)
    }

    @Test
    fun selectionPrefersLastBoughtThenHotThenFirst() {
        val vm = RechargeCenterViewModel()
        // In [plain, hot, last bought], the last-bought row at 2 wins over the hot row at 1.
        assertEquals(2, vm.getGoodsSelectedPosition(listOf(goods(0, false), goods(1, false), goods(0, true))))
        assertEquals(1, vm.getGoodsSelectedPosition(listOf(goods(0, false), goods(1, false))))
        assertEquals(0, vm.getGoodsSelectedPosition(listOf(goods(0, false), goods(0, false))))
        assertEquals(-1, vm.getGoodsSelectedPosition(emptyList()))
    }
}
