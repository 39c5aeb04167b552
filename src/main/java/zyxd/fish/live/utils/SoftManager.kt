/*
 * Shows and hides the soft keyboard for an EditText and sets a RecyclerView's height in dp. init()
 * must run before showKeyboard or hideKeyboard because imm is lateinit. The WeakHandler's message
 * callback does nothing, so the handler serves only to post delayed runnables.
 */
package zyxd.fish.live.utils

import android.content.Context
import android.os.Message
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.DisplayManager

/**
 * 处理键盘相关工具类
 */
class SoftManager(private val context: Context) : WeakHandler.IHandler {
    lateinit var imm: InputMethodManager
    private val mHandler: WeakHandler = WeakHandler(this)
    override fun handleMsg(msg: Message) {}

    fun init(): SoftManager {
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return this
    }

    /**
     * 显示/唤起键盘
     *
     * @param etInput 被聚焦的输入框
     */
    fun showKeyboard(etInput: EditText) {
        // The request runs 100 ms later on the handler, so this call returns before the keyboard
        // appears.
        mHandler.postDelayed(Runnable { imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED) }, 100)
    }

    /**
     * 隐藏键盘
     *
     * @param etInput 被聚焦的输入框
     */
    fun hideKeyboard(etInput: EditText) {
        imm.hideSoftInputFromWindow(etInput.windowToken, 0)
    }

    /**
     * 改变recycleView的高度
     *
     * @param heightDp   高度（dp）
     * @param lv_message recycleView
     */
    fun dynamicChangeListViewH(heightDp: Int, lv_message: RecyclerView) {
        val layoutParams = lv_message.layoutParams
        // heightDp is converted to px, e.g. 50 becomes 150 px at density 3.
        layoutParams.height = DisplayManager.dip2px(heightDp)!!
        lv_message.layoutParams = layoutParams
    }
}
