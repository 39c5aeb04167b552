/*
 * Empty marker class carrying no data; only its type matters.
 */
package com.callenia.baselibrary.eventbus

class EventUpdatePhoneBt
