package com.valrotor.biz.battle.http

/**
 * Invite states of anchors in the PK list. Only 1 allows an invitation.
 */
const val status_disable_invite = 0         // 不可邀请
const val status_enable_invite = 1          // 可邀请
const val status_disable_invite_pking = 2   // 不可邀请: 该主播正在PK中

/**
 * One page of /room/v1/battle/anchor/list: followed anchors first, then online anchors.
 */
class BattleAnchorList {
    var list: MutableList<ListBean>? = null
    var totalPage: Int = 0
    var onlineCount: String? = null
    var followCount: String? = null

    fun onlineCnt(): String = onlineCount ?: ""

    fun followCnt(): String = followCount ?: ""

    class ListBean {
        var id: Int = 0
        var userId: Long = 0
        var avatar: String? = null
        var nickName: String? = null
        var totalProfit: Long = 0
        /** status_enable_invite, status_disable_invite or status_disable_invite_pking. */
        var status: Int = status_disable_invite
        /** type_follow for followed anchors, type_online for the others. */
        var type: Int = type_online

        fun isFollowType(): Boolean = type == type_follow
    }
}

const val type_online = 0
const val type_follow = 1
