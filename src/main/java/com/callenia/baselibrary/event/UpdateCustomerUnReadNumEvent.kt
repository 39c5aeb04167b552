/*
 * Immutable holder carrying an unread count as a nullable string, not a number.
 */
package com.callenia.baselibrary.event

class UpdateCustomerUnReadNumEvent(val num: String?)
