/*
 * Event class with no fields; only its type carries meaning.
 */
package com.callenia.baselibrary.event

class EventReciprocal
