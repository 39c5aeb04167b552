/*
 * A request holding one user's id as a Long.
 */
package com.daltavia.pins_common.repsitory.request

data class UserIdReq(
    val userId: Long
)
