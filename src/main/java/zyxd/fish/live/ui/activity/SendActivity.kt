/*
 * Composes and publishes a post made of either picked images or one picked video, plus text,
 * topics, a location flag, a comment mode and reminded users. On creation it picks a layout by
 * InitConfig.UI_TYPE, requests page configuration through publishDynamicPage and opens the media
 * picker at once; picked media land in imglist for images or videopath for a video. Pressing send
 * hands images to SendDynamicManager.uploadDynamicImg, while a video is compressed, uploaded
 * through UploadUtils, followed by its thumbnail, and published through PicPresenter, whose
 * publishDynamicSuccess or showError ends the flow. The grid adapter and the activity share
 * imglist and anchors; anchors holds the same paths plus an "add" placeholder whose position
 * depends on the UI type.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.api.createApiService
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.publishDynamicPageResult
import com.callenia.baselibrary.bean.publishDynamicRequest
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.sendRemind
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.UploadDynamicManager
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.OnExternalPreviewEventListenerImp
import com.daltavia.pins_common.utils.PictureSelectorUtils

import com.zysj.tcyda.R

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.MsgCallback2
import zyxd.fish.live.callback.closeDialogCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.SendDynamicManager
import zyxd.fish.live.manager.UploadDialog
import zyxd.fish.live.mvp.contract.PicContract
import zyxd.fish.live.mvp.presenter.PicPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.FileUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.VideoUtil
import zyxd.fish.live.utils.showToast

/**
 * Implements PicContract.View so PicPresenter can report the publish result, and UploadListener so
 * UploadUtils can report the compressed video upload back to this activity.
 */
class SendActivity : BasePage(), PicContract.View, UploadListener {
    private var firstPressedTime: Long = 0
    /**
     * Returned to the caller by doSuccess; it stays 0 for image posts and becomes 2 only when a
     * video is sent.
     */
    private var sendtype: Int = 0
    /**
     * Sent with every publish request. The page config in initData sets it (1 when c is true) and
     * the location switch flips it, so whichever of the two writes last decides the value.
     */
    var send_ip: Int = 0
    /**
     * Mirrors the location switch icon; each tap flips it and sets send_ip to match, with true
     * giving 1 and false giving 0.
     */
    var locationFlag = true   //位置开关
    /**
     * Backing list of the grid adapter: the picked image paths plus one "add" entry, placed first
     * under UI12 and last otherwise. Every index conversion between grid positions, anchors and
     * imglist depends on that placement.
     */
    private val anchors: MutableList<String> = ArrayList()
    /**
     * Picked image paths in display order without duplicates; the image send path passes this list
     * as it stands.
     */
    val imglist: MutableList<String> = ArrayList() // 选择的图片
    /**
     * Filled by loadimg with server keys of the form "dynamic/img/<userId>_<fileName>", one per
     * finished upload, in upload order.
     */
    private val realimglist: MutableList<String> = ArrayList()

    /**
     * Topic ids sent with the post; seeded from the topic_id extra and replaced as a whole by the
     * topic dialog result.
     */
    var select_topiclist: MutableList<Long> = ArrayList()
    /**
     * Passed unchanged into every publish request, both for images and for video.
     */
    var send_city: String = ""

    /**
     * Set by the comment dialog; 1 shows the private label or icon, any other value shows the
     * public one.
     */
    var comment_type = 0
    /**
     * Ids of reminded users, rebuilt in onActivityResult from the list returned by the remind
     * screen.
     */
    var select_firendlist = mutableListOf<Long>()
    /**
     * Result of publishDynamicPage; it stays null until a response with code 0 arrives, so the
     * topic, remind and posting-rules handlers do nothing before then.
     */
    var configData: publishDynamicPageResult? = null


    /**
     * Attached to this view in initData; it sends the final publish request for video posts.
     */
    private val mPresenter: PicPresenter by lazy {
        PicPresenter()
    }

    /**
     * Used for image posts and for converting between reminded users and id lists in both
     * directions.
     */
    private val uploadManager: SendDynamicManager by lazy {
        SendDynamicManager
    }

    /**
     * Holds the media picked so far and reports whether it is a video; openAlbum resets it when no
     * image is selected.
     */
    private val uploadMediaManager: UploadDynamicManager by lazy {
        UploadDynamicManager()
    }

    private var videopath: String = "" // 选择的视频
    /**
     * Written by loadVideo from the video's thumbnail bitmap; when it is empty, uploadSuccess
     * publishes without a thumbnail key and with width and height 0.
     */
    private var videopath_img: String = "" // 选择的视频用到的截图

