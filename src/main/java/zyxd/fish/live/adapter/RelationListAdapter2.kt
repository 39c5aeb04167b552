/*
 * Lists visitors in item_relation_user2 rows, each with an avatar, age, time, optional location
 * and job, a remark-aware nickname, a real-name icon and an action button. The nickname view's tag
 * holds the item the row currently shows. The remark lookup and both greeting callbacks compare
 * that tag by identity, since they can answer after the holder is rebound. CacheData.mSex decides
 * which greeting the button offers and which item flag enables it. When the flag is off, or once a
 * greeting succeeds, chatView turns the button into an open-chat shortcut.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.visiter
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.frame.utils.ActivityUtils
import com.callenia.baselibrary.utils.SoundPoolUtils
import com.zysj.tcyda.R
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.HelloPaiPaiPre

class RelationListAdapter2(data: MutableList<visiter>) :
    BaseQuickAdapter<visiter, BaseViewHolder>(R.layout.item_relation_user2, data) {
    /**
     * Built on the first greeting tap, since only daSanClick's listener reads it.
     */
    private val helloPaiPaiPre: HelloPaiPaiPre by lazy {
        HelloPaiPaiPre()
    }

    override fun convert(holder: BaseViewHolder, item: visiter) {
        //头像
        GlideUtilNew.loadRoundIcon(holder.getView<ImageView>(R.id.iv_avatar),item.c,GlideEnum.ALL,3)
        //年龄
        holder.setText(R.id.tv_age, item.d.toString() + "岁").setText(R.id.tv_time, item.f)
        //地区
        if (!TextUtils.isEmpty(item.g)) {
            holder.setVisible(R.id.tv_location, true)
            if (InitConfig.UI_TYPE != AppUiType.UI11) {
                holder.setVisible(R.id.line_location, true)
            }
            holder.setText(R.id.tv_location, item.g)
        } else {
            holder.setGone(R.id.tv_location, true)
            holder.setGone(R.id.line_location, true)
        }
        //职业
        if (!TextUtils.isEmpty(item.h)) {
            if (InitConfig.UI_TYPE != AppUiType.UI11) {
                holder.setVisible(R.id.line_job, true)
            }
            holder.setVisible(R.id.tv_job, true)
            holder.setText(R.id.tv_job, item.h)
        } else {
            holder.setGone(R.id.tv_job, true)
            holder.setGone(R.id.line_job, true)
        }
        //昵称
        holder.setText(R.id.tv_nick, item.b)
        // The tag must be in place before getRemarkName runs and before any greeting callback
        // compares against it. Binding this holder to another item replaces it.
        holder.getView<TextView>(R.id.tv_nick).setTag(R.id.tv_nick, item)
        AppUtil.getRemarkName(item.a,item.b){
            if (it!=null && holder.getView<TextView>(R.id.tv_nick).getTag(R.id.tv_nick) === item) {
                if (item.b!=it) {
                    holder.setText(R.id.tv_nick, it as String)
                }
            }
        }
        //实名认证
        if (item.i) {
            holder.setVisible(R.id.im_real_man, true)
        } else {
            holder.setGone(R.id.im_real_man, true)
        }
        // For mSex 0, k turns on the home_dynamic_paipai image and the paiPaiBack request. For any
        // other value, j turns on home_dynamic_dashan and helloBack. Without the flag, the row
        // goes straight to chat.
        if (CacheData.mSex == 0) {
            if (item.k) {
                holder.setImageResource(R.id.visiter_pai, R.mipmap.home_dynamic_paipai)
                daSanClick(holder, item)
            } else {
                chatView(holder, item)
            }
        } else {
            if (item.j) {
                holder.setImageResource(R.id.visiter_pai, R.mipmap.home_dynamic_dashan)
                daSanClick(holder, item)
            } else {
                chatView(holder, item)
            }
        }
        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }

    /**
     * Clicking disables the button until the callback returns, to stop repeat requests. A result
     * code of 0 swaps the button to chat while the row still shows that visitor; any other code
     * re-enables the greeting.
     */
    private fun daSanClick(holder: BaseViewHolder, item: visiter) {
        holder.getView<ImageView>(R.id.visiter_pai).setOnClickListener { v ->
            v.isClickable = false
            when (CacheData.mSex) {
                0 -> helloPaiPaiPre.paiPaiBack(
                    item.a,
                    item.b,
                    "谁看过我",
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, obj: Any?) {
                            v.isClickable = true
                            if (code == 0) {
                                ActivityUtils.getTopActivity()?.let {
                                    // The vibration runs on success even if the row has been
                                    // rebound, and only the switch to chat waits for the tag
                                    // check. The hello branch does not vibrate.
                                    SoundPoolUtils.getInstance(it, false, true).startVibratorWave()
                                }
                                if (holder.getView<TextView>(R.id.tv_nick).getTag(R.id.tv_nick) === item) chatView(holder, item)
                            }
                        }
                    })
                else -> helloPaiPaiPre.helloBack(
                    item.a,
                    item.b,
                    "谁看过我",
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, obj: Any?) {
                            v.isClickable = true
                            if (code == 0 && holder.getView<TextView>(R.id.tv_nick).getTag(R.id.tv_nick) === item) {
                                chatView(holder, item)
                            }
                        }
                    })
            }

        }
    }

    /**
     * Replaces the button's listener, so later taps open the chat with the visitor's a, b and c
     * instead of greeting again. The same "谁看过我" label that the greeting calls send is passed
     * here.
     */
    private fun chatView(holder: BaseViewHolder, item: visiter) {
        holder.setImageResource(R.id.visiter_pai, R.mipmap.home_dynamic_msg)
        holder.getView<ImageView>(R.id.visiter_pai).setOnClickListener { AppUtil.startChatActivity(item.a, item.b, item.c, "谁看过我") }
    }
}
