/*
 * Bottom-anchored dialog that hosts one of two beauty pages, a filter page and a face-shape page,
 * as child fragments and switches between them by tag. onCreateView inflates the container and
 * registers for bus events, and onStart styles the window and opens a page chosen from the stored
 * beauty params. SwitchFragmentEvent changes the page, while user-card and battle-dialog events
 * close the dialog. A switch keeps the previous page added but hidden, tracked in lastFragment.
 * onDestroyView removes the child and unregisters, and onDismiss saves the current beauty params
 * and posts CloseBeautyEvent.
 */
package com.valrotor.stream.beauty;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.biz.base.event.CloseBeautyEvent;
import com.minoto.biz.base.event.DismissBattleDialogEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.stream.R;
import com.valrotor.stream.beauty.filter.BeautyFilterFragment;
import com.valrotor.stream.beauty.shape.AdvShapeFragment;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 美颜弹窗组件
 */
public class BeautyContain extends DialogFragment {

    //包含美颜弹窗fragment的回收重建标识
    private boolean recreate;

    private View v;

    /**
     * Child page currently shown; it is hidden when the next page is shown, and while it is null a
     * switch to an already-added page does nothing.
     */
    private Fragment lastFragment;
    /**
     * Tag of the shown page, handed to the next page in its arguments under
     * "key_from_fragment_name".
     */
    private String lastFragmentName;

    public static BeautyContain newInstance() {
        BeautyContain container = new BeautyContain();
        return container;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment's default returns null, so the layout is inflated here with no parent,
        // which drops the root view's own layout params.
        v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.biz_live_beauty_contain_fragment, null);
        }
        // Paired with unRegister in onDestroyView; the event handlers below only run while
        // registered.
        EventBusUtils.register(this);
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state means the dialog was restored by the system, and
        // switchFragmentWithArguments then closes it instead of showing a page.
        recreate = savedInstanceState != null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentEvent event) {
        switchFragment(event.tagClassName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCardClickEvent event) {
        // Both close handlers skip the dismiss once the dialog is detached from its activity.
        if (!isDetached()) {
            dismissAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissBattleDialogEvent event) {
        if (!isDetached()) {
            dismissAllowingStateLoss();
        }
    }


    public void switchFragmentWithArguments(String fragmentTagClassName, Bundle arguments) {

        //如果是recreate，说明fragment被回收了，直接关闭弹窗
        if (recreate) {
            dismissAllowingStateLoss();
            return;
        }

        // Finds an existing child or builds a new page; an unknown tag returns null and closes the
        // dialog.
        Fragment toFragment = findFragmentByTag(fragmentTagClassName);
        if (toFragment == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Checked after the lookup, so an unknown tag still dismisses the dialog even when it
        // isn't added.
        if (!isAdded()) {
            return;
        }
        // Null arguments pass through unchanged, so the page then gets no source page name.
        if (arguments != null) {
            arguments.putString("key_from_fragment_name", lastFragmentName);
        }
        toFragment.setArguments(arguments);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Example: with the filter page shown and the shape page requested for the first time, the
        // filter page is hidden, the shape page is added under "AdvShapeFragment" and shown, and
        // lastFragment becomes the shape page.
        if (toFragment.isAdded()) {
            // Page already added but nothing recorded as shown: returns without committing or
            // updating lastFragment.
            if (lastFragment == null) {
                return;
            }
            transaction.hide(lastFragment).show(toFragment);
        } else {
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
            // The tag is the page's simple class name, the same key findFragmentByTag looks up, so
            // the next switch reuses this instance.
            transaction.add(R.id.beauty_container, toFragment, toFragment.getClass().getSimpleName()).show(toFragment);
        }
        lastFragment = toFragment;
        lastFragmentName = fragmentTagClassName;
        // State loss is allowed, so a switch after the state has been saved doesn't throw.
        transaction.commitAllowingStateLoss();
    }


    public void switchFragment(String fragmentTagClassName) {
        // Passes the dialog's own arguments, which may be null.
        switchFragmentWithArguments(fragmentTagClassName, getArguments());
    }

    private Fragment findFragmentByTag(String fragmentTagClassName) {
        //先看是不是包含这个Fragment
        if (getChildFragmentManager() != null && getChildFragmentManager().findFragmentByTag(fragmentTagClassName) != null) {
            return getChildFragmentManager().findFragmentByTag(fragmentTagClassName);
        }
        //如果不包含，按类名新建
        if (fragmentTagClassName.equals(BeautyFilterFragment.class.getSimpleName())) {
            return new BeautyFilterFragment();
        } else if (fragmentTagClassName.equals(AdvShapeFragment.class.getSimpleName())) {
            return new AdvShapeFragment();
        } else {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the page found in beauty_container as the dialog's view goes away.
        Fragment fragmentById = getChildFragmentManager().findFragmentById(R.id.beauty_container);
        if (fragmentById != null) {
            getChildFragmentManager().beginTransaction().remove(fragmentById).commitAllowingStateLoss();
        }
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //记录上一次退出时的美颜参数
        YyBeautyManager.getInstance().storeCurBeautyParam();
        EventBus.getDefault().post(new CloseBeautyEvent());
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // initParams repeats the dialog and window null checks made above.
        initParams();

        // 上一次不是美肤时打开高级脸型页，否则打开滤镜页
        if (YyBeautyManager.getInstance().getCurBeautyParam() == null || YyBeautyManager.getInstance().getCurBeautyParam().isMeifu){
            // A missing param or isMeifu true opens the filter page; since onStart can run more
            // than once, each run switches to the chosen page again.
            switchFragment(BeautyFilterFragment.class.getSimpleName());
        }else {
            switchFragment(AdvShapeFragment.class.getSimpleName());
        }

    }

    private void initParams(){
        if (getDialog()==null) {
            return;
        }
        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();

        // Color 0 is fully transparent, so only the page layout is drawn, and dimAmount 0 leaves
        // the content behind undimmed.
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.dimAmount = 0f;

        // Full screen width, content height, pinned to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);


        // A tap outside the dialog cancels it, which also runs onDismiss.
        getDialog().setCanceledOnTouchOutside(true);

    }
}
