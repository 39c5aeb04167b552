/*
 * Shows the user's list of text greetings and lets them add, edit or delete entries; opened with
 * the isHiPai extra, it instead shows a single-choice list for picking the pat greeting.
 * getHelloList fills mHelloContentList through EditHelloManager, and mAdapter is built lazily on
 * that same list object. Add and edit share one dialog: add shows the save button, while edit
 * shows the keep/delete row and uses position to pick the entry. Every successful add or edit, and
 * every delete callback, goes through addHiSuccess, which closes the dialog and reloads the list.
 * An autoInput extra opens the add flow once the list's limits are known; if the load has not
 * finished, it waits through pendingAutoInput.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.HelloContentListV3
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.delHelloContentRequest
import com.callenia.baselibrary.bean.editHelloContentRequest
import com.callenia.baselibrary.extras.otherwise
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil

import zyxd.fish.live.R
import zyxd.fish.live.adapter.HelloHiAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.EditHelloManager
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.HelloPaiPaiPre
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SoftManager
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UmTrackUtil

class EditHelloHiActivity : BasePage() {

    private val TAG = "自定义招呼--文字招呼页面"

    /**
     * Only ever refilled in place with clear and addAll in getHelloList; this same object is
     * handed to HelloHiAdapter when mAdapter is first created.
     */
    private var mHelloContentList: MutableList<UserHelloContentVoV3> = ArrayList()//招呼语
    /**
     * Must be read from the intent before mAdapter is first touched, because the lazy adapter
     * takes its value once at creation.
     */
    private var isHiPai = false
    /**
     * Snapshot of the input field when the dialog opened; the close button compares it with the
     * current text to decide whether to ask before discarding.
     */
    private var editTxt = ""//编辑前输入的文字内容
    /**
     * Reset to 0 on every successful load, then set to the number of entries the server returned
     * (before the isHiPai filter).
     */
    private var numTxt = 0//已经添加的条数
    /**
     * Stays 0 until the first non-null response, so before then numTxt >= maxNumTxt (0 >= 0) holds
     * and the add button only shows a toast.
     */
    private var maxNumTxt = 0//最大文字数量
    private var maxNumTip = ""//最大文字数提示
    /**
     * Row last tapped through a child view; the keep and delete buttons act on
     * mHelloContentList[position].
     */
    private var position = 0
    /**
     * Set only when a non-null response arrives and never cleared, so it means the limits above
     * have been filled at least once.
     */
    private var helloListLoaded = false//列表已返回上限数据
    private var pendingAutoInput = false//等待列表返回后自动弹出输入框

    private val mSoftManager: SoftManager by lazy {
        SoftManager(this).init()
    }

    internal val mAdapter: HelloHiAdapter by lazy {
        HelloHiAdapter(mHelloContentList, isHiPai)
    }

    private val editHelloManager = EditHelloManager()

    private val helloPaiPaiPre: HelloPaiPaiPre by lazy {
        HelloPaiPaiPre()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_edit_hi)

        isHiPai = intent.getBooleanExtra("isHiPai", false)
        val autoInput = intent.getBooleanExtra("autoInput", false)

        isHiPai.yes {//是拍一拍
            findViewById<TextView>(R.id.addHelloHiBtn).text = "去添加文字打招呼语"
        }

        autoInput.yes {//自动弹出输入框
            // After 300 ms, clicks the add button at once if the list has already loaded;
            // otherwise sets pendingAutoInput so getHelloList clicks it when data arrives.
            postDelay(300) {
                if (helloListLoaded) {
                    findViewById<TextView>(R.id.addHelloHiBtn)?.performClick()
                } else {
                    pendingAutoInput = true
                }
            }
        }

        // isHiPai has been read above before any of these run, so the lazily built adapter and the
        // title both see the right mode.
        initData()
        initView()
        clickView()
    }

    private fun initView() {
        val content = isHiPai.yes {
            "拍一拍招呼语"
        }.otherwise {
            "文字招呼"
        }
        AppUtil.initBackView(this, content, 0, false, null)
        initRl()
    }

    /**
     * Only an explicit false shows the error view; null and true do nothing, and the view's retry
     * lambda reloads the list.
     */
    override fun onNetChange(netStatus: Boolean?) {
        super.onNetChange(netStatus)
        if (netStatus == false) {
            editHelloManager.showErrorView(this, 0, 0, mHelloContentList) {
                getHelloList()
            }
        }
    }

    private fun initData() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            getHelloList()
        } else {
            editHelloManager.showErrorView(this, 0, 0, mHelloContentList) {
                getHelloList()
            }
        }
    }

    private fun clickView() {
        findViewById<TextView>(R.id.addHelloHiBtn).setOnClickListener {
            // In isHiPai mode the button does not open the dialog here; it calls
            // MFGT.gotoEditHelloHiAt with autoInput = true.
            isHiPai.yes {
                MFGT.gotoEditHelloHiAt(
                    this,
                    autoInput = true
                )
            }.otherwise {
                UmTrackUtil.trackEvent(this,"click_AddText_InSalutation_InHomepage")
                // Example: with maxNumTxt 5 and numTxt 5, the toast uses maxNumTip when the server
                // sent one, else the default text built with 5.
                if (numTxt >= maxNumTxt) {//最大值判断
                    var txt = "文字招呼最多可添加${maxNumTxt}条"
                    if (!TextUtils.isEmpty(maxNumTip)) {
                        txt = maxNumTip
                    }
                    ToastUtil.showToast(txt)
                    return@setOnClickListener
                }
                findViewById<RelativeLayout>(R.id.editHelloHiDialog).visibility = View.VISIBLE
                findViewById<TextView>(R.id.editHiSave).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.editHiKeepLin).visibility = View.GONE
                // Clearing the field before the snapshot makes editTxt empty, so closing an
                // untouched add dialog skips the confirm dialog.
                findViewById<EditText>(R.id.editHiTxt).setText("")
                editTxt = findViewById<EditText>(R.id.editHiTxt).text.toString()
            }
        }
        findViewById<ImageView>(R.id.editHiClose).setOnClickListener {//关闭弹窗
            UmTrackUtil.trackEvent(this,"click_Cancel_InTextSalutationBox")
            // Any difference from the opening snapshot, including text that was deleted, triggers
            // the unsaved-changes confirmation.
            if (editTxt != findViewById<EditText>(R.id.editHiTxt).text.toString()) {
                DialogHelper().showCloseDialog2(
                    this,
                    "文字内容暂未保存,离开将丢失",
                    "坚持离开",
                    "继续编辑"
                ) {
                    // Only a result of 1 closes the dialog and hides the keyboard; any other
                    // result leaves the user editing.
                    if (it == 1) {
                        findViewById<RelativeLayout>(R.id.editHelloHiDialog).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.editHiSave).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.editHiKeepLin).visibility = View.GONE
                        doSoftKeyBoardListener()
                    }
                }
            } else {
                findViewById<RelativeLayout>(R.id.editHelloHiDialog).visibility = View.GONE
                findViewById<TextView>(R.id.editHiSave).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.editHiKeepLin).visibility = View.GONE
                doSoftKeyBoardListener()
            }
        }
        findViewById<TextView>(R.id.editHiSave).setOnClickListener {//保存招呼语
            AppUtils.setViewClickableTime(findViewById<TextView>(R.id.editHiSave), 2000)
            UmTrackUtil.trackEvent(this,"click_Save_InTextSalutationBox")
            val request = addHelloContentRequest(
                mUserId = CacheData.mUserId,
                type = 2,
                content = findViewById<EditText>(R.id.editHiTxt).text.toString(),
                imgId = 0,
                audioId = 0,
                videoId = 0
            )
            editHelloManager.addHelloContent(
                this,
                request
            ) {
                // Only a callback value of 1 counts as success; otherwise the dialog stays open
                // with the typed text.
                if (it == 1) {
                    addHiSuccess()
                }
            }
        }
        findViewById<TextView>(R.id.editHiKeep).setOnClickListener {//确定编辑招呼语
            val id = mHelloContentList[position]?.a
            val request = editHelloContentRequest(
                mUserId = CacheData.mUserId,
                id = id,
                word = findViewById<EditText>(R.id.editHiTxt).text.toString(),
                status = 0
            )
            editHelloManager.editHelloContent(this, request) {
                if (it == 1) {
                    addHiSuccess()
                }
            }
        }
        findViewById<TextView>(R.id.editHiDelete).setOnClickListener {//删除招呼语
            DialogHelper().showCloseDialog2(
                this,
                "删除文字招呼，会降低回复 率，确认删除吗？",
                "坚持删除",
                "取消"
            ) {
                if (it == 1) {
                    // The size check keeps an empty list from being indexed with position.
                    if (mHelloContentList != null && mHelloContentList.size > 0) {
                        val id = mHelloContentList[position]?.a
                        val request = delHelloContentRequest(
                            CacheData.mUserId,
                            id,
                            0
                        )
                        // addHiSuccess runs on every callback from the delete request, whatever
                        // value it passes.
                        editHelloManager.delHelloContent(this, request) {
                            addHiSuccess()
                        }
                    }
                }

            }
        }
        // Input setup runs from here, so the length counter only exists once clickView has been
        // called.
        initEdit()
    }

    private fun getHelloList() {
        editHelloManager.myHelloContentListV3(this, object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String, code: Int, time: Int) {
                super.onSuccess(obj, msg, code, time)
                // Reset before parsing, so a null response leaves the count at 0 and the limits
                // unchanged.
                numTxt = 0
                if (obj != null) {
                    val bean = obj as HelloContentListV3
                    maxNumTxt = bean.c2
                    maxNumTip = bean.c3
                    helloListLoaded = true
                    bean.c1.orEmpty().let { list ->
                        if (list.isNotEmpty()) {
                            mHelloContentList.clear()

                            // Keeps only items with b == 1, then appends a synthetic row with a =
                            // "-1" at the end. Example: 3 server items, 2 with b == 1, gives 3
                            // rows with the synthetic one at index 2.
                            isHiPai.yes {
                                //只取拍一拍

                                val helloPaiList = list.filter {
                                    it.b == 1
                                }
                                mHelloContentList.addAll(helloPaiList)

                                mHelloContentList.add(
                                    UserHelloContentVoV3(
                                        a = "-1",
                                        b = 1,
                                        c = "随机拍一拍招呼语"
                                    )
                                )

                                // Selects the row whose a matches bean.e?.a; when none matches,
                                // including a null e, the synthetic last row is selected.
                                val selectItem = (mHelloContentList.find {
                                    it.a == bean.e?.a
                                })
                                (selectItem != null).yes {
                                    val selectPosition = mHelloContentList.indexOf(selectItem)
                                    mAdapter.setSelectPosition(selectPosition)
                                }.otherwise {
                                    //默认选中随机拍一拍
                                    mAdapter.setSelectPosition(mHelloContentList.size - 1)
                                }
                            }.otherwise {
                                mHelloContentList.addAll(list)
                            }
                            numTxt = list.size
                        } else {
                            // An empty response clears the old rows; in isHiPai mode only the
                            // synthetic row remains, and it is selected.
                            mHelloContentList.clear()
                            isHiPai.yes {
                                mHelloContentList.add(
                                    UserHelloContentVoV3(
                                        a = "-1",
                                        b = 1,
                                        c = "随机拍一拍招呼语"
                                    )
                                )
                                mAdapter.setSelectPosition(mHelloContentList.size - 1)
                            }
                        }
                    }
                }
                // Runs after every successful response, even a null one, with the current list.
                editHelloManager.showErrorView(this@EditHelloHiActivity, 1, 0, mHelloContentList, null)
                mAdapter.notifyDataSetChanged()
                // Completes a deferred autoInput request exactly once, after the new data has been
                // applied.
                if (pendingAutoInput && helloListLoaded) {
                    pendingAutoInput = false
                    findViewById<TextView>(R.id.addHelloHiBtn)?.performClick()
                }
            }
        })
    }

    private fun initRl() {
        val rl = findViewById<RecyclerView>(R.id.editHiRl)
        rl.adapter = mAdapter
        rl.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl.setHasFixedSize(true)
        rl.isNestedScrollingEnabled = false
        // Stores position before editHello runs, because editHello and the keep/delete buttons
        // read it.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            this.position = position
            if (view.id == com.zysj.tcyda.R.id.helloHiEdit) {
                editHello()
            }
        }
        // Item clicks do nothing outside isHiPai mode; the synthetic "-1" row is submitted as an
        // empty id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            isHiPai.yes {
                // 随机拍一拍项以空 id 提交
                val id = (mHelloContentList[position]?.a == "-1").yes {
                    ""
                }.otherwise {
                    mHelloContentList[position]?.a
                }
                // The selection moves only inside the settingHello callback, after the event is
                // posted, so the highlighted row follows the callback rather than the tap.
                helloPaiPaiPre.settingHello(id ?: "") { _, _, _ ->
                    org.greenrobot.eventbus.EventBus.getDefault().post(zyxd.fish.live.event.HiPaiSetSuccessEvent()) // EditHelloActivity shows the choice
                    mAdapter.setSelectPosition(position)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    //隐藏软键盘
    private fun doSoftKeyBoardListener() {
        mSoftManager.hideKeyboard(findViewById<EditText>(R.id.editHiTxt))
    }

    private fun editHello() {
        // Proceeds only when AppUtils.updateViewTime(1000) returns true; otherwise the tap is
        // ignored.
        if (AppUtils.updateViewTime(1000)) {
            // Rows with b == 0 never open the edit dialog.
            if (mHelloContentList[position]?.b == 0) {
                return
            } else {
                findViewById<RelativeLayout>(R.id.editHelloHiDialog).visibility = View.VISIBLE
                // Prefills the input from the text shown in the tapped row's helloHiTxt view, not
                // from the list item.
                val txtView =
                    mAdapter.getViewByPosition(
                        position,
                        com.zysj.tcyda.R.id.helloHiTxt
                    ) as TextView
                findViewById<EditText>(R.id.editHiTxt).setText(txtView.text)
                findViewById<TextView>(R.id.editHiSave).visibility = View.GONE
                findViewById<LinearLayout>(R.id.editHiKeepLin).visibility = View.VISIBLE
                // The snapshot equals the prefill, so closing without changes skips the
                // confirmation.
                editTxt = findViewById<EditText>(R.id.editHiTxt).text.toString()
            }
        }
    }

    private fun initEdit() {//初始化编辑输入框
        // Keeps the field's first existing filter and adds one that returns null, which accepts
        // every input unchanged.
        findViewById<EditText>(R.id.editHiTxt).filters =
            arrayOf(findViewById<EditText>(R.id.editHiTxt).filters[0], object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    return null
                }
            })
        findViewById<EditText>(R.id.editHiTxt).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length followed by a fixed /30; for example, 12 characters
                // shows 12/30.
                findViewById<TextView>(R.id.editHiLength).text =
                    findViewById<EditText>(R.id.editHiTxt).length().toString() + "/30"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Shared by the add, edit and delete paths: hides the dialog and keyboard, then reloads so
     * numTxt and the rows match the server.
     */
    private fun addHiSuccess() {
        findViewById<RelativeLayout>(R.id.editHelloHiDialog).visibility = View.GONE
        doSoftKeyBoardListener()
        getHelloList()
    }

    override fun onDestroy() {
        super.onDestroy()
        helloPaiPaiPre?.onDestroy()

    }

}
