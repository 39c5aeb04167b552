/*
 * Shows the detail screen for one topic, read as a serialized TopicSquareData from the
 * "topic_data" intent extra. initData loads the header image, a blurred background built on a
 * worker thread, and the text rows. initView builds a two-page ViewPager2 linked to a TabLayout,
 * wires the click handlers and recolours the tabs on page change. initView dereferences topicData
 * with !!, so initData must have run first.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.view.GaoSiImageView
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.ui.fragment.TopicRecommendFragment
import zyxd.fish.live.ui.fragment.TopicUpToDataFragment
import zyxd.fish.live.utils.MFGT

class TopicDetailsActivity : BaseActivity() {
    /**
     * Filled only while empty, so a repeated initView reuses the same two fragments instead of
     * adding duplicate pages.
     */
    private var mFragments = mutableListOf<Fragment>()
    /**
     * Written by the worker thread in initData and read inside the runOnUiThread block it posts.
     */
    var bitmap: Bitmap? = null
    private var topicData: TopicSquareData? = null
    private lateinit var mAdapter: MyPagerAdapter
    override fun initData() {
        // A missing extra makes this cast throw, so every caller must supply "topic_data".
        topicData = intent.getSerializableExtra("topic_data") as TopicSquareData
        // UI12 gets a round icon with a 12dp radius and a 1dp white border; other UI types use
        // Glide rounding with 6.
        if (InitConfig.UI_TYPE == AppUiType.UI12) {
            val img = findViewById<ImageView>(R.id.topic_details_img)
            ImageLoaderUtils.loadRoundIcon(img, topicData!!.d, ArmsUtils.dp2px(12f), borderWidth = ArmsUtils.dp2px(1f), borderColor = getColor(com.zysj.tcyda.R.color.white))
        } else {
            val img = findViewById<ImageView>(R.id.topic_details_img)
            GlideUtilNew.loadRound(img, topicData!!.d, GlideEnum.ALL, 6)
        }
        // Building the blurred bitmap runs off the main thread; the view is updated back on the UI
        // thread, and only when a bitmap came back.
        Thread {
            val img = findViewById<GaoSiImageView>(R.id.topic_topbg)
            bitmap = img.getBitmap(topicData!!.d, 20f)
            if (bitmap != null) {
                runOnUiThread { findViewById<GaoSiImageView>(R.id.topic_topbg).setImageBitmap(bitmap) }
            }
        }.start()
        // Only UI12 prefixes the title with "#".
        if (InitConfig.UI_TYPE == AppUiType.UI12) {
            findViewById<TextView>(R.id.topic_details_text1).text = "#" + topicData!!.b
        } else {
            findViewById<TextView>(R.id.topic_details_text1).text = topicData!!.b
        }
        findViewById<TextView>(R.id.topic_details_text2).text = topicData!!.c
        // Counts get a text suffix, so an e of 12 shows "12条动态".
        findViewById<TextView>(R.id.topic_details_text3).text = topicData!!.e.toString() + "条动态"
        findViewById<TextView>(R.id.topic_details_text4).text = topicData!!.f.toString() + "人参与"
    }

    override fun initView() {
        //绑定Fragment
        if (mFragments.size <= 0) {
            mFragments.add(TopicRecommendFragment.getInstance(topicData!!.a))
            mFragments.add(TopicUpToDataFragment.getInstance(topicData!!.a))
        }
        mAdapter = MyPagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.topic_viewpage).adapter = mAdapter
        findViewById<ViewPager2>(R.id.topic_viewpage).isUserInputEnabled = true
        // The existing btn1 and btn2 TextViews from the layout become the custom views for tabs 0
        // and 1; any other position would get no custom view.
        val mediator = TabLayoutMediator(findViewById(R.id.topic_details_Tab), findViewById(R.id.topic_viewpage)) { tab, position ->
            when (position) {
                0 -> tab.customView = findViewById<TextView>(R.id.topic_details_btn1)
                1 -> tab.customView = findViewById<TextView>(R.id.topic_details_btn2)
            }
        }
        // attach() needs the ViewPager2 adapter set first, which is why it follows the adapter
        // assignment; TabLayoutMediator throws otherwise.
        mediator.attach()
        // Setting currentItem also fires onPageSelected below, so a click recolours the tabs the
        // same way a swipe does.
        findViewById<TextView>(R.id.topic_details_btn1).setOnClickListener {
            findViewById<ViewPager2>(R.id.topic_viewpage).currentItem = 0
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.topic_details_btn2).setOnClickListener {
            findViewById<ViewPager2>(R.id.topic_viewpage).currentItem = 1
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.topic_details_next).setOnClickListener {
            val id = topicData?.a
            val name = topicData?.b
            // A null topicData or null a gives a null id here instead of throwing.
            MFGT.gotoSendDynamicActivityCheck(this, id?.toInt(), name)
            //神策 去发布动态
            ShenCeTrackHelper.publishDynamic("话题页面")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<ImageView>(R.id.topic_details_back).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only onPageSelected does any work; the other two overrides just call super.
        findViewById<ViewPager2>(R.id.topic_viewpage).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                // The selected tab gets main_color and the other main_color_black; indices other
                // than 0 or 1 leave the colours unchanged.
                when (i) {
                    0 -> {
                        findViewById<TextView>(R.id.topic_details_btn1).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
                        findViewById<TextView>(R.id.topic_details_btn2).setTextColor(getColor(com.zysj.tcyda.R.color.main_color_black))
                    }
                    1 -> {
                        findViewById<TextView>(R.id.topic_details_btn2).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
                        findViewById<TextView>(R.id.topic_details_btn1).setTextColor(getColor(com.zysj.tcyda.R.color.main_color_black))
                    }
                }
            }
        })
    }

    /**
     * Left empty; all setup happens in initData and initView.
     */
    override fun start() {}
    override fun attachLayoutRes(): Int {
        // The layout comes from the com.zysj.tcyda resource package, not zyxd.fish.live.R.
        return com.zysj.tcyda.R.layout.activity_topic_details
    }
}
