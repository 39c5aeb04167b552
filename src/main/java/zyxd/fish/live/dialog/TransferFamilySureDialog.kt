/*
 * Shows a confirmation before handing a family over to another member. The config passed to
 * newInstance fills the avatar, title and content, and its familyId and userId feed the request.
 * Cancel and close dismiss right away and report 0 to the callback. Confirm builds a
 * ChangeGroupOwnerReq from CacheData.mUserId and those two ids, sends it through
 * FamilyHomePresenter, and only closes inside that call's completion lambda. Config and callback
 * are plain fields set by newInstance, so the dialog must be created through it.
 */
package zyxd.fish.live.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.bean.ChangeGroupOwnerReq
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.widget.round.RoundTextView
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R
import zyxd.fish.live.R as LiveR
import zyxd.fish.live.ui.family.FamilyHomePresenter

class TransferFamilySureDialog : BaseDialogFragment() {
    /**
     * 确认转让否
     */
    private var mCallBackInt: CallbackInt? = null

    /**
     * 样式相关配置
     */
    private var mStyleConfig: TransferFamilySureDialogConfig = TransferFamilySureDialogConfig()

    /**
     * Created on first use, which is the first confirm click; a dialog closed without confirming
     * never builds it.
     */
    private val homePresenter by lazy { FamilyHomePresenter() }

    override fun onCreateContentView(): Any {
        return R.layout.dialog_transfer_family_sure
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        setDialogInfo()
    }

    private fun setDialogInfo() = requireView().apply {
        // This local holds the config reference as it is now, and the confirm listener below
        // captures it. Assigning a new config to the field afterwards would not change the ids
        // that confirm sends.
        val mStyleConfig = mStyleConfig
        // Avatar, title and content are each applied only through isNoEmpty's block, rather than
        // being written directly.
        mStyleConfig.avatarUrl.isNoEmpty { avatarUrl ->
            GlideUtilNew.loadCircleIcon(findViewById<ImageView>(LiveR.id.ivAvatar), avatarUrl)
        }

        mStyleConfig.nameStr.isNoEmpty { nameStr ->
            findViewById<TextView>(LiveR.id.tvTitle).text = nameStr
        }

        val contentStr = mStyleConfig.contentStr
        contentStr.isNoEmpty { contentStr ->
            findViewById<TextView>(LiveR.id.tvContent).text = contentStr
        }

        // The safe calls skip wiring a listener when the layout has no view with that id.
        findViewById<RoundTextView>(LiveR.id.tvCancel)?.setOnClickListener {
            finishSelf()
        }
        findViewById<ImageView>(LiveR.id.ivClose)?.setOnClickListener {
            finishSelf()
        }
        findViewById<RoundTextView>(LiveR.id.tvConfirm)?.setOnClickListener {
            // Example: with familyId "12" and userId 34, the request carries the cached current
            // user id, "12" and 34; with the defaults it would carry "" and 0L.
            var changeGroupOwnerReq = ChangeGroupOwnerReq(CacheData.mUserId, mStyleConfig.familyId, mStyleConfig.userId)
            homePresenter.changeGroupOwner(changeGroupOwnerReq) {
                finishSelf()
            }
        }
    }

    private fun initArgs() = arguments?.apply {

    }

    override fun initData() {

    }

    override fun lazyLoad() {}


    /**
     * Dismiss is requested first, then the callback always receives 0, whichever button led here.
     */
    private fun finishSelf() {
        dismiss()
        mCallBackInt?.onBack(0)
    }

    companion object {
        private const val TAG = "转让家族确认弹窗_"

        fun newInstance(config: TransferFamilySureDialogConfig, ci: CallbackInt?) =
            TransferFamilySureDialog().also {
                it.arguments = Bundle()
                it.mCallBackInt = ci
                it.mStyleConfig = config
                // The cancel flags and dim amount are written into the shared CENTER style before
                // it goes to setConfig.
                it.setConfig(ConfigStyle.CENTER.apply {
                    cancelable = false
                    canceledOnTouchOutside = false
                    dimAmount = 0.5f
                })
            }
    }

    /**
     * The text defaults are read from string resources through AppUtils whenever a config is
     * constructed without them.
     */
    data class TransferFamilySureDialogConfig(
        var avatarUrl: String = "",//头像链接
        var nameStr: String = "",//名字文本
        var contentStr: String = AppUtils.getString(R.string.transfer_family_sure_content),//内容文本
        var leftBtnText: CharSequence = AppUtils.getString(R.string.cancel),//左侧按钮文本
        var rightBtnText: CharSequence = AppUtils.getString(R.string.sure),//右侧按钮文本
        var showCloseIcon: Boolean = true,//是否显示右上角关闭icon
        var familyId: String = "",//家族id
        var userId: Long = 0L,//用户id
    )

}
