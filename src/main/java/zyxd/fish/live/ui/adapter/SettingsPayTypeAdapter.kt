/*
 * Renders pay-setting sections, each with an on/off switch and a nested, drag-sortable list of pay
 * methods, and builds the update request for a section. On bind, convertItem sets the texts, shows
 * the switch state and calls setSortRecycler. That method creates or reuses one
 * SettingsPayItemAdapter per adapter position and caches it in subAdapterMap. Switch taps and
 * finished drags reach the host only through the two callback properties, which pass the section
 * position. geUpdatePayTypeReq reads the cached sub-adapter for that position, so a request
 * reflects the dragged order.
 */
package zyxd.fish.live.ui.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.callenia.baselibrary.bean.SettingsPayTypeBean
import com.callenia.baselibrary.bean.SettingsPayTypeItemBean
import com.callenia.baselibrary.bean.SettingsPayTypeUpdateReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.SoundPoolUtils
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.zysj.tcyda.R
import zyxd.fish.live.databinding.MineItemSettingsPaySequenceBinding

class SettingsPayTypeAdapter :
    BaseViewBindingAdapter<MineItemSettingsPaySequenceBinding, SettingsPayTypeBean>(
        MineItemSettingsPaySequenceBinding::inflate
    ) {

    //开启支付方式
    var onItemSwitchClickLister: ((Int) -> Unit)? = null

    //支付方式顺序
    var onItemDragEndLister: ((Int) -> Unit)? = null

    /** 存储支付方式列表 **/
    private val subAdapterMap = HashMap<Int, SettingsPayItemAdapter>()

    override fun convertItem(
        viewBinding: MineItemSettingsPaySequenceBinding,
        holder: RecyclerView.ViewHolder,
        item: SettingsPayTypeBean,
    ) {
        //支付方式名称
        viewBinding.tvSettingName.text = "自定义${getSettingName(item.a)}扣费顺序"
        //支付方式描述
        viewBinding.tvSettingDesc.text = item.d
        //支付方式开关显示
        updatePayItemView(item.b == 1, viewBinding)

        // Captured once per bind. The switch listener and the drag callbacks use this value, not
        // the holder's position at the time they run.
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        setSortRecycler(viewBinding.rvPayItem, item.c, absoluteAdapterPosition)

        viewBinding.ivSettingSwitch.setOnClickListener {
            if (canClick(item.a)) {
                if (AppUtils.updateViewTime(1000)) {
                    // b is flipped by xor 1 (0 to 1, 1 to 0) before the callback fires, so a
                    // request built inside the callback already carries the new state.
                    item.b = item.b xor 1
                    onItemSwitchClickLister?.invoke(absoluteAdapterPosition)
                    updatePayItemView(item.b == 1, viewBinding)
                }
            } else {
                ToastUtil.showToast("当前正在通话中，请结束后再试")
            }
        }
    }

    private fun updatePayItemView(
        isOpen: Boolean,
        binding: MineItemSettingsPaySequenceBinding,
    ) {
        if (isOpen) {
            binding.ivSettingSwitch.setImageResource(R.mipmap.setting_open)
        } else {
            binding.ivSettingSwitch.setImageResource(R.mipmap.setting_close)
        }
        // Open hides the description and shows the sortable list; closed does the reverse.
        binding.tvSettingDesc.visibility = if (isOpen) View.GONE else View.VISIBLE
        binding.payTypeListGroup.visibility = if (isOpen) View.VISIBLE else View.GONE
    }

    ///#####################支付方式拖动开始#######################///

    /**
     * 设置可排序的二级列表
     */
    private fun setSortRecycler(
        view: RecyclerView,
        list: List<SettingsPayTypeItemBean>,
        position: Int,
    ) {
        // The first bind at a position builds, attaches and configures the sub-adapter; later
        // binds reuse the cached one.
        val adapter = if (subAdapterMap[position] == null) {
            SettingsPayItemAdapter().apply {
                //添加到存储map
                subAdapterMap[position] = this

                view.layoutManager = LinearLayoutManager(view.context)
                view.adapter = this

                //关闭侧滑
                draggableModule.isSwipeEnabled = false
                //支持拖动
                draggableModule.isDragEnabled = true
                //监听换动响应
                var itemDragStartPos = 0
                draggableModule.setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, element: Int) {
                        itemDragStartPos = element
                        val animator =
                            ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                        animator.addUpdateListener { animator ->
                            viewHolder.itemView.setBackgroundColor(animator.animatedValue as Int)
                        }
                        animator.duration = 300
                        animator.start()
                    }

                    override fun onItemDragMoving(
                        source: RecyclerView.ViewHolder,
                        from: Int,
                        target: RecyclerView.ViewHolder,
                        to: Int,
                    ) {
                        // A short vibration marks each move that lands on another index.
                        if (from != to) {
                            SoundPoolUtils.getInstance(this@SettingsPayTypeAdapter.context, false, true)
                                .startVibrator(50)
                        }
                    }

                    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                        val animator =
                            ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
                        animator.addUpdateListener { animator ->
                            viewHolder.itemView.setBackgroundColor(
                                animator.animatedValue as Int
                            )
                        }
                        animator.duration = 300
                        animator.start()
                        // For example, a drag from 0 to 2 notifies the host, but a drop back at 0
                        // does not. position is the section position captured when this
                        // sub-adapter was created.
                        if (itemDragStartPos != pos) {
                            onItemDragEndLister?.invoke(position)
                        }

                    }
                })
            }
        } else {
            (subAdapterMap[position] ?: SettingsPayItemAdapter()).also {
                // A recycled RecyclerView may still hold another section's adapter, so the cached
                // one is attached only when it differs.
                if (view.adapter !== it) {
                    if (view.layoutManager == null) {
                        view.layoutManager = LinearLayoutManager(view.context)
                    }
                    view.adapter = it
                }
            }
        }
        // Runs on every bind and replaces the sub-list with the bean's c list.
        adapter.setList(list)
    }

    /**
     * 获取修改请求体
     */
    fun geUpdatePayTypeReq(position: Int, isOpen: Boolean): SettingsPayTypeUpdateReq? {
        // An out-of-range position yields null.
        val item = data.getOrNull(position)
        if (item != null) {
            val subAdapter = subAdapterMap[position]
            // The sub-adapter's data holds the dragged order. The bean's c list is used only when
            // no sub-adapter exists yet for the position.
            val payTypeListInfo: List<SettingsPayTypeItemBean> =
                subAdapter?.data ?: item.c
            return SettingsPayTypeUpdateReq(item.a, item.b, getItemParams(payTypeListInfo, isOpen))
        }
        return null
    }

    private fun getItemParams(list: List<SettingsPayTypeItemBean>, isOpen: Boolean): List<Any> {
        val params = ArrayList<Any>()
        // When closed, the params list is empty. When open, it holds each sub-item's b in list
        // order; for example, items with b values 3 then 1 give [3, 1].
        if (isOpen) {
            list.forEach {
                params.add(it.b)
            }
        }
        return params
    }

    ///#####################拖动结束#############################///

    private fun canClick(type: Int): Boolean {
        // Type 2 cannot be toggled while Constants.isVideoIng is true; the click handler shows a
        // toast instead.
        if (type == 2 && Constants.isVideoIng) {
            return false
        }
        return true
    }

    private fun getSettingName(type: Int): String {
        // Types other than 1 and 2 get no label in the section title.
        return when (type) {
            1 -> "私信聊天"
            2 -> "视频"
            else -> ""
        }
    }
}
