/*
 * Empty marker class with no state; only its type distinguishes it.
 */
package com.callenia.baselibrary.event

class LiveFinish
