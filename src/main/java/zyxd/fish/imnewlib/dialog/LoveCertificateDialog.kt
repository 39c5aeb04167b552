/*
 * Builds a bottom dialog from an ActivityGift. It fills in texts and two circular avatars, decodes
 * an SVGA from a URL and wires a share button that saves a snapshot of the layout. Two side covers
 * slide in from opposite sides and bounce back twice. show fills their AnimatorSets, and
 * playBgAnimation starts them together after a 1000 ms delay; the end of that run reveals a second
 * SVGA view. Every helper reads the dialog field, so show assigns it before calling them, and a
 * show call while the dialog is visible is ignored.
 */
package zyxd.fish.imnewlib.dialog

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.bean.ActivityGift
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.PermissionAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.net.MalformedURLException
import java.net.URL
import zyxd.fish.imnewlib.R

//恋爱证书
class LoveCertificateDialog {

    /**
     * Length in milliseconds of the first slide-in step for both covers.
     */
    private val duration: Long = 1000

    /**
     * These sets are filled by the showAnimation methods and started only inside playBgAnimation's
     * combined set. Keeping them as fields lets both steps reach the same instances.
     */
    private val animaSetLeft = AnimatorSet()
    private val animaSetRight = AnimatorSet()

    /**
     * The two lists are paired by index: bounce i moves out by rollbackListDistant[i] and back,
     * each half taking rollbackListDuration[i]. Both lists must have the same length, because the
     * animation loops index durations by position in the distance list.
     */
    private val rollbackListDistant = arrayListOf<Float>()
    private val rollbackListDuration = arrayListOf<Long>()

    private fun initData() {
        // With these values the first bounce goes 30 px out and back at 600 ms per half, the
        // second 5 px at 300 ms per half. After the 1000 ms slide, each cover runs 1000 + 1200 +
        // 600 = 2800 ms.
        rollbackListDistant.add(30f);
        rollbackListDistant.add(5f);
        rollbackListDuration.add(600L);
        rollbackListDuration.add(300L);
    }

    var dialog: CustomDialog? = null

    init {
        initData()
    }

