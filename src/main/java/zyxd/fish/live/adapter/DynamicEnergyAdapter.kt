/*
 * Shows each banner's item.img as a rounded image and, on tap, hands the whole banner to
 * GuideDialogPre.bannerJumpPage.
 */
package zyxd.fish.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.mvp.presenter.GuideDialogPre

class DynamicEnergyAdapter(data: MutableList<banner>) :
    BaseQuickAdapter<banner, BaseViewHolder>(R.layout.item_dynamic_energy, data) {

    /**
     * Created on the first tap; after that one instance serves every row of this adapter.
     */
    private val guideDialogPre: GuideDialogPre by lazy {
        GuideDialogPre()
    }

    override fun convert(holder: BaseViewHolder, item: banner) {
        val ivBanner = holder.getView<ImageView>(R.id.dynamic_energy_img)
        ivBanner?.let {
            GlideUtilNew.loadRound(it, item.img, GlideEnum.ALL, 6)

            // The listener is set again on each bind, replacing the one from the holder's previous
            // item, so a tap always sends the item currently shown.
            holder.getView<ImageView>(
                R.id.dynamic_energy_img
            ).setOnClickListener {
                guideDialogPre.bannerJumpPage(item)
            }
        }
    }
}
