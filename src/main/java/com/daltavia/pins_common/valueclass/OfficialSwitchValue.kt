package com.daltavia.pins_common.valueclass

/** The official (system secretary) conversation switch: 0 is closed, anything else open. */
@JvmInline
value class OfficialSwitchValue(val value: Int) {
    companion object {
        val CLOSE = OfficialSwitchValue(0)
    }
}
