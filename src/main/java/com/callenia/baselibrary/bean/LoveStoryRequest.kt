package com.callenia.baselibrary.bean


class LoveStoryRequest
