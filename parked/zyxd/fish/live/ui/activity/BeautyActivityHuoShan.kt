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

class BeautyActivityHuoShan : BaseActivity(), IView {
    private val beautyHelper by lazy { BeautyHelper() }
    //美颜组件

    var onepd = true

    var type = 1

    var filtertype = 1

    private val mDialogHelper by lazy { DialogHelper() }

    private var reshape2 = arrayOf(
        "beauty_Android_standard",
        "reshape_standard",
        "beauty_4Items",
        "style_makeup/baicha"
    )

    var textureheight = 1256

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

    private var mLivePusher: TRTCCloud? = null


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        this.recycle()
    }

    /**
     * Both the back button and the back icon end here. Preview is stopped and the frame listener
     * removed before the reference is dropped and the activity finishes. Fields are reset to their
     * initial values. The activity's own onBackPressed runs first, then this method calls finish
     * again.
     */
    private fun recycle() {
        textureOutputID = 0
        type = 1
        textureheight = 1256
        if (null != mLivePusher) {
            mLivePusher!!.stopLocalPreview()
            mLivePusher?.setLocalVideoProcessListener(0, 0, null)
            mLivePusher = null
        }
        this.finish()
    }

    override fun initView() {


        findViewById<ProgressBar>(R.id.white_rosy_process)
            .setOnProgressChangedListener(object :
                ProgressBar.OnProgressChangedListener {
                override fun onProgressEnd(
                    ProgressBar: ProgressBar,
                    progress: Float,
                    fromUserTouch: Boolean
                ) {

                }

                override fun onProgressChanged(
                    ProgressBar: ProgressBar,
                    progress: Float,
                    fromUserTouch: Boolean
                ) {

                    Log.e("prosizexxx", progress.toString() + "")

                    // Slider progress runs 0 to 1 and is scaled to an integer percent for the
                    // currently selected type, e.g. 0.456 becomes 45. Writes go to whichever
                    // feature was last tapped, starting at type 1.
                    beauty(type, (progress * 100).toInt())
                }
            })
        //初次加载美颜数据
        findViewById<ProgressBar>(R.id.white_rosy_process)
            .progress = (CacheData.beauty1 * 0.01).toFloat()
        findViewById<ProgressBar>(R.id.white_rosy_process).postInvalidate()

        findViewById<ImageView>(R.id.beauty_back).setOnClickListener {
            this.recycle()
        }
        // The helper is created and permissions checked before the TRTC instance and frame
        // listener are set up, because the GL callbacks below call straight into the helper.
        beautyHelper.createHuoShan(this)


        beautyHelper.checkPermissionHuoShan()

        if (null == mLivePusher) {
            // TRTCCloud.sharedInstance returns a process-wide singleton, so the listener and
            // render params set here replace any set elsewhere on the same instance.
            mLivePusher = TRTCCloud.sharedInstance(this)
        }

        findViewById<ImageView>(R.id.beauty_cz1).setOnClickListener {
            mDialogHelper.showBeauty_CZ(this)
        }

        findViewById<TextView>(R.id.beauty_cz2).setOnClickListener {

            // This toggles only lin1 and hides the other panels. It clears every option highlight
            // so no item looks selected after the reset dialog path.
            var firsethide = 0
            if (findViewById<LinearLayout>(R.id.lin1).visibility == View.VISIBLE) {
                firsethide = View.GONE
            } else {
                firsethide = View.VISIBLE
            }

            findViewById<LinearLayout>(R.id.lin1).visibility = firsethide
            findViewById<LinearLayout>(R.id.lin2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_filter).visibility = View.GONE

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

            findViewById<TextView>(R.id.beauty_cz2).setBackgroundColor(Color.TRANSPARENT)

        }



        findViewById<LinearLayout>(R.id.lin_mb).setOnClickListener {
            type = 1
                // The same cached beauty1 strength, scaled from percent to 0 to 1, e.g. 80 becomes
                // 0.8, is written to all four ReloadBigEye nodes, so they always move together.
                beautyHelper.updateEffectNodeKeyValue1(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye1",
                    "strength",
                    CacheData.beauty1 / 100.0
                )
                beautyHelper.updateEffectNodeKeyValue1(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye2",
                    "strength",
                    CacheData.beauty1 / 100.0
                )
                beautyHelper.updateEffectNodeKeyValue1(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye3",
                    "strength",
                    CacheData.beauty1 / 100.0
                )
                beautyHelper.updateEffectNodeKeyValue1(
                    "BeautifyAll",
                    "BEF_COMPOSE_NODE_ReloadBigEye4",
                    "strength",
                    CacheData.beauty1 / 100.0
                )


            findViewById<LinearLayout>(R.id.lin_mb).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_mp).background = null
            findViewById<LinearLayout>(R.id.lin_sl).background = null
            findViewById<LinearLayout>(R.id.lin_dy).background = null
            findViewById<LinearLayout>(R.id.lin_yj).background = null
            findViewById<LinearLayout>(R.id.lin_xl).background = null
            findViewById<LinearLayout>(R.id.lin_zl).background = null
            findViewById<LinearLayout>(R.id.lin_seg).background = null

        }

        findViewById<LinearLayout>(R.id.lin_mp).setOnClickListener {
            type = 2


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
            type = 3

            // Both eye deform nodes share beauty3, so the pair stays in step.
            beautyHelper.updateEffectNodeKeyValue1(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_Eye",
                "strength",
                CacheData.beauty3 / 100.0
            )
            beautyHelper.updateEffectNodeKeyValue1(
                "Internal_Beauty_Internal_Beauty",
                "Internal_Deform_Eye2",
                "strength",
                CacheData.beauty3 / 100.0
            )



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
            type = 4

            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 5


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 6


            // These BeautifyAll nodes receive the value under the key "mode" rather than
            // "strength", using the same percent-to-fraction scaling.
            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 7


            beautyHelper.updateEffectNodeKeyValue1(
                "BeautifyAll",
                "BEF_BEAUTY_REMOVE_POUCH",
                "mode",
                CacheData.beauty7 / 100.0
            )
            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 9


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 10


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 11


            // This option is written with beauty10, the same cache field used by lin_cb, not
            // beauty11.
            beautyHelper.updateEffectNodeKeyValue1(
                "BeautifyAll",
                "BEF_BEAUTY_ZOOM_CHEEKBONE",
                "strength",
                CacheData.beauty10 / 100.0
            )

            findViewById<LinearLayout>(R.id.lin_zbtx).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_sb).background = null
            findViewById<LinearLayout>(R.id.lin_cb).background = null
            findViewById<LinearLayout>(R.id.lin_xbcd).background = null
            findViewById<LinearLayout>(R.id.lin_sxeg).background = null
            findViewById<LinearLayout>(R.id.lin_qhyq).background = null
            findViewById<LinearLayout>(R.id.lin_qflw).background = null
        }

        findViewById<LinearLayout>(R.id.lin_xbcd).setOnClickListener {
            type = 12


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 13


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 14


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 15


            beautyHelper.updateEffectNodeKeyValue1(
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
            type = 16


            // Both style options write a fixed 0.6 strength to StyleTransfer with an empty key,
            // independent of any cached value.
            beautyHelper.updateEffectNodeKeyValue1("StyleTransfer", "", "strength", 0.6)

            findViewById<LinearLayout>(R.id.lin_rh).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_qq).background = null
        }

        findViewById<LinearLayout>(R.id.lin_qq).setOnClickListener {
            type = 17


            beautyHelper.updateEffectNodeKeyValue1("StyleTransfer", "", "strength", 0.6)

            findViewById<LinearLayout>(R.id.lin_qq).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_rh).background = null

        }

        findViewById<TextView>(R.id.beauty_tab1).setOnClickListener {
            findViewById<LinearLayout>(R.id.lin1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_filter).visibility = View.GONE
            findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#fff8ce6c"))
            findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#ffcccccc"))
            findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#ffcccccc"))
        }

        findViewById<TextView>(R.id.beauty_tab2).setOnClickListener {
            findViewById<LinearLayout>(R.id.lin1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_filter).visibility = View.GONE
            findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#ffcccccc"))
            findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#fff8ce6c"))
            findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#ffcccccc"))
        }

        findViewById<TextView>(R.id.beauty_tab3).setOnClickListener {
            // The filter tab only opens when lin3 has no background set; otherwise taps are
            // ignored.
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
            // Repeat taps on the selected filter return early, skipping both the SDK call and the
            // highlight refresh. filtertype starts at 1, so the first tap on any filter always
            // applies.
            if(filtertype == 20){
                return@setOnClickListener
            }else{
                filtertype = 20

                // The no-filter option applies Filter_ALL with strength 0 instead of removing a
                // node.
                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_ALL", "Strength", 0f)


            }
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
            if(filtertype == 21){
                return@setOnClickListener
            }else{
                filtertype = 21
                // Cached filter strengths are percents, scaled to 0 to 1, e.g. filter_1 = 70 gives
                // 0.7.
                beautyHelper.updateComposerNodeHuoShan("YD_XTX", "Filter_XTX_1", "Strength", CacheData.filter_1*0.01f)


            }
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
            if(filtertype == 24){
                return@setOnClickListener
            }else{
                filtertype = 24

                // The button index and the resource name differ: lin_filter4 maps to
                // Filter_XTX_18, and the remaining buttons map to other non-sequential names.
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
            if(filtertype == 31){
                return@setOnClickListener
            }else{
                filtertype =31

                // Code 31 applies Filter_XTX_15 at strength 0, which matches the replay path that
                // also sends 0 for filter_select2 == 31.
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
            if(filtertype == 32){
                return@setOnClickListener
            }else{
                filtertype =32

                // Both style buttons target the same YOUMI06/filter2 node. Code 32 sends 0 and
                // code 33 sends filter_12 as a fraction.
                beautyHelper.updateComposerNodeHuoShan("YOUMI06", "filter2", "Strength",0f)


            }
            findViewById<LinearLayout>(R.id.lin_styte0).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_styte1).background = null
        }

        findViewById<LinearLayout>(R.id.lin_styte1).setOnClickListener {
            if(filtertype == 33){
                return@setOnClickListener
            }else{
                filtertype =33

                beautyHelper.updateComposerNodeHuoShan("YOUMI06", "filter2", "Strength", CacheData.filter_12*0.01f)


            }
            findViewById<LinearLayout>(R.id.lin_styte1).setBackgroundResource(R.drawable.bg_bea_btm)
            findViewById<LinearLayout>(R.id.lin_styte0).background = null
        }


        val params = TRTCCloudDef.TRTCRenderParams()
        //可以通过设置 TRTCRenderParams 中的 mirrorType = TRTCVideoMirrorTypeEnable 来开启镜像效果
        params.mirrorType = 1;

        mLivePusher?.setLocalRenderParams(params)


//回调
        mLivePusher?.setLocalVideoProcessListener(2,
            3,
            object : TRTCCloudListener.TRTCVideoFrameListener {

                override fun onGLContextCreated() {


                    // The effect engine is initialised and started on the GL thread, since it
                    // needs the current GL context. onepd is reset so the first ready frame
                    // replays the cache.
                    beautyHelper.initHuoShan()
                    beautyHelper.startHuoShan(this@BeautyActivityHuoShan)
                    onepd = true
                    Log.e("videocaiji2", "初始化")
                }

                override fun onGLContextDestory() {
                    // Engine resources are released when TRTC destroys the GL context, on the same
                    // thread that created them.
                    beautyHelper.onDestroyHuoShan()

                }


                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {

                    // Per-frame hook for local video. The return value is always 0, so the frame
                    // result depends only on what the helper writes into dstFrame. If
                    // deviceManager or isFrontCamera is null, the frame is left untouched.
                    if (mLivePusher != null) {
                        if (mLivePusher?.deviceManager != null) {
                            if (mLivePusher?.deviceManager?.isFrontCamera == null) {
                                return 0
                            }
                            val frontCamera = mLivePusher?.deviceManager!!.isFrontCamera
                            // Until the effect resources are ready, frames go through
                            // setBackCameraHuoShan with the same camera flag. Cached parameters
                            // are only replayed once readiness is reported, so early frames show
                            // no restored settings.
                            if (beautyHelper.isResourceReadyHuoShan()) {
                                beautyHelper.initHuoShan()
                                // 首帧时恢复缓存的美颜与滤镜参数
                                if (onepd) {
                                    // Compose nodes are set before any beauty(...) call, so the
                                    // per-type values below apply to nodes that are already
                                    // loaded.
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
                                    // Filter codes match the filtertype values used by the filter
                                    // buttons: 20 to 30 for lin_filter0 to lin_filter10 and 32 for
                                    // lin_styte0. Code 20 replays with strength 0. Any other
                                    // stored value replays no filter from this block.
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
                                    // A second independent selection is kept in filter_select2.
                                    // Only 31 (replayed with 0) and 33 (replayed with filter_12)
                                    // are handled; any other value leaves it unset.
                                    if (CacheData.filter_select2 == 31) {
                                        beauty(CacheData.filter_select2, 0)
                                    } else if (CacheData.filter_select2 == 33) {
                                        beauty(CacheData.filter_select2, CacheData.filter_12)
                                    }
                                    onepd = false
                                }
                                // Queued effect updates are flushed each frame before rendering,
                                // so slider changes made on the UI thread take effect on the next
                                // processed frame.
                                beautyHelper.processEffectUpdateEventHuoShan()
                                beautyHelper.setFrontCameraHuoShan(srcFrame, dstFrame, frontCamera)
                            } else {
                                beautyHelper.setBackCameraHuoShan(srcFrame, dstFrame, frontCamera)
                            }
                        }
                    }
                    return 0
                }
            })
        // TRTC setup beyond this point happens after the frame listener is registered, so
        // processing is in place before capture starts.
        initTRTCCloud()
    }
}
