/*
 * Lists greeting texts. Each row shows its c, an edit button (a child click) depending on isHiPai
 * and b, and a selected state for the row at selectPosition.
 */
package zyxd.fish.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.zysj.tcyda.R

/** Greeting text rows: the text, an edit button for editable rows, and the chosen row marked as selected. */
class HelloHiAdapter(data: MutableList<UserHelloContentVoV3>, private val isHiPai: Boolean) :
    BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder>(R.layout.item_hello_hi, data) {

    /**
     * -1 marks no row; when a row is bound, this value is compared with its layout position.
     */
    private var selectPosition = -1

    init {
        addChildClickViewIds(R.id.helloHiEdit)
    }

    /**
     * Only stores the position; the caller must refresh the rows for the mark to move.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: UserHelloContentVoV3) {
        holder.setText(R.id.helloHiTxt, item.c)
        // The edit button is hidden on every row when isHiPai is set, otherwise only on rows whose
        // b is 0.
        holder.getView<View>(R.id.helloHiEdit).visibility = if (isHiPai || item.b == 0) View.GONE else View.VISIBLE
        holder.itemView.isSelected = holder.layoutPosition == selectPosition
    }
}
