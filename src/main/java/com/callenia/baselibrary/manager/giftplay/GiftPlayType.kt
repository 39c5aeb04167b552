package com.callenia.baselibrary.manager.giftplay

/** A gift effect file to play (mp4 or svga). */
data class OrdinaryGiftPlayEntity(val url: String?)

/** A gift icon that grows, then flies onto the target view at the given screen centre and size. */
data class TranslationAnimateEntity(
    val giftIcon: String?,
    val targetViewX: Float,
    val targetViewY: Float,
    val targetViewWidth: Int,
    val targetViewHeight: Int,
)

/** What the gift play channel is asked to play. */
sealed class GiftPlayType {
    data class Ordinary(val entity: OrdinaryGiftPlayEntity) : GiftPlayType()
    data class TranslationAnimate(val entity: TranslationAnimateEntity) : GiftPlayType()
}
