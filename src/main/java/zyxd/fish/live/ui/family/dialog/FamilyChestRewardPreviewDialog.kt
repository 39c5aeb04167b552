/*
 * Shows a chest's reward list in a dialog whose main button takes one of three actions.
 * newInstance packs the family id, chest id, join and receive flags, text, reward list and source
 * into the arguments. initView must run initArgs before initRewardInfo and initClick, which read
 * the fields it sets. If receiving is allowed and the user has joined, the button asks
 * FamilyHomePresenter to draw the reward and, on success, opens FamilyChestRewardResultDialog and
 * posts a refresh event. If receiving is allowed without membership, it sends a join application;
 * otherwise it only closes.
 */
package zyxd.fish.live.ui.family.dialog

import android.os.Bundle
import android.view.View

import com.callenia.baselibrary.bean.DrawFamilyChestRewardRepo
import com.callenia.baselibrary.bean.FamilyActiveChestRewardItemInfo
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.databinding.FamilyChestRewardPreviewDialogBinding
import zyxd.fish.live.event.EditFamilySettingEvent
import zyxd.fish.live.ui.family.FamilyHomePresenter
import zyxd.fish.live.ui.family.adapter.FamilyActiveChestRewardAdapter
import zyxd.fish.live.utils.SettingUtil

/**
 * 宝箱奖励预览
 */
class FamilyChestRewardPreviewDialog : BaseDialogFragment() {

    /**
     * Declared lateinit and assigned in onCreateContentView, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FamilyChestRewardPreviewDialogBinding
    private var mFamilyId = ""
    private var mChestId = ""
    private var mRewardList: ArrayList<FamilyActiveChestRewardItemInfo>? = null
    private var mContent = ""
    private var mSource = ""
    private var mHasJoinFamily = false
    /**
     * Together with mHasJoinFamily, this flag picks both the button label and the click action.
     * Both flags default to false, so missing arguments fall back to the close-only mode.
     */
    private var mCanReceive = false

    /**
     * Lazy, so the presenter is only created the first time the button sends a draw or join
     * request.
     */
    private val homePresenter by lazy { FamilyHomePresenter() }

    override fun onCreateContentView(): Any {
        mBinding = FamilyChestRewardPreviewDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initRewardInfo()
        initClick()
    }

    private fun initArgs() {
        arguments?.let {
            // Passing the field as the default keeps the empty string when a key is absent.
            mFamilyId = it.getString(KEY_FAMILY_ID, mFamilyId)
            mChestId = it.getString(KEY_CHEST_ID, mChestId)
            mContent = it.getString(KEY_OPEN_CONTENT, mContent)
            mHasJoinFamily = it.getBoolean(KEY_JOIN_STATUS, false)
            mCanReceive = it.getBoolean(KEY_RECEIVE_STATUS, false)
            // Stays null if the key is absent, and initRewardInfo then binds an empty list.
            mRewardList = it.getParcelableArrayList(KEY_DIALOG_INFO)
            mSource = it.getString(KEY_OPEN_SOURCE, mSource)
        }
    }

    private fun initClick() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.btnKnow.setOnClickListener {
            handleKnowButClick()
        }
    }

    override fun initData() {
    }

    /**
     * 奖励信息初始化
     */
    private fun initRewardInfo() {
        mBinding.tvContent.setText(mContent)

        val adapter = FamilyActiveChestRewardAdapter(mRewardList ?: arrayListOf())
        mBinding.rvActiveChest.setAdapter(adapter)

        // The label follows the same branches as handleKnowButClick: register_get when receiving
        // is allowed and the user has joined, the fixed apply-to-join text when allowed but not
        // joined, and i_know otherwise.
        mBinding.btnKnow.setText(
            if (mCanReceive) {
                if (mHasJoinFamily) {
                    AppUtils.getString(R.string.register_get)
                } else {
                    "立即申请加入家族"
                }
            } else {
                AppUtils.getString(R.string.i_know)
            }
        )
    }

    /**
     * 了解的按钮点击
     */
    private fun handleKnowButClick() {
        if (mCanReceive) {
            if (mHasJoinFamily) {
                // Only code 0 counts as success. Any other code goes to SettingUtil.errorCode and
                // leaves this dialog open.
                homePresenter.drawActiveReward(mFamilyId, mChestId, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, obj: Any?) {
                        if (code == 0) {
                            // The result dialog is shown on the host activity's fragment manager,
                            // so the dismiss that follows does not remove it. If the activity is
                            // gone, or obj is not a DrawFamilyChestRewardRepo, no result dialog
                            // appears, but the refresh event and the dismiss still happen.
                            activity?.supportFragmentManager?.let { fm ->
                                val rewardResult = (obj as? DrawFamilyChestRewardRepo)
                                rewardResult?.let {
                                    // The repo's list is copied into a new ArrayList because
                                    // newInstance takes an ArrayList for putParcelableArrayList.
                                    // The source is passed as empty.
                                    FamilyChestRewardResultDialog.newInstance(
                                        ArrayList(it.a), ""
                                    ).show(fm, "FamilyChestRewardResultDialog")
                                }
                            }
                            // 通知刷新
                            EventBus.getDefault().post(EditFamilySettingEvent(0))
                            dismiss()
                        } else {
                            SettingUtil.errorCode(code, activity, msg)
                        }
                    }
                })
            } else {
                // The join request is sent with fixed 0 and 0L arguments and no callback, and the
                // dialog closes at once.
                homePresenter.applyJoinFamily(mFamilyId,0,0L)
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    override fun lazyLoad() {
    }

    companion object {
        private const val KEY_JOIN_STATUS = "join_status"
        private const val KEY_RECEIVE_STATUS = "receive_status"
        private const val KEY_FAMILY_ID = "family_id"
        private const val KEY_CHEST_ID = "chest_id"
        private const val KEY_OPEN_CONTENT = "dialog_content"
        private const val KEY_DIALOG_INFO = "dialog_info"
        private const val KEY_OPEN_SOURCE = "open_source"

        fun newInstance(
            groupId: String,
            chestId: String,
            hasJoinFamily: Boolean,
            canReceive: Boolean,
            content: String,
            rewardList: ArrayList<FamilyActiveChestRewardItemInfo>,
            source: String
        ): FamilyChestRewardPreviewDialog {
            val dialog = FamilyChestRewardPreviewDialog()
            // Each key written here must stay identical to the key initArgs reads, or the matching
            // field keeps its default.
            val bundle = Bundle()
            bundle.putBoolean(KEY_JOIN_STATUS, hasJoinFamily)
            bundle.putBoolean(KEY_RECEIVE_STATUS, canReceive)
            bundle.putString(KEY_FAMILY_ID, groupId)
            bundle.putString(KEY_CHEST_ID, chestId)
            bundle.putString(KEY_OPEN_CONTENT, content)
            bundle.putParcelableArrayList(KEY_DIALOG_INFO, rewardList)
            bundle.putString(KEY_OPEN_SOURCE, source)
            dialog.arguments = bundle
            val config = ConfigStyle.CENTER
            config.isCancelable = true
            config.isCanceledOnTouchOutside = true
            dialog.setConfig(config)
            return dialog
        }
    }
}
