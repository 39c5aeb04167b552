// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_setting: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zysj.tcyda.R

/**
 * Each read repeats findViewById, with no per-activity cache like the synthetics'. A missing view
 * throws a NullPointerException instead of giving null as the synthetics do.
 */
val Activity.CommonUse: View get() = findViewById(R.id.CommonUse)
val Activity.aboutUsToast: View get() = findViewById(R.id.aboutUsToast)
val Activity.aboutUsVersion: TextView get() = findViewById(R.id.aboutUsVersion)
val Activity.bind_phone_ll: View get() = findViewById(R.id.bind_phone_ll)
val Activity.btn_login_out: View get() = findViewById(R.id.btn_login_out)
val Activity.btn_reset: View get() = findViewById(R.id.btn_reset)
val Activity.layout_about_app: View get() = findViewById(R.id.layout_about_app)
val Activity.layout_beauty_set: View get() = findViewById(R.id.layout_beauty_set)
val Activity.layout_black_list: View get() = findViewById(R.id.layout_black_list)
val Activity.layout_cache: View get() = findViewById(R.id.layout_cache)
val Activity.layout_changeNet_set: View get() = findViewById(R.id.layout_changeNet_set)
val Activity.layout_help_and_feedback: View get() = findViewById(R.id.layout_help_and_feedback)
val Activity.layout_price_set: View get() = findViewById(R.id.layout_price_set)
val Activity.layout_private: View get() = findViewById(R.id.layout_private)
val Activity.layout_verify: View get() = findViewById(R.id.layout_verify)
val Activity.notifyMsgLayout: View get() = findViewById(R.id.notifyMsgLayout)
val Activity.useListLayout: View get() = findViewById(R.id.useListLayout)
val Activity.useShareLayout: View get() = findViewById(R.id.useShareLayout)
val Activity.youngModelLayout: View get() = findViewById(R.id.youngModelLayout)
