package com.callenia.baselibrary.bean


class PriceSettingInfo
