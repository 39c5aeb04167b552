package com.callenia.baselibrary.base

/** Base of the models that make a page's requests. */
open class BaseModel
