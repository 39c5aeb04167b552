// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_video_sure: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_video_sure

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.zysj.tcyda.R

val Activity.btn_commit: View get() = findViewById(R.id.btn_commit)
val Activity.btn_upload_pic: View get() = findViewById(R.id.btn_upload_pic)
val Activity.btn_upload_video: View get() = findViewById(R.id.btn_upload_video)
val Activity.iv_pic: ImageView get() = findViewById(R.id.iv_pic)
val Activity.iv_video: ImageView get() = findViewById(R.id.iv_video)
val Activity.layout_add_data: View get() = findViewById(R.id.layout_add_data)
val Activity.layout_approved: View get() = findViewById(R.id.layout_approved)
val Activity.layout_approving: View get() = findViewById(R.id.layout_approving)
val Activity.layout_progress: View get() = findViewById(R.id.layout_progress)
val Activity.progress_view: ProgressBar get() = findViewById(R.id.progress_view)
