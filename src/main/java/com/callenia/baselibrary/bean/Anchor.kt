/*
 * An empty class that declares no fields or members.
 */
package com.callenia.baselibrary.bean

class Anchor
