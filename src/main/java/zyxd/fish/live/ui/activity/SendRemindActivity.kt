/*
 * Lets the user mark up to remindMax friends from a list passed in through the "Friend_list"
 * intent extra, and hands the marked ones back to the caller. initView loads that list into
 * mRemindUsers, which the adapter displays and whose isChose flags each tap flips. After every
 * change, SendDynamicManager.getRemindList supplies the picked subset, and its size drives the
 * "完成(n/max)" button label. Pressing that button sets result code 20001 with the subset under
 * "remind_list" before finishing, while cancel and back finish without setting a result. An empty
 * list shows the nullLl placeholder instead of the list.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.callenia.baselibrary.bean.sendRemind
import com.callenia.baselibrary.utils.NetWorkUtil
import java.io.Serializable
import zyxd.fish.live.R
import zyxd.fish.live.adapter.SendRemindAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.manager.SendDynamicManager
import zyxd.fish.live.utils.ToastUtil

@Suppress("UNCHECKED_CAST")
class SendRemindActivity : BaseActivity() {

    private val TAG = "提醒谁看页面_"
    /**
     * Replaced in initView by the list from the intent; the adapter and every click handler read
     * and mutate this same list, so the isChose flags set on it are what the result is built from.
     */
    private var mRemindUsers: MutableList<sendRemind> = mutableListOf()
    /**
     * Created on first access, which is the notifyDataSetChanged call in initView after
     * mRemindUsers has been replaced, so the adapter is bound to the intent's list rather than the
     * empty initial one.
     */
    private val mAdapter by lazy {
        SendRemindAdapter(mRemindUsers)
    }

    /**
     * Upper bound on picked friends, used both in the button label and as the limit checked on
     * each tap.
     */
    var remindMax = 3
    private val uploadManager by lazy {
        SendDynamicManager
    }

    override fun initData() {
        val isNet = NetWorkUtil.isNetworkConnected(this)
        // With no connection the placeholder switches to the no-network text, but only while the
        // list is empty; a non-empty list just hides the placeholder.
        if (!isNet) {
            showErrorView(0)
        }
    }

    override fun start() {

    }

    override fun initView() {
        mRemindUsers.clear()
        mRemindUsers = intent?.getSerializableExtra("Friend_list") as MutableList<sendRemind>
        mAdapter.notifyDataSetChanged()
        // Type 1 is the no-data case: the placeholder is shown only when the received list is
        // empty, otherwise hidden.
        showErrorView(1)
        initTopBack()
        initRemindRl()
    }

    override fun onNetChange(isAvailable: Boolean) {
        if (!isAvailable) {
            showErrorView(0)
        }
    }

    /**
     * errorType：0：代表无网络，1：代表无数据
     */
    private fun showErrorView(errorType: Int) {
        if (errorType == 1) {
            if (mRemindUsers.size <= 0) {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullTip)?.text = getString(com.zysj.tcyda.R.string.remind_null)
                findViewById<ImageView>(R.id.nullIcon)?.setImageResource(com.zysj.tcyda.R.mipmap.common_empty_friend_ic)
                findViewById<TextView>(R.id.nullBtn)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.GONE
            }
        } else {
            if (mRemindUsers.size <= 0) {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullTip)?.text = getString(com.zysj.tcyda.R.string.error_null)
                findViewById<ImageView>(R.id.nullIcon)?.setImageResource(com.zysj.tcyda.R.mipmap.common_empty_friend_ic)
                findViewById<TextView>(R.id.nullBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullBtn)?.text = getString(com.zysj.tcyda.R.string.error_btn)
                // The retry button does not reload anything; it only tells the user whether the
                // network is still missing or to go back and redo the action on the previous page.
                findViewById<TextView>(R.id.nullBtn)?.setOnClickListener {
                    val isNet = NetWorkUtil.isNetworkConnected(this)
                    if (!isNet) {
                        ToastUtil.showToast(getString(com.zysj.tcyda.R.string.no_network_toast))
                    } else {
                        ToastUtil.showToast("数据异常，请返回上一页面重新操作")
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.GONE
            }
        }
    }

    private fun initTopBack() {
        findViewById<TextView>(R.id.remindCancel).setOnClickListener {
            backClick(false)
        }
        // 刷新确定按钮
        val remindList = uploadManager.getRemindList(mRemindUsers)
        updateFishView(remindList, true)
        findViewById<TextView>(R.id.remindFinishBtn).setOnClickListener {
            backClick(true)
        }
    }

    override fun onBackPressed() {
        // super already finishes the activity; backClick(false) then finishes again without
        // setting a result, so the caller receives no remind_list.
        super.onBackPressed()
        backClick(false)
    }

    private fun backClick(isChoseToast: Boolean) {
        // 筛选出选中的数据
        val remindList = uploadManager.getRemindList(mRemindUsers)
        // Only the finish button passes true; the picked list is computed on both paths but used
        // only here.
        if (isChoseToast) {
            setResult(remindList)
            finish()
        } else {
            finish()
        }
    }

    private fun setResult(remindList: List<sendRemind>) {
        val intent = Intent()
        intent.putExtra("remind_list", remindList as Serializable)
        // The caller must check result code 20001 and read the list under "remind_list"; the cast
        // succeeds only if the list getRemindList returns is Serializable.
        setResult(20001, intent)
    }

    private fun initRemindRl() {
        findViewById<RecyclerView>(R.id.sendRemindRl).apply {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SendRemindActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mRemindUsers[position].isChose = !mRemindUsers[position].isChose
            val choseList = uploadManager.getRemindList(mRemindUsers)
            // With isTxt false this call leaves the label untouched; the label is set in the
            // branch below instead.
            updateFishView(choseList, false)
            // Example with remindMax 3: three picked and a fourth tapped gives size 4, so the flag
            // is reset to false, the toast appears, and the label keeps showing 3/3 without a list
            // refresh.
            if (choseList.size <= remindMax) {
                findViewById<TextView>(R.id.remindFinishBtn).text = "完成(${choseList.size}/${remindMax})"
                mAdapter.notifyDataSetChanged()
            } else {
                mRemindUsers[position].isChose = false
                ToastUtil.showToast("最多只能提醒${remindMax}个好友哦")
            }
        }
    }

    /**
     * @describe: 更新完成
     * @param:isTxt:更新完成文字
     */
    private fun updateFishView(list: List<sendRemind>, isTxt: Boolean) {
        // Only when isTxt is true is the label rewritten, using the list's size over remindMax.
        if (isTxt) {
            val size = list.size
            findViewById<TextView>(R.id.remindFinishBtn).text = "完成($size/${remindMax})"
        }
    }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_send_remind
    }
}
