/*
 * Binds a family card message to a row, loading the background and cover images and setting the
 * title and button text from the parsed body. A click on the root layout dispatches on the body's
 * type, and each type reads args in its own way. Type 1 posts a join-live event, type 2 posts the
 * parsed game-join args and two report events, type 3 posts a card event built from the male or
 * female jump config, and type 4 opens a chat room. Parse failures in types 2 to 4 are swallowed,
 * and click tracking runs for every click.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.callenia.baselibrary.bean.ChatRoomInfo
import com.callenia.baselibrary.bean.FamilyCommonCardTipsMsgBodyData
import com.callenia.baselibrary.bean.FamilyGameJoinArgs
import com.callenia.baselibrary.bean.SexJumpConfig
import com.callenia.baselibrary.event.EventTogetherCardEve
import com.callenia.baselibrary.event.FamilyJoinLiveEvent
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.FamilyCommonCardTipsMessageBean
import com.daltavia.pins_common.helper.ChatRoomCommonHelper
import org.greenrobot.eventbus.EventBus

class FamilyCommonCardTipsMessageHolder(itemView: View) : MessageContentHolder<FamilyCommonCardTipsMessageBean>(itemView) {

    /**
     * Looked up once when the holder is built, so these ids must exist in the inflated layout.
     */
    private val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
    private val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val tvButton: TextView = itemView.findViewById(R.id.tvButton)
    private val clTipsRoot: ConstraintLayout = itemView.findViewById(R.id.clTipsRoot)

    override fun getVariableLayout(): Int {
        return R.layout.chat_family_recycle_item_common_card_message
    }


    /**
     * When the bean has no body, none of the views or the click listener are touched.
     */
    override fun layoutVariableViews(itemBean: FamilyCommonCardTipsMessageBean, position: Int) {
        itemBean.msgBody?.let { msgBody ->
            GlideUtilNew.loadRound(ivBackground, msgBody.background, GlideEnum.ALL, 8, R.mipmap.family_liveshare_bg)
            GlideUtilNew.loadRound(ivCover, msgBody.cover, GlideEnum.ALL, 6)
            tvTitle.text = msgBody.textMain
            tvButton.text = msgBody.textButton

            // The lambda captures this bind's body and position, so a click acts on the data from
            // the most recent bind.
            clTipsRoot.setOnClickListener { view ->
                onTipsClick(msgBody, position, view)
            }
        }
    }


    private fun onTipsClick(msgBean: FamilyCommonCardTipsMsgBodyData, i: Int, view: View) {
        when (msgBean.type) {
            1 -> {
                // Only a result above zero posts an event; for example, "1024" gives
                // FamilyJoinLiveEvent(1024L, 2).
                val fromString = AppUtils.stringToInt(msgBean.args)

                if (fromString > 0) {
                    EventBus.getDefault().post(FamilyJoinLiveEvent(fromString.toLong(), 2))
                }

            }
            2 -> {
                if (!msgBean.args.isNullOrEmpty()) {
                    try {
                        // The two report events follow the post inside the try, so they are sent
                        // whenever parsing does not throw, even if Gson returns null.
                        val args = Gson().fromJson<FamilyGameJoinArgs>(msgBean.args, FamilyGameJoinArgs::class.java)

                        args?.let { EventBus.getDefault().post(args) }

                        ServerReportUtil.instance.setReportEvent(EventReportEm.click_gameCard_inFamilyChat_uv.eventID)
                        ServerReportUtil.instance.setReportEvent(EventReportEm.click_gameCard_inFamilyChat_pv.eventID)
                    } catch (e: Exception) {

                    }
                }
            }
            3 -> {
                if (!msgBean.args.isNullOrEmpty()) {

                    try {
                        val sexJump = Gson().fromJson<SexJumpConfig>(msgBean.args, SexJumpConfig::class.java)

                        sexJump?.let {
                            // An mSex of 1 selects the male config and any other value selects the
                            // female one; a missing url makes the !! throw, which the catch
                            // swallows, so nothing is posted.
                            if (CacheData.mSex == 1) {
                                EventBus.getDefault().post(EventTogetherCardEve(0, i, it.maleJumpConfig.page, it.maleJumpConfig?.url!!, 0L, 0L, "", ""))
                            } else {
                                EventBus.getDefault().post(EventTogetherCardEve(0, i, it.femaleJumpConfig.page, it.femaleJumpConfig?.url!!, 0L, 0L, "", ""))
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            4 -> {

                //跳转房间
                try {
                    // There is no emptiness check here: null or empty args make Gson return null,
                    // so let is skipped and no jump happens.
                    Gson().fromJson<ChatRoomInfo>(msgBean.args, ChatRoomInfo::class.java)?.let {
                        ChatRoomCommonHelper.jumpToChatRoom(it.roomId.toString(), 3, "家族")
                    }
                } catch (e: Exception) {

                }

            }

        }


        // Runs after every branch, including unmatched types and swallowed failures.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
