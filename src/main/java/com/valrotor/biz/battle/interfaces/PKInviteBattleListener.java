/*
 * Callback reporting whether a PK invitation succeeded or failed, with no details.
 */
package com.valrotor.biz.battle.interfaces;

public interface PKInviteBattleListener {
    void inviteSuccess();
    void inviteFailed();
}
