/*
 * Binds each MyLoveInfo to a companion row: a rounded avatar from item.b, the nickname, time and
 * age text, and two optional parts. These are the job row and a prefixed item.g line, and each is
 * hidden when its source string is empty. The nickname shows item.c at once, then takes a
 * non-empty, different remark name from AppUtil.getRemarkName if the row still holds this item.
 * Taps on companionLayout go to the adapter's child-click listener.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.MyLoveInfo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.utils.AppUtil

class CompanionAdapter(list: MutableList<MyLoveInfo>) :
    BaseQuickAdapter<MyLoveInfo, BaseViewHolder>(R.layout.item_companion_view, list) {

    override fun convert(holder: BaseViewHolder, item: MyLoveInfo) {

        GlideUtilNew.loadRoundIcon(
            holder.getView<ImageView>(R.id.companionUserIcon),
            item.b,
            GlideEnum.ALL,
            6
        )

        val tvName = holder.getView<TextView>(R.id.companionNick)
        AppUtil.setNickName(item.c, tvName, false, false, 8, false)
        // Tagging the view with the item lets the callback below skip its update when the holder
        // has since been bound to another item.
        tvName.setTag(R.id.companionNick, item)
        AppUtil.getRemarkName(item.a, item.c) {
            if (it != null && tvName.getTag(R.id.companionNick) === item) {
                val name = it as String
                if (!TextUtils.isEmpty(name) && item.c != name) {
                    AppUtil.setNickName(name, tvName, false, false, 8, false)
                }
            }
        }

        holder.setText(R.id.companionTime, item.f).setText(R.id.companionAge, item.d.toString())

        val tvJob = holder.getView<TextView>(R.id.companionJob)
        val llShow = holder.getView<LinearLayout>(R.id.companionJobLl)
        // The whole job container is hidden, not just the text, so an empty item.e leaves no blank
        // space in the row.
        if (!TextUtils.isEmpty(item.e)) {
            llShow.visible()
            tvJob.text = item.e.toString()
        } else {
            llShow.gone()
        }

        val tvOver = holder.getView<TextView>(R.id.companionOver)
        if (!TextUtils.isEmpty(item.g)) {
            tvOver.visible()
            tvOver.text = "甜蜜值：" + item.g
        } else {
            tvOver.gone()
        }


        // 点击不在此处处理
        addChildClickViewIds(R.id.companionLayout)
        bindViewClickListener(holder, R.id.companionLayout)
    }

}
