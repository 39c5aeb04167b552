package zyxd.fish.live.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.invitePanelListBean
import com.callenia.baselibrary.bean.invitePanelListData
import com.callenia.baselibrary.bean.invitePanelListReq
import com.callenia.baselibrary.extras.isTrue
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.success
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Ref
import zyxd.fish.live.R
import zyxd.fish.live.adapter.FamilyInviteAdapter
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.WebViewActivity
import zyxd.fish.live.ui.family.FamilyHomePresenter

object DialogHelper {

    // Bottom dialog listing family invites in three tabs, each with its own paged list.
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun showFamilyInvite(
        context: Context?,
        mActivity: Activity?,
        adapter: FamilyInviteAdapter?,
        coroutineScope: LifecycleCoroutineScope?,
        presenter: FamilyHomePresenter?
    ) {
        // Without both a context and an activity, nothing is inflated or shown.
        if (context == null || mActivity == null) return

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_family_invite_list, null, false)

        val dialog = Dialog(context, R.style.dialog_bottom_full).apply {
            setCanceledOnTouchOutside(true)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setWindowAnimations(R.style.share_animal)
            val dm = DisplayMetrics()
            // The metrics come from the activity's display, so the size matches the screen the
            // activity is on.
            mActivity.windowManager.defaultDisplay.getMetrics(dm)
            val layoutParams = window!!.attributes
            layoutParams.width = dm.widthPixels
            // The window covers the full screen width and 65% of the height. For a 1080×2000
            // display that is 1080×1300 px.
            layoutParams.height = (dm.heightPixels * 0.65f).toInt()
            window!!.attributes = layoutParams
        }

        val checkBox: CheckBox = view.findViewById(R.id.close)
        val text1: TextView = view.findViewById(R.id.text1)
        val text2: TextView = view.findViewById(R.id.text2)
        val text3: TextView = view.findViewById(R.id.text3)

        val line1: TextView = view.findViewById(R.id.line1)
        val line2: TextView = view.findViewById(R.id.line2)
        val line3: TextView = view.findViewById(R.id.line3)

        val familyInviteNull: RelativeLayout = view.findViewById(R.id.family_invite_null)
        val nullText: TextView = view.findViewById(R.id.null_text)

