package com.callenia.baselibrary.em

/** Init work that HomePage re-runs when an EventInitTask asks for it. */
enum class InitTaskType {
    HTML
}
