package zyxd.fish.live.manager

import android.net.Uri
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.KBaseAgent

/**
 * Reads the install-attribution tokens that the Huawei or Honor app market keeps for this
 * package (the first two columns its data provider answers); other phones have none.
 */
object HuaweiHonorTrackIdManager {

    /** The two tokens for [pkgName], or two empty strings when the market has none. */
    fun getSubPackageParams(channel: String, pkgName: String): Pair<String, String> {
        if (!ConfigValue.isHuaweiOrHonor()) return Pair("", "")
        val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
        return try {
            KBaseAgent.context.contentResolver.query(uri, null, null, arrayOf(pkgName), null)?.use { c ->
                if (c.moveToFirst() && c.columnCount >= 2) Pair(c.getString(0) ?: "", c.getString(1) ?: "")
                else null
            } ?: Pair("", "")
        } catch (e: SecurityException) {
            Pair("", "")
        }
    }
}
