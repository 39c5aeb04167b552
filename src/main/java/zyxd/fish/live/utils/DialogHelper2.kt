/*
 * Builds and shows the live-room dialogs: three call-sound notices that close themselves on a
 * countdown, a paged gift panel with send and recharge handling, a one-button live red prompt, a
 * user info card with follow and mute actions, and an avatar upload prompt. Most show methods
 * first close whatever dialog the shared dialog field holds and stop the shared countdown timer,
 * then store the new dialog there and pass it to BusinessHelper.addPageDialog. The timer ticks and
 * the pager's page callbacks look up views through that same field, so they act on whichever
 * dialog was stored last. The user card and the UI11 avatar prompt keep their dialog in a local
 * instead, so later show calls do not close them through the field.
 */
package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.muteLiveRoomUserReq
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.widget.PageIndicatorView
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R

import java.text.DecimalFormat
import java.util.Collections

import zyxd.fish.live.adapter.GiftAdapter
import zyxd.fish.live.adapter.GiftNumAdapter
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData

class DialogHelper2 : PagerGridLayoutManager.PageListener {
    /**
     * Holds the dialog most recently stored by a show method; the countdown, the page callbacks,
     * resetDialog and showDialog all read it, and only this class can assign it.
     */
    var dialog: AlertDialog? = null
        private set
    /**
     * Pager layout of the gift grid; set in showGiftDialog, reports page changes to this helper,
     * and is cleared when the gift dialog is dismissed.
     */
    var mLayoutManager: PagerGridLayoutManager? = null

    /**
     * Created on first access, which happens only when a follow or mute button on the user card is
     * pressed.
     */
    private val apiService: ApiService by lazy {
        com.callenia.baselibrary.utils.http.RetrofitFactory.createService("", ApiService::class.java)
    }

