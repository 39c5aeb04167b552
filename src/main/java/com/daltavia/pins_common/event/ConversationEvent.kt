package com.daltavia.pins_common.event

import com.daltavia.pins_common.valueclass.OfficialSwitchValue

class ConversationEvent {
    /**
     * Carries an OfficialSwitchValue so subscribers receive the switch state as one event.
     */
    data class OfficialSwitch(val switch: OfficialSwitchValue)
}
