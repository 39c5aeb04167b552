/*
 * Plays the sample videos passed in by the video cover screen, one at a time, in a single video
 * view. initView copies the path list from the intent and wires the change button, which advances
 * the index cyclically and replays. initData starts the first video, or shows a "no sample videos"
 * toast when the list is empty. Playback is paused in onStop and released in onDestroy.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.pins_common.base.BaseActivity
import zyxd.fish.live.databinding.ActivityVideoCoverSampleBinding
import com.callenia.baselibrary.manager.VideoPlayManager
import zyxd.fish.live.utils.showToast

class VideoCoverSampleActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoCoverSampleBinding

    private val demoList = mutableListOf<String>()
    /**
     * Index into demoList of the video now playing; it stays within bounds because it only changes
     * modulo the list size.
     */
    private var currentIndex = 0

    private val videoPlayManager: VideoPlayManager by lazy { VideoPlayManager() }

    override fun onCreateContentView(): Any {
        binding = ActivityVideoCoverSampleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarTranslucent(binding.titleBar)

        // A missing extra or an empty list leaves demoList empty, so the screen only shows the
        // toast.
        intent.getStringArrayListExtra(EXTRA_DEMO_LIST)?.let {
            if (it.isNotEmpty()) demoList.addAll(it)
        }

        binding.titleBar.setOnBackClickListener {
            finish()
        }

        binding.tvSampleChange.setOnClickListener {
            if (demoList.isEmpty()) {
                showToast(this, this, "暂无示例视频")
                return@setOnClickListener
            }
            // Wraps around: with 3 videos, index 2 becomes (2 + 1) % 3 = 0.
            currentIndex = (currentIndex + 1) % demoList.size
            playCurrentVideo()
        }
    }

    override fun initData() {
        if (demoList.isEmpty()) {
            showToast(this, this, "暂无示例视频")
        } else {
            playCurrentVideo()
        }
    }

    private fun playCurrentVideo() {
        if (demoList.isEmpty()) return
        try {
            // Clears the view before the next path is played, so the old video does not keep
            // playing.
            videoPlayManager.clear(binding.sampleVideoView)
            val path = demoList[currentIndex]

            LogDe("index= " + currentIndex + "\n path= " + path)

            videoPlayManager.playVideo(this, binding.sampleVideoView, path)
        } catch (e: Exception) {
            e.printStackTrace()
            LogDe("playCurrentVideo error: ${e.message}")
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            binding.sampleVideoView.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops playback, detaches both listeners so they no longer refer to this activity,
            // then suspends the view.
            binding.sampleVideoView.stopPlayback()
            binding.sampleVideoView.setOnCompletionListener(null)
            binding.sampleVideoView.setOnPreparedListener(null)
            binding.sampleVideoView.suspend()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Writes a debug log only when ConfigValue.isOpenLog is on.
     */
    fun LogDe(msg: String) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d("videoCoverSample", msg)
        }
    }

    companion object {
        const val EXTRA_DEMO_LIST = "extra_demo_list"
    }
}
