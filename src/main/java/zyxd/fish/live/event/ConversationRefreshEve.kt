package zyxd.fish.live.event

/**
 * 会话刷新事件
 */
class ConversationRefreshEve
