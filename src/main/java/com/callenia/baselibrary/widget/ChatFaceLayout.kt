/*
 * Hosts the chat face panel, inflated from chat_layout_face: a ViewPager of face pages, tab icons,
 * and delete and search buttons. Callers must call setOnIChatHandle before initView, which builds
 * the pages and the adapter. Tab icons switch pages, and each page change updates selectPosition,
 * refreshes a GIF page's data and re-marks the selected icon. Delete and search taps go to the
 * IChatHandle and are ignored while none is set.
 */
package com.callenia.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.callenia.baselibrary.R
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.setVisible
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.utils.CacheData

class ChatFaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var oIChatHandle: IChatHandle? = null
    private val fragments = arrayListOf<Fragment>()
    /**
     * Index of the visible page; it starts at 0, so the emoji icon is marked selected on creation.
     */
    private var selectPosition: Int = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.chat_layout_face, this, true)
        // Icons map to fixed pages 0, 1 and 2; with CacheData.emote false, only page 0 exists and
        // the other two icons are hidden.
        findViewById<ImageView>(R.id.emojiIv).setOnClickListener {
            findViewById<ViewPager>(R.id.mViewPager)
                .setCurrentItem(0)
        }
        findViewById<ImageView>(R.id.faceCollectIv).setOnClickListener {
            findViewById<ViewPager>(R.id.mViewPager)
                .setCurrentItem(1)
        }
        findViewById<ImageView>(R.id.gifIv).setOnClickListener {
            findViewById<ViewPager>(R.id.mViewPager)
                .setCurrentItem(2)
        }
        findViewById<ImageView>(R.id.faceDeleteIv).setOnClickListener {
            this.oIChatHandle?.onFaceDelete()
        }
        findViewById<ImageView>(R.id.faceSearchIv).setOnClickListener {
            this.oIChatHandle?.onFaceSearchClick()
        }
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    selectPosition = position
                    checkData()
                    updateButtonState()
                }
            }
        )
        updateButtonState()
    }

    /**
     * Rebuilds the pages from scratch. Page 0 always shows emojis from
     * EmojiHelper.emotionNameList, and pages 1 and 2 are GIF pages added only when CacheData.emote
     * is true. Throws if no handler was set, since the emoji page takes it with !!.
     */
    fun initView(activity: AppCompatActivity) {
        fragments.clear()
        fragments.add(
            FaceFragment.newInstance(
                EmojiHelper.emotionNameList?.toList()
                , oIChatHandle!!
            )
        )
        setVisible(findViewById<ImageView>(R.id.faceCollectIv), CacheData.emote)
        setVisible(findViewById<ImageView>(R.id.faceSearchIv), CacheData.emote)
        setVisible(findViewById<ImageView>(R.id.gifIv), CacheData.emote)
        CacheData.emote.yes {
            fragments.add(FaceGifFragment.newInstance(this.oIChatHandle, true))
            fragments.add(FaceGifFragment.newInstance(this.oIChatHandle, false))
        }.otherWise {

        }
        val adapter = BaseFragmentPageAdapter(
            activity.supportFragmentManager, fragments
        )
        findViewById<ViewPager>(R.id.mViewPager).adapter = adapter
        // Keeping as many offscreen pages as there are pages keeps every page alive while swiping.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = fragments.size
    }

    /**
     * Only a FaceGifFragment at the current position is refreshed; on the emoji page or at an
     * out-of-range position, nothing happens.
     */
    fun checkData() {
        (fragments.getOrNull(selectPosition) as? FaceGifFragment)?.checkData()
    }

    fun setOnIChatHandle(oIChatHandle: IChatHandle) {
        this.oIChatHandle = oIChatHandle
    }

    private fun updateButtonState() {
        // Exactly one of the three tab icons is selected; positions other than 0 to 2 leave the
        // icons unchanged.
        when (selectPosition) {
            0 -> {
                findViewById<ImageView>(R.id.emojiIv)?.isSelected = true
                findViewById<ImageView>(R.id.faceCollectIv)?.isSelected = false
                findViewById<ImageView>(R.id.gifIv)?.isSelected = false
            }

            1 -> {
                findViewById<ImageView>(R.id.emojiIv)?.isSelected = false
                findViewById<ImageView>(R.id.faceCollectIv)?.isSelected = true
                findViewById<ImageView>(R.id.gifIv)?.isSelected = false
            }

            2 -> {
                findViewById<ImageView>(R.id.emojiIv)?.isSelected = false
                findViewById<ImageView>(R.id.faceCollectIv)?.isSelected = false
                findViewById<ImageView>(R.id.gifIv)?.isSelected = true
            }

        }
    }
}
