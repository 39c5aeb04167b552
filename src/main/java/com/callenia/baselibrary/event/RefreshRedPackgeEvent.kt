/*
 * Empty marker class with no fields or methods at all.
 */
package com.callenia.baselibrary.event

class RefreshRedPackgeEvent
