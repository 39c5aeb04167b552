/*
 * Empty marker class with no fields; its type alone is the signal.
 */
package com.callenia.baselibrary.event

class LiveItemEnd
