package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.event.Beauty
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.view.ProgressBar
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData

// Beauty and filter settings: applies them to the cache and the beauty helper, reacts to
// events, and starts the local TRTC preview.
class BeautyActivityHuoShan : BaseActivity(), IView {

    /**
     * Selects which slider value the reset handler shows. The initial 1 means the first beauty
     * item is shown until something else sets it.
     */
    private var type = 1
    /**
     * Item names sent to the beauty helper, looked up as reshape[type - 1] in beauty(). Types
     * 1..17 map to the 17 entries, so the order must match the cases there. For example, type 4
     * uses "face_shape".
     */
    var reshape =
        arrayOf(
            "blusher_like",
            "intensity_lip",
            "eye_like",
            "face_shape",
            "forehead_like",
            "nose_like",
            "mouth_like",
            "jaw_like",
            "cheekbone_like",
            "cheek_v",
            "cheek_narrow",
            "cheek_small",
            "cheek_long",
            "smooth",
            "whiten",
            "vivid_strength",
            "brow_strength"
        )

    /**
     * Runs on the main thread because it touches views through findViewById. It resets every
     * beauty and filter value in CacheData to its default, refreshes the slider, then pushes the
     * beauty values to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Beauty_cz(event: Beauty) {
        // These values are on a 0..100 scale. They are divided by 100 before reaching the slider
        // or the helper.
        CacheData.beauty1 = 50
        CacheData.beauty2 = 50
        CacheData.beauty3 = 65
        CacheData.beauty4 = 10
        CacheData.beauty5 = 60
        CacheData.beauty6 = 64
        CacheData.beauty7 = 55
        CacheData.beauty8 = 60
        CacheData.beauty9 = 69
        CacheData.beauty10 = 50
        CacheData.beauty11 = 50
        CacheData.beauty12 = 50
        CacheData.beauty13 = 57
        CacheData.beauty14 = 50
        CacheData.beauty15 = 50
        CacheData.beauty16 = 0
        CacheData.beauty17 = 0

        //滤镜
        CacheData.filter_1 = 50
        CacheData.filter_2 = 50
        CacheData.filter_3 = 50
        CacheData.filter_4 = 50
        CacheData.filter_5 = 50
        CacheData.filter_6 = 50
        CacheData.filter_7 = 50
        CacheData.filter_8 = 50
        CacheData.filter_9 = 50
        CacheData.filter_10 = 50
        CacheData.filter_11 = 50
        CacheData.filter_12 = 50

        // Shows the newly reset value for the currently selected item. Sliders take 0..1, so 65
        // becomes 0.65f. Types 20 and 31, and any type not listed, leave the slider as it is.
        when (type) {
            1 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty1 * 0.01).toFloat()
            }
            2 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty2 * 0.01).toFloat()
            }
            3 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty3 * 0.01).toFloat()
            }
            4 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty4 * 0.01).toFloat()
            }
            5 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty5 * 0.01).toFloat()
            }
            6 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty6 * 0.01).toFloat()
            }
            7 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty7 * 0.01).toFloat()
            }
            8 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty8 * 0.01).toFloat()
            }
            9 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty9 * 0.01).toFloat()
            }
            10 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty10 * 0.01).toFloat()
            }
            11 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty11 * 0.01).toFloat()
            }
            12 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty12 * 0.01).toFloat()
            }
            13 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty13 * 0.01).toFloat()
            }
            14 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty14 * 0.01).toFloat()
            }
            15 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty15 * 0.01).toFloat()
            }
            16 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty16 * 0.01).toFloat()
            }
            17 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty17 * 0.01).toFloat()
            }

            21 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_1 * 0.01).toFloat()
            }
            22 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_2 * 0.01).toFloat()
            }
            23 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_3 * 0.01).toFloat()
            }
            24 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_4 * 0.01).toFloat()
            }
            25 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_5 * 0.01).toFloat()
            }
            26 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_6 * 0.01).toFloat()
            }
            27 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_7 * 0.01).toFloat()
            }
            28 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_8 * 0.01).toFloat()
            }
            29 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_9 * 0.01).toFloat()
            }
            30 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_10 * 0.01).toFloat()
            }
            32 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_11 * 0.01).toFloat()
            }
            33 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.filter_12 * 0.01).toFloat()
            }

        }

        // Reapplies each reset beauty value to the helper. beauty() writes the same number back
        // into CacheData, so calling it again is harmless.
        beauty(1, CacheData.beauty1)
        beauty(2, CacheData.beauty2)
        beauty(3, CacheData.beauty3)
        beauty(4, CacheData.beauty4)
        beauty(5, CacheData.beauty5)
        beauty(6, CacheData.beauty6)
        beauty(7, CacheData.beauty7)
        beauty(8, CacheData.beauty8)
        beauty(9, CacheData.beauty9)
        beauty(10, CacheData.beauty10)
        beauty(11, CacheData.beauty11)
        beauty(12, CacheData.beauty12)
        beauty(13, CacheData.beauty13)
        beauty(14, CacheData.beauty14)
        beauty(15, CacheData.beauty15)
        beauty(16, CacheData.beauty16)
        beauty(17, CacheData.beauty17)
        // Of the filter and makeup entries, only the makeup intensity (type 33) is pushed to the
        // helper again. The other filter values change only in CacheData until they are selected.
        beauty(33, CacheData.filter_12)
    }


    /**
     * Composer node paths passed as the first argument of updateComposerNodeIntensityHuoShan.
     */
    var reshape2 =
        arrayOf(
            "beauty_Android_standard",
            "reshape_standard",
            "beauty_4Items",
            "style_makeup/baicha"
        )

