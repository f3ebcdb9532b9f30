/*
 * Component API for reading the current PK stage and for handing in the live-room context.
 */
package com.valrotor.biz.battle.ext;

import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.compmanager.IUquCompApi;

public interface IPKApi extends IUquCompApi {
    boolean isInPk();

    BattleStageEnum getCurrentPKStage();

    void initContext(Object... objects);
}
