/*
 * Immutable holder pairing an integer page type with a non-null Activity reference.
 */
package com.callenia.baselibrary.event

import android.app.Activity

class ShowGuideDialogEvent(val pageType: Int, val activity: Activity)
