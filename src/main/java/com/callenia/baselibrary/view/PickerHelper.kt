/*
 * Shows a bottom-sheet wheel picker of price options and reports the chosen index over EventBus.
 * show turns each PriceItemInfo into a label and preselects the entry matching openMember. It then
 * wires the dialog's buttons and the wheel, whose selection listener keeps checkPosition current
 * for the confirm button to read.
 */
package com.callenia.baselibrary.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.PriceItemInfo
import com.callenia.baselibrary.bean.PriceSettingResult
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.event.EventPriceSetting
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter
import com.callenia.baselibrary.widget.datepicker.widget.WheelView
import org.greenrobot.eventbus.EventBus

class PickerHelper {
    private var topTitle: String = ""
    private var cancelName: String = "取消"
    private var confirmName: String = "确定"
    private var dialog: CustomDialog? = null
    private var dataList: ArrayList<String> = arrayListOf()
    private var checkPosition = 0;


    /**
     * Does nothing while a dialog from this helper is still showing. checkPosition ends as the
     * index of the last item whose a equals openMember, or 0 when none does; e.g. openMember 20
     * over items with a of 0, 10, 20 gives 2.
     */
    fun show(type: Int, priceList: List<PriceItemInfo>, openMember: Int, targetId: Long) {
        val dialog = this.dialog
        if (dialog != null && dialog.isShowing) return
        checkPosition = 0;
        dataList.clear()
        priceList.forEachIndexed { index, priceItemInfo ->
            if (priceItemInfo.a == openMember) {
                checkPosition = index;
            }
            // Items with a of 0 are labelled by b alone, the rest by AppUtils.toIntStr(a) followed
            // by b.
            if (priceItemInfo.a == 0) {
                dataList.add(priceItemInfo.b);
            } else {
                dataList.add(AppUtils.toIntStr(priceItemInfo.a) + priceItemInfo.b)
            }
        }
        val activity = ZyBaseAgent.activity;
        // The list is already rebuilt here, but no dialog is created when the current activity is
        // finishing.
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        this.dialog = CustomDialog(activity, R.layout.picker_layout).apply { fromBottom() }
        this.dialog?.show()
        val pickerTopLeft = this.dialog?.findViewById<TextView>(R.id.pickerTopLeft)
        val pickerTopRight = this.dialog?.findViewById<TextView>(R.id.pickerTopRight)
        val pickerTopCentre = this.dialog?.findViewById<TextView>(R.id.pickerTopCentre)
        val wheelView = this.dialog?.findViewById<WheelView>(R.id.pickerWheelView)

        pickerTopLeft?.setOnClickListener {
            this.dialog?.closeDialog()
        }
        //确认设置

        pickerTopRight?.setOnClickListener {
            this.dialog?.closeDialog()
            // The result carries the wheel index, a position in priceList order, not the item's a
            // or b value.
            val result = PriceSettingResult(AppUtils.getUserId(), targetId, type, checkPosition)
            EventBus.getDefault().post(EventPriceSetting(targetId, 3, result));
        }
        // Throws if the layout has no pickerWheelView.
        wheelView!!.skin = (WheelView.Skin.Holo)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        wheelView.layoutParams = params
        // Five rows are visible at once.
        wheelView.wheelSize = 5
        wheelView.setWheelClickable(true)
        wheelView.setWheelData(dataList)
        wheelView.selection = checkPosition
        wheelView.visibility = View.VISIBLE
        //skin
        val style = WheelView.WheelViewStyle()
        style.selectedTextColor = Color.parseColor("#e6000000") //选中的文字颜色
        style.textColor = Color.parseColor("#8E8E93") //滚下面板是文字数字的颜色

        style.textSize = 16
        style.holoBorderColor = Color.parseColor("#FFDAE7") //线框颜色
        style.selectedTextSize = 18
        wheelView.setWheelSkinHoloBg(Color.parseColor("#ffffff"))

        wheelView.style = style

        wheelView.wheelAdapter = (ArrayWheelAdapter(activity))


        wheelView.setOnWheelItemSelectedListener { position, _ ->
            checkPosition = position;
        }

    }

}
