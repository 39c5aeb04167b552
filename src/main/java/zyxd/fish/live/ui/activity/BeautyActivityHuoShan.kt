/*
 * Shows a mirrored local camera preview in which the user tunes face-beauty, filter and style
 * strengths with one shared slider and rows of selectable items. initView wires every button and
 * the slider, gets the shared TRTCCloud instance and registers a frame listener whose callback
 * hands each camera frame to BeautyHelper. The first ready frame after a GL context is created
 * replays every stored value from CacheData through beauty(). beauty() stores a value in CacheData
 * and pushes it to the helper in one step, so the slider, the reset event and that replay all
 * apply values through it, while the item click handlers push cached values directly. The field
 * type holds the face option the slider edits, filtertype the filter or style item last applied,
 * and onepd whether the replay is still pending.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.view.ProgressBar
import com.callenia.beauty.helper.BeautyHelper
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper
import android.widget.HorizontalScrollView
import com.callenia.baselibrary.event.Beauty
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.tencent.rtmp.ui.TXCloudVideoView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IView with empty loading, error and data hooks, so all behaviour lives in initView,
 * beauty(), the event subscribers and the lifecycle overrides; the layout comes from
 * attachLayoutRes.
 */
class BeautyActivityHuoShan : BaseActivity(), IView {
    /**
     * Created on first access, which is the createHuoShan call in initView; the frame callbacks
     * and every click handler then share this one instance, and that call comes before the frame
     * listener is registered.
     */
    private val beautyHelper by lazy { BeautyHelper() }
    //美颜组件

    var onepd = true

    /**
     * Code of the face option the slider edits, 1..17, set by the click handlers for the first
     * row, second row and the rh/qq pair, and put back to 1 by recycle. onProgressChanged passes
     * it straight to beauty(), and Beauty_cz reads it to choose which cached value the slider
     * shows.
     */
    var type = 1

    /**
     * Code of the filter or style item last applied, compared by each filter and style click
     * handler so a repeat tap on the same item does nothing. The starting value 1 matches no
     * handler's code, so the first tap on any item always applies.
     */
    var filtertype = 1

    /**
     * Lazy, so the dialog helper is only built when the beauty_cz1 icon is first tapped.
     */
    private val mDialogHelper by lazy { DialogHelper() }

    private var reshape2 = arrayOf(
        "beauty_Android_standard",
        "reshape_standard",
        "beauty_4Items",
        "style_makeup/baicha"
    )

    var textureheight = 1256

    /**
     * Keys looked up as reshape[type - 1] in beauty() for codes 1..17, so the order of this array
     * is the mapping: code 1 uses index 0 "whiten", code 3 uses index 2 "Internal_Deform_Overall",
     * code 17 uses index 16 "clear". Inserting or removing an entry moves every later code onto a
     * different key; filter and style codes never index it.
     */
    private var reshape = arrayOf(
        "whiten", "smooth",
        "Internal_Deform_Overall",
        "Internal_Deform_Face",
        "Internal_Deform_CutFace",
        "Internal_Deform_Eye",
        "Internal_Eye_Spacing",
        "Internal_Deform_Zoom_Cheekbone",
        "Internal_Deform_Nose",
        "Internal_Deform_MovNose",
        "Internal_Deform_ZoomMouth",
        "Internal_Deform_Chin",
        "Internal_Deform_Zoom_Jawbone",
        "BEF_BEAUTY_REMOVE_POUCH",
        "BEF_BEAUTY_SMILES_FOLDS",
        "sharp",
        "clear"
    )

    var textureOutputID = 0

    /**
     * Set from TRTCCloud.sharedInstance in initView or initTRTCCloud and set back to null by
     * onDestroy and recycle; every use goes through ?. or follows a null check, because teardown
     * can clear it while a delayed post or frame callback is still to come.
     */
    private var mLivePusher: TRTCCloud? = null


    override fun onDestroy() {
        // Stops the camera preview and then unregisters the frame listener before dropping the
        // reference; when recycle has already run, the field is null and all three steps do
        // nothing.
        mLivePusher?.stopLocalPreview()
        // Zeros with a null listener replace the processing listener registered in initView, so
        // beautyHelper is no longer handed frames through it.
        mLivePusher?.setLocalVideoProcessListener(0, 0, null)
        mLivePusher = null
        // The base class teardown runs last, after the SDK reference has been released.
        super.onDestroy()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, recycle stops the preview, unregisters the listener,
        // resets the fields and finishes; the beauty_back icon runs the same method.
        this.recycle()
    }

    /**
     * Shared exit path for the back press and the back icon. It resets type to 1 and the two
     * texture fields, releases the pusher only if one is held, and then finishes; because the
     * field ends up null, the later onDestroy has nothing left to release.
     */
    private fun recycle() {
        textureOutputID = 0
        type = 1
        textureheight = 1256
        // The null check is what lets the !! below go through; a second call skips the SDK work
        // and only resets fields and calls finish again.
        if (null != mLivePusher) {
            mLivePusher!!.stopLocalPreview()
            mLivePusher?.setLocalVideoProcessListener(0, 0, null)
            mLivePusher = null
        }
        // finish runs whether or not a pusher was held, so this method always ends by closing the
        // activity.
        this.finish()
    }

