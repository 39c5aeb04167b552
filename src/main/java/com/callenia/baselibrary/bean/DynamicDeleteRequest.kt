package com.callenia.baselibrary.bean

class DynamicDeleteRequest
