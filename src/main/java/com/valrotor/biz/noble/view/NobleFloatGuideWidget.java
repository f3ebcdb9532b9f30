/*
 * Shows a floating guide image either above the chat input or above the gift panel, and opens the
 * config's link when tapped. The mode comes from the styled attribute biz_live_chat: true gives
 * chat mode, and the default gives gift mode. Each attach hides the view and requests the config
 * asynchronously from NobleManager. Chat mode tries to show as soon as a config is stored. Gift
 * mode waits for NobleGiftPanelShowListener to pass in the panel height, and hides again when the
 * panel closes. Every show request passes through checkShowFloatGuideView, and the view only
 * becomes visible from the passive dialog API's show callback for type 50.
 */
package com.valrotor.biz.noble.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.hubert.guide.util.LogUtil;
import com.bumptech.glide.Glide;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.NobleFloatGuideBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.ab.ABTestManager;
import com.valrotor.biz.bar.LiveRoomBottomBar;
import com.valrotor.biz.bar.VideoContentView;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.chat.widget.ChatInputView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.noble.NobleReport;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class NobleFloatGuideWidget extends FrameLayout implements LifecycleObserver {
    /**
     * Preference key passed to SPDataHelper, together with the mode flag, both when the close
     * button is tapped and when eligibility is checked.
     */
    private static final String SP_NOBLE_FLOAT_GUIDE_NOMORE_TIPS = "sp_noble_float_guide_nomore_tips";
    private static final String NOBLE_IS_REMIND = "nobleIsRemind";

    private ImageView ivContent;
    private ImageView ivClose;

    /**
     * Latest config from getNobleFloatConfig. It stays null until that request succeeds, and the
     * show checks, the resume check and the click handler all stop early while it is null.
     */
    public NobleFloatGuideBean nobleFloatGuideBean;
    private TypedArray typedArray;
    /**
     * Mode flag: true means gift mode. It is set from the layout attribute and overwritten by
     * every showFloatGuide call that passes the checks.
     */
    boolean isGiftView = false;

    private ChatInputView chatInputView;
    /**
     * Written by NobleGiftPanelShowListener: 315dp first, then the measured panel content height.
     * It is passed back in as the bottom offset.
     */
    int giftPanelHeight = 0;

    public NobleFloatGuideWidget(Context context) {
        this(context, null);
    }

    public NobleFloatGuideWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleFloatGuideWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.biz_live_noble_float_guide, this);
        // Without attrs, typedArray stays null and the widget keeps the default gift mode.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BizLiveNobleFloatGuideWidget);
        }
        if (typedArray != null) {
            // The attribute is inverted here: biz_live_chat true selects chat mode. The array is
            // recycled right after this single read.
            isGiftView = !typedArray.getBoolean(R.styleable.BizLiveNobleFloatGuideWidget_biz_live_chat, false);
            typedArray.recycle();
        }
        initView();
    }

    private void initView() {
        ivContent = findViewById(R.id.ivTipsContent);
        ivClose = findViewById(R.id.ivNomoreTips);
        // Closing records the no-more-tips preference for the current mode and hides the view. It
        // then dismisses type 50 on the passive dialog API, the same type showFloatGuide registers
        // its show listener under.
        ivClose.setOnClickListener((view) -> {
            SPDataHelper.noMoreTipsThisMonth(SP_NOBLE_FLOAT_GUIDE_NOMORE_TIPS, isGiftView);
            hideSelf(true);
            IPassiveDialogApi api = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
            if (api != null) {
                api.dismiss(50);
            }
        });
    }

    /**
     * Runs on every attach. Hiding first keeps the guide invisible until the checks pass. The
     * config request is asynchronous, so the chat-mode call below only shows something if a config
     * was already stored by an earlier attach; otherwise setNobleFloatGuideConfig triggers the
     * show when the request succeeds.
     */
    private void init() {
        hideSelf(true);
        NobleManager.getInstance().getNobleFloatConfig(new RequestCallBack<NobleFloatGuideBean>() {
            @Override
            public void success(NobleFloatGuideBean bean) {
                setNobleFloatGuideConfig(bean);
            }
        });
        if (isGiftView) {
            // Posted with zero delay, so it runs after onAttachedToWindow returns, on a later pass
            // of the message queue.
            postDelayed(() -> {
                setListener();
            }, 0);
        } else {
            showFloatGuide(false, 0);
        }

        // The click reports 3 for gift mode and 2 for chat mode, then opens linkUrl in the
        // browser. It passes the current room item along when the widget is hosted in a
        // LiveActivity.
        setOnClickListener(view -> {
            NobleReport.reportNobleQbClick(isGiftView ? 3 : 2);
            if (nobleFloatGuideBean == null) {
                return;
            }
            String linkUrl = nobleFloatGuideBean.linkUrl;
            if (getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            if (getContext() instanceof LiveActivity) {
                RoomItem roomItem = ((LiveActivity) getContext()).getCurrentRoomItem();
                UqBrowserActivity.startActivity(getContext(), linkUrl, roomItem);
            } else {
                UqBrowserActivity.startActivity(getContext(), linkUrl);
            }
        });
    }

    /**
     * Does nothing unless the host is a LiveActivity. In that case it registers this widget as a
     * lifecycle observer, so onActivityResume runs. It also installs the gift panel listener,
     * posted to the video content view's queue.
     */
    private void setListener() {
        final Context context = getContext();
        final LiveActivity liveActivity;
        if (context instanceof LiveActivity) {
            liveActivity = ((LiveActivity) context);

            liveActivity.getLifecycle().addObserver(this);

            final LiveRoomBottomBar bottomBar = ((LiveRoomBottomBar) liveActivity.findViewById(R.id.video_bottom_id));
            final VideoContentView videoContentView = ((VideoContentView) liveActivity.findViewById(R.id.video_content_rl_id));
            if (videoContentView != null) {
                videoContentView.post(() -> {
                    videoContentView.setOnGiftPanelShowListener(new NobleGiftPanelShowListener(NobleFloatGuideWidget.this, videoContentView));
                });
            }
        }
    }

    /**
     * The bean is stored even when the view is already visible or the bean is null. Only chat mode
     * shows from here, because gift mode needs a panel height.
     */
    private void setNobleFloatGuideConfig(NobleFloatGuideBean nobleFloatGuideBean) {
        this.nobleFloatGuideBean = nobleFloatGuideBean;
        if (getVisibility() == VISIBLE) {
            return;
        }
        if (nobleFloatGuideBean == null) {
            return;
        }
        if (!isGiftView) {
            showFloatGuide(isGiftView, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Hides a visible guide once the user's member level has reached linkUserMemberLevel. For
     * example, a link level of 3 and a user level of 3 gives 3 > 3 = false, so the guide is
     * hidden.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (nobleFloatGuideBean == null) {
            return;
        }

        boolean isHideTips = nobleFloatGuideBean.linkUserMemberLevel > QuAccountManager.getInstance().getUserMemberLevel();
        if (!isHideTips) {
            hideSelf(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
    }

    /**
     * Exposure is reported only when showing, with 3 for gift mode and 2 for chat mode.
     */
    final void hideSelf(boolean gone) {
        ViewUtils.setGone(this, gone);
        if (!gone) {
            NobleReport.reportNobleQbExposure(isGiftView ? 3 : 2);
        }
    }

    /**
     * Showing needs all of these: in gift mode a positive offset; a config with isShowGuide set; a
     * non-empty image URL for the mode; a user level below linkUserMemberLevel; and SPDataHelper
     * permission. The check is run again inside the dialog show callback, so changes made in
     * between still take effect.
     */
    private boolean checkShowFloatGuideView(boolean isGiftView, int offset) {
        if (isGiftView) {
            if (offset <= 0) {
                return false;
            }
        }
        if (getVisibility() == VISIBLE) {
            LogUtil.w("已经出来了");
        }
        if (nobleFloatGuideBean == null) {
            return false;
        }
        if (!nobleFloatGuideBean.isShowGuide) {
            return false;
        }
        if (isGiftView && TextUtils.isEmpty(nobleFloatGuideBean.giftImageUrl)) {
            return false;
        }
        if (!isGiftView && TextUtils.isEmpty(nobleFloatGuideBean.chatImageUrl)) {
            return false;
        }
        boolean isHideTips = nobleFloatGuideBean.linkUserMemberLevel > QuAccountManager.getInstance().getUserMemberLevel();
        if (!isHideTips) {
            return false;
        }
        if (!SPDataHelper.enableShowNobleFloatGuide(SP_NOBLE_FLOAT_GUIDE_NOMORE_TIPS, isGiftView)) {
            return false;
        }
        return true;
    }

    final void showFloatGuide(boolean isGiftView, int offset) {
        // In SDK builds, the guide is skipped when PopupShieldManager lists 1006. It is also
        // skipped whenever the A/B switch for NOBLE_IS_REMIND is off.
        if (LiveConfig.get().isInSdk()) {
            if (PopupShieldManager.getInstance().isInShieldList(1006L)) {
                return;
            }
        }

        if (!ABTestManager.getInstance().enableShowDialogOrTips(NOBLE_IS_REMIND)) {
            return;
        }
        boolean isEnable = checkShowFloatGuideView(isGiftView, offset);
        if (!isEnable) {
            return;
        }
        this.isGiftView = isGiftView;
        if (nobleFloatGuideBean == null) {
            return;
        }
        String imageUrl = "";
        if (isGiftView) {
            imageUrl = nobleFloatGuideBean.giftImageUrl;
        } else {
            imageUrl = nobleFloatGuideBean.chatImageUrl;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (ivContent == null) {
            return;
        }
        if (isGiftView && offset <= 0) {
            return;
        }
        // Margins and image height are applied before the image loads. They depend on the
        // isGiftView value just stored.
        setLayoutParams(offset);
        if (getContext() == null) {
            return;
        }
        Glide.with(getContext()).asBitmap().load(imageUrl).into(ivContent);
        // Loading the image does not reveal the view. That happens only when the dialog API calls
        // back with type 50 and the checks still pass; otherwise type 50 is dismissed. If the
        // module lookup returns null, the guide stays hidden.
        IPassiveDialogApi dialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (dialogApi != null) {
            dialogApi.addOnShowListener(50, (type) -> {
                if ((type == 50) && checkShowFloatGuideView(isGiftView, offset)) {
                    hideSelf(false);
                } else {
                    if (dialogApi != null) {
                        dialogApi.dismiss(50);
                    }
                }
            });
        }
    }

    /**
     * The bottom margin is offset plus 10dp. Gift mode uses it as is; chat mode adds 40dp while
     * the chat scene guide is open and 2dp otherwise. For example, offset 0 with the guide closed
     * gives 12dp. The parent must supply MarginLayoutParams for the cast to succeed.
     */
    private void setLayoutParams(int offset) {
        int bottomMargin = ScreenUtils.dip2px(10);
        bottomMargin = offset + bottomMargin;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Null before the view has layout params from a parent. In that case neither the margins
        // nor the image height change.
        if (layoutParams == null) {
            return;
        }
        if (isGiftView) {
            layoutParams.bottomMargin = bottomMargin;
        } else {
            if (ChatSceneGuideConfig.getInstance().isChatSceneInOpen()) {
                layoutParams.bottomMargin = bottomMargin + ScreenUtils.dip2px(40);
            } else {
                layoutParams.bottomMargin = bottomMargin + ScreenUtils.dip2px(2);
            }
        }
        layoutParams.leftMargin = ScreenUtils.dip2px(12);
        setLayoutParams(layoutParams);

        if (ivContent == null) {
            return;
        }
        // The image is 65dp tall in gift mode and 96dp in chat mode.
        int height = ScreenUtils.dip2px(isGiftView ? 65 : 96);
        ViewGroup.LayoutParams params = ivContent.getLayoutParams();
        params.height = height;
        ivContent.setLayoutParams(params);
    }
}
