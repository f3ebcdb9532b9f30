/*
 * Hosts the PK bottom sheet and swaps the pages inside it. EventBus events posted elsewhere drive
 * it. A SwitchFragmentEvent names a page by its class's simple name; that page is built fresh,
 * added to the container and shown while the previous page is hidden. A DismissBottonPKDialogEvent
 * closes the sheet. lastFragment is the state these steps share, and onStart opens the mode-choice
 * page only while it is null. EventBus registration happens when this class inflates the view and
 * is undone in onDestroyView.
 */
package com.galvilin.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galvilin.widget.R;
import com.galvilin.widget.fragment.PKChooseModeFragment;
import com.galvilin.widget.fragment.PKInviteListFragment;
import com.galvilin.widget.fragment.PKRecordFragment;
import com.galvilin.widget.fragment.PKWaitingDlgFragment;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetBehavior;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetDialog;
import com.galvilin.widget.vpbs.ViewPagerBottomSheetDialogFragment;
import com.blankj.utilcode.util.LogUtils;
import com.valrotor.common_define.event.DismissBottonPKDialogEvent;
import com.valrotor.common_define.event.SwitchFragmentEvent;

import io.rong.eventbus.EventBus;

/*
* PK底部弹窗的fragment切换逻辑
* */
public class BottomDialogContain extends ViewPagerBottomSheetDialogFragment implements PKWaitingDlgFragment.CancelEnableListener {

    private FrameLayout frameLayout;
    private View rootView;
    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    /**
     * The page currently shown. It is hidden on the next switch, and while it is null it tells
     * onStart that no page has been shown yet.
     */
    private Fragment lastFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the base class already supplies a view, that view is returned as is, skipping
        // inflation, the container lookup and EventBus registration.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.battle_dlg_fragment, null);
        initView(rootView);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public static BottomDialogContain newInstance() {
        Bundle args = new Bundle();
        BottomDialogContain fragment = new BottomDialogContain();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView(View view) {
        frameLayout = view.findViewById(R.id.pk_fl_dlg_contain);
    }

    /**
     * An event that carries a bundle passes it to the new page; otherwise the page receives this
     * sheet's own arguments.
     */
    public void onEventMainThread(SwitchFragmentEvent event) {
        if (event.bundle != null) {
            switchFragmentWithArguments(event.tagClassName, event.bundle);
        } else {
            switchFragment(event.tagClassName);
        }
    }

    public void onEventMainThread(DismissBottonPKDialogEvent event) {
        // dismissAllowingStateLoss avoids the exception a plain dismiss would throw if the event
        // arrives after the host has saved its state.
        if (!this.isDetached()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 替换dialog fragment的样式
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new ViewPagerBottomSheetDialog(getContext(), R.style.BattleBottomDialog);
    }

    public void switchFragmentWithArguments(String tag, Bundle bundle) {
        Fragment showFragment = findFragmentByTag(tag);
        // An unrecognised tag closes the whole sheet instead of leaving the container empty.
        if (showFragment == null) {
            LogUtils.e("showFragment == null");
            dismissAllowingStateLoss();
            return;
        }
        // Nothing is committed while the sheet is unattached, because getChildFragmentManager
        // needs an attached fragment.
        if (!this.isAdded()) {
            LogUtils.d("isAdded == null");
            return;
        }
        //传递argument
        showFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!showFragment.isAdded()) {
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
            transaction.add(R.id.pk_fl_dlg_contain, showFragment, showFragment.getClass().getSimpleName()).show(showFragment);
        } else {
            transaction.hide(lastFragment).show(showFragment);
        }
        // lastFragment changes before the commit runs, so a switch that follows at once already
        // hides the new page.
        lastFragment = showFragment;
        transaction.commitAllowingStateLoss();
    }

    public void switchFragment(String tag) {
        switchFragmentWithArguments(tag,getArguments());
    }

    /*
    * 根据tag创建对应的fragment
    * */
    private Fragment findFragmentByTag(String tag) {
        Fragment fragment = null;
        // tag must not be null because equals is called on it. Each match returns a new instance,
        // so switching back to a page rebuilds it instead of reusing the hidden one.
        if (tag.equals(PKChooseModeFragment.class.getSimpleName())) {
            fragment = PKChooseModeFragment.newInstance();
        } else if (tag.equals(PKRecordFragment.class.getSimpleName())) {
            fragment = PKRecordFragment.newInstance();
        } else if (tag.equals(PKInviteListFragment.class.getSimpleName())) {
            fragment = PKInviteListFragment.newInstance();
        } else if (tag.equals(PKWaitingDlgFragment.class.getSimpleName())) {
            // The waiting page gets this sheet as its listener so it can switch whether the sheet
            // can be cancelled.
            fragment = PKWaitingDlgFragment.newInstance();
            ((PKWaitingDlgFragment) fragment).setCancelEnableListener(this);
        }
        return fragment;
    }

    //用户取消dialog时候回调
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    //dismiss dialog后 销毁view视图时候回调
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //去除恢复的fragment
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.pk_fl_dlg_contain);
        // Allowing state loss lets the detach go through even after the host has saved its state.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .detach(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * This runs every time the dialog becomes visible again; it shows the mode-choice page only
     * when no page has been shown yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        // All window setup is skipped when there is no dialog or its window does not exist yet.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        //弹窗动画
        getDialog().getWindow().setWindowAnimations(R.style.dialog_fragment_animation);
        //设置SOFT_INPUT_STATE_HIDDEN模式
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //由窗口绘制系统栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //展开弹窗!
        expanded();
        // 设置可以点灰色区域取消
        getDialog().setCanceledOnTouchOutside(true);
        //默认进去是，选择pk模式界面
        if (lastFragment == null) {
            // switchFragment gives the first page this sheet's own arguments, which is an empty
            // bundle when the sheet was built by newInstance.
            switchFragment(PKChooseModeFragment.class.getSimpleName());
        }
    }

    //将底部弹窗展开
    private void expanded() {
        if (getView() == null) {
            return;
        }
        // Posting runs the lookup on a later pass of the main thread's message loop instead of
        // inside onStart. If no sheet container is found, the state stays as it was and behavior
        // stays unset.
        getView().post(() -> {
            final FrameLayout bottomSheet = (FrameLayout) ((ViewPagerBottomSheetDialog) BottomDialogContain.this.getDialog())
                    .getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
            if(bottomSheet != null){
                BottomDialogContain.this.behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
                //3 为展开状态
                BottomDialogContain.this.behavior.setState(3);
            }
        });
    }

    //dismiss dlg
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 控制dialog是否可以外部取消
     */
    @Override
    public void cancelEnable(boolean enable) {
        // With false, neither back presses nor touches outside cancel the sheet; true restores
        // both.
        setCancelable(enable);
    }
}
