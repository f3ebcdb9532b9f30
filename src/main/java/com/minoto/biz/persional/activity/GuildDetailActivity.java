/*
 * Shows one guild's details and a single action button whose label, enabled state and tip text
 * depend on the viewer's host flag and union state. The guild data, the viewer's status and the
 * viewer's union id first come from intent extras. onResume then replaces the status and union id
 * with server values, and every change runs through updateStatus and setButtonStatus. A tap on the
 * button branches on the current status: join starts a union-count call and then opens the join
 * web page, withdraw confirms in a dialog and then re-queries status, and non-host opens the
 * certification page.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.AnchorGuildData;
import com.minoto.biz.base.bean.AnchorGuildDataWarp;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.dialog.RefuseDialog;
import com.minoto.biz.persional.http.GuildApi;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ButtonUtils;

import java.io.Serializable;
import java.util.Locale;

@Route(path = "/uqulive_personal/page/guilddetail_activity")
public class GuildDetailActivity extends BaseActivity {

    private NetworkImageView guildIconView;
    private TextView guildNameplateView;
    private FrameLayout guildNameplateViewFl;
    private NetworkImageView guildNameplateViewSKin;
    private TextView guildNameView;
    private TextView guildIdView;
    private TextView guildDescView;
    private TextView guildContactView;
    private TextView btnRequestJoinUnion;
    private TextView tvJoinUnionStatusTips;
    /**
     * Set by setButtonStatus and read by the click handler. It stays null until guild data has
     * been shown, and while it is null taps do nothing once the login check has passed.
     */
    private ButtonStatus buttonStatus;

    /**
     * In updateStatus, 1 maps to one of the two applying states, 2 maps to JOINED, and any other
     * value is treated as having no union.
     */
    private int selfStatus;
    long selfUnionId;
    AnchorGuildData anchorGuildData;


    /**
     * Each constant carries a code, whether the button is enabled, the tip text and the button
     * label. Android delivers no clicks to a disabled view, so only JOIN, APPLYING_CURRENT and
     * NOT_HOST can reach the click handler.
     */
    enum ButtonStatus {

        JOIN(0, true, "目前仅支持同时申请1个公会\n支持撤销申请，同一个公会每天最多申请3次", "申请加入"),
        JOINED(1, false, "你已签约公会，不可重复加入", "申请加入"),
        APPLYING_CURRENT(2, true, "目前仅支持同时申请1个公会。\n支持撤销申请，同一个公会每天最多申请3次", "撤销申请"),
        APPLYING_OTHER(3, false, "目前仅支持同时申请1个公会。\n支持撤销申请，同一个公会每天最多申请3次", "申请加入"),
        NOT_HOST(-1, true, "要先成为主播才可以加入公会哦！\n赶紧去进行主播认证成为主播吧！", "成为主播");

        public int code;
        public boolean enable;
        public String tips;
        public String buttonText;

        ButtonStatus(int code, boolean enable, String tips, String buttonText) {
            this.code = code;
            this.enable = enable;
            this.tips = tips;
            this.buttonText = buttonText;
        }
    }

    /**
     * These extra keys must match the ones read back in onViewCreated. A null context is ignored.
     */
    public static void startActivity(Context context, AnchorGuildData anchorGuildData, int unionStatus, long unionId) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_anchor_guild_data", anchorGuildData);
        bundle.putInt("key_anchor_guild_data_self_status", unionStatus);
        bundle.putLong("key_anchor_guild_data_self_id", unionId);

        Intent intent = new Intent(context, GuildDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.BizLiveAppThemeNoTranslucent);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_guild_detail;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        findViewById(R.id.view_statusbar).getLayoutParams().height = ScreenUtils.getStatusHeight(getContext());
        guildIconView = findViewById(R.id.guildIconView);
        guildNameplateView = findViewById(R.id.guildNameplateView);
        guildNameplateViewFl = findViewById(R.id.guildNameplateViewFl);
        guildNameplateViewSKin = findViewById(R.id.guildNameplateViewSKin);
        guildNameView = findViewById(R.id.guildNameView);
        guildIdView = findViewById(R.id.guildIdView);
        guildDescView = findViewById(R.id.guildDescView);
        guildContactView = findViewById(R.id.guildContactView);
        btnRequestJoinUnion = findViewById(R.id.tvRequestJoinUnion);
        tvJoinUnionStatusTips = findViewById(R.id.tvJoinUnionStatusTips);

        btnRequestJoinUnion.setOnClickListener(v -> {
            // The double-tap guard runs first, then the login check, so a logged-out user is
            // always sent to login whatever the button state.
            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(this);
                return;
            }
            if (buttonStatus == null) {
                return;
            }
            if (buttonStatus == ButtonStatus.JOIN) {
                if (anchorGuildData != null) {
                    // Only success is overridden, so the join web page opens only after
                    // getUnionCount succeeds. The result value itself is ignored.
                    GuildApi.getUnionCount(anchorGuildData.unionId, new RequestCallBack() {
                        @Override
                        public void success(Object result) {
                            String webUrl = WebUtils.getWebUrl(WebUtils.WebType.JOIN_UNION, anchorGuildData.unionId + "");
                            UqBrowserActivity.startActivity(GuildDetailActivity.this, webUrl);
                        }
                    });
                }

            } else if (buttonStatus == ButtonStatus.APPLYING_CURRENT) {

                new RefuseDialog(this) {

                    @Override
                    protected void onConfirmBtnClicked() {
                        super.onConfirmBtnClicked();
                        // The withdrawal sends selfUnionId, which equals this guild's id in the
                        // APPLYING_CURRENT state. On success, status is fetched again so the
                        // button redraws.
                        GuildApi.refuseUnion(selfUnionId, new RequestCallBack<AnchorGuildData>() {

                            @Override
                            public void success(AnchorGuildData anchorGuildData) {
                                requestUserUnionStatus();
                            }
                        });
                        // The dialog closes right away and does not wait for the withdrawal
                        // response.
                        dismiss();
                    }

                    @Override
                    protected void onCancelBtnClicked() {
                        super.onCancelBtnClicked();
                        dismiss();
                    }
                }.show();

            } else if (buttonStatus == ButtonStatus.NOT_HOST) {
                // The certification page gets its URL, its default title and the current user id
                // as a string.
                Bundle bundle = new Bundle();
                bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.CERTIFICATION));
                bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.CERTIFICATION));
                bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId() + "");
                UqBrowserActivity.startActivity(this, bundle);
            }
        });
        // Without extras no guild data is set, and updateStatus returns early, so buttonStatus
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // getInt and getLong return 0 when a key is missing, which is the same as having no union.
        selfStatus = bundle.getInt("key_anchor_guild_data_self_status");
        selfUnionId = bundle.getLong("key_anchor_guild_data_self_id");
        Serializable anchorGuildDataObj = bundle.getSerializable("key_anchor_guild_data");
        // instanceof rejects both null and a value of the wrong type.
        if (anchorGuildDataObj instanceof AnchorGuildData) {
            anchorGuildData = (AnchorGuildData) anchorGuildDataObj;
            setGuildData(anchorGuildData);
        }
    }

    public void setGuildData(AnchorGuildData anchorGuildData) {
        if (anchorGuildData == null) {
            return;
        }
        // Draws the cover as a circle with a 1.5dp border in an opaque colour.
        guildIconView.setBorder(ScreenUtils.dip2px(1.5f), 0xFF38D3F9).asCircle().setImage(anchorGuildData.getOrganCoverUrl());
        // The nameplate frame is hidden when there is no nameplate. Otherwise the skin image shows
        // a placeholder drawable while it loads or if it fails.
        if (TextUtils.isEmpty(anchorGuildData.getNameplate())) {
            guildNameplateViewFl.setVisibility(View.GONE);
        } else {
            guildNameplateViewFl.setVisibility(View.VISIBLE);
            guildNameplateView.setText(anchorGuildData.getNameplate());
            guildNameplateViewSKin.setPlaceHolderAndError(R.drawable.biz_live_ic_guild_nameplate_31).setImage(anchorGuildData.nameplateSkin);
        }
        // Uses the short name if present, falls back to the full name, and hides the view when
        // both are empty.
        if (TextUtils.isEmpty(anchorGuildData.getOrganNameShort())) {
            if (TextUtils.isEmpty(anchorGuildData.getOrganName())) {
                guildNameView.setVisibility(View.GONE);
            } else {
                guildNameView.setVisibility(View.VISIBLE);
                guildNameView.setText(anchorGuildData.getOrganName());
            }
        } else {
            guildNameView.setVisibility(View.VISIBLE);
            guildNameView.setText(anchorGuildData.getOrganNameShort());
        }
        // %d needs getShowId to return an integer type; String.format throws
        // IllegalFormatConversionException for any other type.
        guildIdView.setText(String.format(Locale.getDefault(), "ID\uFF1A%d", anchorGuildData.getShowId()));
        guildDescView.setText(anchorGuildData.getSimpleIntro());
        guildContactView.setText(anchorGuildData.getContactInfo());
        // Recomputes the button for the guild that was just shown.
        updateStatus();
    }


    private void updateStatus() {
        if (anchorGuildData == null) {
            return;
        }
        // Missing user info counts as not being a host.
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        boolean bHost = false;
        if (userInfoBean != null) {
            bHost = userInfoBean.isAnchor();
        }
        // Example: selfStatus 1 with selfUnionId 42 and this guild's unionId 42 gives 2, which is
        // APPLYING_CURRENT, an enabled withdraw button. With a guild id of 7 it gives 3,
        // APPLYING_OTHER, a disabled button. selfStatus 2 gives 1, which is JOINED.
        int unionStatus = 0;
        if (selfStatus == 1) {
            if (selfUnionId == anchorGuildData.unionId) {
                unionStatus = 2;
            } else {
                unionStatus = 3;
            }
        } else if (selfStatus == 2) {
            unionStatus = 1;
        }
        // The host check comes first, so a non-host always gets NOT_HOST whatever the union state.
        if (!bHost) {
            buttonStatus = ButtonStatus.NOT_HOST;
        } else if (unionStatus == 0) {
            buttonStatus = ButtonStatus.JOIN;
        } else if (unionStatus == 3) {
            buttonStatus = ButtonStatus.APPLYING_OTHER;
        } else if (unionStatus == 2) {
            buttonStatus = ButtonStatus.APPLYING_CURRENT;
        } else {
            buttonStatus = ButtonStatus.JOINED;
        }
        setButtonStatus(buttonStatus);
    }


    private void setButtonStatus(ButtonStatus buttonStatus) {
        // The field is assigned before the null checks, so passing null also clears the stored
        // state.
        this.buttonStatus = buttonStatus;
        if (buttonStatus == null) {
            return;
        }
        if (btnRequestJoinUnion == null) {
            return;
        }
        btnRequestJoinUnion.setText(buttonStatus.buttonText);
        btnRequestJoinUnion.setEnabled(buttonStatus.enable);
        if (tvJoinUnionStatusTips != null) {
            ViewUtils.setText(tvJoinUnionStatusTips, buttonStatus.tips);
            // The tip is red for JOINED and grey for every other state.
            if (buttonStatus == ButtonStatus.JOINED) {
                tvJoinUnionStatusTips.setTextColor(Color.parseColor("#F85F5F"));
            } else {
                tvJoinUnionStatusTips.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    }

    @Override
    protected void onViewDestroyed() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onViewCreated. The button therefore first reflects the intent extras
        // and then the server state once the response arrives.
        requestUserUnionStatus();
    }


    final void requestUserUnionStatus() {
        GuildApi.getUnionInfo(new RequestCallBack<AnchorGuildDataWarp>() {

            @Override
            public void success(AnchorGuildDataWarp anchorGuildDataWarp) {
                // A null response resets both fields to 0, which a host sees as JOIN.
                if (anchorGuildDataWarp != null) {
                    selfStatus = anchorGuildDataWarp.status;
                    selfUnionId = anchorGuildDataWarp.unionId;
                } else {
                    selfStatus = 0;
                    selfUnionId = 0;
                }
                updateStatus();
            }
        });

    }
}
