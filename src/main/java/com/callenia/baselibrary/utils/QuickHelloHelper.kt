/*
 * Runs a non-cancelable quick-greeting dialog where the user picks voice, text and photo greetings
 * and sends them to a list of user ids. The helper is the view of its own presenter.
 * showDialog(activity, cfg) keeps the config, renders three tabbed lists from its a1, c1 and b1
 * lists, and wires the buttons. Each tap on an entry flips the d flags on those same list objects,
 * re-renders that list and recomputes the send button. The rule checks read the allowed category
 * combinations in cfg.d.a, and release dismisses the dialog, stops the presenter and clears the
 * shared state.
 */
package com.callenia.baselibrary.utils

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.HelloCheckInfo
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible

/**
 * Category codes in the rule checks are 1 for voice (a1), 2 for photo (b1) and 3 for text (c1),
 * while the tab indexes passed to refreshCheckStateByClickTitle are 0 voice, 1 text and 2 photo.
 */
class QuickHelloHelper : QuickHelloView {


    /**
     * The shown config; its a1, b1 and c1 lists are the same instances handed to the render
     * methods, so flags flipped by cell taps are exactly what isSelect, hasCondition and the other
     * checks read. It is null before showDialog and after release, which turns
     * refreshSendButtonState into a no-op.
     */
    private var helloData: MyHelloContentCfg? = null
    /**
     * Each render resets its field to null and then sets it to the last entry whose d flag is on;
     * release clears all three.
     */
    private var checkItemText: UserHelloContentVoV3? = null
    private var checkItemVoice: UserHelloContentVoV3? = null
    private var checkItemPhoto: UserHelloContentVoV3? = null
    /**
     * Created by showDialog; the render and wiring methods return early while it is null, except
     * clickTextTitle and clickPhotoTitle, which dereference it with !!.
     */
    private var dialog: AlertDialog? = null
    private val tag = "QuickHelloHelper_"
    private var type: Int = 0
    /**
     * Lazy, so the presenter is built on first use with this helper as its view; release calls
     * onDestroy on it but keeps the same instance for later calls.
     */
    private val presenter by lazy { QuickHelloPresenter(this) }
    /**
     * Recipient ids passed to the presenter on send; showDialog(list, ...) appends to it, and
     * setUserIdList swaps in the caller's own list object.
     */
    private var userIdList: MutableList<Long> = mutableListOf()
    private var uId: String = ""

    /**
     * When true, refreshSendButtonState only attaches a toast saying the greeting was already sent
     * and skips the rule check.
     */
    private var forbidSend = false

    /**
     * Keeps the caller's list itself rather than a copy, so later appends and release's clear act
     * on that caller-owned list.
     */
    fun setUserIdList(userIdList: MutableList<Long>) {
        this.userIdList = userIdList
    }

    fun setForbidSend(forbidSend: Boolean) {
        this.forbidSend = forbidSend
    }


    /**
     * The order matters: helloData and dialog are assigned before any render, because each render
     * ends in refreshSendButtonState, which returns while either is null, and the title wiring
     * uses dialog!!.
     */
    override fun showDialog(activity: Activity, helloInfo: MyHelloContentCfg) {
        helloData = helloInfo
        // Not cancelable, so the dialog closes only through the close or add buttons or
        // closeDialog, each of which goes through release.
        dialog = AlertDialog.Builder(activity)
                .setContentView(R.layout.quick_hello_view)
                .setCancelable(false)
                .show()
        // Voice comes from a1, text from c1 and photo from b1, matching the category codes 1, 3
        // and 2 used by the checks.
        loadHelloVoice(helloInfo.a1)
        loadHelloText(helloInfo.c1)
        loadHelloPhoto(helloInfo.b1)
        loadHelloRule(helloInfo.d)
        addNewQuickHello()
        closeButton()
        clickVoiceTitle(helloInfo.a1)
        clickTextTitle(helloInfo.c1)
        clickPhotoTitle(helloInfo.b1)
        // Opens on the voice tab; the two calls below show a tip above the voice or photo title
        // only when a6 or b6 has text.
        refreshCheckStateByClickTitle(0)
        val helloTittleVoiceTip = dialog?.getView<TextView>(R.id.helloTittleVoiceTip)
        if (helloInfo.a6.isNoEmpty()) {
            helloTittleVoiceTip?.text = helloInfo.a6
            helloTittleVoiceTip.visible()
        } else {
            helloTittleVoiceTip?.invisible()
        }
        val helloTittlePhotoTip = dialog?.getView<TextView>(R.id.helloTittlePhotoTip)
        if (helloInfo.b6.isNoEmpty()) {
            helloTittlePhotoTip?.text = helloInfo.b6
            helloTittlePhotoTip.visible()
        } else {
            helloTittlePhotoTip?.invisible()
        }
    }

