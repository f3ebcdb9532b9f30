/*
 * Shows a bottom dialog offering a server-generated default nickname that the user can regenerate,
 * edit and save, or skip. Generation and saving go through an AccountViewModel shared with the
 * host activity, and each action is reported with ReportUtils. The isBtnModify flag links onClick
 * and onDismiss: a dismissal not caused by the save or skip buttons saves the current text
 * silently. A keyboard listener swaps the confirm button in while the keyboard is up.
 * DialogShowManager is told the dialog is showing from onStart until onDismiss.
 */
package com.valrotor.biz.account.dialog;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.minoto.biz.base.bean.ModifyNicknameBean;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.InputEditCheck;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.account.vm.AccountViewModel;
import com.valrotor.biz.fansgroup.SoftKeyboardManager;
import com.valrotor.live.R;

public class ModifyNicknameDialogFragment extends BaseDialogFragment implements
    View.OnClickListener {

    private EditText et;
    private FrameLayout viewClose;
    private TextView tvChange;
    private TextView tvConfirm;
    private TextView tvSend;
    private TextView tvPass;
    private AccountViewModel accountViewModel;

    public static ModifyNicknameDialogFragment newInstance() {
        return new ModifyNicknameDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.biz_live_fragment_modifynickname_dialog, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view model exists only from here on, so generation cannot run from onCreateView;
        // nicknameGenerate returns early while it is null.
        super.onActivityCreated(savedInstanceState);
        //Viewmodel生命周期跟随 activity
        accountViewModel = ViewModelProviders.of(getActivity()).get(AccountViewModel.class);

        //默认昵称生成
        nicknameGenerate();

        // 埋点 默认昵称弹框曝光
        ModifyNicknameDialogFragment.nickWindowExposure();
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom edge at full width, with height set by its content.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4D000000")));

        // Set on every onStart and cleared in onDismiss, so it stays true while the dialog is
        // visible.
        DialogShowManager.getInstance().setModifyNicknameDialogShow(true);
    }

    private void initView(View rootView) {
        et = (EditText) rootView.findViewById(R.id.et);
        viewClose = (FrameLayout) rootView.findViewById(R.id.viewClose);
        tvChange = (TextView) rootView.findViewById(R.id.tvChange);
        tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);
        tvSend = (TextView) rootView.findViewById(R.id.tvSend);
        tvPass = (TextView) rootView.findViewById(R.id.tvPass);

        viewClose.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvPass.setOnClickListener(this);

        InputEditCheck inputEditCheck = new InputEditCheck(et, viewClose);
        inputEditCheck.setMaxLength(20);
        et.addTextChangedListener(inputEditCheck);

        //键盘状态监听
        setKeyboardStateChangeListener();
    }

    private SoftKeyboardManager mManager;

    public void setKeyboardStateChangeListener() {
        mManager = new SoftKeyboardManager(getActivity());
        // Both tvConfirm and tvSend lead to the same save in onClick, so only the set of visible
        // buttons differs between the two states.
        mManager.addSoftKeyboardStateChangedListener((isShowing, keyboardHeight) -> {
            if (isShowing) {
                //弹起键盘，展示确定按钮，其他隐藏
                tvSend.setVisibility(View.GONE);
                tvChange.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                //隐藏键盘，确定按钮隐藏，换一换、保存按钮展示
                tvSend.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvChange.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mManager != null && getActivity() != null) {
            mManager.removeSoftKeyBoardStateChangedListener(getActivity());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogShowManager.getInstance().setModifyNicknameDialogShow(false);
        // A dismissal not started by the save or skip buttons saves the current text without
        // feedback, with save type "1".
        if (!isBtnModify) {
            nicknameModify(false, "1");
        }
    }

    /**
     * Set by the save and skip buttons so their own dismissal does not trigger the silent save.
     */
    private boolean isBtnModify;
    /**
     * Last nickname received from the server, compared with the saved text to report whether the
     * user edited it.
     */
    private String nicknameGenerate;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvChange) {
            //换一换默认昵称
            nicknameGenerate();
        } else if (v.getId() == R.id.tvConfirm || v.getId() == R.id.tvSend) {
            //修改昵称
            isBtnModify = true;
            // After a successful save the dismissal reaches onDismiss with isBtnModify true, so no
            // second save is sent.
            nicknameModify(true, "0");
        } else if (v.getId() == R.id.viewClose) {
            et.setText("");
        } else if (v.getId() == R.id.tvPass) {
            //取消修改昵称
            isBtnModify = true;
            // Skipping marks isBtnModify first, so this dismissal saves nothing.
            if (ActivityUtils.checkActivityExist(getActivity())) {
                this.dismissAllowingStateLoss();
            }
        }
    }


    private void nicknameGenerate() {
        if (accountViewModel == null) {
            return;
        }
        // Reported on every call, including the automatic generation when the dialog first opens.
        nickChangeClick();
        accountViewModel.nicknameGenerate()
            .subscribe(new HttpSubscriber<ModifyNicknameBean>() {
                @Override
                public void onNext(ModifyNicknameBean modifyNicknameBean) {
                    // A null or empty generated nickname leaves the current text and
                    // nicknameGenerate unchanged.
                    if (et == null || modifyNicknameBean == null || TextUtils
                        .isEmpty(modifyNicknameBean.nickname)) {
                        return;
                    }
                    et.setText(modifyNicknameBean.nickname);
                    nicknameGenerate = modifyNicknameBean.nickname;
                    et.setSelection(et.getText().length());
                }
            });
    }

    /**
     * 昵称修改
     */
    private void nicknameModify(boolean isNeedNotify, String source) {
        // Clearing isBtnModify on each refusal lets a later dismissal still run the silent save.
        if (accountViewModel == null) {
            isBtnModify = false;
            return;
        }
        String nickname = et.getText().toString().trim();
        // Empty text blocks only a save with feedback; the silent save from onDismiss sends the
        // request even when the text is empty.
        if (TextUtils.isEmpty(nickname) && isNeedNotify) {
            ToastUtils.showShort("昵称不能为空");
            isBtnModify = false;
            return;
        }
        // Example: generated "abc" and saved "abc" give "0"; saved "abcd" gives "1", as does any
        // save before a generated name has arrived.
        String isChanged = TextUtils.equals(nicknameGenerate, nickname) ? "0" : "1";
        nickSaveClick(source, isChanged);
        accountViewModel.nicknameModify(nickname)
            .subscribe(new HttpSubscriber<ModifyNicknameBean>() {
                @Override
                public void onNext(ModifyNicknameBean modifyNicknameBean) {
                    // The silent save ignores the result, since the dialog is already closing.
                    if (!isNeedNotify) {
                        return;
                    }
                    // Dismisses only when ActivityUtils.checkActivityExist accepts the activity;
                    // dismissAllowingStateLoss does not throw if the activity has already saved
                    // its state.
                    if (ActivityUtils.checkActivityExist(getActivity())) {
                        ModifyNicknameDialogFragment.this.dismissAllowingStateLoss();
                        ToastUtils.showShort("修改成功");
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    super.onError(exception);
                    if (!isNeedNotify) {
                        return;
                    }
                    if (ActivityUtils.checkActivityExist(getActivity())) {
                        ModifyNicknameDialogFragment.this.dismissAllowingStateLoss();
                    }
                }
            });
    }


    /**
     * 埋点
     */
    //默认昵称弹框曝光
    public static void nickWindowExposure() {
        // Sent from onActivityCreated each time it runs, when the dialog first shows its content.
        ReportUtils.createBuild().page("/page/live")
            .event("default_nick_window_exposure")
            .action("show")
            .report();
    }

    //默认昵称换一个点击
    public static void nickChangeClick() {
        ReportUtils.createBuild().page("/page/live")
            .event("default_nick_change_click")
            .action("show")
            .report();
    }

    //默认昵称保存点击
    public static void nickSaveClick(String saveType, String nickSource) {
        // Callers pass the source as save_type and the edited flag as nick_source, so a silent
        // save of an untouched default name sends "1" and "0".
        ReportUtils.createBuild().page("/page/live")
            .event("default_nick_save_click")
            .action("show")
            .appendExtendInfo("save_type", saveType)//0点击按钮保存 1点击关闭弹框保存
            .appendExtendInfo("nick_source", nickSource)//1改过   0 没改 是否修改过默认昵称
            .report();
    }

}
