package com.callenia.baselibrary.bean

/**
 * The together data returned with a sent family message; the app reads none of its fields.
 */
class familyTogetherBean2
