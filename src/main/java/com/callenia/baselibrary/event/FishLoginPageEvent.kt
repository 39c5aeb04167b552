/*
 * Empty marker class with no fields or methods, so only its type distinguishes it.
 */
package com.callenia.baselibrary.event

class FishLoginPageEvent
