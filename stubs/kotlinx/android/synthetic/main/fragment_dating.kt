// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout fragment_dating: one property per
// view id its user reads, looked up by id in the fragment's views.
package kotlinx.android.synthetic.main.fragment_dating

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.widget.round.RoundTextView
import com.google.android.material.tabs.TabLayout
import com.zysj.tcyda.R

val Fragment.datingTab: TabLayout get() = requireView().findViewById(R.id.datingTab)
val Fragment.datingVp2: ViewPager2 get() = requireView().findViewById(R.id.datingVp2)
val Fragment.dating_discount: View get() = requireView().findViewById(R.id.dating_discount)
val Fragment.home_start_live: View get() = requireView().findViewById(R.id.home_start_live)
val Fragment.home_start_room: View get() = requireView().findViewById(R.id.home_start_room)
val Fragment.ivFamilyMenuSearch: View get() = requireView().findViewById(R.id.ivFamilyMenuSearch)
val Fragment.joinDiscountTv: RoundTextView get() = requireView().findViewById(R.id.joinDiscountTv)
val Fragment.joinDiscountTv2: RoundTextView get() = requireView().findViewById(R.id.joinDiscountTv2)
val Fragment.llFamilyMenu: View get() = requireView().findViewById(R.id.llFamilyMenu)
val Fragment.tvFamilyMenuCreate: RoundTextView get() = requireView().findViewById(R.id.tvFamilyMenuCreate)
