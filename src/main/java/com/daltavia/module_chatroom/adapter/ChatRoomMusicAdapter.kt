/*
 * Binds each song row of a music list: it loads the cover, fills the text fields, shows the
 * download indicator, and wires a report tap and one action button. The button's label, colors and
 * click depend on the tab type given at construction and on the row's position or isChoose flag.
 * Every tap goes through the single callback set by setOnItemMenuClickLister, which receives the
 * song, the row position captured at bind time and an integer event code. The colors and cover
 * radius are computed lazily on the first bind that reads them.
 */
package com.daltavia.module_chatroom.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.daltavia.module_chatroom.databinding.ChatroomMusicListItemBinding
import com.daltavia.module_chatroom.utils.ChatRoomUtil
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean

/**
 * @Description : 点歌界面
 */
class ChatRoomMusicAdapter(private val mTabType: Int) :
    BaseViewBindingAdapter<ChatroomMusicListItemBinding, ChatRoomMusicItemBean>(
        ChatroomMusicListItemBinding::inflate
    ) {
    private val TAG = "ChatRoomMusicAdapter_"

    // 点歌按钮的描边和文字颜色
    private val lightColor by lazy { chatRoomMusicAdapterLightColorInit() }
    private val darkColor by lazy { chatRoomMusicAdapterDarkColorInit() }

    // 封面加载时的圆角大小
    private val coverRadius by lazy { chatRoomMusicAdapterCoverRadiusInit() }

    override fun convertItem(
        viewBinding: ChatroomMusicListItemBinding,
        holder: RecyclerView.ViewHolder,
        item: ChatRoomMusicItemBean
    ) {
        // The position is captured here and used by every click lambda below. A row that moves
        // without being rebound therefore still reports the position it had when it was bound.
        val index = holder.absoluteAdapterPosition
        //封面处理
        if (item.imgUrl.isBlank()) {
            // The default cover is written back into the bean itself. Later binds see a non-blank
            // URL and keep this cover even if the row's position changes.
            item.imgUrl = ChatRoomUtil.getDefaultMusicCover(index)
        }
        ImageLoaderUtils.loadRoundIcon(viewBinding.ivAvatar, item.imgUrl, coverRadius)

        //歌名、歌手、歌曲大小和分享人信息
        viewBinding.musicName.text = item.name
        viewBinding.singerName.text = item.singer
        viewBinding.musicShareUser.text = item.desc
        viewBinding.musicSize.text = item.size

        //下载信息的展示
        handleDownload(viewBinding, item)
        //处理举报逻辑
        handleReport(viewBinding, item, index)
        //处理点歌逻辑
        handleOperationView(viewBinding, item, index)
    }

    private fun handleOperationView(
        binding: ChatroomMusicListItemBinding,
        bean: ChatRoomMusicItemBean,
        position: Int
    ) {
        // Tab 0 treats the first row differently from the rest. Any tab value other than 0, 1 or 2
        // changes nothing, so a recycled row keeps the buttons and listeners from its previous
        // binding.
        when (mTabType) {
            0 -> {
                if (position == 0) {
                    binding.chooseLeft.gone()
                    binding.chooseRight.visible()
                    // 首个位置显示切歌按钮
                    binding.chooseRight.text = "切歌"
                    binding.chooseRight.delegate.setStrokeColor(lightColor)
                    binding.chooseRight.setTextColor(Color.WHITE)

                    // The listener removes itself before it fires, so a second tap sends nothing
                    // until the row is rebound and a new listener is attached.
                    binding.chooseRight.setOnClickListener {
                        binding.chooseRight.setOnClickListener(null)
                        onItemMenuClickLister?.invoke(bean, position, 6)
                    }
                } else {
                    binding.chooseLeft.gone()
                    binding.chooseRight.visible()

                    // 从第二条开始，显示移除按钮
                    binding.chooseLeft.text = "移除"

                    binding.chooseRight.text = "移除"
                    binding.chooseRight.delegate.setStrokeColor(Color.WHITE)
                    binding.chooseRight.setTextColor(Color.WHITE)

                    binding.chooseLeft.delegate.setStrokeColor(Color.WHITE)
                    binding.chooseLeft.setTextColor(Color.WHITE)

                    // This listener does not remove itself, so every tap sends event 3 again with
                    // the same bean and position.
                    binding.chooseRight.setOnClickListener {
                        onItemMenuClickLister?.invoke(
                            bean,
                            position,
                            3
                        )
                    }
                }
            }
            1 -> {
                binding.chooseLeft.gone()
                binding.chooseRight.visible()
                // A chosen song gets the darkColor style and no listener. An unchosen one gets the
                // lightColor stroke and a one-shot listener that sends event 4. The button becomes
                // tappable again only after a rebind with isChoose false.
                if (bean.isChoose) {
                    // 判断是否已点歌
                    binding.chooseRight.text = "已点"
                    binding.chooseRight.setOnClickListener(null)
                    binding.chooseRight.delegate.setStrokeColor(darkColor)
                    binding.chooseRight.setTextColor(darkColor)
                } else {
                    binding.chooseRight.text = "点歌"
                    binding.chooseRight.delegate.setStrokeColor(lightColor)
                    binding.chooseRight.setTextColor(Color.WHITE)
                    binding.chooseRight.setOnClickListener {
                        binding.chooseRight.setOnClickListener(null)
                        onItemMenuClickLister?.invoke(bean, position, 4)
                    }
                }
            }

            // This branch draws the row exactly like tab 1 and sends the same event 4.
            2, -> {
                binding.chooseLeft.gone()
                binding.chooseRight.visible()
                if (bean.isChoose) {
                    // 判断是否已点歌
                    binding.chooseRight.text = "已点"
                    binding.chooseRight.setOnClickListener(null)
                    binding.chooseRight.delegate.setStrokeColor(darkColor)
                    binding.chooseRight.setTextColor(darkColor)
                } else {
                    binding.chooseRight.text = "点歌"
                    binding.chooseRight.delegate.setStrokeColor(lightColor)
                    binding.chooseRight.setTextColor(Color.WHITE)
                    binding.chooseRight.setOnClickListener {
                        binding.chooseRight.setOnClickListener(null)
                        onItemMenuClickLister?.invoke(bean, position, 4)
                    }
                }
            }
            else -> {}
        }

    }

    // 举报功能
    private fun handleReport(binding: ChatroomMusicListItemBinding, bean: ChatRoomMusicItemBean, position: Int) {
        // The listener is replaced on every bind, so it always sends event 7 with the bean and
        // position from the latest binding.
        binding.musicReport.setOnClickListener {
            onItemMenuClickLister?.invoke(bean, position, 7)
        }
    }

    // 处理歌曲下载中状态的展示
    private fun handleDownload(binding: ChatroomMusicListItemBinding, bean: ChatRoomMusicItemBean) {
        // State 2 shows the error view, 1 shows the download icon and 0 hides both. Any other
        // value leaves the visibility from the row's previous binding.
        when (bean.downloadState) {
            2 -> {
                binding.musicError.visible()
                binding.musicDownloadIcon.gone()
            }
            0 -> {
                binding.musicError.gone()
                binding.musicDownloadIcon.gone()
            }
            1 -> {
                binding.musicDownloadIcon.visible()
                binding.musicError.gone()
            }
        }
    }

    /**
     * The callback is read when a tap happens, not when the row is bound. While it is null, taps
     * do nothing.
     */
    private var onItemMenuClickLister: ((bean: ChatRoomMusicItemBean, pos: Int, event: Int) -> Unit)? =
        null

    /**
     * Setting or replacing the callback also affects rows that are already bound, because their
     * listeners look up this field when tapped.
     */
    fun setOnItemMenuClickLister(onItemMenuClickLister: ((bean: ChatRoomMusicItemBean, pos: Int, event: Int) -> Unit)?) {
        this.onItemMenuClickLister = onItemMenuClickLister
    }
}
