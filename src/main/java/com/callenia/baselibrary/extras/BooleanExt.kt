package com.callenia.baselibrary.extras

/** The outcome of a `yes {}` on a Boolean: [Success] with the block's value, or [OtherWise]. */
sealed class BooleanExt<out T>

object OtherWise : BooleanExt<Nothing>()

class Success<out T>(val data: T) : BooleanExt<T>()

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = if (this) Success(block()) else OtherWise

inline infix fun <T> Boolean.isTrue(block: () -> T): BooleanExt<T> = yes(block)

inline infix fun <T> BooleanExt<T>.otherWise(block: () -> T): T = when (this) {
    is Success -> data
    OtherWise -> block()
}

inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T = otherWise(block)

/** Runs [block] when a request answered [code] 0 (success). */
inline fun success(code: Int, block: () -> Unit) {
    if (code == 0) block()
}
