package com.callenia.baselibrary.widget

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.R
import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.bean.emoteHotImgData
import com.callenia.baselibrary.bean.emoteHotImgList
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.GifUtil
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.http.RequestBack
import com.callenia.baselibrary.utils.http.RequestManagerNew
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The face panel's picture pages: collected faces (isCollect) or the GIF list, loaded on first view. */
class FaceGifFragment : BaseSimpleFragment() {
    override fun attachLayoutRes(): Int = R.layout.fragment_chat_face

    companion object {
        fun newInstance(oIChatHandle: IChatHandle?, isCollect: Boolean): FaceGifFragment {
            val fragment = FaceGifFragment()
            fragment.onFaceClickListener = oIChatHandle
            fragment.isCollect = isCollect
            return fragment
        }
    }

    private var onFaceClickListener: IChatHandle? = null
    private var isCollect = false
    private val adapter = GifAdapter()

    override fun initViews(view: View) {
        val mSmartRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setEnableRefresh(false)
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LayoutManagerUtil.getGridLayoutManager(context, 4)
        mRecyclerView.adapter = adapter
        // A tap hands the face's id to the chat page, as the chat page's own face list sends item.a.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).a?.let { onFaceClickListener?.onFaceClick(it) }
        }
        checkData()
    }

    /** Asks for the list while none is shown; the collected page reads the list form with c = 1. */
    fun checkData() {
        if (view == null || adapter.data.isNotEmpty()) return
        val back = object : RequestBack() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, requestCode: Int) {
                val list = (data as? emoteHotImgList)?.a ?: return
                if (view != null) adapter.setList(list)
            }
        }
        if (isCollect) RequestManagerNew.getCollectedEmoJiGif(0, back) else RequestManagerNew.getEmoJiGif(back)
    }

    inner class GifAdapter : BaseQuickAdapter<emoteHotImgData, BaseViewHolder>(R.layout.holder_item_face_gif) {
        override fun convert(holder: BaseViewHolder, item: emoteHotImgData) {
            // As in the chat page's face list: e == 1 is a still picture, anything else plays as a GIF.
            val image = holder.getView<ImageView>(R.id.ivFaceGif)
            if (item.e == 1) GlideUtilNew.load(image, item.b) else GifUtil.show(activity, image, item.b)
        }
    }
}
