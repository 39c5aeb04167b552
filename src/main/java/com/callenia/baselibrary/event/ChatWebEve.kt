package com.callenia.baselibrary.event

/** Asks the chat page to open the diamond page (posted from chat tips). */
class ChatWebEve
