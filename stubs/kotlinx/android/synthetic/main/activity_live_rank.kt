// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_live_rank: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_live_rank

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zysj.tcyda.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.layout_item: View get() = findViewById(R.id.layout_item)
val Activity.live_magic_view: MagicIndicator get() = findViewById(R.id.live_magic_view)
val Activity.live_rank_back: View get() = findViewById(R.id.live_rank_back)
val Activity.live_rank_help: View get() = findViewById(R.id.live_rank_help)
val Activity.live_rank_help_close: View get() = findViewById(R.id.live_rank_help_close)
val Activity.live_rank_help_re: View get() = findViewById(R.id.live_rank_help_re)
val Activity.live_rank_help_text: TextView get() = findViewById(R.id.live_rank_help_text)
val Activity.live_rank_vp: ViewPager get() = findViewById(R.id.live_rank_vp)
