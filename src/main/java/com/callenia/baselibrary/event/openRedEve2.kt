/*
 * Empty marker class with no fields or methods.
 */
package com.callenia.baselibrary.event

class openRedEve2
