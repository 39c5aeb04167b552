/*
 * Checks that updateBaseHttpUrl adds a trailing slash to a domain that lacks one, and that an
 * empty domain leaves the base URL set earlier.
 */
package com.daltavia.pins_common.manager

import org.junit.Assert.assertEquals
import org.junit.Test

class GlobalAppConfigManagerTest {

    @Test
    fun requestDomainBecomesBaseUrlEndingInSlash() {
        GlobalAppConfigManager.updateBaseHttpUrl("http://127.0.0.1:8123")
        assertEquals("http://127.0.0.1:8123/", GlobalAppConfigManager.getBaseHttpUrl())
    }

    @Test
    fun emptyDomainKeepsTheCurrentBaseUrl() {
        GlobalAppConfigManager.updateBaseHttpUrl("http://127.0.0.1:8124/")
        // The empty domain is ignored, so ".../8124/" stays.
        GlobalAppConfigManager.updateBaseHttpUrl("")
        assertEquals("http://127.0.0.1:8124/", GlobalAppConfigManager.getBaseHttpUrl())
    }
}
