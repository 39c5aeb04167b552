package com.daltavia.frame.livedata

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that view models set and post their results through.
 */
open class MutableResult<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
