/*
 * Lists live room admins with an avatar, name, wealth level badge and contribution value. Each row
 * also has a button labelled from CacheData.liveMangerTitle, whose taps go to the adapter's child
 * click listener. Tapping the row body requests that admin's room info, using the cached current
 * user, the anchor and the row's a. A code of 0 opens a user card dialog with the returned data.
 * Another code shows the result message as a toast, and a failed request shows the error message
 * as a toast.
 */
package zyxd.fish.live.adapter

import zyxd.fish.live.api.createApiService
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.getLiveRoomAdminListBean
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.ToastUtil

class LiveManageAdapter(data: MutableList<getLiveRoomAdminListBean>) :
    BaseQuickAdapter<getLiveRoomAdminListBean, BaseViewHolder>(R.layout.live_manage_item, data) {
    private val mDialogHelper by lazy { DialogHelper2() }
    /**
     * Created on first use and shared by every row's click.
     */
    private val apiService by lazy { createApiService() }
    override fun convert(holder: BaseViewHolder, item: getLiveRoomAdminListBean) {
        val img = holder.getView<ImageView>(R.id.live_manage_img)
        val name = holder.getView<TextView>(R.id.live_manage_name)
        val richFl = holder.getView<View>(R.id.liveManageRichFl)
        val icon = holder.getView<TextView>(R.id.live_manage_icon)
        val num = holder.getView<TextView>(R.id.live_manage_num)
        val btn = holder.getView<TextView>(R.id.live_manage_btn)


        GlideUtilNew.loadCircle(img, item.c)
        name.text = item.b
        // The level number is written before the branch, so a negative level still shows its
        // number next to the default background; a d of -1 shows -1.
        richFl.findViewById<TextView>(R.id.tvLevelNum).text = "" + item.d
        // Only a level of 0 or more looks up a badge from ChatResourceLoader.
        if (item.d >= 0) {
            val wealthLevelUrl = ChatResourceLoader.getChatRoomWealthLevelBg(item.d)
            ImageLoaderUtils.loadRoundIcon(richFl.findViewById(R.id.ivLevelIcon),
                wealthLevelUrl,
                0f,
                R.mipmap.mine_grade_default_bg, 0f, 0)
        } else {
            richFl.findViewById<ImageView>(R.id.ivLevelIcon).setImageResource(R.mipmap.mine_grade_default_bg)
        }
        num.text = "贡献值：" + item.e
        btn.text = CacheData.liveMangerTitle

        // Each bind sets a new listener that holds the current item. Every tap sends its own
        // request, and nothing holds back a second tap while one is pending. Failures pass through
        // RetryWithDelay before the error handler below receives them.
        holder.getView<LinearLayout>(R.id.item_lin).setOnClickListener { view: View? ->
            apiService.getLiveRoomUserInfo(getLiveRoomUserInfoReq(CacheData.mUserId,
                CacheData.anchorId,
                item.a))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    {
                        val result = it as HttpResult<getLiveRoomUserInfoData>
                        Log.e("getLiveRoomUserInfo", result.toString())
                        if (result.code == 0) {
                            // The card receives data.a, the anchor id and the full data. Its
                            // update callback is left empty, so nothing in this adapter reacts to
                            // updates from the card.
                            DialogHelper2().showLiveUserCard(
                                result.data!!.a,
                                CacheData.anchorId,
                                result.data!!,
                                context,
                                object : MsgCallback {
                                    override fun onUpdate(b: Int) {
                                    }
                                })


                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }, {
                        ToastUtil.showToast(it.message)
                    })


            // The click is tracked right after subscribing, before any response arrives.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        addChildClickViewIds(R.id.live_manage_btn)
        bindViewClickListener(holder, R.id.live_manage_btn)
    }
}