    /**
     * Adapter over anchors; changes to anchors show only after notifyDataSetChanged is called.
     */
    private val anchorAdapter: sendAdapter by lazy {
        sendAdapter(anchors)
    }

    var intentFilter = IntentFilter()

    /**
     * initData must run after setContentView because it looks up views, and before initView, which
     * opens the picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UI5 has its own layout; all other types share activity_send, and UI12 reaches its extra
        // views through ids looked up by name with AppUtils.getViewId.
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            setContentView(R.layout.eview_activity_send)
        } else {
            setContentView(R.layout.activity_send)
        }
        initData()
        initView()
    }

    /**
     * Reads the optional topic_id and topic_content extras, seeds the grid with the single "add"
     * entry and requests the page configuration asynchronously.
     */
    fun initData() {
        // A topic_id of 0 means no preselected topic. For example, an extra of 12 puts 12L into
        // select_topiclist and later marks the config entry whose a equals 12.
        val topic_id = intent.getIntExtra("topic_id", 0)
        val topic_content = intent.getStringExtra("topic_content")
        if (topic_id != 0) {
            select_topiclist.add(topic_id.toLong())
        }
        // Under UI12 the preselected topic appears as "#name" in the view found by name; otherwise
        // it goes into send_item_text1 together with the highlighted icon.
        if (topic_content != null && topic_content != "") {
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                val sendTopicTxt = findViewById<TextView>(AppUtils.getViewId("send_topic_txt"))
                sendTopicTxt.text = "#$topic_content"
                sendTopicTxt.setTextColor(getColor(R.color.main_color))
            } else {
                findViewById<TextView>(R.id.send_item_text1).text = topic_content
                findViewById<TextView>(R.id.send_item_text1).setTextColor(getColor(R.color.main_color))
                findViewById<ImageView>(R.id.send_img1).setImageResource(R.mipmap.send_img_red1)
            }
        }
        // Attached before any publish so the presenter can call publishDynamicSuccess or showError
        // on this view.
        mPresenter.attachView(this)
        // The grid starts with only the placeholder, so anchors.size <= 1 means no image is
        // picked; the send handler relies on that test.
        anchors.add("add")
        findViewById<RecyclerView>(R.id.send_list).adapter = anchorAdapter
        findViewById<RecyclerView>(R.id.send_list).isNestedScrollingEnabled = true
        findViewById<RecyclerView>(R.id.send_list).layoutManager = GridLayoutManager(findViewById<RecyclerView>(R.id.send_list).context, 3)
        findViewById<RecyclerView>(R.id.send_list).setHasFixedSize(true)

