package com.valrotor.biz.battle.http

/**
 * Invite states of anchors in the PK list. Only 1 allows an invitation.
 */
const val status_disable_invite = 0         // 不可邀请
const val status_enable_invite = 1          // 可邀请
const val status_disable_invite_pking = 2   // 不可邀请: 该主播正在PK中
