/*
 * Shows a vertically snapping, one-item-per-screen list of video pool items. The items are copied
 * from one of three dating fragments' cached lists, chosen by key_type, and the list starts at
 * key_position. A child click on the call button starts a video call through CallManager, and one
 * on the avatar opens the user info page. The adapter is created lazily and released in onDestroy.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.VideoPoolItem
import zyxd.fish.live.adapter.VideoDiscountAdapter
import zyxd.fish.live.manager.CallManager
import zyxd.fish.live.ui.fragment.dating.DatingFraDiscount
import zyxd.fish.live.ui.fragment.dating.DatingFraHigh
import zyxd.fish.live.ui.fragment.dating.DatingFraHot
import zyxd.fish.live.utils.MFGT

/**
 * The dating videos one page each, from the list last opened; extras key_page, key_position and
 * key_type (1 discount, 2 high, 3 hot).
 */
class VideoDiscountActivity : AppCompatActivity() {
    private val adapter by lazy { VideoDiscountAdapter(0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        setContentView(list)
        list.layoutManager = LinearLayoutManager(this)
        // PagerSnapHelper makes each fling settle on a single item, which gives one video per
        // screen.
        PagerSnapHelper().attachToRecyclerView(list)
        list.adapter = adapter
        // Any key_type other than 2 or 3, including a missing extra, falls back to the discount
        // cache.
        val items = when (intent.getIntExtra("key_type", 1)) {
            2 -> DatingFraHigh.cacheList
            3 -> DatingFraHot.getCacheList()
            else -> DatingFraDiscount.cacheList
        }
        // The adapter gets a new ArrayList built from the cache rather than the cache object
        // itself.
        adapter.setList(ArrayList<VideoPoolItem>(items))
        // key_position defaults to 0, the first item, and indexes the copied list.
        list.scrollToPosition(intent.getIntExtra("key_position", 0))
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                // item.a and item.f are passed through as they stand, and the last string labels
                // the origin of the call.
                com.zysj.tcyda.R.id.callLayout -> CallManager().callVideoDiscount(this, item.a, item.f, "约会：视频详情")
                com.zysj.tcyda.R.id.avatarIv -> MFGT.gotoUserInfoActivity(this, item.a, "约会：视频详情")
            }
        }
    }

    override fun onDestroy() {
        // The adapter is released before super.onDestroy runs.
        adapter.release()
        super.onDestroy()
    }
}
