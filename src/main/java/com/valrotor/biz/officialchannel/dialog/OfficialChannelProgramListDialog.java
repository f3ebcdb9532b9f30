/*
 * Shows a top-pinned dialog over a LiveActivity that lists the official channel's scheduled
 * anchors, one custom tab per anchor, and selects the tab whose anchor id matches the config's
 * current id. Static show() either creates the dialog with a config, auto-dismiss flag and dismiss
 * listener, or refreshes the already attached one through the static instance that onAttach sets
 * and onDetach/onDismiss clear. One second after the tabs are built it may add a bubble tip under
 * the current anchor's tab and count it in SPDataHelper. The tip goes away when a tab's timer ends
 * or the tabs are dragged, and a LiveCloseEvent closes the dialog.
 */
package com.valrotor.biz.officialchannel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.LiveCloseEvent;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelConfig;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelRoomItem;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.officialchannel.OfficialChannelCache;
import com.valrotor.biz.officialchannel.listener.OnTimerEndListener;
import com.valrotor.biz.officialchannel.widget.OfficialChannelHostTabView;
import com.valrotor.biz.officialchannel.widget.OfficialChannelPopTips;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时排期列表
 **/
public class OfficialChannelProgramListDialog extends BaseDialogFragment implements OnTimerEndListener {

    /**
     * Null until onViewCreated; updateTabLayout returns early while it is null, so a refresh that
     * arrives before the view exists does nothing.
     */
    private TabLayout tabLayout;

    /**
     * Set only by show() before the dialog is shown; showTabLayout and updateTabLayout dismiss the
     * dialog when it or its anchor list is null, and onDismiss clears it.
     */
    private OfficialChannelConfig officialChannelConfig;
    /**
     * When true, showTabLayout schedules a dismiss 5000 ms after the tabs are built.
     */
    private boolean autoDismiss;
    /**
     * Called once on dismiss and then cleared, so it cannot fire a second time.
     */
    private DialogInterface.OnDismissListener listener;

    /**
     * Points at the attached dialog so the static dismissDialog and updateAnchorList can reach it;
     * null before onAttach and after onDetach or onDismiss.
     */
    private static OfficialChannelProgramListDialog instance;

    /**
     * autoDismiss 为 true 时 5s 后 dismiss
     *
     */
    public static void show(OfficialChannelConfig officialChannelConfig, boolean autoDismiss,  final DialogInterface.OnDismissListener listener) {
        // The dialog only appears over a live room: the top activity of the task must still exist
        // and be a LiveActivity.
        FragmentActivity activity = (FragmentActivity) ApplicationUtils.getTaskTop();
        if (!ActivityUtil.checkActivityExist(activity)) {
            return;
        }

        if (!(activity instanceof LiveActivity)) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The tag acts as a duplicate guard: if a dialog already sits in this manager its tabs are
        // refreshed through instance instead, and the config, autoDismiss flag and listener passed
        // to this call are not used.
        Fragment fragmentByTag = fragmentManager.findFragmentByTag("OfficialProgramListDialog");
        if (fragmentByTag instanceof OfficialChannelProgramListDialog) {
            updateAnchorList();
        } else {

            OfficialChannelProgramListDialog dialog = new OfficialChannelProgramListDialog();
            dialog.officialChannelConfig = officialChannelConfig;
            dialog.autoDismiss = autoDismiss;
            dialog.listener = listener;
            dialog.show(fragmentManager, "OfficialProgramListDialog");
        }

    }

