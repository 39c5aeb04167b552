/*
 * Loads the member list grouped by role, flattens it into one FamilyPickAdapter list and records
 * the caller's own role from the response. That role decides which rows carry an action button.
 * Tapping a button sends setRole through FamilyChatPresenter and, on success, reloads the whole
 * list so roles and buttons redraw.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyMemberListByRoleRepo
import com.callenia.baselibrary.bean.FamilyMemberListReq
import com.callenia.baselibrary.bean.SetRoleReq
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil

/**
 * Managers of a family: its members by role (familyMemberListByRole); the owner (role 10) makes a member a
 * deputy (20) or takes the role back through setRole.
 */
class FamilyManagerActivity : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }
    private val chatPresenter by lazy { FamilyChatPresenter() }
    private var familyId = ""
    /**
     * Stays 0 until the first load returns, so no row shows an action before then.
     */
    private var myRole = 0
    /**
     * Buttons appear only when myRole is 10, and never on the user's own row. A deputy's row gets
     * the remove text; any other row gets the appoint text.
     */
    private val adapter = FamilyPickAdapter { item ->
        if (myRole != 10 || item.a == CacheData.mUserId) null else if (item.b == 20) "取消副族长" else "设为副族长"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_member_pick)
        AppUtil.initBackView(this, "家族管理员", 0, false, null)
        familyId = intent.getStringExtra("familyId") ?: ""
        findViewById<RecyclerView>(R.id.familyPickRv).adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data[position]
            // Toggles the role: a deputy (20) goes to 0, and any other role goes to 20.
            chatPresenter.setRole(SetRoleReq(CacheData.mUserId, familyId, item.a, if (item.b == 20) 0 else 20, null)) { code, _ ->
                if (code == 0) load()
            }
        }
        load()
    }

    private fun load() {
        val req = FamilyMemberListReq(CacheData.mUserId, familyId, 0, 1, 100, "", false, null)
        homePresenter.familyMemberListByRole(req, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                if (code != 0 || data !is FamilyMemberListByRoleRepo || isFinishing) return
                // The caller's role comes in field e. The rows are flattened from groups a, each
                // holding its members in c; null lists count as empty.
                myRole = data.e
                adapter.setList(data.a.orEmpty().flatMap { it.c.orEmpty() })
                findViewById<View>(R.id.familyPickEmpty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
        chatPresenter.onDestroy()
    }
}
