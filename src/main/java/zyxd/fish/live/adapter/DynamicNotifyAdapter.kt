/*
 * Binds each DynamicNotifyMsg to an interaction-notice row. item.j chooses between a deleted
 * placeholder and a preview of the dynamic, and item.h sets the preview's form: text from item.i
 * for 1, an image from item.i for 2 and 3, with a play mark added for 3. item.d then picks which
 * of the like, comment-with-replies and mention indicators is shown. Taps on the preview or
 * comment block go through gotoDynamicDetailPage, taps on the avatar may open the sender's
 * profile, and the reply view is routed to the adapter's child-click listener.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.DynamicNotifyMsg
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.zysj.tcyda.R
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil

class DynamicNotifyAdapter(data: MutableList<DynamicNotifyMsg>, tag: Int) :
    BaseQuickAdapter<DynamicNotifyMsg, BaseViewHolder>(
        R.layout.item_dynamic_notify,
        data
    ) {

    private val viewTag: Int

    init {
        this.viewTag = tag
    }

    override fun convert(holder: BaseViewHolder, item: DynamicNotifyMsg) {
        GlideUtilNew.loadRoundIcon(
            holder.getView<ImageView>(R.id.avatarIv),
            item.c,
            GlideEnum.ALL,
            3
        )
        holder.setText(R.id.notifyName, item.b)
        holder.setText(R.id.notifyTime, item.g)

        // With item.j set, both preview views are hidden in favour of the deleted label.
        if (item.j) {
            holder.setGone(R.id.notifyPicBg, true)
            holder.setGone(R.id.notifyContent, true)
            holder.setGone(R.id.dynamicDeleted, false)
        } else {
            holder.setGone(R.id.dynamicDeleted, true)
            // In case 1, item.i is shown as text; in cases 2 and 3 the same field is passed to the
            // image loader.
            when (item.h) {
                // For text-only dynamics with empty content, both preview views are hidden.
                1 -> {
                    var content = item.i
                    if (!TextUtils.isEmpty(content)) {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, false)
                        holder.setText(R.id.notifyContent, content)
                    } else {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, true)
                    }
                }

                2, 3 -> {
                    // 有图时
                    if (!TextUtils.isEmpty(item.i)) {
                        holder.setGone(R.id.notifyPicBg, false)
                        holder.setGone(R.id.notifyContent, true)
                        GlideUtilNew.loadRound(
                            holder.getView<ImageView>(
                                R.id.notifyIv
                            ), item.i, GlideEnum.ALL, 9
                        )

                        // Only type 3 shows the play icon; type 1 never touches notifyPlayIv.
                        if (item.h == 3) {
                            holder.setGone(R.id.notifyPlayIv, false)
                        } else {
                            holder.setGone(R.id.notifyPlayIv, true)
                        }
                    } else {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, true)
                        holder.setGone(R.id.notifyPlayIv, true)
                    }
                }
            }

            holder.getView<LinearLayout>(R.id.notifyPic).setOnClickListener {
                gotoDynamicDetailPage(item)
            }
        }

        holder.getView<FrameLayout>(R.id.avatarFl).setOnClickListener {
            //跳转用户说看页面
            if (item.l != CacheData.mSex && item.a != CacheData.mUserId && item.a > 0) {
                MFGT.gotoUserInfoActivity(context, item.a, "互动通知")
            }
        }

        when (item.d) {
            // 点赞
            1 -> {
                holder.setGone(R.id.notifyComment, true)
                holder.setGone(R.id.notifyZan, false)
                holder.setGone(R.id.notifyAit, true)
                holder.setGone(R.id.notifyReplay, true)
            }
            // 评论
            2 -> {
                // This listener is bound whether or not item.j is set, which is why
                // gotoDynamicDetailPage checks item.j again.
                holder.getView<LinearLayout>(R.id.notifyComment).setOnClickListener {
                    gotoDynamicDetailPage(item)
                }

                holder.setGone(R.id.notifyComment, false)
                holder.setGone(R.id.notifyZan, true)
                holder.setGone(R.id.notifyAit, true)
                holder.setGone(R.id.notifyReplay, false)

                if (!TextUtils.isEmpty(item.e)) {
                    holder.setGone(R.id.notifyReplyTxt, false)
                    holder.setText(R.id.notifyReplyTxt, item.e)
                } else {
                    holder.setGone(R.id.notifyReplyTxt, true)
                }

                if (!TextUtils.isEmpty(item.f)) {
                    holder.setGone(R.id.notifyReplyTxt2, false)
                    holder.setText(R.id.notifyReplyTxt2, item.f)
                } else {
                    holder.setGone(R.id.notifyReplyTxt2, true)
                }


                // When both flags are set, only replyDeleted is shown; otherwise each flag drives
                // its own view, item.o for replyDeleted2 and item.p for replyDeleted. For example,
                // o true and p false shows replyDeleted2 and hides replyDeleted.
                if (item.o && item.p) {
                    holder.setGone(R.id.replyDeleted, false)
                    holder.setGone(R.id.replyDeleted2, true)
                } else {
                    if (item.o) {
                        holder.setGone(R.id.replyDeleted2, false)
                    } else {
                        holder.setGone(R.id.replyDeleted2, true)
                    }

                    if (item.p) {
                        holder.setGone(R.id.replyDeleted, false)
                    } else {
                        holder.setGone(R.id.replyDeleted, true)
                    }
                }
            }
            // @我的
            3 -> {
                holder.setGone(R.id.notifyComment, true)
                holder.setGone(R.id.notifyZan, true)
                holder.setGone(R.id.notifyAit, false)
                holder.setGone(R.id.notifyReplay, true)
            }
        }

        // 点击不在此处处理
        addChildClickViewIds(R.id.notifyReplay)
        bindViewClickListener(holder, R.id.notifyReplay)
    }

    /**
     * A deleted dynamic gives a toast instead of navigation. Otherwise the detail page opens from
     * ZyBaseAgent.getActivity() rather than the adapter's context, passing item.k and item.q.
     */
    private fun gotoDynamicDetailPage(item: DynamicNotifyMsg) {
        if (item.j) {
            ToastUtil.showToast("该动态已被删除")
        } else {
            MFGT.gotoDynamicDetailAt(
                ZyBaseAgent.getActivity(),
                item.k, item.q
            )
        }
    }

}
