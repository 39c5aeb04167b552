// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout dialog_common_web: one property per
// view id its user reads, looked up by id in the fragment's views.
package kotlinx.android.synthetic.main.dialog_common_web

import androidx.fragment.app.Fragment
import com.callenia.baselibrary.web.ComWebView
import com.zysj.tcyda.R

val Fragment.webView: ComWebView get() = requireView().findViewById(R.id.webView)
