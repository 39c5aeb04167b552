package com.daltavia.module_fate

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
import tools.Home
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App

/** Job 11 (module side): the home list shows the operations banner that HomePage loads. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FateOperationsTest {

    @Before
    fun start() = App.signIn(10001)

    @After
    fun leave() {
        Home.close()
    }

    /** Job 11: the home page loads the server's operations banners; the home list shows its banner row among the users. */
    @Test
    fun homeListShowsTheServersBanner() {
        val page = Home.open()
        val row = Home.until("the banner row") {
            @Suppress("UNCHECKED_CAST")
            (Home.list(page, FateHomeUserListFragment::class.java)?.adapter as BaseQuickAdapter<FateUserBean, *>?)
                ?.data?.firstOrNull { it.itemType == 2 }
        }
        assertEquals(listOf("https://img.example/banner/home-recharge.png"), row.homePageBanner!!.map { it.img })
    }
}
