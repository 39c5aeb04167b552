package zyxd.fish.live.utils

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.TopicListdata
import com.callenia.baselibrary.bean.getLiveRoomAdminListBean
import com.callenia.baselibrary.bean.getLiveRoomAdminListData
import com.callenia.baselibrary.bean.muteLiveRoomUserReq
import com.callenia.baselibrary.bean.setLiveRoomAdminReq
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.LiveManageAdapter
import zyxd.fish.live.adapter.send_topicAdapter
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.callback.MsgCallback2
import zyxd.fish.live.data.CacheData

class DialogHelper {
    private var dialog: AlertDialog? = null
    private var dialog2: AlertDialog? = null

    fun showSendTopicDialog(context: Activity, data: List<TopicListdata>, callback: MsgCallback2) {
        // Topics that arrive already marked (d == true) start out selected, so pressing confirm
        // without touching anything returns them unchanged.
        val selectlist = mutableListOf<Long>()
        for (topic in data) {
            if (topic.d) {
                selectlist.add(topic.a)
            }
        }
        // mdata points to the caller's list, not a copy, so toggling d changes the caller's
        // TopicListdata objects even if the dialog is cancelled.
        var mdata = data
        if (AppUtil.isActivityRunning(context)) {
            // resetDialog runs first so that each call replaces whatever dialog this helper showed
            // last.
            resetDialog()
            dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_send_topic).setOnClickListener(
                R.id.topic_cancel
            ) {
                DialogManger.dismiss(dialog)
            }.setOnClickListener(
                R.id.topic_sure
            ) {
                // The ids of the selected topics (field a) are passed back. This list can be empty
                // when nothing is selected.
                callback.onUpdate(selectlist)
                DialogManger.dismiss(dialog)
            }.setCancelable(true).location().fullWidth().show()
            // Registers the dialog with the page so BusinessHelper can track it for this activity.
            BusinessHelper.addPageDialog(dialog, context)
            var madapter = send_topicAdapter(mdata)
            dialog?.getView<RecyclerView>(R.id.send_topic_list)?.apply {
                adapter = madapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            madapter.setOnItemClickListener { adapter, view, position ->
                if (AppUtils.updateViewTime(500)) {
                    selectlist.clear()
                    if (mdata[position].d) {
                        mdata[position].d = false
                    } else {
                        mdata[position].d = true
                    }
                    // selectlist is rebuilt from the whole list on every tap, so it follows list
                    // order, not the order of tapping. For example, picking rows 3 then 1 gives
                    // [a1, a3].
                    for (topic in mdata) {
                        if (topic.d) {
                            selectlist.add(topic.a)
                        }
                    }
                    // A third pick is undone: the row just tapped is cleared again and the last id
                    // is dropped from selectlist. The limit of two holds, and the adapter is not
                    // refreshed, so the row keeps its unselected look.
                    if (selectlist.size > 2) {
                        mdata[position].d = false
                        selectlist.removeAt(selectlist.size - 1)
                        showToast(context, context, "最多只能选择两个话题哦~")
                        return@setOnItemClickListener
                    }
                    madapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun showCloseDialog2(context: Activity, title: String, cancel: String, sure: String, msgBack: MsgCallback?) {
        if (AppUtil.isActivityRunning(context)) {
            resetDialog()
            dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_close_live).setText(
                R.id.tv_title, title
            ).setOnClickListener(
                R.id.btn_cancel
            ) {
                DialogManger.dismiss(dialog)
                // Cancel reports 1 and confirm reports 0. If the dialog is closed in another way,
                // nothing is reported.
                msgBack?.onUpdate(1)
            }.setText(R.id.btn_cancel, cancel).setOnClickListener(R.id.btn_sure) {
                DialogManger.dismiss(dialog)
                msgBack?.onUpdate(0)
            }.setText(R.id.btn_sure, sure).show()
            BusinessHelper.addPageDialog(dialog, context)
        }
    }

    fun showLiveManageDialog(context: Activity, data: getLiveRoomAdminListData, type: Int, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()

        // flag tracks the tab in use: 1 for admins, 2 for muted users. The item click handler
        // reads it, so every tab switch must set it.
        var flag = 0
        // 创建列表数据
        var listData = mutableListOf<getLiveRoomAdminListBean>()
        var madapter1 = LiveManageAdapter(listData)
        dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_live_manage).setOnClickListener(
            R.id.item_lin1
        ) {
            // Only type 1 can switch tabs. For any other type the admin tab is hidden and tapping
            // the tabs has no effect.
            if (type == 1) {
                CacheData.liveMangerTitle = "撤销房管"
                flag = 1
                dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
                listData.clear()
                listData.addAll(data.a)
                madapter1.notifyDataSetChanged()
                dialog?.getView<TextView>(R.id.item_text1)?.setTextColor(
                    android.graphics.Color.parseColor("#000000")
                )
                dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                    android.graphics.Color.parseColor("#AEAEB2")
                )
                dialog?.getView<TextView>(R.id.item_line1)?.visibility = View.VISIBLE
                dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.GONE
                // The header shows data.c over data.d when this tab is chosen. After a revoke, it
                // switches to the live size of data.a.
                dialog?.getView<TextView>(R.id.item_text1)?.text =
                    "房管 (${data.c}/${data.d})"
            }
        }.setOnClickListener(R.id.item_lin2) {
            if (type == 1) {
                CacheData.liveMangerTitle = "取消禁言"
                flag = 2
                dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
                listData.clear()
                listData.addAll(data.b)
                madapter1.notifyDataSetChanged()
                dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                    android.graphics.Color.parseColor("#000000")
                )
                dialog?.getView<TextView>(R.id.item_text1)?.setTextColor(
                    android.graphics.Color.parseColor("#AEAEB2")
                )
                dialog?.getView<TextView>(R.id.item_line1)?.visibility = View.GONE
                dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.VISIBLE
            }
        }.setCancelable(true).location().fullWidth().show()
        BusinessHelper.addPageDialog(dialog, context)
        // 设置列表
        dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.apply {
            adapter = madapter1
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Tapping a row acts on the tab chosen most recently: flag 1 revokes an admin from data.a,
        // and any other value unmutes a user from data.b. Position indexes listData, so it only
        // lines up while listData mirrors that list in the same order.
        madapter1.setOnItemChildClickListener { adapter, view, position ->
            if (flag == 1) {
                val request = setLiveRoomAdminReq(
                    CacheData.mUserId,
                    data.a[position].a,
                    2,
                )
                apiService.setLiveRoomAdmin(request).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay()).subscribe({ result: HttpResult ->
                        Log.e("setLiveRoomAdmin", result.toString())
                        if (result.code == 0) {
                            // Both the shown list and the backing data.a lose the row, so
                            // reopening the tab (which refills from data.a) does not bring the
                            // revoked admin back. The count in the header is rebuilt from
                            // data.a.size rather than data.c.
                            listData.removeAt(position)
                            data.a.removeAt(position)
                            madapter1.notifyDataSetChanged()
                            ToastUtil.showToast(result.msg)
                            dialog?.getView<TextView>(R.id.item_text1)?.text =
                                "房管 (${data.a.size}/${data.d})"
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, { e: Throwable -> ToastUtil.showToast(e.message) })
            } else {
                val request = muteLiveRoomUserReq(
                    CacheData.mUserId,
                    CacheData.anchorId,
                    data.b[position].a,
                    0
                )
                apiService.muteLiveRoomUser(request).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay()).subscribe({ result: HttpResult ->
                        if (result.code == 0) {
                            listData.removeAt(position)
                            data.b.removeAt(position)
                            madapter1.notifyDataSetChanged()
                            ToastUtil.showToast(result.msg)
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, { e: Throwable -> ToastUtil.showToast(e.message) })
                // This toast appears right away, before the request returns, so the user may also
                // see the server's message or an error afterwards.
                ToastUtil.showToast("取消禁言")
            }
        }
        // This sets up the starting tab after show(), because the views only exist once the dialog
        // is built. listData is filled here without notify, which works because the adapter was
        // given this same list just before.
        if (type == 1) {
            CacheData.liveMangerTitle = "撤销房管"
            flag = 1
            listData.addAll(data.a)
            dialog?.getView<TextView>(R.id.item_text1)?.text =
                "房管 (${data.c}/${data.d})"
            dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
            dialog?.getView<LinearLayout>(R.id.item_lin1)?.visibility = View.VISIBLE
            dialog?.getView<LinearLayout>(R.id.item_lin2)?.visibility = View.VISIBLE
            dialog?.getView<TextView>(R.id.item_text1)?.setTextColor(
                android.graphics.Color.parseColor("#000000")
            )
            dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                android.graphics.Color.parseColor("#AEAEB2")
            )
            dialog?.getView<TextView>(R.id.item_line1)?.visibility = View.VISIBLE
            dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.GONE
        } else {
            CacheData.liveMangerTitle = "取消禁言"
            flag = 2
            listData.addAll(data.b)
            dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
            dialog?.getView<LinearLayout>(R.id.item_lin1)?.visibility = View.GONE
            dialog?.getView<LinearLayout>(R.id.item_lin2)?.visibility = View.VISIBLE
            dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                android.graphics.Color.parseColor("#000000")
            )
            dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.GONE
        }
    }

}
