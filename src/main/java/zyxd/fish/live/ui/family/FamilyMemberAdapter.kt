/*
 * Binds a sectioned list of family members into header rows and member rows, each kind with its
 * own layout. The base adapter sends header sections to convertHeader, which writes the section
 * title. Member rows go to convert, which fills in text, avatar, head frame, medal and level
 * badge, and shows or hides views based on the member's fields. The constructor's memberType sets
 * the row controls for the adapter's whole life. updateSections replaces the list and redraws
 * every row.
 */
package zyxd.fish.live.ui.family

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyMemberSection
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.otherwise
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.widget.round.RoundTextView
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R
import zyxd.fish.live.data.CacheData

class FamilyMemberAdapter(sections: MutableList<FamilyMemberSection>, private val memberType: Int) :
    BaseSectionQuickAdapter<FamilyMemberSection, BaseViewHolder>(
        R.layout.item_family_member_header, R.layout.item_family_member_list, sections
    ) {

    /**
     * True only when memberType is 1. In that mode each row shows a check box instead of the more
     * button.
     */
    val isChoseGift = memberType == 1

    override fun convert(holder: BaseViewHolder, item: FamilyMemberSection) {
        // Header items are drawn in convertHeader, so this guard leaves them untouched here.
        if (!item.isHeader) {
            // 位置1和3顶部加间距
            val topPad = if (holder.position == 1 || holder.position == 3) AppUtils.dip2px(6f) else 0
            // 最后一项底部加间距
            val bottomPad = if (holder.position == data.size - 1) AppUtils.dip2px(6f) else 0
            // Padding is set on every bind, so a recycled row drops the padding of its previous
            // position.
            holder.itemView.setPadding(0, topPad, 0, bottomPad)
            item.member?.apply {
                // Each optional text is blank when its field is empty and is otherwise prefixed
                // with a label. For example, e = "30" gives 加入家族·30天. The same emptiness tests
                // hide these views further down.
                holder.setText(R.id.familyMemberNameTv, f)
                    .setText(R.id.familyMemberActiveTv, d.isEmpty().yes { "" }.otherwise { AppUtils.getString(R.string.family_active) + d })
                    .setText(R.id.familyMemberContributionTv, o.isEmpty().yes { "" }.otherwise { AppUtils.getString(R.string.family_prestige) + o })
                    .setText(R.id.familyMemberDayTv, e.isEmpty().yes { "" }.otherwise { "加入家族·${e}天" })
                    .setText(R.id.familyMemberActiveDayTv, n.isEmpty().yes { "" }.otherwise { "活跃·${n}天" })
                    .setText(R.id.familyMemberOnlineTv, "$u | ")
                // Clearing the drawable when g is empty keeps a recycled row from showing the
                // previous member's avatar.
                if (g.isNoEmpty())
                    GlideUtilNew.loadCircleIcon(holder.getView<ImageView>(R.id.familyMemberHead), g)
                else
                    holder.setImageDrawable(R.id.familyMemberHead, null)
                // The same h test as the level badge below picks the gender icon: h == 0 gives the
                // woman icon, and any other value the male one.
                holder.getView<RoundTextView>(R.id.familyMemberManTv).apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        AppUtils.getLocalDrawable((h == 0).yes { R.mipmap.family_member_woman_icon }.otherwise { R.mipmap.family_member_male_icon }),
                        null, null, null
                    )
                    text = p
                }
                //不显示的动态设置
                holder.setGone(R.id.familyMemberActiveTv, d.isEmpty())
                    .setGone(R.id.familyMemberContributionTv, o.isEmpty())
                    .setGone(R.id.familyMemberDayTv, e.isEmpty())
                    .setGone(R.id.familyMemberDayLine, (e.isEmpty() || n.isEmpty()))
                    .setGone(R.id.familyMemberActiveDayTv, n.isEmpty())
                    .setGone(R.id.familyMemberLvFl, i == -1)
                // The level number is written even when i is -1, but in that case the badge stays
                // hidden.
                holder.getView<View>(R.id.familyMemberLvFl).apply {
                    findViewById<TextView>(R.id.tvLevelNum).text = "$i"
                }
                val levelIv = holder.getView<View>(R.id.familyMemberLvFl).findViewById<ImageView>(R.id.ivLevelIcon)
                // h == 0 picks the charm level background and any other value picks the wealth
                // background. The same test picks the woman or male icon above.
                if (h == 0) {
                    ImageLoaderUtils.loadRoundIcon(
                        levelIv,
                        ChatResourceLoader.getChatRoomCharmLevelBg(i),
                        placeholderResId = R.mipmap.mine_grade_default_bg
                    )
                } else {
                    ImageLoaderUtils.loadRoundIcon(
                        levelIv,
                        ChatResourceLoader.getChatRoomWealthLevelBg(i),
                        placeholderResId = R.mipmap.mine_grade_default_bg
                    )
                }
                // The mute tag shows only when j equals 1; null or any other value hides it.
                holder.setGone(R.id.familyMemberMuteTv, j == null || j != 1)
                    .setGone(R.id.familyMemberNewTv, !q)
                    .setGone(R.id.familyMemberOnlineTv, u.isEmpty())
                    .setGone(R.id.familyMemberOnline, !t)
                    .setVisible(R.id.familyMemberHeadFrame, r.isNoEmpty())
                // The frame is first shown whenever r is non-empty. It is then hidden again if
                // getIconCoverCircle returns an empty url, so it only stays visible when a url
                // resolves.
                if (r.isNoEmpty()) {
                    val headFrameUrl = ChatResourceLoader.getIconCoverCircle(r, h)
                    holder.setVisible(R.id.familyMemberHeadFrame, headFrameUrl.isNoEmpty())
                    if (headFrameUrl.isNoEmpty())
                        GlideUtilNew.loadNoBg(holder.getView<ImageView>(R.id.familyMemberHeadFrame), headFrameUrl)
                }
                // 勋章处理
                holder.setGone(R.id.familyMemberMedalIv, s.isEmpty())
                // The medal follows the same two steps: it is hidden for an empty s, and hidden
                // again if getFamilyMedal returns nothing.
                if (s.isNoEmpty()) {
                    val familyMedal = ChatResourceLoader.getFamilyMedal(s)
                    holder.setGone(R.id.familyMemberMedalIv, familyMedal.isEmpty())
                    if (familyMedal.isNoEmpty()) {
                        GlideUtilNew.loadNoBg(holder.getView<ImageView>(R.id.familyMemberMedalIv), familyMedal)
                    }
                }
                // 更多按钮和选择框
                if (memberType == 2 || memberType == 3) {
                    holder.setGone(R.id.familyMoreIv, true).setGone(R.id.familyMemberChose, true)
                } else {
                    // In other types, the more button is hidden in gift mode and on the current
                    // user's own row, where a equals CacheData.mUserId. The check box image
                    // follows isChose, but only in gift mode.
                    holder.setGone(R.id.familyMoreIv, isChoseGift || a == CacheData.mUserId)
                        .setGone(R.id.familyMemberChose, !isChoseGift)
                    if (isChoseGift) isChose.yes {
                        holder.setImageResource(R.id.familyMemberChose, R.mipmap.family_member_chose_icon)
                    }.otherwise { holder.setImageResource(R.id.familyMemberChose, R.mipmap.family_member_unchose_icon) }
                }
            }
        }
    }

    /**
     * An empty header string leaves the title view as it was.
     */
    override fun convertHeader(helper: BaseViewHolder, item: FamilyMemberSection) {
        item.isHeader.yes {
            item.header.isNotEmpty().yes { helper.setText(R.id.familyMemberTypeTv, item.header) }
        }
    }

    /**
     * The backing list is replaced outright, and notifyDataSetChanged then forces every visible
     * row to rebind.
     */
    fun updateSections(newSections: MutableList<FamilyMemberSection>) {
        setNewData(newSections)
        notifyDataSetChanged()
    }
}
