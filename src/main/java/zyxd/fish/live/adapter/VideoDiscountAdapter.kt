/*
 * Binds a discounted video card and toggles its sound. convert fills the cover and avatar, both
 * from item.c, plus the nickname, the per-minute price from item.f and a follow icon. It also sets
 * the free badge and online indicator and registers four child click targets. switchSound reads a
 * stored flag, sets the volume of whatever getPreferenceVideoView returns, and then stores the
 * flipped flag.
 */
package zyxd.fish.live.adapter

import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.VideoPoolItem
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.SpUtils
import com.zysj.tcyda.R

class VideoDiscountAdapter (deleteIcon: Int): BaseVideoAdapter<VideoPoolItem> (R.layout.holder_item_video_dicount_details, deleteIcon) {

    override fun convert(holder: BaseViewHolder, item: VideoPoolItem) {
        GlideUtilNew.loadNoBg(holder.getView(R.id.coverIv), item.c)

        GlideUtilNew.loadCircle(holder.getView(R.id.avatarIv), item.c, R.mipmap.default_girl_icon)

        holder.setText(R.id.nicknameTv, item.b)

        holder.setText(R.id.priceTv, item.f.toString() + "金币/分钟")

        // A followed item (follow true) gets the un_follow image and any other item the follow
        // image, drawn as the top compound drawable.
        val likeResId: Int = if (item.follow) R.mipmap.user_video_cover_un_follow_bg else R.mipmap.user_video_cover_follow_bg
        holder.getView<TextView>(R.id.likeTv).setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getLocalDrawable(likeResId), null, null)

        // setGone(true) hides the view, so the free badge shows only when isFree is true, and the
        // online layout only when item.d is true.
        holder.setGone(R.id.freeTv, !item.isFree)

        holder.setGone(R.id.onlineLayout, !item.d)

        addChildClickViewIds(R.id.likeTv, R.id.chatTv, R.id.avatarIv, R.id.callLayout)
        bindViewClickListener(holder, R.id.likeTv)
        bindViewClickListener(holder, R.id.chatTv)
        bindViewClickListener(holder, R.id.avatarIv)
        bindViewClickListener(holder, R.id.callLayout)
    }

    /**
     * 设置声音
     */
    fun switchSound() {
        // The stored value says what this call does. If it is true the video is muted and false is
        // stored, so the next call restores 0.5 volume and stores true. The flag flips even if
        // getPreferenceVideoView() returns null.
        val isClose: Boolean = SpUtils.getBoolean("key_discount_video_sound")
        if (isClose) {
            getPreferenceVideoView()?.setVolume(0f, 0f)
        } else {
            getPreferenceVideoView()?.setVolume(0.5f, 0.5f)
        }
        SpUtils.putBoolean("key_discount_video_sound", !isClose)
    }
}
