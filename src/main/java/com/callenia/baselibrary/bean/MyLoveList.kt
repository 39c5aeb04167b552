package com.callenia.baselibrary.bean


class MyLoveList
