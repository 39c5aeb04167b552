package zyxd.fish.live.utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.bean.FirstPayGiftCheckData
import com.callenia.baselibrary.bean.RechargeCategoryBean2
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.module_riches.bean.RechargeCategoryBean
import com.daltavia.module_riches.dialog.RechargeQuickPaymentDialog
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.ui.view.RechargeDialogFirst

class DialogHelper {
    private var dialog: AlertDialog? = null
    private var isClickRecharge = false

    fun showPayNew(
        context: Activity,
        data: FirstPayGiftCheckData,
        source: String
    ) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        // Any previous dialog is cleared before data.f is checked, so a call with null data still
        // drops the old state.
        resetDialog()
        if (data.f == null) {
            // 抓取判断是否为空
            return
        }
        // Reset on each show, because the same helper instance can be reused for a later dialog.
        isClickRecharge = false
        // 成为观察者
        EventBus.getDefault().register(this)
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_pay_new)
            .setText(R.id.newpay_title1, data.d)
            .setText(R.id.newpay_title2, data.e)
            .setText(R.id.newpay_btn1, data.b)
            .setOnClickListener(
                R.id.newpay_close
            ) { v: View ->
                RechargeDialogFirst().showSecondDialog(context, null)
                DialogManger.dismiss(dialog)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .location2()
            .setCancelable(true)
            .fullWidth2(AppUtils.dip2px(284f))
            .show()
        //记录弹窗
        BusinessHelper.addPageDialog(dialog, context)
        // On dismiss the helper stops observing EventBus, pairing the register made before the
        // dialog was built, so each shown dialog registers exactly once.
        dialog?.setOnDismissListener {
            EventBus.getDefault().unregister(this@DialogHelper)

            // 未点击充值时上报
            if (!isClickRecharge) {
                // When recharge was never tapped, the display event is reported a second time on
                // dismiss, on top of the report made right after showing.
                ShenCeTrackHelper.recharge(source + "_新首充弹窗展示", false)
            }
        }
        ShenCeTrackHelper.recharge(source + "_新首充弹窗展示", false)
        val img = dialog?.getView<View>(R.id.newpay_img) as ImageView?
        val btn1 = dialog?.getView<View>(R.id.newpay_btn1) as TextView?
        val btn2 = dialog?.getView<View>(R.id.newpay_btn2) as TextView?
        val btn3 = dialog?.getView<View>(R.id.newpay_btn3) as TextView?
        val btn4 = dialog?.getView<View>(R.id.newpay_btn4) as TextView?
        val activity = context as FragmentActivity
        // Only the first entry of data.f is used; an empty list throws here, since the earlier
        // check only rejects null.
        val bean2 = data.f!![0] as RechargeCategoryBean2
        // The RechargeCategoryBean2 fields are copied into a RechargeCategoryBean so the quick
        // payment dialog can be reused; null h and j become empty strings.
        val bean = RechargeCategoryBean(
            bean2.a,
            bean2.b,
            bean2.c,
            bean2.d,
            bean2.e,
            bean2.f,
            bean2.g,
            bean2.h ?: "",
            bean2.i,
            bean2.j ?: "",
            bean2.k,
            bean2.l,
            bean2.m,
            bean2.n,
            bean2.o,
            true
        )
        // Setting isClickRecharge suppresses the extra report on dismiss, even if the payment
        // sheet is later closed without paying.
        btn1?.setOnClickListener { v: View ->
            // 封装RechargeCategoryBean,复用快捷充值
            isClickRecharge = true
            val fragment = RechargeQuickPaymentDialog.newInstance(
                bean,
                source + "_新首充弹窗展示"
            ) { i: Int ->
                if (i == 1) {
                    DialogManger.dismiss(dialog)
                }
            }
            fragment.show(
                activity.supportFragmentManager,
                "RechargeQuickPaymentDialog"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btn3?.setOnClickListener { v: View? ->
            MFGT.gotoEtcActivity(source)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btn2?.setOnClickListener { v: View? ->
            AppUtils.startActivity(context, VipMemberCenterActivity::class.java, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btn4?.setOnClickListener { v: View? ->
            //跳转签到页面
            AppUtils.startActivity(context, DailyRewardActivity::class.java, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The image and the second button are shown only for non-empty strings; null or empty
        // hides them with GONE.
        if (data.a != null && data.a != "") {
            img?.visibility = View.VISIBLE
            GlideUtilNew.load(img, data.a)
        } else {
            img?.visibility = View.GONE
        }
        if (data.c != null && data.c != "") {
            btn2?.visibility = View.VISIBLE
            btn2?.text = data.c
        } else {
            btn2?.visibility = View.GONE
        }
    }
}
