/*
 * Dialog fragment that lists a user's newly granted abilities. The static show method checks the
 * bean and dismisses any earlier instance. It then shows a new one and hands it the ability list.
 * When the views exist, onActivityCreated keeps the entries flagged for display and binds them to
 * a vertical RecyclerView. onStart gives the window a fixed size, and onDestroy clears the static
 * reference.
 */
package com.valrotor.biz.noble;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.noble.adapter.AbilityAdapter;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益能力提示弹框
 */
public class AbilityNotifyDialog extends BaseDialogFragment {
    private RecyclerView rlAbilityList;
    private FrameLayout flContent;
    private List<BigUserEquityBean.AbilityBean> abilityBeans;
    /**
     * Holds the single visible instance so a new show can dismiss the previous one.
     */
    private static AbilityNotifyDialog abilityNotifyDialog;

    public static void show(FragmentActivity activity, BigUserEquityBean bigUserEquityBean) {
        if (bigUserEquityBean == null || activity == null) {
            return;
        }
        // Nothing is shown if either argument is null, if the bean is not flagged for display, or
        // if its ability list is empty.
        if (!bigUserEquityBean.isShowToast()) {
            return;
        }

        if (EmptyCheckUtils.isListEmpty(bigUserEquityBean.getAbilityBeans())) {
            return;
        }
        // Any failure here, such as showing after state has been saved, is ignored and no dialog
        // appears.
        try {
            if (abilityNotifyDialog != null) {
                abilityNotifyDialog.dismissAllowingStateLoss();
                abilityNotifyDialog = null;
            }
            abilityNotifyDialog = new AbilityNotifyDialog();
            abilityNotifyDialog.show(activity.getSupportFragmentManager(), "AbilityNotifyDialog");
            // Assigned after show: DialogFragment.show only commits a transaction, so
            // onActivityCreated runs later and still sees the list.
            abilityNotifyDialog.abilityBeans = bigUserEquityBean.getAbilityBeans();
        } catch (Exception e) {

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.biz_live_ability_notify_dialog, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    private void initList() {
        if (EmptyCheckUtils.isListEmpty(abilityBeans)) {
            return;
        }
        if (rlAbilityList == null) {
            return;
        }

        List<BigUserEquityBean.AbilityBean> showList = new ArrayList<>();

        // Null entries and entries not flagged for display are skipped; if none remain, no adapter
        // is set and the list stays empty.
        for (BigUserEquityBean.AbilityBean bean : abilityBeans){
            if (bean == null){
                continue;
            }
            if (bean.getIsShowToast()){
                showList.add(bean);
            }
        }

        if (EmptyCheckUtils.isListEmpty(showList)){
            return;
        }

        AbilityAdapter abilityAdapter = new AbilityAdapter(R.layout.biz_live_ability_notify_item, showList);
        rlAbilityList.setLayoutManager(new LinearLayoutManager(getContext()));
        rlAbilityList.setAdapter(abilityAdapter);
    }

    private void initView(View rootView) {
        rlAbilityList = rootView.findViewById(R.id.rlAbilityList);
        flContent = rootView.findViewById(R.id.flContent);
        // The background image is loaded into the content container rather than into an ImageView.
        ImageLoader
                .with(getContext())
                .load("http://images.example/abillity_des_bg.png")
                .into(flContent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // Fixed size of 297 by 427 dp. The window background is transparent so that only the
            // layout's own drawing shows.
            layoutParams.width = ScreenUtils.dip2px(297);
            layoutParams.height = ScreenUtils.dip2px(427);
            getDialog().getWindow().setAttributes(layoutParams);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference when this dialog is destroyed.
        if (abilityNotifyDialog != null) {
            abilityNotifyDialog = null;
        }
    }
}
