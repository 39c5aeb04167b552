package zyxd.fish.imnewlib.adapter

import android.widget.TextView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import zyxd.fish.imnewlib.R

/** The collapsed diamond task banner: one line per entry of the task info's c list. */
class IMIncomeDiamondShrinkAdapter : BaseBannerAdapter<Any>() {
    override fun bindData(holder: BaseViewHolder<Any>, data: Any?, position: Int, pageSize: Int) {
        holder.findViewById<TextView>(R.id.incomeTaskItemText).text = data?.toString() ?: ""
    }

    override fun getLayoutId(viewType: Int) = R.layout.chat_page_income_task_shrink_item
}
