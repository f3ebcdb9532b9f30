/*
 * Shows and hides battle-related panels on the top activity and moves the user to another anchor's
 * live room. Every entry point takes the activity from ApplicationUtils.getTaskTop and acts only
 * if ActivityUtils.checkActivityExist accepts it. The panel methods toggle: they look up a
 * fragment by tag, add a new one when none exists, and dismiss the existing one otherwise. Room
 * jumps are refused while hosting, checked through the activity's name or LiveConfig.isLiving;
 * otherwise they go through goToOtherLiveRoom, which fetches the room info and then starts
 * LiveActivity.
 */
package com.valrotor.biz.battle.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomItemBean;
import com.minoto.biz.base.bean.RoomItemParams;
import com.minoto.biz.base.event.DismissBattleDialogEvent;
import com.minoto.biz.base.event.DismissMeleeRankDialog;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.biz.battle.widget.dialog.BattleRankContain;
import com.valrotor.biz.battle.widget.dialog.GoToOtherLiveDialog;
import com.valrotor.biz.battle.widget.dialog.melee.MeleeRankContain;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>文件描述：<p>
 * PK对战相关弹窗及直播间跳转
 */
public class BattleDialogUtils {

    /**
     * @desc 弹出或关闭榜单详情面板
     */
    public static void showBattleRankDialog(long uid) {
        // Checking the type before casting means a top activity that is not a FragmentActivity
        // yields null here instead of a ClassCastException; checkActivityExist then decides with
        // that null.
        FragmentActivity activity;
        if (ApplicationUtils.getTaskTop() instanceof FragmentActivity) {
            activity = (FragmentActivity) ApplicationUtils.getTaskTop();
        } else {
            activity = null;

        }
        if (ActivityUtils.checkActivityExist(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (null != manager) {
                // The tag "rank_bottom" is shared with showBattleRankDialogFromChoodeMode, so
                // either method finds and closes a panel opened by the other.
                BattleRankContain contain = (BattleRankContain) manager.findFragmentByTag("rank_bottom");
                if (null == contain) {
                    // When no panel is present, a new one is created and added;
                    // commitNowAllowingStateLoss runs the transaction at once and does not throw
                    // if the activity state was already saved.
                    contain = BattleRankContain.newInstance(uid);
                    if (contain.isAdded()) {
                        contain.dismissAllowingStateLoss();
                    } else {
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(contain, "rank_bottom");
                        transaction.commitNowAllowingStateLoss();
                    }
                } else {
                    // When the panel is already present, the call closes it, so repeated calls
                    // alternate between open and closed.
                    if (contain.isAdded()) {
                        contain.dismissAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * @desc 选择模式中，弹出或关闭榜单详情面板
     */
    public static void showBattleRankDialogFromChoodeMode(long uid) {
        AppCompatActivity activity = (AppCompatActivity) ApplicationUtils.getTaskTop();
        if (ActivityUtils.checkActivityExist(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (null != manager) {
                BattleRankContain contain = (BattleRankContain) manager.findFragmentByTag("rank_bottom");
                if (null == contain) {
                    // Same toggle as showBattleRankDialog; only the factory differs, creating the
                    // panel in choose mode.
                    contain = BattleRankContain.newInstanceFromChooseMode(uid);
                    if (contain.isAdded()) {
                        contain.dismissAllowingStateLoss();
                    } else {
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(contain, "rank_bottom");
                        transaction.commitNowAllowingStateLoss();
                    }
                } else {
                    if (contain.isAdded()) {
                        contain.dismissAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * @desc 弹出确认框，确认后转到对应房间
     */
    public static void switchToOtherLiveRoom(long uid, boolean pkTag) {
        AppCompatActivity activity = (AppCompatActivity) ApplicationUtils.getTaskTop();
        if (ActivityUtils.checkActivityExist(activity)) {
            // The host screen is recognized by "QnHostLiveActivity" appearing in the activity's
            // toString; while it is on top, the jump is refused with a toast.
            String activityName = activity.toString();
            if (activityName.contains("QnHostLiveActivity")) {
                ToastUtils.showCenterToast("\u60a8\u5f53\u524d\u6b63\u5728\u76f4\u64ad\uff0c\u65e0\u6cd5\u8df3\u8f6c\u4ed6\u4eba\u76f4\u64ad\u95f4");
                return;
            }

            GoToOtherLiveDialog goToOtherLiveDialog = new GoToOtherLiveDialog(activity);
            // The jump starts only after the user confirms in GoToOtherLiveDialog; pkTag is passed
            // through so the room source can be set once the room loads.
            goToOtherLiveDialog.setConfirnClickLister(() -> {
                goToOtherLiveRoom(uid, pkTag);
            });
            goToOtherLiveDialog.show();
        }
    }


    /**
     * @desc 非开播状态下跳转到对应房间，并关闭对战弹窗
     */
    public static void checkToGoOtherLiveRoom(long uid) {
        // Unlike switchToOtherLiveRoom, there is no confirmation dialog: the jump starts
        // immediately with pkTag false.
        Activity activity = ApplicationUtils.getTaskTop();
        if (ActivityUtils.checkActivityExist(activity)) {
            String activityName = activity.toString();
            String targetName = "QnHostLiveActivity";
            if (activityName.contains(targetName)) {
                ToastUtils.showBottomToast("\u5f53\u524d\u6b63\u5728\u76f4\u64ad\u4e2d\uff0c\u4e0d\u80fd\u8df3\u8f6c\u76f4\u64ad\u95f4\u54e6");
                return;
            }
            goToOtherLiveRoom(uid, false);
            // goToOtherLiveRoom only starts an asynchronous request, so this event reaches
            // subscribers before the new room opens.
            EventBus.getDefault().post(new DismissBattleDialogEvent());
        }
    }

    /**
     * @desc PK多人混战 展示排行榜列表
     */
    public static void showMeleeRankListDialog(boolean reportClick) {
        AppCompatActivity activity = (AppCompatActivity) ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        // The entry click is reported only when reportClick is true, and the same flag is passed
        // on to the panel it creates.
        if (reportClick){
            BattleMeleeReportUtils.getInstance().reportBattleListEntryClick();
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (null != manager) {
            // The tag is the class's simple name for both lookup and add, so the toggle finds a
            // panel this method added earlier; otherwise it follows the rank panel pattern above.
            MeleeRankContain contain = (MeleeRankContain) manager.findFragmentByTag(MeleeRankContain.class.getSimpleName());
            if (null == contain) {
                contain = MeleeRankContain.newInstance(reportClick);
                if (contain.isAdded()) {
                    contain.dismissAllowingStateLoss();
                } else {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(contain, MeleeRankContain.class.getSimpleName());
                    transaction.commitNowAllowingStateLoss();
                }
            } else {
                if (contain.isAdded()) {
                    contain.dismissAllowingStateLoss();
                }

            }
        }
    }

    /**
     * @param toOtherRoom true:头像可跳转 false：默认跳转至个人主页
     * @desc 点击头像
     */
    public static void onAvatarClick(long userId, boolean toOtherRoom) {
        // toOtherRoom chooses between jumping to the user's live room and opening the user's
        // profile page.
        final Activity mActivity = ApplicationUtils.getTaskTop();
        if (toOtherRoom) {
            if (LiveConfig.isLiving) {//直播状态下，不能跳转其他房间
                ToastUtils.showCenterToast("\u60a8\u5f53\u524d\u6b63\u5728\u76f4\u64ad\uff0c\u65e0\u6cd5\u8df3\u8f6c\u4ed6\u4eba\u76f4\u64ad\u95f4");
                return;
            }
            // When the top screen is a LiveActivity whose current anchor is userId, the jump is
            // refused. If the room item or its anchor data is null, this check is skipped.
            if (mActivity instanceof LiveActivity) {
                RoomItem bean = ((LiveActivity) mActivity).getCurrentRoomItem();
                if (bean != null && bean.anchorData != null && bean.anchorData.getUserId() == userId) {
                    //当前房间
                    ToastUtils.showBottomToast("\u5df2\u5728\u5f53\u524d\u76f4\u64ad\u95f4");
                    return;
                }
            }
            checkToGoOtherLiveRoom(userId);
            // Posted even when checkToGoOtherLiveRoom refuses the jump or finds no activity, so
            // the melee rank panel's subscribers are told to close either way.
            EventBus.getDefault().post(new DismissMeleeRankDialog());
        } else {
            // While live, the profile branch returns silently, without a toast.
            if (LiveConfig.isLiving) {
                return;
            }
            String uid = userId + "";
            if (!ActivityUtils.checkActivityExist(mActivity)) {
                return;
            }
            // The profile opens only for other users: the id is compared as a string with the
            // logged-in user's id, e.g. 1001 becomes "1001". Long.valueOf turns it back into the
            // long stored under "user_id".
            if (!TextUtils.isEmpty(uid) && !uid.equals(QuAccountManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putLong("user_id", Long.valueOf(uid));
                UserInfoActivity.startActivity(mActivity, bundle);
            }
        }

    }
    /**
     * @desc 跳往另一个直播间的实现部分
     */
    private static void goToOtherLiveRoom(long uid, boolean pkTag) {
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        // The room id sent is the uid followed by "-1", e.g. uid 123 gives "123-1"; GsonUtils
        // builds the JSON, which is posted as a UTF-8 JSON body.
        RoomItemParams roomItemParams = new RoomItemParams();
        roomItemParams.roomId = uid + "-1";
        String requestStr = GsonUtils.toJson(roomItemParams, false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        ApiManager.getInstance().getService(ApiService.class)
                .getRoomInfoById(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<RoomItemBean>() {
                    @Override
                    public void onNext(RoomItemBean roomItemBean) {
                        // LiveActivity takes a list of rooms, so the single fetched room is
                        // wrapped in a one-element list.
                        List<RoomItem> data = new ArrayList<>();
                        data.add(roomItemBean.data);
                        LiveActivity.startLiveRoomActivity(activity, data);
                        // Room source 8 is set only for jumps flagged as PK, and only after the
                        // room activity has been started.
                        if (pkTag){
                            RoomSourceUtils.getInstance().setRoomSource(8);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to HttpSubscriber's own handling, and no room is opened.
                        super.onError(e);
                    }
                });
    }

}
