// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_private_set: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_private_set

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.zysj.tcyda.R

/**
 * Each read searches the views anew, without the synthetics' cache. An id the layout lacks throws
 * a NullPointerException here rather than giving null.
 */
val Activity.anonymousSwitch: ImageView get() = findViewById(R.id.anonymousSwitch)
val Activity.familyPersonSwitch: ImageView get() = findViewById(R.id.familyPersonSwitch)
val Activity.helloAuthSwitch: ImageView get() = findViewById(R.id.helloAuthSwitch)
val Activity.hideVipIconParentSwitch: ImageView get() = findViewById(R.id.hideVipIconParentSwitch)
val Activity.huaWeiAuthorLayout: View get() = findViewById(R.id.huaWeiAuthorLayout)
val Activity.huaWeiAuthorSwitch: ImageView get() = findViewById(R.id.huaWeiAuthorSwitch)
val Activity.layoutExchangeContact: View get() = findViewById(R.id.layoutExchangeContact)
val Activity.layoutHelloAuth: View get() = findViewById(R.id.layoutHelloAuth)
val Activity.layoutWealth: View get() = findViewById(R.id.layoutWealth)
val Activity.layout_say_hello: View get() = findViewById(R.id.layout_say_hello)
val Activity.locationSwitch: ImageView get() = findViewById(R.id.locationSwitch)
val Activity.recommendLayout: View get() = findViewById(R.id.recommendLayout)
val Activity.recommendSwitch: ImageView get() = findViewById(R.id.recommendSwitch)
val Activity.settingOpenBg: ImageView get() = findViewById(R.id.settingOpenBg)
val Activity.superWomanLl: View get() = findViewById(R.id.superWomanLl)
val Activity.superWomanSwitch: ImageView get() = findViewById(R.id.superWomanSwitch)
val Activity.wealthSwitch: ImageView get() = findViewById(R.id.wealthSwitch)
