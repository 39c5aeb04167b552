/*
 * Builds and shows the family screens' dialogs: the intro sheet, confirmations, join requirements,
 * the recommended-family picker, member management sheets, the kicked-out notice and the share
 * sheet. Each public builder calls resetDialog first. That call closes and forgets the previously
 * tracked dialog and returns null when the activity is finishing. The builder then stores the new
 * dialog in the `dialog` field, which dismiss() and getDialog() act on. Results go back as
 * MsgCallback.onUpdate codes or through CallbackFamilySetInfo.onBack. The join-settings sheet
 * opens wheel pickers from joinSettingsLev, and those pickers share the checkPos1 and checkPos2
 * fields with getListString.
 */
package zyxd.fish.live.ui.family

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyMemberItem
import com.callenia.baselibrary.bean.FamilySettingApplyRepo
import com.callenia.baselibrary.bean.FamilySettingRepo
import com.callenia.baselibrary.bean.FamilyShareInfoRepo
import com.callenia.baselibrary.bean.FamilyUserDataInfoRepo
import com.callenia.baselibrary.bean.ForbidFamilyReq
import com.callenia.baselibrary.bean.JoinGroupRepo
import com.callenia.baselibrary.bean.OutFamilyReq
import com.callenia.baselibrary.bean.RecommendFamilyInfo
import com.callenia.baselibrary.bean.SetRoleReq
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.getColor
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.HomePageIndex
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.callenia.baselibrary.widget.datepicker.adapter.ArrayWheelAdapter
import com.callenia.baselibrary.widget.datepicker.widget.WheelView
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R
import me.jessyan.autosize.utils.AutoSizeUtils
import zyxd.fish.live.callback.CallbackFamilySetInfo
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ShareUtils
import zyxd.fish.live.web.MyWebManager

class FamilyDialog {

    private val tag: String = "家族弹框管理_"
    /**
     * Activity of the most recently built dialog. Each builder writes it only after resetDialog
     * has accepted the activity.
     */
    private var mContext: Activity? = null
    /**
     * The single tracked dialog. Any builder that calls resetDialog closes it first, so only one
     * of these dialogs is tracked at a time. The level picker from joinSettingsLev is never stored
     * here.
     */
    private var dialog: AlertDialog? = null

    /**
     * 查看家族简介
     */
    fun familySignDialog(
        mContext: Activity?,
        editable: Boolean,
        isPatriarch: Boolean,
        txt: String,
        familyId: String
    ): AlertDialog? {
        // A finishing activity gets no dialog and a null result. The previously tracked dialog has
        // already been closed by this point.
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // An empty txt shows the default intro string. The button reads "去编辑" only when editable
        // is true.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_look_family_sign)
            .setText(
                R.id.dialogSub,
                if (isNoEmpty(txt)) txt else AppUtils.getString(R.string.family_sign_default)
            )
            .setText(
                R.id.dialogKnow,
                if (editable) "去编辑" else AppUtils.getString(R.string.i_know)
            )
            .setOnClickListener(R.id.dialogKnow) {
                // The dialog closes before any follow-up. When editable and isPatriarch are both
                // true, only a toast is shown. When editable is true and isPatriarch is false, the
                // edit screen opens with familyId and the current text. When editable is false,
                // the button only closes the dialog.
                dismiss()
                if (editable) {
                    if (isPatriarch) {
                        ToastUtil.showToast(AppUtils.getString(R.string.family_edit_tost))
                    } else {
                        MFGT.gotoFamilyEditSignActivity(mContext, familyId, txt)
                    }
                }
            }
            .fullWidth()
            .location()
            .fromBottom(true)
            .setCancelable(true)
            .show()
        return dialog
    }


