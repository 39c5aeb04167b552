// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout fragment_dating_hot: one property per
// view id its user reads, looked up by id in the fragment's views.
package kotlinx.android.synthetic.main.fragment_dating_hot

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.widget.PlaceholderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zysj.tcyda.R

val Fragment.mPlaceholderView: PlaceholderView get() = requireView().findViewById(R.id.mPlaceholderView)
val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
val Fragment.mSmartRefresh: SmartRefreshLayout get() = requireView().findViewById(R.id.mSmartRefresh)
