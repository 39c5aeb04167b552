/*
 * Declares a plain class with no properties, so two instances compare equal only when they are the
 * same object.
 */
package com.callenia.baselibrary.bean


class JumpInfo2
