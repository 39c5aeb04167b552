package com.callenia.baselibrary.event

/** Asks the chat page to open its gift dialog. */
class EventGiftDialog
