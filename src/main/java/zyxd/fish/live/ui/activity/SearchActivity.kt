/*
 * Searches users by a typed nick or id and lists them. The button reads and trims the field; an
 * empty key only shows a toast. Otherwise the request's list result replaces the contents of
 * mUsers, which the lazily built adapter wraps, and the whole list is redrawn. A child click in a
 * row opens that user's info page with the row's a value and the search source label.
 */
package zyxd.fish.live.ui.activity

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.HomeSearchItem
import com.callenia.baselibrary.utils.ToastUtil
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.HomeSearchAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/** User search: a nick or id typed in the field lists the users it names; a row opens the user's profile. */
class SearchActivity : BaseActivity() {
    private val mUsers = mutableListOf<HomeSearchItem>()
    /**
     * The adapter holds mUsers itself, so search() refills that same list instead of giving the
     * adapter a new one.
     */
    private val mAdapter: HomeSearchAdapter by lazy { HomeSearchAdapter(mUsers) }

    override fun attachLayoutRes(): Int = R.layout.activity_search

    override fun initView() {
        AppUtil.initBackView(this, "搜索", 0, false) { finish() }
        findViewById<RecyclerView>(R.id.search_rl).adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, _, position ->
            MFGT.gotoUserInfoActivity(this, mUsers[position].a, "搜索")
        }
        findViewById<TextView>(R.id.search_btn).setOnClickListener { search() }
    }

    private fun search() {
        val key = findViewById<EditText>(R.id.search_et).text.toString().trim()
        if (key.isEmpty()) {
            ToastUtil.showToast("请输入昵称或ID")
            return
        }
        RequestManager.requestSearchUser(key, object : RequestBack() {
            override fun onSuccess(o: Any, msg: String, code: Int, flag: Int) {
                super.onSuccess(o, msg, code, flag)
                mUsers.clear()
                (o as? List<*>)?.filterIsInstance<HomeSearchItem>()?.let { mUsers.addAll(it) }
                mAdapter.notifyDataSetChanged()
            }
        })
    }
}
