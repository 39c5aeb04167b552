package com.callenia.baselibrary.bean

import java.io.Serializable

class NewcomerGiftPackGoodsRes : Serializable
