package com.daltavia.module_message.bean

/** Events of the message tab's setting calls (UiEvent carries a setting's outcome). */
abstract class HomeMessageUiEvent {
    /** The setting needs VIP (error code 25). */
    object StartVipMemberCenterActivity : HomeMessageUiEvent()
}
