package com.valrotor.biz.noble.anim;

/**
 * Contract for queueing, starting and cancelling entry animations on the enter-room view.
 */
public interface IFragmentAnimationManager {

    void addAnimation(NobleAnimationBean animationZip);


    void playAnimation(EnterRoomFrameAnimationView view);


    void cleanAnimation();
}
