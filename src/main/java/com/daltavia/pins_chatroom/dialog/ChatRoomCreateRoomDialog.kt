/*
 * A bottom dialog that creates a chat room. initView reads the open-source argument, limits the
 * title field and wires the clicks. initData registers observers on three mViewModel LiveData
 * streams, then requests room-create data. The check result fills in the cover and name, a
 * non-empty cover URL updates the image, and the create result opens the room and dismisses. A
 * cover change goes permission check, gallery, onActivityResult, upload through
 * fileUploadViewModel, then mViewModel.uploadRoomCover.
 */
package com.daltavia.pins_chatroom.dialog

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.widget.filter.MaxTextLengthFilter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.therouter.TheRouter
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.databinding.ChatroomDialogCreateRoomBinding
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.daltavia.pins_upload.viewmodel.GlobalFileUploadViewModel
import java.io.IOException

/**
 * 创建房间 dialog
 */
class ChatRoomCreateRoomDialog : BaseDialogFragment() {

    private lateinit var mBinding: ChatroomDialogCreateRoomBinding
    /**
     * Keeps the empty default when the argument bundle is missing or lacks the key that
     * newInstance writes.
     */
    private var mSource: String = ""
    private val roomTitleLength = 10
    /**
     * Converts 8dp to pixels with the system display metrics once, on first use; at density 2.0
     * this gives 16px.
     */
    private val roomCoverRadius: Float by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        )
    }
    override val dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    internal val mViewModel by viewModels<ChatRoomPinsViewModel>()
    /**
     * Built directly instead of through viewModels, so it is a plain object held by this dialog.
     */
    private val fileUploadViewModel: GlobalFileUploadViewModel by lazy { GlobalFileUploadViewModel() }

    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogCreateRoomBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Arguments are read first so mSource is set before any other setup runs.
        initArgs()
        initEditView()
        registerViewClick()
    }

    private fun initEditView() {
        // The same roomTitleLength value (10) is passed as the limit and built into the message,
        // so changing the field updates both.
        mBinding.edRoomTitle.filters = arrayOf(
            MaxTextLengthFilter(
                roomTitleLength,
                "最多只能输入" + roomTitleLength + "个字符"
            )
        )
    }

    override fun initData() {
        // Observers are attached before the request is sent.
        observeLiveDataChange()
        mViewModel.requestRoomCreateData()
    }


    private fun initArgs() {
        arguments?.run {
            mSource = getString(
                "intent_open_source",
                mSource
            )
        }
    }

    private fun updateRoomName(roomName: String) {
        mBinding.edRoomTitle.setText(roomName)
    }

    private fun showRoomCover(coverUrl: String) {
        ImageLoaderUtils.loadRoundIcon(
            mBinding.ivRoomCover,
            AppUtils.getCompletePath(coverUrl),
            roomCoverRadius
        )
    }

    private fun registerViewClick() {
        mBinding.ivBack.setOnClickListener { dismiss() }
        mBinding.ivRoomCover.setOnClickListener { changeTheCover() }
        mBinding.btnCreate.setOnClickListener { createRoom() }
        mBinding.tvAgreement.setOnClickListener {
            activity?.let { activity ->
                val useProtocolH5Url =
                    mViewModel.mLiveData4CheckCreateResult.value?.useProtocolH5Url ?: ""
                TheRouter.get(IAppService::class.java)
                    ?.startMyWebPageActivity(activity, useProtocolH5Url, "聊天室使用协议")
            }
        }
    }

    /**
     * 更改房间封面
     */
    private fun changeTheCover() {
        // The gallery opens only inside the permission callback: single mode, at most one image,
        // result returned to onActivityResult under CHOOSE_REQUEST.
        PermissionXUtil.check(activity, {
            PictureSelectorUtils.openGallery(this)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setPermissionsInterceptListener(PicturePermissionListener())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun createRoom() {
        val roomName = mBinding.edRoomTitle.text.toString()
        // Only an empty string is rejected; a title of spaces is not empty and is sent.
        if (roomName.isEmpty()) {
            ToastUtil.showToast("请输入房间名称")
        } else {
            mViewModel.createChatRoom(AppAccountHelper.getUserId(), roomName)
        }
    }

    private fun observeLiveDataChange() {
        mViewModel.mLiveData4CheckCreateResult.observe(this) { data ->
            if (data != null) {
                if (data.roomCover.isEmpty()) {
                    mViewModel.setDefRoomCover()
                } else {
                    showRoomCover(data.roomCover)
                }
            } else {
                mViewModel.setDefRoomCover()
            }
            // Example: for roomName "" or a null result, the field shows
            // AppAccountHelper.getUserName(); for "Lounge" it shows "Lounge".
            val roomName = if (data?.roomName.isNullOrEmpty()) {
                AppAccountHelper.getUserName()
            } else {
                data?.roomName ?: ""
            }
            updateRoomName(roomName)
        }
        mViewModel.mLiveData4UploadCover.observe(this) { data ->
            if (data.isNotEmpty()) {
                showRoomCover(data)
            }
        }
        mViewModel.mLiveData4CreateRoomResult.observe(this) {
            // With no activity attached, the room is neither launched nor the dialog dismissed.
            activity?.run {
                ChatRoomPinsRouter.launchChatRoomActivity(this, it.roomId, 1, "创建房间")
                dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked; when the selector yields a null or empty path list the
        // method returns without uploading.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                val localPath =
                    PictureSelectorUtils.getPhotoLocalPath(PictureSelector.obtainSelectorList(data))
                if (localPath.isNullOrEmpty()) {
                    return
                }
                // Only the first selected path is uploaded, matching the single-selection gallery
                // setup.
                uploadImg(localPath[0])
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun uploadImg(imgPath: String) {
        // The name is the current time in milliseconds plus ".png", so two uploads in the same
        // millisecond would get the same name.
        val imageName = System.currentTimeMillis().toString() + ".png"
        val userId = AppAccountHelper.getUserId()
        // The URL given to the callback is forwarded with the same userId that was used for the
        // upload.
        fileUploadViewModel.uploadFile(
            1,
            userId,
            "client/voiceRoomCover/",
            imageName,
            imgPath
        ) { url ->
            // 上传成功后更新房间封面
            mViewModel.uploadRoomCover(userId, url)
        }
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * Stores source under the key that initArgs reads, and configures a bottom style that can
         * be cancelled, including by a touch outside.
         */
        fun newInstance(source: String) = ChatRoomCreateRoomDialog().apply {
            arguments = Bundle().apply {
                putString("intent_open_source", source)
            }
            setConfig(ConfigStyle.BOTTOM.apply {
                setCancelable(true)
                isCanceledOnTouchOutside = true
            })
        }
    }
}
