package com.callenia.baselibrary.bean

/**
 * A together card of a family member; the app reads none of its fields.
 */
class familyTogetherBean
