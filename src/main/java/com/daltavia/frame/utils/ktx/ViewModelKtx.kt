package com.daltavia.frame.utils.ktx

import androidx.lifecycle.ViewModel
import com.daltavia.frame.utils.ArmsUtils

/** A view model from the process-wide store, shared across screens. */
inline fun <reified VM : ViewModel> appViewModels(): Lazy<VM> =
    lazy { ArmsUtils.appViewModelProvider().get(VM::class.java) }
