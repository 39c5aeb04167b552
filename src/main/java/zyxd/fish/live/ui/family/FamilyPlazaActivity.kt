/*
 * Hosts the family plaza screen. onCreate reads the source extra, styles the top-bar button,
 * requests family guide data and wires the title-bar buttons. The familyGuide callback passes the
 * reply (or null when the state code is not 0) to initView, which adds a FamilyPlazaFragment whose
 * tag contains the source. For a successful reply, the callback also uses the reply's c to show or
 * hide the create-family button. The presenter is created lazily, used for the guide request and
 * the create check, and released in onDestroy.
 */
package zyxd.fish.live.ui.family

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.callenia.baselibrary.bean.FamilyGuideRepo
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.widget.round.RoundTextView
import com.zysj.tcyda.R
import zyxd.fish.live.R as LiveR
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.utils.MFGT

class FamilyPlazaActivity : BasePage() {
    /**
     * This value becomes part of the fragment tag. For example, a source of "abc" gives the tag
     * "家族广场:abc", and a null source makes the tag end in "null".
     */
    private var source: String? = ""
    /**
     * Holds c from the last successful familyGuide reply. It is used only to toggle the
     * create-button views.
     */
    private var createFamilySwitch: Boolean = false

    /**
     * Lazy, so the presenter is first built when initData runs during onCreate.
     */
    private val homePresenter: FamilyHomePresenter by lazy {
        FamilyHomePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_plaza)
        // With no intent, source keeps its initial empty string. With no "source" extra,
        // getStringExtra returns null.
        intent?.also {
            source = it.getStringExtra("source")
        }
        // initUiView colors topViewBackRightBtn before initData decides whether that button is
        // visible.
        initUiView()
        initData()
        initBackView()
    }

    private fun initBackView() {
        findViewById<RelativeLayout>(LiveR.id.topViewContainer)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(LiveR.id.topViewTitle)?.text = AppUtils.getString(R.string.family_plaza_title)

        findViewById<ImageView>(LiveR.id.plazaSearchIcon)?.visible()
        // A tap on the search icon opens the plaza search page.
        findViewById<ImageView>(LiveR.id.plazaSearchIcon).setOnClickListener {
            MFGT.gotoFamilyPlazaSearchActivity(this)
        }

        //返回按钮的点击事件
        findViewById<RelativeLayout>(LiveR.id.topViewBack)?.setOnClickListener {
            this.finish()
        }

        //创建家族的点击事件
        findViewById<RelativeLayout>(LiveR.id.topViewRight)?.setOnClickListener {
            // The click events are reported right after the presenter call. A CacheData.mSex of 0
            // picks the female pv/uv pair, and any other value picks the male pair.
            homePresenter.checkCreateFamily()
            if (CacheData.mSex == 0) {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzgcPage_createBT_female_pv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzgcPage_createBT_female_uv.eventID)
            } else {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzgcPage_createBT_male_pv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_jzgcPage_createBT_male_uv.eventID)
            }
        }
    }

    private fun initData() {
        homePresenter.familyGuide("FamilyPlazaActivity", object : CallBackAny {
            override fun onBack(stateCode: Int, tag: String, obj: Any?) {
                // State code 0 requires obj to be a non-null FamilyGuideRepo, or the cast throws.
                // Any other code still builds the plaza, with null data, and leaves the create
                // button as the layout set it.
                if (stateCode == 0) {
                    val data = obj as FamilyGuideRepo
                    initView(data)
                    //控制是否显示创建家族按钮
                    createFamilySwitch = data.c
                    if (createFamilySwitch) {
                        // topViewRight, the click target wired in initBackView, and
                        // topViewBackRightBtn are toggled together.
                        findViewById<RelativeLayout>(LiveR.id.topViewRight)?.visible()
                        findViewById<RoundTextView>(LiveR.id.topViewBackRightBtn)?.visible()
                    } else {
                        findViewById<RelativeLayout>(LiveR.id.topViewRight)?.gone()
                        findViewById<RoundTextView>(LiveR.id.topViewBackRightBtn)?.gone()
                    }
                } else {
                    initView(null)
                }
            }
        })
    }

    /**
     * Adds the plaza unless the container holds one already: a page that the system re-creates
     * gets its plaza back from the saved state. It runs once per familyGuide callback.
     */
    private fun initView(data: FamilyGuideRepo?) {
        val fragment = this@FamilyPlazaActivity
        val containerId = R.id.fragment_container
        if (fragment.supportFragmentManager.findFragmentById(containerId) != null) return
        val tag = "家族广场:${source}"
        val plazaFragment = FamilyPlazaFragment.newInstance(data, true, tag)
        val fragmentManager = fragment.supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        val fragmentTransaction = beginTransaction.add(containerId, plazaFragment)
        // commit schedules the add instead of running it at once. findFragmentById therefore sees
        // the fragment only after the transaction executes.
        fragmentTransaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the base-class teardown.
        homePresenter.onDestroy()
    }

    private fun initUiView() {
        // UI5 gives the right button a filled #FFE9E9 background with a transparent stroke. Other
        // UI types use a transparent fill with a main_color_btn stroke.
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            findViewById<RoundTextView>(LiveR.id.topViewBackRightBtn)?.delegate?.backgroundColor =
                Color.parseColor("#FFE9E9")
            findViewById<RoundTextView>(LiveR.id.topViewBackRightBtn)?.delegate?.strokeColor =
                getColor(R.color.transparent)
        } else {
            findViewById<RoundTextView>(LiveR.id.topViewBackRightBtn)?.delegate?.backgroundColor =
                getColor(R.color.transparent)
            findViewById<RoundTextView>(LiveR.id.topViewBackRightBtn)?.delegate?.strokeColor =
                getColor(R.color.main_color_btn)
        }
        // When ConfigValue.isUi5TljyVivo() is true, the fragment container also gets color_F2F2F7
        // as its background.
        if (ConfigValue.isUi5TljyVivo()) {
            findViewById<FragmentContainerView>(LiveR.id.fragment_container)?.setBackgroundColor(
                getColor(
                    R.color.color_F2F2F7
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
