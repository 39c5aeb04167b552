/*
 * Binds family recruit cards, each showing a sign line, name, image, level text and level icon, an
 * active count, a bonus and a time. Card backgrounds cycle through three colour pairs by list
 * position. Most fields are set only when isNoEmpty passes, and the sign line falls back to a
 * default string resource.
 */
package zyxd.fish.live.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyRecruitBonusInfo
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.widget.round.RoundConstraintLayout
import com.zysj.tcyda.R

class FamilyRecruitBonusAdapter(data: MutableList<FamilyRecruitBonusInfo>) : BaseQuickAdapter<FamilyRecruitBonusInfo, BaseViewHolder>(R.layout.item_family_recruit_bonus, data) {

    /**
     * Each pair holds a tint colour followed by white. The pairs are parsed once, on first use,
     * and shared by all rows.
     */
    private val oneItemBgStyle by lazy { intArrayOf(Color.parseColor("#FFF4E5"), Color.parseColor("#FFFFFF")) }
    private val twoItemBgStyle by lazy { intArrayOf(Color.parseColor("#EAF3FF"), Color.parseColor("#FFFFFF")) }
    private val threeItemBgStyle by lazy { intArrayOf(Color.parseColor("#F3EDFF"), Color.parseColor("#FFFFFF")) }

    override fun convert(holder: BaseViewHolder, item: FamilyRecruitBonusInfo) {
        with(item) {
            //更新背景颜色
            holder.getView<RoundConstraintLayout>(R.id.familyRecruitItem).updateItemBg(getItemPosition(this))

            // The sign is the one text that always gets a value, from f or from
            // family_default_sign2.
            if (f.isNoEmpty()) holder.setText(R.id.familyRecruitSignTv, f)
            else holder.setText(R.id.familyRecruitSignTv, R.string.family_default_sign2)

            if (b.isNoEmpty()) holder.setText(R.id.familyRecruitNameTv, b)
            if (c.isNoEmpty()) GlideUtilNew.loadRound(holder.getView<ImageView>(R.id.familyRecruitImg), c, GlideEnum.ALL, 6)

            // Level text and icon depend on e; the icon loads only when ChatResourceLoader returns
            // a non-empty value for that level.
            if (e.isNoEmpty()) {
                holder.setText(R.id.familyRecruitLevelTv, "Lv.$e")
                val familyPlazaLevel = ChatResourceLoader.getFamilyPlazaLevel(e)
                if (familyPlazaLevel.isNoEmpty()) {
                    GlideUtilNew.loadNoBg(holder.getView<ImageView>(R.id.familyRecruitLevelImg), familyPlazaLevel)
                }
            }

            // g gets the "人活跃" suffix and i is wrapped in parentheses, e.g. i = "3天" shows "(3天)".
            if (g.isNoEmpty()) holder.setText(R.id.familyRecruitActiveTv, "${g}人活跃")
            if (h.isNoEmpty()) holder.setText(R.id.familyRecruitBonusTv, "$h")
            if (i.isNoEmpty()) holder.setText(R.id.familyRecruitTimeTv, "($i)")
        }
    }

    /**
     * position % 3 picks the pair: 0, 3, 6 get the first, 1, 4, 7 the second, and the rest the
     * third, e.g. position 4 → 1 → second pair. A negative position also lands in the else branch.
     */
    private fun RoundConstraintLayout.updateItemBg(position: Int) {
        val bgStyleColors = when (position % 3) {
            0 -> {
                oneItemBgStyle
            }
            1 -> {
                twoItemBgStyle
            }
            else -> {
                threeItemBgStyle
            }
        }

        delegate.setBackgroundColors(bgStyleColors)
    }
}