        // Any change to the check box, checked or unchecked, closes the dialog.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            dialog.dismiss()
        }

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val refresh1: SmartRefreshLayout = view.findViewById(R.id.refresh1)
        val refresh2: SmartRefreshLayout = view.findViewById(R.id.refresh2)
        val refresh3: SmartRefreshLayout = view.findViewById(R.id.refresh3)

        // Pull-to-refresh is turned off on every list. New pages arrive only through the load-more
        // footer.
        refresh1.setEnableRefresh(false)
        refresh2.setEnableRefresh(false)
        refresh3.setEnableRefresh(false)

        refresh1.setRefreshFooter(ClassicsFooter(context))
        refresh2.setRefreshFooter(ClassicsFooter(context))
        refresh3.setRefreshFooter(ClassicsFooter(context))

        // Ref wrappers hold state that the listener and callback lambdas change after this
        // function has returned. Every tab keeps its own page pair and its own item list.
        val currentPage1 = Ref.IntRef().apply { element = 1 }
        val totalPage1 = Ref.IntRef().apply { element = 1 }

        val currentPage2 = Ref.IntRef().apply { element = 1 }
        val totalPage2 = Ref.IntRef().apply { element = 1 }

        val currentPage3 = Ref.IntRef().apply { element = 1 }
        val totalPage3 = Ref.IntRef().apply { element = 1 }

        // Items are only ever appended to these lists, never cleared. Reopening a tab therefore
        // reuses what was already loaded.
        val mdata1 = Ref.ObjectRef<MutableList<invitePanelListBean>>().apply { element = mutableListOf() }
        val mdata2 = Ref.ObjectRef<MutableList<invitePanelListBean>>().apply { element = mutableListOf() }
        val mdata3 = Ref.ObjectRef<MutableList<invitePanelListBean>>().apply { element = mutableListOf() }

        refresh1.setOnLoadMoreListener {
            // Each counter starts at 1, so a tab asks for more only after a reply has reported a
            // total above 1.
            if (currentPage1.element < totalPage1.element) {
                currentPage1.element += 1
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 1, currentPage1.element),
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                data as invitePanelListData

                                // The server's page number b and page total c replace the local
                                // counters. The local increment above is only the page requested.
                                // Another page is requested only while current < total.
                                currentPage1.element = data.b
                                totalPage1.element = data.c

                                // A null or empty page leaves the list and the adapter untouched,
                                // so no redraw happens for an empty result.
                                data.a?.isNotEmpty()?.isTrue {
                                    mdata1.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            // The footer is closed on every reply, success or not. Otherwise its
                            // loading state would stay on screen after a failed request.
                            refresh1.finishLoadMore()
                        }
                    })
            } else {
                // There is no page left to fetch, so the footer is closed at once instead of
                // spinning.
                refresh1.finishLoadMore()
            }
        }

        refresh2.setOnLoadMoreListener {
            if (currentPage2.element < totalPage2.element) {
                currentPage2.element += 1
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 2, currentPage2.element),
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                // The cast assumes that a successful reply always carries an
                                // invitePanelListData. Any other type would throw here.
                                data as invitePanelListData

                                currentPage2.element = data.b
                                totalPage2.element = data.c

                                data.a?.isNotEmpty()?.isTrue {
                                    mdata2.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }

                            }

                            refresh2.finishLoadMore()
                        }
                    })
            } else {
                refresh2.finishLoadMore()
            }
        }

        refresh3.setOnLoadMoreListener {
            if (currentPage3.element < totalPage3.element) {
                currentPage3.element += 1
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 3, currentPage3.element),
                    object : CallBackAny {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onBack(code: Int, msg: String?, data: Any?) {
                            success(code) {
                                // This is the same cast as the other tabs: a successful reply must
                                // be an invitePanelListData.
                                data as invitePanelListData

                                currentPage3.element = data.b
                                totalPage3.element = data.c
                                data.a?.isNotEmpty()?.isTrue {
                                    mdata3.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            refresh3.finishLoadMore()
                        }
                    })

            } else {

                refresh3.finishLoadMore()
            }
        }

        // The dialog opens on tab 1, so only its indicator is visible at first.
        line1.visible()
        line2.gone()
        line3.gone()

        // The current tab is recorded here. Only the initial request reads it, while it still
        // holds 1.
        var type = 1


        text1.setOnClickListener {
            // Tab 1 never refetches on click. Its empty state comes only from what has already
            // been loaded into mdata1.
            if (mdata1.element.size > 0) {
                familyInviteNull.gone()
            } else {
                familyInviteNull.visible()
                nullText.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
            }

            type = 1
            text1.setTextColor(Color.parseColor("#000000"))
            text2.setTextColor(Color.parseColor("#AEAEB2"))
            text3.setTextColor(Color.parseColor("#AEAEB2"))
            line1.visible()
            line2.gone()
            line3.gone()

            // One adapter serves all three tabs. Showing tab 1 means pointing the adapter back at
            // mdata1 and redrawing.
            adapter?.data = mdata1.element
            adapter?.notifyDataSetChanged()

            refresh1.visible()
            refresh2.gone()
            refresh3.gone()
        }

        text2.setOnClickListener {
            type = 2

            text1.setTextColor(Color.parseColor("#AEAEB2"))
            text2.setTextColor(Color.parseColor("#000000"))
            text3.setTextColor(Color.parseColor("#AEAEB2"))
            line1.gone()
            line2.visible()
            line3.gone()
            refresh1.gone()
            refresh2.visible()
            refresh3.gone()

            // The second tab loads its first page only on the first visit
            if (mdata2.element.size < 1) {
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 2, 1),
                    object : CallBackAny {
                        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                data as invitePanelListData
                                data.a?.isNotEmpty()?.isTrue {
                                    mdata2.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                                // In tab 2 the empty check sits inside success, so a failed
                                // request leaves the empty view as it was.
                                mdata2.element.size > 0 isTrue {
                                    familyInviteNull.gone()
                                } otherWise {
                                    familyInviteNull.visible()
                                    nullText.text = "亲密度>30℃的密友才会显示到这里哦"
                                }
                            }
                        }
                    })
            } else {
                // Tab 2 already holds items, so no request is made and the empty view is hidden
                // straight away.
                familyInviteNull.gone()
            }

        }

        // The empty view stays hidden until the first reply for tab 1 shows whether there is
        // anything to list.
        familyInviteNull.gone()

        text3.setOnClickListener {
            type = 3
            text1.setTextColor(Color.parseColor("#AEAEB2"))
            text2.setTextColor(Color.parseColor("#AEAEB2"))
            text3.setTextColor(Color.parseColor("#000000"))
            line1.gone()
            line2.gone()
            line3.visible()
            refresh1.gone()
            refresh2.gone()
            refresh3.visible()

            // The third tab loads its first page only on the first visit
            if (mdata3.element.size < 1) {
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 3, 1),
                    object : CallBackAny {
                        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                data as invitePanelListData
                                data.a?.isNotEmpty()?.isTrue {
                                    mdata3.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            // This check runs outside the success block. If the request fails and
                            // nothing was loaded before, tab 3 still shows its empty message.
                            mdata3.element.size > 0 isTrue {
                                familyInviteNull.gone()
                            } otherWise {
                                familyInviteNull.visible()
                                nullText.text = "还没有人喜欢你哦，\n多聊天提升用户注意力～"
                            }
                        }
                    })
            } else {
                // Tab 3 already holds items, so no request is made and the empty view is hidden
                // straight away.
                familyInviteNull.gone()
            }
        }

        // Tab 1 is filled at open time: type is still 1 here, and currentPage1 is still 1. The
        // reply sets tab 1's page counters and decides whether the empty view is shown.
        presenter?.invitePanelList(
            invitePanelListReq(CacheData.mUserId, type, currentPage1.element),
            object : CallBackAny {
                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onBack(code: Int, msg: String?, data: Any?) {

                    success(code) {
                        data as invitePanelListData
                        currentPage1.element = data.b
                        totalPage1.element = data.c


                        data.a?.isNotEmpty()?.isTrue {
                            mdata1.element.addAll(data.a!!)
                            adapter?.notifyDataSetChanged()
                        }

                        mdata1.element.size > 0 isTrue {
                            familyInviteNull.gone()
                        } otherWise {
                            familyInviteNull.visible()
                            nullText.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
                        }
                    }
                }
            })


        val invite: TextView = view.findViewById(R.id.title)
        invite.text = "玩法教程"
        // The title is relabelled and opens a web page. It has nothing to do with tab state.
        invite.setOnClickListener {

            WebViewActivity.startWebViewUrlUI(context, "http://guide.example/invite/inviteJump.html")


        }

        // The dialog is shown only while the activity is alive. Showing a dialog on a finishing or
        // destroyed activity's window makes the platform throw.
        if (mActivity.isFinishing || mActivity.isDestroyed) {

        } else {
            // The content view is attached just before showing, after all listeners and the first
            // request are in place.
            dialog.setContentView(view)
            dialog.show()
        }
    }

}
