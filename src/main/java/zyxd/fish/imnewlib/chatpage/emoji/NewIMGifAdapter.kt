/*
 * Binds a list of emoteHotImgData to image cells and sends the tapped entry as a chat message.
 * Binding picks a Glide load or a GifUtil animation by the e field. A tap runs through three early
 * exits: the updateViewTime(1000) check, a null b and a finished page. It then asks the hosting
 * IMNChatActivity for its user info and passes a, Constants.chatPageUserId and the literal 4 to
 * IMSendMsgHelper.reportAndSendMessage.
 */
package zyxd.fish.imnewlib.chatpage.emoji

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.emoteHotImgData
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GifUtil
import com.callenia.baselibrary.utils.GlideUtilNew
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import zyxd.fish.imnewlib.R
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgHelper

/**
 *
 *
 * 表情适配器
 */
class NewIMGifAdapter(
    var mactivity: Activity,
    data: MutableList<emoteHotImgData>
) : BaseQuickAdapter<emoteHotImgData, BaseViewHolder>(R.layout.chat_page_bottom_view_emo_face3, data) {

    protected override fun convert(holder: BaseViewHolder, item: emoteHotImgData) {
        // Only e equal to 1 goes through GlideUtilNew; every other value, 0 included, is shown
        // with GifUtil using the activity.
        if (item.e == 1) {
            GlideUtilNew.load(holder.getView<ImageView>(R.id.face_img), item.b)
        } else {
            GifUtil.show(mactivity, holder.getView<ImageView>(R.id.face_img), item.b)
        }
        val view = holder.getView<ImageView>(R.id.face_img)
        // Every path out of this block, early return or not, calls trackViewOnClick exactly once.
        // ShenCeTrackHelper.mainFunction runs first on every tap, even one dropped by the checks
        // below.
        view.setOnClickListener { clickedView: View ->
            run {
                ShenCeTrackHelper.mainFunction("回复消息")
                // When updateViewTime(1000) returns false, the tap ends here and nothing is sent.
                if (!AppUtils.updateViewTime(1000)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return@setOnClickListener
                }
                if (null == item.b) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return@setOnClickListener
                }
                if (AppUtils.isPageFinish(mactivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return@setOnClickListener
                }
                // mactivity must be an IMNChatActivity; any other Activity makes this cast throw
                // ClassCastException.
                val userInfo = (mactivity as IMNChatActivity).getUserBaseInfo();
                // With no user info nothing is sent, but the tap is still tracked below.
                if (null != userInfo) {
                    IMSendMsgHelper().reportAndSendMessage(
                        userInfo,
                        Constants.chatPageUserId,
                        item.a,
                        4,
                        "",
                        null
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        }
    }
}
