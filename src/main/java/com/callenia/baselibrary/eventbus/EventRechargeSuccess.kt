/*
 * Empty marker class with no state, distinct from RechargeSuccessEvent, which carries a type.
 */
package com.callenia.baselibrary.eventbus

class EventRechargeSuccess
