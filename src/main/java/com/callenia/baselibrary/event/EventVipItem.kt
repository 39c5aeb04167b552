/*
 * Immutable holder wrapping a nullable nested Data object that carries one nullable text.
 */
package com.callenia.baselibrary.event

class EventVipItem(val data: Data?) {
    class Data(val info: String?)
}
