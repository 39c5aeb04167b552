/*
 * Takes a still photo from the TRTC local camera preview and returns it as a saved file path.
 * initData gets the shared TRTCCloud instance, and initView starts the preview and sets up three
 * buttons. Take snapshots the preview into bitmap and switches to review mode. Cancel either
 * closes the page or, in review mode, goes back to preview. Sure saves the bitmap and returns its
 * path. The cancel button's text records which mode the screen is in.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.utils.AppUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudListener
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.utils.VideoUtil

/**
 * 自定义相机
 */
class CustomCameraActivity : BaseActivity() {

    /**
     * Null until initData and again after onDestroy, so every use goes through ?.
     */
    private var mPusher: TRTCCloud? = null
    /**
     * Latest snapshot. The confirm button does nothing while it is null.
     */
    var bitmap: Bitmap? = null


    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_custom_camera
    }

    override fun initData() {
        AppUtils.setTransBg(this)
        if (mPusher == null) {
            mPusher = TRTCCloud.sharedInstance(this)
        }

    }

    override fun initView() {
        // The true argument selects the front camera.
        mPusher?.startLocalPreview(true, findViewById(R.id.custom_video))


        findViewById<TextView>(R.id.camera_cancel).setOnClickListener {
            val cancel = findViewById<TextView>(R.id.camera_cancel).text
            // The label reads "取消" only while previewing; after a snapshot it reads "重拍", so this
            // click switches back to preview.
            if (cancel == "取消") {
                finish()
            } else {
                findViewById<TXCloudVideoView>(R.id.custom_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.custom_img).visibility = View.GONE
                findViewById<TextView>(R.id.camera_cancel).text = "取消"
                findViewById<ImageView>(R.id.camera_take).visibility = View.VISIBLE
                findViewById<TextView>(R.id.camera_sure).visibility = View.GONE
                findViewById<TextView>(R.id.camera_text).visibility = View.VISIBLE
            }

        }
        findViewById<ImageView>(R.id.camera_take).setOnClickListener {
            mPusher?.snapshotVideo(null, 0,
                TRTCCloudListener.TRTCSnapshotListener { image ->
                    if (image != null) {
                        bitmap = image
                        findViewById<TXCloudVideoView>(R.id.custom_video).visibility = View.GONE
                        findViewById<ImageView>(R.id.custom_img).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.custom_img).setImageBitmap(image)
                        findViewById<TextView>(R.id.camera_cancel).text = "重拍"
                        findViewById<ImageView>(R.id.camera_take).visibility = View.GONE
                        findViewById<TextView>(R.id.camera_sure).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.camera_text).visibility = View.GONE
                    }
                })
        }

        findViewById<TextView>(R.id.camera_sure).setOnClickListener {
            bitmap?.let { image ->
                val path = VideoUtil.saveVideoThumbnail(
                    this,
                    "YD_custom" + System.currentTimeMillis(),
                    image
                )
                intent.putExtra("path", path)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the camera preview, then drops the engine and bitmap references.
        mPusher?.stopLocalPreview()
        mPusher = null
        bitmap = null
    }
}
