/*
 * Robolectric tests that values written through one cache object are read back in a fresh
 * application, through the same object or through CacheDataUtils. setUp points the app at its
 * backend and gives KBaseAgent the application as its context before any cache is read.
 */
package com.callenia.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class CacheDataTest {

    @Before
    public void setUp() {
        tools.App.INSTANCE.point();
        KBaseAgent.Companion.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void userIdStoredByCacheDataIsReadBackByCacheDataUtils() {
        // A fresh application has no user id stored, which reads as 0; once CacheData stores 1234,
        // CacheDataUtils reads the same 1234, so both go to one store.
        assertEquals(0L, CacheDataUtils.INSTANCE.getMUserId());
        CacheData.INSTANCE.setMUserId(1234L);
        assertEquals(1234L, CacheDataUtils.INSTANCE.getMUserId());
    }

    @Test
    public void agreementAndRequestDomainPersist() {
        // The agreement flag reads false until it is set; the request domain then reads back
        // exactly as written.
        assertFalse(CacheData3.INSTANCE.isShowStartAgreement());
        CacheData3.INSTANCE.setShowStartAgreement(true);
        CacheData3.INSTANCE.setRequestDomain("http://127.0.0.1:8080/");
        assertTrue(CacheData3.INSTANCE.isShowStartAgreement());
        assertEquals("http://127.0.0.1:8080/", CacheData3.INSTANCE.getRequestDomain());
    }
}
