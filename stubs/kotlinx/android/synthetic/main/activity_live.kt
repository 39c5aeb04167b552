// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_live: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_live

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zysj.tcyda.R

val Activity.layout_item: View get() = findViewById(R.id.layout_item)
val Activity.live_close: View get() = findViewById(R.id.live_close)
val Activity.live_viewPager: ViewPager2 get() = findViewById(R.id.live_viewPager)
