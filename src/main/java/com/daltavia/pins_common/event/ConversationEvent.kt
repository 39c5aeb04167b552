package com.daltavia.pins_common.event

import com.daltavia.pins_common.valueclass.OfficialSwitchValue

class ConversationEvent {
    /**
     * Carries an OfficialSwitchValue so subscribers receive the switch state as one event.
     */
    data class OfficialSwitch(val switch: OfficialSwitchValue)

    /** The chat tab was tapped; isHomeClick when it came from the home page's bottom bar. */
    data class ConversationTabClick(val isHomeClick: Boolean)

    /** Shows or hides the "recommendation paused, unreplied messages" tip. */
    data class UnReplyView(val isShowView: Boolean)

    /** Shows or hides the official assistant entry of the list. */
    data class OfficialAssistant(val isShow: Boolean)

    /** Whether a family red packet is still waiting to be claimed. */
    data class UnclaimedRedPacket(val hasUnclaimed: Boolean)
}
