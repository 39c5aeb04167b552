package com.daltavia.pins_common.widget.interf

/** The greet / chat button of a user card. */
interface ISocialActionView {
    fun setAccost(accost: Boolean, sex: Int)

    fun showSvgaAnimation()

    fun stopSvgaAnimation()
}
