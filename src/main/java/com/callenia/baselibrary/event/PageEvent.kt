/*
 * Empty base class with no state, declared open so other classes can extend it.
 */
package com.callenia.baselibrary.event

open class PageEvent
