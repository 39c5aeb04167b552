/*
 * Lists photo greetings in the hello dialog, loading each from the oss_path preference value
 * joined with its c. The check mark is selected when d is true; selection lives in the items, so a
 * change needs d updated and the row rebound.
 */
package zyxd.fish.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.utils.Preference

/** Photo greetings in the hello dialog (c is the stored path); d marks the chosen one. */
class HelloPhotoDialogAdapter(data: MutableList<UserHelloContentVoV3>) :
    BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder>(R.layout.hello_photo_dialog_item, data) {
    private var mOssPath: String by Preference("oss_path", "")

    override fun convert(holder: BaseViewHolder, item: UserHelloContentVoV3) {
        // Plain concatenation adds no separator, so the prefix and c must join into a full address
        // as they stand.
        GlideUtilNew.load(holder.getView(R.id.helloPhotoItemImg), mOssPath + item.c)
        holder.getView<View>(R.id.helloPhotoItemCheck).isSelected = item.d
    }
}
