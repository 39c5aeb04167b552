package com.callenia.baselibrary.bean

class EditInfoOne
