package com.daltavia.pins_conversation.manager

/**
 * 访客View 实现类
 */
class VisitorsHeaderManagerImpl : VisitorsHeaderManager {
}
