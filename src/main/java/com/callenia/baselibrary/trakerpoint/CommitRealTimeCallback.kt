package com.callenia.baselibrary.trakerpoint

import com.callenia.baselibrary.trakerpoint.trackerdb.PointListSp
import com.callenia.baselibrary.utils.http.RequestBack

/** Counts each upload of a deduplicated point, so that TrackerPoint stops after 10 a day. */
class CommitRealTimeCallback(private val isToRepeat: Boolean, private val point: String) : RequestBack() {
    override fun onSuccess(data: Any?, msg: String?, code: Int, requestCode: Int) {
        if (isToRepeat) {
            val sp = PointListSp.getInstance()
            sp.putInt(point, sp.getInt(point, 0) + 1)
        }
    }
}
