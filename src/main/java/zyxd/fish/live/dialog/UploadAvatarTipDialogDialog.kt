/*
 * Bottom dialog that shows avatar upload guidance: a title and one accepted and three rejected
 * sample images, chosen by sex. The sex and a source string travel in the arguments bundle.
 * initArgs reads them before setDialogInfo picks the images, and initArgs runs first in initView
 * for that reason. The single confirm button reports 0 to the optional callback and then
 * dismisses.
 */
package zyxd.fish.live.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R
import zyxd.fish.live.databinding.DialogUploadAvatarTipBinding

/**
 * 上传头像提示弹窗
 */
class UploadAvatarTipDialogDialog : BaseDialogFragment() {

    private var mSource = ""
    /**
     * Starts from CacheData.mSex when the instance is created, and initArgs overwrites it from the
     * bundle.
     */
    private var mSex = CacheData.mSex
    private var mCallBackInt: CallbackInt? = null

    private lateinit var mBinding: DialogUploadAvatarTipBinding
    override val dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateContentView(): Any {
        // The binding is assigned here, and every later view access goes through it, so it must
        // run before initView.
        mBinding = DialogUploadAvatarTipBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        setDialogInfo()
        registerViewClick()
    }

    override fun initData() {
        observeLiveDataChange()
    }

    private fun initArgs() {
        arguments?.let {
            // Passing the current field value as the default keeps it when the bundle lacks the
            // key.
            mSource = it.getString("intent_open_source", mSource)
            mSex = it.getInt("intent_user_sex", mSex)
        }
    }

    private fun registerViewClick() {
        mBinding.btnConfirm.setOnClickListener {
            // The callback runs before dismiss is requested.
            mCallBackInt?.onBack(0)
            dismiss()
        }
    }

    private fun setDialogInfo() {
        // 1 selects the men's title and images, for example base_upload_avatar_man_yes_ic on
        // ivRight, and 0 selects the women's set. Any other value leaves the inflated layout as it
        // is.
        when(mSex){
            1 -> {
                mBinding.tvTitle.text = AppUtils.getString(R.string.dialog_upload_avatar_title)
                mBinding.ivRight.setImageResource(R.mipmap.base_upload_avatar_man_yes_ic)
                mBinding.ivError1.setImageResource(R.mipmap.base_upload_avatar_man_no1_ic)
                mBinding.ivError3.setImageResource(R.mipmap.base_upload_avatar_man_no3_ic)
                mBinding.ivError4.setImageResource(R.mipmap.base_upload_avatar_man_no4_ic)
            }
            0 -> {
                mBinding.tvTitle.text = AppUtils.getString(R.string.dialog_upload_avatar_title_woman)
                mBinding.ivRight.setImageResource(R.mipmap.base_upload_avatar_woman_yes_ic)
                mBinding.ivError1.setImageResource(R.mipmap.base_upload_avatar_woman_no1_ic)
                mBinding.ivError3.setImageResource(R.mipmap.base_upload_avatar_woman_no3_ic)
                mBinding.ivError4.setImageResource(R.mipmap.base_upload_avatar_woman_no4_ic)
            }

        }


    }

    private fun observeLiveDataChange() {
        
    }

    override fun lazyLoad() {}

    companion object {
        private const val TAG = "上传头像提示弹窗_"

        /**
         * Every parameter has a default, so calling newInstance() alone uses CacheData.mSex, an
         * empty source and no callback.
         */
        fun newInstance(source: String = "", sex: Int = CacheData.mSex, ci: CallbackInt?=null) = UploadAvatarTipDialogDialog().also {
            it.arguments = Bundle().apply {
                putString("intent_open_source", source)
                putInt("intent_user_sex", sex)
            }
            it.mCallBackInt = ci
            // Unlike the cancelable flag, canceledOnTouchOutside is set to true here.
            it.setConfig(ConfigStyle.BOTTOM.apply {
                cancelable = false
                canceledOnTouchOutside = true
            })
        }
    }
}
