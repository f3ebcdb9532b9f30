/*
 * Shows the prize from a single draw in a small dialog with the gift's background, icon, name,
 * count and description. showDialog attaches it to the top FragmentActivity with an immediate
 * commit that tolerates saved state, or re-shows an instance already added under its tag. Try
 * again closes the dialog and posts a one-draw StartNobleGuessEvent, which
 * NobleGuessDialogFragment handles while it is subscribed to the bus.
 */
package com.valrotor.biz.usercard.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.event.StartNobleGuessEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.live.R;

public class NobleGuessResultDialog extends BaseDialogFragment {

    private static final String KEY = "key_noble_guess_lottery";

    private ImageView ivDialogBg;
    private ImageView ivGiftIcon;
    private TextView tvGiftName;
    private TextView tvGiftNum;
    private TextView tvGiftDesc;
    private ImageView ivTryAgain;

    private NobleGuessLottery lottery;

    /**
     * The no-title feature has to be requested before super.onActivityCreated, where
     * DialogFragment sets the content view on the dialog; requesting a window feature after that
     * throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去除标题
        super.onActivityCreated(savedInstanceState);
    }

    public static void showDialog(NobleGuessLottery lottery) {
        Activity activity = ApplicationUtils.getTaskTop();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        String tag = "NobleGuessResultDialog";
        Fragment f = fm.findFragmentByTag(tag);
        // On this path the lottery argument is not used, and the dialog already added keeps
        // showing the content it was created with.
        if (f != null && f.isAdded()) {
            // 如果已显示，则展示
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(f);
            transaction.commitNowAllowingStateLoss();
            return;
        }

        NobleGuessResultDialog dialogFragment = new NobleGuessResultDialog();
        // 如果未显示，则显示
        if (!dialogFragment.isAdded()) {
            Bundle bundle = dialogFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable(KEY, lottery);
            dialogFragment.setArguments(bundle);
            // The commit runs synchronously and does not throw if the activity has already saved
            // its state, so the dialog is attached right away.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialogFragment, tag);
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The lottery stays null when no arguments were set, and onViewCreated checks for that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            lottery = (NobleGuessLottery) bundle.getSerializable(KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.biz_live_noble_guess_result_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivDialogBg = (ImageView)view.findViewById(R.id.ivDialogBg);
        ivGiftIcon = (ImageView)view.findViewById(R.id.ivGiftIcon);
        tvGiftName = (TextView)view.findViewById(R.id.tvGiftName);
        tvGiftNum = (TextView)view.findViewById(R.id.tvGiftNum);
        tvGiftDesc = (TextView)view.findViewById(R.id.tvGiftDesc);
        ivTryAgain = (ImageView)view.findViewById(R.id.ivTryAgain);
        // The dialog dismisses itself first and then posts the event; the receiving fragment runs
        // startGuess, login check included.
        ivTryAgain.setOnClickListener(v -> {
            // 关闭弹窗
            dismissAllowingStateLoss();

            // 发送开启一次猜礼物的事件
            EventBusUtils.post(new StartNobleGuessEvent(NobleGuessDialogFragment.NOBLE_GUESS_LOTTERY_ONCE));
        });
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            // 关闭弹窗
            dismissAllowingStateLoss();
        });
        // With no lottery, both buttons still work, but the gift views keep the layout's defaults.
        if (lottery == null) {
            return;
        }
        // The background and icon are drawable resource ids supplied by the lottery bean rather
        // than loaded images.
        ivDialogBg.setImageResource(lottery.getDialogBg());
        ivGiftIcon.setImageResource(lottery.getGiftIcon());
        tvGiftName.setText(lottery.name);
        tvGiftNum.setText("x" + lottery.num);
        tvGiftDesc.setText(lottery.getGiftDesc());
    }
}
