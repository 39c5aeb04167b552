package com.callenia.baselibrary.bean


class QuickAccostToUserRequest
