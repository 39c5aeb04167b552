package zyxd.fish.live.event

/**
 * 关闭刷新事件
 */
class closeRefreshEve
