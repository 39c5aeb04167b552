/*
 * Shows the summary screen after a live stream ends, using one layout for two roles chosen by the
 * "type" intent extra. When type is 1 it fills the host's statistics from an endLiveData payload.
 * For any other type it shows the audience card, with a follow button and a two-column grid of
 * other live rooms. initView reads every intent extra before it binds views, may show a titled tip
 * dialog, and builds the background bitmap on a worker thread. The follow click sends a request
 * through Retrofit and Rx and closes the screen when it succeeds.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.audienceEndLivePageData
import com.callenia.baselibrary.bean.endLiveData
import com.callenia.baselibrary.bean.getLiveRoomListBean
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils

import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.activity_end_live.*

import zyxd.fish.live.adapter.HomeLiveAdapter
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.LiveRoomListener

class EndLiveActivity : BaseActivity() {
    /**
     * Set only when type is 1; the host branch reads it through safe calls.
     */
    var end_livedata: endLiveData? = null
    /**
     * Set only when type is 2; the audience branch reads its fields, and g fills the room grid.
     */
    var audienceEndLiveData: audienceEndLivePageData? =
        null
    /**
     * Defaults to 0 when the extra is missing, and any value other than 1 takes the audience
     * branch.
     */
    var type = 0
    /**
     * Shown as the ID in the audience branch, and it is the only target of the follow request.
     */
    var userid: Long = 0
    /**
     * The adapter holds this same list, so rooms added in initView appear once the adapter is
     * attached, and the click handler indexes into it.
     */
    private var liveData: MutableList<getLiveRoomListBean> = ArrayList()
    private val mAdapter: HomeLiveAdapter by lazy { HomeLiveAdapter(liveData) }
    var title = ""
    var content = ""
    private val apiService: ApiService by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_end_live
    }

    override fun initData() {
        // These flags let the layout reach under the status bar while keeping the layout stable.
        layout_item.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or  //布局延伸到状态栏下
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE  //保持布局稳定
        )
    }

    override fun initView() {
        // Sets the shared ishomeLiveRefresh flag on every entry to this screen, before any extras
        // are read.
        CacheData.ishomeLiveRefresh = true
        type = intent.getIntExtra("type", 0)
        userid = intent.getLongExtra("userid", 0)
        if (type == 1) {
            // This is a non-null cast, so a missing or mismatched "end_live_data" extra throws
            // here.
            end_livedata = intent.getSerializableExtra("end_live_data") as endLiveData
        }
        if (type == 2) {
            audienceEndLiveData =
                intent.getSerializableExtra("end_live_data") as audienceEndLivePageData
        }
        // A missing extra leaves the field at "", which is its default.
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title")!!
        }
        if (intent.getStringExtra("content") != null) {
            content = intent.getStringExtra("content")!!
        }
        // The dialog appears only when content is non-empty, and the title may still be empty;
        // both listener callbacks do nothing.
        if (!TextUtils.isEmpty(content)) {
            DialogHelper().showTitledTipsDialog(this, title, content, object : LiveRoomListener {
                override fun exitLiveRoom() {}
                override fun openLiveRed() {}
            })
        }
        if (type == 1) {
            live_end_Finsh2.visibility = View.VISIBLE
            live_end_name.text = end_livedata?.b
            GlideUtilNew.loadCircle(live_end_img, end_livedata?.c)
            // Appending "" to toString() shows a null field as the text "null", because a null
            // receiver gives "null".
            live_end_anchor_level.text = end_livedata?.e.toString() + ""
            liveEndMeiLiBg.findViewById<TextView>(R.id.tvLevelNum).text =
                end_livedata?.d.toString() + ""
            // The charm icon loads only when the payload exists, since setCharmIcon takes a
            // non-null Int.
            end_livedata?.let { endLive ->
                setCharmIcon(endLive.d, liveEndMeiLiBg)
            }
            live_end_userid.text = "ID:" + end_livedata?.a
            GlideUtilNew.load(
                live_end_anchor_level_icon,
                end_livedata?.s
            )
            live_end_anchor_lin.visibility = View.VISIBLE
            live_end_user_lin.visibility = View.GONE

            // Thirteen payload fields map to thirteen labels; note that text8 takes n and text9
            // takes m, and text12 takes r and text13 takes q.
            live_end_text1.text = end_livedata?.f.toString() + ""
            live_end_text2.text = end_livedata?.g.toString() + ""
            live_end_text3.text = end_livedata?.h.toString() + ""
            live_end_text4.text = end_livedata?.i.toString() + ""
            live_end_text5.text = end_livedata?.j.toString() + ""
            live_end_text6.text = end_livedata?.k.toString() + ""
            live_end_text7.text = end_livedata?.l.toString() + ""
            live_end_text8.text = end_livedata?.n.toString() + ""
            live_end_text9.text = end_livedata?.m.toString() + ""
            live_end_text10.text = end_livedata?.o.toString() + ""
            live_end_text11.text = end_livedata?.p.toString() + ""
            live_end_text12.text = end_livedata?.r.toString() + ""
            live_end_text13.text = end_livedata?.q.toString() + ""
        } else {
            live_end_Finsh2.visibility = View.GONE
            live_end_name.text = audienceEndLiveData?.a
            GlideUtilNew.loadCircle(live_end_img, audienceEndLiveData?.b)
            live_end_anchor_level.text = audienceEndLiveData?.d.toString() + ""
            liveEndMeiLiBg.findViewById<TextView>(R.id.tvLevelNum).text =
                audienceEndLiveData?.c.toString() + ""
            audienceEndLiveData?.let { endLiveData ->
                setCharmIcon(endLiveData.c, liveEndMeiLiBg)
            }
            live_end_userid.text = "ID:$userid"
            GlideUtilNew.load(
                live_end_anchor_level_icon,
                audienceEndLiveData?.e
            )
            live_end_anchor_lin.visibility = View.GONE
            live_end_user_lin.visibility = View.VISIBLE

            // The follow button is hidden when f is true and shown when it is false.
            if (audienceEndLiveData?.f!!) {
                live_end_followFinsh.visibility = View.GONE
            } else {
                live_end_followFinsh.visibility =
                    View.VISIBLE
            }

            // The rooms are added before the adapter is set, so the first layout pass already has
            // them.
            liveData.addAll(audienceEndLiveData!!.g)
            val gridLayoutManager =
                GridLayoutManager(this, 2)  //表格布局
            live_end_rv.adapter = mAdapter
            live_end_rv.layoutManager = gridLayoutManager
            // Tapping a child view opens LiveActivity as an audience member (userType 2) for that
            // room's a, then closes this page.
            mAdapter.setOnItemChildClickListener { _, _, position ->
                val intent: Intent = Intent(this, LiveActivity::class.java)
                intent.putExtra("userType", 2) //观众
                intent.putExtra("userId", liveData[position].a)
                startActivity(intent)
                finish()
            }
        }

        Thread {
            // The bitmap comes from c in the host branch or b in the audience branch, the same
            // fields used for the avatar, with 25f passed to getBitmap.
            val bmp: Bitmap? = live_end_bg.getBitmap(if (type == 1) end_livedata?.c else audienceEndLiveData?.b, 25f)
            // A null bitmap leaves the background unchanged, and a non-null one is posted back to
            // the UI thread before it touches the view.
            if (bmp != null) runOnUiThread { live_end_bg.setImageBitmap(bmp) }
        }.start()
        live_end_Finsh.setOnClickListener {
            finish()
        }
        live_end_followFinsh.setOnClickListener {
            // The request body is the current user id and a list holding only userid; failed
            // attempts go through RetryWithDelay before the error handler runs.
            apiService.follow(Follow(CacheData.mUserId, mutableListOf(userid)))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    Log.e("follow", result.toString())
                    // Code 0 shows the message, records the follow event and closes the screen,
                    // while any other code only shows the message.
                    if (result.code == 0) {
                        ToastUtil.showToast(result.msg)
                        ShenCeTrackHelper.follow("直播结束页面关注")
                        finish()
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, { e ->
                    ToastUtil.showToast(e.message)
                })
        }
        live_end_Finsh2.setOnClickListener {
            finish()
        }
    }

    private fun setCharmIcon(lev: Int, view: View) {   //设置魅力icon
        // A negative level skips loading and leaves the icon as it is; for example, level 3 loads
        // the charm background for 3, with the default grade image as a placeholder.
        if (lev >= 0) {
            ImageLoaderUtils.loadRoundIcon(
                view.findViewById(R.id.ivLevelIcon),
                ChatResourceLoader.getChatRoomCharmLevelBg(lev),
                placeholderResId = R.mipmap.mine_grade_default_bg)
        }
    }
    /**
     * Left empty, so this screen starts no loading of its own here.
     */
    override fun start() {}
}
