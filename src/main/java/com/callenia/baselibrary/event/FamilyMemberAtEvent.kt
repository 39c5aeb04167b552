/*
 * Immutable holder pairing a nullable user name with a nullable string user id.
 */
package com.callenia.baselibrary.event

class FamilyMemberAtEvent(val userName: String?, val userId: String?)
