/*
 * Player component implementing IPlayerApi. initContext ignores its arguments, and the only
 * behaviour is declaring the PK and activity bar component APIs as its dependencies.
 */
package com.valrotor.biz.liveroom.uqplayer.ext;

import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IUquCompApi;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.battle.ext.IPKApi;

import java.util.Arrays;
import java.util.List;

public class PlayerModule extends BaseComp implements IPlayerApi {

    @Override
    public void initContext(Object... args) {

    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(IPKApi.class, IActivityBarApi.class);
    }
}
