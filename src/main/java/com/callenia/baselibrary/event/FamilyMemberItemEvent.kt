/*
 * Immutable holder wrapping one non-null FamilyMemberItem from the bean package.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.FamilyMemberItem

class FamilyMemberItemEvent(val memberInfo: FamilyMemberItem)
