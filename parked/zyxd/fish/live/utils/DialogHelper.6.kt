package zyxd.fish.live.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.invitePanelListBean
import com.callenia.baselibrary.bean.invitePanelListData
import com.callenia.baselibrary.bean.invitePanelListReq
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.zysj.tcyda.R

import zyxd.fish.live.adapter.FamilyInviteAdapter
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.family.FamilyHomePresenter

class DialogHelper {
    // 通用dialog
    private var dialog: AlertDialog? = null

    /**
     * Whether str parses as an integer or as a decimal number.
     */
    fun isNumeric(str: String): Boolean {
        // Starts true and is cleared only when both parses fail, so "12" and "1.5" are numeric
        // while "" and "abc" are not.
        var numeric = true
        try {
            // Integer parsing is tried first; anything it rejects, such as "1.5" or a value beyond
            // the Int range, falls through to the Double parse.
            str.toInt()
        } catch (e: NumberFormatException) {
            try {
                str.toDouble()
            } catch (e1: NumberFormatException) {
                numeric = false
            }
        }
        return numeric
    }

    /**
     * 邀请信息对话框
     */
    @SuppressLint("SetTextI18n")
    fun showFamilyInvite(context: Activity, data: invitePanelListData, pre: FamilyHomePresenter?) {
        // Builds nothing when the activity is no longer running, so no dialog is attached to a
        // closing window.
        if (!AppUtil.isActivityRunning(context)) return
        // Any earlier dialog is cleared before this one is stored in the same field.
        resetDialog()
        // The app tab starts from the page counters returned with the first list, because its
        // first page is already in data.a.
        var app_currPage = data.b
        var app_totalPage = data.c
        // The other two tabs start on page 1 of an assumed total of 2, so their first load-more
        // always asks for page 2.
        var referrer_currPage = 1
        var referrer_totalPage = 2
        var everybody_currPage = 1
        var everybody_totalPage = 2
        // Tracks which tab is shown: 1 app, 2 recommended, 3 everybody. The tab click handlers
        // compare against it so that re-clicking the current tab does nothing.
        var tag = 1//标记。 当前是哪个服务类型 1应用 2推荐 3大家
        var app_list = data.a
        var referrer_list: MutableList<invitePanelListBean>? = mutableListOf()
        var everybody_list: MutableList<invitePanelListBean>? = mutableListOf()

        dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_family_invite).location().fromBottom(true).fullWidth().setCancelable(true).setHeight(418).show()
        // Registers the dialog with the page through BusinessHelper.
        BusinessHelper.addPageDialog(dialog, context)

        // app_list must not be null here; the !! throws if the server sent no list.
        if (app_list!!.size > 0) {
            dialog?.findViewById<LinearLayout>(R.id.goodgirl_nullbg)?.visibility = GONE
        } else {
            dialog?.findViewById<LinearLayout>(R.id.goodgirl_nullbg)?.visibility = VISIBLE
        }
        var lltNull = dialog?.findViewById<RelativeLayout>(R.id.family_invite_null)//空数据图标
        var tvNullTip: TextView? = dialog?.findViewById<TextView>(R.id.nullTip)     //空数据提示文字

        if (app_list.size > 0) {
            lltNull?.visibility = GONE
        } else {
            lltNull?.visibility = VISIBLE
            tvNullTip?.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
        }

        var ivFaimlyImg = dialog?.findViewById<ImageView>(R.id.family_invite_img)//顶部展示图

        if (data.d != null && data.d != "") {
            ivFaimlyImg?.visibility = VISIBLE
            GlideUtilNew.loadRound(ivFaimlyImg, data.d, GlideEnum.TOP, 9)
        } else {
            ivFaimlyImg?.visibility = GONE
        }

        var appInviteAdapter = FamilyInviteAdapter( app_list)

