/*
 * Lists every member of the family except the current user and turns a row tap into one of two
 * actions, chosen by the memberType extra. For a mention, the page posts the member's name and id
 * and closes. For a transfer, it opens a confirm dialog and closes once that dialog calls back.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyMemberListRepo
import com.callenia.baselibrary.bean.FamilyMemberListReq
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.event.FamilyMemberAtEvent
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.dialog.TransferFamilySureDialog
import zyxd.fish.live.utils.AppUtil

/**
 * The other members of a family, to mention in the family chat (a tap posts FamilyMemberAtEvent, which
 * the chat inserts) or, with memberType 3 from the owner's settings, to hand the family to
 * (TransferFamilySureDialog, changeGroupOwner).
 */
class FamilyMemberAtActivity : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }
    private var familyId = ""
    /**
     * Stays 2 unless the caller passes memberType; only 3 selects transfer, and any other value
     * means a mention.
     */
    private var memberType = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_member_pick)
        familyId = intent.getStringExtra("familyId") ?: ""
        memberType = intent.getIntExtra("memberType", memberType)
        AppUtil.initBackView(this, if (memberType == 3) "转让家族" else "选择@的人", 0, false, null)
        // The action lambda returns null for every row, so no action buttons show; only whole-row
        // clicks act.
        val adapter = FamilyPickAdapter { null }
        findViewById<RecyclerView>(R.id.familyPickRv).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (memberType == 3) {
                val config = TransferFamilySureDialog.TransferFamilySureDialogConfig(
                    avatarUrl = item.g ?: "", nameStr = item.f ?: "", familyId = familyId, userId = item.a,
                    contentStr = getString(R.string.transfer_family_sure_content, item.f ?: ""))
                TransferFamilySureDialog.newInstance(config, object : CallbackInt {
                    // Any value the dialog sends back closes this page.
                    override fun onBack(i: Int) = finish()
                }).show(supportFragmentManager, "TransferFamilySureDialog")
            } else {
                // The member id travels as a string; the page closes right after posting.
                EventBus.getDefault().post(FamilyMemberAtEvent(item.f, item.a.toString()))
                finish()
            }
        }
        homePresenter.familyMemberList(FamilyMemberListReq(CacheData.mUserId, familyId, 0, 1, 100, "", false, null), object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                // Results that arrive after the page has started finishing are dropped.
                if (code != 0 || data !is FamilyMemberListRepo || isFinishing) return
                // The caller is filtered out, so no one can mention themselves or hand the family
                // to themselves.
                adapter.setList(data.a.orEmpty().filter { it.a != CacheData.mUserId })
                findViewById<View>(R.id.familyPickEmpty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
    }
}