    /**
     * One countdown shared by the three call-sound dialogs: 8 seconds with a tick each second.
     * Each tick rewrites the cancel button text in whatever dialog the field holds at that moment,
     * so a new dialog must stop it first, which showDialog and resetDialog do.
     */
    val timer =
        object : CountDownTimer(8 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated: 6999 ms gives 6.
                val num = millisUntilFinished / 1000
                val tvCancel = dialog?.getView<TextView>(R.id.cancel)
                tvCancel?.text = "关闭 ($num)"
                // The dialog is closed on the tick that shows 1 or less rather than in onFinish,
                // which is empty; any tick with under 2000 ms left triggers it. Errors while
                // dismissing are swallowed.
                if (num <= 1) {
                    try {
                        if (dialog != null && dialog!!.isShowing) {
                            DialogManger.dismiss(dialog)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            override fun onFinish() { }
        }

    /**
     * 关闭Dialog
     */
    fun dismiss() {
        // Closes and forgets the stored dialog; does nothing when none is held.
        dialog?.let { dialog ->
            DialogManger.dismiss(dialog)
            this.dialog = null
        }
    }

    /**
     * Stops the countdown before dismissing, so no later tick writes to or dismisses the dialog
     * being replaced; the field is cleared even if the dialog was already hidden.
     */
    private fun resetDialog(){
        if (dialog != null) {
            timer.cancel()
            if (dialog!!.isShowing) {
                DialogManger.dismiss(dialog)
            }
            dialog = null
        }
    }


    /**
     * Bottom dialog with a title and one action button labelled by lifebtn; the action calls
     * liveRoomListener.openLiveRed before closing. The running check comes before resetDialog, so
     * for an activity that is not running the previous dialog stays as it is.
     */
    fun showgiftgoldDialog(context: Activity, title: String, lifebtn: String, liveRoomListener: LiveRoomListener) {
        if (!AppUtil.isActivityRunning(context)) return

        resetDialog()

        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live3)
            .setOnClickListener(
                R.id.btn_close_dialog
            ) {
                DialogManger.dismiss(dialog)
            }.setText(R.id.tv_title, title).setOnClickListener(
                R.id.btn_cancel
            ) {
                liveRoomListener.openLiveRed()
                DialogManger.dismiss(dialog)
            }.setText(R.id.btn_cancel, lifebtn).fromBottom(true).show()

        BusinessHelper.addPageDialog(dialog, context)
    }


    /**
     * Shows the first call-sound notice and starts the shared countdown only after the dialog is
     * stored, so the first tick already finds it; both close buttons stop the countdown so it
     * cannot touch a later dialog.
     */
    fun showCallSound(context: Activity) {
        if (!showDialog(context)) return
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_call_sound)
            .setOnClickListener(
                R.id.btn_close_dialog
            ) {
                timer.cancel()
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(
                R.id.cancel
            ) {
                timer.cancel()
                DialogManger.dismiss(dialog)
            }.show()
        BusinessHelper.addPageDialog(dialog, context)
        timer.start()
    }

    /**
     * Same flow as showCallSound with another layout; the cancel button dismisses before it stops
     * the countdown, the close button stops it first.
     */
    fun showCallSound2(context: Activity) {
        if (!showDialog(context)) return
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_call_sound2)
            .setOnClickListener(
                R.id.btn_close_dialog
            ) {
                timer.cancel()
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(
                R.id.cancel
            ) {
                DialogManger.dismiss(dialog)
                timer.cancel()
            }.show()
        BusinessHelper.addPageDialog(dialog, context)
        timer.start()
    }

    /**
     * Shared precondition for most show methods: it always tears down the previous dialog and
     * stops the countdown, then reports whether the activity can take a new dialog. A null or
     * non-running activity returns false, but by then the old dialog is already gone.
     */
    private fun showDialog(context: Activity?) :Boolean{
        try {
            if (dialog != null) {
                timer.cancel()
                if (dialog!!.isShowing) {
                    DialogManger.dismiss(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!AppUtil.isActivityRunning(context)) return false
        return true
    }

    /**
     * Third call-sound layout, with the same countdown lifecycle as the other two.
     */
    fun showCallSound3(context: Activity) {
        if (!showDialog(context)) return
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_call_sound3)
            .setOnClickListener(
                R.id.btn_close_dialog
            ) {
                timer.cancel()
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(
                R.id.cancel
            ) {
                timer.cancel()
                DialogManger.dismiss(dialog)
            }.show()
        BusinessHelper.addPageDialog(dialog, context)
        timer.start()
    }

    /**
     * Builds the gift panel and returns it, or null when the activity is not running. Gifts are
     * laid out eight per page, a tag row and an indicator follow the pager, a count panel picks
     * how many to send, and the send button checks the shown balance before calling
     * listener.clickGift.
     */
    fun showGiftDialog(context: Activity, giftList: GiftList,  listener: GiftClickCallBack, msex: Int, source: String): AlertDialog? {
        if (!showDialog(context)) return null

        resetDialog()
        // One-element array holding the selected gift index, written by the gift click handler and
        // read when the count panel opens; starts at the first gift.
        val currentSelectGiftPosition = intArrayOf(0)
        val list: MutableList<GiftItem> = java.util.ArrayList()
        val giftCounts: MutableList<Int> = ArrayList()
        val adapter = GiftNumAdapter(giftCounts)

        // giftList.b is written as text into tv_user_gold_num; that text is parsed back as the
        // balance when sending.
        val dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_gift).setText(R.id.tv_user_gold_num, giftList.b.toString()).setCancelable(true).fullWidth().location().fromBottom(true).show()
        BusinessHelper.addPageDialog(dialog, context)
        // Stored before the pager is built, because onPageSizeChanged and onPageSelect look up
        // views through this field.
        this.dialog = dialog

        val giftBgRl = dialog?.getView<RelativeLayout>(R.id.gift_bg_rl)
        // Alpha 230 of 255 leaves the panel background about 90 percent opaque.
        giftBgRl?.background?.alpha = 230
        // Opens the count panel and refills its list from the selected gift's counts on each open,
        // so switching gifts changes the counts offered.
        dialog!!.setOnClickListener(R.id.layout_num) {
            val flNum = dialog!!.getView<RelativeLayout>(R.id.layout_rcl_num)
            flNum.visibility = View.VISIBLE
            giftCounts.clear()
            giftCounts.addAll(giftList.a[currentSelectGiftPosition[0]].d)
            if (giftCounts.isNotEmpty()) {
                // Reversed in place on every open; the list was cleared and reloaded just above,
                // so repeated opens do not flip the order back and forth.
                Collections.reverse(giftCounts)
            }
            adapter.notifyDataSetChanged()
        }

        //背景
        val tagbg1 = dialog!!.getView<ImageView>(R.id.dialog_gift_tagbg1)
        val tagbg2 = dialog!!.getView<ImageView>(R.id.dialog_gift_tagbg2)
        val tagbg3 = dialog!!.getView<ImageView>(R.id.dialog_gift_tagbg3)
        val tagbg4 = dialog!!.getView<ImageView>(R.id.dialog_gift_tagbg4)
        val tagbg5 = dialog!!.getView<ImageView>(R.id.dialog_gift_tagbg5)
        val tagbg6 = dialog!!.getView<ImageView>(R.id.dialog_gift_tagbg6)

        // Turns on one tag per page of eight gifts: 20 gifts fill three pages, so tags 1 to 3 get
        // status 1 and tags 4 to 6 get 0. An empty list still lights tag 1, and more than 48 gifts
        // leaves all six as the layout set them.
        if (giftList.a.size <= 8) {
            AppUtil.setGiftTagStatus(1, tagbg1)
            AppUtil.setGiftTagStatus(0, tagbg2)
            AppUtil.setGiftTagStatus(0, tagbg3)
            AppUtil.setGiftTagStatus(0, tagbg4)
            AppUtil.setGiftTagStatus(0, tagbg5)
            AppUtil.setGiftTagStatus(0, tagbg6)
        } else if (giftList.a.size <= 16) {
            AppUtil.setGiftTagStatus(1, tagbg1)
            AppUtil.setGiftTagStatus(1, tagbg2)
            AppUtil.setGiftTagStatus(0, tagbg3)
            AppUtil.setGiftTagStatus(0, tagbg4)
            AppUtil.setGiftTagStatus(0, tagbg5)
            AppUtil.setGiftTagStatus(0, tagbg6)
        } else if (giftList.a.size <= 24) {
            AppUtil.setGiftTagStatus(1, tagbg1)
            AppUtil.setGiftTagStatus(1, tagbg2)
            AppUtil.setGiftTagStatus(1, tagbg3)
            AppUtil.setGiftTagStatus(0, tagbg4)
            AppUtil.setGiftTagStatus(0, tagbg5)
            AppUtil.setGiftTagStatus(0, tagbg6)
        } else if (giftList.a.size <= 32) {
            AppUtil.setGiftTagStatus(1, tagbg1)
            AppUtil.setGiftTagStatus(1, tagbg2)
            AppUtil.setGiftTagStatus(1, tagbg3)
            AppUtil.setGiftTagStatus(1, tagbg4)
            AppUtil.setGiftTagStatus(0, tagbg5)
            AppUtil.setGiftTagStatus(0, tagbg6)
        } else if (giftList.a.size <= 40) {
            AppUtil.setGiftTagStatus(1, tagbg1)
            AppUtil.setGiftTagStatus(1, tagbg2)
            AppUtil.setGiftTagStatus(1, tagbg3)
            AppUtil.setGiftTagStatus(1, tagbg4)
            AppUtil.setGiftTagStatus(1, tagbg5)
            AppUtil.setGiftTagStatus(0, tagbg6)
        } else if (giftList.a.size <= 48) {
            AppUtil.setGiftTagStatus(1, tagbg1)
            AppUtil.setGiftTagStatus(1, tagbg2)
            AppUtil.setGiftTagStatus(1, tagbg3)
            AppUtil.setGiftTagStatus(1, tagbg4)
            AppUtil.setGiftTagStatus(1, tagbg5)
            AppUtil.setGiftTagStatus(1, tagbg6)
        }

        // Recharge shortcut: logs two tracking events and opens the recharge dialog for source.
        dialog!!.setOnClickListener(R.id.tv_go_etc) { v ->
            val tvGoldNum = dialog?.getView<TextView>(R.id.tv_user_gold_num)
            tvGoldNum?.text?.toString()
            AppUtil.trackEvent(context, "tocharge_gift_inRoom")
            AppUtil.trackEvent(context, " click_RechargeBT_inGiftPanel")
            DialogUtil.showRechargeDialog(source)
        }

        // Tapping the count panel's own area hides it again.
        dialog!!.setOnClickListener(R.id.layout_rcl_num) {
            it!!.visibility = View.GONE
        }

        // Send flow: selected gift, count, cost, then a balance check against the shown number.
        dialog!!.setOnClickListener(R.id.btn_send_gift) {
            // Every item's isSelect is set to the clicked position, so the first item's value is
            // the selected index; this needs at least one gift in the list.
            val giftId = list[0].isSelect

            val layoutNum = dialog?.getView<LinearLayout>(R.id.layout_num)
            val layoutVisibility = layoutNum?.visibility

            // The chosen count is used only while layout_num is visible, otherwise one gift is
            // sent; the count text must parse as an integer.
            val sendNum = if (layoutVisibility == View.VISIBLE) {
                val tvSendNum = dialog!!.getView<TextView>(R.id.tv_send_num)
                tvSendNum!!.text.toString().toInt()
            } else 1

            //送礼
            val unitPrice = list[giftId].b
            // Price text is split on ':'. With one part that part is the unit price; with two or
            // more the second part is used. For example "10" with a count of 3 costs 30, and
            // "5:20" with a count of 3 costs 60.
            val priceParts = unitPrice.split(":")
            val isOneLength = priceParts.size == 1
            val singlePrice = if (isOneLength) priceParts[0].toInt() else 0
            val costGoldNum = (if (priceParts.size >= 2) priceParts[1].toInt() else singlePrice) * sendNum

            val tvGoldNum = dialog?.getView<TextView>(R.id.tv_user_gold_num)
            // The balance is read back from the text view, not from giftList, so it reflects
            // deductions made by earlier sends in the same dialog; with no view it is taken as 0.
            val userCurrentGoldNum = if (tvGoldNum != null) {
                tvGoldNum.text.toString().toLong()
            } else {
                Log.i("userCurrentGoldNum", "tvGoldNum is null,dialog=null : " + (dialog == null))
                0L
            }
            Log.i("userCurrentGoldNum", "userCurrentGoldNum=$userCurrentGoldNum")
            // Equal cost is allowed: balance 60 and cost 60 leave 0. The deduction is shown
            // locally before listener.clickGift runs.
            if (costGoldNum <= userCurrentGoldNum) {
                //送礼成功
                val userResultGoldNum = userCurrentGoldNum - costGoldNum
                val tvGoldNum2 = dialog!!.getView<TextView>(R.id.tv_user_gold_num)
                tvGoldNum2.text = userResultGoldNum.toString()
                listener.clickGift(giftId, list[giftId], sendNum)
            } else {
                //金币不足 充值
                DialogUtil.showRechargeDialog(source)
            }
            // Tracked on every press, whether the gift was sent or the recharge dialog opened.
            AppUtil.trackEvent(KBaseAgent.context, "click_sentgift_Live")
        }

        val layoutNum = dialog!!.getView<LinearLayout>(R.id.layout_num)

        // Copies each gift into a GiftItem with its list index as first argument; list order
        // defines the positions used by both click handlers.
        for (i in 0 until giftList.a.size) {
            val giftItem = GiftItem(i, 0, giftList.a[i].a, giftList.a[i].c, giftList.a[i].b, giftList.a[i].e, giftList.a[i].f, giftList.a[i].g, giftList.a[i].h, giftList.a[i].l1)
            list.add(giftItem)
        }

        // 2 行 4 列，横向翻页
        val rows = 2
        val columns = 4
        val layoutDirection = 1

        // Registering this helper routes page events to onPageSelect and onPageSizeChanged below.
        mLayoutManager = PagerGridLayoutManager(rows, columns, layoutDirection)
        mLayoutManager?.setPageListener(this)
        mLayoutManager?.setChangeSelectInScrolling(true)
        val pagerGridSnapHelper = PagerGridSnapHelper()
        val rclGift = dialog!!.getView<RecyclerView>(R.id.rcl_gift)
        val rclCount = dialog!!.getView<RecyclerView>(R.id.rcl_count)

        pagerGridSnapHelper.attachToRecyclerView(rclGift)
        val mAdapter = GiftAdapter(list)
        rclGift.setNestedScrollingEnabled(true)
        rclGift.setLayoutManager(mLayoutManager)
        rclGift.setAdapter(mAdapter)
        rclGift.setHasFixedSize(true)
        giftCounts.clear()
        // Initial counts come from the first gift, matching the starting selection.
        giftCounts.addAll(giftList.a[currentSelectGiftPosition[0]].d)
        rclCount.setNestedScrollingEnabled(true)
        rclCount.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, false
            )
        )
        rclCount.setAdapter(adapter)
        rclCount.setHasFixedSize(true)

        // 礼物的选中事件
        mAdapter.setOnItemChildClickListener { _adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            currentSelectGiftPosition[0] = position

            // Writes the same index into every item, so the adapter and the send handler can read
            // the selection from any item; clicking position 5 sets isSelect to 5 on all items.
            for (j in list.indices) {
                list[j].isSelect = position
            }

            mAdapter.notifyDataSetChanged() }

        // Picking a count copies it into tv_send_num and closes the count panel.
        adapter.setOnItemChildClickListener { _adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val tvSendNum = dialog!!.getView<TextView>(R.id.tv_send_num)
            tvSendNum!!.text = giftCounts[position].toString()
            val rlNum = dialog!!.getView<RelativeLayout>(R.id.layout_rcl_num)
            rlNum!!.visibility = View.GONE
        }

        // Only the pager reference is cleared on dismissal.
        dialog!!.setOnDismissListener {
            mLayoutManager = null  // 及时释放引用
        }
        return dialog
    }

    /**
     * Moves the indicator to the page and highlights that page's tag; pages 0 to 5 map to tags 1
     * to 6, and higher pages only move the indicator.
     */
    override fun onPageSelect(pageIndex: Int) {
        Log.i("66666666", "pageSelect = $pageIndex$dialog")
        val indicatorRcl = dialog?.getView<PageIndicatorView>(R.id.indicator_rcl)
        indicatorRcl?.setSelectedPage(pageIndex)
        when (pageIndex) {
            0 -> {
                selectTagChangeTagColor(R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg2, R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg5, R.id.dialog_gift_tagbg6, )
            }

            1 -> {
                selectTagChangeTagColor(R.id.dialog_gift_tagbg2, R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg5, R.id.dialog_gift_tagbg6, )
            }

            2 -> {
                selectTagChangeTagColor(R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg2, R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg5, R.id.dialog_gift_tagbg6, )
            }

            3 -> {
                selectTagChangeTagColor(R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg2, R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg5, R.id.dialog_gift_tagbg6, )
            }

            4 -> {
                selectTagChangeTagColor(R.id.dialog_gift_tagbg5, R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg2, R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg6, )
            }

            5 -> {
                selectTagChangeTagColor(R.id.dialog_gift_tagbg6, R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg2, R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg5, )
            }

        }
    }

    /**
     * The first id gets the highlighted dot and the other five the normal one; views missing from
     * the stored dialog are skipped.
     */
    private fun selectTagChangeTagColor(changeViewId: Int, noChangeViewId0: Int, noChangeViewId1: Int, noChangeViewId2: Int, noChangeViewId3: Int, noChangeViewId4: Int, ) {
        val tagIvChange = dialog?.getView<ImageView>(changeViewId)
        tagIvChange?.setImageResource(R.mipmap.gift_icon_piont)

        val tagIvNoChange = dialog?.getView<ImageView>(noChangeViewId0)
        tagIvNoChange?.setImageResource(R.mipmap.gift_icon_piont_normal)

        val tagIvNoChange1 = dialog?.getView<ImageView>(noChangeViewId1)
        tagIvNoChange1?.setImageResource(R.mipmap.gift_icon_piont_normal)

        val tagIvNoChange2 = dialog?.getView<ImageView>(noChangeViewId2)
        tagIvNoChange2?.setImageResource(R.mipmap.gift_icon_piont_normal)

        val tagIvNoChange3 = dialog?.getView<ImageView>(noChangeViewId3)
        tagIvNoChange3?.setImageResource(R.mipmap.gift_icon_piont_normal)

        val tagIvNoChange4 = dialog?.getView<ImageView>(noChangeViewId4)
        tagIvNoChange4?.setImageResource(R.mipmap.gift_icon_piont_normal)
    }

    /**
     * Sizes the page indicator to the page count the pager reports; ignored while no dialog is
     * stored.
     */
    override fun onPageSizeChanged(pageSize: Int) {
        dialog?.let {
            val indicatorRcl = it.getView<PageIndicatorView>(R.id.indicator_rcl)
            indicatorRcl?.initIndicator(pageSize)
        }
    }

    /**
     * Shows the info card for otherid in the room of anchorid. The card lives in a local, not in
     * the dialog field, and the management button changes data's flags after successful requests,
     * so repeated presses alternate between the two requests of each pair.
     */
    fun showLiveUserCard(otherid: Long, anchorid: Long, data: getLiveRoomUserInfoData, context: Context, callback: MsgCallback) {
        resetDialog()

        // Two counts shown on the card, formatted further down.
        val fensinum = data.n
        val addnum = data.m

        // Declared before the click helper so the helper can reach the card; it is assigned before
        // any click can happen.
        lateinit var userCardDialog: AlertDialog

        fun onManageButtonClick(v: View) {
            // Mute path only when data.r is 2 and the card is not for the anchor; every other case
            // follows or unfollows data.a.
            if (data.r == 2 && data.a != anchorid) { // 发送禁言请求前改变点击效果
                userCardDialog.getView<ImageView>(R.id.live_manage_btm_img2)?.setImageResource(R.mipmap.live_no_speak_icon)
                userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setTextColor(Color.BLACK)

                // 已禁言则取消禁言，否则禁言
                if (data.p) apiService.muteLiveRoomUser(muteLiveRoomUserReq(CacheData.mUserId, anchorid, otherid, 0))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        Log.e("muteLiveRoomUser", result.toString())
                        // On success the label flips and data.p is cleared, so the next press
                        // sends the other request; a failed code only shows the server message.
                        if (result.code == 0) {
                            ToastUtil.showToast(result.msg)
                            userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.text = "禁止发言"
                            data.p = false
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, { error ->
                        ToastUtil.showToast(error.message)
                    })
                else apiService.muteLiveRoomUser(muteLiveRoomUserReq(CacheData.mUserId, anchorid, otherid, -1))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        Log.e("muteLiveRoomUser", result.toString())
                        // Mirrors the branch above with -1 as the last request value, and sets
                        // data.p on success.
                        if (result.code == 0) {
                            ToastUtil.showToast(result.msg)
                            userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.text = "撤销禁言"
                            data.p = true
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, { error ->
                        ToastUtil.showToast(error.message)
                    })
            } else {
                //关注 / 取消关注
                if (data.o) apiService.cancelFollow(CancelFollow(CacheData.mUserId, data.a))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        Log.e("follow", result.toString())
                        // After unfollowing, callback.onUpdate(2) fires only when the card's user
                        // is otherid; a failed code shows the server message and leaves data.o
                        // unchanged.
                        if (result.code == 0) {
                            //已取消关注
                            ToastUtil.showToast("已取消关注TA")
                            userCardDialog.getView<ImageView>(R.id.live_manage_btm_img2)?.setImageResource(R.mipmap.live_like_icon1)
                            userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setTextColor(Color.BLACK)
                            data.o = false
                            if (data.a == otherid) callback.onUpdate(2)
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, { error ->
                        ToastUtil.showToast(error.message)
                    })
                //关注
                else apiService.follow(Follow(CacheData.mUserId, mutableListOf(data.a)))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        Log.e("follow", result.toString())
                        // A successful follow records a tracking event, switches the button to the
                        // main colour and, for otherid, calls callback.onUpdate(1).
                        if (result.code == 0) {
                            //已成功关注
                            ShenCeTrackHelper.follow("直播间用户卡")
                            ToastUtil.showToast("已成功关注TA")
                            userCardDialog.getView<ImageView>(R.id.live_manage_btm_img2)?.setImageResource(R.mipmap.live_like_icon2)
                            userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setTextColor(KBaseAgent.context.getColor(R.color.main_color))
                            data.o = true
                            if (data.a == otherid) callback.onUpdate(1)
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, { error ->
                        ToastUtil.showToast(error.message)
                    })
            }
        }

        // Built and shown in one chain; every view change below runs on the already visible card.
        userCardDialog = AlertDialog.Builder(context)
            .setContentView(R.layout.live_userinfo_card)
            .setText(R.id.usercard_name, data.b)
            .setText(R.id.usercard_country, data.i)
            .setText(R.id.usercard_sign, "" + data.j)
            .setText(
                R.id.usercard_id, "UID: " + data.a
            ).setOnClickListener(
                R.id.usercard_report
            ) {
                // Report opens the page given by data.s in the top activity, only when it is
                // non-empty; otherwise a toast is shown and the card stays.
                if (!TextUtils.isEmpty(data.s)) {
                    DialogManger.dismiss(userCardDialog)
                    AppUtil.jumpToMyWebPage(ActivityUtils.getTopActivity(), data.s, "举报", false)
                } else {
                    ToastUtil.showToast("举报页面未下发")
                }
            }
            .setOnClickListener(
                R.id.live_manage_btm_lin2
            ) {
                onManageButtonClick(it)
            }.setOnClickListener(
                R.id.live_manage_btm_lin1
            ) {
                // The management dialog reports values 1 to 4, which update data.q (1 gives 2, 2
                // gives 0) and data.p (3 gives false, 4 gives true), keeping this card's data in
                // step with it.
                val dialogHelper = DialogHelper()
                dialogHelper.showLiveUserManageDialog(
                    otherid,
                    anchorid,
                    data,
                    context,
                    object : MsgCallback {
                        override fun onUpdate(value: Int) {
                            when (value) {
                                1 -> {
                                    data.q = 2
                                }

                                2 -> {
                                    data.q = 0
                                }

                                3 -> {
                                    data.p = false
                                }

                                4 -> {
                                    data.p = true
                                }
                            }
                        }
                    })
            }.setOnClickListener(
                R.id.usercard_close
            ) {
                DialogManger.dismiss(userCardDialog)
            }.fullWidth().setCancelable(true).location().fromBottom(true).show()

        // Registered without an activity, unlike the other dialogs here.
        BusinessHelper.addPageDialog(userCardDialog)

        // Country text and flag are hidden when data.i is null or empty.
        if (data.i == null || data.i == "") {
            userCardDialog.getView<ImageView>(R.id.usercard_country_icon)!!.visibility = View.GONE
            userCardDialog.getView<TextView>(R.id.usercard_country).visibility = View.GONE
        } else {
            userCardDialog.getView<ImageView>(R.id.usercard_country_icon)!!.visibility = View.VISIBLE
            userCardDialog.getView<TextView>(R.id.usercard_country).visibility = View.VISIBLE
        }

        // Counts of 100000 or more are divided by 10000 with one decimal and a w suffix: 123456
        // becomes 12.3w. Exactly 100000 is written as 10w rather than 10.0w; smaller counts are
        // shown whole.
        if (fensinum >= 100000L) {
            if (fensinum == 100000L) userCardDialog.getView<TextView>(R.id.usercard_fans_num)?.setText("10w")
            else {
                val formatter = DecimalFormat("0.0")
                userCardDialog.getView<TextView>(R.id.usercard_fans_num)?.setText(formatter.format((fensinum.toDouble() / 10000)) + "w")
            }
        } else userCardDialog.getView<TextView>(R.id.usercard_fans_num)?.setText("" + fensinum)

        if (addnum >= 100000L) {
            if (addnum == 100000L) userCardDialog.getView<TextView>(R.id.usercard_followed_num)?.setText("10w")
            else {
                val formatter = DecimalFormat("0.0")
                userCardDialog.getView<TextView>(R.id.usercard_followed_num)?.setText(formatter.format((addnum.toDouble() / 10000)) + "w")
            }
        } else userCardDialog.getView<TextView>(R.id.usercard_followed_num)?.setText("" + addnum)


        GlideUtilNew.loadCircle(userCardDialog.getView<ImageView>(R.id.usercard_img), data.c)

        if (data.o) {
            userCardDialog.getView<ImageView>(R.id.live_manage_btm_img2)?.setImageResource(R.mipmap.live_like_icon2)
            userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setTextColor(KBaseAgent.context.getColor(R.color.main_color))
        } else {
            userCardDialog.getView<ImageView>(R.id.live_manage_btm_img2)?.setImageResource(R.mipmap.live_like_icon1)
            userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setTextColor(Color.BLACK)
        }

        // The management row depends on who is looking: the anchor sees all buttons for others and
        // none for themselves; a viewer sees only the second button, for the anchor always and for
        // other users only when data.r is 2, with the mute label chosen by data.p.
        if (CacheData.mUserId == anchorid) {
            if (CacheData.mUserId == otherid) { // 主播点自己，隐藏管理按钮
                userCardDialog.getView<View>(R.id.live_manage_lin)?.visibility = View.GONE
            } else { // 主播看观众，全部显示
                userCardDialog.getView<View>(R.id.live_manage_lin)?.visibility = View.VISIBLE
                userCardDialog.getView<View>(R.id.live_manage_btm_lin1)?.visibility = View.VISIBLE
                userCardDialog.getView<View>(R.id.live_manage_btm_lin2)?.visibility = View.VISIBLE
                userCardDialog.getView<View>(R.id.live_manage_btm_line)?.visibility = View.VISIBLE
            }
        } else { // 非主播查看
            if (otherid == anchorid) { // 用户点击主播
                userCardDialog.getView<View>(R.id.live_manage_lin)?.visibility = View.VISIBLE
                userCardDialog.getView<View>(R.id.live_manage_btm_lin2)?.visibility = View.VISIBLE
                userCardDialog.getView<View>(R.id.live_manage_btm_lin1)?.visibility = View.GONE
                userCardDialog.getView<View>(R.id.live_manage_btm_line)?.visibility = View.GONE
            } else { // 不是主播
                if (data.r == 2) {
                    userCardDialog.getView<View>(R.id.live_manage_lin)?.visibility = View.VISIBLE
                    userCardDialog.getView<View>(R.id.live_manage_btm_lin2)?.visibility = View.VISIBLE
                    userCardDialog.getView<View>(R.id.live_manage_btm_lin1)?.visibility = View.GONE
                    userCardDialog.getView<View>(R.id.live_manage_btm_line)?.visibility = View.GONE
                    userCardDialog.getView<ImageView>(R.id.live_manage_btm_img2)?.setImageResource(R.mipmap.live_no_speak_icon)

                    if (data.p) userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setText("撤销禁言")
                    else userCardDialog.getView<TextView>(R.id.live_manage_btm_text2)?.setText("禁止发言")
                } else {
                    userCardDialog.getView<View>(R.id.live_manage_lin)?.visibility = View.GONE
                }
            }
        }

        // Overridden by the data.h check further down, which sets the same view last.
        if (data.a == otherid) userCardDialog.getView<View>(R.id.usercard_anchor_level_lin)?.visibility = View.VISIBLE
        else userCardDialog.getView<View>(R.id.usercard_anchor_level_lin)?.visibility = View.GONE

        // Viewing one's own card hides reporting and the management row, overriding the choices
        // above.
        if (CacheData.mUserId == data.a) {
            userCardDialog.getView<TextView>(R.id.usercard_report)!!.visibility = View.GONE
            userCardDialog.getView<View>(R.id.live_manage_lin)?.visibility = View.GONE
        } else {
            userCardDialog.getView<TextView>(R.id.usercard_report)!!.visibility = View.VISIBLE
        }
        userCardDialog.getView<TextView>(R.id.usercard_sex)?.setText("" + data.e)
        if (data.d == 1) userCardDialog.getView<TextView>(R.id.usercard_sex)
            ?.setBackgroundResource(R.mipmap.sex_icon_1)
        else userCardDialog.getView<TextView>(R.id.usercard_sex)
            ?.setBackgroundResource(R.mipmap.sex_icon_0)
        // The anchor level row is shown only for a positive level, with data.t as its icon.
        if (data.h > 0) {
            userCardDialog.getView<View>(R.id.usercard_anchor_level_lin)?.visibility = View.VISIBLE
            GlideUtilNew.load(userCardDialog.getView<ImageView>(R.id.usercard_anchor_level_icon), data.t)

            userCardDialog.getView<TextView>(R.id.usercard_anchor_level)?.setText("" + data.h)
        } else {
            userCardDialog.getView<View>(R.id.usercard_anchor_level_lin)?.visibility = View.GONE
        }

        val userCardRichFl = userCardDialog.getView<View>(R.id.userCardRichFl)
        val userCardCharmFl = userCardDialog.getView<View>(R.id.userCardCharmFl)

        userCardRichFl?.findViewById<TextView>(R.id.tvLevelNum)?.text = "${data.f}"
        userCardCharmFl?.findViewById<TextView>(R.id.tvLevelNum)?.text = "${data.g}"

        userCardRichFl?.let {
            // Level icons load only for levels of 0 or more; the number text is set either way.
            if (data.f >= 0) {
                val levelIcon = it.findViewById<ImageView>(R.id.ivLevelIcon)
                val bgId = ChatResourceLoader.getChatRoomWealthLevelBg(data.f)
                ImageLoaderUtils.loadRoundIcon(levelIcon, bgId, 0f, R.mipmap.mine_grade_default_bg)
            }
        }

        userCardCharmFl?.let {
            if (data.g >= 0) {
                val levelIcon = it.findViewById<ImageView>(R.id.ivLevelIcon)
                val bgId = ChatResourceLoader.getChatRoomCharmLevelBg(data.g)
                ImageLoaderUtils.loadRoundIcon(levelIcon, bgId, 0f, R.mipmap.mine_grade_default_bg)
            }
        }

        if (data.k) { // 是会员
            userCardDialog.getView<ImageView>(R.id.usercard_vip)?.visibility = View.VISIBLE
        } else {
            userCardDialog.getView<ImageView>(R.id.usercard_vip)?.visibility = View.GONE
        }
    }

    /**
     * 展示头像上传弹窗
     */
    fun showAvatarTipDialog(context: Activity?, callback: CallbackInt?) {
        // Shows the avatar upload prompt; callback.onBack(0) is called on every exit: when no
        // dialog can be shown, when the prompt is dismissed, or when showing it throws.
        if (!showDialog(context)) {
            callback?.onBack(0)
            return
        }

        // Recorded as soon as the activity check passes, before either prompt is shown.
        CacheData3.uploadAvatarTime = System.currentTimeMillis()

        // UI11 uses a CustomDialog kept only in a local, so it is not in the dialog field and
        // later show calls do not close it.
        if (ConfigValue.UI_TYPE == AppUiType.UI11) {
            val dialog = CustomDialog(context!!, R.layout.dialog_avatar_tip)
            dialog.show()
            dialog.setOnClick(
                R.id.tip_close
            ) {
                dialog.closeDialog()
            }
            dialog.setOnClick(
                R.id.tip_sure
            ) {
                dialog.closeDialog()
                MFGT.gotoEditActivity(context, false, "openAlbumHead")
            }
            dialog.setOnDismissListener {
                callback?.onBack(0)
            }
            return
        }

        // 尝试显示弹窗
        try {
            // Both buttons dismiss through the stored field.
            dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_avatar_tip)
                .setOnClickListener(
                    R.id.tip_close
                ) {
                    DialogManger.dismiss(dialog)
                }
                .setOnClickListener(
                    R.id.tip_sure
                ) {
                    DialogManger.dismiss(dialog)
                    MFGT.gotoEditActivity(context, false, "openAlbumHead") // 上传头像，跳转编辑个人资料页面
                }
                .show()

            BusinessHelper.addPageDialog(dialog, context)
            // Set after show, so the callback fires when the prompt is later dismissed by either
            // button.
            dialog?.setOnDismissListener {
                callback?.onBack(0)
            }
        } catch (e: Exception) {
            callback?.onBack(0) // 异常也要回调
        }
    }
}
