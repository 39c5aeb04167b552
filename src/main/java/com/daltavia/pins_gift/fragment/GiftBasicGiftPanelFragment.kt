/*
 * Builds in code a vertical panel holding a four-column gift grid, a coin total and a send button.
 * It fills the grid from the view model's gift info, which initData requests with the sender and
 * room ids kept in the arguments. A tap on a play entry goes to the item callback; a tap on any
 * other gift makes it the only checked one and enables sending. The host keeps the coins and
 * single gifts current through the two public update methods.
 */
package com.daltavia.pins_gift.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_gift.adapter.GiftEntryAdapter
import com.daltavia.pins_gift.bean.ChatRoomGiftPlayItem
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.viewmodel.GiftPinsViewModel

/** The gift grid of a room: picking a play entry opens it, the send button hands the picked gift on. */
class GiftBasicGiftPanelFragment : BaseFragment() {
    interface SendGiftClickCallback {
        fun onSendGiftClick(giftNum: Int, giftInfo: GiftItemInfoBean?)
    }

    interface GiftItemClickCallback {
        fun onGiftPlayClick(giftPlayItem: ChatRoomGiftPlayItem)
    }

    private val mViewModel: GiftPinsViewModel by viewModels()
    private val mAdapter by lazy { GiftEntryAdapter(true) }
    /**
     * Both callbacks are set only by newInstance and are not kept in the arguments, so on any
     * other instance they stay null and the ?. calls do nothing.
     */
    private var callback: SendGiftClickCallback? = null
    private var giftItemClickCallback: GiftItemClickCallback? = null
    private var selectedGift: GiftItemInfoBean? = null
    private lateinit var tvCoins: TextView
    private lateinit var tvSend: TextView

    /**
     * Assigns tvCoins and tvSend, so initView and updateTotalCoins must not run before this.
     */
    override fun onCreateContentView(): Any = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mAdapter
        })
        tvCoins = TextView(context).also { addView(it) }
        tvSend = TextView(context).apply { text = "赠送" }.also { addView(it) }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        tvSend.isEnabled = requireArguments().getBoolean("send_enable")
        mAdapter.setOnItemClickListener { _, _, position ->
            val gift = mAdapter.getItem(position)
            val play = gift.playItem
            if (gift.type == 4 && play != null) {
                giftItemClickCallback?.onGiftPlayClick(play)
            } else {
                // The identity match leaves only the tapped item checked: tapping the second of
                // three gifts gives false, true, false.
                mAdapter.data.forEach { it.checkState = it === gift }
                mAdapter.notifyDataSetChanged()
                selectedGift = gift
                tvSend.isEnabled = true
            }
        }
        // Sends a count of 1; selectedGift is still null if nothing was tapped while send_enable
        // had the button on from the start.
        tvSend.setOnClickListener { callback?.onSendGiftClick(1, selectedGift) }
    }

    override fun initData() {
        mViewModel.mLiveData4GiftInfo.observe(this) { mAdapter.setList(it?.hotGiftList) }
        mViewModel.requestGiftInfo(requireArguments().getLong("sender_id"), requireArguments().getLong("room_id"))
    }

    fun updateTotalCoins(totalCoins: Long) {
        tvCoins.text = totalCoins.toString()
    }

    fun updateGiftItem(giftId: Long, giftInfo: GiftItemInfoBean?) {
        giftInfo ?: return
        // giftId is an Int widened to Long for the match. With no match nothing changes, and
        // selectedGift keeps the object that was replaced.
        val index = mAdapter.data.indexOfFirst { it.giftId.toLong() == giftId }
        if (index >= 0) mAdapter.setData(index, giftInfo)
    }

    companion object {
        fun newInstance(
            roomId: Long,
            senderId: Long,
            sendGiftBtnEnable: Boolean,
            currentIsRoomMode: Boolean,
            pageSource: String,
            callback: SendGiftClickCallback,
            giftItemClickCallback: GiftItemClickCallback
        ) = GiftBasicGiftPanelFragment().apply {
            arguments = Bundle().apply {
                putLong("room_id", roomId)
                putLong("sender_id", senderId)
                putBoolean("send_enable", sendGiftBtnEnable)
                putBoolean("room_mode", currentIsRoomMode)
                putString("page_source", pageSource)
            }
            this.callback = callback
            this.giftItemClickCallback = giftItemClickCallback
        }
    }
}
