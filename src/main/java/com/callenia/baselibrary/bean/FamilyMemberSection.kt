package com.callenia.baselibrary.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the sectioned member list: either a role header or one member.
 */
class FamilyMemberSection private constructor(
    override val isHeader: Boolean,
    val header: String,
    val member: FamilyMemberItem?
) : SectionEntity {
    constructor(header: String) : this(true, header, null)
    constructor(member: FamilyMemberItem) : this(false, "", member)
}
