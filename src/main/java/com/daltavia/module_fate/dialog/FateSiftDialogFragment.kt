/*
 * Shows four age stages in a two-column grid, pre-selecting the ids set through setFilterIdList.
 * It hands the selected SiftInfo items to the confirm callback. Selection state lives only in the
 * adapter's items, and each toggle replaces an item with a copy.
 */
package com.daltavia.module_fate.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.callenia.baselibrary.bean.SiftInfo
import com.daltavia.module_fate.adapter.FateSiftDialogAdapter
import com.daltavia.module_fate.databinding.FateDialogFateSiftBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/**
 * 缘分筛选: 年龄段多选, 不选表示不限
 */
class FateSiftDialogFragment : BaseDialogFragment() {
    private lateinit var mBinding: FateDialogFateSiftBinding
    private val mAdapter by lazy { FateSiftDialogAdapter() }
    private var filterIdList: List<Int>? = null
    private var onConfirm: ((List<SiftInfo>) -> Unit)? = null

    companion object {
        /** 年龄段 id 与文案; 服务端按 id 筛选 */
        private val AGE_STAGES = listOf(1 to "18-25岁", 2 to "26-30岁", 3 to "31-35岁", 4 to "36岁以上")

        fun newInstance(): FateSiftDialogFragment =
            FateSiftDialogFragment().apply { setConfig(ConfigStyle.BOTTOM) }
    }

    fun setFilterIdList(list: List<Int>?): FateSiftDialogFragment {
        filterIdList = list
        return this
    }

    fun setOnConfirmClickListener(block: (List<SiftInfo>) -> Unit): FateSiftDialogFragment {
        onConfirm = block
        return this
    }

    override fun onCreateContentView(): Any {
        mBinding = FateDialogFateSiftBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.rvSift.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvSift.adapter = mAdapter
        // Marks a stage selected when its id is in filterIdList. A null list selects none, and ids
        // outside 1 to 4 match nothing; for example, [2, 4] pre-selects the second and fourth
        // stages.
        mAdapter.setList(AGE_STAGES.map { SiftInfo(it.first, it.second, filterIdList.orEmpty().contains(it.first)) })
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Puts a toggled copy back at the same position instead of changing the item in place.
            mAdapter.setData(position, item.copy(isSelect = !item.isSelect))
        }
        mBinding.tvReset.setOnClickListener {
            // Rebuilds the whole list with every stage cleared, and the dialog stays open.
            mAdapter.setList(mAdapter.data.map { it.copy(isSelect = false) })
        }
        mBinding.tvConfirm.setOnClickListener {
            // Passes only the selected items, in stage order. With nothing selected, the callback
            // receives an empty list.
            onConfirm?.invoke(mAdapter.data.filter { it.isSelect })
            dismiss()
        }
    }

    override fun initData() {
    }
}
