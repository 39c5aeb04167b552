/*
 * Shows a family card on a chat or personal page and routes taps on it. updateDataView stores the
 * PersonFamilyInfo, the isMe flag and the user id. It then picks one of three layouts: the card
 * hidden, a detail layout when l is non-null, or a join prompt that is offered only when isMe is
 * true. onClick reads the stored fields, so it acts on whatever the last updateDataView call set.
 * Before any such call, familyInfo is null and a card tap does nothing.
 */
package zyxd.fish.live.ui.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.PersonFamilyInfo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.widget.round.RoundConstraintLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R
import zyxd.fish.live.R as LiveR
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.MFGT

/**
 * 客户端在person 的聊天和个人主页展示的家族（上）
 */
class FamilyPersonalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Set only by updateDataView. While it is null, a tap on the card is a no-op.
     */
    private var familyInfo: PersonFamilyInfo? = null
    /**
     * Passed to updateDataView. When true, card taps open chat or the plaza, the join button works
     * and the join prompt can show. When false, taps open the family home page.
     */
    private var isMe = false
    private var userId = 0L
    private val TAG = "FamilyPersonalView"

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout, and
        // every findViewById in this class searches them.
        LayoutInflater.from(context).inflate(R.layout.persona_family_chat_view, this, true)
        // Both listeners point at this view, and onClick tells them apart by view id.
        findViewById<RoundConstraintLayout>(LiveR.id.personalFamilyLl)?.setOnClickListener(this)
        findViewById<RoundTextView>(LiveR.id.personalFamilyJoin)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Inside apply, l and the other short names resolve to familyInfo's members. A null
            // familyInfo skips the branch entirely.
            R.id.personalFamilyLl -> familyInfo?.apply {
                if (isMe) {
                    // A non-empty l opens family chat with it under the entry label. Otherwise the
                    // plaza opens and click events are reported.
                    if (l.isNoEmpty()) {
                        MFGT.gotoFamilyChatActivity(
                            ActivityUtils.getTopActivity(),
                            l!!,
                            "个人主页家族入口",
                            null
                        )
                        ShenCeTrackHelper.jumpToFamilyChat("个人主页家族入口")
                    } else {
                        MFGT.gotoFamilyPlazaActivity(ActivityUtils.getTopActivity(),"个人主页家族入口")
                        // A CacheData.mSex of 0 picks the female event pair, and any other value
                        // picks the male pair. Each tap reports both a pv and a uv event.
                        if (CacheData.mSex == 0) {
                            ServerReportUtil.instance.setReportEvent(EventReportEm.click_grzyPage_joinBT_female_pv.eventID)
                            ServerReportUtil.instance.setReportEvent(EventReportEm.click_grzyPage_joinBT_female_uv.eventID)
                        } else {
                            ServerReportUtil.instance.setReportEvent(EventReportEm.click_grzyPage_joinBT_male_pv.eventID)
                            ServerReportUtil.instance.setReportEvent(EventReportEm.click_grzyPage_joinBT_male_uv.eventID)
                        }
                    }
                } else {
                    // When isMe is false, l is passed on as is, without the emptiness check used
                    // above.
                    MFGT.gotoFamilyHomeActivity(ActivityUtils.getTopActivity(), l)
                }
            }
            R.id.personalFamilyJoin -> {
                // The join button does nothing unless isMe is true. It is made visible only in the
                // isMe join-prompt branch.
                if (isMe) {
                    MFGT.gotoFamilyPlazaActivity(ActivityUtils.getTopActivity(),"个人主页家族入口 加入按钮")
                }
            }
        }

    }

    /**
     * Each branch sets the visibility of the views it uses, so calling this again with new data
     * switches layouts. The image loads are skipped when the URL is empty, which leaves any
     * earlier image in place.
     */
    fun updateDataView(familyInfo: PersonFamilyInfo?, userId: Long, isMe: Boolean) {
        this.familyInfo = familyInfo
        this.isMe = isMe
        this.userId = userId
        familyInfo?.also { family ->
            if (family.a.not()) {
                findViewById<LinearLayout>(LiveR.id.personalFamilyItem)?.gone()
            } else {
                findViewById<LinearLayout>(LiveR.id.personalFamilyItem).visible()
                findViewById<TextView>(LiveR.id.personalFamilyNameTv).text = family.b
                if (family.e.isNoEmpty()) {
                    GlideUtilNew.loadRound(
                        findViewById(LiveR.id.personalFamilyImg),
                        family.e, GlideEnum.ALL, 6
                    )
                }
                // A non-null l selects the detail layout: prestige, j, the member count i and the
                // level g are shown, while the sub text, play count and join button are hidden.
                if (family.l != null) {
                    findViewById<RoundTextView>(LiveR.id.personalFamilyPrestigeTv)?.text =
                        AppUtils.getString(R.string.family_prestige) + family.f
                    findViewById<RoundTextView>(LiveR.id.personalFamilyProTv)?.text = family.j
                    findViewById<TextView>(LiveR.id.personalFamilyNumTv)?.text = "${family.i}"
                    // For example, a g of 3 renders as "Lv.3".
                    findViewById<TextView>(LiveR.id.personalFamilyLevelTv)?.text = "Lv." + family.g
                    findViewById<TextView>(LiveR.id.personalFamilySubTv)?.gone()
                    findViewById<RoundTextView>(LiveR.id.personalFamilyPlayNumTv)?.gone()
                    findViewById<RoundTextView>(LiveR.id.personalFamilyJoin)?.gone()
                    if (family.f.isNoEmpty()) {
                        findViewById<RoundTextView>(LiveR.id.personalFamilyPrestigeTv)?.visible()
                    } else {
                        findViewById<RoundTextView>(LiveR.id.personalFamilyPrestigeTv)?.gone()
                    }
                    if (family.j.isNoEmpty()) {
                        findViewById<RoundTextView>(LiveR.id.personalFamilyProTv)?.visible()
                    } else {
                        findViewById<RoundTextView>(LiveR.id.personalFamilyProTv)?.gone()
                    }
                    findViewById<LinearLayout>(LiveR.id.personalFamilyRankLl)?.visible()
                    findViewById<FrameLayout>(LiveR.id.personalFamilyLevelFl)?.visible()
                    if (family.h.isNoEmpty()) {
                        // h is mapped to a level picture through ChatResourceLoader. An empty
                        // result leaves personalFamilyLevelImg unchanged.
                        val levelPicStr = ChatResourceLoader.getFamilyPlazaLevel(family.h)
                        if (levelPicStr.isNoEmpty()) {
                            GlideUtilNew.loadNoBg(
                                findViewById(LiveR.id.personalFamilyLevelImg),
                                levelPicStr
                            )
                        }
                    }
                } else {
                    // 可加入（没有加入过任何家族）
                    if (!isMe) {
                        // Without isMe, no join prompt is offered, so the card is hidden.
                        findViewById<LinearLayout>(LiveR.id.personalFamilyItem)?.gone()
                    } else {
                        // For the join prompt, c and d fill the sub text and the play count, the
                        // join button shows, and the detail-only views are hidden.
                        findViewById<TextView>(LiveR.id.personalFamilySubTv)?.text = family.c
                        findViewById<RoundTextView>(LiveR.id.personalFamilyPlayNumTv)?.text = family.d
                        findViewById<TextView>(LiveR.id.personalFamilySubTv)?.visible()
                        findViewById<RoundTextView>(LiveR.id.personalFamilyPlayNumTv)?.visible()
                        findViewById<RoundTextView>(LiveR.id.personalFamilyJoin)?.visible()
                        findViewById<RoundTextView>(LiveR.id.personalFamilyPrestigeTv)?.gone()
                        findViewById<RoundTextView>(LiveR.id.personalFamilyProTv)?.gone()
                        findViewById<LinearLayout>(LiveR.id.personalFamilyRankLl)?.gone()
                        findViewById<FrameLayout>(LiveR.id.personalFamilyLevelFl)?.gone()
                    }
                }
            }
        } ?: apply {
            // This runs only when familyInfo is null, because also returns its non-null receiver.
            // Here the receiver of apply is the view itself.
            findViewById<LinearLayout>(LiveR.id.personalFamilyItem)?.gone()
        }
    }
}
