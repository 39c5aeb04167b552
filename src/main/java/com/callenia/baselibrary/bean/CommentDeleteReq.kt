package com.callenia.baselibrary.bean

class CommentDeleteReq