    /**
     * Records the target user id and source type, routes presenter results to the callback, and
     * starts a load with mode 0.
     */
    fun init(uId: String, @ComeType type: Int, callback: RequestDataBack) {
        this.uId = uId
        this.type = type
        presenter.callback = callback
        presenter.loadHelloData(type, 0)
    }

    /**
     * Changes only the type and hands the callback straight to the presenter's loader; uId and the
     * recipient list stay as they were.
     */
    fun getHelloData(@ComeType type: Int, callback: RequestDataBack) {
        this.type = type
        presenter.loadHelloData(type, callback)
    }

    /**
     * Adds the given ids to the current recipients without removing duplicates; a null or empty
     * list leaves them unchanged. The load then runs with the caller's mode.
     */
    fun showDialog(list: MutableList<Long>?, @ComeType type: Int, mode: Int) {
        this.type = type
        list?.let {
            if (it.size > 0) {
                userIdList.addAll(it)
            }
        }
        presenter.loadHelloData(type, mode)
    }

    /**
     * 设置点击语音cell标题时的事件
     */
    override fun clickVoiceTitle(list: MutableList<UserHelloContentVoV3>?) {
        // The list argument is ignored; tapping the title only switches to tab 0.
        val dialog = dialog ?: return
        dialog.getView<View>(R.id.helloTittleContainerVoice).setOnClickListener {
            refreshCheckStateByClickTitle(0)
        }
    }

    /**
     * 设置点击文字cell标题时的事件
     */
    override fun clickTextTitle(list: MutableList<UserHelloContentVoV3>?) {
        // Same as the voice title but for tab 1; throws if called before the dialog exists.
        dialog!!.getView<View>(R.id.helloTittleContainerText).setOnClickListener {
            refreshCheckStateByClickTitle(1)
        }
    }

    /**
     * 设置点击图片cell标题时的事件
     */
    override fun clickPhotoTitle(list: MutableList<UserHelloContentVoV3>?) {
        // Switches to tab 2 when the photo title is tapped.
        dialog!!.getView<View>(R.id.helloTittleContainerPhoto).setOnClickListener {
            refreshCheckStateByClickTitle(2)
        }
    }

