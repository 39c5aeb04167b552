package com.callenia.baselibrary.utils

/** The pages of the home screen's bottom tabs. */
enum class HomePageIndex {
    RECOMMEND, NEARBY, DATING, FOUND, DYNAMIC, ACTIVITY, CHAT, MINE, NEWCOMER_BOY, NEWCOMER_GIRL
}