    /**
     * Does nothing when no dialog is attached; dismissAllowingStateLoss lets it close even after
     * the activity has saved its state.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * Refreshes the attached dialog's tab selection; does nothing when none is attached.
     */
    public static void updateAnchorList() {
        if (instance != null) {
            instance.updateTabLayout();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pins the window to the top at full width and a fixed 194 dp height, with a transparent
        // background and the top in/out animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.dip2px(194);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.BizLiveDialogTopInOut);
    }

    @Override
    public int getTheme() {
        return R.style.BizLiveDialog;
    }

    @Override
    protected int provideInflateLayoutId() {
        return R.layout.biz_live_official_program_list_dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing instance and the config stops later static calls and the delayed tip task from
        // acting on this dismissed dialog.
        instance = null;
        officialChannelConfig = null;
        if (listener != null) {
            listener.onDismiss(getDialog());
            listener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the status bar for this dialog before the base class inflates the layout.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tabLayout);
        view.findViewById(R.id.tvRule).setOnClickListener(v -> {
            OfficialChannelRuleDialog.show();
        });

        // Tabs are built as soon as the views exist, from the config handed to show().
        showTabLayout();

    }

    /**
     * Dismisses when the config or its list is null; otherwise rebuilds every tab, skipping null
     * items and items without an anchor. Tabs are added unselected and their parent tab views
     * disabled, so selection comes from code, not from taps.
     */
    private void showTabLayout() {
        if (officialChannelConfig == null || officialChannelConfig.indexTabDataOfficialAnchorVoList == null) {
            dismissAllowingStateLoss();
            return;
        }

        tabLayout.removeAllTabs();
        TabLayout.Tab currentTab = null;
        for (OfficialChannelRoomItem item : officialChannelConfig.indexTabDataOfficialAnchorVoList) {
            if (item == null || item.officialAnchor == null) {
                continue;
            }
            OfficialChannelHostTabView view = new OfficialChannelHostTabView(getContext());
            view.setAnchorInfo(item.officialAnchor);
            view.setOnTimerEndListener(this);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            ((View) tab.getCustomView().getParent()).setEnabled(false);
            tabLayout.addTab(tab, false);
            // With anchors 3, 7 and 9 and current id 7, only the tab for 7 becomes currentTab; if
            // no id matches, no tab is selected.
            if (item.officialAnchor.id == officialChannelConfig.getCurrentId()) {
                currentTab = tab;
            }
        }
        TabLayout.Tab finalCurrentTab = currentTab;
        // Posted so the select and updateSelected run after the tabs just added have been attached
        // and laid out.
        tabLayout.post(() -> {
            if (finalCurrentTab != null) {
                finalCurrentTab.select();
                ((OfficialChannelHostTabView) finalCurrentTab.getCustomView()).updateSelected();
            }
        });

        // After one second, if the current anchor's left time is 15 or less and the cache does not
        // force showing time, enter type 1 offers the follow tip and type 2 the stay tip. Each
        // kind is offered only while its stored count is below 2 and counted only when the bubble
        // was actually placed; count 1 plus a shown tip gives 2, so later calls skip it.
        tabLayout.postDelayed(() -> {
            // Dismissal clears the config, so this stops a task that outlives the dialog.
            if (officialChannelConfig == null) {
                return;
            }
            OfficialChannelAnchor anchor = officialChannelConfig.getCurrentOfficialAnchor();
            if (anchor == null) {
                return;
            }

            if (anchor.getLeftTime() <= 15
                    && !OfficialChannelCache.getInstance().isForceShowTime()) {

                if (OfficialChannelCache.getInstance().getEnterType() == 1) {
                    int count = SPDataHelper.getOfficialChannelFollowAnchorTipsCount();
                    if (count < 2) {
                        boolean isShow = showAnchorBottomTips(true);
                        if (isShow) {
                            SPDataHelper.setOfficialChannelFollowAnchorTipsCount(count + 1);
                        }
                    }

                } else if (OfficialChannelCache.getInstance().getEnterType() == 2) {
                    int count = SPDataHelper.getOfficialChannelStayTipsCount();
                    if (count < 2) {
                        boolean isShow = showAnchorBottomTips(false);
                        if (isShow) {
                            SPDataHelper.setOfficialChannelStayTipsCount(count + 1);
                        }
                    }
                }
            }
        }, 1000);


        // Closes itself 5000 ms later; the state-loss variant allows this even if the activity has
        // saved state by then.
        if (autoDismiss) {
            tabLayout.postDelayed(() -> {
                dismissAllowingStateLoss();
            }, 5000);
        }

    }

    /**
     * Refreshes an existing dialog's tabs in place without rebuilding them; returns while the view
     * is not created and dismisses when the config or its list is gone.
     */
    private void updateTabLayout() {
        if (tabLayout == null) {
            return;
        }
        if (officialChannelConfig == null || officialChannelConfig.indexTabDataOfficialAnchorVoList == null) {
            dismissAllowingStateLoss();
            return;
        }

        int position = tabLayout.getSelectedTabPosition();
        if (position > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab == null) {
                return;
            }
            ((OfficialChannelHostTabView) tab.getCustomView()).updateSelected();
            if (position + 1 < tabLayout.getTabCount()) {
                tab = tabLayout.getTabAt(position);
                if (tab == null) {
                    return;
                }
                ((OfficialChannelHostTabView) tab.getCustomView()).updateSelected();
            }
        }

        // Every tab refreshes its own view, and each tab whose anchor still has left time above 0
        // is selected in turn, so the last such tab wins; if tabs 1 and 2 both have time left, tab
        // 2 ends selected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            OfficialChannelHostTabView view = (OfficialChannelHostTabView) tab.getCustomView();
            view.updateSelected();
            if (view.getAnchor() != null
                    && view.getAnchor().getLeftTime() > 0) {
                tab.select();
            }
        }
    }

    /**
     * A tab's timer ending removes the bubble tip if one is showing.
     */
    @Override
    public void onTimerEnd() {
        removeAnchorBottomTips();
    }

    /**
     * 显示底部提示
     *
     * @param isFollow
     */
    private boolean showAnchorBottomTips(boolean isFollow) {
        // Returns false when there is no context or no matching anchor tab, so the caller does not
        // count a tip that never appeared; otherwise returns true.
        if (getContext() == null) {
            return false;
        }
        // The bubble is added as a child of the root view and positioned with a ConstraintSet, so
        // it is only placed when the root is a ConstraintLayout.
        if (getView() instanceof ConstraintLayout) {
            int[] location = null;

            // Takes the screen position of the first tab whose anchor is current with left time of
            // 15 or less.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                OfficialChannelHostTabView view = (OfficialChannelHostTabView) tab.getCustomView();
                OfficialChannelAnchor anchor = view.getAnchor();
                if (anchor != null
                        && anchor.isCurrent()
                        && anchor.getLeftTime() <= 15) {
                    location = new int[2];
                    view.getLocationOnScreen(location);
                    break;
                }
            }
            if (location == null) {
                return false;
            }

            // Values are in px: contentWidth is used as the tab width (106 dp), so centerX is the
            // tab's on-screen center, and tipsWidth is the bubble width (234 dp).
            int screenWidth = ScreenUtils.getScreenWidth();
            int contentWidth = ScreenUtils.dip2px(106);
            int centerX = location[0] + contentWidth / 2;
            int tipsWidth = ScreenUtils.dip2px(234);


            ConstraintLayout constraintLayout = (ConstraintLayout) getView();
            OfficialChannelPopTips tips = new OfficialChannelPopTips(getContext());
            tips.setId(R.id.biz_live_pop_tips);
            tips.setTips(isFollow ? "喜欢可以跟随主播，继续看他直播" : "留在官频可看到更多精彩的表演");
            constraintLayout.addView(tips);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Centered when twice the tab center's offset from screen center is under 15 dp, for
            // example centerX 540 on a 1080 px screen gives 0. Otherwise the bubble is constrained
            // to the parent's start if the tab is left of center, or to its end if not.
            if (Math.abs(centerX * 2 - screenWidth) < ScreenUtils.dip2px(15)) {
                constraintSet.connect(R.id.biz_live_pop_tips,
                        ConstraintSet.START,
                        0,
                        ConstraintSet.START);
                constraintSet.connect(R.id.biz_live_pop_tips,
                        ConstraintSet.END,
                        0,
                        ConstraintSet.END);
                tips.setArrowCenter();
            } else if (centerX < screenWidth / 2) {
                // Left side at density 1: centerX 90 (under 106) keeps an 8 px start margin with
                // the arrow at 90 − 8 = 82. centerX 300 puts the arrow at 117 and the start margin
                // at 300 − 117 − 8 = 175.
                int constraintLeft = ScreenUtils.dip2px(8);
                if (centerX < contentWidth) {
                    tips.setArrowLeftMargin(centerX - constraintLeft);
                } else {
                    tips.setArrowLeftMargin(tipsWidth / 2);
                    constraintLeft = centerX - tipsWidth / 2 - constraintLeft;
                }
                constraintSet.connect(R.id.biz_live_pop_tips,
                        ConstraintSet.START,
                        0,
                        ConstraintSet.START,
                        constraintLeft);
            } else {
                // Mirror of the left case, measured from the right edge: with screenWidth 1080 and
                // centerX 1000 at density 1, 80 is under 106, so the arrow's right margin is 1080
                // − 1000 − 8 = 72 and the end margin stays 8.
                int constraintRight = ScreenUtils.dip2px(8);
                if (screenWidth - centerX < contentWidth) {
                    tips.setArrowRightMargin(screenWidth - centerX - constraintRight);
                } else {
                    tips.setArrowRightMargin(tipsWidth / 2);
                    constraintRight = screenWidth - centerX - tipsWidth / 2 - constraintRight;
                }
                constraintSet.connect(R.id.biz_live_pop_tips,
                        ConstraintSet.END,
                        0,
                        ConstraintSet.END,
                        constraintRight);
            }

            // Vertically the bubble's top sits 100 dp below the tab layout's top.
            constraintSet.connect(R.id.biz_live_pop_tips,
                    ConstraintSet.TOP,
                    R.id.tabLayout,
                    ConstraintSet.TOP,
                    ScreenUtils.dip2px(100));
            constraintSet.applyTo(constraintLayout);

            //tab被滑动时，主动去掉气泡提示
            tabLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        removeAnchorBottomTips();
                    }
                    // Returning false leaves the touch to the TabLayout, so it still scrolls.
                    return false;
                }
            });

        } else {
            return true;
        }

        return true;
    }

    /**
     * 移除底部提示
     */
    private void removeAnchorBottomTips() {
        // Finds the bubble by its fixed id, so this does nothing when no bubble was added.
        if (getView() instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getView();
            View tips = constraintLayout.findViewById(R.id.biz_live_pop_tips);
            if (tips != null) {
                constraintLayout.removeView(tips);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveCloseEvent event) {
        // Skips the dismiss when the fragment is no longer attached to a fragment manager.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits LiveCloseEvent delivery to the
        // time the fragment is attached.
        EventBusUtils.register(this);
        instance = this;
    }

    @Override
    public void onDetach() {
        EventBusUtils.unRegister(this);
        super.onDetach();
        instance = null;
    }
}
