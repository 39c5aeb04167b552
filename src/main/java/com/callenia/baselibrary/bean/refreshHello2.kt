package com.callenia.baselibrary.bean

// No field of it is read or written by the code.
class refreshHello2
