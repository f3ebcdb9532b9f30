/*
 * Shows the top guard of each side of a PK with avatar, nickname and vote score, plus the viewer's
 * own contribution. The owner pushes data through updateBattleGardInfo, which needs the views
 * found in initView. That method stores the chosen guards in leftGuard and rightGuard, and the
 * avatar click handlers read them to post a user-card event and close the dialog. onStart fixes
 * the window size.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.pk.BattleGuard;
import com.minoto.biz.base.bean.pk.BattleGuardInfo;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

public class BattleGuardDialog extends BaseDialog {

    private TextView tvLeftName, tvLeftScore, tvRightName, tvRightScore, tvSelfScore;
    private ImageView ivClose, ivLeftGuardView, ivRightGuardView;

    /**
     * Guards last shown on each side; null until updateBattleGardInfo finds one. The avatar click
     * handlers read them.
     */
    private BattleGuard leftGuard, rightGuard;

    /**
     * When true, the viewer's own score line is always hidden.
     */
    private boolean isHost = false;

    public BattleGuardDialog(Context context, int themeResId, boolean isHost) {
        super(context, themeResId);
        this.isHost = isHost;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_battle_guard;
    }

    @Override
    public void initView() {
        super.initView();
        ivClose = findViewById(R.id.iv_close);
        ivLeftGuardView = findViewById(R.id.iv_left_avatar);
        tvLeftName = findViewById(R.id.tv_left_name);
        tvLeftScore = findViewById(R.id.tv_left_score);
        ivRightGuardView = findViewById(R.id.iv_right_avatar);
        tvRightName = findViewById(R.id.tv_right_name);
        tvRightScore = findViewById(R.id.tv_right_score);
        tvSelfScore = findViewById(R.id.tv_my_score);
    }

    @Override
    public void bindUiEvent() {
        ivClose.setOnClickListener(view -> dismiss());
        ivLeftGuardView.setOnClickListener(view -> {
            // A userId of 0 counts as no user, so the tap is ignored and the dialog stays open.
            if (leftGuard != null && leftGuard.userId != 0) {
                EventBusUtils.post(new UserCardClickEvent(leftGuard.userId + ""));
                dismiss();
            }
        });
        ivRightGuardView.setOnClickListener(view -> {
            if (rightGuard != null && rightGuard.userId != 0) {
                EventBusUtils.post(new UserCardClickEvent(rightGuard.userId + ""));
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed window of 347 by 245 dp, converted to pixels by ScreenUtil.dip2px.
            getWindow().setLayout(ScreenUtil.dip2px(getContext(), 347), ScreenUtil.dip2px(getContext(), 245));
        }
    }

    /**
     * Call this after initView, because every view field written here is set there. Only the first
     * guard in each list is used; a null or empty list leaves that side null.
     */
    public void updateBattleGardInfo(BattleGuardInfo battleGardInfo) {
        if (battleGardInfo == null) return;
        BattleGuard pk1 = null, pk2 = null;
        if (battleGardInfo.inviterGuards != null && !battleGardInfo.inviterGuards.isEmpty()) {
            pk1 = battleGardInfo.inviterGuards.get(0);
        }
        if (battleGardInfo.inviteeGuards != null && !battleGardInfo.inviteeGuards.isEmpty()) {
            pk2 = battleGardInfo.inviteeGuards.get(0);
        }
        // 当前主播不是邀请方时，左右两侧交换
        if (LongUtils.getLong(battleGardInfo.inviterId) != LongUtils.getLong(battleGardInfo.anchorId)) {
            BattleGuard tempGuard = pk1;
            pk1 = pk2;
            pk2 = tempGuard;
        }
        // The stored guards follow the swap, so a tap on the left avatar opens the card of the
        // guard shown on the left.
        leftGuard = pk1;
        rightGuard = pk2;
        if (pk1 != null) {
            // An empty avatar or nickname leaves that view as it was, so content from an earlier
            // update can remain. A null side keeps all its old views in the same way.
            if (!TextUtils.isEmpty(pk1.avatar)) {
                ImageLoader.with(getContext()).asCircle().load(pk1.avatar).into(ivLeftGuardView);
            }
            if (!TextUtils.isEmpty(pk1.nickName)) {
                tvLeftName.setText(pk1.nickName);
            }
            // Only the number sits inside the font tag, so Html.fromHtml tints the score while the
            // label keeps its normal color.
            tvLeftScore.setText(Html.fromHtml("贡献票数：<font color='#FF9494'>" + pk1.devoteScore + "</font>"));
        }
        if (pk2 != null) {
            if (!TextUtils.isEmpty(pk2.avatar)) {
                ImageLoader.with(getContext()).asCircle().load(pk2.avatar).into(ivRightGuardView);
            }
            if (!TextUtils.isEmpty(pk2.nickName)) {
                tvRightName.setText(pk2.nickName);
            }
            tvRightScore.setText(Html.fromHtml("贡献票数：<font color='#FF9494'>" + pk2.devoteScore + "</font>"));
        }
        // Hosts and logged-out viewers see no personal score; everyone else sees selfDevoteScore,
        // tinted the same way.
        if (isHost || !QuAccountManager.getInstance().isLogin()) {
            tvSelfScore.setVisibility(View.GONE);
        } else {
            tvSelfScore.setVisibility(View.VISIBLE);
            tvSelfScore.setText(Html.fromHtml("本轮我已经贡献票数：<font color='#FF9494'>" + battleGardInfo.selfDevoteScore + "</font>"));
        }
    }
}
