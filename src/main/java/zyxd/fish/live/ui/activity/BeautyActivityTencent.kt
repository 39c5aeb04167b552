package zyxd.fish.live.ui.activity

// The beauty settings page that SettingActivity opens per sex is the TRTC beauty panel in BeautyActivityHuoShan.
typealias BeautyActivityTencent = BeautyActivityHuoShan
typealias BeautyActivityManTencent = BeautyActivityHuoShan
