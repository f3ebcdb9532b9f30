/*
 * Holds gift boss task progress counts returned by the task info request.
 */
package com.valrotor.biz.boss

data class DragonTaskInfo(
    val currentRoomNum: Int,
    val roomNum: Int,
    val lotteryNum: Int
)
