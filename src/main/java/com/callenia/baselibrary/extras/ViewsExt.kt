package com.callenia.baselibrary.extras

import android.view.View

/** Shows, hides (GONE) or blanks (INVISIBLE) each of the views given; nulls are skipped. */
fun visible(vararg views: View?) = views.forEach { it.visible() }

fun gone(vararg views: View?) = views.forEach { it.gone() }

fun invisible(vararg views: View?) = views.forEach { it.invisible() }
