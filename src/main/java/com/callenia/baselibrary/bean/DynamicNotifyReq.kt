package com.callenia.baselibrary.bean

class DynamicNotifyReq
