/*
 * Decides when to show a follow-the-host bubble in a live room and runs it through one shared
 * instance. requestFollowTipAndShow checks a home-config switch and the showing flag, fetches the
 * tip from the server, then either shows it at once or schedules shows from the tip's dwell-time
 * list. showPopup checks the room state, reuses or creates one FollowTipPopup, adds it to the
 * room's tip container with an entry animation, and starts timers that release the flag and
 * dismiss the bubble. The flag, the popup and the disposable holders are shared across rooms, so
 * destroy cancels pending timers and drops the popup when a room goes away.
 */
package com.valrotor.biz.business.follow;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.event.FollowDialogShowEvent;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.business.follow.entity.FollowTip;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.live.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FollowTipManager {
    /**
     * Lazily created by getInstance with double-checked locking, so every caller shares the same
     * flag, popup and pending work.
     */
    private static FollowTipManager followTipManager;
    /**
     * Holds the two timers of the bubble now showing; cleared on each new show so old timers
     * cannot reset the flag or dismiss the new bubble early.
     */
    private CompositeDisposable mCompositeDisposable;

    private boolean tag;//气泡展示中标志
    /**
     * Holds the delayed shows scheduled from the dwell-time list; replaced on every server
     * response and cleared by destroy.
     */
    private CompositeDisposable mDelayShowDisposable;
    private FollowTipPopup followTipPopup;
    private HttpSubscriber httpSubscriber;

    public static FollowTipManager getInstance() {
        if (null == followTipManager) {
            synchronized (FollowTipManager.class) {
                if (null == followTipManager) {
                    followTipManager = new FollowTipManager();
                }
            }
        }
        return followTipManager;
    }
    private FollowTipManager() {

    }

    public void showPopup(RoomFragment roomFragment, FollowTip followTip) {
        // The id passed to the shield list is only checked when running inside the SDK; a match
        // suppresses the bubble entirely.
        if (LiveConfig.get().isInSdk() && PopupShieldManager.getInstance().isInShieldList(1014L)) {
            return;
        }

        if (null == roomFragment || null == roomFragment.mVideoContenView || roomFragment.getContext() == null) {
            return;
        }

        // A host the viewer already follows gets no bubble; a null host record does not block it.
        if (null != roomFragment.mHostRoomVo && roomFragment.mHostRoomVo.getIsFollow() == 1) {
            return;
        }

        ViewGroup hostMainLayout = roomFragment.mVideoContenView.findViewById(R.id.host_head_id);
        // Only an existing but GONE host header blocks the bubble; if the header view is not found
        // at all, the show goes ahead.
        if (null != hostMainLayout && View.GONE == hostMainLayout.getVisibility()) {
            return;
        }

        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        } else {
            // Cancels the previous bubble's flag-reset and dismiss timers before new ones are
            // added below.
            mCompositeDisposable.clear();
        }

        // One popup is reused across shows; it is built with the first room's context and is only
        // recreated after destroy sets it to null.
        if (null == followTipPopup) {
            followTipPopup = new FollowTipPopup(roomFragment.getContext());
        } else {
            followTipPopup.dismiss();
        }

        // setRoomInfo must come before onCreate, because onCreate reads the room, fragment and tip
        // to fill the views and wire the click.
        followTipPopup.setRoomInfo(roomFragment.mHostRoomVo, roomFragment, followTip);
        followTipPopup.onCreate();

        ViewGroup followTipGroup = roomFragment.mVideoContenView.findViewById(R.id.follow_tip_group);
        // If the room has no tip container, nothing is added, the flag stays false and no timers
        // start, although the popup was already configured.
        if (null != followTipGroup) {
            tag = true;
            followTipGroup.addView(followTipPopup);
            int offsetY = ScreenUtil.dip2px(46);
            int maxBounceY = ScreenUtil.dip2px(8);
            //入场动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(followTipPopup,"translationY", offsetY, -maxBounceY, maxBounceY, 0);
            animator.setDuration(550);
            animator.start();

            ReportUtils.createBuild().event("attentionguide_bubble_show")
                    .appendExtendInfo("type", followTip.guideLevel)
                    .report();

            EventBusUtils.post(new FollowDialogShowEvent());

            // The showing flag is released 29 seconds after the show whatever bubbleShowTime is,
            // so a short bubble still blocks new requests and delayed shows until then.
            mCompositeDisposable.add(Observable.timer(29L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> tag = false));

            //按配置的展示时长后消失
            mCompositeDisposable.add(Observable.timer(followTip.bubbleShowTime, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (null != followTipPopup) {
                            followTipPopup.dismiss();
                        }
                    }));
        }
    }

    public void requestFollowTipAndShow(RoomFragment roomFragment, boolean isStay) {
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        // The feature is on only when the start manager, its home config and a switch value of
        // exactly 1 are all present.
        boolean followGuideSwitch = (null != appStartManager && null != appStartManager.getHomeConfig() && appStartManager.getHomeConfig().followGuideSwitch == 1 );
        if (!tag && followGuideSwitch) {

            // Disposing the earlier subscriber means only the latest request's response can
            // schedule or show a bubble.
            if (httpSubscriber != null) {
                httpSubscriber.dispose();
                httpSubscriber = null;
            }

            httpSubscriber = new HttpSubscriber<FollowTip>() {
                @Override
                public void onNext(FollowTip followTip) {
                    if (isStay) {
                        //按停留时长列表延迟弹出
                        if (null == mDelayShowDisposable) {
                            mDelayShowDisposable = new CompositeDisposable();
                        } else {
                            // Each response discards the shows scheduled by the previous one
                            // before adding its own.
                            mDelayShowDisposable.clear();
                        }

                        if (null != followTip.dwellTimeList && followTip.dwellTimeList.size() > 0) {
                            for (int dwellTime : followTip.dwellTimeList) {
                                // Each dwell entry of at least 30 seconds schedules a show 30
                                // seconds earlier than its value: 45 fires after 15 seconds, 30
                                // fires at once, and 20 is skipped.
                                if (dwellTime >= 30) {
                                    mDelayShowDisposable.add(Observable.timer(dwellTime - 30, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                // The flag is read when the timer fires, so if an
                                                // earlier entry has shown the bubble within the last
                                                // 29 seconds this entry does nothing.
                                                if (!tag) {
                                                    showPopup(roomFragment, followTip);
                                                }
                                            }));

                                }
                            }
                        }
                    } else {
                        //直接弹出
                        if (!tag) {
                            showPopup(roomFragment, followTip);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
            ApiManager.getInstance().getService(ApiService.class).getFollowTip()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(QuScheduler.composeThread())
                    .subscribe(httpSubscriber);
        }
    }

    public void destroy() {
        // Nulling the popup makes the next show build a fresh one with the next room's context.
        if (null != followTipPopup) {
            followTipPopup.dismiss();
            followTipPopup = null;
        }
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
        }
        if(null != mDelayShowDisposable) {
            mDelayShowDisposable.clear();
        }
        if (null != httpSubscriber) {
            httpSubscriber.dispose();
            httpSubscriber = null;
        }
        // Resetting the flag lets the next room request and show a bubble straight away.
        tag = false;
    }


}
