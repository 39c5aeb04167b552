/*
 * Shows each emoji string in the list as an image, fetched from
 * IMChatPageFaceManager.getEmotionBitmap using the stored activity. A tap hands that same string
 * back to IMChatPageFaceManager.addEmotion.
 */
package zyxd.fish.imnewlib.chatpage.emoji

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import zyxd.fish.imnewlib.R

/**
 *
 *
 * 表情适配器
 */
class NewIMFaceAdapter(activity: Activity, bitmapList: MutableList<Bitmap>, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.chat_page_bottom_view_emo_face2, data) {
    var mactivity: Activity
    var bitmaplist: MutableList<Bitmap>

    protected override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.face_img)
        if (data.size > 0) {
            imageView.setImageBitmap(
                IMChatPageFaceManager.getEmotionBitmap(
                    mactivity,
                    item
                )
            )
            // The listener is set again on every bind, so a recycled view drops the listener of
            // the item it showed before, and a tap always adds the item currently bound.
            imageView.setOnClickListener { v: View? ->
                IMChatPageFaceManager.addEmotion(
                    mactivity,
                    item
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    init {
        mactivity = activity
        bitmaplist = bitmapList
    }
}
