/*
 * Empty marker class with no fields; only its type carries information.
 */
package com.callenia.baselibrary.event

class MineClickEvent
