package zyxd.fish.live.adapter

import android.widget.ImageView
import com.callenia.baselibrary.bean.AlbumItemInfo
import com.callenia.baselibrary.utils.GlideUtilNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zysj.tcyda.R

/**
 * The user's photo grid. The "add" entry shows no photo and cannot be deleted; a photo shows its
 * delete button while the page is in edit mode.
 */
class AlbumAdapter(data: MutableList<AlbumItemInfo>) :
    BaseQuickAdapter<AlbumItemInfo, BaseViewHolder>(R.layout.item_album_my, data) {

    override fun convert(holder: BaseViewHolder, item: AlbumItemInfo) {
        val isAdd = item.url == "add"
        if (!isAdd) {
            GlideUtilNew.load(holder.getView<ImageView>(R.id.albumMyImg), item.url ?: "")
        } else {
            holder.getView<ImageView>(R.id.albumMyImg).setImageDrawable(null)
        }
        holder.setVisible(R.id.albumMyAdd, isAdd)
        holder.setVisible(R.id.albumMyDelImg, !isAdd && item.isDelete)
    }
}
