package com.callenia.baselibrary.event

/** The network failed; pages show their error state. */
class NetWorkErrorEve
