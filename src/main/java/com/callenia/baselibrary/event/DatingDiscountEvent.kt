/*
 * Event carrying one int position, fixed at construction.
 */
package com.callenia.baselibrary.event

class DatingDiscountEvent(val position: Int)