        // ioToMain delivers the response on the main thread, where views are touched, and
        // RetryWithDelay retries failed requests. Only code 0 updates configData.
        apiService.publishDynamicPage(UserId(CacheData.mUserId)).compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay()).subscribe {
                val data: HttpResult<*> = it as HttpResult<*>
                if (data.code == 0) {
                    configData = data.data as publishDynamicPageResult
                    // Sets d to true on every config entry whose a equals the preselected id;
                    // configData.a is later handed to the topic dialog with these marks in place.
                    if (topic_id != 0) {
                        for (i in 0 until configData!!.a.size) {
                            if (topic_id.toLong() == configData!!.a[i].a) {
                                configData!!.a[i].d = true
                            }
                        }
                    }
                    // When c is true, the row send_item_lin2 is shown and send_ip becomes 1;
                    // otherwise the row is hidden and send_ip becomes 0.
                    if (data.data.c) {
                        send_ip = 1
                        findViewById<LinearLayout>(R.id.send_item_lin2).visibility = View.VISIBLE
                    } else {
                        send_ip = 0
                        findViewById<LinearLayout>(R.id.send_item_lin2).visibility = View.GONE
                    }
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermission_wz() {
        openAlbum(0, 0)
    }

    /**
     * Opens the picker first, then wires every click handler of the screen.
     */
    fun initView() {
        checkCameraPermission_wz()
        findViewById<ImageView>(R.id.sendvideo_play).setOnClickListener {
            playVideo()
        }
        findViewById<ImageView>(R.id.send_back).setOnClickListener {
            // Finishes only when the dialog reports type 0; any other type keeps the draft open.
            DialogHelper().showCloseDialog(this, "确认取消发布?", "取消", "确认", object : closeDialogCallback {
                override fun cancel(type: Int) {
                    if (type == 0) {
                        finish()
                    }
                }
            })
        }
        findViewById<TextView>(R.id.send_btn).setOnClickListener {
            // Disabled at once so repeated taps do nothing while a post is in progress; the toast
            // below, the image callback and, for video, uploadFail, showError,
            // publishDynamicSuccess or a failed compression re-enable it.
            findViewById<TextView>(R.id.send_btn).isEnabled = false
            if (videopath == "" && anchors.size <= 1) {
                findViewById<TextView>(R.id.send_btn).isEnabled = true
                showToast(this, this, "请上传图片/视频")
            } else if (videopath != "") {
                // Returned to the caller through doSuccess as the "sendtype" extra.
                sendtype = 2
                compressorVideo(videopath)
            } else if (imglist.size > 0) {
                // Shows the upload dialog, then hands everything to uploadDynamicImg. Here ecode
                // 200 counts as success, while the presenter path for video treats code 0 as
                // success.
                UploadDialog.handle(this)
                // 手机图片上传
                val send_edtext = findViewById<EditText>(R.id.send_edtext).text.toString()
                uploadManager.uploadDynamicImg(imglist, send_edtext, select_topiclist, send_ip, send_city, comment_type, select_firendlist) { ecode, emsg ->
                    runOnUiThread {
                        UploadDialog.stop(this)
                        findViewById<TextView>(R.id.send_btn).isEnabled = true
                    }
                    if (ecode == 200) {
                        doSuccess()
                    } else {
                        SettingUtil.dealWithError(ecode, ecode, this, emsg)
                    }
                }
            }
        }
        // Removes the picked video: clears videopath, hides the video panel and shows the grid
        // again, then sets the send button background from the images that remain.
        findViewById<ImageView>(R.id.send_imgx2).setOnClickListener {
            videopath = ""
            findViewById<RelativeLayout>(R.id.send_re_video).visibility = View.GONE
            findViewById<RecyclerView>(R.id.send_list).visibility = View.VISIBLE
            if (videopath == "" && imglist.size == 0) {
                findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_unpress)
            } else {
                findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_press)
            }
        }
        anchorAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("sendimg_log", "item点击")
            // Under UI12 position 0 is the placeholder, so positions shift by one; for example
            // position 3 previews imglist[2]. Taps on the placeholder fall outside the range check
            // and are ignored.
            var mPosition = position
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                mPosition = position - 1
            }
            if (mPosition >= 0 && mPosition < imglist.size) {
                openPhoto(imglist, mPosition)
            }
        }
        // 选择话题
        findViewById<LinearLayout>(R.id.send_item_lin1).setOnClickListener {
            // Does nothing until the page config has loaded.
            if (configData != null && configData!!.a != null) {
                val dialogHelper = DialogHelper()
                dialogHelper.showSendTopicDialog(this, configData!!.a, object : MsgCallback2 {
                    // The selection replaces select_topiclist. Each config entry whose a matches a
                    // selected id gets d set to true and adds its b to the label: the first match
                    // is written alone, and the second is appended after "、", or after " #" under
                    // UI12. For example, picking A and B shows "A、B".
                    override fun onUpdate(selectlist: MutableList<Long>?) {
                        if (InitConfig.UI_TYPE != AppUiType.UI12) {
                            findViewById<TextView>(R.id.send_item_text1).text = ""
                        }
                        select_topiclist = selectlist!!
                        val result = configData!!
                        var tSize = 0
                        for (index in 0 until (result.a.size)) {
                            selectlist.forEach { k ->
                                if (result.a[index].a == k) {
                                    tSize++
                                    result.a[index].d = true
                                    var content = result.a[index].b
                                    if (InitConfig.UI_TYPE == AppUiType.UI12) {
                                        val sendTopicTxt = findViewById<TextView>(AppUtils.getViewId("send_topic_txt"))
                                        if (tSize == 2) {
                                            sendTopicTxt.text = "${sendTopicTxt.text} #$content"
                                        } else {
                                            sendTopicTxt.text = "#$content"
                                        }
                                    } else {
                                        if (tSize == 2) {
                                            content = findViewById<TextView>(R.id.send_item_text1).text.toString() + "、" + content
                                        }
                                        findViewById<TextView>(R.id.send_item_text1).text = content
                                    }
                                }
                            }
                        }
                        // Colors are set by whether anything is selected; an empty selection also
                        // restores the prompt text and the default icon.
                        if (InitConfig.UI_TYPE == AppUiType.UI12) {
                            val sendTopicTxt = findViewById<TextView>(AppUtils.getViewId("send_topic_txt"))
                            if (selectlist.isNotEmpty()) {
                                sendTopicTxt.setTextColor(getColor(R.color.main_color))
                            } else {
                                sendTopicTxt.text = "选择话题会获得更多曝光哦"
                                sendTopicTxt.setTextColor(getColor(R.color.main_color_default))
                            }
                        } else {
                            if (selectlist.size > 0) {
                                findViewById<TextView>(R.id.send_item_text1).setTextColor(getColor(R.color.main_color))
                                findViewById<ImageView>(R.id.send_img1).setImageResource(R.mipmap.send_img_red1)
                            } else {
                                findViewById<TextView>(R.id.send_item_text1).setTextColor(getColor(R.color.main_color_default2))
                                findViewById<TextView>(R.id.send_item_text1).text = "添加话题"
                                findViewById<ImageView>(R.id.send_img1).setImageResource(R.mipmap.send_img1)
                            }
                        }
                    }
                })
            }
        }
        // The UI5 location row starts highlighted, matching the initial true value of
        // locationFlag.
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            findViewById<TextView>(R.id.send_item_text2).setTextColor(Color.parseColor("#FFFF096C"))
            findViewById<ImageView>(R.id.send_img2).setImageResource(R.mipmap.eview_send_img2_check)
        }
        // 位置定位
        findViewById<ImageView>(R.id.send_location_switch).setOnClickListener {
            // Each tap flips locationFlag, send_ip and the switch icon together; UI5 also recolors
            // the row text and swaps its icon.
            if (locationFlag) {
                locationFlag = false
                send_ip = 0
                findViewById<ImageView>(R.id.send_location_switch).setImageResource(R.mipmap.setting_close)
                if (InitConfig.UI_TYPE == AppUiType.UI5) {
                    findViewById<TextView>(R.id.send_item_text2).setTextColor(Color.parseColor("#FF4A4A4D"))
                    findViewById<ImageView>(R.id.send_img2).setImageResource(R.mipmap.eview_send_img2)
                }
            } else {
                locationFlag = true
                send_ip = 1
                findViewById<ImageView>(R.id.send_location_switch).setImageResource(R.mipmap.setting_open)
                if (InitConfig.UI_TYPE == AppUiType.UI5) {
                    findViewById<TextView>(R.id.send_item_text2).setTextColor(Color.parseColor("#FFFF096C"))
                    findViewById<ImageView>(R.id.send_img2).setImageResource(R.mipmap.eview_send_img2_check)
                }
            }
        }
        // 设置评论方式
        findViewById<LinearLayout>(R.id.send_item_lin3).setOnClickListener {
            val dialogHelper = DialogHelper()
            // The dialog receives the current comment_type and returns the new one; only the icon
            // (UI12) or the label text changes on screen.
            dialogHelper.showSendCommentDialog(this, comment_type) { type ->
                comment_type = type
                if (InitConfig.UI_TYPE == AppUiType.UI12) {
                    findViewById<ImageView>(AppUtils.getViewId("send_remarks_img")).setImageResource(if (type == 1) AppUtils.getImageId("send_remarks_private_ic") else R.mipmap.send_img3)
                } else {
                    findViewById<TextView>(R.id.send_item_text3).setText(if (type == 1) "私密评论" else "公开评论")
                }
            }
        }
        // 提醒他人
        findViewById<LinearLayout>(R.id.send_item_lin4).setOnClickListener {
            if (configData != null) {
                // Builds the list for the remind screen from configData.b and the ids chosen so
                // far; onActivityResult handles the screen's answer when the request code is 20002
                // and the result code is 20001.
                val resultList = uploadManager.getResultList(configData?.b, select_firendlist)
                MFGT.gotoSendRemindAt(this, resultList)
            }
        }
        // 发帖规范
        findViewById<LinearLayout>(R.id.send_item_lin5).setOnClickListener {
            if (configData != null) {
                // Opens configData.d as an in-app web page titled "发帖规范", and only when it is not
                // null.
                val h5Url = configData?.d
                if (h5Url != null) {
                    AppUtils.jumpToMyWebPage(this, h5Url, "发帖规范", false)
                }
            }
        }
    }

    /**
     * When CacheData.iswindow is false and CacheData.iscall is true, returning to this screen
     * starts CallActivity.
     */
    override fun onRestart() {
        super.onRestart()
        // 通知呼叫界面
        if (!CacheData.iswindow) {
            if (CacheData.iscall) {
                startActivity(Intent(this, CallActivity::class.java))
            } else if (CacheData.isanswer) {
            }
        }
    }

    /**
     * In both branches the manager's list is reset exactly when imglist is empty, so a fresh pick
     * starts from nothing while an existing image selection stays in the manager.
     */
    private fun openAlbum(selectnum: Int, type: Int) {
        if (TextUtils.isEmpty(videopath)) {
            if (imglist.size == 0 && uploadMediaManager != null) {
                uploadMediaManager.resetMediaList()
            }
        } else {
            if (imglist.size == 0 && !TextUtils.isEmpty(videopath) && uploadMediaManager != null) {
                uploadMediaManager.resetMediaList()
            }
        }
        // The picker result is shown as a video or as images depending on isVideo; afterwards the
        // send button background is set from the new state.
        uploadMediaManager.getMediaLocalPath { mediaList ->
            if (uploadMediaManager.isVideo()) {
                // 显示视频
                loadVideo(mediaList as MutableList<String>)
            } else {
                // 显示图片
                loadImage(mediaList as MutableList<String>)
            }
            if (videopath == "" && imglist.size == 0) {
                findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_unpress)
            } else {
                findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_press)
            }
        }
    }

    /**
     * Rebuilds imglist and anchors from the full list the picker returned, so it replaces the
     * earlier selection rather than appending to it; imglist skips repeated paths.
     */
    private fun loadImage(imageList: MutableList<String>) {
        findViewById<RelativeLayout>(R.id.send_re_video).visibility = View.GONE
        findViewById<RecyclerView>(R.id.send_list).visibility = View.VISIBLE
        removeAnchorSize()
        imglist.clear()
        anchors.clear()
        for (index in 0 until imageList.size) {
            val path = imageList[index]
            if (!imglist.contains(path)) {
                imglist.add(path)
            }
        }
        // Placement of the placeholder: with picks [p1, p2], UI12 gives ["add", p1, p2] and other
        // types give [p1, p2, "add"].
        if (InitConfig.UI_TYPE == AppUiType.UI12) {
            anchors.add("add")
            for (index in 0 until imageList.size) {
                anchors.add(imageList[index])
            }
        } else {
            for (index in 0 until imageList.size) {
                anchors.add(imageList[index])
            }
            anchors.add("add")
        }
        anchorAdapter.notifyDataSetChanged()
    }

    /**
     * Uses only the first returned path. It shows the video panel, hides the grid and loads a
     * preview from the video path; the thumbnail bitmap is saved to a file whose path becomes
     * videopath_img, which uploadSuccess uploads later.
     */
    private fun loadVideo(videoList: MutableList<String>) {
        findViewById<RelativeLayout>(R.id.send_re_video).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.send_list).visibility = View.GONE
        videopath = videoList[0]
        loadImg(findViewById(R.id.item_sendvideo), videopath)
        val bitmap: Bitmap? = VideoUtil.getVideoThumbnail(videopath)
        if (bitmap != null) {
            videopath_img = VideoUtil.saveVideoThumbnail(this, "1011", bitmap)
        }
    }

    /**
     * Re-applies the send button background whenever the screen returns to the foreground, using
     * the same empty test as the other places.
     */
    override fun onResume() {
        super.onResume()
        if (videopath == "" && imglist.size == 0) {
            findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_unpress)
        } else {
            findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_press)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20002 && resultCode == 20001) {
            // 提醒他人返回
            if (data != null) {
                // The extra is cast to a list of sendRemind, and getRemindIdList turns it into
                // ids. The old ids are cleared first and replaced only when the new list is
                // non-empty, so an empty result leaves no reminded users.
                val serializable = data.extras?.getSerializable("remind_list")
                val remindList: List<sendRemind> = serializable as MutableList<sendRemind>
                val remindIdList = uploadManager.getRemindIdList(remindList)
                select_firendlist.clear()
                if (remindIdList.size > 0) {
                    select_firendlist = remindIdList
                }
                updateRemindView(remindList)
            }
        }
    }

    /**
     * Shows at most three entries and loads each entry's c into a rounded image. For example, five
     * users show three images, two users show two, and an empty or null list hides all three and
     * restores the default icon and color.
     */
    private fun updateRemindView(remindList: List<sendRemind>?) {
        if (remindList != null && remindList.size > 0) {
            if (InitConfig.UI_TYPE == AppUiType.UI5) {
                findViewById<ImageView>(R.id.send_img4).setImageResource(R.mipmap.eview_send_img4_check)
            } else if (InitConfig.UI_TYPE == AppUiType.UI12) {
                findViewById<ImageView>(R.id.send_img4).setImageResource(R.mipmap.send_img4)
            } else {
                findViewById<ImageView>(R.id.send_img4).setImageResource(R.mipmap.send_img_red4)
            }
            findViewById<TextView>(R.id.topic_details_text5).setTextColor(getColor(R.color.main_color))
            if (remindList.size == 1) {
                findViewById<ImageView>(R.id.send_aite_img1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.send_aite_img2).visibility = View.GONE
                findViewById<ImageView>(R.id.send_aite_img3).visibility = View.GONE
                GlideUtilNew.loadRound(findViewById<ImageView>(R.id.send_aite_img1), remindList[0].c, GlideEnum.ALL, 6)
            } else if (remindList.size == 2) {
                findViewById<ImageView>(R.id.send_aite_img1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.send_aite_img2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.send_aite_img3).visibility = View.GONE
                GlideUtilNew.loadRound(findViewById<ImageView>(R.id.send_aite_img1), remindList[0].c, GlideEnum.ALL, 6)
                GlideUtilNew.loadRound(findViewById<ImageView>(R.id.send_aite_img2), remindList[1].c, GlideEnum.ALL, 6)
            } else {
                findViewById<ImageView>(R.id.send_aite_img1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.send_aite_img2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.send_aite_img3).visibility = View.VISIBLE
                GlideUtilNew.loadRound(findViewById<ImageView>(R.id.send_aite_img1), remindList[0].c, GlideEnum.ALL, 6)
                GlideUtilNew.loadRound(findViewById<ImageView>(R.id.send_aite_img2), remindList[1].c, GlideEnum.ALL, 6)
                GlideUtilNew.loadRound(findViewById<ImageView>(R.id.send_aite_img3), remindList[2].c, GlideEnum.ALL, 6)
            }
        } else {
            findViewById<ImageView>(R.id.send_aite_img1).visibility = View.GONE
            findViewById<ImageView>(R.id.send_aite_img2).visibility = View.GONE
            findViewById<ImageView>(R.id.send_aite_img3).visibility = View.GONE
            findViewById<TextView>(R.id.topic_details_text5).setTextColor(getColor(R.color.main_color_default2))
            if (InitConfig.UI_TYPE == AppUiType.UI5) {
                findViewById<ImageView>(R.id.send_img4).setImageResource(R.mipmap.eview_send_img4)
            } else {
                findViewById<ImageView>(R.id.send_img4).setImageResource(R.mipmap.send_img4)
            }
        }
    }

    override fun uploadPicSuccess() {

    }

    /**
     * Reached after the compressed video upload, since compressorVideo passes this activity as the
     * listener. With a thumbnail file, the thumbnail is uploaded first and its size is measured
     * before publishing; without one, the post is published straight away with an empty thumbnail
     * key and size 0×0.
     */
    override fun uploadSuccess(fileName: String, fileType: Int) {
        if (videopath_img != null && videopath_img != "") {
            UploadUtils.upload("dynamic/video/", "${System.currentTimeMillis()}_thumbnail.jpg", videopath_img, 1, object : UploadListener {
                override fun uploadSuccess(thumbnailFileName: String, fileType: Int) {
                    // The full address prepends CacheData.mOssPath, while the keys sent to the
                    // server omit it. For example, user 42 and the name "123_thumbnail.jpg" give
                    // the key "dynamic/video/42_123_thumbnail.jpg".
                    var ossPath = CacheData.mOssPath + "dynamic/video/" + CacheData.mUserId + "_" + thumbnailFileName
                    val imageInfo = BitmapFactory.Options()
                    // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and
                    // does not build a bitmap.
                    imageInfo.inJustDecodeBounds = true
                    var image_w = 0
                    var image_h = 0
                    // An IOException while reading the uploaded thumbnail leaves width and height
                    // at 0, and publishing still goes ahead.
                    try {
                        val url = URL(ossPath)
                        (url.content as InputStream).use { BitmapFactory.decodeStream(it, null, imageInfo) }
                        image_w = imageInfo.outWidth
                        image_h = imageInfo.outHeight
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    mPresenter.publishDynamic(
                        publishDynamicRequest(
                            CacheData.mUserId,
                            3,
                            findViewById<EditText>(R.id.send_edtext).text.toString(),
                            "dynamic/video/" + CacheData.mUserId + "_" + fileName,
                            "dynamic/video/" + CacheData.mUserId + "_" + thumbnailFileName,
                            "",
                            image_w,
                            image_h,
                            select_topiclist,
                            send_ip,
                            send_city,
                            comment_type,
                            select_firendlist
                        )
                    )
                }

                override fun uploadProgress(uploadSize: Long, totalSize: Long) {

                }

                // A failed thumbnail upload takes the same path as a failed video upload.
                override fun uploadFail(errMsg: String) {
                    this@SendActivity.uploadFail(errMsg)
                }

            }, this, CacheData.mUserId)
        } else {
            mPresenter.publishDynamic(
                publishDynamicRequest(
                    CacheData.mUserId,
                    3,
                    findViewById<EditText>(R.id.send_edtext).text.toString(),
                    "dynamic/video/" + CacheData.mUserId + "_" + fileName,
                    "",
                    "",
                    0,
                    0,
                    select_topiclist,
                    send_ip,
                    send_city,
                    comment_type,
                    select_firendlist
                )
            )
        }
    }

    /**
     * Restores the send button, shows a toast and closes the upload dialog, so the user can send
     * again.
     */
    override fun uploadFail(errMsg: String) {
        findViewById<TextView>(R.id.send_btn).isEnabled = true
        showToast(this, this, "上传失败")
        UploadDialog.stop(this)
    }

    /**
     * Code 0 shows the server message and finishes through doSuccess; any other code goes to
     * SettingUtil.dealWithError. In both cases the button is re-enabled and the dialog closed
     * first.
     */
    override fun publishDynamicSuccess(hello: refreshHello) {
        findViewById<TextView>(R.id.send_btn).isEnabled = true
        UploadDialog.stop(this)
        if (hello.code == 0) {
            showToast(this, this, hello.msg)
            doSuccess()
        } else {
            SettingUtil.dealWithError(hello.code, hello.code, this, hello.msg)
        }
    }

    /**
     * Hands result code 101 and the "sendtype" extra (0 for images, 2 for video) to the caller,
     * then closes the screen.
     */
    private fun doSuccess() {
        val intent = Intent()
        intent.putExtra("sendtype", sendtype)
        setResult(101, intent)
        finish()
    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }

    /**
     * Presenter errors show the message, close the dialog and re-enable sending.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        showToast(this, this, msg)
        UploadDialog.stop(this)
        findViewById<TextView>(R.id.send_btn).isEnabled = true
    }

    override fun deletePicSuccess(position: Int) {

    }

    override fun uploadProgress(uploadSize: Long, totalSize: Long) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Inner class, so it reads imglist, anchors and videopath directly and can call openAlbum.
     */
    inner class sendAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sendimg, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<ImageView>(R.id.send_imgx).setOnClickListener {
                // Converts the grid position to an imglist index. Under UI12, tapping the cell at
                // position 2 removes imglist[1] and anchors[2]; otherwise both lists lose the same
                // index. The range check ignores the placeholder cell.
                var position = helper.position
                if (InitConfig.UI_TYPE == AppUiType.UI12) {
                    position = helper.position - 1
                }
                if (position >= 0 && position < imglist.size) {
                    imglist.removeAt(position)
                    if (InitConfig.UI_TYPE == AppUiType.UI12) {
                        anchors.removeAt(helper.position)
                    } else {
                        anchors.removeAt(position)
                    }
                    anchorAdapter.notifyDataSetChanged()
                    if (videopath == "" && imglist.isEmpty()) {
                        findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_unpress)
                    } else {
                        findViewById<TextView>(R.id.send_btn).setBackgroundResource(R.drawable.bg_send_press)
                    }
                }
            }
            // The "add" cell is hidden once anchors holds more than nine entries; for example,
            // nine images plus the placeholder make ten, so no more can be added.
            if (item == "add") {
                if (anchors.size > 9) {
                    helper.getView<View>(R.id.send_re_add).visibility = View.GONE
                    helper.getView<View>(R.id.send_re_img).visibility = View.GONE
                } else {
                    helper.getView<View>(R.id.send_re_add).visibility = View.VISIBLE
                    helper.getView<View>(R.id.send_re_img).visibility = View.GONE
                }
            } else {
                helper.getView<View>(R.id.send_re_add).visibility = View.GONE
                helper.getView<View>(R.id.send_re_img).visibility = View.VISIBLE
                // Image cells load the path stored at the holder's position in anchors.
                loadImg(helper.getView(R.id.item_sendimg), anchors[helper.position])
            }
            if (InitConfig.UI_TYPE == AppUiType.UI5) {
                helper.getView<ImageView>(R.id.send_re_add_icon).setImageResource(R.mipmap.person_icon_add)
            }
            helper.getView<RelativeLayout>(R.id.send_re_add).setOnClickListener {
                Log.e("sendlog", anchors[0] + "")
                if (anchors.size > 1) {
                    // The first argument is 9 - anchors.size + 1; for example, three images give
                    // anchors.size 4 and a value of 6. The second argument is 1 when images are
                    // already picked and 0 otherwise.
                    openAlbum(9 - anchors.size + 1, 1)
                } else {
                    openAlbum(9 - anchors.size + 1, 0)
                }
            }
        }
    }

    private fun playVideo() {
    }

    private fun openPhoto(dataList: MutableList<String>, position: Int) {
        // Opens a full-screen preview of dataList starting at position.
        PictureSelectorUtils.openPhoto(dataList, position, OnExternalPreviewEventListenerImp())
    }

    private fun loadImg(imageView: ImageView, imgPath: String?) {
        // A null path is replaced by an empty string, and the corner radius is 8dp converted to
        // pixels.
        ImageLoaderUtils.loadRoundIcon(imageView, imgPath ?: "", ArmsUtils.dp2px(8f))
    }

    /**
     * 压缩并上传视频file
     */
    private fun compressorVideo(videoPath: String) {
        // The output is always the same file in the "video" cache directory, so each compression
        // overwrites the previous result.
        val mSaveFile = VideoUtil.getPublicDiskCacheDir(this, "video") + File.separator + "sample_sendvideo.mp4"
        Log.i("compressVideo", "未压缩前大小 = $videoPath")
        Log.i("compressVideo", "未压缩前大小 = " + FileUtil.getFileOrFilesSize(videoPath, 3))
        VideoCompress.compressVideoLow(videoPath, mSaveFile, object : VideoCompress.CompressListener {
            override fun onStart() {
                UploadDialog.handle(this@SendActivity)
            }

            // videopath keeps the picked file, so a later retry compresses the original again.
            override fun onSuccess() {
                // An empty output file counts as a failure. Otherwise the file is uploaded with
                // type 2 and this activity as the listener, so uploadSuccess or uploadFail
                // continues the flow.
                if (FileUtil.getFileOrFilesSize(mSaveFile, 3) > 0) {
                    // 视频文件的上传
                    UploadUtils.upload("dynamic/video/", "${System.currentTimeMillis()}.mp4", mSaveFile, 2, this@SendActivity, this@SendActivity, CacheData.mUserId)
                } else {
                    findViewById<TextView>(R.id.send_btn).isEnabled = true
                    showToast(this@SendActivity, this@SendActivity, "发布失败,请重新发布")
                    UploadDialog.stop(this@SendActivity)
                }
                Log.i("压缩进度", "onSuccess()")
                Log.i("compressVideo", "压缩后大小 = " + FileUtil.getFileOrFilesSize(mSaveFile, 3) + " " + mSaveFile)
            }

            // A failed compression shows no message; it only closes the dialog and re-enables
            // sending.
            override fun onFail() {
                findViewById<TextView>(R.id.send_btn).isEnabled = true
                UploadDialog.stop(this@SendActivity)
            }

            override fun onProgress(percent: Float) {
                Log.i("压缩进度", "percent = $percent")
            }
        })
    }

    /**
     * Removes the placeholder from its UI-specific end (first under UI12, last otherwise); it does
     * nothing when anchors is empty.
     */
    private fun removeAnchorSize() {
        if (InitConfig.UI_TYPE == AppUiType.UI12) {
            if (anchors.size > 0) {
                anchors.removeAt(0)
            }
        } else {
            if (anchors.size > 0) {
                anchors.removeAt(anchors.size - 1)
            }
        }
    }

    /**
     * Created on first use, which is the publishDynamicPage request in initData.
     */
    private val apiService: ApiService by lazy { createApiService() }

    /**
     * Uploads imglist one image at a time, starting at startIndex: each success stores the server
     * key in realimglist and calls loadimg again with the next index. The chain stops once the
     * index reaches imglist.size, and a failed upload hands over to uploadFail. For example, three
     * images starting at 0 produce three uploads and three keys.
     */
    fun loadimg(
        nameSuffix: Int, bb: String, startIndex: Int
    ) {
        var index = startIndex
        GlobalScope.launch {
            // 下标越界时不再上传
            if (imglist.size <= index) {
                return@launch
            }
            val oldpath = imglist[index]
            AppUtil.compressImage(oldpath) { file ->
                if (file != null) {
                    // 图片的上传
                    UploadUtils.upload("dynamic/img/", ("" + System.currentTimeMillis() + nameSuffix + ".png"), file.absolutePath, 1, object : UploadListener {
                        override fun uploadSuccess(fileName: String, fileType: Int) {
                            realimglist.add("dynamic/img/" + CacheData.mUserId + "_" + fileName)
                            index++
                            loadimg(nameSuffix, bb, index)
                        }

                        override fun uploadFail(errMsg: String) {
                            this@SendActivity.uploadFail(errMsg)
                        }

                        override fun uploadProgress(uploadSize: Long, totalSize: Long) {

                        }
                    }, this@SendActivity, CacheData.mUserId)
                }
            }
        }
    }

    override fun onNetChange(isAvailable: Boolean) {
        super.onNetChange(isAvailable)
        // Losing the network shows a toast and closes any open upload dialog; regaining it does
        // nothing here.
        if (!isAvailable) {
            showToast(this, this, "网络开小差了o(╥﹏╥)o请检查您的网络设置~")
            UploadDialog.stop(this)
        }
    }

    private val REQUEST_EXTERNAL_STORAGE: Int = 1
    private val PERMISSIONS_STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}
