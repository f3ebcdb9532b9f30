/*
 * Callback for PK battle stage changes; the stage may be null.
 */
package com.valrotor.biz.battle.ext

import com.minoto.biz.base.enums.BattleStageEnum

interface PKStatusListener {
    fun onPkStatusChanged(status: BattleStageEnum?)
}
