/*
 * Binds each ChatUpUser2 to one row of the caller-supplied layout through BaseQuickAdapter's
 * convert callback. It loads a rounded image from item.c, sets the name and an optional location,
 * picks a check icon from item.e and toggles a badge container from item.f. InitConfig.UI_TYPE is
 * read on every bind, so changing it affects only rows bound afterwards.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.ChatUpUser2
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.manager.InitConfig

class chat_up_adapter(data: MutableList<ChatUpUser2>, layout: Int) :
    BaseQuickAdapter<ChatUpUser2, BaseViewHolder>(layout, data) {

    override fun convert(holder: BaseViewHolder, item: ChatUpUser2) {
        val avater = holder.getView<ImageView>(R.id.chatup_heard)
        // UI11 and UI12 get a corner value of 12, and every other UI type gets 3.
        if (InitConfig.UI_TYPE == AppUiType.UI11 || InitConfig.UI_TYPE == AppUiType.UI12) {
            GlideUtilNew.loadRoundIcon(avater, item.c, GlideEnum.ALL, 12)
        } else {
            GlideUtilNew.loadRoundIcon(avater, item.c, GlideEnum.ALL, 3)
        }

        holder.getView<TextView>(R.id.chatup_name).text = item.b
        val location = holder.getView<TextView>(R.id.fate_location)
        // Rows are recycled, so the GONE branch hides a location left visible by an earlier item.
        // Null and empty item.d are treated the same.
        if (!TextUtils.isEmpty(item.d)) {
            location.visibility = View.VISIBLE
            location.text = item.d
        } else {
            location.visibility = View.GONE
        }
        var checkId = R.mipmap.fate_item_chose_icon
        var unCheckId = R.mipmap.fate_item_chose_normal_icon
        // Only UI11 switches to drawables looked up by name at runtime, and UI12 keeps the default
        // mipmaps.
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            checkId = AppUtils.getImageId("eleven_today_luck_check_icon")
            unCheckId = AppUtils.getImageId("eleven_today_luck_uncheck_icon")
        }
        // Only an item.e of exactly 0 shows checkId. Any other value, such as 1 or -1, shows
        // unCheckId.
        if (item.e == 0)
        holder.getView<ImageView>(R.id.chatup_xuan).setImageResource(checkId)
        else holder.getView<ImageView>(R.id.chatup_xuan).setImageResource(unCheckId)
        val homeFraUserNewComerParent = holder.getView<View>(R.id.homeFraUserNewComerParent)
        if (item.f)
            homeFraUserNewComerParent.visible()
        else
            homeFraUserNewComerParent.gone()
    }

}
