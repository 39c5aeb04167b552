/*
 * Lets the user pick another server domain from the entries returned by
 * ChangeNetHelper.getDataList. Each entry becomes an inflated row whose tag holds its
 * ChangeNetItem. Tapping a usable row moves the check mark from checkView to that row and stores
 * the item on the confirm button's tag. Pressing the button saves that item's domains, updates
 * CacheData3 and InitConfig, resets NetHelper and runs initialisation again. The page closes when
 * an EventChangeNet arrives, and both back paths call ChangeNetHelper.finish.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.ChangeNetItem
import com.callenia.baselibrary.event.EventChangeNet
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.zysj.tcyda.R as AppR

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.manager.ChangeNetHelper
import zyxd.fish.live.manager.FishInitManager
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.NetHelper
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.AppUtil

class ChangeNetPage : BasePage() {

    private var itemList: List<ChangeNetItem> = ArrayList()
    private var task: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.change_net_content)
        setMarginTopBar()
        AppUtil.initBackView(this, "网络切换", 0, false) {
            if(it== EventType.TOP_VIEW_BACK){
                finishTask()
                finish()
            }
        }
        initData()
    }

    /**
     * Any exception while loading or building rows is printed and swallowed, leaving the page
     * blank. An empty list returns before the button listener is set, so the button does nothing.
     */
    private fun initData() {
        try {
            itemList = ChangeNetHelper.getDataList();
            if(itemList.isEmpty()){
                return
            }
            loadContent()
            initCheckButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadContent() {
        if (itemList.isEmpty()) {
            return
        }
        // Old rows are cleared first, so building the list again does not add duplicate rows.
        findViewById<LinearLayout>(R.id.changeNetContainer).removeAllViews()
        for (item in itemList) {
            // 添加条目view
            val changeNetView =
                layoutInflater.inflate(AppR.layout.change_net_item, null, false)
            findViewById<LinearLayout>(R.id.changeNetContainer).addView(changeNetView)
            // Every row starts unchecked, whatever state the item held before.
            item.isCheck = false
            // The item is kept on the row's tag so that the click handler and the confirm button
            // can read it back.
            changeNetView.tag = item
            changeNetView.findViewById<TextView>(AppR.id.changeNetContent).text = item.name
            updateCheckState(changeNetView,item)
            changeNetView.setOnClickListener {
                // 当前点击的view是之前选中的view；
                if(checkView == it){
                    return@setOnClickListener
                }
                // 当前点击该项状态为不可用
                if(it.tag is ChangeNetItem && !(it.tag as ChangeNetItem).isUseful){
                    return@setOnClickListener
                }
                //保存当前点击view的状态（已选中/未选中）
                findViewById<RoundTextView>(R.id.changeNetButton).tag = it.tag
                // 当前选中的项与上次选中的项不是同一个，需要将上次选中的取消选中
                if(checkView!=null){
                    if(checkView!!.tag is ChangeNetItem){
                        val checkItem = checkView!!.tag as ChangeNetItem
                        checkItem.isCheck = false;
                        updateCheckState(checkView!!,checkItem)
                    }
                }
                if(it.tag is ChangeNetItem){
                    val item = it.tag as ChangeNetItem
                    // Because the checked row returned earlier, this item is unchecked at this
                    // point, and the toggle always sets it to checked.
                    item.isCheck = !item.isCheck
                    it.tag = item
                    checkView = it
                    updateCheckState(it,item)
                }
            }
        }
    }

    /**
     * Applies one of three styles to a row. The unusable style returns early, so isCheck has no
     * effect on rows that cannot be used.
     */
    private fun updateCheckState(it: View, item: ChangeNetItem) {
        val changeNetParent = it.findViewById<RoundFrameLayout>(AppR.id.changeNetItemParent)
        val changeNetOnlineView = it.findViewById<RoundTextView>(AppR.id.changeNetOnlineView)
        val changeNetContent = it.findViewById<TextView>(AppR.id.changeNetContent);
        val changeNetBox = it.findViewById<ImageView>(AppR.id.changeNetBox)
        // 不可用的项
        if(!item.isUseful){
            changeNetParent.delegate.setStrokeColor(Color.parseColor("#FFFFFFFF"))
            changeNetParent.delegate.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
            changeNetOnlineView.delegate.setBackgroundColor(Color.parseColor("#FFFF3B30"))
            changeNetContent.setTextColor(Color.parseColor("#E6000000"))
            changeNetBox.setBackgroundResource(AppR.mipmap.box_uncheck_1)
            return
        }
        // 如果该项被选中
        if(item.isCheck){
            changeNetParent.delegate.setStrokeColor(Color.parseColor("#FFFF1A76"))
            changeNetParent.delegate.setBackgroundColor(Color.parseColor("#FFFFE9F2"))
            changeNetOnlineView.delegate.setBackgroundColor(Color.parseColor("#FF62E922"))
            changeNetContent.setTextColor(Color.parseColor("#FFFF096C"))
            changeNetBox.setBackgroundResource(AppR.mipmap.box_check_1)
        }else{
            changeNetParent.delegate.setStrokeColor(Color.parseColor("#FFFFFFFF"))
            changeNetParent.delegate.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
            changeNetOnlineView.delegate.setBackgroundColor(Color.parseColor("#FF62E922"))
            changeNetContent.setTextColor(Color.parseColor("#E6000000"))
            changeNetBox.setBackgroundResource(AppR.mipmap.box_uncheck_1)
        }
    }

    /**
     * 手动切换网络
     */
    private fun initCheckButton() {
        findViewById<RoundTextView>(R.id.changeNetButton).setOnClickListener {
            // 按钮无数据
            if(it.tag == null){
                return@setOnClickListener
            }
            //按钮有数据
            if(it.tag is ChangeNetItem){
                val item = it.tag as ChangeNetItem
                // Only usable rows ever set this tag, but isUseful is checked again before any
                // settings are written.
                if(item.isUseful){
                    SpUtils2.putString(SpKey.KEY_CHANGE_NET_DOMAIN,item.domain)
                    SpUtils2.putString(SpKey.KEY_CHANGE_NET_COMPLETE_DOMAIN,item.formalDomain)
                    // formalDomain must be non-null here; the two saved preferences above have
                    // already been written by the time this line runs.
                    CacheData3.baseUrl = item.formalDomain!!
                    InitConfig.changeNetDomain = item.formalDomain
                    CacheData3.changeNetDomain = item.formalDomain
                    NetHelper.reset(item.formalDomain, 4)
                    // Initialisation runs again on the new domain, but the page stays open until
                    // EventChangeNet arrives.
                    FishInitManager().init()
                    AppInit.resetInit()
                }
            }
        }
    }

    // 切换网络成功后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun success(event: EventChangeNet) {
        finish()
        finish()
    }

    /**
     * The row view that is currently checked, or null before the first selection; updated only in
     * the row click handler.
     */
    private var checkView: View? = null

    /**
     * The system back path also calls finishTask; the top-bar back calls it before finish().
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishTask()
    }

    private fun finishTask() {
        try {
            // Any exception from ChangeNetHelper.finish is printed and does not stop the page from
            // closing.
            ChangeNetHelper.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