    /**
     * Setup runs in this order: slider listener and its starting value, back and reset buttons,
     * helper creation and permission check, pusher lookup, every item click handler, render
     * parameters, the frame listener, and finally initTRTCCloud. The render parameters and frame
     * listener are therefore in place before the preview is started here.
     */
    override fun initView() {


        // The one slider for all face options; its value is a fraction, and the option it writes
        // is whatever code is in type at the moment it changes.
        findViewById<ProgressBar>(R.id.white_rosy_process)
            .setOnProgressChangedListener(object :
                ProgressBar.OnProgressChangedListener {
                // Nothing happens on release; each intermediate position is already applied
                // through onProgressChanged.
                override fun onProgressEnd(
                    ProgressBar: ProgressBar,
                    progress: Float,
                    fromUserTouch: Boolean
                ) {

                }

                // fromUserTouch is not consulted, so any change this callback reports is applied
                // to the current option.
                override fun onProgressChanged(
                    ProgressBar: ProgressBar,
                    progress: Float,
                    fromUserTouch: Boolean
                ) {

                    // Debug log of the raw fraction before scaling.
                    Log.e("prosizexxx", progress.toString() + "")

                    // Turns the fraction into the 0..100 integer used by CacheData and beauty(),
                    // truncating toward zero: 0.655f becomes 65.5 and then 65. beauty() both
                    // stores and applies the value, so dragging persists the setting with no
                    // separate save step.
                    beauty(type, (progress * 100).toInt())
                }
            })
        //初次加载美颜数据
        findViewById<ProgressBar>(R.id.white_rosy_process)
            .progress = (CacheData.beauty1 * 0.01).toFloat()
        // The starting value is beauty1 because type starts at 1: a cached 50 sets the bar to
        // 0.5f. postInvalidate asks for a redraw with that value.
        findViewById<ProgressBar>(R.id.white_rosy_process).postInvalidate()

        // The back icon calls recycle directly and does not go through onBackPressed.
        findViewById<ImageView>(R.id.beauty_back).setOnClickListener {
            this.recycle()
        }
        // Called with this activity before the permission check and before the frame listener is
        // registered, so onGLContextCreated and onProcessVideoFrame find createHuoShan already
        // called.
        beautyHelper.createHuoShan(this)


        // Called for its side effects; nothing here reads a result or waits for it before
        // continuing.
        beautyHelper.checkPermissionHuoShan()

        // Keeps a pusher already held; sharedInstance returns the SDK's shared TRTCCloud, the same
        // object initTRTCCloud uses.
        if (null == mLivePusher) {
            mLivePusher = TRTCCloud.sharedInstance(this)
        }

        // Opens the dialog built by showBeauty_CZ; restoring defaults is done in Beauty_cz when a
        // Beauty event is delivered.
        findViewById<ImageView>(R.id.beauty_cz1).setOnClickListener {
            mDialogHelper.showBeauty_CZ(this)
        }

        // Collapses or reopens the face panel and removes every item highlight in all rows, while
        // stored values, type and filtertype stay as they are.
        findViewById<TextView>(R.id.beauty_cz2).setOnClickListener {

            var firsethide = 0
            // firsethide becomes GONE when lin1 is visible and VISIBLE when it is GONE or
            // INVISIBLE, so repeated taps toggle the face panel.
            if (findViewById<LinearLayout>(R.id.lin1).visibility == View.VISIBLE) {
                firsethide = View.GONE
            } else {
                firsethide = View.VISIBLE
            }

            // Only lin1 toggles; lin2, lin3 and the filter strip are forced hidden on every tap,
            // so this button never opens them.
            findViewById<LinearLayout>(R.id.lin1).visibility = firsethide
            findViewById<LinearLayout>(R.id.lin2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_filter).visibility = View.GONE

            // Clears the highlight drawable on every selectable item: the eight first-row items,
            // the seven second-row items below, the rh/qq pair, all twelve filter items and both
            // style items.
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null

            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null

            findViewById<LinearLayout>(R.id.lin_rh).background = null
            findViewById<LinearLayout>(R.id.lin_qq).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null

            findViewById<LinearLayout>(R.id.lin_styte0).background = null
            findViewById<LinearLayout>(R.id.lin_styte1).background = null

            // The button's own background is set transparent on each tap.
            findViewById<TextView>(R.id.beauty_cz2).setBackgroundColor(Color.TRANSPARENT)

        }



        // Selects code 1 and pushes its cached strength right away, before any drag. beauty1 /
        // 100.0 divides by a Double, so 50 becomes 0.5 instead of the integer 0 that / 100 would
        // give.
        findViewById<LinearLayout>(R.id.lin_mb).setOnClickListener {
            type = 1
                // The same value goes to four BeautifyAll nodes that differ only in their trailing
                // digit, each with the key strength.
                beautyHelper.updateEffectNodeKeyValue(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye1",
                    "strength",
                    CacheData.beauty1 / 100.0
                )
                beautyHelper.updateEffectNodeKeyValue(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye2",
                    "strength",
                    CacheData.beauty1 / 100.0
                )
                beautyHelper.updateEffectNodeKeyValue(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye3",
                    "strength",
                    CacheData.beauty1 / 100.0
                )
                beautyHelper.updateEffectNodeKeyValue(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye4",
                    "strength",
                    CacheData.beauty1 / 100.0
                )


            // Highlights this item and clears the other seven first-row items; second-row, rh/qq,
            // filter and style highlights are left untouched.
            findViewById<LinearLayout>(R.id.lin_mb).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null

        }

        // Code 2 sends nothing to the helper on selection; its value reaches the effect only
        // through beauty(2, ...), from the slider, a reset or the first-frame replay.
        findViewById<LinearLayout>(R.id.lin_mp).setOnClickListener {
            type = 2


            // Same highlight rule as lin_mb: this item on, the other seven first-row items off.
            findViewById<LinearLayout>(R.id.lin_mp).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null
        }

        findViewById<LinearLayout>(R.id.lin_sl).setOnClickListener {
            // Code 3 writes beauty3 to two eye nodes under Internal_Beauty_Internal_Beauty, both
            // with the key strength; the reset default 65 is sent as 0.65.
            type = 3

            beautyHelper.updateEffectNodeKeyValue(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_Eye",
                "strength",
                CacheData.beauty3 / 100.0
            )
            beautyHelper.updateEffectNodeKeyValue(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_Eye2",
                "strength",
                CacheData.beauty3 / 100.0
            )



            // The order of the clears differs from handler to handler, but the set is always the
            // other seven first-row items.
            findViewById<LinearLayout>(R.id.lin_sl).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null
        }

        findViewById<LinearLayout>(R.id.lin_xl).setOnClickListener {
            // Code 4 sends beauty4 to the CutFace node under Internal_Beauty_Internal_Beauty; with
            // the reset default 10 the helper receives 0.1.
            type = 4

            beautyHelper.updateEffectNodeKeyValue(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_CutFace",
                "strength",
                CacheData.beauty4 / 100.0
            )


            findViewById<LinearLayout>(R.id.lin_xl).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null
        }

        findViewById<LinearLayout>(R.id.lin_zl).setOnClickListener {
            // Code 5 sends beauty5 to the Face node; the reset default 60 arrives as 0.6.
            type = 5


            beautyHelper.updateEffectNodeKeyValue(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_Face",
                "strength",
                CacheData.beauty5 / 100.0
            )


            findViewById<LinearLayout>(R.id.lin_zl).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null
        }

        findViewById<LinearLayout>(R.id.lin_dy).setOnClickListener {
            // Code 6 targets BEF_BEAUTY_BRIGHTEN_EYE under BeautifyAll with the key mode instead
            // of strength, still as a 0..1 fraction: the reset default 64 gives 0.64.
            type = 6


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_BRIGHTEN_EYE",
                "mode",
                CacheData.beauty6 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_dy).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null
        }

