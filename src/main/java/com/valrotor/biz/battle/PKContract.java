/*
 * Contract pairing a PK view that is shown, hidden and updated from RoomBattleInfo with a
 * presenter that handles PK IM events and exposes the current stage.
 */
package com.valrotor.biz.battle;

import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.BattleEvent;

public interface PKContract {

    interface IView {
        void updatePkLayoutStatus(RoomBattleInfo roomBattleInfo);

        void show();

        void hide();
    }

    interface IPresenter {
        void checkShowPK();

        void resetPKLayout();

        void handlerPKImEvent(BattleEvent battleEvent);

        BattleStageEnum getCurrentPKStage();
    }
}
