/*
 * Shows a centred image banner that the caller supplies through setData before showing the dialog.
 * Tapping the image hands the banner's page and url to the app-level router and closes the dialog,
 * and the close button just closes it. The listener passed to setOnDismissListener runs whenever
 * the dialog's view is destroyed.
 */
package com.daltavia.module_message.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.callenia.baselibrary.bean.banner
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.databinding.MessageDialogSubsidyBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import kotlin.LazyThreadSafetyMode

class MessageSubsidyDialog : BaseDialogFragment() {

    /**
     * Must be set through setData before the view is created, otherwise initView closes the dialog
     * at once.
     */
    private var banner: banner? = null

    /**
     * Called from onDestroyView, so it also runs when initView dismisses for a missing banner.
     */
    private var mOnDismissListener: (() -> Unit)? = null

    private lateinit var binding: MessageDialogSubsidyBinding

    /**
     * Resolved on first use, the first image tap; NONE mode skips locking, so it must only be read
     * from one thread.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        appModuleRouter()
    }

    companion object {
        fun newInstance(): MessageSubsidyDialog {
            val dialog = MessageSubsidyDialog()
            dialog.setConfig(ConfigStyle.CENTER)
            return dialog
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        mOnDismissListener = listener
    }

    override fun onCreateContentView(): LinearLayout {
        binding = MessageDialogSubsidyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val shownBanner = banner
        if (shownBanner == null) {
            dismiss()
            return
        }
        val img = shownBanner.img
        // With no image the view stays without a loaded picture, but it can still be tapped.
        if (img != null) {
            ImageLoaderUtils.loadIcon(binding.ivImg, img)
        }

        binding.ivImg.click {
            val tappedBanner = banner
            val appRouter = appModuleRouter
            val url = banner?.url
            // A tap does nothing, and the dialog stays open, unless the banner, the router and the
            // url are all present.
            if (tappedBanner == null || appRouter == null || url == null) {
                return@click
            }
            appRouter.handleAppJumpPage(tappedBanner.page, url)
            dismiss()
        }

        binding.ivClose.click {
            dismiss()
        }

    }

    override fun lazyLoad() {

    }

    fun setData(banner: banner): MessageSubsidyDialog {
        this.banner = banner
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, once each time the view is destroyed.
        mOnDismissListener?.invoke()
    }

}
