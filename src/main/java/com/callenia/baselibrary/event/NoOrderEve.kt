/*
 * Empty marker class without fields; its type alone is the message.
 */
package com.callenia.baselibrary.event

class NoOrderEve
