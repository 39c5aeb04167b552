/*
 * Lists greeting voice clips. Each clip's play area toggles playback of the clip at the oss_path
 * preference value joined with the item's c. Each item's e flag marks the clip meant to be
 * playing, and playingItem remembers the last item started so that a rebind does not start it
 * twice. A click clears e on every other item, flips the clicked one, then refreshes the whole
 * list so that convert redraws each row's icon from its flag. Rows with b equal to 1 show their
 * text and a delete button, and other rows show a review label instead.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.manager.SoundPlayer
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import zyxd.fish.live.utils.Preference

class HelloVoiceAdapter(data: MutableList<UserHelloContentVoV3>) :
    BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder>(R.layout.hello_voice_item, data) {
    /**
     * Prefix read through the Preference delegate, with an empty default; the playback address is
     * this value followed by item.c.
     */
    protected var mOssPath: String by Preference("oss_path", "")
    /**
     * Compared by identity in convert; it is set whenever playback starts and is never cleared.
     */
    private var playingItem: UserHelloContentVoV3? = null
    override fun convert(holder: BaseViewHolder, item: UserHelloContentVoV3) {
        // On rebind, a row flagged as playing starts playback and its animation from the stored
        // path unless it is already playing. An unflagged row is reset to the static play icon,
        // because the view may be recycled from a row that was animating.
        if (item.e && playingItem !== item) {
            playingItem = item
            SoundPlayer.playVoice(ZyBaseAgent.getActivity(),
                holder.getView(R.id.voiceItemImg),
                R.mipmap.icon_hello_voice_gif,
                R.mipmap.icon_hello_voice_play,
                mOssPath + item.c
            ) // 播放音频
            { isFinish -> // 播放完成
                if (isFinish) {
                    // Only the flag is cleared when playback finishes; no refresh is requested, so
                    // the row is redrawn from this flag at its next bind.
                    item.e = false
                }
            }
        } else if (!item.e) {
            SoundPlayer.stopAnimation(
                holder.getView(R.id.voiceItemImg),
                R.mipmap.icon_hello_voice_play
            )
        }
        // Every branch sets all three visibilities, so a recycled view keeps nothing from its
        // previous row.
        if (item.b == 1) {
            holder.getView<TextView>(R.id.voiceItemTxt).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.voiceItemReview).visibility = View.GONE
            holder.getView<ImageView>(R.id.voiceItemDelete).visibility = View.VISIBLE

            holder.getView<TextView>(R.id.voiceItemTxt).text = item.f
        } else {
            holder.getView<TextView>(R.id.voiceItemTxt).visibility = View.GONE
            holder.getView<TextView>(R.id.voiceItemReview).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.voiceItemDelete).visibility = View.GONE
        }

        setGifOnclick(
            item,
            holder.getView(R.id.voiceItemImg),
            holder.getView(R.id.voicePlayLl)
        )

        // Delete taps reach the adapter's item child click listener rather than being handled
        // here.
        addChildClickViewIds(R.id.voiceItemDelete)
        bindViewClickListener(holder, R.id.voiceItemDelete)
    }

    /**
     * 音频播放
     */
    private fun setGifOnclick(
        item: UserHelloContentVoV3,
        voiceIv: ImageView,
        layout: LinearLayout
    ) {
        layout.setOnClickListener {
            // index runs in step with the loop, so data[index] is the same entry as bean.
            var index = 0
            for (bean in data) {
                // Rows are matched by a, not by identity, so any entry sharing the clicked item's
                // a is handled as the clicked row. For example, with the second of three rows
                // playing and the third clicked, rows one and two get e false, and row three
                // starts playing and gets e true.
                if (data[index].a != item.a) {
                    data[index].e = false
                } else if (item.e) {
                    // Stops through both SoundPlayer and RingToneHelper before clearing the flag,
                    // so a second tap on a playing row ends its playback.
                    SoundPlayer.stopVoice(voiceIv, R.mipmap.icon_hello_voice_play)
                    RingToneHelper.getInstance().stopPlayVoice("语音招呼")
                    item.e = false
                } else {
                    SoundPlayer.playVoice(ZyBaseAgent.getActivity(),
                        voiceIv,
                        R.mipmap.icon_hello_voice_gif,
                        R.mipmap.icon_hello_voice_play,
                        mOssPath + item.c
                    ) // 播放音频
                    { isFinish -> // 播放完成
                        if (isFinish) {
                            item.e = false
                        }
                    }
                    // Set after starting playback, so the notifyDataSetChanged below rebinds this
                    // row as playing. That rebind does not start playback again through convert.
                    playingItem = item
                    item.e = true
                }
                index++
            }
            // Rebinds every row, so the rows cleared in the loop show the static icon and the
            // clicked row shows its new state.
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