    /**
     * 加入设置等级
     */
    private fun joinSettingsLev(
        activity: Activity?,
        list: List<FamilySettingApplyRepo>?,
        chosenLev: String?,
        type: Int,
        callback: MsgCallback?
    ): AlertDialog? {
        // A null or empty level list shows nothing and returns null, so the callback never fires
        // and the settings sheet keeps its current label.
        if (list != null && list.size > 0) {
            AppUtil.getStatusBarHeight(AppUtil.getContext())
            // getListString must run before setSelection below, because it writes checkPos1 or
            // checkPos2 as a side effect. It sets the index of the entry whose b equals chosenLev.
            val listString = getListString(list, chosenLev, type)
            // This picker is a local and is not written to the field. It opens on top of the
            // join-settings sheet, which stays tracked, so getDialog() inside the callback still
            // returns that sheet.
            val dialog = AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_family_apply_lev)
                .fromBottom(true)
                .fullWidth()
                .fullHeight()
                .location()
                .show()
            dialog?.getView<TextView>(R.id.pickerCancel)?.setOnClickListener {
                DialogManger.dismiss(dialog)
            }
            dialog?.getView<TextView>(R.id.pickerSure)?.setOnClickListener {
                // Only type == 1 and type == 2 are handled; any other type closes the dialog without
                // reporting a selection.
                if (type == 1) {
                    callback?.onUpdate(checkPos1)
                } else if (type == 2) {
                    callback?.onUpdate(checkPos2)
                }
                DialogManger.dismiss(dialog)
            }
            // The picker is laid out full width with weight 1 inside its LinearLayout parent.
            val mShowView = dialog?.getView<WheelView>(R.id.pickerWheelView) ?: null
            mShowView?.setSkin(WheelView.Skin.Holo)  //显示模式
            if (mShowView != null) {
                val param = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
                mShowView.layoutParams = param
            }
            mShowView?.setWheelSize(5)
            mShowView?.setWheelClickable(true)
            // The wheel shows the c label of each entry in list order. A wheel position is
            // therefore also an index into the list that was passed in, which is how the caller's
            // callback maps the index back to repo.k or repo.l.
            mShowView?.setWheelData(listString)
            // If no entry matched chosenLev, the position left over from the previous picker of the same
            // type is reused, because checkPos1 and checkPos2 are fields that are never reset.
            mShowView?.setSelection(if (type == 1) checkPos1 else checkPos2)
            visible(mShowView)

            val style = WheelView.WheelViewStyle()
            style.backgroundColor = getColor(R.color.white)
            style.selectedTextColor = getColor(R.color.color_333330)
            style.textColor = getColor(R.color.color_333330)
            style.textSize = 16
            style.holoBorderColor = getColor(R.color.color_E6E6E6)
            style.selectedTextSize = 18
            mShowView?.setWheelBg(getColor(R.color.white))
            mShowView?.setWheelSkinHoloBg(getColor(R.color.white))
            mShowView?.setStyle(style)
            mShowView?.setWheelAdapter(ArrayWheelAdapter(activity))
            // Every scroll stops at a position that is written into the matching field, so Sure
            // reports the last position shown. For example, with three levels where chosenLev
            // matches index 1, the wheel opens on 1. If the user scrolls to 2, Sure calls
            // onUpdate(2).
            mShowView?.setOnWheelItemSelectedListener(object :
                WheelView.OnWheelItemSelectedListener<Any> {
                override fun onItemSelected(position: Int, o: Any) {
                    if (type == 1) {
                        checkPos1 = position
                    } else if (type == 2) {
                        checkPos2 = position
                    }
                }
            })
            return dialog
        } else {
            return null
        }
    }

    /**
     * Wheel positions for the type 1 and type 2 pickers. They are written by getListString and the
     * wheel listener, read by the Sure button, and kept across pickers because they are never
     * cleared.
     */
    private var checkPos1 = 0
    private var checkPos2 = 0
    /**
     * One adapter instance is reused by every recommend dialog. setList replaces its data on each
     * call.
     */
    private val recommendAdapter = FamilyRecommendAdapter()

    /**
     * 创建家族提示加入其他的家族
     */
    fun recommendCreateFamilyDialog(
        mContext: Activity?,
        dataRes: List<RecommendFamilyInfo>,
        pre: FamilyHomePresenter,
        subtitle: String?,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // The first recommendation is preselected in the caller's list, so pressing Sure without
        // tapping still joins it. An empty list leaves nothing chosen, and Sure then joins
        // nothing.
        if (dataRes.size > 0) {
            dataRes[0].isChose = true
        }
        val recommendDialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_create_family_recommend)
            .setText(
                R.id.joinSubtitle,
                subtitle ?: "您的xx等级不足，暂时无法创建家族"
            )
            .setOnClickListener(R.id.joinClose) {
                dismiss()
            }
            .setOnClickListener(R.id.joinSure) {
                // Sure closes the dialog and reports 1, then calls joinFamily with the id `a` of
                // each item whose isChose is set in the adapter's current data.
                dismiss()
                callback?.onUpdate(1)

                for (md in recommendAdapter.data) {
                    if (md.isChose) {
                        pre.joinFamily(md.a.toString())
                    }
                }
            }
            .show()
        recommendDialog.getView<RecyclerView>(R.id.joinRecycler)?.let {
            it.isNestedScrollingEnabled = true
            it.layoutManager = LayoutManagerUtil.getHorizontalLinearLayoutManager(mContext)
            it.adapter = recommendAdapter
            it.setHasFixedSize(true)
            // The 20dp horizontal gap is added only when no decoration is attached yet, so a
            // repeated setup does not stack spacing.
            if (it.itemDecorationCount == 0)
                it.addItemDecoration(
                    SpaceItemDecoration(
                        AutoSizeUtils.dp2px(
                            mContext,
                            20f
                        ), 0
                    )
                )
        }
        recommendAdapter.setList(dataRes)
        // Tapping a card moves the single choice to that position through setCheck.
        recommendAdapter.setOnItemClickListener { _, _, position ->
            recommendAdapter.setCheck(position)
        }
        // recommendDialog is a local, so the field is assigned only after setup; resetDialog can
        // only close this dialog after this line.
        dialog = recommendDialog
        return recommendDialog
    }

    /**
     * 重置Dialog
     */
    private fun resetDialog(activity: Activity?): Boolean {
        // Dismissing is wrapped in a try block, and any exception is only printed. The field is
        // cleared whether or not the old dialog was showing.
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    DialogManger.dismiss(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The finishing check runs after the old dialog is cleared, so a finishing activity loses
        // the old dialog and also gets none.
        if (AppUtils.isPageFinish(activity)) {
            return false
        }

        return true
    }

    /**
     * 加入申请弹框
     */
    fun joinApplyDialog(
        mContext: Activity?,
        data: JoinGroupRepo,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // The title falls back to the charge_title string when data.b is null, and the subtitle
        // falls back to a fixed message when data.c is null. Only Sure reports 1. Cancel and Close
        // just dismiss.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_style_family)
            .setText(
                R.id.dialogTitle,
                data.b ?: AppUtils.getString(R.string.charge_title)
            )
            .setText(
                R.id.dialogSub,
                data.c ?: "未达到加入该家族的条件："
            )
            .setOnClickListener(R.id.dialogCancel) {
                dismiss()
            }
            .setOnClickListener(R.id.dialogClose) {
                dismiss()
            }
            .setOnClickListener(R.id.dialogSure) {
                dismiss()
                callback?.onUpdate(1)
            }
            .show()
        return dialog
    }

    /**
     * 退出该页面弹框提示
     */
    fun familySignExitDialog(
        mContext: Activity?,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // Sure closes the dialog and reports 1. Cancel only closes it.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_close_live)
            .setText(
                R.id.tv_title,
                AppUtils.getString(R.string.self_retain_title)
            )
            .setOnClickListener(R.id.btn_cancel) {
                dismiss()
            }
            .setOnClickListener(R.id.btn_sure) {
                dismiss()
                callback?.onUpdate(1)
            }
            .show()
        return dialog
    }

    /**
     * 解散家族提示
     */
    fun dismissFamilyDialog(
        mContext: Activity?,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // The button labels are swapped on purpose. dialogSure shows "cancel" and only closes,
        // while dialogCancel carries the dismiss-family label and is the only button that reports
        // 1.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_style_family)
            .setText(
                R.id.dialogSub,
                AppUtils.getString(R.string.family_dismiss_tip)
            )
            .setText(R.id.dialogSure, AppUtils.getString(R.string.cancel))
            .setText(R.id.dialogCancel, AppUtils.getString(R.string.dialog_dismiss))
            .setOnClickListener(R.id.dialogCancel) {
                dismiss()
                callback?.onUpdate(1)
            }
            .setOnClickListener(R.id.dialogClose) {
                dismiss()
            }
            .setOnClickListener(R.id.dialogSure) {
                dismiss()
            }
            .show()
        return dialog
    }

    /**
     * 退出家族提示
     */
    fun outFamilyDialog(
        mContext: Activity?,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // Uses the same swapped layout as dismissFamilyDialog. dialogCancel shows the leave label
        // and reports 1, and dialogSure shows "cancel" and only closes.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_style_family)
            .setText(
                R.id.dialogSub,
                AppUtils.getString(R.string.family_out_tip)
            )
            .setText(R.id.dialogSure, AppUtils.getString(R.string.cancel))
            .setText(R.id.dialogCancel, AppUtils.getString(R.string.dialog_out))
            .setOnClickListener(R.id.dialogCancel) {
                dismiss()
                callback?.onUpdate(1)
            }
            .setOnClickListener(R.id.dialogClose) {
                dismiss()
            }
            .setOnClickListener(R.id.dialogSure) {
                dismiss()
            }
            .show()
        return dialog
    }

    /**
     * 清除家族消息
     */
    fun CleanMsgFamilyDialog(
        mContext: Activity?,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // Uses the same swapped buttons: dialogCancel shows "sure" and reports 1 to clear
        // messages, and dialogSure only closes.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_style_family)
            .setText(
                R.id.dialogSub,
                "清除家族消息后，家族历史聊天消息将全部被清空，确定要清除吗？"
            )
            .setText(R.id.dialogSure, AppUtils.getString(R.string.cancel))
            .setText(R.id.dialogCancel, AppUtils.getString(R.string.sure))
            .setOnClickListener(R.id.dialogCancel) {
                dismiss()
                callback?.onUpdate(1)
            }
            .setOnClickListener(R.id.dialogClose) {
                dismiss()
            }
            .setOnClickListener(R.id.dialogSure) {
                dismiss()
            }
            .show()
        return dialog
    }

    /**
     * 加入相关的设置弹框
     */
    fun joinSettingsDialog(
        mContext: Activity?,
        repo: FamilySettingRepo?,
        info: CallbackFamilySetInfo?
    ): AlertDialog? {
        // Fallback values for the type 1 and type 2 level conditions, used when repo provides
        // nothing better.
        var choseLev1 = "1"
        var choseLevTxt1 = "财富等级Lv.1"
        var choseLev2 = "1"
        var choseLevTxt2 = "魅力等级Lv.1"

        if (!resetDialog(mContext)) {
            return null
        }
        // A null repo returns null after resetDialog, so the previous dialog is still closed.
        if (repo == null) {
            return null
        }
        this.mContext = mContext

        // When repo.i already holds saved conditions, the entry for each type is looked up with
        // getChoseIndex. If no entry has a given type, index 0 is used, so both conditions may
        // read the same entry. For example, with i = [(1,"3",t1),(2,"5",t2)], index1 is 0 and
        // index2 is 1.
        if (repo.i != null && repo.i!!.size > 0) {
            val index1 = getChoseIndex(1, repo.i)
            val index2 = getChoseIndex(2, repo.i)
            choseLev1 = repo.i?.get(index1)?.b ?: "1"
            choseLevTxt1 = repo.i?.get(index1)?.c ?: choseLevTxt1
            choseLev2 = repo.i?.get(index2)?.b ?: choseLev2
            choseLevTxt2 = repo.i?.get(index2)?.c ?: choseLevTxt2
        } else {
            // With no saved conditions, the first entry of each option list becomes the default.
            repo.k?.let {
                if (it.size > 0) {
                    choseLev1 = repo.k?.get(0)?.b ?: choseLev1
                    choseLevTxt1 = repo.k?.get(0)?.c ?: choseLevTxt1
                }
            }
            repo.l?.let {
                if (it.size > 0) {
                    choseLev2 = repo.l?.get(0)?.b ?: choseLev2
                    choseLevTxt2 = repo.l?.get(0)?.c ?: choseLevTxt2
                }
            }
            val data = mutableListOf(
                FamilySettingApplyRepo(1, choseLev1, choseLevTxt1),
                FamilySettingApplyRepo(2, choseLev2, choseLevTxt2)
            )
            // The new two-entry list is written into repo.i so that later picks and onBack operate
            // on it.
            repo.i = data
        }
        val dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_family_apply)
            .setOnClickListener(R.id.dialogClose) {
                dismiss()
            }
            .setText(R.id.condition1, choseLevTxt1)
            .setText(R.id.condition2, choseLevTxt2)
            .setOnClickListener(R.id.condition1Ll) {
                // The picker opens on repo.k with the level this sheet started from. Its callback
                // runs only when repo.k was non-empty, so get(index) finds an entry. The callback
                // rewrites the visible label on the tracked sheet and copies that entry's b and c
                // into the type 1 entry of repo.i.
                joinSettingsLev(
                    mContext,
                    repo.k,
                    choseLev1,
                    1
                ) { index ->
                    choseLevTxt1 = repo.k?.get(index)?.c ?: "财富等级Lv.1"
                    getDialog()?.setText(R.id.condition1, choseLevTxt1)
                    setChoseLevList(1, repo.i, repo.k?.get(index)!!)
                }

            }
            .setOnClickListener(R.id.condition2Ll) {
                // This is the same flow for type 2, using repo.l and the type 2 entry of repo.i.
                joinSettingsLev(
                    mContext,
                    repo.l,
                    choseLev2,
                    2
                ) { index ->
                    choseLevTxt2 = repo.l?.get(index)?.c ?: "魅力等级Lv.1"
                    getDialog()?.setText(R.id.condition2, choseLevTxt2)
                    setChoseLevList(2, repo.i, repo.l?.get(index)!!)

                }
            }
            .setOnClickListener(R.id.dialogSure) {
                // Sure hands the repo back through onBack. Level picks and radio changes have
                // already been written into this same repo object, so they remain in it even when
                // the sheet is closed with Close.
                dismiss()
                info?.onBack(repo)
            }
            .fromBottom(true)
            .fullWidth()
            .fullHeight()
            .location()
            .show()

        dialog.also {
            // The shown sheet becomes the tracked dialog, so the picker callbacks and Close act on
            // it.
            this.dialog = it
            val linearLayout =
                it?.getView<View>(R.id.conditionLl)
            val mRadio = it?.getView<RadioGroup>(R.id.radioGroup)

            // Sets the initial radio from repo.h: 1 selects approval and hides the level
            // conditions, 2 selects auto-approve and shows them, and any other value selects
            // automatic. A null h leaves no radio checked.
            repo.h?.let { h ->
                when (h) {
                    1 -> {
                        mRadio?.check(R.id.radioApproval)
                        gone(linearLayout)
                    }
                    2 -> {
                        mRadio?.check(R.id.radioAutoApprove)
                        visible(linearLayout)
                    }
                    else -> {
                        mRadio?.check(R.id.radioAutomatic)
                        gone(linearLayout)
                    }
                }
            }
            // The listener is attached after the initial check, so opening the sheet does not
            // rewrite repo.h. For example, an h of 5 keeps its value until the user taps a radio.
            // The radio-to-h mapping is approval to 1, auto-approve to 2 and automatic to 0.
            mRadio?.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.radioApproval -> {
                        gone(linearLayout)
                        repo.h = 1
                    }
                    R.id.radioAutoApprove -> {
                        visible(linearLayout)
                        repo.h = 2
                    }
                    R.id.radioAutomatic -> {
                        gone(linearLayout)
                        repo.h = 0
                    }
                }
            }
        }
        return dialog
    }

    // 初始化 i 的值
    private fun getChoseIndex(
        type: Int,
        lev: List<FamilySettingApplyRepo>?
    ): Int {
        // Returns the last index whose a equals type, or 0 when nothing matches or the list is
        // null. For example, types [2,1,1] with type 1 give 2.
        var matchIndex = 0
        lev?.forEachIndexed { index, it ->
            if (it.a == type) {
                matchIndex = index
            }
        }
        return matchIndex
    }

    // 初始化 i 的值
    private fun setChoseLevList(
        type: Int,
        levList: List<FamilySettingApplyRepo>?,
        repo: FamilySettingApplyRepo
    ) {
        // Copies the picked level into every entry of that type. With no matching entry, or a null
        // list, nothing changes.
        levList?.forEach {
            if (it.a == type) {
                it.b = repo.b
                it.c = repo.c
            }
        }
    }

    // 初始化 list 的值
    private fun getListString(
        list: List<FamilySettingApplyRepo>?,
        chosenLev: String?,
        type: Int
    ): MutableList<String?> {
        // Builds one label per entry from c, keeping null labels, so positions line up with the
        // list. When several entries match chosenLev, the last one sets the position. A type other
        // than 1 or 2 sets no position.
        val labels: MutableList<String?> = ArrayList()
        list?.forEachIndexed { index, item ->
            if (item.b == chosenLev) {
                if (type == 1) {
                    checkPos1 = index
                } else if (type == 2) {
                    checkPos2 = index
                }
            }
            labels.add(item.c)
        }
        return labels
    }

    /**
     * Returns the tracked dialog, which the level picker callbacks use to update the join-settings
     * sheet.
     */
    fun getDialog(): AlertDialog? {
        return dialog
    }


    fun dismiss() {
        // Closes the tracked dialog but keeps the reference. Only resetDialog clears it.
        DialogManger.dismiss(dialog)
    }

    /**
     * Lists recommended families as cards. The chosen card shows its highlight background.
     */
    inner class FamilyRecommendAdapter :
        BaseQuickAdapter<RecommendFamilyInfo, BaseViewHolder>(R.layout.item_recommend_family) {
        override fun convert(helper: BaseViewHolder, item: RecommendFamilyInfo) {
            val choseBg = helper.getView<RoundFrameLayout>(R.id.familyReChoseBg)
            if (item.isChose) {
                visible(choseBg)
            } else {
                gone(choseBg)
            }
            helper.setText(R.id.familyReTv, item.b ?: "")

            // The rounded image is loaded only when item.c is non-empty.
            if (isNoEmpty(item.c)) {
                GlideUtilNew.loadRound(
                    helper.getView<ImageView>(R.id.familyReImg),
                    item.c,
                    GlideEnum.ALL,
                    6
                )
            }
        }

        fun setCheck(position: Int) {
            for ((index, datum) in data.withIndex()) {
                // This first call is overwritten by the second one on the same item; each item
                // ends with checked only when its index equals position.
                if (index != position) {
                    datum.updateChecked(false)
                }
                // Exactly the item at position stays chosen; a position outside the list unchecks all of them.
                datum.updateChecked(position == index)
            }
            // A full refresh redraws every card so that only the chosen one shows the highlight.
            notifyDataSetChanged()
        }
    }


    /**
     * 家族聊天管理弹框
     * 以头像的形式
     */

    fun familyManagerReportDialogCard(
        mContext: Activity?,
        role: Int,
        presenter: FamilyChatPresenter?,
        familyId: String,
        info: FamilyUserDataInfoRepo,
        callback: MsgCallback?
    ): AlertDialog? {
        // Manages a member from the user-card data. Here k is the mute flag (1 means muted), l
        // holds 20 for the patriarch role, m holds 30 for the elder role, a is the user id and j
        // is the target's role.
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_family_report)
            .setOnClickListener(R.id.btnCancel) {
                dismiss()
            }
            .setOnClickListener(R.id.btnNoTalk) {
                // The request asks for the opposite of the current mute state. On code 0, the
                // local flag is flipped the same way and the label is redrawn from it. The dialog
                // stays open and reports 2.
                val index = if (info.k == 1) 0 else 1
                val forbidFamilyReq = ForbidFamilyReq(
                    CacheData.mUserId,
                    familyId,
                    mutableListOf(info.a),
                    index
                )
                // The response lambda reads the dialog field at response time, so a dialog opened
                // in between would get the label update instead.
                presenter?.forbidSendMsg(forbidFamilyReq) { code, msg ->
                    if (code == 0) {
                        if (info.k == 1)
                            info.k = 0
                        else
                            info.k = 1
                        setNoTalkView(dialog, true, info, null)
                        callback?.onUpdate(2)
                    }
                }
            }
            .setOnClickListener(R.id.btnPatriarch) {
                // Toggles the patriarch role between 20 and 0 in the fourth SetRoleReq slot,
                // leaving the fifth slot null. On success, info.l is flipped, the label is
                // refreshed and 3 is reported.
                val index = if (info.l == 20) 0 else 20
                val forbidFamilyReq =
                    SetRoleReq(CacheData.mUserId, familyId, info.a, index, null)
                presenter?.setRole(forbidFamilyReq) { code, msg ->
                    if (code == 0) {
                        if (info.l == 20)
                            info.l = 0
                        else
                            info.l = 20
                        setPatriarchView(dialog, true, info, null)
                        callback?.onUpdate(3)
                    }
                }
            }
            .setOnClickListener(R.id.btnElder) {
                // Toggles the elder role between 30 and 0 in the fifth slot. On success, info.m is
                // flipped, the label is refreshed and 4 is reported.
                val index = if (info.m == 30) 0 else 30
                val forbidFamilyReq =
                    SetRoleReq(CacheData.mUserId, familyId, info.a, null, index)
                presenter?.setRole(forbidFamilyReq) { code, msg ->
                    if (code == 0) {
                        if (info.m == 30)
                            info.m = 0
                        else
                            info.m = 30
                        setElderView(dialog, true, info, null)
                        callback?.onUpdate(4)
                    }
                }
            }
            .setOnClickListener(R.id.btnOut) {
                // Closes this sheet before opening the kick confirmation. That confirmation then
                // becomes the tracked dialog.
                dismiss()
                outFamilyConfirmDialog(mContext, presenter, familyId, info.a, callback)
            }
            .setOnClickListener(R.id.btnBlacklist) {
                // Blacklisting is left to the caller through code 6. No request is sent here.
                dismiss()
                callback?.onUpdate(6)
            }
            .setOnClickListener(R.id.btnReport) {
                // Report only notifies the caller with code 1 and leaves the sheet open.
                callback?.onUpdate(1)
            }
            .setCancelable(true)
            .fromBottom(true)
            .fullWidth()
            .location()
            .show()
        // These buttons are shown first, and setReportView then hides or keeps them according to
        // the viewer's role and the target's role (info.j).
        visible(dialog?.getView<TextView>(R.id.btnNoTalk))
        visible(dialog?.getView<TextView>(R.id.btnOut))
        setReportView(dialog, role, info.j, true, info)
        return dialog
    }

    /**
     * 成员弹框dialog
     */
    fun familyManagerReportDialogMember(
        mContext: Activity?,
        role: Int,
        presenter: FamilyChatPresenter?,
        familyId: String,
        info: FamilyMemberItem,
        callback: MsgCallback?
    ): AlertDialog? {
        // The same management sheet for a member list entry. The fields are arranged differently:
        // j is the mute flag, k holds 20 for patriarch, l holds 30 for elder, b is the target's
        // role and m is passed to the report page.
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_family_report)
            .setOnClickListener(R.id.btnCancel) {
                dismiss()
            }
            .setOnClickListener(R.id.btnNoTalk) {
                // Sends the opposite of the current mute flag. On code 0, the flag is flipped
                // locally, the label is refreshed and 2 is reported.
                val index = if (info.j == 1) 0 else 1
                val forbidFamilyReq =
                    ForbidFamilyReq(CacheData.mUserId, familyId, mutableListOf(info.a), index)
                presenter?.forbidSendMsg(forbidFamilyReq) { code, msg ->
                    if (code == 0) {
                        if (info.j == 1)
                            info.j = 0
                        else
                            info.j = 1
                        setNoTalkView(dialog, false, null, info)
                        callback?.onUpdate(2)
                    }
                }
            }
            .setOnClickListener(R.id.btnPatriarch) {
                // Toggles the patriarch role between 20 and 0. Success updates info.k and reports
                // 3.
                val index = if (info.k == 20) 0 else 20
                val forbidFamilyReq =
                    SetRoleReq(CacheData.mUserId, familyId, info.a, index, null)
                presenter?.setRole(forbidFamilyReq) { code, msg ->
                    if (code == 0) {
                        if (info.k == 20)
                            info.k = 0
                        else
                            info.k = 20
                        setPatriarchView(dialog, false, null, info)
                        callback?.onUpdate(3)
                    }
                }
            }
            .setOnClickListener(R.id.btnElder) {
                // Toggles the elder role between 30 and 0. Success updates info.l and reports 4.
                val index = if (info.l == 30) 0 else 30
                val forbidFamilyReq =
                    SetRoleReq(CacheData.mUserId, familyId, info.a, null, index)
                presenter?.setRole(forbidFamilyReq) { code, msg ->
                    if (code == 0) {
                        if (info.l == 30)
                            info.l = 0
                        else
                            info.l = 30
                        setElderView(dialog, false, null, info)
                        callback?.onUpdate(4)
                    }
                }
            }
            .setOnClickListener(R.id.btnOut) {
                dismiss()
                outFamilyConfirmDialog(mContext, presenter, familyId, info.a, callback)
            }
            .setOnClickListener(R.id.btnBlacklist) {
                dismiss()
                callback?.onUpdate(6)
            }
            .setOnClickListener(R.id.btnReport) {
                callback?.onUpdate(1)
                // Unlike the card version, Report also opens a web page with info.m after
                // notifying the caller.
                AppUtil.jumpToMyWebPage(mContext, info.m, "举报用户", false)
            }
            .setCancelable(true)
            .fromBottom(true)
            .fullWidth()
            .location()
            .show()
        visible(dialog?.getView<TextView>(R.id.btnNoTalk))
        visible(dialog?.getView<TextView>(R.id.btnOut))
        setReportView(dialog, role, info.b, false, null, info)
        return dialog
    }

    /**
     * 根据身份展示不同的弹框
     */
    private fun setReportView(
        dialog: AlertDialog?,
        role: Int,
        targetRole: Int,
        isCard: Boolean = false,
        repo: FamilyUserDataInfoRepo? = null,
        item: FamilyMemberItem? = null
    ) {
        // With no dialog, nothing changes.
        if (dialog == null)
            return

        when (role) {
            // Role 10 sees all five management buttons for any target, and the three toggle labels
            // are refreshed from the target's current flags.
            10 -> {
                visible(dialog.getView<TextView>(R.id.btnNoTalk))
                visible(dialog.getView<TextView>(R.id.btnPatriarch))
                visible(dialog.getView<TextView>(R.id.btnElder))
                visible(dialog.getView<TextView>(R.id.btnOut))
                visible(dialog.getView<TextView>(R.id.btnBlacklist))
                setNoTalkView(dialog, isCard, repo, item)
                setPatriarchView(dialog, isCard, repo, item)
                setElderView(dialog, isCard, repo, item)
            }
            // 长老
            30 -> {
                // An elder viewing role 10, 20 or another 30 loses every management button. Any
                // other target allows only mute and removal.
                when (targetRole) {
                    10, 20, 30 -> {
                        showReportView(dialog)
                    }
                    else -> {
                        visible(dialog.getView<TextView>(R.id.btnNoTalk))
                        visible(dialog.getView<TextView>(R.id.btnOut))
                        gone(dialog.getView<TextView>(R.id.btnPatriarch))
                        // Elders may mute or remove members but cannot grant roles. Only the mute
                        // label is refreshed on this path.
                        gone(dialog.getView<TextView>(R.id.btnElder))
                        setNoTalkView(dialog, isCard, repo, item)
                    }
                }
            }
            20 -> {
                // Role 20 viewing role 10 or 20 loses every management button. Other targets allow
                // mute, removal and the elder toggle, but never the patriarch toggle. For example,
                // a viewer with role 20 opening a target with role 30 gets mute, out and elder.
                when (targetRole) {
                    10, 20 -> {
                        showReportView(dialog)
                    }
                    else -> {
                        visible(dialog.getView<TextView>(R.id.btnNoTalk))
                        visible(dialog.getView<TextView>(R.id.btnOut))
                        gone(dialog.getView<TextView>(R.id.btnPatriarch))
                        visible(dialog.getView<TextView>(R.id.btnElder))
                        setElderView(dialog, isCard, repo, item)
                        setNoTalkView(dialog, isCard, repo, item)
                    }
                }
            }
            else -> {
                // Any other viewer role keeps only the buttons that showReportView leaves alone.
                showReportView(dialog)
            }
        }

    }

    private fun showReportView(dialog: AlertDialog?) {
        if (dialog == null)
            return
        // Hides the five management buttons. Report and Cancel stay visible.
        gone(dialog.getView<TextView>(R.id.btnNoTalk))
        gone(dialog.getView<TextView>(R.id.btnPatriarch))
        gone(dialog.getView<TextView>(R.id.btnElder))
        gone(dialog.getView<TextView>(R.id.btnOut))
        gone(dialog.getView<TextView>(R.id.btnBlacklist))
    }

    private fun setElderView(
        dialog: AlertDialog?,
        isCard: Boolean,
        repo: FamilyUserDataInfoRepo?,
        item: FamilyMemberItem?
    ) {
        // Card data reads repo.m, and member data reads item.l. A value of 30 shows the
        // cancel-elder label, and anything else, including null data, shows the grant label.
        if (isCard) {
            if (dialog != null) {
                val msg = if (repo != null && repo.m == 30)
                    AppUtils.getString(R.string.dialog_elder_cancel)
                else
                    AppUtils.getString(R.string.dialog_elder)
                dialog.setText(R.id.elderTv, msg)
            }
        } else {
            if (dialog != null) {
                val msg = if (item?.l == 30)
                    AppUtils.getString(R.string.dialog_elder_cancel)
                else
                    AppUtils.getString(R.string.dialog_elder)
                dialog.setText(R.id.elderTv, msg)
            }
        }
    }

    private fun setNoTalkView(
        dialog: AlertDialog?,
        isCard: Boolean,
        repo: FamilyUserDataInfoRepo?,
        item: FamilyMemberItem?
    ) {
        // Card data reads repo.k, and member data reads item.j. A value of 1 shows the unmute
        // label, and anything else shows the mute label.
        if (isCard) {
            if (dialog != null) {
                val msg = if (repo != null && repo.k == 1)
                    AppUtils.getString(R.string.dialog_notalk_cancel)
                else
                    AppUtils.getString(R.string.dialog_notalk)
                dialog.setText(R.id.noTalkTv, msg)
            }
        } else {
            if (dialog != null) {
                val msg = if (item?.j == 1)
                    AppUtils.getString(R.string.dialog_notalk_cancel)
                else
                    AppUtils.getString(R.string.dialog_notalk)
                dialog.setText(R.id.noTalkTv, msg)
            }
        }
    }

    private fun setPatriarchView(
        dialog: AlertDialog?,
        isCard: Boolean,
        repo: FamilyUserDataInfoRepo?,
        item: FamilyMemberItem?
    ) {
        // Card data reads repo.l, and member data reads item.k. A value of 20 shows the
        // cancel-patriarch label, and anything else shows the grant label.
        if (isCard) {
            if (dialog != null) {
                val msg = if (repo != null && repo.l == 20)
                    AppUtils.getString(R.string.dialog_patriarch_cancel)
                else
                    AppUtils.getString(R.string.dialog_patriarch)
                dialog.setText(R.id.patriarchTv, msg)
            }
        } else {
            if (dialog != null) {
                val msg = if (item?.k == 20)
                    AppUtils.getString(R.string.dialog_patriarch_cancel)
                else
                    AppUtils.getString(R.string.dialog_patriarch)
                dialog.setText(R.id.patriarchTv, msg)
            }
        }
    }


    private fun outFamilyConfirmDialog(
        mContext: Activity?,
        presenter: FamilyChatPresenter?,
        familyId: String,
        userId: Long,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_style_15_layout)
            .setText(
                R.id.dialogContent,
                "踢出后ta在7天内无法加入你的家族，确定要踢出吗？"
            )
            .setOnClickListener(R.id.dialogCancel) {
                dismiss()
            }
            .setOnClickListener(R.id.dialogConfirm) {
                // Kicks exactly one user, the one passed in, with the last request field set to 0.
                val outFamilyReq = OutFamilyReq(CacheData.mUserId, familyId, mutableListOf(userId), 0)
                // The response closes the dialog and reports 5 whatever the returned code is. With
                // a null presenter, the tap does nothing and the dialog stays open.
                presenter?.kickOut(outFamilyReq) { code, msg ->
                    dismiss()
                    callback?.onUpdate(5)
                }
            }
            .show()
        return dialog
    }

    /**
     * 用户频道接受被踢弹窗
     */
    fun userReceiveOutFamilyDialog(
        mContext: Activity?,
        callback: MsgCallback?
    ): AlertDialog? {

        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // Has a single Confirm button, and its title reuses the charge_title string.
        dialog = AlertDialog.Builder(mContext)
            .setContentView(R.layout.dialog_style_10_layout)
            .setText(R.id.dialogContent, "您已被踢出家族")
            .setText(R.id.dialogTitle, AppUtils.getString(R.string.charge_title))
            .setOnClickListener(R.id.dialogConfirm) {
                dismiss()
                // 跳转消息Tab页
                val topActivity = ActivityUtils.getTopActivity()
                MFGT.gotoMessageTabFra(topActivity)
                if (topActivity !is HomePage && topActivity != null) {
                    topActivity.finish()
                }
                AppUtils.sendBottomTabEvent(HomePageIndex.CHAT)
            }
            .show()
        return dialog
    }


    /**
     * 分享家族频道
     */
    fun shareFamilyChatDialog(mContext: Activity?, data: FamilyShareInfoRepo): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }
        this.mContext = mContext
        // The title and content fall back to fixed Chinese texts when data.b or data.c is null.
        dialog = AlertDialog.Builder(mContext).setContentView(R.layout.dialog_family_chat_share)
            .setText(R.id.familyShareTitle, data.b ?: "分享家族")
            .setText(R.id.familyShareContent, data.c ?: "快去邀请好友加入家族吧")
            .setOnClickListener(R.id.familyShareWx) {
                // Sharing needs data.d and a non-empty data.e. Otherwise the tap does nothing and
                // the dialog stays open. The first argument is 0 here and 1 for the
                // familyShareWxFriend button.
                val d = data.d
                if (null != d && isNoEmpty(data.e)) {
                    ShareUtils().shareToWxUrl(
                        0,
                        mContext!!,
                        data.e!!,
                        d.a!!,
                        d.b,
                        d.c
                    )
                    dismiss()
                }
            }
            .setOnClickListener(R.id.familyShareWxFriend) {
                val d = data.d
                if (null != d && isNoEmpty(data.e)) {
                    ShareUtils().shareToWxUrl(
                        1,
                        mContext!!,
                        data.e!!,
                        d.a!!,
                        d.b,
                        d.c
                    )
                    dismiss()
                }
            }
            .setOnClickListener(R.id.familyShareH5) {
                // Copies the data.e link through MyWebManager.copyData and closes the dialog only
                // when the link is non-empty.
                if (isNoEmpty(data.e)) {
                    MyWebManager.copyData(mContext, data.e)
                    dismiss()
                }
            }
            .fullWidth().location().fromBottom(true).setCancelable(true)
            .show()
        return dialog
    }
}
