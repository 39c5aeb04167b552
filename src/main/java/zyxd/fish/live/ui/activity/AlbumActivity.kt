/*
 * Shows another user's album as a three-column grid. albumList is the list the AlbumAdapter is
 * built on. onCreate asks AlbumPresenter for the album of the user in the "userId" extra, and the
 * callback refills that same list and redraws it. The presenter is released in onDestroy.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.AlbumInfo
import com.callenia.baselibrary.bean.AlbumItemInfo
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.manager.LayoutManagerUtil
import zyxd.fish.live.callback.CallBackAny
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.AlbumAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.mvp.presenter.AlbumPresenter
import zyxd.fish.live.utils.AppUtil

/** Another user's photo album (extra userId, from their profile): their photos in the album grid, with no add entry. */
class AlbumActivity : BasePage() {
    /**
     * The adapter holds this list instance, so loads must clear and refill it in place; assigning
     * a new list would leave the grid showing the old one.
     */
    private val albumList = mutableListOf<AlbumItemInfo>()
    private val albumAdapter by lazy { AlbumAdapter(albumList) }
    private val albumPresenter by lazy { AlbumPresenter(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_my)
        AppUtil.initBackView(this, "个人相册", 0, false, null)
        val list = findViewById<RecyclerView>(R.id.albumMyRv)
        list.layoutManager = LayoutManagerUtil.getGridLayoutManager(list.context, 3)
        list.adapter = albumAdapter
        // A missing extra gives user id 0. If the data is not an AlbumInfo or its items are null,
        // the callback returns early and leaves the grid unchanged.
        albumPresenter.getMyPhotoAlbumListBack(UserId(intent.getLongExtra("userId", 0)), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                val items = (data as? AlbumInfo)?.items ?: return
                albumList.clear()
                albumList.addAll(items)
                albumAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroy() {
        albumPresenter.onDestroy()
        super.onDestroy()
    }
}
