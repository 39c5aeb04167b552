package com.daltavia.pins_common.utils

/**
 * Currently declares no members.
 */
object NameUtils {
}
