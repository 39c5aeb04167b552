/*
 * Declares callbacks for Tencent IM SDK group events, covering group lifecycle, join requests,
 * membership, administrators, topics, attributes, counters and member marks; each callback
 * receives the group ID string first. Every callback except onMemberInvited and onMemberKicked has
 * an empty default body, so an implementer must override those two and may leave the rest alone.
 * Collection parameters are star-projected List<*> or Map<*, *>, so their element types must be
 * checked or cast before use.
 */
package com.daltavia.pins_imbase.listener

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMTopicInfo

/**
 * IM 群消息变更监听
 */
interface IMGroupListener {

    fun onGroupCreated(groupID: String) {}

    fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo) {}

    fun onGroupRecycled(groupID: String, opUser: V2TIMGroupMemberInfo) {}

    /**
     * Elements of changeInfoList are untyped here; a cast is needed to read them.
     */
    fun onGroupInfoChanged(groupID: String, changeInfoList: List<*>) {}

    fun onReceiveJoinApplication(groupID: String, member: V2TIMGroupMemberInfo, opReason: String) {}

    fun onApplicationProcessed(groupID: String, opUser: V2TIMGroupMemberInfo, isAgreeJoin: Boolean, opReason: String) {}

    fun onMemberEnter(groupID: String, memberList: List<*>) {}

    fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {}

    /**
     * This callback has no default body, so every implementation must override it.
     */
    fun onMemberInvited(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<*>)

    /**
     * This callback also has no default body and must be overridden.
     */
    fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<*>)

    fun onMemberInfoChanged(groupID: String, v2TIMGroupMemberChangeInfoList: List<*>) {}

    fun onGrantAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<*>) {}

    fun onRevokeAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<*>) {}

    fun onQuitFromGroup(groupID: String) {}

    /**
     * The payload is raw bytes, and decoding it is left to the implementer.
     */
    fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {}

    fun onTopicCreated(groupID: String, topicID: String) {}

    fun onTopicDeleted(groupID: String, topicIDList: List<*>) {}

    fun onTopicInfoChanged(groupID: String, topicInfo: V2TIMTopicInfo) {}

    fun onAllGroupMembersMuted(groupID: String, isMute: Boolean) {}

    fun onGroupAttributeChanged(groupID: String, groupAttributeMap: Map<*, *>) {}

    fun onGroupCounterChanged(groupID: String, key: String, newValue: Long) {}

    fun onMemberMarkChanged(groupID: String, memberIDList: List<*>, markType: Int, enableMark: Boolean) {}
}
