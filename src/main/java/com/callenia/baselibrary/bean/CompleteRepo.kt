/*
 * An empty class that declares no properties or members.
 */
package com.callenia.baselibrary.bean

class CompleteRepo
