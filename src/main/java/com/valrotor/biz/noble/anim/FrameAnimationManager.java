/*
 * Keeps pending entry animations and plays them one at a time on an EnterRoomFrameAnimationView.
 * Each item's frames are looked up as local files for its zip name; if there are none, a download
 * is requested and the item is dropped. Otherwise a 40 ms timer feeds one frame file per tick into
 * a BSRGiftView inside a BSRPathView. The path view's end listener clears the view, resets running
 * and starts the next item. running blocks a second start, and cleanAnimation sets interrupt so
 * the ticking timer removes the views and stops.
 */
package com.valrotor.biz.noble.anim;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.CompleteGiftAnimationDownLoadEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.valrotor.biz.gift.anim.bsr.BSRGiftView;
import com.valrotor.biz.gift.anim.bsr.BSRPathPoint;
import com.valrotor.biz.gift.anim.bsr.BSRPathView;
import com.valrotor.biz.gift.manager.FileManger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrameAnimationManager implements IFragmentAnimationManager {
    /**
     * Used as a stack: pop returns the most recently added item, so the newest queued animation
     * plays first. It is null until the first add and again after cleanAnimation.
     */
    private Stack<NobleAnimationBean> animationZips = null;
    /**
     * Set by cleanAnimation and read by the frame timer on each tick; cleared when a new item
     * starts.
     */
    private boolean interrupt = false;
    /**
     * True from when frames start until the path view's end listener fires; while it is set,
     * playAnimation returns without popping.
     */
    private boolean running = false;


    @Override
    public void addAnimation(NobleAnimationBean animationZip) {
        if (animationZips == null) {
            animationZips = new Stack<>();
        }
        animationZips.add(animationZip);
    }


    @Override
    public void playAnimation(EnterRoomFrameAnimationView view) {
        if (EmptyCheckUtils.isListEmpty(animationZips)) {
            return;
        }

        if (running){
            return;
        }

        if (animationZips.empty()){
            return;
        }
        // The item leaves the stack before doPlay checks it, so an item with no URL or no local
        // frames is not retried from here.
        NobleAnimationBean bean = animationZips.pop();
        interrupt = false;
        doPlay(bean,view);
    }

    private void doPlay(NobleAnimationBean bean,EnterRoomFrameAnimationView enterRoomFrameAnimationView) {
        if (bean == null) {
            return;
        }
        String animationZip = bean.animationZip;
        if (TextUtils.isEmpty(animationZip)) {
            return;
        }

        if (enterRoomFrameAnimationView == null) {
            return;
        }

        String giftAnimationFilePath = FileManger.getInstance().getGiftAnimationFilePath(animationZip);
        List<String> fileList = FileManger.getInstance().getAnimationFileList(giftAnimationFilePath);
        if (EmptyCheckUtils.isListEmpty(fileList)) {
            // running stays false, so a later playAnimation moves on to the next queued item.
            FileManger.getInstance().downLoadGiftAnim(animationZip);
        } else {
            running = true;
            Context context = enterRoomFrameAnimationView.getContext();
            QuLogUtils.d("showAnimation!!! size:");
            BSRGiftView bsrGiftView = new BSRGiftView(context);
            BSRPathView bsrPathView = new BSRPathView();
            // Feeds one frame per 40 ms tick on the main thread, and the subscriber's index is the
            // only cursor for this run. For example, 50 files take 50 ticks, about 2 s; the next
            // tick reaches the else branch and disposes.
            Flowable.interval(40, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Long>() {
                        int index = 0;

                        @Override
                        public void onNext(Long aLong) {
                            if (!interrupt && index < fileList.size()) {
                                BSRPathPoint bsrPathPoint = new BSRPathPoint();
                                bsrPathPoint.setDuring(40);
                                bsrPathPoint.setInterpolator(new LinearInterpolator());
                                bsrPathPoint.setRes(fileList.get(index));
                                bsrPathPoint.centerInside();
                                bsrPathPoint.setAdjustScaleInScreen(0.26f);

                                // A frame whose resource reads back as null ends the run early:
                                // the gift view is removed and the timer stops, leaving the path
                                // view's listeners in place.
                                if (bsrPathPoint.getRes() == null) {
                                    QuLogUtils.d("addBSRPathPointAndDraw null removeView!!! ");
                                    bsrGiftView.addBSRPathPointAndDraw(null);
                                    enterRoomFrameAnimationView.removeView(bsrGiftView);
                                    dispose();
                                } else {
                                    bsrGiftView.addBSRPathPointAndDraw(bsrPathPoint);
                                    index++;
                                }
                            } else {
                                QuLogUtils.d("addBSRPathPointAndDraw null!!! ");
                                bsrGiftView.addBSRPathPointAndDraw(null);
                                // Only an interrupted run tears down here. A run that just passed
                                // its last frame leaves teardown to the path view's end listener.
                                if (interrupt) {
                                    bsrPathView.removeEndListeners();
                                    enterRoomFrameAnimationView.removeAllViews();
                                    enterRoomFrameAnimationView.cleanAnimation();
                                }
                                dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    });
            bsrPathView.setChild(bsrGiftView);
            bsrPathView.setPositionInScreen(false);
            bsrPathView.alignParentBottom();
            // The path runs for every frame plus 300 ms: 50 frames give 50 × 40 + 300 = 2300 ms,
            // so it ends after the last frame has been fed.
            bsrPathView.setDuring(fileList.size() * 40 + 300);
            enterRoomFrameAnimationView.setCurrentAnimation(bean.nobleAnimationConfig);
            // On end, all children including the banner are removed, running is cleared and the
            // next queued item, if any, is started.
            bsrPathView.addEndListeners(animation -> {
                QuLogUtils.d("onAnimationEnd!!!");
                enterRoomFrameAnimationView.removeAllViews();
                running = false;
                playAnimation(enterRoomFrameAnimationView);
            });
            enterRoomFrameAnimationView.setAlphaTrigger(0.99f);
            enterRoomFrameAnimationView.addChild(bsrPathView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    @Override
    public void cleanAnimation() {
        QuLogUtils.w("cleanAnimation");
        // Nulling the stack makes later playAnimation calls return at once until addAnimation
        // creates a new one.
        this.interrupt = true;
        running = false;
        this.animationZips = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompleteGiftAnimationDownLoadEvent event) {
    }
}
