/*
 * Shows a dialog, set to the BOTTOM style, for editing a chat room's title and choosing a new
 * cover image. newInstance packs the room id, title, cover and source into arguments, which
 * initView copies into fields that prefill the text box and the cover preview. Tapping the cover
 * runs a permission check and then a single-image picker; the picked image comes back through
 * onActivityResult, and its first local path is uploaded through the file-upload view model. Cover
 * results arrive on uploadCoverViewModel's LiveData and refresh the preview. A changed title is
 * sent to modifyRoomViewModel, whose result posts an update event and closes the dialog.
 */
package com.daltavia.module_chatroom.dialog

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.widget.filter.MaxTextLengthFilter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.module_chatroom.databinding.ChatroomDialogModifyRoomTitleBinding
import com.daltavia.module_chatroom.event.ChatRoomUpdateNameEvent
import com.daltavia.module_chatroom.viewmodel.ChatRoomSettingsManageViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.PictureSelectorUtils
import com.daltavia.pins_upload.viewmodel.GlobalFileUploadViewModel
import java.io.IOException

class ChatRoomModifyTitleDialog : BaseDialogFragment() {
    private lateinit var mBinding: ChatroomDialogModifyRoomTitleBinding

    private var mRoomId: Long = 0L
    private var mSource: String = ""
    private var mRoomTitle: String = ""
    private var mRoomCover: String = ""

    //房间名称的最大输入长度
    private val roomTitleLength = 10

    //房间封面的圆角弧度
    private val roomCoverRadius: Float by lazy { createRoomCoverRadius() }

    //弹窗宽度
    override val dialogWidth: Int = -1

    /**
     * Created lazily, so the factory runs only when the first cover upload starts.
     */
    private val fileUploadViewModel: GlobalFileUploadViewModel by lazy { createFileUploadViewModel() }
    /**
     * Only its mLiveData4UploadCover is read here, in observeLiveDataChange.
     */
    internal val uploadCoverViewModel: ChatRoomPinsViewModel by viewModels()
    private val modifyRoomViewModel: ChatRoomSettingsManageViewModel by viewModels()

    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogModifyRoomTitleBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * initArgs must run first because initRoomInfo reads mRoomTitle and mRoomCover; if the order
     * is swapped, the empty defaults are shown instead.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initEditView()
        initRoomInfo()
        registerViewClick()
    }

    override fun initData() {
        observeLiveDataChange()
    }

    override fun lazyLoad() {
    }

    private fun initRoomInfo() {
        mBinding.edRoomTitle.setText(mRoomTitle)
        showRoomCover(mRoomCover)
    }

    private fun initEditView() {
        // Assigning the array replaces any filters set in the layout, so the length limit is the
        // only input filter on this field.
        mBinding.edRoomTitle.filters = arrayOf(
            MaxTextLengthFilter(roomTitleLength, "最多只能输入${roomTitleLength}个字符")
        )
    }

    private fun initArgs() {
        arguments?.let {
            // Each read falls back to the field's current value, so a dialog built without
            // newInstance keeps room id 0 and empty strings.
            mRoomId = it.getLong("intent_room_id", mRoomId)
            mRoomTitle = it.getString("intent_page_title", mRoomTitle)
            mRoomCover = it.getString("intent_page_data", mRoomCover)
            mSource = it.getString("intent_open_source", mSource)
        }
    }

    private fun registerViewClick() {
        mBinding.ivBack.setOnClickListener {
            dismiss()
        }
        mBinding.ivRoomCover.setOnClickListener {
            changeTheCover()
        }
        mBinding.btnModify.setOnClickListener {
            modifyRoomName()
        }
    }

    private fun showRoomCover(coverUrl: String) {
        ImageLoaderUtils.loadRoundIcon(
            mBinding.ivRoomCover, AppUtils.getCompletePath(coverUrl),
            roomCoverRadius
        )
    }

    private fun changeTheCover() {
        // The picker is opened only inside the permission callback, so nothing launches unless
        // that check passes.
        PermissionXUtil.check(activity, {
            PictureSelectorUtils.openGallery(this)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setPermissionsInterceptListener(PicturePermissionListener())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun observeLiveDataChange() {
        // An empty string is ignored, so neither the toast nor a preview refresh happens for it.
        uploadCoverViewModel.mLiveData4UploadCover.observe(this) {
            if (it.isNotEmpty()) {
                ToastUtil.showToast("上传成功请等待审核~")
                showRoomCover(it)
            }
        }
        // The emitted value itself is not used; the title is read again from the text box when the
        // result arrives, and that text goes into the event.
        modifyRoomViewModel.changeResult.observe(this) {
            val title = mBinding.edRoomTitle.text.toString()
            EventBusUtils.postEvent(ChatRoomUpdateNameEvent(title))
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the request code passed to forResult in changeTheCover; results with
        // any other code are left to the base class.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                // A null list or an empty list uploads nothing; when several paths come back, only
                // the first one is uploaded.
                PictureSelectorUtils.getPhotoLocalPath(PictureSelector.obtainSelectorList(data))?.let {
                    if (it.isNotEmpty()) {
                        uploadImg(it[0])
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.showToast("封面上传失败")
            }
        }
    }

    private fun uploadImg(imgPath: String) {
        // The object name is the current time in milliseconds with ".png" appended, and it is
        // placed under the fixed "client/voiceRoomCover/" folder passed below.
        val fileName = System.currentTimeMillis().toString() + ".png"
        val userId = AppAccountHelper.getUserId()
        val callback =
            UploadImgCallback(userId, this)
        fileUploadViewModel.uploadFile(
            1,
            userId,
            "client/voiceRoomCover/",
            fileName,
            imgPath,
            callback
        )
    }

    /**
     * There are three cases. An empty box only shows a toast. Text equal to the original title,
     * for example "Lobby" left unchanged, shows the success toast and closes the dialog with no
     * request sent. Any other text is sent with the room id, and the dialog stays open until
     * changeResult emits.
     */
    private fun modifyRoomName() {
        val title = mBinding.edRoomTitle.text.toString()
        if (title.isEmpty()) {
            ToastUtil.showToast("请输入房间名称")
        } else if (title == mRoomTitle) {
            ToastUtil.showToast("保存成功")
            dismiss()
        } else {
            modifyRoomViewModel.updateRoomName(mRoomId, title, 0)
        }
    }

    companion object {
        fun newInstance(
            roomId: Long,
            roomTitle: String,
            roomCover: String,
            source: String
        ): ChatRoomModifyTitleDialog {
            return ChatRoomModifyTitleDialog().apply {
                arguments = Bundle().apply {
                    putLong("intent_room_id", roomId)
                    putString("intent_page_title", roomTitle)
                    putString("intent_page_data", roomCover)
                    putString("intent_open_source", source)
                }
                // Back presses and taps outside the dialog both dismiss it without saving
                // anything.
                setConfig(ConfigStyle.BOTTOM.apply {
                    this.isCancelable = true
                    this.isCanceledOnTouchOutside = true
                })
            }
        }

    }
}