        var rvRleList1 = dialog?.findViewById<RecyclerView>(R.id.family_invite_list1)//应用 1
        if (rvRleList1 != null) {
            rvRleList1.adapter = appInviteAdapter
            rvRleList1.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // The app tab's empty state is re-evaluated after each click, because the presenter call
        // takes the clicked item.
        appInviteAdapter.setOnItemClickListener { _, view, position ->

            pre?.familyInviteOfAppList(app_list[position], null)

            if (app_list.size > 0) {
                lltNull?.visibility = GONE
            } else {
                lltNull?.visibility = VISIBLE
                tvNullTip?.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
            }
        }
        var referrerInviteAdapter = FamilyInviteAdapter( referrer_list)

        var rvRleList2 = dialog?.findViewById<RecyclerView>(R.id.family_invite_list2)//推荐 2
        if (rvRleList2 != null) {
            rvRleList2.adapter = referrerInviteAdapter
            rvRleList2.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        referrerInviteAdapter.setOnItemClickListener { _, view, position ->
            pre?.familyInviteOfAppList(referrer_list!![position], null)
        }
        var everybodyInviteAdapter = FamilyInviteAdapter( everybody_list)

        var rvRleList3 = dialog?.findViewById<RecyclerView>(R.id.family_invite_list3)//大家 3
        if (rvRleList3 != null) {
            rvRleList3.adapter = everybodyInviteAdapter
            rvRleList3.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        everybodyInviteAdapter.setOnItemClickListener { _, view, position ->
            pre?.familyInviteOfAppList(everybody_list!![position], null)
        }

        var refreshF1 = dialog?.getView<SmartRefreshLayout>(R.id.family_invite_refresh1)
        var refreshF2 = dialog?.getView<SmartRefreshLayout>(R.id.family_invite_refresh2)
        var refreshF3 = dialog?.getView<SmartRefreshLayout>(R.id.family_invite_refresh3)

        // Load-more for tab 1. The page number is raised before the request, then replaced by the
        // server's page and total once the reply succeeds.
        refreshF1?.setOnLoadMoreListener(OnLoadMoreListener {
            //1应用
            if (app_currPage < app_totalPage) {
                app_currPage += 1
                var r = invitePanelListReq(
                    CacheData.mUserId, 1, app_currPage
                )
                pre?.invitePanelList( r, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            val dataT = data as invitePanelListData
                            // The server's counters win over the local ones, so a reply that
                            // reports the last page stops further requests.
                            app_currPage = dataT.b
                            app_totalPage = dataT.c
                            // An empty page leaves the list and adapter untouched. The counters
                            // above are still updated.
                            if (dataT.a != null && dataT.a!!.size > 0) {
                                if (app_list != null) app_list?.addAll(dataT.a!!)
                                appInviteAdapter.notifyDataSetChanged()

                            }
                        }
                        // The loading footer is closed whatever the result code, so a failed
                        // request does not leave it spinning.
                        refreshF1?.finishLoadMore()
                    }

                })
            } else {
                // Once the current page reaches the total, no request is sent and the footer is
                // closed straight away.
                refreshF1?.finishLoadMore()
            }

        })

