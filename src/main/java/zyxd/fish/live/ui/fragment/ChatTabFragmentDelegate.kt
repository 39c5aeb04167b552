/*
 * Binds the chat tab's switch button and missed-call badge to shared state once the fragment
 * reaches onCreate. Clicking the button asks HomeMessageViewModel to toggle either the fate or the
 * disturb setting, chosen by fateAndDisturb in GlobalSwitchHelper.switchConfigFlow. Success
 * results are written back into that flow as an updated copy. A second collector redraws the
 * button from the flow. A third shows the unread badge and refreshes a CallRecordFra child for
 * some UI types.
 */
package zyxd.fish.live.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.viewmodel.HomeMessageViewModel
import com.daltavia.module_message.viewmodel.UiEvent
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import com.zysj.tcyda.R
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.utils.ToastUtils
import zyxd.fish.live.manager.InitConfig

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ChatTabFragmentDelegate(
    private val fragment: ChatTabFragment,
    private val view: View
) : DefaultLifecycleObserver{

    //当前的开关配置（每次读取最新值）
    private val switchBean: SwitchConfigBean?
        get() = GlobalSwitchHelper.switchConfigFlow.value

    //缘分/免扰开关按钮
    val switchBtn: ImageView? by lazy(LazyThreadSafetyMode.NONE) {
        // Found on first access, without synchronization; if the layout lacks this id it stays
        // null, and the click handler and icon redraws are then skipped.
        view.findViewById<ImageView>(R.id.chat_list_fateangel_btn)
    }

    //通话记录未读数
    val tvCallRecordUnread: TextView? by lazy(LazyThreadSafetyMode.NONE) {
        // Null when the id is absent, in which case the badge updates below do nothing.
        view.findViewById<TextView>(R.id.callRecordUnread)
    }

    //注入 ViewModel
    private val viewModel by fragment.viewModels<HomeMessageViewModel>()

    private val _conversationViewModel: ConversationViewModel by appViewModels()

    val conversationViewModel: ConversationViewModel
        get() = _conversationViewModel

    init {
        // Registering here means callers only construct the delegate; the lifecycle then delivers
        // onCreate, which wires the clicks and starts the collectors.
        fragment.lifecycle.addObserver(this)
    }

    //生命周期
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initClick()
        observerFlow()
    }

    private fun initClick() {
        switchBtn?.click {
            // A click before any config has been published is ignored.
            val bean = switchBean ?: return@click
            // Value 1 toggles the fate switch, 2 the disturb switch; any other value makes the
            // click do nothing.
            if (bean.fateAndDisturb == 1){
                viewModel.updateFateSwitchSetting()
            }else if(bean.fateAndDisturb == 2){
                viewModel.updateDisturbSwitchSetting()
            }
        }
    }

    private fun observerFlow() {
        //订阅 UiEvent
        fragment.lifecycleScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is UiEvent.Success -> {
                        //接收事件后发送新值
                        switchBean?.copy()?.let {
                            // Only mode 2 writes disturbSwitch; every other mode, including 1,
                            // writes fateSwitch, so the result lands on the field the button
                            // currently shows.
                            if (it.fateAndDisturb == 2) {
                                it.disturbSwitch = event.updateState
                            } else {
                                it.fateSwitch = event.updateState
                            }
                            // Publishing the edited copy reaches the second collector below, which
                            // swaps the icon.
                            GlobalSwitchHelper.switchConfigFlow.value = it
                        }
                    }
                    is UiEvent.Error -> {
                        //刷新UI
                        switchBean?.let {
                            GlobalSwitchHelper.switchConfigFlow.value = it
                        }
                        // Whatever happens to the flow, the error text is always shown to the
                        // user.
                        ToastUtils.showCenter(event.message)
                    }
                }
            }
        }

        //订阅开关配置流
        fragment.lifecycleScope.launch {
            // The comparison looks only at the mode and the two switch flags, so changes to other
            // config fields never trigger a redraw; e.g. fateSwitch going false to true in mode 1
            // does.
            GlobalSwitchHelper.switchConfigFlow
                .distinctUntilChanged { previous, current ->
                    previous?.fateAndDisturb == current?.fateAndDisturb
                            && previous?.fateSwitch == current?.fateSwitch
                            && previous?.disturbSwitch == current?.disturbSwitch
                }   // 只有状态真正变化时才触发更新
                .collect { config ->
                    val btn = switchBtn ?: return@collect
                    // A null config or any mode other than 1 or 2 hides the button.
                    if (config?.fateAndDisturb == 1 || config?.fateAndDisturb == 2){
                        btn.visibility = View.VISIBLE
                    }else {
                        btn.visibility = View.GONE
                    }
                    //功能为 缘分开关 展示缘分开关的图片
                    if (config?.fateAndDisturb == 1) {
                        val resourceId =
                            if (config.fateSwitch == true)
                                R.mipmap.chat_list_fateangel_icon2
                            else
                                R.mipmap.chat_list_fateangel_icon1
                        btn.setImageResource(resourceId)
                    }
                    //功能为 消息免扰 展示消息免扰的图片
                    if (config?.fateAndDisturb == 2) {
                        val resourceId =
                            if (config.disturbSwitch == true)
                                R.mipmap.chat_list_fateangel_icon4
                            else
                                R.mipmap.chat_list_fateangel_icon3
                        btn.setImageResource(resourceId)
                    }
                }
        }
        //订阅 missedCall 数
        fragment.lifecycleScope.launch {
            _conversationViewModel.missedCallCountFlow.collect { missedCallCount ->
                when (InitConfig.UI_TYPE) {
                    // Only these UI types show the badge and refresh call records; all others keep
                    // the badge hidden.
                    AppUiType.UI2,
                    AppUiType.UI3,
                    AppUiType.UI4,
                    AppUiType.UI5,
                    AppUiType.UI6,
                    AppUiType.UI9,
                    AppUiType.UI10 -> {
                        tvCallRecordUnread?.visibility =
                            if (missedCallCount > 0) View.VISIBLE else View.GONE
                        val callRecord =
                            fragment.fragmentList?.firstOrNull { it is CallRecordFra } as? CallRecordFra
                        callRecord?.receiveCallRecord()
                    }

                    else -> {
                        tvCallRecordUnread?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
