/*
 * Exposes two read-only values: a Boolean live flag and a String location key.
 */
package com.daltavia.pins_common.router.service

interface IAppInitService {
    val isOpenLive: Boolean
    val locationKey: String
}