    /**
     * Enables sending only when the set of categories with a selection exactly matches one allowed
     * combination.
     */
    override fun refreshSendButtonState() {
        if (dialog == null) return
        if (helloData == null) return
        // Insertion order 1, 3, 2 has no effect, because the rule match only uses contains and
        // size.
        val selectList = mutableListOf<Int>()//已经选中的标签
        if (isSelect(helloData, 1)) selectList.add(1)
        if (isSelect(helloData, 3)) selectList.add(3)
        if (isSelect(helloData, 2)) selectList.add(2)
        // This call may clear flags in categories named by no rule (through resetForbidLast), but
        // selectList was gathered before that clearing.
        val condition = isCondition(helloData!!, selectList)
        val tvSendButton = dialog!!.findViewById<TextView>(R.id.helloDialogSend)
        // The background is left as it was on this path; only the click action is replaced.
        if (forbidSend) {
            tvSendButton.setOnClickListener {
                ToastUtil.showToast("你已经对他打过招呼了哦，去聊天吧")
            }
            return
        }
        when {
            // Example: with rules [[1],[1,3]] and selections in voice and text, selectList is
            // [1,3], which matches [1,3], so the button turns active.
            condition -> {
                tvSendButton.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg)
                tvSendButton.setOnClickListener {
                    // isOut is false for a manual send; the current recipients, type and target
                    // uId go along with the whole config, whose d flags mark the chosen entries.
                    presenter.sendQuickHelloData(helloData, type, userIdList, false, uId)
                }
            }
            else -> {
                tvSendButton.setBackgroundResource(R.drawable.radius40_aeaeb2_bg)
                // Clearing the listener makes taps on the greyed button do nothing.
                tvSendButton.setOnClickListener(null)
            }
        }
    }

    /**
     * 当用户点击了标题时，刷新选中的内容
     * 语音 - 0
     * 文字 - 1
     * 图片 - 2
     */
    override fun refreshCheckStateByClickTitle(@ComeType type: Int) {
        // Resets every title, underline and content panel first and then highlights one, so
        // exactly one tab is shown for 0, 1 or 2 and none for any other value.
        val dialog = dialog ?: return
        //标题相关
        val tvTittleVoice = dialog.findViewById<TextView>(R.id.helloTittleVoice)
        val tvTittleText = dialog.findViewById<TextView>(R.id.helloTittleText)
        val tvTittlePhoto = dialog.findViewById<TextView>(R.id.helloTittlePhoto)
        val tvTittleVoiceLine = dialog.findViewById<TextView>(R.id.helloTittleLineVoice)
        val tvTittleTextLine = dialog.findViewById<TextView>(R.id.helloTittleLineText)
        val tvTittlePhotoLine = dialog.findViewById<TextView>(R.id.helloTittleLinePhoto)
        //颜色
        val selectedColor = KBaseAgent.context.applicationContext.getColor(R.color.main_color)
        val normalColor = KBaseAgent.context.applicationContext.getColor(R.color.main_color2)
        //cell
        val layoutVoice = dialog.getView<View>(R.id.helloContainerVoice)
        val layoutText = dialog.getView<View>(R.id.helloContainerText)
        val layoutPhoto = dialog.getView<View>(R.id.helloContainerPhoto)
        //先恢复原来的状态
        tvTittleVoice.setTextColor(normalColor)
        tvTittleText.setTextColor(normalColor)
        tvTittlePhoto.setTextColor(normalColor)
        tvTittleVoiceLine.visibility = View.GONE
        tvTittleTextLine.visibility = View.GONE
        tvTittlePhotoLine.visibility = View.GONE
        layoutVoice.visibility = View.GONE
        layoutText.visibility = View.GONE
        layoutPhoto.visibility = View.GONE
        //再设置当前选中的type
        when (type) {
            0 -> {
                tvTittleVoiceLine.visibility = View.VISIBLE
                tvTittleVoice.setTextColor(selectedColor)
                layoutVoice.visibility = View.VISIBLE
            }
            1 -> {
                tvTittleTextLine.visibility = View.VISIBLE
                tvTittleText.setTextColor(selectedColor)
                layoutText.visibility = View.VISIBLE
            }
            2 -> {
                tvTittlePhotoLine.visibility = View.VISIBLE
                tvTittlePhoto.setTextColor(selectedColor)
                layoutPhoto.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 通过此方法将获取到的文字渲染到页面
     * @param list 文字列表
     */
    override fun loadHelloText(list: MutableList<UserHelloContentVoV3>?) {
        // Rebuilds the text list from scratch, and each cell's tap handler calls it again with the
        // same list to redraw after a toggle.
        if (dialog == null) {
            return
        }
        val layoutId = R.layout.hello_dialog_hi2_item
        val context = KBaseAgent.context.applicationContext
        val parent = dialog!!.getView<LinearLayout>(R.id.helloParentText)
        // Clearing first keeps repeated renders from stacking duplicate cells.
        parent.removeAllViews()
        val tvEmpty = dialog!!.getView<View>(R.id.helloEmptyTvText)
        when {
            list != null && list.size > 0 -> {
                tvEmpty.visibility = View.GONE
            }
            else -> {
                // With no entries the empty hint is shown, and tapping it opens the text editor
                // screen by class name.
                tvEmpty.visibility = View.VISIBLE
                tvEmpty.setOnClickListener {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloHiActivity")
                }
            }
        }
        // Cleared before the loop so a render with no selected entry leaves it null.
        checkItemText = null
        list?.let { items ->
            if (items.size > 0) {
                for (item in items) {
                    val cell = LayoutInflater.from(context).inflate(layoutId, null)
                    cell.findViewById<TextView>(R.id.chatHiTxt).text = item.c
                    parent.addView(cell)
                    if (item.d) {
                        checkItemText = item
                        cell.findViewById<ImageView>(R.id.chatHiChose).setImageResource(R.mipmap.icon_send_remind_select)
                    } else {
                        cell.findViewById<ImageView>(R.id.chatHiChose).setImageResource(R.mipmap.icon_send_remind_normal)
                    }
                    // Text cells reuse the shared item layout, so its voice icon is hidden here.
                    cell.findViewById<View>(R.id.chatVoiceImg).visibility = View.GONE
                    // Category 3 must appear in some rule (or no rules exist) before anything
                    // happens; otherwise the rule message d.d is shown.
                    cell.setOnClickListener {
                        when {
                            isCondition(helloData, 3) -> {
                                val isSelect = isSelect(helloData, 3)
                                val hasCondition = hasCondition(helloData, 3)
                                val isUnSelectAny = isUnSelectAny(helloData)
                                val isAllSelect = isAllSelect(helloData)
                                // May show the conflict tip before the toggle decision; it does
                                // not block the toggle.
                                checkHuChiToast(helloData, 3)
                                when {
                                    // All four flags describe the state before the tap, and any
                                    // one of them allows the toggle. hasCondition checks the
                                    // current selection plus text; isUnSelectAny is true when
                                    // nothing is selected yet; isAllSelect is true when adding any
                                    // single category still fits a rule.
                                    hasCondition || isSelect || isUnSelectAny || isAllSelect -> {
                                        updateDataState(items, item)
                                        // Re-renders the same list instance so the icons reflect
                                        // the flipped flags, then re-evaluates the send button.
                                        loadHelloText(items)
                                        refreshSendButtonState()
                                    }
                                    else -> {
                                        ToastUtil.showToast(helloData?.d?.d)
                                    }
                                }
                            }
                            else -> {
                                ToastUtil.showToast(helloData?.d?.d)
                            }
                        }
                    }
                }
            }
        }
        // Runs after every render, so the button state follows the selections even when nothing
        // was tapped.
        refreshSendButtonState()
    }

    /**
     * 通过此方法将获取到的语音渲染到页面
     * @param list 语音列表
     */
    override fun loadHelloVoice(list: MutableList<UserHelloContentVoV3>?) {
        // Same flow as loadHelloText but for category 1: the label comes from f, the voice icon
        // stays visible, and the empty hint opens the voice editor.
        if (dialog == null) return
        val layoutId = R.layout.hello_dialog_hi2_item
        val context = KBaseAgent.context.applicationContext
        val parent = dialog!!.getView<LinearLayout>(R.id.helloParentVoice)
        parent.removeAllViews()
        val tvEmpty = dialog!!.getView<View>(R.id.helloEmptyTvVoice)

        when {
            list != null && list.size > 0 -> {
                tvEmpty.visibility = View.GONE
            }
            else -> {
                tvEmpty.visibility = View.VISIBLE
                tvEmpty.setOnClickListener {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloVoiceActivity")
                }
            }
        }
        checkItemVoice = null
        list?.let { items ->
            if (items.size > 0) {
                for (item in items) {
                    val cell = LayoutInflater.from(context).inflate(layoutId, null)
                    cell.findViewById<TextView>(R.id.chatHiTxt).text = item.f
                    parent.addView(cell)
                    if (item.d) {
                        checkItemVoice = item
                        cell.findViewById<ImageView>(R.id.chatHiChose).setImageResource(R.mipmap.icon_send_remind_select)
                    } else {
                        cell.findViewById<ImageView>(R.id.chatHiChose).setImageResource(R.mipmap.icon_send_remind_normal)
                    }
                    // The handler uses category 1 in every check and redraws only the voice list.
                    cell.setOnClickListener {
                        when {
                            isCondition(helloData, 1) -> {
                                val isSelect = isSelect(helloData, 1)
                                val hasCondition = hasCondition(helloData, 1)
                                val isUnSelectAny = isUnSelectAny(helloData)
                                val isAllSelect = isAllSelect(helloData)
                                checkHuChiToast(helloData, 1)
                                when {
                                    hasCondition || isSelect || isUnSelectAny || isAllSelect -> {
                                        updateDataState(items, item)
                                        loadHelloVoice(items)
                                        refreshSendButtonState()
                                    }
                                    else -> {
                                        ToastUtil.showToast(helloData?.d?.d)
                                    }
                                }
                            }
                            else -> {
                                ToastUtil.showToast(helloData?.d?.d)
                            }
                        }
                    }
                }
            }
        }
        refreshSendButtonState()

    }

    /**
     * 通过此方法将获取到的图片渲染到页面
     * @param list 图片列表
     */
    override fun loadHelloPhoto(list: MutableList<UserHelloContentVoV3>?) {
        // Lays photos out three per row and uses the same tap rules as the other lists with
        // category 2.
        if (dialog == null) return
        val tvEmpty = dialog!!.getView<View>(R.id.helloEmptyTvPhoto)
        when {
            list != null && list.size > 0 -> {
                tvEmpty.visibility = View.GONE
            }
            else -> {
                tvEmpty.visibility = View.VISIBLE
                tvEmpty.setOnClickListener {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloPhotoActivity")
                }
            }
        }
        val layoutId = R.layout.quick_hello_photo_view
        val context = KBaseAgent.context.applicationContext
        val parent = dialog!!.getView<LinearLayout>(R.id.helloParentPhoto)
        parent.removeAllViews()
        checkItemPhoto = null
        // Holds the row currently being filled; a new row layout is inflated whenever the index
        // starts a new group of three.
        var row: LinearLayout? = null
        list?.let { items ->
            if (items.size > 0) {
                for (i in 0 until items.size) {
                    // Example: five items give indexes 0 to 4, and columns 0,1,2,0,1. Indexes 0
                    // and 3 each inflate a row, so the second row fills only its first two slots.
                    val column = i % 3
                    if (column == 0) {
                        val cell = LayoutInflater.from(context).inflate(layoutId, null)
                        row = cell.findViewById(R.id.helloPhotoParent)
                        parent.addView(cell)
                    }
                    // Each slot in the row layout is reached by position; if the row has fewer
                    // children than the column, the item is skipped.
                    val cell = row?.getChildAt(column)?.findViewById<View>((R.id.helloPhotoItemParent))
                    if (cell != null) {
                        val item = items[i]
                        cell.visibility = View.VISIBLE
                        // When g equals 4, the thumbnail uses h instead of c and the video badge
                        // is shown; the image is drawn with a corner radius of 6.
                        GlideUtilNew.loadRound(cell.findViewById<ImageView>(R.id.helloPhotoItemIcon), if (item.g == 4) item.h else item.c, enum = GlideEnum.ALL,
                                defaultImg = R.mipmap.iv_bg_round_default, radius = 6)
                        cell.findViewById<ImageView>(R.id.helloPhotoItemVideo).visibility = if (item.g == 4) View.VISIBLE else View.GONE
                        if (item.d) {
                            checkItemPhoto = item
                            cell.findViewById<ImageView>(R.id.helloPhotoItemChose).setImageResource(R.mipmap.fate_item_chose_icon)
                        } else {
                            cell.findViewById<ImageView>(R.id.helloPhotoItemChose).setImageResource(R.mipmap.fate_item_chose_normal_icon)
                        }
                        cell.setOnClickListener {
                            when {
                                isCondition(helloData, 2) -> {
                                    val isSelect = isSelect(helloData, 2)
                                    val hasCondition = hasCondition(helloData, 2)
                                    val isUnSelectAny = isUnSelectAny(helloData)
                                    val isAllSelect = isAllSelect(helloData)
                                    checkHuChiToast(helloData, 2)
                                    when {
                                        hasCondition || isSelect || isUnSelectAny || isAllSelect -> {
                                            updateDataState(items, item)
                                            // Redraws the whole grid from the same list, which
                                            // rebuilds every row.
                                            loadHelloPhoto(items)
                                            refreshSendButtonState()
                                        }
                                        else -> {
                                            ToastUtil.showToast(helloData?.d?.d)
                                        }
                                    }
                                }
                                else -> {
                                    ToastUtil.showToast(helloData?.d?.d)
                                }
                            }
                        }
                    }
                }
            }
        }
        refreshSendButtonState()
    }

    /**
     * 刷新标签提示
     */
    override fun loadHelloRule(info: HelloCheckInfo?) {
        // Shows the rule text b and highlights every string in c in the same fixed color.
        info ?: return
        val dialog = dialog ?: return
        dialog.getView<TextView>(R.id.quickHelloRuleTv).text = info.b
        val colorList = mutableListOf<String>()
        // specialTextColor gets one color entry per highlighted string, so both lists have the
        // same length.
        info.c.forEach { _ ->
            colorList.add("#FF3B30")
        }
        AppUtils.specialTextColor(dialog.getView<TextView>(R.id.quickHelloRuleTv), info.c, colorList)
    }

    /**
     * 发送招呼
     */
    override fun autoSendQuickHello(item: MyHelloContentCfg?, @ComeType type: Int, list: List<Long>?, isOut: Boolean) {
        // Sends without the button check; isOut is passed through unchanged, unlike the button
        // path, which always sends false.
        presenter.sendQuickHelloData(item, type, list, isOut, uId)
    }

    /**
     * 切换当前操作的item的选中状态，然后将其余的状态设定为未选中状态
     */
    private fun updateDataState(list: MutableList<UserHelloContentVoV3>, item: UserHelloContentVoV3) {
        // Flips the tapped entry and clears all others whose a differs. Example: [A on, B off],
        // tapping B gives [A off, B on]; tapping B again leaves nothing selected. Entries sharing
        // the tapped entry's a all flip together.
        list.forEach {
            if (TextUtils.equals(it.a, item.a)) {
                it.d = !it.d
            } else {
                it.d = false
            }
        }
    }


    /**
     * 添加新招呼
     */
    override fun addNewQuickHello() {
        // Tears the dialog down before opening the editor, so on return a new showDialog is needed
        // to show greetings again.
        val dialog = dialog ?: return
        dialog.getView<View>(R.id.quickHelloAdd).setOnClickListener {
            release()
            AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloActivity")
        }
    }

    /**
     * 关闭按钮
     */
    override fun closeButton() {
        val dialog = dialog ?: return
        // The close button and closeDialog both end in release.
        dialog.getView<View>(R.id.helloDialogClose).setOnClickListener {
            release()
        }
    }

    /**
     * 关闭弹窗
     */
    override fun closeDialog() {
        release()
    }

    /**
     * 根据数据配置获取用户选中的结果
     */
    fun isCondition(helloData: MyHelloContentCfg): Boolean {
        // Builds the category list from whether a4, b4 and c4 are set, rather than from the item
        // flags, and then applies the same rule match.
        val list = mutableListOf<Int>()
        if (helloData.a4 != null) {
            list.add(1)
        }
        if (helloData.b4 != null) {
            list.add(2)
        }
        if (helloData.c4 != null) {
            list.add(3)
        }
        return isCondition(helloData, list)
    }

    /**
     * Returns true when selectList has the same size as some rule and contains every element of
     * it; an empty selection is always false.
     */
    fun isCondition(helloData: MyHelloContentCfg, selectList: MutableList<Int>): Boolean {
        when {
            selectList.size == 0 -> {
                return false
            }
            else -> {
                // A missing rule block or an empty rule list accepts any non-empty selection.
                val d = helloData.d ?: return true
                return when {
                    d.a == null || d.a!!.size == 0 -> {
                        true
                    }
                    else -> {
                        // Side effect: clears the flags in categories that appear in no rule
                        // before matching.
                        resetForbidLast(helloData, d.a)
                        var result = false
                        d.a?.forEach {
                            if (it == null || it.size == 0) {
                                return@forEach
                            }
                            // Sizes must be equal, so a superset does not match. Example: rules
                            // [[1],[2,3]] with selection [1,3] give false, because [1] has size 1
                            // and [2,3] lacks 1.
                            if (selectList.size == it.size) {
                                // Only rules of one to three entries are compared; a longer rule
                                // never matches.
                                when (it.size) {
                                    3 -> {
                                        if (selectList.contains(it[0]) && selectList.contains(it[1]) && selectList.contains(it[2])) {
                                            result = true
                                            // return@forEach only moves to the next rule; result
                                            // stays true because nothing sets it back to false.
                                            return@forEach
                                        }
                                    }
                                    2 -> {
                                        if (selectList.contains(it[0]) && selectList.contains(it[1])) {
                                            result = true
                                            return@forEach
                                        }
                                    }
                                    1 -> {
                                        if (selectList.contains(it[0])) {
                                            result = true
                                            return@forEach
                                        }
                                    }
                                }
                            }
                        }
                        result
                    }
                }
            }
        }
    }

    /**
     * 判断该类型下是否有选中的内容
     * @param cfg 配置
     * @param type 当前type
     */
    fun isSelect(cfg: MyHelloContentCfg?, @ComeType type: Int): Boolean {
        // True when the list for the category (1 to a1, 3 to c1, 2 to b1) has any entry with d on;
        // any other code, or a null config, gives false.
        if (cfg == null) return false
        when (type) {
            1 -> {
                val list = cfg.a1
                if (list != null && list.size > 0) {
                    list.forEach {
                        if (it.d) {
                            return true
                        }
                    }
                }

            }
            3 -> {
                val list = cfg.c1
                if (list != null && list.size > 0) {
                    list.forEach {
                        if (it.d) {
                            return true
                        }
                    }
                }

            }
            2 -> {
                val list = cfg.b1
                if (list != null && list.size > 0) {
                    list.forEach {
                        if (it.d) {
                            return true
                        }
                    }
                }

            }
        }
        return false
    }

    /**
     * True only when no entry in any of the three lists is selected; a null config gives false,
     * not true.
     */
    fun isUnSelectAny(cfg: MyHelloContentCfg?): Boolean {
        if (cfg == null) return false
        val unSelectVoice = cfg.a1
        val unSelectPhoto = cfg.b1
        val unSelectChat = cfg.c1
        val isVoiceSelect = unSelectVoice != null && unSelectVoice.size > 0 && unSelectVoice.any {
            it.d
        }
        val isPhotoSelect = unSelectPhoto != null && unSelectPhoto.size > 0 && unSelectPhoto.any {
            it.d
        }
        val isChatSelect = unSelectChat != null && unSelectChat.size > 0 && unSelectChat.any {
            it.d
        }
        return !isVoiceSelect && !isPhotoSelect && !isChatSelect

    }


    /**
     * 是否全部选中
     */
    fun isAllSelect(cfg: MyHelloContentCfg?): Boolean {
        // Calls hasCondition once per category, so this is true when adding any one category to
        // the current selection still exactly matches a rule. A config without rules makes all
        // three calls true.
        cfg ?: return false
        val voiceSelect = hasCondition(cfg, 1)
        val photoSelect = hasCondition(cfg, 2)
        val chatSelect = hasCondition(cfg, 3)
        return chatSelect && voiceSelect && photoSelect
    }

    /**
     * 判断加上当前类型后选中的类型组合是否正好符合某条规则
     * @param type 当前操作的标签
     */
    fun hasCondition(cfg: MyHelloContentCfg?, @ComeType type: Int): Boolean {
        // A null config, missing rule block or empty rule list all count as a match.
        cfg ?: return true
        val d = cfg.d ?: return true
        if (d.a == null || d.a!!.size == 0) {
            return true
        }
        val selectList = mutableMapOf<Int, Int>()
        //查看当前操作的类型
        selectList[type] = type
        cfg.a1?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.d) {
                        selectList[1] = 1
                    }
                }
            }
        }
        cfg.b1?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.d) {
                        selectList[2] = 2
                    }
                }
            }
        }
        cfg.c1?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.d) {
                        selectList[3] = 3
                    }
                }
            }
        }
        val totalList = d.a
        totalList?.forEach {
            if (it == null || it.size == 0) {
                return@forEach
            }
            // Example: rules [[1,3],[2]] with voice selected; type 3 gives {1,3}, which matches,
            // and type 2 gives {1,2}, which does not.
            if (selectList.size == it.size) {
                if (selectList.keys.all { key ->
                            it.contains(key)
                        }) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 对当前的操作进行规则检测，不符合规则时弹出提示
     */
    fun checkHuChiToast(cfg: MyHelloContentCfg?, @ComeType type: Int) {
        // Shows rule message d.d when some other selected category never shares a rule with the
        // tapped category, and only while the tapped category has no selection yet.
        cfg ?: return
        val d = cfg.d ?: return
        if (d.a == null || d.a!!.size == 0) {
            return
        }
        val selectList = mutableMapOf<Int, Int>()
        //查看当前操作的类型
        selectList[type] = type

        cfg.a1?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.d) {
                        selectList[1] = 1
                    }
                }
            }
        }
        cfg.b1?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.d) {
                        selectList[2] = 2
                    }
                }
            }
        }
        cfg.c1?.let {
            if (it.size > 0) {
                it.forEach {
                    if (it.d) {
                        selectList[3] = 3
                    }
                }
            }
        }

        val totalList = d.a

        // Collects the tapped category plus every category that appears in a rule together with
        // it.
        val otherMap = mutableMapOf<Int, Int>()
        otherMap[type] = type
        totalList?.forEach {
            if (it == null || it.size == 0 || !it.contains(type)) {
                return@forEach
            }
            it.forEach {
                otherMap[it] = it
                // This return@forEach leaves only the current element, so the loop continues; it
                // does not stop the collection.
                if (otherMap.size > 3) {
                    return@forEach
                }
            }
        }
        val canSelectList = mutableMapOf<Int, Int>()
        // Only selected categories outside otherMap count. The tapped category is always in
        // otherMap, so it never counts.
        if (otherMap.size <= 3) {
            selectList.keys.forEach { key ->
                if (!otherMap.containsKey(key)) {
                    canSelectList[key] = key
                }
            }
        }

        if (canSelectList.isNotEmpty()) {
            var tip: String? = ""
            // Every branch reads the same message d.d, so the tip does not depend on which
            // category conflicts.
            canSelectList.keys.forEach {
                when (it) {
                    1 -> {
                        tip = d.d
                    }
                    3 -> {
                        tip = d.d
                    }
                    2 -> {
                        tip = d.d
                    }
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                // Example: rules [[1],[2,3]] with voice selected and a tap on text. otherMap is
                // {3,2}, voice is outside it, and text has nothing selected, so the message is
                // shown.
                val selectState = isSelect(cfg, type)
                if (!selectState) {
                    ToastUtil.showToast(tip)
                }
            }
        }
    }

    /**
     * 清除在所有规则中都未出现的类型下的选中状态
     */
    fun resetForbidLast(helloData: MyHelloContentCfg, list: List<List<Int>?>?) {
        // Finds the categories named by any non-empty rule and turns off every selection in the
        // categories that no rule names.
        list ?: return
        val resetList = mutableMapOf<Int, Int>()
        for (rule in list) {
            if (rule == null || rule.size == 0) {
                continue
            }
            // Once all three codes are found nothing more can be added, so the scan stops early.
            if (resetList.size == 3) {
                break
            }
            if (rule.contains(1)) {
                resetList[1] = 1
            }
            if (rule.contains(2)) {
                resetList[2] = 2
            }
            if (rule.contains(3)) {
                resetList[3] = 3
            }
        }
        // If no rule names any category, nothing is cleared. Example: rules [[1],[1,3]] clear
        // every photo (b1) flag.
        if (resetList.isNotEmpty()) {
            val voiceList = helloData.a1
            val photoList = helloData.b1
            val chatList = helloData.c1
            if (!resetList.containsKey(1)) {
                if (voiceList != null && voiceList.size > 0) {
                    voiceList.forEach {
                        it.d = false
                    }
                }
            }
            if (!resetList.containsKey(2)) {
                if (photoList != null && photoList.size > 0) {
                    photoList.forEach {
                        it.d = false
                    }
                }
            }
            if (!resetList.containsKey(3)) {
                if (chatList != null && chatList.size > 0) {
                    chatList.forEach {
                        it.d = false
                    }
                }
            }
        }
    }

    /**
     * 判断当前内容是否符合最低标准
     */
    fun isUploadHello(helloData: MyHelloContentCfg): Boolean {
        // Checks categories that have any entries at all, not selected ones, against the rules.
        val selectList = mutableListOf<Int>()
        helloData.a1?.let {
            if (it.size > 0) {
                selectList.add(1)
            }
        }
        helloData.b1?.let {
            if (it.size > 0) {
                selectList.add(2)
            }
        }
        helloData.c1?.let {
            if (it.size > 0) {
                selectList.add(3)
            }
        }
        // Without a rule block or rules, any content, even none, passes.
        val d = helloData.d ?: return true
        if (d.a == null || d.a!!.size == 0) {
            return true
        }
        var result = false
        d.a?.forEach {
            if (it == null || it.size == 0) {
                return@forEach
            }
            // Unlike the selection match, sizes need not be equal here, so content in voice and
            // text passes a rule [1].
            when (it.size) {
                3 -> {
                    if (selectList.contains(it[0]) && selectList.contains(it[1]) && selectList.contains(it[2])) {
                        result = true
                        return@forEach
                    }
                }
                2 -> {
                    if (selectList.contains(it[0]) && selectList.contains(it[1])) {
                        result = true
                        return@forEach
                    }
                }
                1 -> {
                    if (selectList.contains(it[0])) {
                        result = true
                        return@forEach
                    }
                }
            }
        }
        return result
    }

    /**
     * 判断是否可以被选中
     */
    fun isCondition(cfg: MyHelloContentCfg?, @ComeType type: Int): Boolean {
        // True when the category appears in at least one non-empty rule, or when no rules exist; a
        // null config is false.
        cfg ?: return false
        val d = cfg.d ?: return true
        when {
            d.a == null || d.a!!.size == 0 -> {
                return true
            }
            else -> {
                d.a?.forEach {
                    if (it == null || it.size == 0) {
                        return@forEach
                    }
                    if (it.contains(type)) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Stops the presenter, dismisses the dialog and clears all shared state, so later render calls
     * return early until showDialog runs again.
     */
    fun release() {
        presenter.onDestroy()
        dialog?.dismiss()
        dialog = null
        helloData = null
        checkItemPhoto = null
        checkItemText = null
        checkItemVoice = null
        // Because setUserIdList keeps the caller's list object, this also empties the caller's
        // list.
        userIdList.clear()
    }

}
