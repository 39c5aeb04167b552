// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout dialog_common_tips: one property per
// view id its user reads, looked up by id in the fragment's views.
package kotlinx.android.synthetic.main.dialog_common_tips

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zysj.tcyda.R

val Fragment.ivClose: ImageView get() = requireView().findViewById(R.id.ivClose)
val Fragment.tvCancel: TextView get() = requireView().findViewById(R.id.tvCancel)
val Fragment.tvConfirm: TextView get() = requireView().findViewById(R.id.tvConfirm)
val Fragment.tvContent: TextView get() = requireView().findViewById(R.id.tvContent)
val Fragment.tvTitle: TextView get() = requireView().findViewById(R.id.tvTitle)
