/*
 * Mutable settings for building a dialog: its layout, theme, view ids, texts and the Dialog
 * instance itself.
 */
package com.callenia.baselibrary.bean

import android.app.Dialog

class DialogBean {
    /**
     * All ids default to 0 and all texts to null; cancelable starts true.
     */
    var layoutId: Int = 0
    var theme: Int = 0
    var cancelable: Boolean = true
    var isClickConfirmDismiss: Boolean = false
    var closeId: Int = 0
    var cancelId: Int = 0
    var confirmId: Int = 0
    var titleId: Int = 0
    var contentId: Int = 0
    var cancelDesc: String? = null
    var confirmDesc: String? = null
    var titleDesc: String? = null
    var contentDesc: String? = null
    var dialog: Dialog? = null
}
