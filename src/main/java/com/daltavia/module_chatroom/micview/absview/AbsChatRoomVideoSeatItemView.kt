/*
 * Base of one seat view. It adds the subclass's content view at construction, keeps the uid of
 * whoever sits in the seat, and routes seat data to abstract hooks. setSeatViewData chooses
 * between the occupied and empty paths, and AbsChatRoomWindowView reads getSeatUid to find a
 * user's seat.
 */
package com.daltavia.module_chatroom.micview.absview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean

/** One seat of a room; its number is the view's tag in the layout. */
abstract class AbsChatRoomVideoSeatItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Read while this class initializes, after FrameLayout has applied the XML attributes, so only
     * a tag set in the layout counts. For example, android:tag="3" gives seat 3, while a missing
     * or non-numeric tag gives 0.
     */
    protected var mSeatNum: Int = (tag as? String)?.toIntOrNull() ?: 0
    protected var isRoomOwner = false
    /**
     * 0 means empty, which is why the window's uid lookup rejects ids of 0 or less.
     */
    private var seatUid = 0L

    /**
     * Runs before any subclass field initializers, so getContentView and initView must not rely on
     * subclass properties being set yet.
     */
    init {
        // getContentView is typed Any, but it must return a View or this cast throws
        // ClassCastException.
        val contentView = getContentView() as View
        // A view that already has a parent, such as one inflated and attached to this, is not
        // added again; adding it would throw IllegalStateException.
        if (contentView.parent == null) addView(contentView)
        initView(context, contentView)
    }

    abstract fun getContentView(): Any

    abstract fun initView(context: Context, contentView: View)

    fun setIsRoomOwner(isOwner: Boolean) {
        isRoomOwner = isOwner
    }

    fun getSeatUid(): Long = seatUid

    /** A user's info fills the seat; anything else empties it. */
    fun setSeatViewData(data: Any?) {
        if (data is ChatRoomMicUserInfoBean) {
            // The uid is set before the hooks run, so lookups by uid already see the new occupant
            // inside updateUserInfo.
            seatUid = data.userId
            handlerEmptySeatStatus(false)
            updateUserInfo(data)
        } else {
            // Any other value, null included, clears the uid and shows the empty state.
            seatUid = 0L
            handlerEmptySeatStatus(true)
            onEmptySeat()
        }
    }

    abstract fun setMicSeatData(micSeatInfo: ChatRoomMicInfoBean)

    abstract fun setOnSeatItemClickListener(clickAction: (View) -> Unit)

    abstract fun updateUserInfo(userInfo: ChatRoomMicUserInfoBean)

    abstract fun handlerEmptySeatStatus(show: Boolean)

    abstract fun getAvatarCenterXYOnScreen(): Pair<Float, Float>?

    abstract fun getAvatarWidthHeight(): Pair<Int, Int>?

    abstract fun updateSeatRipple(show: Boolean)

    abstract fun updateSeatCounterStatus(show: Boolean)

    abstract fun updateSeatFaceEffects(effectsType: Int, effectsURL: String, resultURL: String)

    abstract fun updateSeatCounterValue(counter: Long)

    abstract fun updateSeatMuteMicStatus(isMuteMic: Boolean)

    abstract fun getSeatMuteStatus(): Boolean

    abstract fun getSeatLockStatus(): Boolean

    abstract fun onEmptySeat()
}
