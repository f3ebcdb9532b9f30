/*
 * Shows a full-screen guide that cannot be cancelled by back press or outside touch. It displays
 * the anchor's nickname and circular avatar above a confirm button whose label counts down from 3
 * seconds. A one-second RxTimer started in onActivityCreated decrements count and refreshes the
 * label. At zero it sets the final label, enables the button and stops itself. Tapping the button
 * stores SP_PIP_GUIDE as true in shared preferences and dismisses the dialog.
 */
package com.valrotor.biz.firstpay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class PipGuideDialogFragment extends BaseDialogFragment {
    private TextView tvPipName;
    private TextView tvOpen;
    private NetworkImageView ivAnchorPip;

    public static PipGuideDialogFragment newInstance(String nickname, String anchorAvatarUrl) {
        PipGuideDialogFragment dialogFragment = new PipGuideDialogFragment();
        dialogFragment.nickname = nickname;
        dialogFragment.url = anchorAvatarUrl;
        return dialogFragment;
    }

    private String nickname;
    private String url;
    /**
     * Seconds left in the countdown; three ticks take it from 3 to 0.
     */
    private int count = 3;
    private RxTimer rxTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_pip_guide_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //尺寸
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setCancelable(false);
    }

    private void initView(View view) {
        tvOpen = view.findViewById(R.id.tvOpen);
        tvPipName = view.findViewById(R.id.tvPipName);
        ivAnchorPip = view.findViewById(R.id.ivAnchorPip);
        tvPipName.setText(DataUtils.toString(nickname));
        // The default avatar drawable serves as both placeholder and error image.
        ivAnchorPip.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(url);
        // Shows the starting label with 3 seconds before the first tick.
        refresh();
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setSharedBooleanData("SP_PIP_GUIDE", true);
                dismissAllowingStateLoss();
            }
        });
    }

    private void refresh() {
        // Skipped until initView has bound the button.
        if (tvOpen != null) {
            tvOpen.setText(String.format("我知道了，继续直播（%ds）", count));
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: ticks at about 1, 2 and 3 seconds show 2s, 1s and 0s; on the third tick the 0s
        // label is replaced at once by the final text.
        rxTimer = RxTimer.interval(1000, timer -> {
            count--;
            refresh();
            if (count == 0) {
                tvOpen.setEnabled(true);
                tvOpen.setText("我知道了，继续直播");
                cancel();
            }
        });
    }


    private void cancel() {
        // Stops and clears the timer only once count is 0, so a second call does nothing.
        if (count == 0 && rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs the same guarded stop as the countdown's last tick.
        cancel();
    }
}
