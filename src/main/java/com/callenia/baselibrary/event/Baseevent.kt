package com.callenia.baselibrary.event

class Baseevent(val content: String?)
