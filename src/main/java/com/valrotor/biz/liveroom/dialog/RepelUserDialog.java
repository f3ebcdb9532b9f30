package com.valrotor.biz.liveroom.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.valrotor.live.R;

/**
 * Notice shown when the account may not stay in the room (it is live as an anchor elsewhere).
 * Only the OK button closes it.
 */
public class RepelUserDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    protected int provideInflateLayoutId() {
        return R.layout.biz_live_repel_user_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvOK).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
