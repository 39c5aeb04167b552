/*
 * Shows the signed-in user's photo album as a three-column grid, with a trailing "+" tile for
 * uploading and an edit mode for deleting photos. The screen owns the mutable list that the
 * adapter draws. The presenter loads, uploads and deletes photos and reports back through the
 * AlbumView callbacks. Each successful upload or delete triggers a fresh load, and each load
 * rebuilds the list with the "+" tile at the end.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.AlbumInfo
import com.callenia.baselibrary.bean.AlbumItemInfo
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.decorate.GridItemSpaceDecoration
import com.callenia.baselibrary.widget.round.RoundTextView
import com.callenia.baselibrary.bean.DelMyPhotoAlbumReq
import com.daltavia.pins_common.utils.PictureSelectorUtils
import zyxd.fish.live.R
import zyxd.fish.live.adapter.AlbumAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.mvp.contract.AlbumView
import zyxd.fish.live.mvp.presenter.AlbumPresenter

class AlbumMyActivity : BasePage(), AlbumView {
    private val tag = "AlbumMyActivity_"
    private var albumList: MutableList<AlbumItemInfo> = mutableListOf() //照片列表，包括+
    private var albumListNoAdd: MutableList<AlbumItemInfo> = mutableListOf() //照片列表，不包括+
    /**
     * The adapter is built on this same list instance, so the list is only cleared and refilled,
     * never replaced; notifyDataSetChanged then redraws from the shared contents.
     */
    private val albumAdapter by lazy { AlbumAdapter(albumList) }
    private val albumPresenter: AlbumPresenter by lazy { AlbumPresenter(this) }

    /**
     * Captured once in onCreate and passed to every tracking call, so it measures time since the
     * screen opened rather than since the last action.
     */
    private var visitTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_album_my)
        // initData runs before initView so the "+" tile is already in the list when the adapter is
        // first attached.
        visitTime = System.currentTimeMillis()
        initData()
        initBackView()
        initView()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initBackView() {
        val topViewContainer = findViewById<RelativeLayout>(R.id.topViewContainer)
        topViewContainer?.setBackgroundColor(Color.TRANSPARENT)
        val topViewTitle = findViewById<TextView>(R.id.topViewTitle)
        topViewTitle?.text = AppUtils.getString(com.zysj.tcyda.R.string.album_my_title)
        val topViewBack = findViewById<RelativeLayout>(R.id.topViewBack)
        topViewBack?.setOnClickListener {
            finish()
        }

        val topViewRight = findViewById<RelativeLayout>(R.id.topViewRight)
        topViewRight?.visible()
        val topViewRightBtn = findViewById<RoundTextView>(R.id.topViewBackRightNullBtn)
        topViewRightBtn.text = AppUtils.getString(com.zysj.tcyda.R.string.album_my_right_edit)
        // Toggles each photo's delete flag independently, so a second tap turns edit mode off
        // again.
        topViewRight?.setOnClickListener {
            // the "+" entry (type -100) is never put into delete mode
            for (albumItemInfo in albumList) {
                if (albumItemInfo.type != -100) {
                    albumItemInfo.isDelete = !albumItemInfo.isDelete
                }
            }
            albumAdapter.notifyDataSetChanged()
            val rightBtn = findViewById<RoundTextView>(R.id.topViewBackRightNullBtn)
            // The label follows the flags rather than a separate mode field: it shows the confirm
            // text while any photo is flagged and the edit text otherwise.
            rightBtn?.text = if (albumList.any { it.isDelete }) {
                AppUtils.getString(com.zysj.tcyda.R.string.album_my_right_sure)
            } else {
                AppUtils.getString(com.zysj.tcyda.R.string.album_my_right_edit)
            }
        }
        val topViewBackBottomLine = findViewById<RelativeLayout>(R.id.topViewBackBottomLine)
        topViewBackBottomLine?.visible()
        topViewBackBottomLine.setBackgroundColor(getColor(com.zysj.tcyda.R.color.color_F7F7FA))
    }

    private fun initView() {
        val albumMyRv = findViewById<RecyclerView>(R.id.albumMyRv)
        albumMyRv.adapter = albumAdapter
        albumMyRv.layoutManager = LayoutManagerUtil.getGridLayoutManager(albumMyRv.context, 3)
        albumMyRv.isNestedScrollingEnabled = true
        albumMyRv.setHasFixedSize(true)
        val spacing = dp2px(8)
        albumMyRv.addItemDecoration(GridItemSpaceDecoration(3, spacing, 0, spacing))
        albumAdapter.apply {
            addChildClickViewIds(com.zysj.tcyda.R.id.albumMyDelImg)
            // The delete icon is the only registered child view, so a child click always opens the
            // confirmation dialog for that photo's id.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == com.zysj.tcyda.R.id.albumMyDelImg) {
                    val data = adapter.getItem(position) as AlbumItemInfo
                    showDeleteDialog(data.id)
                }
            }
            setOnItemClickListener { _, _, position ->
                if (albumList[position].url == "add") {
                    albumPresenter.addImageAndUpload(this@AlbumMyActivity)
                } else {
                    // The "+" tile is always last, so dropping it leaves the photo positions
                    // unchanged. With three photos, the tile is at index 3, and tapping index 1
                    // opens photoList[1].
                    val photoList = mutableListOf<String>()
                    albumList.forEach {
                        if (it.url != "add") {
                            photoList.add(it.url!!)
                        }
                    }
                    PictureSelectorUtils.openPhoto(photoList, position)
                }
            }
        }
    }

    private fun initData() {
        // The "+" tile is added before the fetch so the grid offers uploading even while the load
        // is pending or if it fails.
        albumList.add(AlbumItemInfo(-100, "add", -100))
        albumPresenter.getMyPhotoAlbumList()
    }

    private fun showDeleteDialog(photoId: Long) {
        val config = CommonTipsDialogConfig(
            title = "",
            content = AppUtils.getString(com.zysj.tcyda.R.string.album_my_delete_dialog_content),
        )

        CommonTipsDialog.newInstance(config, "AlbumMyActivity") {
            // The delete request goes out only when the dialog reports confirmation; cancelling
            // does nothing.
            if (it) {
                albumPresenter.delMyPhotoAlbum(
                    DelMyPhotoAlbumReq(CacheData.mUserId, photoId)
                )
            }
        }.show(supportFragmentManager, "delete_dialog")
    }

    override fun albumListSuccess(t: AlbumInfo?) {
        t?.apply {
            // When items is null, both lists keep their old contents, yet the button visibility
            // check and the redraw below still run on that old data.
            items?.let {
                albumList.clear()
                albumList.addAll(it)
                // Re-added after every refill because clear() removed the earlier "+" tile, which
                // keeps it last.
                albumList.add(AlbumItemInfo(-100, "add", -100))

                albumListNoAdd.clear()
                albumListNoAdd.addAll(it)
            }
            // The edit button is hidden while the album has no photos, since there would be
            // nothing to delete.
            if (albumListNoAdd.size > 0) {
                this@AlbumMyActivity.findViewById<RoundTextView>(R.id.topViewBackRightNullBtn)
                    ?.visible()
            } else {
                this@AlbumMyActivity.findViewById<RoundTextView>(R.id.topViewBackRightNullBtn)
                    ?.gone()
            }
            albumAdapter.notifyDataSetChanged()
        }
    }

    override fun delMyPhotoAlbumSuccess() {
        ShenCeTrackHelper.mainFunction("完善资料", visitTime)
        // The list is reloaded from the presenter rather than edited locally, and the button text
        // is reset to edit mode.
        albumPresenter.getMyPhotoAlbumList()
        val topViewRightBtn =
            this@AlbumMyActivity.findViewById<RoundTextView>(R.id.topViewBackRightNullBtn)
        topViewRightBtn?.text = AppUtils.getString(com.zysj.tcyda.R.string.album_my_right_edit)
    }

    override fun uploadPicSuccess() {
        ShenCeTrackHelper.mainFunction("完善资料", visitTime)
        // The grid is refreshed by reloading the whole album after an upload.
        albumPresenter.getMyPhotoAlbumList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its hold on this view once the screen is gone.
        albumPresenter.onDestroy()
    }
}
