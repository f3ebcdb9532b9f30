/*
 * Hosts the PK invite bottom sheet, a ViewPagerBottomSheetDialog whose single container swaps
 * child pages. onCreateView inflates the layout, registers on the event bus and schedules a
 * message that posts, 500 ms later, that the container is visible. onDestroyView cancels that
 * message and posts that the container is not visible. onStart styles the window and opens
 * PKInviteListFragmentEx, and SwitchFragmentEvent posts then move between pages through
 * switchFragmentWithArguments, with lastFragment tracking the visible page. The waiting and
 * random-battle pages receive this dialog as their listener and toggle whether it can be
 * cancelled.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.minoto.biz.base.event.BottomPkContainVisibleEvent;
import com.minoto.biz.base.event.DismissBottonPKDialogEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.battle.widget.fragment.BattleRuleFragment;
import com.valrotor.biz.battle.widget.fragment.PKChooseModeFragment;
import com.valrotor.biz.battle.widget.fragment.PKInviteListFragment;
import com.valrotor.biz.battle.widget.fragment.PKInviteListFragmentEx;
import com.valrotor.biz.battle.widget.fragment.PKRecordFragment;
import com.valrotor.biz.battle.widget.fragment.PKWaitingDlgFragment;
import com.valrotor.biz.battle.widget.fragment.RandomBattleFragment;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetDialog;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetDialogFragment;
import com.valrotor.live.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：邀请界面
 */
public class BottomDialogContain extends ViewPagerBottomSheetDialogFragment implements PKWaitingDlgFragment.CancelEnableListener {

    /**
     * What-code of the delayed visibility message, the only value MyHandler reacts to.
     */
    private static final int MSG_SHOW = 100;

    private View rootView;
    private FrameLayout frameLayout;
    /**
     * True after restoration from saved state; every switch then dismisses the dialog.
     */
    private boolean recreate;
    //上一次选中的fragment
    private Fragment lastFragment;
    /**
     * Created in onCreateView; its pending messages are cleared in onDestroyView.
     */
    private Handler mHandler;


    public static BottomDialogContain newInstance() {
        BottomDialogContain fragment = new BottomDialogContain();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns a view, it is used as is and none of the setup below runs,
        // including the delayed visible event.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.battle_dlg_fragment, null);
        initView(rootView);
        EventBusUtils.register(this);
        mHandler = new MyHandler(this);
        // If the view is destroyed within these 500 ms, onDestroyView drops the message, so only
        // the false visibility event is posted.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW, 500);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recreate = savedInstanceState != null;
    }