        findViewById<LinearLayout>(R.id.lin_yj).setOnClickListener {
            // Code 7 sends the same beauty7 fraction to two BeautifyAll nodes, both through the
            // key mode; the reset default 55 gives 0.55 for each.
            type = 7


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_REMOVE_POUCH",
                "mode",
                CacheData.beauty7 / 100.0
            )
            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_SMILES_FOLDS",
                "mode",
                CacheData.beauty7 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_yj).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null
        }

        findViewById<LinearLayout>(R.id.lin_seg).setOnClickListener {
            // Code 8 only changes type and the highlight; no helper call happens until the slider
            // moves, a reset arrives or the cached values are replayed.
            type = 8
            findViewById<LinearLayout>(R.id.lin_seg).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mb).background = null
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
        }

        findViewById<LinearLayout>(R.id.lin_sb).setOnClickListener {
            // Code 9 starts the second row; this handler and the next six clear highlights only
            // inside that row, so a first-row highlight stays lit. The reset default 69 reaches
            // BEF_BEAUTY_SHRINK_NOSE as 0.69.
            type = 9


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_SHRINK_NOSE",
                "strength",
                CacheData.beauty9 / 100.0
            )



            findViewById<LinearLayout>(R.id.lin_sb).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_cb).setOnClickListener {
            // Code 10 is the one second-row item that targets Internal_Beauty_Internal_Beauty
            // instead of BeautifyAll; a stored 50 becomes 0.5.
            type = 10


            beautyHelper.updateEffectNodeKeyValue(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_Chin",
                "strength",
                CacheData.beauty10 / 100.0
            )
            findViewById<LinearLayout>(R.id.lin_cb).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_zbtx).setOnClickListener {
            // beauty11 is divided by 100.0, so the reset default 50 reaches the cheekbone node as
            // 0.5.
            type = 11


            // This option is written with beauty11, its own cache field.
            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_ZOOM_CHEEKBONE",
                "strength",
                CacheData.beauty11 / 100.0
            )

            // Highlights lin_zbtx and clears the six other second-row items.
            findViewById<LinearLayout>(R.id.lin_zbtx).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_xbcd).setOnClickListener {
            // Code 12 writes beauty12 to BEF_BEAUTY_LONG_NOSE with the key strength; a stored 50
            // goes out as 0.5.
            type = 12


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_LONG_NOSE",
                "strength",
                CacheData.beauty12 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_xbcd).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_sxeg).setOnClickListener {
            // Code 13 writes beauty13 to BEF_BEAUTY_EYE_DISTANCE; the reset default 57 arrives as
            // 0.57.
            type = 13


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_EYE_DISTANCE",
                "strength",
                CacheData.beauty13 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_sxeg).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_qhyq).setOnClickListener {
            // Code 14 writes beauty14 to BEF_BEAUTY_EYE_ROTATE; the reset default 50 gives 0.5.
            type = 14


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_EYE_ROTATE",
                "strength",
                CacheData.beauty14 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_qhyq).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_qflw).setOnClickListener {
            // Code 15, the last second-row item, writes beauty15 to BEF_BEAUTY_INNER_EYE; 50 gives
            // 0.5.
            type = 15


            beautyHelper.updateEffectNodeKeyValue(
                "BeautifyAll",
                "BEF_BEAUTY_INNER_EYE",
                "strength",
                CacheData.beauty15 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_qflw).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_zbtx).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
        }

        findViewById<LinearLayout>(R.id.lin_rh).setOnClickListener {
            // Code 16 sends a fixed 0.6 to StyleTransfer with no node name, so the cached beauty16
            // is not read on selection; the slider later applies beauty16 through beauty().
            type = 16


            beautyHelper.updateEffectNodeKeyValue("StyleTransfer", "", "strength", 0.6)

            // rh and qq form their own two-item group: selecting one clears only the other.
            findViewById<LinearLayout>(R.id.lin_rh).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_qq).background = null
        }

        findViewById<LinearLayout>(R.id.lin_qq).setOnClickListener {
            // Code 17 makes the same fixed call as code 16; the two differ only in which cache
            // slot the slider then writes, beauty16 or beauty17.
            type = 17


            beautyHelper.updateEffectNodeKeyValue("StyleTransfer", "", "strength", 0.6)

            findViewById<LinearLayout>(R.id.lin_qq).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_rh).background = null

        }

        findViewById<TextView>(R.id.beauty_tab1).setOnClickListener {
            // Face tab: shows lin1 and hides lin2, lin3 and the filter strip.
            findViewById<LinearLayout>(R.id.lin1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_filter).visibility = View.GONE
            // The chosen tab label gets the warm colour and the other two the grey one; the second
            // and third tabs repeat this with the roles shifted.
            findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#fff8ce6c"))
            findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#ffcccccc"))
            findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#ffcccccc"))
        }

        findViewById<TextView>(R.id.beauty_tab2).setOnClickListener {
            // Second tab: shows only lin2, hiding the face panel, lin3 and the filter strip.
            findViewById<LinearLayout>(R.id.lin1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_filter).visibility = View.GONE
            findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#ffcccccc"))
            findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#fff8ce6c"))
            findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#ffcccccc"))
        }

        findViewById<TextView>(R.id.beauty_tab3).setOnClickListener {
            // This tab switches only while lin3 has no background drawable; otherwise the tap does
            // nothing. It is the only tab that shows two containers at once, lin3 and lin_filter.
            if (findViewById<LinearLayout>(R.id.lin3).background == null) {
                findViewById<LinearLayout>(R.id.lin1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lin_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#ffcccccc"))
                findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#ffcccccc"))
                findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#fff8ce6c"))
            }
        }

        findViewById<LinearLayout>(R.id.lin_filter0).setOnClickListener {
            // Every filter item follows one pattern: a tap on the item already applied returns
            // before any helper call or highlight change; otherwise filtertype takes the item's
            // code and one update with the key Strength goes to the helper. lin_filterK uses code
            // 20 + K.
            if(filtertype == 20){
                return@setOnClickListener
            }else{
                filtertype = 20

                // Item 0 always sends 0f to Filter_ALL, so no cached strength is read.
                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_ALL", "Strength", 0f)


            }
            // Highlights this item and clears the other eleven filter items; style highlights are
            // handled separately.
            findViewById<LinearLayout>(R.id.lin_filter0).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter1).setOnClickListener {
            // Tapping does not write CacheData.filter_select or any filter_N value; only beauty()
            // does that, so the first-frame replay follows what beauty() last stored.
            if(filtertype == 21){
                return@setOnClickListener
            }else{
                filtertype = 21
                // filter_1 * 0.01f multiplies an Int by a Float, so a stored 50 yields 0.5f
                // directly.
                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_1", "Strength", CacheData.filter_1*0.01f)


            }
            // The eleven clears below cover every other filter item in the strip.
            findViewById<LinearLayout>(R.id.lin_filter1).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter2).setOnClickListener {
            // Code 22 with filter_2; a stored 80 is sent as 0.8f.
            if(filtertype == 22){
                return@setOnClickListener
            }else{
                filtertype = 22

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_2", "Strength", CacheData.filter_2*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter2).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter3).setOnClickListener {
            // Code 23 with filter_3. Items 1, 2, 3 and 5 send to a node whose suffix is their own
            // number; items 4 and 6 through 11 use other suffixes, so the item-to-node pairing
            // lives only in these handlers.
            if(filtertype == 23){
                return@setOnClickListener
            }else{
                filtertype = 23

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_3", "Strength", CacheData.filter_3*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter3).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter4).setOnClickListener {
            // Code 24 sends filter_4 to the node with suffix 18; the reset default 50 becomes
            // 0.5f.
            if(filtertype == 24){
                return@setOnClickListener
            }else{
                filtertype = 24

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_18", "Strength", CacheData.filter_4*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter4).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter5).setOnClickListener {
            // Code 25 with filter_5, whose node suffix matches the item number.
            if(filtertype == 25){
                return@setOnClickListener
            }else{
                filtertype =25

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_5", "Strength", CacheData.filter_5*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter5).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }


        findViewById<LinearLayout>(R.id.lin_filter6).setOnClickListener {
            // Code 26 sends filter_6 to the node with suffix 20.
            if(filtertype == 26){
                return@setOnClickListener
            }else{
                filtertype =26

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_20", "Strength", CacheData.filter_6*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter6).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter7).setOnClickListener {
            // Code 27 sends filter_7 to the node with suffix 21.
            if(filtertype == 27){
                return@setOnClickListener
            }else{
                filtertype =27

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_21", "Strength", CacheData.filter_7*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter7).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter8).setOnClickListener {
            // Code 28 sends filter_8 to the node with suffix 13.
            if(filtertype == 28){
                return@setOnClickListener
            }else{
                filtertype =28

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_13", "Strength", CacheData.filter_8*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter8).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter9).setOnClickListener {
            // Code 29 sends filter_9 to the node with suffix 14.
            if(filtertype == 29){
                return@setOnClickListener
            }else{
                filtertype =29

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_14", "Strength", CacheData.filter_9*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter9).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter10).setOnClickListener {
            // Code 30 sends filter_10 to the node with suffix 9; a stored 30 becomes 0.3f.
            if(filtertype == 30){
                return@setOnClickListener
            }else{
                filtertype =30


                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_9", "Strength", CacheData.filter_10*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_filter10).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter11).background = null
        }

        findViewById<LinearLayout>(R.id.lin_filter11).setOnClickListener {
            // Code 31 sends 0f like item 0 and reads no cached value.
            if(filtertype == 31){
                return@setOnClickListener
            }else{
                filtertype =31

                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_15", "Strength",0f)


            }
            findViewById<LinearLayout>(R.id.lin_filter11).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_filter2).background = null
            findViewById<LinearLayout>(R.id.lin_filter3).background = null
            findViewById<LinearLayout>(R.id.lin_filter4).background = null
            findViewById<LinearLayout>(R.id.lin_filter1).background = null
            findViewById<LinearLayout>(R.id.lin_filter0).background = null
            findViewById<LinearLayout>(R.id.lin_filter6).background = null
            findViewById<LinearLayout>(R.id.lin_filter5).background = null
            findViewById<LinearLayout>(R.id.lin_filter7).background = null
            findViewById<LinearLayout>(R.id.lin_filter8).background = null
            findViewById<LinearLayout>(R.id.lin_filter9).background = null
            findViewById<LinearLayout>(R.id.lin_filter10).background = null
        }


        findViewById<LinearLayout>(R.id.lin_styte0).setOnClickListener {
            // Style items share filtertype with the filter row, so picking a style moves the
            // repeat guard away from the last filter: 21, then 32, then 21 again reapplies filter
            // item 1.
            if(filtertype == 32){
                return@setOnClickListener
            }else{
                filtertype =32

                // Style item 0 sends 0f to filter2 under YOUMI06, with no cached value involved.
                beautyHelper.updateComposerNodeHuoShan("YOUMI06", "filter2", "Strength",0f)


            }
            // The two style items clear only each other's highlight.
            findViewById<LinearLayout>(R.id.lin_styte0).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_styte1).background = null
        }

        findViewById<LinearLayout>(R.id.lin_styte1).setOnClickListener {
            // Code 33 sends filter_12 * 0.01f to the same filter2 node; the reset default 50 gives
            // 0.5f.
            if(filtertype == 33){
                return@setOnClickListener
            }else{
                filtertype =33

                beautyHelper.updateComposerNodeHuoShan("YOUMI06", "filter2", "Strength", CacheData.filter_12*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_styte1).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_styte0).background = null
        }


        // Render parameters are built and applied here, before initTRTCCloud starts the preview at
        // the end of this method.
        val params = TRTCCloudDef.TRTCRenderParams()
        //可以通过设置 TRTCRenderParams 中的 mirrorType = TRTCVideoMirrorTypeEnable 来开启镜像效果
        params.mirrorType = 1;

        // Applied only through ?., and the lookup above has already set the pusher on this path.
        mLivePusher?.setLocalRenderParams(params)


//回调
        mLivePusher?.setLocalVideoProcessListener(2,
            3,
            object : TRTCCloudListener.TRTCVideoFrameListener {

                // On a new GL context the helper is initialized and started, and onepd is re-armed
                // so the next ready frame replays every cached value into the fresh effect state.
                override fun onGLContextCreated() {


                    beautyHelper.initHuoShan()
                    beautyHelper.startHuoShan(this@BeautyActivityHuoShan)
                    onepd = true
                    Log.e("videocaiji2", "初始化")
                }

                // Releases the helper when the context goes away; a later onGLContextCreated
                // initializes it again and re-arms the replay.
                override fun onGLContextDestory() {
                    beautyHelper.onDestroyHuoShan()

                }


                // Returns 0 on every path. Frames are handed to the helper only when the pusher,
                // its device manager and the front-camera flag are all available; otherwise this
                // code writes nothing to dstFrame.
                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {

                    // Reads the field each frame, so a pusher nulled by recycle or onDestroy makes
                    // later callbacks skip all work.
                    if (mLivePusher != null) {
                        if (mLivePusher?.deviceManager != null) {
                            // isFrontCamera comes from a Java getter, so it is checked for null
                            // before being unboxed; a null result ends the callback early with 0.
                            if (mLivePusher?.deviceManager?.isFrontCamera == null) {
                                return 0
                            }
                            // Read once per frame and handed to the helper on both branches below.
                            val frontCamera = mLivePusher?.deviceManager!!.isFrontCamera
                            // Until the effect resources report ready, frames go to
                            // setBackCameraHuoShan and the replay stays pending, because onepd is
                            // only cleared inside this branch.
                            if (beautyHelper.isResourceReadyHuoShan()) {
                                // initHuoShan runs on every ready frame, not only in
                                // onGLContextCreated.
                                beautyHelper.initHuoShan()
                                // 首帧时恢复缓存的美颜与滤镜参数
                                if (onepd) {
                                    // Once per GL context: sets the composer nodes, then replays
                                    // codes 1..17 from CacheData. beauty() writes each value back
                                    // into the same field, so the replay leaves the cache
                                    // unchanged.
                                    beautyHelper.setComposeNodesHuoShan()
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
                                    // Replays the filter slot: 20 sends zero, 21..30 send the
                                    // matching filter_N (24 with filter_4 = 50 sets intensity
                                    // 0.5), and 32 uses filter_11. Any other stored code,
                                    // including 31 and 33 which belong to the style slot, replays
                                    // nothing here.
                                    when (CacheData.filter_select) {
                                        20 -> beauty(CacheData.filter_select, 0)
                                        21 -> beauty(CacheData.filter_select, CacheData.filter_1)
                                        22 -> beauty(CacheData.filter_select, CacheData.filter_2)
                                        23 -> beauty(CacheData.filter_select, CacheData.filter_3)
                                        24 -> beauty(CacheData.filter_select, CacheData.filter_4)
                                        25 -> beauty(CacheData.filter_select, CacheData.filter_5)
                                        26 -> beauty(CacheData.filter_select, CacheData.filter_6)
                                        27 -> beauty(CacheData.filter_select, CacheData.filter_7)
                                        28 -> beauty(CacheData.filter_select, CacheData.filter_8)
                                        29 -> beauty(CacheData.filter_select, CacheData.filter_9)
                                        30 -> beauty(CacheData.filter_select, CacheData.filter_10)
                                        32 -> beauty(CacheData.filter_select, CacheData.filter_11)
                                    }
                                    // Style slot replay: 31 applies zero, 33 applies filter_12,
                                    // and any other value leaves the style alone.
                                    if (CacheData.filter_select2 == 31) {
                                        beauty(CacheData.filter_select2, 0)
                                    } else if (CacheData.filter_select2 == 33) {
                                        beauty(CacheData.filter_select2, CacheData.filter_12)
                                    }
                                    // Cleared only after all replays, so the following frames go
                                    // straight to processing.
                                    onepd = false
                                }
                                // Runs on every ready frame, after the replay when one happened.
                                beautyHelper.processEffectUpdateEventHuoShan()
                                // Hands the source and destination frames and the camera flag read
                                // above to the helper.
                                beautyHelper.setFrontCameraHuoShan(srcFrame, dstFrame, frontCamera)
                            } else {
                                // Frames arriving before the resources are ready still pass
                                // through the helper, with the same source, destination and camera
                                // flag.
                                beautyHelper.setBackCameraHuoShan(srcFrame, dstFrame, frontCamera)
                            }
                        }
                    }
                    return 0
                }
            })
        // Starts the preview last, once the render parameters and the frame listener are set.
        initTRTCCloud()
    }

    private val CHECKED_COLOR = Color.WHITE

    private val UNCHECKED_COLOR = Color.parseColor("#8E8E93")

    // Beauty and filter settings: applies them to the cache and the beauty helper, reacts to
    // events, and starts the local TRTC preview.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Beauty_cz(event: Beauty) {
        // The event's content is not read: any Beauty event restores fixed defaults for the
        // seventeen face slots and twelve filter and style strengths, moves the slider to the
        // default of the option being edited, and pushes the face values and the style value to
        // the helper. @Subscribe with ThreadMode.MAIN has EventBus deliver it on the main thread,
        // where the views can be touched.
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
        // Codes 16 and 17 default to 0, so after a reset the slider sits at the left end for them.
        CacheData.beauty16 = 0
        CacheData.beauty17 = 0

        //滤镜
        CacheData.filter_1 = 50
        // Every filter and style strength, including filter_11 and filter_12, defaults to 50,
        // which is 0.5 when applied.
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

        // Only the slider moves here. There is no branch for 20 or 31, and since this class only
        // sets type to face codes, a face branch is the one normally taken: for type 3 the bar
        // goes to 65 * 0.01 = 0.65f.
        when (type) {
            1 -> {
                // Type 1 resets to 50, so the bar lands at 0.5f.
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty1 * 0.01).toFloat()
            }
            2 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty2 * 0.01).toFloat()
            }
            3 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty3 * 0.01).toFloat()
            }
            4 -> {
                // Type 4 resets to 10, putting the bar at 0.1f.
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
                // Types 16 and 17 reset to 0, so the bar goes to 0f.
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty16 * 0.01).toFloat()
            }
            17 -> {
                findViewById<ProgressBar>(R.id.white_rosy_process).progress = (CacheData.beauty17 * 0.01).toFloat()
            }

            // Filter codes map to filter_N with N = code - 20 for 21..30, then 32 to filter_11 and
            // 33 to filter_12.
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

        // Reapplies each face value through beauty(), which stores it again and sends it to the
        // helper.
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
        // Of the filter and style values, only code 33 is reapplied here, which also sets
        // filter_select2 to 33; filter_select keeps whatever filter was chosen before.
        beauty(33, CacheData.filter_12)
    }

    /**
     * Codes 1..17 store process in beautyN and send process * 0.01 as a Float to a composer node
     * with key reshape[code - 1]; codes 20..30 and 32 fill the filter slot filter_select, and 31
     * and 33 the style slot filter_select2. Unlisted codes do nothing. Example: beauty(5, 60)
     * stores 60 in beauty5 and sends "reshape_standard", "Internal_Deform_CutFace", 0.6f.
     */
    fun beauty(type: Int, process: Int) {
        when (type) {
            //美白
            1 -> {
                // process is stored unchanged and scaled by 0.01 for the helper: 50 becomes 0.5f,
                // and a negative value would be sent as a negative fraction.
                CacheData.beauty1 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //磨皮
            2 -> {
                // Code 2 stays on beauty_Android_standard and uses reshape[1], "smooth".
                CacheData.beauty2 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //下颚
            3 -> {
                // Codes 3 through 13 all go to reshape_standard; only the key changes, from
                // reshape[2] for code 3 up to reshape[12] for code 13.
                CacheData.beauty3 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //大眼
            4 -> {
                // Code 4 uses reshape[3], "Internal_Deform_Face"; a stored 10 is sent as 0.1f.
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
                // Code 6 uses reshape[5], "Internal_Deform_Eye".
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
                // Code 8 uses reshape[7], "Internal_Deform_Zoom_Cheekbone"; the reset default 60
                // goes out as 0.6f.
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
                // Code 13 uses reshape[12], "Internal_Deform_Zoom_Jawbone"; the reset default 57
                // becomes 0.57f.
                CacheData.beauty13 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            //YMouth 口型
            14 -> {
                // Codes 14 and 15 switch to beauty_4Items with reshape[13] and reshape[14].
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
                // Codes 16 and 17 return to beauty_Android_standard with the last two keys,
                // reshape[15] and reshape[16].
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
                // Code 20 records the choice in the filter slot and sends 0f to Filter_ALL;
                // process is ignored and no filter_N field changes.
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
                // Codes 21..30 share one shape: record the code in filter_select, store process in
                // filter_(code - 20), set the named filter, then set its intensity. beauty(21, 70)
                // stores 70 in filter_1 and sends 0.7f.
                CacheData.filter_select = type
                CacheData.filter_1 = process
                beautyHelper.setFilterHuoShan("Filter_38_F1")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            //白皙
            22 -> {
                CacheData.filter_select = type
                // Code 22 stores into filter_2; with the reset default 50 the intensity is 0.5f.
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
                // Code 24 stores into filter_4, keeping the code - 20 offset.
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
                // Code 26 stores into filter_6.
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
                // Code 28 stores into filter_8.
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
                // Code 30 is the last code on the filter_(code - 20) rule; it uses filter_10.
                CacheData.filter_10 = process
                beautyHelper.setFilterHuoShan("Filter_10_11")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            31 -> {
                // Code 31 belongs to the style slot: it sets filter_select2, not filter_select,
                // sends 0f to Makeup_ALL and leaves filter_12 unchanged.
                CacheData.filter_select2 = type
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    0f
                )
            }

            //初雪
            32 -> {
                // Code 32 breaks the offset rule: it stores into filter_11 and drives the
                // Filter_ALL key under style_makeup/baicha instead of a named filter.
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
                // Code 33 stores into filter_12 and drives Makeup_ALL; with 31 it is what the
                // replay's filter_select2 check restores.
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

    override fun onResume() {
        super.onResume()
        // Starts the local preview again each time the activity comes back to the foreground.
        initTRTCCloud()
    }

    /**
     * Both branches start the preview with the front-camera flag true into pusher_tx_cloud_view;
     * the else branch first gets the shared instance again, for example after recycle has nulled
     * the field. Render parameters and the frame listener are set only in initView, not here.
     */
    private fun initTRTCCloud() {
        if (mLivePusher != null) {
            mLivePusher?.startLocalPreview(true, findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view))
        } else {
            mLivePusher = TRTCCloud.sharedInstance(this)
            mLivePusher?.startLocalPreview(true, findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BeautyPreview(event: String) {
        // Receives plain String events on the main thread; only postBeautyOpenPreview is handled,
        // and every other string is ignored.
        when (event) {
            "postBeautyOpenPreview" -> {
                // Waits 1000 ms on the shared handler, then starts the preview unless the activity
                // is finishing or destroyed by then, so a late post does not touch a dead
                // activity's views.
                ZyBaseAgent.HANDLER.postDelayed(Runnable {
                    if (!isFinishing && !isDestroyed) {
                        initTRTCCloud()
                    }
                }, 1000)
            }
        }
    }

    // Sets the visibility, text, colours, backgrounds and progress of the panel for each beauty or filter type.
    fun setbeautyVal(type: Int) {

        // beauty_top_lin is hidden for 20 and 31, the two codes whose beauty() branches send a
        // fixed 0, and shown for every other code.
        if (type == 20 || type == 31) {
            findViewById<LinearLayout>(R.id.beauty_top_lin).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.beauty_top_lin).visibility = View.VISIBLE
        }

        when (type) {
            // Codes 3 and 5 through 13 get a -50..50 label pair and a bar that accepts negative
            // values; every other code, including 4 and all filter codes, gets 0..100.
            3, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                findViewById<TextView>(R.id.beauty_right_text).text = "50"
                findViewById<TextView>(R.id.beauty_left_text).text = "-50"
                (findViewById(R.id.white_rosy_process) as ProgressBar).setNegativeable(true)
            }
            else -> {
                findViewById<TextView>(R.id.beauty_right_text).text = "100"
                findViewById<TextView>(R.id.beauty_left_text).text = "0"
                (findViewById(R.id.white_rosy_process) as ProgressBar).setNegativeable(false)
            }
        }
        when (type) {
            // Face codes 1..17 all follow one shape: the bar moves to beautyN * 0.01, re_bgN gets
            // rank_bg_beauty2 while the other sixteen get rank_bg_beauty, and beauty_textN turns
            // white while the rest turn grey. Code 1 with a stored 50 puts the bar at 0.5f.
            1 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty1 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            /// /////// 美容
            2 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty2 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Code 3 puts the bar at beauty3 * 0.01, so the reset default 65 shows as 0.65f on the
            // -50..50 scale; re_bg3 and beauty_text3 are marked.
            3 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty3 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Code 4 keeps the 0..100 labels, so its reset default 10 shows as 0.1f.
            4 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty4 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            5 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty5 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            6 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty6 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Code 7 with a stored 55 puts the bar at 0.55f and marks re_bg7 and beauty_text7.
            7 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty7 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))

            }
            8 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty8 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Code 9 marks the ninth item; the reset default 69 shows as 0.69f.
            9 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty9 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            10 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty10 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            11 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty11 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            12 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty12 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Code 13 is the last code on the -50..50 scale; its default 57 shows as 0.57f.
            13 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty13 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            14 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty14 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            15 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty15 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Codes 16 and 17 read beauty16 and beauty17, which reset to 0, so after a reset the
            // bar sits at 0f for them.
            16 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty16 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            17 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty17 * 0.01).toFloat())
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#FFFFFF"))
            }
            /// ///////////滤镜 脚标 20
            20 -> {
                // Filter codes use line_bg markers and beauty_text labels with an offset: code 20
                // shows line_bg1 but whitens beauty_text30, and code 20 + K for K = 1..10 shows
                // line_bg(K + 1) and whitens beauty_text(19 + K). Code 20 leaves the bar where it
                // is.
                findViewById<TextView>(R.id.line_bg1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#FFFFFF"))
            }
            /// ///////////滤镜 子项 21
            21 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_1 * 0.01).toFloat())
                // Code 21 puts the bar at filter_1 * 0.01, shows line_bg2 and whitens
                // beauty_text20.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            22 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_2 * 0.01).toFloat())
                // Code 22 shows line_bg3 and whitens beauty_text21; the reset default 50 puts the
                // bar at 0.5f.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            23 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_3 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            24 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_4 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            25 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_5 * 0.01).toFloat())
                // Code 25 shows line_bg6 and whitens beauty_text24.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            26 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_6 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            27 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_7 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            28 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_8 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            29 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_9 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            30 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_10 * 0.01).toFloat())
                // Code 30 shows line_bg11 and whitens beauty_text29, the last step of the offset
                // rule.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            31 -> {
                // Code 31 touches only the style markers, showing styteline_bg1 and whitening
                // beauty_text31; the bar and the filter-row markers keep their state.
                findViewById<TextView>(R.id.styteline_bg1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.styteline_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text31).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text32).setTextColor(Color.parseColor("#8E8E93"))
            }
            32 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_11 * 0.01).toFloat())
                // Code 32 shows line_bg12, turns beauty_text20..30 grey and whitens beauty_text33,
                // with the bar at filter_11 * 0.01.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.VISIBLE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text33).setTextColor(Color.parseColor("#FFFFFF"))
            }
            33 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_12 * 0.01).toFloat())
                // Code 33 mirrors 31 on the style pair, showing styteline_bg2 and whitening
                // beauty_text32, with the bar moved to filter_12 * 0.01.
                findViewById<TextView>(R.id.styteline_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.styteline_bg2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.beauty_text31).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text32).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    override fun attachLayoutRes(): Int {
        // The layout comes from the com.zysj.tcyda R class rather than this module's R; every
        // findViewById above expects its id in that layout, and a missing id fails at the call
        // that uses it.
        return com.zysj.tcyda.R.layout.dialog_live_beauty2_huoshan
    }

    override fun initData() {
    }

    override fun start() {
    }

    fun runOnRenderThread(runnable: Runnable) {
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
