/*
 * Binds each QuickAccostUserManBean to a recommendation card for male users. convert fills the
 * name, privilege badge, age/height/weight and hometown/job/character rows and the tag, then calls
 * doVideoView for the media and daSanView for the greet/message button. Because holders are
 * recycled, each branch sets visibility both ways so no state carries over from a previous user.
 * daSanView styles the button through updateDaSanView and attaches a click handler. That handler
 * either greets through the shared HelloPaiPaiPre or opens chat, depending on item.n. The
 * clickable views are tagged with their item so click handlers read the user from the view.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.QuickAccostUserManBean
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R

import zyxd.fish.live.ui.view.FixedTextureVideoView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.HelloPaiPaiPre
import com.callenia.baselibrary.utils.SystemUtil

/**
 * 男性，首页推荐搭讪列表
 */
class AccostAideManAdapter(data: MutableList<QuickAccostUserManBean>) :
    BaseQuickAdapter<QuickAccostUserManBean, BaseViewHolder>(R.layout.accost_aide_man_adapter, data) {

    /**
     * One lazily created instance is shared by every row's greet click.
     */
    private val helloPaiPaiPre by lazy {
        HelloPaiPaiPre()
    }

    override fun convert(helper: BaseViewHolder, item: QuickAccostUserManBean) {
        helper.setText(R.id.accostAideManName, item.b)
            .setText(R.id.accostAideManName2, item.b)
            .setText(R.id.accostAideManName3, item.b)

        // The item is stored as a tag before the asynchronous remark lookup. The callback checks
        // the tag by identity, so if this holder has been rebound to another user before the
        // result arrives, the stale remark is not written.
        helper.getView<TextView>(R.id.accostAideManName).setTag(R.id.accostAideManName, item)
        // Names start as item.b on all three text views and are replaced only when the callback
        // delivers a non-empty remark name.
        AppUtil.getRemarkName(item.a, item.b) {
            if (it != null && helper.getView<TextView>(R.id.accostAideManName).getTag(R.id.accostAideManName) === item) {
                val remarkName = it as String
                if (!TextUtils.isEmpty(remarkName) && item.c != remarkName) { // 如果备注名不为空,并且与 c 不同,则显示备注名
                    helper.setText(R.id.accostAideManName, remarkName)
                        .setText(R.id.accostAideManName2, remarkName)
                        .setText(R.id.accostAideManName3, remarkName)
                }
            }
        }

        if (item.d) {
            helper.getView<ImageView>(R.id.accostAideManPrivilege).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.accostAideManPrivilege).visibility = View.GONE
        }

        // 年龄 身高 体重
        if (item.e >= 0 || item.f >= 0 || item.g.isNullOrEmpty().not()) {
            helper.getView<LinearLayout>(R.id.accostAideManInfo1).visibility = View.VISIBLE
            if (item.e >= 0) {
                helper.getView<TextView>(R.id.accostAideManAge).visibility = View.VISIBLE
                helper.setText(R.id.accostAideManAge, item.e.toString() + "岁")
            } else {
                helper.getView<TextView>(R.id.accostAideManAge).visibility = View.GONE
            }
            if (item.f > 0) {
                helper.getView<TextView>(R.id.accostAideManHeight).visibility = View.VISIBLE
                helper.setText(R.id.accostAideManHeight, "身高 ${item.f}cm")
            } else {
                helper.getView<TextView>(R.id.accostAideManHeight).visibility = View.GONE
            }
            // The weight is compared as a string, character by character. "60" and "0.5" sort
            // after "0" and are shown. "0" is equal, and "-5" sorts before "0" because '-'
            // precedes '0', so both are hidden.
            if (!TextUtils.isEmpty(item.g) && item.g.compareTo("0") > 0) {
                helper.getView<TextView>(R.id.accostAideManWeight).visibility = View.VISIBLE
                helper.setText(R.id.accostAideManWeight, "体重 ${item.g}kg")
            } else {
                helper.getView<TextView>(R.id.accostAideManWeight).visibility = View.GONE
            }
        } else {
            helper.getView<LinearLayout>(R.id.accostAideManInfo1).visibility = View.GONE
        }

        // 家乡 工作 性格
        if (!TextUtils.isEmpty(item.h) || !TextUtils.isEmpty(item.i) || !TextUtils.isEmpty(item.j)) {
            helper.getView<LinearLayout>(R.id.accostAideManInfo2).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.h)) {
                helper.getView<TextView>(R.id.accostAideManHometown).visibility = View.VISIBLE
                helper.setText(R.id.accostAideManHometown, "${item.h}")
            } else {
                helper.getView<TextView>(R.id.accostAideManHometown).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.i)) {
                helper.getView<TextView>(R.id.accostAideManJob).visibility = View.VISIBLE
                helper.setText(R.id.accostAideManJob, "${item.i}")
            } else {
                helper.getView<TextView>(R.id.accostAideManJob).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.j)) {
                helper.getView<TextView>(R.id.accostAideManCharacter).visibility =
                    View.VISIBLE
                helper.setText(R.id.accostAideManCharacter, "${item.j}")
            } else {
                helper.getView<TextView>(R.id.accostAideManCharacter).visibility = View.GONE
            }
        } else {
            helper.getView<LinearLayout>(R.id.accostAideManInfo2).visibility = View.GONE
        }

        // 标签
        if (item.k.isNullOrEmpty()) {
            helper.getView<LinearLayout>(R.id.accostAideManTag).visibility = View.GONE
        } else {
            helper.getView<LinearLayout>(R.id.accostAideManTag).visibility = View.VISIBLE
            helper.setText(R.id.accostAideManTagDesc, item.k)
        }

        doVideoView(helper, item)

        daSanView(helper, item)

        // The clicked views carry their user, as the banner's page is not the list's index.
        helper.itemView.tag = item
        // bindViewClickListener attaches the listeners to this holder directly, because the ids
        // are added during binding rather than before the holder was created.
        helper.getView<View>(R.id.accostAideManToVideo).tag = item
        addChildClickViewIds(R.id.accostAideManItem)
        addChildClickViewIds(R.id.accostAideManToVideo)
        bindViewClickListener(helper, R.id.accostAideManItem)
        bindViewClickListener(helper, R.id.accostAideManToVideo)
    }

    /**
     * Any video still playing in a recycled holder is stopped first. With no video URL (item.l), a
     * cover from item.c is loaded with top corners rounded by 12. Otherwise the video view is
     * shown instead.
     */
    private fun doVideoView(helper: BaseViewHolder, item: QuickAccostUserManBean) {
        val videoView = helper.getView<FixedTextureVideoView>(R.id.accostAideManVideo)
        val ivBg = helper.getView<ImageView>(R.id.accostAideManIv)
        // 释放之前的video
        stopVideoView(videoView)

        if (TextUtils.isEmpty(item.l)) {
            videoView?.visibility = View.GONE
            ivBg?.visibility = View.VISIBLE
            GlideUtilNew.loadRoundIcon(
                helper.getView<ImageView>(R.id.accostAideManIv),
                item.c,
                GlideEnum.TOP,
                12
            )
        } else {
            videoView?.visibility = View.VISIBLE
            ivBg?.visibility = View.GONE
            // Example: a 1080 × 2340 px screen gives a 988 px wide video (1080 - 92). The height
            // is 2340 × 0.5 = 1170.0, and toInt truncates any fraction, so 1170.5 becomes 1170.
            val videoW: Int = SystemUtil.getWidthPx(ZyBaseAgent.getApplication()) - 92
            val videoH = SystemUtil.getHeightPx(ZyBaseAgent.getApplication()) * 0.5
            AppUtil.playVideo(
                videoView,
                videoW,
                item.l,
                null,
                item.a,
                videoH.toInt(),
            )
        }
    }

    private fun stopVideoView(videoView: FixedTextureVideoView?) {
        // Only a playing video is paused and stopped; a video that is not playing is left
        // untouched.
        if (videoView != null && videoView.isPlaying) {
            videoView.pause()
            videoView.stopPlayback()
        }
    }

    /**
     * 打招呼 或者 私信 点击
     */
    private fun daSanView(helper: BaseViewHolder, item: QuickAccostUserManBean) {
        updateDaSanView(helper, item)
        daSanClick(helper, item)
    }

    // 修改 打招呼 或者 私信 按钮样式
    fun updateDaSanView(helper: BaseViewHolder, item: QuickAccostUserManBean) {
        var msg_img = helper.getView<ImageView>(R.id.accostAideManMsg)
        var msg_txt = helper.getView<TextView>(R.id.accostAideManMsgTxt)

        if (item.n) {
            msg_img.setImageResource(R.mipmap.home_dashan_icon)
            msg_txt.setText(R.string.home_dasan_txt)
            msg_txt.setTextColor(ContextCompat.getColor(msg_txt.context, R.color.color_FC4646))
        } else {
            msg_img.setImageResource(R.mipmap.home_message_icon)
            msg_txt.setText(R.string.home_msg_txt)
            msg_txt.setTextColor(ContextCompat.getColor(msg_txt.context, R.color.color_B85CE6))
        }
    }

    private fun daSanClick(helper: BaseViewHolder, item: QuickAccostUserManBean) {
        // The listener is replaced on every bind, so the captured item is always the one currently
        // shown.
        helper.getView<LinearLayout>(R.id.accostAideManSendLl)
            .setOnClickListener { view: View ->
                if (item.n) {
                    AppUtil.trackEvent(
                        ZyBaseAgent.getApplication(),
                        "click_SayHiBT_OnlineNotification_Male"
                    )
                    helloPaiPaiPre.helloBack(
                        item.a, item.b, "搭讪助手",
                        DaSanClickCallback(
                            item = item,
                            adapter = this,
                            helper = helper
                        )
                    )
                } else {
                    AppUtil.trackEvent(
                        ZyBaseAgent.getApplication(),
                        "click_PrivateChatBT_OnlineNotification_Male"
                    )
                    // 去聊天界面
                    AppUtil.startChatActivity(
                        item.a, item.b, item.c,
                        "搭讪助手"
                    )
                }
                // Reports the click to Sensors Data after either branch has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策自动埋点
            }
    }
}
