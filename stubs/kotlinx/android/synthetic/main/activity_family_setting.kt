// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_family_setting: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_family_setting

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zysj.tcyda.R

/**
 * Nothing is cached, so each read searches the activity's views again. A missing id throws a
 * NullPointerException here, unlike the synthetics, which return null.
 */
val Activity.agreeLayout: View get() = findViewById(R.id.agreeLayout)
val Activity.clean_msg_lin: View get() = findViewById(R.id.clean_msg_lin)
val Activity.dismissFamilyLayout: View get() = findViewById(R.id.dismissFamilyLayout)
val Activity.familyBlackListLayout: View get() = findViewById(R.id.familyBlackListLayout)
val Activity.familyCover: ImageView get() = findViewById(R.id.familyCover)
val Activity.familyCoverLayout: View get() = findViewById(R.id.familyCoverLayout)
val Activity.familyLimit: TextView get() = findViewById(R.id.familyLimit)
val Activity.familyLimitLayout: View get() = findViewById(R.id.familyLimitLayout)
val Activity.familyName: TextView get() = findViewById(R.id.familyName)
val Activity.familyNameLayout: View get() = findViewById(R.id.familyNameLayout)
val Activity.familySign: TextView get() = findViewById(R.id.familySign)
val Activity.familySignLayout: View get() = findViewById(R.id.familySignLayout)
val Activity.joinSettings: TextView get() = findViewById(R.id.joinSettings)
val Activity.joinSettingsLayout: View get() = findViewById(R.id.joinSettingsLayout)
val Activity.msgDoNotCarSwitch: ImageView get() = findViewById(R.id.msgDoNotCarSwitch)
val Activity.msgDoNotDisturbSwitch: ImageView get() = findViewById(R.id.msgDoNotDisturbSwitch)
val Activity.msgDoNotGiftSwitch: ImageView get() = findViewById(R.id.msgDoNotGiftSwitch)
val Activity.outFamilyLayout: View get() = findViewById(R.id.outFamilyLayout)
val Activity.reportLayout: View get() = findViewById(R.id.reportLayout)
val Activity.topViewBack: View get() = findViewById(R.id.topViewBack)
val Activity.topViewBackBottomLine: View get() = findViewById(R.id.topViewBackBottomLine)
val Activity.topViewRight: View get() = findViewById(R.id.topViewRight)
val Activity.topViewTitle: TextView get() = findViewById(R.id.topViewTitle)
val Activity.transferFamilyLayout: View get() = findViewById(R.id.transferFamilyLayout)
