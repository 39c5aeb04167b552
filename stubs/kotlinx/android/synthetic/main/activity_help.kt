// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_help: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_help

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zysj.tcyda.R

/**
 * Each read repeats the findViewById lookup, with no cache as the synthetics keep. A missing view
 * throws a NullPointerException instead of giving null.
 */
val Activity.btn_commit: View get() = findViewById(R.id.btn_commit)
val Activity.btn_upload_img_one: View get() = findViewById(R.id.btn_upload_img_one)
val Activity.btn_upload_img_three: View get() = findViewById(R.id.btn_upload_img_three)
val Activity.btn_upload_img_two: View get() = findViewById(R.id.btn_upload_img_two)
val Activity.check_five: CheckBox get() = findViewById(R.id.check_five)
val Activity.check_four: CheckBox get() = findViewById(R.id.check_four)
val Activity.check_one: CheckBox get() = findViewById(R.id.check_one)
val Activity.check_six: CheckBox get() = findViewById(R.id.check_six)
val Activity.check_three: CheckBox get() = findViewById(R.id.check_three)
val Activity.check_two: CheckBox get() = findViewById(R.id.check_two)
val Activity.et_reason: EditText get() = findViewById(R.id.et_reason)
val Activity.iv_select_one: ImageView get() = findViewById(R.id.iv_select_one)
val Activity.iv_select_three: ImageView get() = findViewById(R.id.iv_select_three)
val Activity.iv_select_two: ImageView get() = findViewById(R.id.iv_select_two)
val Activity.tv_progress: TextView get() = findViewById(R.id.tv_progress)