        // Same paging scheme for tab 2, using type 2 in the request. A null reply skips the update
        // but still closes the footer.
        refreshF2?.setOnLoadMoreListener(OnLoadMoreListener {
            //2推荐
            if (referrer_currPage < referrer_totalPage) {
                referrer_currPage += 1
                var r = invitePanelListReq(
                    CacheData.mUserId, 2, referrer_currPage
                )
                pre?.invitePanelList( r, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            if (data != null) {
                                val dataT = data as invitePanelListData
                                referrer_currPage = dataT.b
                                referrer_totalPage = dataT.c
                                if (dataT.a != null && dataT.a!!.size > 0) {
                                    if (referrer_list != null) referrer_list?.addAll(dataT.a!!)
                                    referrerInviteAdapter.notifyDataSetChanged()

                                }
                            }

                        }
                        refreshF2?.finishLoadMore()
                    }

                })
            } else {
                refreshF2?.finishLoadMore()
            }

        })

        // Same paging scheme for tab 3, using type 3 in the request.
        refreshF3?.setOnLoadMoreListener(OnLoadMoreListener {
            //3大家
            if (everybody_currPage < everybody_totalPage) {
                everybody_currPage += 1
                var r = invitePanelListReq(
                    CacheData.mUserId, 3, everybody_currPage
                )
                pre?.invitePanelList( r, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            if (data != null) {
                                val dataT = data as invitePanelListData
                                everybody_currPage = dataT.b
                                everybody_totalPage = dataT.c
                                if (dataT.a != null && dataT.a!!.size > 0) {
                                    if (everybody_list != null) everybody_list?.addAll(dataT.a!!)
                                    everybodyInviteAdapter.notifyDataSetChanged()
                                }
                            }

                        }
                        refreshF3?.finishLoadMore()
                    }

                })
            } else {
                refreshF3?.finishLoadMore()
            }
        })


        var familyInviteText1 = dialog?.getView<TextView>(R.id.family_invite_text1)
        var familyInviteText2 = dialog?.getView<TextView>(R.id.family_invite_text2)
        var familyInviteText3 = dialog?.getView<TextView>(R.id.family_invite_text3)
        var familyInviteline1 = dialog?.getView<TextView>(R.id.family_invite_line1)
        var familyInviteline2 = dialog?.getView<TextView>(R.id.family_invite_line2)
        var familyInviteline3 = dialog?.getView<TextView>(R.id.family_invite_line3)

        // Brings the tab strip in line with the selected tab. The chosen label becomes bold and
        // dark, its underline is shown, and only its refresh container stays visible. The other
        // two tabs get the normal weight, the grey colour and a hidden underline.
        fun initStatus(select: Int) {
            //文字粗细和颜色
            familyInviteText1?.setTypeface(familyInviteText1?.getTypeface(), if (select == 1) Typeface.BOLD else Typeface.NORMAL)
            familyInviteText2?.setTypeface(familyInviteText2?.getTypeface(), if (select == 2) Typeface.BOLD else Typeface.NORMAL)
            familyInviteText3?.setTypeface(familyInviteText3?.getTypeface(), if (select == 3) Typeface.BOLD else Typeface.NORMAL)
            familyInviteline1?.visibility = if (select == 1) VISIBLE else GONE
            familyInviteline2?.visibility = if (select == 2) VISIBLE else GONE
            familyInviteline3?.visibility = if (select == 3) VISIBLE else GONE
            refreshF1?.visibility = if (select == 1) VISIBLE else GONE
            refreshF2?.visibility = if (select == 2) VISIBLE else GONE
            refreshF3?.visibility = if (select == 3) VISIBLE else GONE
            familyInviteText1?.setTextColor(if (select == 1) Color.parseColor("#25252F") else Color.parseColor("#686881"))
            familyInviteText2?.setTextColor(if (select == 2) Color.parseColor("#25252F") else Color.parseColor(
                    "#686881"
                ))
            familyInviteText3?.setTextColor(if (select == 3) Color.parseColor("#25252F") else Color.parseColor("#686881"))

            // The weight change can alter the label width, so the selected label is laid out
            // again.
            when (select) {
                1 -> familyInviteText1?.requestLayout()
                2 -> familyInviteText2?.requestLayout()
                3 -> familyInviteText3?.requestLayout()
            }
        }
        // The app tab always calls autoRefresh when it is selected.
        dialog?.setOnClickListener(R.id.family_invite_re1) { v: View? ->
            if (tag != 1) {
                tag = 1
                initStatus(tag)
                // Each tab shows its own empty-state text in the shared empty view, so the text is
                // rewritten on every switch.
                if (app_list!!.size > 0) {
                    lltNull?.visibility = GONE
                } else {
                    lltNull?.visibility = VISIBLE
                    tvNullTip?.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
                }
                appInviteAdapter.notifyDataSetChanged()
                refreshF1?.autoRefresh()
            }

        }
        dialog?.setOnClickListener(R.id.family_invite_re2) { v: View? ->

            if (tag != 2) {
                tag = 2
                initStatus(tag)
                if (referrer_list!!.size > 0) {
                    lltNull?.visibility = GONE
                } else {
                    lltNull?.visibility = VISIBLE
                    tvNullTip?.text = "正在优化推荐中，敬请期待"
                }
                referrerInviteAdapter.notifyDataSetChanged()

                // The recommended tab calls autoRefresh only while its list is still empty.
                // Returning to a tab that already has items keeps what was loaded.
                if (referrer_list == null || referrer_list!!.size < 1) {
                    refreshF2?.autoRefresh()
                }
            }

        }
        dialog?.setOnClickListener(R.id.family_invite_re3) { v: View? ->
            if (tag != 3) {
                tag = 3
                initStatus(tag)
                if (everybody_list!!.size > 0) {
                    lltNull?.visibility = GONE
                } else {
                    lltNull?.visibility = VISIBLE
                    tvNullTip?.text = "正在招募有故事的人\n敬请期待"
                }
                everybodyInviteAdapter.notifyDataSetChanged()

                // The everybody tab follows the same rule: autoRefresh only while its list is
                // empty.
                if (everybody_list == null || everybody_list!!.size < 1) {
                    refreshF3?.autoRefresh()
                }
            }

        }
    }
}
