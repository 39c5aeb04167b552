/*
 * Immutable holder pairing a nullable family id string with another user's long id.
 */
package com.callenia.baselibrary.event

class JoinFamilyEvent1v1(val familyId: String?, val otherId: Long)
