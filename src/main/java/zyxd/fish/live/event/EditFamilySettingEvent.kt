package zyxd.fish.live.event

/** A family setting was changed. */
class EditFamilySettingEvent(val type: Int)
