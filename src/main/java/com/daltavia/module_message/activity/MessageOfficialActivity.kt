/*
 * Builds a vertical list of three rows in code, each tied to a repository flow and a router call.
 * addRow must run after onCreateContentView, because it adds to the container that method stores.
 * Each row's flow is collected in lifecycleScope, so the row's info keeps refreshing until the
 * activity is destroyed.
 */
package com.daltavia.module_message.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.bean.OfficialInfoBean
import com.daltavia.pins_conversation.repository.ConversationSystemRepository
import com.daltavia.pins_conversation.widget.OfficialHeaderView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The official message channel: the system notices (old and new) and the secretary, each row
 * showing its latest message and unread count and opening its page. The route is registered in
 * a/RouterMap__TheRouter__2131209427.
 */
class MessageOfficialActivity : BaseActivity() {

    private val repository by lazy { ConversationSystemRepository() }
    private val appModuleRouter: IAppService? by lazy { TheRouter.get(IAppService::class.java) }
    /**
     * Set when the content view is created; reading it earlier throws.
     */
    private lateinit var container: LinearLayout

    override fun onCreateContentView(): Any = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        container = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        addRow("系统消息", repository.querySystemConversation()) {
            // The first two rows open the same system info page and differ only in the
            // conversation id passed.
            appModuleRouter?.startSystemInfoActivity(this, "官方号消息", "c2c_system_notice")
        }
        addRow("系统通知", repository.querySystemConversationNew()) {
            appModuleRouter?.startSystemInfoActivity(this, "官方号消息", "c2c_nights_service")
        }
        addRow("小秘书", repository.querySystemSecretaryConversation()) {
            appModuleRouter?.startSecretaryActivity(this, "官方号消息")
        }
    }

    private fun addRow(name: String, flow: Flow<OfficialInfoBean?>, onClick: () -> Unit) {
        val row = OfficialHeaderView(this)
        row.setName(name)
        row.click { onClick() }
        container.addView(row)
        // Each emission, null included, is handed to the row as it arrives.
        lifecycleScope.launch { flow.collect { row.updateInfo(it) } }
    }
}
