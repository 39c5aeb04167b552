package com.daltavia.pins_imbase.bean

/** Body of the app-update custom IM message: which client event it triggers. */
data class CommonIMTriggerBean(val eventTrigger: String?)