    /**
     * A null gift, a dialog that is already showing or a finished current activity makes the call
     * return with nothing built.
     */
    fun show(certificateInfo: ActivityGift?) {
        if (certificateInfo == null) return
        if (dialog?.isShowing == true) return;
        val activity = ZyBaseAgent.getActivity()
        if (AppUtils.isPageFinish(activity)) return
        // A new CustomDialog replaces the field on each show; the listeners and delayed callbacks
        // below look their views up through this field when they run.
        dialog = CustomDialog(activity, R.layout.dialog_love_certificate);
        dialog?.fromBottom()
        dialog?.show()
        val iconRight: ImageView? = dialog?.getView(R.id.certificateIconRight)
        val iconLeft: ImageView? = dialog?.getView(R.id.certificateIconLeft)
        val close: ImageView? = dialog?.getView(R.id.certificateClose)
        val coverRight: View? = dialog?.getView(R.id.certificateIconParentRight)
        val coverLeft: View? = dialog?.getView(R.id.certificateIconParentLeft)
        val nameRight: TextView? = dialog?.getView(R.id.certificateNameRight)
        val nameLeft: TextView? = dialog?.getView(R.id.certificateNameLeft)
        val time: TextView? = dialog?.getView(R.id.certificateDate)
        val desc: TextView? = dialog?.getView(R.id.certificateDesc)
        time?.text = certificateInfo.d
        desc?.text = certificateInfo.c
        nameLeft?.text = certificateInfo.e
        nameRight?.text = certificateInfo.g
        GlideUtilNew.loadCircle(iconRight, certificateInfo.h)
        GlideUtilNew.loadCircle(iconLeft, certificateInfo.f)
        val svga: SVGAImageView? = dialog?.getView(R.id.certificateSvga)
        // path must be an absolute URL; a malformed string is skipped before any decode
        // starts.
        playSvga(ZyBaseAgent.getActivity(), svga, certificateInfo.i)
        // This only wires the share button; nothing is saved until it is tapped.
        saveShareImage(certificateInfo)

        // These two calls only fill the animation sets. playBgAnimation must come after them
        // because it is what starts the sets.
        showAnimationRight(coverRight)
        showAnimationLeft(coverLeft)
        playBgAnimation(coverRight, coverLeft, certificateInfo)

        close?.setOnClickListener {
            dialog?.closeDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    private fun playBgAnimation(coverRight: View?, coverLeft: View?, certificateInfo: ActivityGift) {
        // The covers are hidden first, so they do not appear at their resting place during the
        // 1000 ms wait before the slide begins.
        coverRight.invisible()
        coverLeft.invisible()
        ZyBaseAgent.HANDLER.postDelayed({
            coverRight.visible()
            coverLeft.visible()
            val animaSetBg = AnimatorSet()
            animaSetBg.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // This runs once both sequences finish, about 2800 ms after they start. It only
                // makes the love SVGA view visible; nothing is decoded into it here.
                override fun onAnimationEnd(animation: Animator) {
                    val loveSvga: SVGAImageView? = dialog?.getView(R.id.certificateLoveSvga)
                    loveSvga.visible()

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            // Both sequences have the same total length (2800 ms with the default lists), so the
            // combined set ends when both covers come to rest.
            animaSetBg.playTogether(animaSetRight, animaSetLeft)
            animaSetBg.start()
        }, 1000L)

    }

    private fun saveShareImage(certificateInfo: ActivityGift?) {
        val share: ImageView? = dialog?.getView(R.id.certificateShare)
        share?.setOnClickListener {
            // Status 1 from the permission check counts as granted; any other status saves nothing
            // and leaves the dialog open.
            val runnable = CallbackInt { status: Int ->
                if (status == 1) {
                    // The certificateParent layout is rendered into a bitmap. A null result skips
                    // both the save and the close.
                    val viewLayout: Bitmap? =
                        AppUtils.layoutToImage(dialog?.getView<View>(R.id.certificateParent))
                    if (viewLayout != null) {
                        AppUtils.saveImage(
                            KBaseAgent.application.applicationContext,
                            viewLayout,
                            certificateInfo?.b,
                            certificateInfo?.c
                        )
                        dialog?.closeDialog()
                    }
                }
            }

            // With no current activity the permission request, and with it the save, is skipped,
            // but the tap is still tracked.
            ZyBaseAgent.getActivity()?.let {
                PermissionAgent.checkRequest2(
                    it,
                    runnable,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * The cover starts dip2px(67) to the right and slides to 0. Then one out-and-back pair is
     * added for each rollback entry.
     */
    private fun showAnimationRight(iconRight: View?) {
        // 平移   1s
        val animatorAlphaR =
            ObjectAnimator.ofFloat(
                iconRight,
                "translationX",
                AppUtils.int2Float(AppUtils.dip2px(67f)),
                0f
            )

        animatorAlphaR.duration = duration

        val animList = arrayListOf<ObjectAnimator>()
        animList.add(animatorAlphaR)
        var index = 0
        rollbackListDistant.forEach {
            // This local duration shadows the class field, so only the bounce steps take their
            // lengths from the list.
            val duration = rollbackListDuration[index]
            val animator1 = ObjectAnimator.ofFloat(iconRight, "translationX", 0f, it)
            animator1.duration = duration
            animList.add(animator1)

            val animator2 = ObjectAnimator.ofFloat(iconRight, "translationX", it, 0f)
            animator2.duration = duration
            animList.add(animator2)
            index++
        }

        // With the default lists the queue holds five animators: 67 dp to 0 (1000 ms), 0 to 30 and
        // back (600 + 600 ms), then 0 to 5 and back (300 + 300 ms).
        animaSetRight.playSequentially(animList.toList())
    }

    /**
     * Mirrors showAnimationRight with negated offsets: the cover show passes in starts 67 dp to
     * the left and bounces left by 30 px and then 5 px.
     */
    private fun showAnimationLeft(iconRight: View?) {
        // 平移   1s
        val animatorAlphaL =
            ObjectAnimator.ofFloat(
                iconRight,
                "translationX",
                -AppUtils.int2Float(AppUtils.dip2px(67f)),
                0f
            )
        animatorAlphaL.duration = duration
        val animList = arrayListOf<ObjectAnimator>()
        animList.add(animatorAlphaL)
        var index = 0
        rollbackListDistant.forEach {
            val duration = rollbackListDuration[index]
            val animator1 = ObjectAnimator.ofFloat(iconRight, "translationX", 0f, -it)
            animator1.duration = duration
            animList.add(animator1)

            val animator2 = ObjectAnimator.ofFloat(iconRight, "translationX", -it, 0f)
            animator2.duration = duration
            animList.add(animator2)
            index++
        }

        animaSetLeft.playSequentially(animList.toList())
    }

    private fun playSvga(activity: Activity, svgaView: SVGAImageView?, path: String) {
        // The view is made visible before decoding starts, so it stays empty until onComplete sets
        // the video item.
        svgaView?.visibility = View.VISIBLE

        val parseCompletion: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView?.setVideoItem(videoItem) // 设置视频

                // The animation plays a single loop, and the Clear fill mode blanks the view when
                // it ends; onFinished then pauses it.
                svgaView?.fillMode = SVGAImageView.FillMode.Clear

                svgaView?.loops = 1
                svgaView?.startAnimation()
                val callback: SVGACallback = object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        svgaView?.pauseAnimation()
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                        //动画播放进度
                    }
                }
                svgaView?.callback = callback
            }

            // Decode errors are ignored, which leaves the SVGA view visible but empty.
            override fun onError() {

            }
        }

        // A malformed path returns here before the shared parser is initialised or any decode is
        // queued.
        val url = try {
            URL(path)
        } catch (e: MalformedURLException) {
            return
        }
        // The shared parser is initialised with the activity before each decode.
        SVGAParser.shareParser().init(activity)
        SVGAParser.shareParser().decodeFromURL(url, parseCompletion, null)
    }
}