    private void initView(View view) {
        // Container id comes from com.valrotor.stream.R; it must match the id used in add and
        // findFragmentById.
        frameLayout = view.findViewById(com.valrotor.stream.R.id.pk_fl_dlg_contain);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentEvent event) {
        // Other values route by tag, using the event's bundle when present and the dialog's
        // arguments otherwise.
        if (event.fromApp == 1) {
            //fromApp 为 1 时固定切到邀请列表
            switchFragment(PKInviteListFragmentEx.class.getSimpleName());
        } else {
            if (event.bundle != null) {
                switchFragmentWithArguments(event.tagClassName, event.bundle);
            } else {
                switchFragment(event.tagClassName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissBottonPKDialogEvent event) {
        if (!isDetached()) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the base class builds the dialog; otherwise it is a
        // ViewPagerBottomSheetDialog with the BattleBottomDialog style.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new ViewPagerBottomSheetDialog(getContext(), R.style.BattleBottomDialog);
    }

    /**
     * 切换到指定的子 fragment
     */
    public void switchFragmentWithArguments(String tagFragmentName, Bundle bundle) {
        // A restored dialog closes rather than switching pages.
        if (recreate) {
            dismissAllowingStateLoss();
        } else {
            final Fragment showFragment = findFragmentByTag(tagFragmentName);
            // An unknown tag gives null, which is logged and followed by dismissal.
            if (showFragment == null) {
                LogUtils.e("showFragment == null");
                dismissAllowingStateLoss();
            } else {
                // While the dialog is not added, only a debug log runs. Otherwise the given bundle
                // replaces the child's arguments outright; through switchFragment it is this
                // dialog's arguments, which newInstance never sets, so a dialog built that way
                // passes null.
                if (isAdded()) {
                    //顺便传进去
                    showFragment.setArguments(bundle);
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    // A page not yet added is attached under its simple class name after the
                    // previous page, if any, is hidden; an added page is shown and the previous
                    // page hidden.
                    if (!showFragment.isAdded()) {
                        if (lastFragment != null) {
                            ft.hide(lastFragment);
                        }
                        ft.add(com.valrotor.stream.R.id.pk_fl_dlg_contain, showFragment, showFragment.getClass().getSimpleName()).show(showFragment);
                    } else {
                        // An added page with no recorded previous page returns without committing
                        // and without updating lastFragment.
                        if (lastFragment == null) {
                            return;
                        }
                        ft.hide(lastFragment).show(showFragment);
                    }
                    lastFragment = showFragment;
                    // Commits even when the state is already saved.
                    ft.commitAllowingStateLoss();
                } else {
                    LogUtils.d("isAdded == null");
                }
            }

        }

    }

    public void switchFragment(String tagFragmentName) {
        switchFragmentWithArguments(tagFragmentName, getArguments());
    }

    private Fragment findFragmentByTag(String name) {

        // The child manager is queried only while this fragment is added and not detached;
        // otherwise a fresh page is built.
        if (isAdded() && !isDetached() && getChildFragmentManager().findFragmentByTag(name) != null) {
            return getChildFragmentManager().findFragmentByTag(name);
        }

        // Seven known names map to new pages, and any other name leaves this null. The waiting and
        // random-battle pages get this dialog as CancelEnableListener so they can call
        // cancelEnable.
        BaseFragment fragment = null;
        if (name.equals(PKChooseModeFragment.class.getSimpleName())) {
            fragment = PKChooseModeFragment.newInstance();
        } else if (name.equals(PKRecordFragment.class.getSimpleName())) {
            fragment = PKRecordFragment.newInstance();
        } else if (name.equals(PKInviteListFragment.class.getSimpleName())) {
            fragment = PKInviteListFragment.newInstance();
        } else if (name.equals(PKWaitingDlgFragment.class.getSimpleName())) {
            fragment = PKWaitingDlgFragment.newInstance();
            ((PKWaitingDlgFragment) fragment).setCancelEnableListener(this);
        } else if (name.equals(BattleRuleFragment.class.getSimpleName())) {
            fragment = BattleRuleFragment.newInstance();
        } else if (name.equals(RandomBattleFragment.class.getSimpleName())) {
            fragment = RandomBattleFragment.newInstance();
            ((RandomBattleFragment) fragment).setCancelEnableListener(this);
        } else if (name.equals(PKInviteListFragmentEx.class.getSimpleName())) {
            fragment = PKInviteListFragmentEx.Companion.newInstance();
        }

        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches rather than removes the child in the container, then drops any pending
        // visibility message.
        Fragment fragment = getChildFragmentManager().findFragmentById(com.valrotor.stream.R.id.pk_fl_dlg_contain);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().detach(fragment).commitAllowingStateLoss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        //通知容器已不可见
        EventBusUtils.post(new BottomPkContainVisibleEvent(false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event-bus subscription outlives the view and ends only here, so switch and dismiss
        // events can still arrive after onDestroyView.
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        // Window setup runs on every start, before the page switch.
        getDialog().getWindow().setWindowAnimations(R.style.dialog_fragment_animation);
        //隐藏虚拟键盘
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //绘制系统栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }


        // expanded and doNotDrag come from the bottom-sheet base class; the invite list opens on
        // each start and reuses the existing page when it was added before.
        expanded();
        getDialog().setCanceledOnTouchOutside(true);
        switchFragment(PKInviteListFragmentEx.class.getSimpleName());

        doNotDrag();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private static class MyHandler extends AbsOptHandler<BottomDialogContain> {

        public MyHandler(BottomDialogContain reference) {
            super(reference);
        }

        @Override
        public void handleMessage(BottomDialogContain inst, Message msg) {
            // The base class hands in the dialog instance, and a null instance means the message
            // is ignored.
            if (inst == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW: {
                    EventBusUtils.post(new BottomPkContainVisibleEvent(true));
                    break;
                }
            }
        }


    }

    /**
     * Lets child pages turn back-press and outside-touch cancelling on or off for the whole
     * dialog.
     */
    @Override
    public void cancelEnable(boolean cancelEnable) {
        setCancelable(cancelEnable);
    }
}
