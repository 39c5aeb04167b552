/*
 * Binds family member items into rows of item_family_member_list for a quick adapter list. convert
 * fills each row's text, hides the views whose values are empty, and loads the avatar, level
 * badge, head frame and medal through the image loaders. memberType is fixed per adapter and picks
 * the row's action icons. memberType 1 sets isChoseGift, which turns on the choose icons.
 * updateData swaps the whole list.
 */
package zyxd.fish.live.ui.family

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyMemberItem
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.widget.round.RoundTextView
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R

import zyxd.fish.live.data.CacheData

class FamilyMemberSearchAdapter(data: MutableList<FamilyMemberItem>, private var memberType: Int) : BaseQuickAdapter<FamilyMemberItem, BaseViewHolder>(R.layout.item_family_member_list, data) {


    private var isChoseGift = false

    init {
        // isChoseGift is worked out only here, so it follows memberType's value at construction.
        isChoseGift = memberType == 1
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each row runs convert again against the
     * new list.
     */
    fun updateData(newSections: MutableList<FamilyMemberItem>) {
        setNewData(newSections)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: FamilyMemberItem) {
        // Each optional text gets its prefix and suffix only when its value is non-empty,
        // otherwise the text is set to "". For example, item.e = "12" gives "加入家族·12天".
        helper.setText(R.id.familyMemberNameTv, item.f)
            .setText(
                R.id.familyMemberActiveTv,
                if (item.d.isEmpty()) {
                    ""
                } else
                    AppUtils.getString(R.string.family_active) + item.d
            )
            .setText(
                R.id.familyMemberContributionTv,
                if (item.o.isEmpty()) {
                    ""
                } else
                    AppUtils.getString(R.string.family_prestige) + item.o
            )
            .setText(
                R.id.familyMemberDayTv,
                if (item.e.isEmpty()) {
                    ""
                }else
                    "加入家族·" + item.e + "天"
            )
            .setText(
                R.id.familyMemberActiveDayTv,
                if (item.n.isEmpty()) {
                    ""
                }else
                    "活跃·" + item.n + "天"
            )
            .setText(
                R.id.familyMemberOnlineTv,
                item.u + " | "
            )

        // With no avatar URL the head view is cleared, so a recycled row does not keep the
        // previous member's avatar.
        if (item.g.isNoEmpty()) {
            GlideUtilNew.loadCircleIcon(helper.getView(R.id.familyMemberHead), item.g)
        } else {
            helper.setImageDrawable(R.id.familyMemberHead, null)
        }
        // The drawable is placed at the left edge and picked by item.h: 0 selects the woman icon,
        // and any other value selects the male icon.
        helper.getView<RoundTextView>(R.id.familyMemberManTv)
            .setCompoundDrawablesWithIntrinsicBounds( AppUtils.getLocalDrawable(
                if (item.h == 0)
                    R.mipmap.family_member_woman_icon
                else
                    R.mipmap.family_member_male_icon
            ) ,null, null,null)
        helper.getView<RoundTextView>(R.id.familyMemberManTv)
            .setText(item.p)


        // These flags use the same emptiness checks as the texts above, so a blank field takes no
        // space in the row.
        helper.setGone(R.id.familyMemberActiveTv, item.d.isEmpty())
        helper.setGone(R.id.familyMemberContributionTv, item.o.isEmpty())
        helper.setGone(R.id.familyMemberDayTv, item.e.isEmpty())
        // The separator shows only when both item.e and item.n are present.
        helper.setGone(R.id.familyMemberDayLine, item.e.isEmpty() || item.n.isEmpty())
        helper.setGone(R.id.familyMemberActiveDayTv, item.n.isEmpty())


        // With item.i == -1 the level container is hidden, though its text and icon below are
        // still bound.
        helper.setGone(R.id.familyMemberLvFl, item.i == -1)

        val levelFl = helper.getView<View>(R.id.familyMemberLvFl)
        val levelTv = levelFl.findViewById<TextView>(R.id.tvLevelNum)
        val levelIcon = levelFl.findViewById<ImageView>(R.id.ivLevelIcon)

        levelTv.text = item.i.toString()

        // The same item.h test picks the level artwork: 0 uses the charm-level background, any
        // other value the wealth-level one. Both fall back to mine_grade_default_bg.
        if (item.h == 0) {
            var levelIconUrl = ChatResourceLoader.getChatRoomCharmLevelBg(item.i)
            ImageLoaderUtils.loadRoundIcon(
                levelIcon,
                levelIconUrl,
                0f,
                R.mipmap.mine_grade_default_bg,
            )
        } else {
            var levelIconUrl = ChatResourceLoader.getChatRoomWealthLevelBg(item.i)
            ImageLoaderUtils.loadRoundIcon(
                levelIcon,
                levelIconUrl,
                0f,
                R.mipmap.mine_grade_default_bg,
            )
        }

        helper.setGone(R.id.familyMemberMuteTv, item.j != 1)
        helper.setGone(R.id.familyMemberNewTv, !item.q)
        helper.setGone(R.id.familyMemberOnlineTv, item.u.isEmpty())
        helper.setGone(R.id.familyMemberOnline, !item.t)
        // The frame is decided in two steps: first by item.r, then by whether the resolved URL is
        // non-empty. setVisible hides it while keeping its space, unlike the medal below.
        helper.setVisible(R.id.familyMemberHeadFrame, item.r.isNoEmpty())
        if (item.r.isNoEmpty()) {
            val url = ChatResourceLoader.getIconCoverCircle(item.r, item.h)
            helper.setVisible(R.id.familyMemberHeadFrame, url.isNoEmpty())
            if (url.isNoEmpty()) {
                GlideUtilNew.loadNoBg(
                    helper.getView<ImageView>(R.id.familyMemberHeadFrame),
                    url
                )
            }
        }
        // The medal follows the same two-step check, but is set gone, so a missing medal frees its
        // space.
        helper.setGone(R.id.familyMemberMedalIv, item.s.isEmpty())
        if (item.s.isNoEmpty()) {
            val url = ChatResourceLoader.getFamilyMedal(item.s)
            helper.setGone(R.id.familyMemberMedalIv, url.isEmpty())
            if (url.isNoEmpty()) {
                GlideUtilNew.loadNoBg(
                    helper.getView<ImageView>(R.id.familyMemberMedalIv),
                    url
                )
            }
        }
        // memberType 2 or 3 hides both the more and choose icons in every row.
        if (memberType == 2 || memberType == 3) {
            helper.setGone(R.id.familyMoreIv, true)
            helper.setGone(R.id.familyMemberChose, true)
        } else {
            // In selection mode the more icon is always hidden. Otherwise it is hidden only on the
            // row whose item.a matches CacheData.mUserId.
            helper.setGone(
                R.id.familyMoreIv,
                if (isChoseGift) true else item.a == CacheData.mUserId

            )
            helper.setGone(R.id.familyMemberChose, !isChoseGift)
            if (isChoseGift) {
                // The choose icon reflects item.isChose on each bind, so a toggled item needs its
                // row rebound to show the new state.
                if (item.isChose) {
                    helper.setImageResource(
                        R.id.familyMemberChose,
                        R.mipmap.family_member_chose_icon
                    )
                } else {
                    helper.setImageResource(
                        R.id.familyMemberChose,
                        R.mipmap.family_member_unchose_icon
                    )
                }
            }


        }

    }


    /**
     * Exposes the mode fixed at construction.
     */
    fun isChoseGift() = isChoseGift

}
