/*
 * Connects the component manager to a PKPresenter inside a live room. It listens for IM event 1
 * and player events 1 and 2. IM frames are wrapped as a BattleEvent, posted on the event bus and
 * then passed to the presenter. Player events reset or recheck the PK layout. initContext must run
 * first, because it binds the LiveActivity lifecycle and creates the presenter. Until then, and
 * after onDestroy, the presenter is null: presenter work is skipped and isInPk reports false.
 */
package com.valrotor.biz.battle.ext;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;

import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompEvent;
import com.valrotor.biz.battle.PKPresenter;
import com.valrotor.biz.im.ext.IMApi;
import com.valrotor.biz.im.ext.IMEvent;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.uqplayer.ext.IPlayerApi;
import com.valrotor.biz.liveroom.uqplayer.ext.ModulePlayerEvent;

import java.util.Arrays;
import java.util.List;

/**
 * Also a lifecycle observer of the bound activity, so the activity's teardown reaches onDestroy.
 */
public class PKModule extends BaseLifecycleComp implements IPKApi {

    private Lifecycle mLifeCycle;

    private PKPresenter pkPresenter;
    //依赖LiveActivity实例
    private LiveActivity liveActivity;

    @Override
    protected void registerEvents() {
        //IM组件
        registerEvent(IMApi.class, 1, IPKApi.class);
        //播放器组件
        registerEvent(IPlayerApi.class, 1, IPKApi.class);
        registerEvent(IPlayerApi.class, 2, IPKApi.class);
    }

    @Override
    protected void handleEvent(UquCompEvent uquCompEvent) {
        // Only IM event 1 is parsed. A missing params Bundle drops the message before anything is
        // read.
        if (uquCompEvent instanceof IMEvent && uquCompEvent.getEvent() == 1) {
            if (null == uquCompEvent.getParams())
                return;
            //IM消息
            //解析IM消息中的PK操作
            FrameBody frameBody = uquCompEvent.getParams().getParcelable("frame_body");
            String operation = uquCompEvent.getParams().getString("action");
            // The action string and the parsed frame travel together, so subscribers and the
            // presenter both see the same pair.
            BattleEvent battleEvent = new BattleEvent(operation, frameBody);
            checkPKImEvent(battleEvent);
        } else if (uquCompEvent instanceof ModulePlayerEvent) {
            //播放器事件
            checkPlayerEvent(uquCompEvent);
        }
    }


    /*
     ==============================================================================================
     IM消息相关
     ==============================================================================================
     */
    private void checkPKImEvent(BattleEvent battleEvent) {
        //将消息转发出去
        EventBusUtils.post(battleEvent);

        // The event bus post above runs even when no presenter exists, so other subscribers still
        // get every frame.
        if (pkPresenter == null) return;
        pkPresenter.handlerPKImEvent(battleEvent);
    }

    /*
     ==============================================================================================
     播放器事件相关
     ==============================================================================================
     */
    private void checkPlayerEvent(UquCompEvent uquCompEvent) {
        if (pkPresenter == null) return;
        // Event 1 resets the layout first and then lets the presenter decide whether the PK view
        // should show.
        if (uquCompEvent.getEvent() == 1) {
            pkPresenter.resetPKLayout();
            pkPresenter.checkShowPK();
        } else if (uquCompEvent.getEvent() == 2) {
            Bundle bundle = uquCompEvent.getParams();
            if (bundle != null) {
                // A Bundle without this key reads as false, so it also triggers the reset. Only an
                // explicit true leaves the layout alone.
                boolean halfScreen = bundle.getBoolean("halfScreen");
                if (!halfScreen) {
                    pkPresenter.resetPKLayout();
                }
            }
        }
    }


    @Override
    public void initContext(Object... objects) {
        // objects must hold at least one element; an empty call throws
        // ArrayIndexOutOfBoundsException here.
        if (objects[0] instanceof LiveActivity) {
            // 用来处理严谨的生命周期
            if (mLifeCycle != null) {
                // Unbinding the old lifecycle and running onDestroy clears the previous presenter
                // and activity before rebinding. This keeps a second call from leaving two
                // observers.
                mLifeCycle.removeObserver(this);
                onDestroy();
            }
            liveActivity = (LiveActivity) objects[0];
            mLifeCycle = liveActivity.getLifecycle();
            mLifeCycle.addObserver(this);
        }
        // Runs on every call, even when objects[0] is not a LiveActivity. In that case the new
        // presenter gets whatever activity is still held, which may be null.
        pkPresenter = new PKPresenter(liveActivity);
    }


    @Override
    protected void onDestroy() {
        // Resetting the layout before dropping the presenter keeps PK views from staying on screen
        // after teardown.
        if (pkPresenter != null) {
            //重置pk布局
            pkPresenter.resetPKLayout();
            pkPresenter = null;
        }
        liveActivity = null;
        mLifeCycle = null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(IMApi.class, IPlayerApi.class);
    }

    //处于pk中
    @Override
    public boolean isInPk() {
        // Any non-null stage counts as being in a PK, including the init and end stages.
        return getCurrentPKStage() != null;
    }

    @Override
    public BattleStageEnum getCurrentPKStage() {
        if (pkPresenter == null) return null;
        return pkPresenter.getCurrentPKStage();
    }
}
