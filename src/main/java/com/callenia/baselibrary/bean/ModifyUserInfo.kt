package com.callenia.baselibrary.bean


class ModifyUserInfo
