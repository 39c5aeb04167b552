/*
 * A marker interface that adds nothing to IView's loading and error callbacks.
 */
package com.callenia.baselibrary.base

interface IView2 : IView
