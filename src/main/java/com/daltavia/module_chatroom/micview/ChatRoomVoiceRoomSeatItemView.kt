/*
 * Drives one seat tile in a voice chat room: getContentView inflates the binding, then initView
 * labels the seat, passes null to setSeatViewData and attaches the SVGA callbacks, so
 * getContentView must run first. The setMicSeatData and updateSeatMuteMicStatus overrides write
 * flags that feed small visibility helpers. updateUserInfo fills name, avatar, gift counter and
 * role badge. Face effects run in two stages: the effect SVGA plays, and its onFinished callback
 * shows the stored result URL as an SVGA or a one-second image.
 */
package com.daltavia.module_chatroom.micview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SvgaPlayUtil
import com.opensource.svgaplayer.SVGACallback
import com.daltavia.frame.utils.ktx.click
import com.daltavia.frame.utils.ktx.getCenterXYOnScreen
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomVoiceRoomSeatItemViewBinding
import com.daltavia.module_chatroom.micview.absview.AbsChatRoomVideoSeatItemView
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomVoiceRoomSeatItemView : AbsChatRoomVideoSeatItemView {
    /**
     * Assigned only in getContentView; every other method reads it, so any call before inflation
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ChatroomVoiceRoomSeatItemViewBinding
    private val TAG = ChatRoomVoiceRoomSeatItemView::class.java.simpleName

    // 静音标识
    private var isMuteVoice = false

    // 禁言标识
    private var isForbidVoice = false

    /**
     * Written only by updateLockSeatStatus; it picks the seat icon and is returned by
     * getSeatLockStatus.
     */
    private var isLockSeat = false

    //显示礼物值
    private var showCounter  = true

    /**
     * Saved by updateSeatFaceEffects on the SVGA path and read when svgaMicFace finishes; while it
     * is empty, no end stage is shown.
     */
    private var micFaceResultUrl = ""

    /**
     * Keeps repeated show requests from restarting the ripple; it is cleared only by the wave
     * animation's onFinished callback.
     */
    private var isShowRippleAnim = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun getContentView(): Any {
        mViewBinding = ChatroomVoiceRoomSeatItemViewBinding.inflate(LayoutInflater.from(context))
        return mViewBinding.root
    }

    override fun initView(context: Context, contentView: View) {
        // All three calls touch mViewBinding, so they depend on getContentView having already
        // assigned it.
        initSeatNum()
        setSeatViewData(null)
        initSvgaAnim()
    }

    override fun setMicSeatData(micSeatInfo: ChatRoomMicInfoBean) {
        // Only the value 1 counts as forbidden or locked. For example, micStatus=1 with
        // posStatus=0 shows the mic icon and the empty-seat icon.
        isForbidVoice = micSeatInfo.micStatus == 1
        updateMuteMicVisible()

        updateLockSeatStatus(micSeatInfo.posStatus == 1)
    }

    /**
     * 更新麦位号, 默认为麦位号显示为 X麦...
     */
    private fun initSeatNum() {
        // With mSeatNum 3 the label reads "3麦".
        mViewBinding.tvEmptySeatNum.text = "${mSeatNum}麦"
    }

    /**
     * 设置麦位点击监听
     * (这里 lock, icon, user info 都需要可以点击...)
     */
    override fun setOnSeatItemClickListener(clickAction: (View) -> Unit) {
        // Each of the four views gets its own listener throttled to 1000 ms, and clickAction
        // receives the tapped view, so the caller can tell lock icon, label, avatar and info row
        // apart.
        mViewBinding.ivSeatIcon.click(1000L) {
            clickAction.invoke(it)
        }

        mViewBinding.tvEmptySeatNum.click(1000L) {
            clickAction.invoke(it)
        }

        mViewBinding.ivUserAvatar.click(1000L) {
            clickAction.invoke(it)
        }

        mViewBinding.llSeatUserInfo.click(1000L) {
            clickAction.invoke(it)
        }
    }


    override fun updateUserInfo(userInfo: ChatRoomMicUserInfoBean) {
        mViewBinding.tvUserName.text = userInfo.userName
        val userHeadBox = userInfo.headBox
        // A null or blank headBox becomes "", so setAvatar gets no frame; otherwise the frame is
        // resolved from headBox and sex.
        val headBox = if (!userHeadBox.isNullOrBlank()) {
            ChatResourceLoader.getIconCoverCircleSvga(userInfo.headBox, userInfo.sex)
        } else {
            ""
        }
        mViewBinding.ivUserAvatar.setAvatar(
            userInfo.userHeadImg,
            userInfo.sex,
            headBox
        )

        updateSeatCounterValue(userInfo.counter)

        // Only codes 10 and 20 get a badge; any other role clears the image and hides it, so a
        // reused tile drops the previous occupant's badge.
        when (userInfo.roomRole) {
            10 -> { // 房间管理员
                mViewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_manager_ic)
                mViewBinding.ivUserIdentity.visibility = View.VISIBLE
            }

            20 -> { // 房间主
                mViewBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_owner_ic)
                mViewBinding.ivUserIdentity.visibility = View.VISIBLE
            }

            else -> {
                mViewBinding.ivUserIdentity.setImageResource(0)
                mViewBinding.ivUserIdentity.visibility = View.GONE
            }
        }
    }

    override fun handlerEmptySeatStatus(show: Boolean) {
        // The two containers are toggled in opposite directions, so exactly one of them is
        // visible.
        mViewBinding.llEmptySeat.visibility = if (show) View.VISIBLE else View.GONE
        mViewBinding.cosUserSeat.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun getAvatarCenterXYOnScreen(): Pair<Float, Float>? {
        return mViewBinding.ivUserAvatar.getCenterXYOnScreen()
    }

    override fun getAvatarWidthHeight(): Pair<Int, Int>? {
        // Before layout both sizes read 0.
        return mViewBinding.ivUserAvatar.width to mViewBinding.ivUserAvatar.height
    }

    private fun initSvgaAnim() {
        mViewBinding.svgaWave.callback = object : SVGACallback {
            override fun onFinished() {
                isShowRippleAnim = false
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }

        // When the face-effect animation finishes, the result stage starts.
        mViewBinding.svgaMicFace.callback = object : SVGACallback {
            override fun onFinished() {
                onMicFaceEffectsFinished()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }

        // The end animation hides and clears itself once it has played.
        mViewBinding.svgaMicFaceEnd.callback = object : SVGACallback {
            override fun onFinished() {
                mViewBinding.svgaMicFaceEnd.visibility = View.GONE
                mViewBinding.svgaMicFaceEnd.stopAnimation(true)
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
    }

    // 显示麦位涟漪动画
    override fun updateSeatRipple(show: Boolean) {
        if (show) {
            // While the flag is set, more show=true calls leave the running animation alone.
            if (!isShowRippleAnim) {
                isShowRippleAnim = true
                mViewBinding.svgaWave.startAnimation()
            }
        } else {
            mViewBinding.svgaWave.stopAnimation()
        }
        mViewBinding.svgaWave.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun updateSeatCounterStatus(show: Boolean) {
        this.showCounter = show
        updateSeatCounterVisible()
    }

    private fun onMicFaceEffectsFinished() {
        mViewBinding.svgaMicFace.visibility = View.GONE
        mViewBinding.svgaMicFace.stopAnimation(true)

        //播放变脸结束动画
        if (micFaceResultUrl.isNotEmpty()) {
            // The suffix match ignores case, so "end.SVGA" plays as an animation; any other URL is
            // loaded as a still image and hidden again after 1000 ms.
            if (micFaceResultUrl.endsWith(".svga", true)) {
                mViewBinding.ivMicFace.visibility = View.GONE
                mViewBinding.svgaMicFaceEnd.visibility = View.VISIBLE
                context?.let {
                    AppUtils.playGiftAnimation(it, mViewBinding.svgaMicFaceEnd, micFaceResultUrl)
                }
            } else {
                mViewBinding.ivMicFace.visibility = View.VISIBLE
                mViewBinding.svgaMicFaceEnd.visibility = View.GONE
                ImageLoaderUtils.loadIconNoBg(mViewBinding.ivMicFace, micFaceResultUrl)
                mViewBinding.ivMicFace.postDelayed({ mViewBinding.ivMicFace.visibility = View.GONE }, 1000L)
            }
        }
    }

    private fun updateMuteMicVisible(){
        // Either flag alone shows the icon: an unmuted user on a forbidden seat still shows it.
        mViewBinding.ivUserMicrophoneStatus.visibility =
                if (isMuteVoice || isForbidVoice) View.VISIBLE else View.GONE
    }

    private fun updateSeatCounterVisible(){
        mViewBinding.llGiftValue.visibility = if (showCounter) View.VISIBLE else View.GONE
    }

    /**
     * effectsType  类型    1图片 其他 svga
     * effectsURL   变脸动画地址
     * resultURL    变脸结束后动画地址
     *
     */
    override fun updateSeatFaceEffects(effectsType: Int, effectsURL: String, resultURL: String) {
        // The image path does not touch micFaceResultUrl or svgaMicFace, so no finish callback
        // fires and no end stage follows.
        if (effectsType == 1) {
            mViewBinding.svgaMicFace.visibility = View.GONE
            mViewBinding.ivMicFace.visibility = View.VISIBLE
            ImageLoaderUtils.loadIconNoBg(mViewBinding.ivMicFace, effectsURL)
            mViewBinding.ivMicFace.postDelayed({ mViewBinding.ivMicFace.visibility = View.GONE }, 1000)
        } else {
            // URLs that start with http: or https: go through playGiftAnimation; any other string
            // goes to SvgaPlayUtil.playLoop.
            if(effectsURL.startsWith("http:") || effectsURL.startsWith("https:")){
                context?.let { AppUtils.playGiftAnimation(it, mViewBinding.svgaMicFace, effectsURL) }
            }else{
                SvgaPlayUtil.playLoop(mViewBinding.svgaMicFace, effectsURL)
            }
            mViewBinding.svgaMicFace.visibility = View.VISIBLE
            micFaceResultUrl = resultURL
        }
    }

    override fun updateSeatCounterValue(counter: Long) {
        // The raw count is turned into display text by ChatRoomUtils.formatNumber.
        mViewBinding.tvGiftValue.text = ChatRoomUtils.formatNumber(counter)
    }

    /**
     * 更新麦克风静状态
     */
    override fun updateSeatMuteMicStatus(isMuteMic: Boolean) {
        LogUtil.d(TAG, "当前的麦克风状态啊 麦位状态,isMuteMic：$isMuteMic")
        isMuteVoice = isMuteMic
        updateMuteMicVisible()
    }

    override fun getSeatMuteStatus(): Boolean {
        // Reports the seat-level forbid flag from micStatus, not the user's own mute set by
        // updateSeatMuteMicStatus.
        return isForbidVoice
    }

    override fun getSeatLockStatus(): Boolean {
        return isLockSeat
    }

    /**
     * The icon falls back to the empty-seat image whenever the seat is not locked.
     */
    private fun updateLockSeatStatus(isLock: Boolean) {
        isLockSeat = isLock
        mViewBinding.ivSeatIcon.setImageResource(
            if (isLockSeat) {
                R.mipmap.chatroom_seat_status_lock_ic
            } else {
                R.mipmap.chatroom_seat_status_empty_ic
            }
        )
    }

    /**
     * This tile takes no extra action when its seat becomes empty.
     */
    override fun onEmptySeat() {}
}
