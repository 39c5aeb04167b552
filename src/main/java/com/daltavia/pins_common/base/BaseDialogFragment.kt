/*
 * Provides a base dialog fragment whose content comes from a subclass, either as a View or as a
 * layout id. Its window is styled in onStart from a ConfigStyle that setConfig replaces. onCreate
 * applies a frameless theme. onCreateDialog wires the optional show callback, and onDismiss fires
 * the dismiss callback; onDestroyView clears both. show skips when the manager is destroyed or has
 * saved state, dismiss tolerates state loss, and both catch exceptions, so late calls do not
 * crash.
 */
package com.daltavia.pins_common.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.therouter.TheRouter
import com.daltavia.frame.ability.page.IFragment
import com.daltavia.pins_common.R

abstract class BaseDialogFragment : AppCompatDialogFragment(), IFragment {

    //dialog的宽高，子类可覆盖后指定
    protected open val dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    protected open val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Its values are read only in onStart, so setConfig must run before the dialog starts, or
     * before a later onStart, to change the window.
     */
    private var mDialogConfig: ConfigStyle = ConfigStyle()

    override fun onStart() {
        super.onStart()
        isCancelable = mDialogConfig.cancelable
        dialog?.setCanceledOnTouchOutside(mDialogConfig.canceledOnTouchOutside)
        dialog?.window?.run {
            setLayout(dialogWidth, dialogHeight)
            //把dialog的背景设置为透明，才能显示圆角
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(mDialogConfig.dialogGravity)
            setDimAmount(mDialogConfig.dimAmount)
            setWindowAnimations(mDialogConfig.dialogAnimation)
            // Only full-height dialogs extend under the status bar and the display cutout; other
            // heights keep the default window insets.
            if (dialogHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                fitsSystemWindows()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and STYLE_NO_FRAME take effect on the dialog built in onCreateDialog, so they
        // must be set here, before that call.
        setStyle(STYLE_NO_FRAME, R.style.ThemeBaseCommonDialog)
    }

    open override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is attached only if onShow was set before the dialog is created. The
        // closure reads the field when the dialog shows, so if the field was cleared by then,
        // nothing runs.
        if (onDialogShow != null)
            dialog.setOnShowListener {
                onDialogShow?.invoke(this)
            }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any result that is not a View is cast to Int as a layout id, so any other type throws
        // ClassCastException.
        return when (val createContentView = onCreateContentView()) {
            is View -> createContentView
            else -> inflater.inflate(createContentView as Int, container)
        }
    }

    // 返回内容 View 或布局资源 id
    abstract fun onCreateContentView(): Any

    override fun initRouter() {
        TheRouter.inject(this)
    }

    /**
     * This replaces the whole config at once rather than merging fields.
     */
    fun setConfig(config: ConfigStyle) {
        mDialogConfig = config
    }

    /**
     * 处理刘海屏和透明状态栏
     */
    protected fun fitsSystemWindows() {
        dialog?.window?.run {
            fitsSystemWindowsOnNotchScreen(this)
            transitionStatusBar(this)
        }
    }

    /**
     * Clearing the translucent flag and drawing system bar backgrounds lets the transparent
     * statusBarColor apply. LAYOUT_FULLSCREEN puts content under the status bar, and
     * LIGHT_STATUS_BAR requests dark status icons.
     */
    private fun transitionStatusBar(window: Window) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun fitsSystemWindowsOnNotchScreen(window: Window) {
        // Cutout modes exist from API 28 (P); older versions get only the status bar handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Reassigning attributes applies the changed cutout mode to the window. SHORT_EDGES lets
        // content draw into the cutout on the short edges, and NO_LIMITS lets the window extend
        // past screen bounds.
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    //是否使用eventBus,默认为不使用(false)
    override fun useEventBus(): Boolean = false

    private var onDialogShow: ((dialog: DialogFragment) -> Unit)? = null
    private var onDialogDismiss: ((dialog: DialogFragment) -> Unit)? = null
    /**
     * Returns this for chaining. Both callbacks are replaced on each call, so an omitted one
     * becomes null, and onShow counts only if set before the dialog is created.
     */
    fun setOnDialogListener(
        onShow: ((dialog: DialogFragment) -> Unit)? = null,
        onDismiss: ((dialog: DialogFragment) -> Unit)? = null
    ) = apply {
        this.onDialogShow = onShow
        this.onDialogDismiss = onDismiss
    }

    /**
     * 给定一个FragmentManager对象，显示这个dialog
     *
     * @param manager
     * 管理dialog对象的管理器
     * @param tag
     * dialog的tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        /**
         * 捕捉异常
         */
        try {
            // When the manager is destroyed or already saved state, the dialog is just not shown,
            // and no callback fires.
            if (!manager.isDestroyed && !manager.isStateSaved)
                super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * 使用isStateSaved判断，manager是否已经调用了onSaveInstanceState(Bundle)方法，
         * 如果是的话就不允许调用manager.beginTransaction()
         */
    }

    /**
     * 关闭dialog
     */
    override fun dismiss() {

        /**
         * 造成错误抛出的代码在dismiss()，不过还是尝试解决:
         * 1. commit() -> commitAllowingStateLoss();
         * 2. 添加 try-catch 捕捉异常
         */
        try {
            // The removal commits even after the host saved its state, so the dismissal may be
            // lost on restore instead of throwing.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling on each dismissal of the dialog, not only through
        // dismiss().
        onDialogDismiss?.invoke(this)
    }

    override fun onDestroyView() {
        // Dropping the lambdas releases whatever they capture, so a caller reusing this instance
        // must set them again.
        onDialogShow = null
        onDialogDismiss = null
        super.onDestroyView()
    }
}
