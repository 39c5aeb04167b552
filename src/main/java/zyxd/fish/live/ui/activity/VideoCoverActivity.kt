/*
 * Shows the user's own video covers in a two-column grid, lets them pick a new video from the
 * album for preview, and opens a sample-video screen. initData attaches the presenter and requests
 * the cover list. getmyVideoCoverListSuccess rebuilds the shared list with an "add" placeholder
 * first, refreshes the adapter and stores the sample paths. The adapter reads that same list when
 * binding and when a play button is clicked. The list is requested again in onRestart, so it is
 * reloaded each time the screen comes back to the front, for example after the preview screen
 * closes.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.myVideoCoverListdate
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.UploadVideoCoverHelper
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.pins_common.base.BaseActivity
import com.zysj.tcyda.R
import java.io.File
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.databinding.ActivityVideoCoverBinding
import zyxd.fish.live.mvp.contract.matchContract
import zyxd.fish.live.mvp.presenter.matchPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast

class VideoCoverActivity : BaseActivity(), matchContract.View {
    private lateinit var binding: ActivityVideoCoverBinding
    /**
     * The adapter is built over this list object, so it is changed in place (clear/addAll) rather
     * than replaced; index 0 holds the "add" placeholder once data has loaded.
     */
    private var myVideoCover_List: MutableList<myVideoCoverListdate> = mutableListOf()
    private val demoVideoList: MutableList<String> = mutableListOf()
    /**
     * Lazy, so the adapter is created on first use in initView and wraps the list above.
     */
    private val madapter by lazy { coverAdapter(myVideoCover_List) }

    inner class coverAdapter(data: MutableList<myVideoCoverListdate>) :
        BaseQuickAdapter<myVideoCoverListdate, BaseViewHolder>(R.layout.item_cover_video, data) {

        /**
         * Each row is either the "add" tile (path == "add") or an uploaded video showing its
         * status label, cover image and play button.
         */
        override fun convert(holder: BaseViewHolder, item: myVideoCoverListdate) {
            val cover_add = holder.getView<RoundFrameLayout>(R.id.cover_add)
            val cover_re = holder.getView<RelativeLayout>(R.id.cover_re)
            val cover_play = holder.getView<ImageView>(R.id.cover_play)
            // Recycled holders may still carry listeners from an earlier item of the other kind,
            // so both are cleared before one is set again.
            cover_add.setOnClickListener(null)
            cover_play.setOnClickListener(null)
            if (item.path == "add") {
                cover_add.visibility = View.VISIBLE
                cover_re.visibility = View.GONE
                cover_add.setOnClickListener {
                    // The size includes the placeholder: 5 uploaded videos plus "add" gives 6,
                    // which is blocked, while 4 videos give 5 and the picker opens.
                    if (myVideoCover_List.size > 5) {
                        showToast(
                            this@VideoCoverActivity,
                            this@VideoCoverActivity,
                            "最多只能上传5段视频哦"
                        )
                    } else {
                        AppUtil.trackEvent(this@VideoCoverActivity, "click_AddVideoCover")
                        openAlbumForPreview()
                    }
                }
            } else {
                // Status 0 shows a red "under review" label, status 2 a dark "in use" label, and
                // any other status hides the label.
                if (item.status == 0) {
                    holder.getView<TextView>(R.id.match_text).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.match_text).text = "审核中"
                    holder.getView<TextView>(R.id.match_text).setTextColor(
                        Color.parseColor(
                            "#FF0000"
                        )
                    )
                } else if (item.status == 2) {
                    holder.getView<TextView>(R.id.match_text).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.match_text).text = "使用中"
                    holder.getView<TextView>(R.id.match_text).setTextColor(Color.parseColor("#333333"))
                } else {
                    holder.getView<TextView>(R.id.match_text).visibility = View.GONE
                }
                cover_add.visibility = View.GONE
                cover_re.visibility = View.VISIBLE
                // The cover URL is the source domain followed by the item's relative cover path.
                val url =
                    DataUtil.getSourceDomain(context) + myVideoCover_List[holder.position].cover
                // Which loader is used depends only on whether AppUtils.getMyGender() returns 0.
                if (AppUtils.getMyGender() == 0) {
                    GlideUtilNew.load(holder.getView<ImageView>(R.id.item_coverimg), url)
                } else {
                    GlideUtilNew.loadIcon(holder.getView<ImageView>(R.id.item_coverimg), url)
                }
                cover_play.setOnClickListener {
                    // The position is read when the click happens and checked against the list
                    // bounds, because the list may have been rebuilt since this row was bound.
                    val p = holder.bindingAdapterPosition
                    if (p in myVideoCover_List.indices) {
                        val model = myVideoCover_List[p]
                        // Skips the placeholder and entries with no path, so only real videos open
                        // the preview.
                        if (model.path.isNotEmpty() && model.path != "add") {
                            AppUtil.trackEvent(this@VideoCoverActivity, "click_VideoCoverList")
                            playVideo(
                                DataUtil.getSourceDomain(ZyBaseAgent.getApplication()) + model.path,
                                model.id,
                                model.status
                            )
                        }
                    }
                }
            }
        }
    }

    private val matchPresenter: matchPresenter by lazy {
        matchPresenter()
    }

    override fun onCreateContentView(): Any {
        binding = ActivityVideoCoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarTranslucent(binding.titleBar)
        StatusBarUtils.setStatusBarForegroundColor(this,true)
        binding.coverList.apply {
            adapter = madapter
            isNestedScrollingEnabled = true
            // Two columns per row.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
        }
        binding.titleBar.setOnBackClickListener {
            finish()
        }
        // The sample paths are passed as a copy in an ArrayList extra, under the key defined by
        // VideoCoverSampleActivity.
        binding.showSample.setOnClickListener {
            if (demoVideoList.isEmpty()) {
                showToast(this, this, "暂无示例视频")
                return@setOnClickListener
            }
            startActivity(
                Intent(this, VideoCoverSampleActivity::class.java).apply {
                    putStringArrayListExtra(
                        VideoCoverSampleActivity.EXTRA_DEMO_LIST,
                        ArrayList(demoVideoList)
                    )
                }
            )
        }
    }

    override fun initData() {
        // The view is attached before the request, so the success callback can reach this
        // activity.
        matchPresenter.attachView(this)
        matchPresenter.getmyVideoCoverList(Test(CacheData.mUserId))
    }

    private fun playVideo(path: String, videoid: Long, videotype: Int) {
        MFGT.gotoVideoPreviewActivity(
            this,
            path,
            videotype,
            videoid,
            true
        )
    }

    /**
     * The picker callback stops quietly on a null or empty result or an empty first path, shows a
     * toast if the file is missing, and otherwise opens the preview screen with request code 1001.
     */
    private fun openAlbumForPreview() {
        UploadVideoCoverHelper().getVideoLocalPath(this, null) { urlList, _ ->
            if (urlList == null || urlList.size == 0) {
                return@getVideoLocalPath
            }
            val path = urlList[0] ?: return@getVideoLocalPath

            if (TextUtils.isEmpty(path)) {
                return@getVideoLocalPath
            }
            if (!File(path).exists()) {
                ToastUtil.showToast("视频不存在")
                return@getVideoLocalPath
            }

            startActivityForResult(
                Intent(this, VideoCoverPreviewActivity::class.java).apply {
                    putExtra("extra_video_path", path)
                },
                1001
            )
        }
    }

    /**
     * Reloads the list whenever the activity returns to the front, such as after the preview
     * screen closes.
     */
    override fun onRestart() {
        super.onRestart()
        matchPresenter.getmyVideoCoverList(Test(CacheData.mUserId))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
    }

    override fun showError2(code: Int, msg: String) {
    }

    fun followOther(userId: Long) {
    }

    override fun sureExitRoom(source: String) {
    }

    override fun getuseVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun getuploadVideoCoverSuccess(userInfo: refreshHello) {
    }

    /**
     * Replaces all items with the server list, puts the "add" placeholder at index 0, redraws, and
     * replaces the sample paths; a null demoList leaves them empty.
     */
    override fun getmyVideoCoverListSuccess(userInfo: myVideoCoverList) {
        myVideoCover_List.clear()
        myVideoCover_List.addAll(userInfo.videoList)
        // Placeholder entry at the top that shows the "add video" button
        val model = myVideoCoverListdate(0, "add", "", 0)
        myVideoCover_List.add(0, model)
        madapter.notifyDataSetChanged()
        demoVideoList.clear()
        demoVideoList.addAll(userInfo.demoList ?: mutableListOf())
    }

    override fun getdelVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun getstartQuickMatchSuccess(userInfo: startmatch) {
    }

    override fun getcancelQuickMatchSuccess(userInfo: refreshHello) {
    }
}
