package zyxd.fish.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.zysj.tcyda.R

/** Greeting rows in the hello dialog: type 0 shows the text, type 1 the voice greeting's text; d marks the chosen row. */
class HelloHiDialogAdapter(data: MutableList<UserHelloContentVoV3>, private val type: Int) :
    BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder>(R.layout.hello_hi_dialog_item, data) {
    override fun convert(holder: BaseViewHolder, item: UserHelloContentVoV3) {
        holder.setText(R.id.helloHiItemTxt, if (type == 0) item.c else item.f ?: item.c)
        holder.getView<View>(R.id.helloHiItemCheck).isSelected = item.d
    }
}
