/*
 * Shows a modal with a horizontal row of recommended users' circular avatars and a two-column grid
 * of greeting options, and sends the chosen greeting to every listed user in one request. The
 * companion show creates the dialog on the top activity, fills both adapters from the message body
 * through initData, then shows it. initView wires the lists, the close icon and the send button,
 * and the show listener fills in the user count text. The isChecked flags in the greeting
 * adapter's data are the state shared by the button styling, the selection handling and the
 * request. A successful send closes the dialog, and a failure shows the returned message.
 */
package zyxd.fish.live.dialog

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.HelloCfgDTO
import com.callenia.baselibrary.bean.IntimacyWarmUpMessage
import com.callenia.baselibrary.bean.IntimacyWarmUpMessageBody
import com.callenia.baselibrary.bean.UserDTO
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import com.callenia.baselibrary.dialog.BaseDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.getString
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.decorate.GridItemSpaceDecoration
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R
import me.jessyan.autosize.utils.AutoSizeUtils
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.DoubleUtils
import zyxd.fish.live.utils.ToastUtil

class IntimacyUpDialog(activity: Activity) : BaseDialog(activity) {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_intimacy_up
    }

    companion object {
        fun show(message: IntimacyWarmUpMessage) {
            // If no activity is on top, the method returns without creating a dialog.
            val activity = ActivityUtils.getTopActivity() ?: return
            val dialog = IntimacyUpDialog(activity)
            // initData runs before show, so the show listener counts users that are already
            // loaded.
            dialog.initData(message.body)
            dialog.show()
        }
    }

    /**
     * This is the send button, assigned in initView and reached through safe calls by
     * updateButtonState.
     */
    private var yuanFenGirlHello: TextView? = null
    private val userAdapter = IntimacyUpUserAdapter()
    private val helloAdapter = IntimacyHelloAdapter()
    override fun initView() {
        // Swallow every key event so the dialog can't be dismissed with the back key
        setOnKeyListener { _, _, _ -> true }

        findViewById<View>(R.id.closeIv).setOnClickListener {
            // The isShowing check skips dismiss when the dialog is already closed.
            if (isShowing()) {
                dismiss()
            }
        }
        yuanFenGirlHello = findViewById(R.id.yuanFenGirlHello)
        yuanFenGirlHello?.setOnClickListener {
            // Only clicks that isFastDoubleClick(1000L) does not flag reach sayHello.
            if (!DoubleUtils.isFastDoubleClick(1000L)) {
                sayHello()
            }
        }
        // The avatar list is looked up as nullable and set up only when present, while callList
        // below is used without a null check.
        val userList = findViewById<RecyclerView?>(R.id.userAvatarList)
        if (userList != null) {
            userList.layoutManager =
                LayoutManagerUtil.getHorizontalLinearLayoutManager(userList.context)
            userList.adapter = userAdapter
            userList.addItemDecoration(UserListDecoration())
        }
        val helloRecyclerView = findViewById<RecyclerView>(R.id.callList)
        helloRecyclerView.layoutManager =
            LayoutManagerUtil.getGridLayoutManager(helloRecyclerView.context, 2)
        helloRecyclerView.adapter = helloAdapter
        val dp9 = AutoSizeUtils.dp2px(helloRecyclerView.context, 9f)
        // The greeting grid has two columns, with columnSpacing set to twice dp9.
        helloRecyclerView.addItemDecoration(GridItemSpaceDecoration(2, dp9, columnSpacing = 2 * dp9))
        helloAdapter.setOnItemClickListener { _, _, position ->
            helloAdapter.setCheck(position)
            updateButtonState()
        }
        setOnShowListener {
            // This runs on every show, so the count reflects the current users, e.g. three users
            // gives the text with 3 in it.
            val tips = "推荐与你熟悉的${userAdapter.data.size}位用户"
            val upInfoTv = findViewById<TextView>(R.id.upInfoTv)
            upInfoTv?.text = tips
            updateButtonState()
        }
    }


    /**
     * The two lists go straight to setList, and the dialog is returned so calls can be chained.
     */
    fun initData(body: IntimacyWarmUpMessageBody?): BaseDialog {
        userAdapter.setList(body?.userList)
        helloAdapter.setList(body?.helloCfgList)
        return this
    }

    private fun sayHello() {
        val userIds = getUserIds()
        // With no users there is nobody to greet, so the method returns without a toast or a
        // request.
        if (userIds.isEmpty()) {
            return
        }
        val helloIds = getCheckTextId().getString()
        // An empty id is treated as no greeting chosen, and the user is prompted to pick one.
        if (helloIds.isEmpty()) {
            ToastUtil.showToast("请选择招呼语哦~")
            return
        }
        // The request carries the current user's id, all recommended user ids and the chosen
        // greeting id, and the other positional arguments are fixed values.
        val item = sendchatupHttpResultV2(
            AppUtils.getUserId(),
            userIds,
            "",
            helloIds,
            1,
            false,
            ""
        )
        RequestManager.sendAutoSayHello(item, null, 0, object : RequestBack() {

            override fun onSuccess(`object`: Any, resultInfo: String, code: Int, businessCode: Int) {
                // The dialog closes only on success, and only if it is still showing when the
                // response arrives.
                if (isShowing()) {
                    dismiss()
                }
            }

            override fun onFail(resultInfo: String?, code: Int, businessCode: Int) {
                super.onFail(resultInfo, code, businessCode)
                // On failure the dialog stays open with the selection intact, so the user can tap
                // send again.
                ToastUtil.showToast(resultInfo)
            }
        })
    }

    /**
     * The ids follow the adapter's display order, and an empty adapter yields an empty list, which
     * stops sayHello.
     */
    private fun getUserIds(): MutableList<Long> {
        val userIds = mutableListOf<Long>()
        val userList: MutableList<UserDTO> = userAdapter.data
        userList.forEach {
            userIds.add(it.userId)
        }
        return userIds
    }

    private fun getCheckTextId(): String? {
        // The first checked item wins, and the result is null when nothing is checked or that
        // item's id is null.
        val checkedText = helloAdapter.data.firstOrNull { it.isChecked }
        return checkedText?.id
    }


    /**
     * This only changes the background; the button stays clickable, and sayHello does its own
     * check for a selection.
     */
    private fun updateButtonState() {
        val checkTextId = getCheckTextId()
        if (checkTextId.isNullOrEmpty()) {
            yuanFenGirlHello?.setBackgroundResource(R.drawable.btn_yuanfen_unchose)
        } else {
            // The UI12 theme looks up its drawable by name at runtime, and every other theme uses
            // a fixed drawable.
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                yuanFenGirlHello?.setBackgroundResource(AppUtils.getDrawableId("bg_dynamic_other"))
            } else {
                yuanFenGirlHello?.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg)
            }

        }
    }

    inner class UserListDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The count comes from the RecyclerView state rather than from the adapter's data.
            val itemCount = state.itemCount
            val sideSpace = AutoSizeUtils.dp2px(view.context, 2f)
            val totalSpace = AutoSizeUtils.dp2px(view.context, 14f)
            val position = parent.getChildAdapterPosition(view)
            outRect.left = sideSpace
            outRect.right = sideSpace
            // Only the first and last items take the leftover space:
            // (totalSpace - sideSpace * itemCount) / 2 is added to the outer edges, so the row sits
            // centred. With 3 items, sideSpace = 2dp and totalSpace = 14dp, the leftover is
            // 14 - 6 = 8dp, so the first item's left edge and the last item's right edge each get
            // 4 + 2 = 6dp. If sideSpace * itemCount grows past totalSpace, the leftover turns
            // negative and pulls the outer margins inward.
            val leftover = totalSpace - sideSpace * itemCount
            // With a single item, position 0 matches first, so only its left edge gets the
            // leftover and its right edge keeps sideSpace.
            if (position == 0) {
                outRect.left = leftover / 2 + sideSpace
            } else if (position == itemCount - 1) {
                outRect.right = leftover / 2 + sideSpace
            }
        }
    }

    inner class IntimacyUpUserAdapter : BaseQuickAdapter<UserDTO, BaseViewHolder>(
        R.layout.holder_item_intimacy_up_user
    ) {
        override fun convert(holder: BaseViewHolder, item: UserDTO) {
            val avatarIv = holder.getView<ImageView>(R.id.avatarIv)
            // Each avatar is loaded from headImg as a circular image.
            GlideUtilNew.loadCircleIcon(avatarIv,item.headImg)
        }
    }

    inner class IntimacyHelloAdapter : BaseQuickAdapter<HelloCfgDTO, BaseViewHolder>(
        R.layout.holder_item_intimacy_up_hello
    ) {
        override fun convert(holder: BaseViewHolder, item: HelloCfgDTO) {
            val rootLayout = holder.getView<RoundFrameLayout>(R.id.rootLayout)
            // A checked item gets the main color for both its stroke and its text, while an
            // unchecked one has its stroke cleared, black text and the imsond_btn1 background.
            if (item.isChecked) {
                rootLayout.delegate.strokeColor =
                    ContextCompat.getColor(context, R.color.main_color)
                holder.setTextColor(
                    R.id.helloTv,
                    ContextCompat.getColor(context, R.color.main_color)
                )
            } else {
                rootLayout.delegate.strokeColor = 0
                holder.setTextColor(
                    R.id.helloTv,
                    ContextCompat.getColor(context, R.color.main_color_black)
                )
                rootLayout.setBackgroundResource(R.drawable.imsond_btn1)
            }
            holder.setText(R.id.helloTv, item.content)
        }

        /**
         * Every other flag is cleared, so at most one greeting is checked. A position outside the
         * list clears them all, and every row is then redrawn.
         */
        fun setCheck(position: Int) {
            data.forEachIndexed { index, hello ->
                hello.isChecked = (position == index)
            }
            notifyDataSetChanged()
        }

    }
}
