/*
 * Page states PageStatusView shows: loading, success (hidden) and error.
 */
package com.daltavia.widget.statusview

enum class PageStatusEnum {
    LOADING, SUCCESS, ERROR
}
