package com.daltavia.pins_common.event

/** Family events sent over EventBus. */
class FamilyEvent {
    /** The family's do-not-disturb setting changed. */
    class DisturbSuccess

    /** The daily family sign-in succeeded. */
    class SignSuccess

    /** The user's nickname in the family changed. */
    class UpdateNicknameSuccess
}
