/*
 * Shows a red-packet dialog with a gold amount that cannot be dismissed by back press or an
 * outside tap. Tapping the open button plays a 500 ms opening animation. The confirm and close
 * buttons are the only ways the shown code dismisses it. The amount is passed through the
 * arguments bundle and read again when the view is created.
 */
package com.valrotor.live.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.live.app.R;

/**
 * desc: 红包
 */
public class RedPacketFragment extends DialogFragment {
    /**
     * Set directly by newInstance and overwritten from the "gold" argument in onCreateView.
     */
    private int gold;
    private TextView tvUb;
    /**
     * Confirm button; tapping it dismisses the dialog.
     */
    private TextView tvCondirm;
    /**
     * Lower half of the packet, which slides down by its own height when opened.
     */
    private ImageView ivRedpacketDown;
    private ImageView ivRedpacketClose;
    /**
     * Upper half of the packet, which slides up when opened.
     */
    private ImageView ivRedpacketUp;
    /**
     * Open button; tapping it starts the opening animation.
     */
    private ImageView ivRedpacketOpen;
    /**
     * gold is also stored in the arguments bundle so it survives recreation.
     */
    public static RedPacketFragment newInstance(int gold) {
        RedPacketFragment redPacketFragment = new RedPacketFragment();
        redPacketFragment.gold = gold;
        Bundle args = new Bundle();
        args.putInt("gold", gold);
        redPacketFragment.setArguments(args);
        return redPacketFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own artwork is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Turning off cancel and outside-touch cancel leaves confirm and close as the only exits.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the field value when the bundle has no "gold" key.
            gold = getArguments().getInt("gold", gold);
        }
        View view = inflater.inflate(R.layout.fragment_redpacket, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // This view id comes from com.valrotor.live.R, while the other views use
        // com.valrotor.live.app.R.
        tvUb = (TextView) view.findViewById(com.valrotor.live.R.id.tv_ub);
        tvCondirm = (TextView) view.findViewById(R.id.tv_condirm);
        ivRedpacketDown = (ImageView) view.findViewById(R.id.iv_redpacket_down);
        ivRedpacketClose = (ImageView) view.findViewById(R.id.iv_redpacket_close);
        ivRedpacketUp = (ImageView) view.findViewById(R.id.iv_redpacket_up);
        ivRedpacketOpen = (ImageView) view.findViewById(R.id.iv_redpacket_open);
        tvUb.setText(DataUtils.toString(gold + ""));
        ivRedpacketOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getHeight is read at tap time, after layout, so the lower half moves by its
                // measured height.
                ObjectAnimator animatorDown = ObjectAnimator.ofFloat(ivRedpacketDown, "translationY", 0, ivRedpacketDown.getHeight());
                // dip2px converts the 150 and 160 offsets to pixels. The open button rises 10 more
                // than the upper half while shrinking to 0.6 scale.
                ObjectAnimator animatorUp = ObjectAnimator.ofFloat(ivRedpacketUp, "translationY", 0, -ScreenUtil.dip2px(150f));
                ObjectAnimator animatorOpen = ObjectAnimator.ofFloat(ivRedpacketOpen, "translationY", 0, -ScreenUtil.dip2px(160f));
                ObjectAnimator animatorOpenx = ObjectAnimator.ofFloat(ivRedpacketOpen, "scaleX", 1f, 0.6f);
                ObjectAnimator animatorOpeny = ObjectAnimator.ofFloat(ivRedpacketOpen, "scaleY", 1f, 0.6f);
                AnimatorSet animatorSet = new AnimatorSet();
                // All five animators play together for 500 ms. Each starts from 0 or scale 1, so
                // tapping again replays the animation from the start.
                animatorSet.play(animatorDown).with(animatorUp).with(animatorOpen).with(animatorOpenx).with(animatorOpeny);
                animatorSet.setDuration(500);
                animatorSet.start();
            }
        });
        tvCondirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Close does the same as confirm: it dismisses the dialog.
        ivRedpacketClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
