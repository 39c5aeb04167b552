package com.callenia.baselibrary.event

/** Posted to ask the open chat page to show its web entry. */
class ChatWebEve
