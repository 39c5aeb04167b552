/*
 * Binds each live-room chat message to one shared row layout, choosing among four containers by
 * the message's type string: user text, gift, a plain tip line or a system notice. Text, gift and
 * system bodies are rebuilt from item.body by a Gson round trip and drawn with colored spans. Text
 * and gift rows also show the sender's wealth level through setRichIcon. Tapping the sender in
 * those rows posts UsercardEve, then fetches the user's room info through the lazily created
 * ApiService. On success it opens a user card, otherwise it shows a toast. A type outside the four
 * strings binds nothing.
 */
package zyxd.fish.live.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.LiveRoomGiftMsg
import com.callenia.baselibrary.bean.LiveRoomMsg
import com.callenia.baselibrary.bean.LiveRoomSystemMsg
import com.callenia.baselibrary.bean.LiveRoomTextMsg
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.api.ApiService
import zyxd.fish.live.api.RetrofitClient
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.UsercardEve
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.ToastUtil

/**
 * desc   :直播间消息适配器
 */
class LiveMsgAdapter(data: MutableList<LiveRoomMsg>) :
    BaseQuickAdapter<LiveRoomMsg, BaseViewHolder>(
        R.layout.live_room_msg,
        data
    ) {
    private val mDialogHelper: DialogHelper2 by lazy {
        DialogHelper2()
    }

    /**
     * Created on first use from the RetrofitClient instance's service and shared by every click
     * handler this adapter installs.
     */
    private val apiService: ApiService by lazy { RetrofitClient.getInstance().apiService }

    /**
     * BaseQuickAdapter calls this for each bound row. Rows are recycled across message types, so
     * every branch sets the visibility of all four containers itself; a branch that skipped one
     * would leave the previous message's layout showing.
     */
    override fun convert(holder: BaseViewHolder, item: LiveRoomMsg) {
        when (item.type) {
            "Live:Text" -> {
                val msgText = SpannableStringBuilder()
                var strcontent = ""

                // item.body is serialized back to JSON and parsed as LiveRoomTextMsg, turning
                // whatever Gson-serializable form the body holds into the typed fields used below.
                val textmsg = Gson().fromJson(Gson().toJson(item.body), LiveRoomTextMsg::class.java)

                holder.getView<LinearLayout>(R.id.live_gift_lin).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.live_msg_tip_lin).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.live_system_msg_lin).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.live_msg_lin).visibility = View.VISIBLE

                val riv = holder.getView<View>(R.id.tvRichFl)
                // The raw level goes into the badge text inside tvRichFl, while setRichIcon sets
                // the same badge's image.
                val levelNum = "" + textmsg.wealthLevel // 财富等级
                val tvLevelNum = riv.findViewById<TextView>(R.id.tvLevelNum)
                tvLevelNum.text = levelNum

                // The level is passed as an Int. setRichIcon gives negative values the default icon,
                // not whatever icon the recycled view already held.
                setRichIcon(textmsg.wealthLevel.toInt(),riv)
                // Each bind installs a new listener that replaces the old one, so a tap uses this
                // row's textmsg.userId rather than a user captured for an earlier message in the
                // recycled view.
                holder.getView<TextView>(R.id.text_msg_content).setOnClickListener {
                    // The event is posted before the request starts, so subscribers hear of the
                    // tap even when the lookup later fails.
                    EventBus.getDefault().post(UsercardEve())
                    val body = getLiveRoomUserInfoReq(
                        CacheData.mUserId,
                        CacheData.anchorId,
                        textmsg.userId
                    )
                    // Errors first pass through RetryWithDelay via retryWhen; only when it gives
                    // up does the error lambda toast the throwable's message.
                    apiService.getLiveRoomUserInfo(body)
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({
                            Log.e("getLiveRoomUserInfo", it.toString())
                            // Only code 0 carries a getLiveRoomUserInfoData payload. Any
                            // other code shows the server message instead.
                            if (it.code == 0)
                                // A fresh DialogHelper2 shows the card with the response's a field
                                // and its data, plus a callback whose onUpdate does nothing.
                                DialogHelper2().showLiveUserCard(
                                    it.data.a,
                                    CacheData.anchorId,
                                    it.data,context,object:MsgCallback{
                                        override fun onUpdate(id: Int) {

                                        }
                                    })
                            else
                                ToastUtil.showToast(it.msg)
                        }, {
                            ToastUtil.showToast(it.message)
                        })
                    // Reports the click to Sensors Data analytics once the request has been
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // textmsg.type sets the line's layout: type 1 puts ": " after the name, while
                // types 2 and 3 put a space. Type 3 also colors the name and content alike. Any
                // other value leaves the content text unset.
                when (textmsg.type) {
                    1L ->
                        if (textmsg.identity == 2) {
                            holder.getView<TextView>(R.id.text_manage_icon).visibility = View.VISIBLE
                            strcontent = textmsg.nickname + ": "
                            // Example: nickname "Ann" and content "hi" give strcontent "Ann: " (5
                            // chars). The spans below then cover 0–5 transparent, 5–10 pink and
                            // 10–12 grey. The 5 in those offsets must match the prefix length.
                            msgText.append("力等级房管$strcontent" + textmsg.content)
                            // The transparent color keeps the prefix's width in the line but shows
                            // nothing, which leaves blank space at its start.
                            msgText.setSpan(
                                ForegroundColorSpan(Color.TRANSPARENT),
                                0,
                                5,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            msgText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFBBD3")),
                                5,
                                5 + strcontent.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            msgText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#E4E4E4")),
                                5 + strcontent.length,
                                msgText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // setText replaces the whole text on each bind, so spans from the
                            // row's previous message do not carry over.
                            holder.setText(R.id.text_msg_content, msgText)
                        } else {
                            holder.getView<TextView>(R.id.text_manage_icon).visibility = View.GONE
                            strcontent = textmsg.nickname + ": "
                            // Same pattern with the three-character prefix: "Ann" and "hi" give
                            // 0–3 hidden, 3–8 pink and 8–10 grey.
                            msgText.append("力等级$strcontent" + textmsg.content)
                            msgText.setSpan(
                                ForegroundColorSpan(Color.TRANSPARENT),
                                0,
                                3,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            msgText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFBBD3")),
                                3,
                                3 + strcontent.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            msgText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#E4E4E4")),
                                3 + strcontent.length,
                                msgText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            holder.setText(R.id.text_msg_content, msgText)
                        }
                    2L -> {
                        holder.getView<TextView>(R.id.text_manage_icon).visibility = View.GONE
                        // A single space follows the name here, so "Ann" with "hi" gives 0–3
                        // hidden, 3–7 pink and 7–9 grey.
                        strcontent = textmsg.nickname + " "
                        msgText.append("力等级$strcontent" + textmsg.content)
                        msgText.setSpan(
                            ForegroundColorSpan(Color.TRANSPARENT),
                            0,
                            3,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        msgText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFBBD3")),
                            3,
                            3 + strcontent.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        msgText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#E4E4E4")),
                            3 + strcontent.length,
                            msgText.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.text_msg_content, msgText)
                    }
                    3L -> {
                        holder.getView<TextView>(R.id.text_manage_icon).visibility = View.GONE
                        strcontent = textmsg.nickname + " "
                        msgText.append("力等级$strcontent" + textmsg.content)
                        msgText.setSpan(
                            ForegroundColorSpan(Color.TRANSPARENT),
                            0,
                            3,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Unlike type 2, one pink span runs from the end of the prefix to the end
                        // of the text, so the name and content share a color.
                        msgText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFBBD3")),
                            3,
                            msgText.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.text_msg_content, msgText)
                    }
                }
            }
            "Live:Gift" -> {
                // Same Gson round trip as the text branch, into LiveRoomGiftMsg.
                val giftmsg =
                    Gson().fromJson(Gson().toJson(item.body), LiveRoomGiftMsg::class.java)

                holder.getView<LinearLayout>(R.id.live_gift_lin).visibility = View.VISIBLE
                holder.getView<RelativeLayout>(R.id.live_msg_tip_lin).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.live_system_msg_lin).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.live_msg_lin).visibility = View.GONE

                val rivg = holder.getView<View>(R.id.giftRichFl)
                val levelNum = "" + giftmsg.wealthLevel // 财富等级
                val tvLevelNum = rivg.findViewById<TextView>(R.id.tvLevelNum)
                tvLevelNum.text = levelNum
                setRichIcon(giftmsg.wealthLevel.toInt(),rivg)

                // Concatenating with "" turns any nickname value into text; a null nickname shows
                // as "null".
                holder.setText(R.id.live_gift_username, "" + giftmsg.nickname)
                // A giftNum of 3 shows as "x3".
                holder.setText(R.id.live_gift_num, "x" + giftmsg.giftNum)
                GlideUtilNew.load(
                    holder.getView<ImageView>(R.id.live_gift_giftbg),
                    giftmsg.giftUrl
                )

                // Only the sender name is clickable. It runs the same user-card lookup as text
                // rows, keyed on giftmsg.userId.
                holder.getView<TextView>(R.id.live_gift_username).setOnClickListener {
                    EventBus.getDefault().post(UsercardEve())
                    val body = getLiveRoomUserInfoReq(
                        CacheData.mUserId,
                        CacheData.anchorId,
                        giftmsg.userId
                    )
                    apiService.getLiveRoomUserInfo(body)
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({
                            Log.e("getLiveRoomUserInfo", it.toString())
                            if (it.code == 0)
                                DialogHelper2().showLiveUserCard(
                                    it.data.a,
                                    CacheData.anchorId,
                                    it.data,context,object:MsgCallback{
                                        override fun onUpdate(id: Int) {

                                        }
                                    })
                            else
                                ToastUtil.showToast(it.msg)
                        }, {
                            ToastUtil.showToast(it.message)
                        })
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }


            }
            "Live:PositiveEnergy" -> {
                holder.getView<LinearLayout>(R.id.live_gift_lin).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.live_system_msg_lin).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.live_msg_tip_lin).visibility = View.VISIBLE
                holder.getView<RelativeLayout>(R.id.live_msg_lin).visibility = View.GONE

                // item.body is used as is, with no Gson step. Concatenation calls its toString,
                // and the six leading spaces indent the tip text.
                holder.setText(R.id.live_msg_tip, "      " + item.body)
            }
            "Live:System" -> {
                holder.getView<LinearLayout>(R.id.live_system_msg_lin).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.live_gift_lin).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.live_msg_tip_lin).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.live_msg_lin).visibility = View.GONE

                // Parsed like the other bodies. The title and content are joined with no
                // separator, and the title range gets pink. For example, title "Notice" with
                // content "x" gives pink over 0–6 and the content color over 6–7.
                val systemMsg = Gson()
                    .fromJson(Gson().toJson(item.body), LiveRoomSystemMsg::class.java)
                val part = SpannableStringBuilder()
                part.append(systemMsg.title + systemMsg.content)
                part.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFBBD3")),
                    0,
                    systemMsg.title.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // contentColor comes from the message itself. A value that Color.parseColor cannot
                // parse, including "null" when the field is absent, gives the usual #E4E4E4.
                part.setSpan(
                    ForegroundColorSpan(runCatching { Color.parseColor("" + systemMsg.contentColor) }
                        .getOrDefault(Color.parseColor("#E4E4E4"))),
                    systemMsg.title.length,
                    part.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.live_system_msg, part)

            }
        }
    }

    /**
     * Loads the wealth-level background into ivLevelIcon inside the given level container.
     * Negative levels get the default icon.
     */
    private fun setRichIcon(
        lev: Int,
        view: View
    ) {
        // Levels 0 and up ask ChatResourceLoader for that level's background and load it rounded,
        // with the default image as placeholder.
        if (lev >= 0) {
            var dIcon = ChatResourceLoader.getChatRoomWealthLevelBg(lev)
            ImageLoaderUtils.loadRoundIcon(
                view.findViewById<ImageView>(R.id.ivLevelIcon),
                dIcon,
                placeholderResId = R.mipmap.mine_grade_default_bg
            )
        } else {
            // Set directly, so a recycled row never keeps the previous message's level image.
            view.findViewById<ImageView>(R.id.ivLevelIcon).setImageResource(R.mipmap.mine_grade_default_bg)
        }
    }
}
