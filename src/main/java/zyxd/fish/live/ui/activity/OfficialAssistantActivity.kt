package zyxd.fish.live.ui.activity

/** The official assistant's messages: the history of the merged service account ("nights_service"). */
class OfficialAssistantActivity : SystemInfoActivity() {
    override val account: String get() = "nights_service"
    override val pageTitle = "官方小助手"
}
