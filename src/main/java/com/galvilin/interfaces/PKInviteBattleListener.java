package com.galvilin.interfaces;

/**
 * Callback pair reporting whether a PK invite went through.
 */
public interface PKInviteBattleListener {
    //pk 邀请成功
    void inviteSuccess();
    //pk 邀请失败
    void inviteFailed();
}
