// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_visual_setting: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_visual_setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zysj.tcyda.R

val Activity.contact_price_set: View get() = findViewById(R.id.contact_price_set)
val Activity.discount_video_price_set: View get() = findViewById(R.id.discount_video_price_set)
val Activity.discount_video_set_times: TextView get() = findViewById(R.id.discount_video_set_times)
val Activity.lin_sfmsg: View get() = findViewById(R.id.lin_sfmsg)
val Activity.msg_set_times: TextView get() = findViewById(R.id.msg_set_times)
val Activity.settingConnectLayout: View get() = findViewById(R.id.settingConnectLayout)
val Activity.sfmessage_tv: TextView get() = findViewById(R.id.sfmessage_tv)
val Activity.tv_contact_price: TextView get() = findViewById(R.id.tv_contact_price)
val Activity.tv_discount_video_price: TextView get() = findViewById(R.id.tv_discount_video_price)
val Activity.tv_video_price: TextView get() = findViewById(R.id.tv_video_price)
val Activity.video_price_set: View get() = findViewById(R.id.video_price_set)
val Activity.video_price_set_tip_ll: View get() = findViewById(R.id.video_price_set_tip_ll)
val Activity.video_set_good_woman: View get() = findViewById(R.id.video_set_good_woman)
val Activity.video_set_times: TextView get() = findViewById(R.id.video_set_times)