    /**
     * Stores `process` (0..100) in CacheData and applies it as a 0..1 intensity. For example, 57
     * becomes 0.57f. Types 1..17 set a composer node item, and each one indexes reshape, so type
     * 1..17 must stay within its 17 entries. Types 20..30 and 32 choose the filter and record it
     * in filter_select. Types 31 and 33 control makeup and record it in filter_select2, so a
     * filter choice and a makeup choice are kept independently. A type outside these cases does
     * nothing.
     */
    fun beauty(type: Int, process: Int) {
        when (type) {
            //美白
            1 -> {
                CacheData.beauty1 = process
                // Types 1, 2, 16 and 17 go to the "beauty_Android_standard" node. Types 3..13 go
                // to "reshape_standard", and types 14..15 go to "beauty_4Items".
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //磨皮
            2 -> {
                CacheData.beauty2 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //下颚
            3 -> {
                CacheData.beauty3 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //大眼
            4 -> {
                CacheData.beauty4 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //小脸
            5 -> {
                CacheData.beauty5 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //y瘦脸
            6 -> {
                CacheData.beauty6 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //y额头
            7 -> {
                CacheData.beauty7 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //y眼距
            8 -> {
                CacheData.beauty8 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //y鼻长
            9 -> {
                CacheData.beauty9 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //J颧骨
            10 -> {
                CacheData.beauty10 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //Y脸
            11 -> {
                CacheData.beauty11 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //Y窄脸
            12 -> {
                CacheData.beauty12 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //Y小脸
            13 -> {
                CacheData.beauty13 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //YMouth 口型
            14 -> {
                CacheData.beauty14 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_4Items",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //YChink 腮红
            15 -> {
                CacheData.beauty15 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_4Items",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //YVibrance 红润
            16 -> {
                CacheData.beauty16 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //YVibrance 美白
            17 -> {
                CacheData.beauty17 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }

            //滤镜
            20 -> {
                // Type 20 stores no intensity. It makes the same setFilterHuoShan("") call as type
                // 32 and sets the "Filter_ALL" item of the makeup node to 0.
                CacheData.filter_select = type
                beautyHelper.setFilterHuoShan("")
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Filter_ALL",
                    0f
                )
            }
            //元气
            21 -> {
                // Each filter type from 21 to 30 keeps its own saved strength in
                // filter_1..filter_10. The filter is set before its intensity so that the
                // intensity is applied to the newly chosen filter.
                CacheData.filter_select = type
                CacheData.filter_1 = process
                beautyHelper.setFilterHuoShan("Filter_38_F1")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //白皙
            22 -> {
                CacheData.filter_select = type
                CacheData.filter_2 = process
                beautyHelper.setFilterHuoShan("Filter_23_Po1")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //清透
            23 -> {
                CacheData.filter_select = type
                CacheData.filter_3 = process
                beautyHelper.setFilterHuoShan("Filter_24_Po2")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //粉紫
            24 -> {
                CacheData.filter_select = type
                CacheData.filter_4 = process
                beautyHelper.setFilterHuoShan("Filter_37_L5")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //氤氲
            25 -> {
                CacheData.filter_select = type
                CacheData.filter_5 = process
                beautyHelper.setFilterHuoShan("Filter_05_10")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //暖杏
            26 -> {
                CacheData.filter_select = type
                CacheData.filter_6 = process
                beautyHelper.setFilterHuoShan("Filter_03_20")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //焦糖
            27 -> {
                CacheData.filter_select = type
                CacheData.filter_7 = process
                beautyHelper.setFilterHuoShan("Filter_29_Po7")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //芭蕾
            28 -> {
                CacheData.filter_select = type
                CacheData.filter_8 = process
                beautyHelper.setFilterHuoShan("Filter_30_Po8")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //枫叶
            29 -> {
                CacheData.filter_select = type
                CacheData.filter_9 = process
                beautyHelper.setFilterHuoShan("Filter_27_Po5")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //红润
            30 -> {
                CacheData.filter_select = type
                CacheData.filter_10 = process
                beautyHelper.setFilterHuoShan("Filter_10_11")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            // Type 31 is recorded in filter_select2, not filter_select, and only sets "Makeup_ALL"
            // to 0. Filter state is left as it is.
            31 -> {
                CacheData.filter_select2 = type
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    0f
                )
            }

            //初雪
            32 -> {
                // Unlike types 21..30, this type passes the strength through the "Filter_ALL" item
                // of the makeup node instead of updateFilterIntensityHuoShan. It first makes the
                // same setFilterHuoShan("") call as type 20.
                CacheData.filter_select = type
                CacheData.filter_11 = process
                beautyHelper.setFilterHuoShan("")
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Filter_ALL",
                    (process * 0.01).toFloat()
                )
            }
            //波点
            33 -> {
                // This shares filter_select2 with type 31. Its strength in filter_12 is what the
                // reset handler reapplies.
                CacheData.filter_select2 = type
                CacheData.filter_12 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    (process * 0.01).toFloat()
                )
            }
        }
    }


    /**
     * Starts the local preview on every resume, so it is started again after the activity returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initTRTCCloud()
    }

    /**
     * Created only once, on first use, from TRTCCloud.sharedInstance. Later calls reuse the same
     * reference.
     */
    private var mLivePusher: TRTCCloud? = null
    /**
     * Both branches start the front-camera preview (the `true` argument) in pusher_tx_cloud_view.
     * The only difference is whether the instance has to be obtained first.
     */
    private fun initTRTCCloud() {
        if (mLivePusher != null) {
            mLivePusher?.startLocalPreview(true, findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view))
        } else {
            mLivePusher = TRTCCloud.sharedInstance(this)
            mLivePusher?.startLocalPreview(true, findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view))
        }
    }

    /**
     * Receives plain String events on the main thread and ignores all of them except
     * "postBeautyOpenPreview".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BeautyPreview(event: String) {
        when (event) {
            "postBeautyOpenPreview" -> {
                // Restarts the preview after 1000 ms on the shared handler, not immediately.
                ZyBaseAgent.HANDLER.postDelayed(Runnable {
                    initTRTCCloud()
                }, 1000)
            }
        }
    }
}
