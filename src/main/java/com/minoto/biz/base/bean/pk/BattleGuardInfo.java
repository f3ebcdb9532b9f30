package com.minoto.biz.base.bean.pk;

import java.util.List;

/**
 *
 * inviterId: long Y 邀选主播id
 * inviteeId: long Y 应邀主播id
 * anchorId: long Y 当前主播id
 * userId: long Y 用户ID
 * selfDevoteScore: long Y 本场用户贡献值
 * inviterGuards：list Y 邀选主播本场贡献榜(前3)
 * inviteeGuards：list Y应邀主播本场贡献榜(前3)
 *
 */
public class BattleGuardInfo {
    /**
     * All ids and the score are boxed Long, so any of them may be null; check before unboxing.
     */
    public Long inviterId;
    public Long inviteeId;
    public Long anchorId;
    public Long userId;

    public Long selfDevoteScore;
    public List<BattleGuard> inviterGuards;
    public List<BattleGuard> inviteeGuards;
}
