package com.callenia.beauty.helper

import org.koin.dsl.module

// Koin definitions of the beauty component: each screen that injects BeautyHelper gets its own.
val beautyModule = module {
    factory { BeautyHelper() }
}
