package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.getLiveRoomAdminListData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.kickLiveRoomUserReq
import com.callenia.baselibrary.bean.muteLiveRoomUserReq
import com.callenia.baselibrary.bean.setLiveRoomAdminReq
import com.callenia.baselibrary.bean.superUserRecommendBean
import com.callenia.baselibrary.bean.superUserRecommendData
import com.callenia.baselibrary.bean.superUserRecommendReq
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.GoodGirlAdapter
import zyxd.fish.live.adapter.LiveManageAdapter
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData

// Dialogs for managing members of a live room, sharing the live room, the self-introduction
// retain prompt and the recommended good-girl list.
// Members used here that are declared elsewhere in the class:
//   val apiService: ApiService
//   fun showCloseDialog(context: Activity, title: String, lifebtn: String, rightbtn: String, liveRoomListener: LiveRoomListener)
//   private fun resetDialog()
class DialogHelper {

    private var dialog: AlertDialog? = null

    /**
     * Holds the helper so the kick result can close the helper's current dialog, which may already
     * be replaced by resetDialog.
     */
    private class KickLiveUserListener(
        private val outerHelper: DialogHelper,
        private val anchorId: Long,
        private val otherid: Long
    ) : LiveRoomListener {
        override fun onAction(action: String) {
            // Only action "1" sends the kick; any other action does nothing, so a dismissed
            // confirm leaves the user in the room.
            if (action == "1") {
                outerHelper.apiService.kickLiveRoomUser(
                    kickLiveRoomUserReq(
                        CacheData.mUserId,
                        anchorId,
                        otherid
                    )
                )
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ baseBean: HttpResult ->
                        Log.e("kickLiveRoomUser", baseBean.toString())
                        if (baseBean.code == 0) {
                            // On success the manage dialog is closed; on failure it stays open so
                            // the user can retry, and the server message is shown either way.
                            outerHelper.dialog?.dismiss()
                            ToastUtil.showToast(baseBean.msg)
                        } else {
                            ToastUtil.showToast(baseBean.msg)
                        }
                    }) { throwable: Throwable? -> ToastUtil.showToast(throwable?.message) }
            }
        }
    }

    /**
     * Removes the entry at [position] from the manage list once the server accepts the request
     */
    private fun onLiveManageRemoveResult(
        listData: MutableList<*>,
        position: Int,
        data: getLiveRoomAdminListData,
        madapter: LiveManageAdapter,
        result: HttpResult
    ) {
        Log.e("muteLiveRoomUser", result.toString())
        if (result.code == 0) {
            // listData and data.b are indexed in step, so the same position is removed from both;
            // removing from only one would misalign every later row.
            listData.removeAt(position)
            data.b.removeAt(position)
            madapter.notifyDataSetChanged()
            ToastUtil.showToast(result.msg)
        } else {
            ToastUtil.showToast(result.msg)
        }
    }

    private fun onLiveManageRemoveError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    fun showLiveManageDialog2(
        otherid: Long,
        anchorId: Long,
        data: getLiveRoomUserInfoData,
        context: Context,
        callback: MsgCallback
    ) {
        // Any earlier dialog is reset first, since one dialog field serves every dialog this
        // helper shows.
        resetDialog()
        // roomrole and isjy are captured by the click lambdas below and only set after show(), so
        // each click reads the value chosen from data at the end of this method.
        var roomrole = 1
        var isjy = false
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_live_manage2)
            .setCancelable(true)
            .location2()
            .setOnClickListener(R.id.item_btn1
            ) {
                apiService.setLiveRoomAdmin(
                    setLiveRoomAdminReq(CacheData.mUserId, otherid, roomrole)
                )
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ baseBean: HttpResult ->
                        Log.e("setLiveRoomAdmin", baseBean.toString())
                        if (baseBean.code == 0) {
                            // The callback code tells the caller which way the role changed: 1
                            // after setting an admin, 2 after revoking one.
                            if (roomrole == 1) {
                                callback.onUpdate(1)
                            } else {
                                callback.onUpdate(2)
                            }
                            ToastUtil.showToast(baseBean.msg)
                            if (dialog != null) dialog!!.dismiss()
                        } else {
                            ToastUtil.showToast(baseBean.msg)
                        }
                    }) { throwable: Throwable? ->
                        ToastUtil.showToast(
                            throwable?.message
                        )
                    }
            }
            .setOnClickListener(R.id.item_btn2
            ) {
                // Mute state picks the request value: 0 lifts a mute (callback 3), -1 mutes
                // (callback 4).
                if (isjy) {
                    apiService.muteLiveRoomUser(
                        muteLiveRoomUserReq(
                            CacheData.mUserId,
                            anchorId,
                            otherid,
                            0
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ baseBean: HttpResult ->
                            Log.e("muteLiveRoomUser", baseBean.toString())
                            if (baseBean.code == 0) {
                                callback.onUpdate(3)
                                ToastUtil.showToast(baseBean.msg)
                                if (dialog != null) dialog!!.dismiss()
                            } else {
                                ToastUtil.showToast(baseBean.msg)
                            }
                        }) { throwable: Throwable? -> ToastUtil.showToast(throwable?.message) }
                } else {
                    apiService.muteLiveRoomUser(
                        muteLiveRoomUserReq(
                            CacheData.mUserId,
                            anchorId,
                            otherid,
                            -1
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ baseBean: HttpResult ->
                            Log.e("muteLiveRoomUser", baseBean.toString())
                            if (baseBean.code == 0) {
                                callback.onUpdate(4)
                                ToastUtil.showToast(baseBean.msg)
                                if (dialog != null) dialog!!.dismiss()
                            } else {
                                ToastUtil.showToast(baseBean.msg)
                            }
                        }) { throwable: Throwable? -> ToastUtil.showToast(throwable?.message) }
                }
            }
            .setOnClickListener(R.id.item_btn3
            ) {
                // Kicking goes through a confirm dialog; the request is only sent when that dialog
                // reports action "1".
                showCloseDialog(
                    ZyBaseAgent.getActivity(),
                    "确定要把ta踢出直播间吗？",
                    "取消",
                    "确定",
                    KickLiveUserListener(this, anchorId, otherid)
                )
            }
            .show()
        // The dialog is registered with the page so it can be handled together with the page's
        // other dialogs.
        BusinessHelper.addPageDialog(dialog)
        // q 0 means the user can be made an admin (request role 1) and q 2 means admin can be
        // revoked (request role 2); any other q keeps role 1 and the default label.
        if (data.q == 0) {
            roomrole = 1
            (dialog?.getView(R.id.item_text1) as TextView?)?.let { it.text = "设为房管" }
        } else if (data.q == 2) {
            roomrole = 2
            (dialog?.getView(R.id.item_text1) as TextView?)?.let { it.text = "撤销房管" }
        }
        // data.p marks the user as already muted, so the same button then unmutes instead of
        // muting.
        if (data.p) {
            isjy = true
            (dialog?.getView(R.id.item_text2) as TextView?)?.let { it.text = "撤销禁言" }
        } else {
            isjy = false
            (dialog?.getView(R.id.item_text2) as TextView?)?.let { it.text = "禁止发言" }
        }
    }

    fun selfIntroductionRetain(context: Activity, callback: MsgCallback) {
        // A finished or hidden activity cannot host a dialog, so nothing is shown and the callback
        // never fires.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setText(R.id.tv_title, AppUtils.getString(R.string.self_retain_title))
            .setOnClickListener(R.id.btn_sure) { view ->
                DialogManger.dismiss(
                    dialog
                )
                // Only the confirm button reports 1; cancel just closes the dialog with no
                // callback.
                callback.onUpdate(1)
            }
            .setOnClickListener(R.id.btn_cancel) { view ->
                DialogManger.dismiss(
                    dialog
                )
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 单击选项
     *
     */
    private fun onShareOptionOne(callback: CallbackInt, view: View?) {
        // Option one reports 1, option two reports 2, and the family share reports 3 once the
        // server accepts it.
        callback.onCallback(1)
    }

    /**
     * 单击选项
     *
     */
    private fun onShareOptionTwo(callback: CallbackInt, view: View?) {
        callback.onCallback(2)
    }

    /**
     * 单击开播家族
     *
     */
    private fun shareStartLiveFamilyClick(
        helper: DialogHelper,
        callback: CallbackInt,
        context: Activity,
        view: View?
    ) {
        // Taps within 1500 ms of the last accepted one are ignored, so a double tap sends one
        // family message.
        if (AppUtils.updateViewTime(1500)) {
            helper.apiService.sendStartLiveFamilyMsg(UserId(CacheData.mUserId))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ baseBean: HttpResult ->
                    Log.e("sendStartLiveFamilyMsg", baseBean.toString())
                    if (baseBean.code == 0) {
                        callback.onCallback(3)
                        ToastUtil.showToast(baseBean.msg)
                    } else {
                        // Server errors go through dealWithError with the code and msgCode, not a
                        // plain toast.
                        SettingUtil.dealWithError(
                            baseBean.code, baseBean.msgCode, context,
                            baseBean.msg
                        )
                    }
                    // The dialog is closed on success, on a server error and on a network failure
                    // alike, so it never stays open after a request.
                    DialogManger.dismiss(helper.dialog)
                }) { throwable: Throwable ->
                    Log.e("sendStartLiveFamilyMsg", "" + throwable.message)
                    DialogManger.dismiss(helper.dialog)
                }
        }
    }

    /**
     * 显示优质对象推荐弹窗
     */
     fun showGoodGirl(
        context: Activity, title: String, data: MutableList<superUserRecommendBean>,
        pre: HelloPaiPaiPre, callback: MsgCallback?
    ) {
        // Skip when the activity is no longer running, because the dialog needs a live window.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.good_girl)
            .setText(R.id.goodgirl_text, title)
            .location()
            .fromBottom(true)
            .fullWidth()
            .setCancelable(true)
            .setHeight(418)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // The empty-state view is shown only when the starting list has no items.
        if (data.size > 0) {
            dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility = View.GONE
        } else {
            dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility = View.VISIBLE
        }
        // The adapter wraps the same list as data, so later edits to data followed by
        // notifyDataSetChanged update the rows.
        val adapter: GoodGirlAdapter = GoodGirlAdapter(data)
        dialog?.findViewById<RecyclerView?>(R.id.goodgirl_list)?.adapter = adapter
        dialog?.findViewById<RecyclerView?>(R.id.goodgirl_list)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.setOnItemChildClickListener { mAdapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            if (data[position].j) {
                pre.paiPaiBack(
                    data[position].a, data[position].b,
                    "优质对象推荐弹窗",
                    object : CallBackAny() {
                        override fun onBack(code: Int, msg: String?, result: Any?) {
                            if (code == 0) {
                                // 设置状态
                                data.get(position).j = false
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })
            } else {
                AppUtil.startChatActivity(
                    data[position].a,
                    data[position].b,
                    data[position].c,
                    "优质女神推荐弹窗"
                )
            }
        }
        dialog?.setOnClickListener(R.id.goodgirl_next) {
            // Taps within 1000 ms of the last accepted one are ignored, so one tap fetches one
            // batch.
            if (AppUtils.updateViewTime(1000)) {
                // Every id now on screen is sent so the next batch can differ from it; an empty
                // list sends an empty id list.
                val id: MutableList<Long> = mutableListOf<Long>()
                for (item in data) {
                    id.add(item.a)
                }
                apiService.superUserRecommend(superUserRecommendReq(CacheData.mUserId, id, 2))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ baseBean: HttpResult ->
                        Log.e("superUserRecommend", baseBean.toString())
                        if (baseBean.code == 0) {
                            val szmean: superUserRecommendData =
                                (baseBean.data as superUserRecommendData?)!!
                            // A null batch changes nothing, and neither list nor empty view is
                            // touched.
                            if (szmean.b != null) {
                                if (szmean.b.size > 0) {
                                    // The list is cleared and refilled in place rather than
                                    // replaced, because the adapter and the click handler still
                                    // hold this instance.
                                    data.clear()
                                    data.addAll(szmean.b)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    // An empty batch keeps the current items; the empty view is
                                    // shown only if there were none already.
                                    if (data.size > 0) {
                                        dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility =
                                            View.GONE
                                    } else {
                                        dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility =
                                            View.VISIBLE
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(
                                baseBean.msg
                            )
                        }
                    }) { throwable: Throwable? ->
                        ToastUtil.showToast(
                            throwable?.message
                        )
                    }
            }
        }
    }
}
