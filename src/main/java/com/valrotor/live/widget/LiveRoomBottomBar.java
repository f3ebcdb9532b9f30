/*
 * A live-room bottom bar that inflates either a host button panel or a viewer button panel,
 * depending on which Activity created it. It sends panel clicks to analytics reports, dialogs,
 * sharing and messages on the activity Handler. It also owns a PopupWindow chat input that
 * temporarily replaces the bar. The constructors run initView, which inflates the base layout,
 * builds the input popup and then picks the panel. setParentView must be called afterwards to
 * supply the parent view and Handler that many click paths, callbacks and the popup's dismiss
 * listener use. Room data arrives separately through setRoomData (viewer) and setHostData (host).
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvilin.widget.dialog.BottomDialogContain;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.ShareUtils;
import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.common_ui.utils.ViewUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.live.LiveEvent;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.dialog.AnchorOpPanelDialog;
import com.valrotor.live.widget.live.LiveAnchorBottomPanelView;
import com.valrotor.live.widget.live.LiveUserBottomPanelView;

import java.util.Random;

/**
 * 底部菜单栏 View
 */
public class LiveRoomBottomBar extends RelativeLayout {

    /**
     * The constructor context. Several branches test or cast it to a specific Activity type, so
     * behaviour depends on which Activity inflated the bar.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private ChatInputView chatInputView;
    /**
     * Read from index 0 of the RoomBottomView styleable in initView, defaulting to 0.
     */
    int type;
    /**
     * Popup that holds chatInputView. It is built in initInputWindow, and showInputWindow rebuilds
     * it if it is null.
     */
    private PopupWindow mInputWindow;
    /**
     * The activity Handler taken from parent in setParentView. It is null until then, yet the
     * task, fans, admin and flash paths send messages through it.
     */
    Handler mHander;
    /**
     * roomId, userId and mData are filled only by setRoomData and feed the viewer share URL and
     * the metric reports.
     */
    private String roomId;
    private int userId;
    private RoomItem mData;
    /**
     * Set by setHostData. clickPk needs it to build the PK arguments and stops without showing
     * anything if it is null.
     */
    private RoomDataBean hostRoomData;
    /**
     * Picks a random share description in share().
     */
    private Random random = new Random();
    /**
     * After initView exactly one of the two panels is non-null, chosen by isLiveAnchor. The public
     * setters check for null, so calls meant for the other role do nothing.
     */
    private LiveUserBottomPanelView userBottomPanelView;
    private LiveAnchorBottomPanelView anchorBottomPanelView;

    // Anchor
    private AnchorOpPanelDialog anchorOpPanelDialog;
    /**
     * Tag used to find a panel dialog that is already in the FragmentManager, including one
     * restored by the framework.
     */
    private static final String ANCHOR_OP_PANEL_TAG = "AnchorOpPanelDialog";

    /**
     * Only the viewer panel has the new-task button. The show event is reported only when visible
     * is true, but the visibility is applied either way.
     */
    public void setNewTaskVisible(boolean visible, @Nullable String roomId) {
        if (userBottomPanelView != null) {
            if (visible) {
                LiveEvent.newTaskShow(roomId);
            }
            Log.w("zzh", "显示 新手任务 按钮");
            userBottomPanelView.setShowNewTask(visible);
        }
    }

    /**
     * Forwards the flash state only while a panel dialog reference is held. The admin and chat
     * options clear that reference.
     */
    public void setFlash(boolean flash) {
        if (anchorOpPanelDialog != null) {
            anchorOpPanelDialog.setFlashOn(flash);
        }
    }

    public void setHasNewTaskOrNo(boolean newTask) {
        if (userBottomPanelView != null) {
            userBottomPanelView.setHasNewTask(newTask);
        }
    }

    /**
     * Host panel clicks. Share reports metric 110 with label "1"; the viewer gift uses "3" and the
     * chat option uses "2" under the same metric id.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_live_anchor_bottom_panel_fan:
                    ReportUtils.reportEventImmediate("/page/live/broadcast", "fans_rightent", "click");
                    showFansDialog();
                    break;
                case R.id.view_live_anchor_bottom_panel_pk:
                    clickPk();
                    break;
                case R.id.view_live_anchor_bottom_panel_share:
                    ReportUtils.reportMetric(110, roomId, "1");
                    share();
                    break;
                case R.id.view_live_anchor_bottom_panel_op:
                    showAnchorOpPanel();
                    break;
                case R.id.view_live_anchor_bottom_panel_beauty:
                    // Beauty effects exist only on the host activity, so other contexts ignore the
                    // click.
                    if (mContext instanceof QnHostLiveActivity) {
                        ((QnHostLiveActivity) mContext).showTexiaoMenu();
                    }
                    break;
            }
        }
    };
    /**
     * Viewer panel clicks. Gift and super go through parent, and task goes through mHander, so
     * both need setParentView to have run.
     */
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_live_user_bottom_panel_gift:
                    ReportUtils.reportMetric(110, roomId, "3");
                    parent.showGiftPop();
                    break;
                case R.id.view_live_user_bottom_panel_share:
                    ReportUtils.reportMetric(110, roomId, "1");
                    share();
                    break;
                case R.id.view_live_user_bottom_panel_fan:
                    ReportUtils.reportEventImmediate("/page/live", "fans_rightent", "click");
                    showFansDialog();
                    break;
                case R.id.view_live_user_bottom_panel_task:
                    LiveEvent.newTaskClick(roomId);
                    mHander.sendEmptyMessage(HandlerWhats.MESSAGE_NEW_TASK);
                    break;
                case R.id.view_live_user_bottom_panel_super:
                    parent.showSuperDialog();
                    break;
            }
        }
    };
    /**
     * Clicks inside the host option panel. Admin and chat close the panel and drop the reference,
     * so the next showAnchorOpPanel finds or creates a panel again. Flash does not toggle anything
     * here: it only posts a message to the activity Handler.
     */
    private View.OnClickListener anchorOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_live_anchor_op_panel_room_admin:
                    if (anchorOpPanelDialog != null) {
                        anchorOpPanelDialog.dismissAllowingStateLoss();
                        anchorOpPanelDialog = null;
                    }
                    mHander.sendEmptyMessage(HandlerWhats.MESSAGE_ADMIN_LIST_REQUEST_MESSAGE);
                    break;
                case R.id.view_live_anchor_op_panel_flash:
                    mHander.sendEmptyMessage(HandlerWhats.MSG_CAMERA_FLASH_SWITCH_WHAT);
                    break;
                case R.id.view_live_anchor_op_panel_camera:
                    changeCamera();
                    break;
                case R.id.view_live_anchor_op_panel_mirror:
                    changeMirror();
                    break;
                case R.id.view_live_anchor_op_panel_chat:
                    if (anchorOpPanelDialog != null) {
                        anchorOpPanelDialog.dismissAllowingStateLoss();
                        anchorOpPanelDialog = null;
                    }

                    ReportUtils.reportMetric(110, roomId, "2");
                    showChatInput();
                    break;
            }
        }
    };

    /**
     * clear() sets this to null. The delayed runnable in tryResumeInputWindow checks for that
     * before using it.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Tag of the PK container fragment, used both to look it up and to show it.
     */
    private static final String FRAGMENT_TAG = "contain";
    private BottomDialogContain bottomDialogContain;


    /**
     * Toggles the PK container in the top Activity. If no fragment has the tag, a new one is
     * created with roomId and liveId from hostRoomData and shown, and the PK tips and dot are
     * hidden. If one exists and is added, it is dismissed.
     */
    private void clickPk() {
        ReportUtils.reportEventImmediate("/page/live/broadcast", "pk_entrance", "click");

        AppCompatActivity activity = (AppCompatActivity) ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        bottomDialogContain = (BottomDialogContain) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (bottomDialogContain == null) {
            bottomDialogContain = BottomDialogContain.newInstance();
            Bundle bundle = new Bundle();
            // The return comes after newInstance(), so the field keeps an instance that was never
            // shown. The next call replaces it, because the tag lookup runs first.
            if (hostRoomData == null) {
                return;
            }
            String roomId = hostRoomData.getRoomId();
            long liveId = hostRoomData.liveId;

            bundle.putString("roomId", roomId);
            bundle.putLong("liveId", liveId);
            bottomDialogContain.setArguments(bundle);
            // A freshly created fragment has not been added to any FragmentManager yet, so this
            // normally takes the show branch.
            if (bottomDialogContain.isAdded()) {
                bottomDialogContain.dismissAllowingStateLoss();
            } else {
                bottomDialogContain.show(fragmentManager, FRAGMENT_TAG);

                // 移除tips
                View tips = getRootView().findViewById(R.id.pk_tips);
                View dot = findViewById(R.id.pk_view_dot);
                ViewUtils.setGone(tips, true);
                ViewUtils.setGone(dot, true);
            }
        } else if (bottomDialogContain.isAdded()) {
            bottomDialogContain.dismissAllowingStateLoss();
        }
    }

    /**
     * Set by setParentView. The popup dismiss listener and the keyboard size callback call into it
     * without a null check.
     */
    VideoContentView parent;

    /**
     * Every constructor delegates to initView so the setup is the same however the view is
     * created.
     */
    public LiveRoomBottomBar(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveRoomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveRoomBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * The base layout must be inflated before ButterKnife binds and before the stub is looked up.
     * The input popup is built here, before setParentView can supply a Handler.
     */
    public void initView(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RoomBottomView);
        type = typedArray.getInt(0, 0);

        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.video_bottom_guest_layout, this);
        ButterKnife.bind(this);

        initInputWindow();

        // The stub is inflated once, so the role chosen here is fixed for the life of the view.
        boolean isAnchor = isLiveAnchor(context);
        ViewStub bottomStub = (ViewStub) findViewById(R.id.video_bottom_view_stub);
        if (isAnchor) {
            bottomStub.setLayoutResource(R.layout.layout_live_anchor_bottom);
            anchorBottomPanelView = (LiveAnchorBottomPanelView) bottomStub.inflate();
            {
                // 设置监听器
                anchorBottomPanelView.setAnchorBottomClickListener(anchorClickListener);
            }
        } else {
            bottomStub.setLayoutResource(R.layout.layout_live_user_bottom);
            userBottomPanelView = (LiveUserBottomPanelView) bottomStub.inflate();
            {
                // 设置监听器
                userBottomPanelView.setUserBottomClickListener(userClickListener);
            }
        }
    }

    /**
     * LiveActivity means viewer and QnHostLiveActivity means host. Any other context is logged and
     * treated as viewer.
     */
    private boolean isLiveAnchor(Context context) {
        if (context instanceof LiveActivity) {
            return false;
        }
        if (context instanceof QnHostLiveActivity) {
            return true;
        }
        Log.e("zzh", "VideoContentView on other Activity");
        return false;
    }

    //初始化输入框页面
    private void initInputWindow() {
        // At construction mHander is still null, so this passes null; setParentView passes the
        // real Handler later.
        chatInputView = new ChatInputView(mContext);
        chatInputView.setParentViewHandler(mHander);
        // Tapping the input view's own area closes the popup and toggles the soft keyboard.
        chatInputView.setOnClickListener(view -> {
            Log.w("zzh", "setOnClickListener 关闭输入框");
            mInputWindow.dismiss();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        });
        mInputWindow = new PopupWindow(mContext);
        mInputWindow.setContentView(chatInputView);
        // In portrait the popup fills the window. When this runs from initView the bar has not
        // been laid out yet, so getHeight() returns 0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mInputWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mInputWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            chatInputView.setMaxHeight(getHeight());
        } else {
            // In landscape the input is measured with no limits to get its natural height, and the
            // popup uses that height. The bar is then pinned to the top with its height reduced by
            // the input's height: a bar measured at 300 px with a 120 px input becomes 180 px
            // tall.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chatInputView.setLayoutParams(layoutParams);
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            chatInputView.measure(widthMeasureSpec, heightMeasureSpec);
            mInputWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mInputWindow.setHeight(chatInputView.getMeasuredHeight());

            int bottomViewHeight = this.getMeasuredHeight();
            int contentBottomMargin = bottomViewHeight - chatInputView.getMeasuredHeight();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentBottomMargin);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.setLayoutParams(lp);
        }

        // set transparent background
        mInputWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches dismiss the popup, and focusable lets the EditText inside it receive
        // keyboard input.
        mInputWindow.setOutsideTouchable(true);
        mInputWindow.setFocusable(true);
        // Undoes what opening the input did. The bar goes back to the bottom with wrap-content
        // height and becomes visible again after showInputWindow made it INVISIBLE, and the host
        // top view is shown again.
        mInputWindow.setOnDismissListener(() -> {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = 0;
            this.setLayoutParams(lp);
            parent.setShowHostTopView(View.VISIBLE, 0);
            this.setVisibility(View.VISIBLE);
        });

        // These two modes let the popup resize above the keyboard instead of being covered by it.
        mInputWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mInputWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chatInputView.mInputEdit.setFocusable(true);
        chatInputView.mInputEdit.requestFocus();
        chatInputView.setParentPopWindow(mInputWindow);
        // Portrait only. When the keyboard appears, the bar is lifted by the keyboard height and
        // the host top view is hidden with an offset of keyboard height plus bar height. For
        // example, an 800 px keyboard and a 120 px bar give a bottom margin of 800 and an offset
        // of 920.
        chatInputView.setOnSizeChange((boolean keyBoardShow, int keyBoardHeight) -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (keyBoardShow) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.bottomMargin = keyBoardHeight;
                    this.setLayoutParams(lp);
                    parent.setShowHostTopView(View.GONE, keyBoardHeight + this.getMeasuredHeight());
                } else {
                    if (mInputWindow.isShowing()) {
                        long stayTime = System.currentTimeMillis() - mClickTime;
                    }
                }
            }
        });
    }

    /**
     * A null roomItem is ignored entirely, so userId and roomId also keep their earlier values.
     */
    public void setRoomData(int userId, String roomId, RoomItem roomItem) {
        if (roomItem == null) {
            return;
        }
        this.userId = userId;
        this.roomId = roomId;
        this.mData = roomItem;
    }

    /**
     * On the host activity, share data comes from the global room and account singletons and the
     * method stops if either is null. On other contexts it comes from setRoomData, and the title
     * and image stay empty strings when mData is null.
     */
    private void share() {
        if (mContext instanceof QnHostLiveActivity) {
            RoomDataBean room = UserManager.getInstance().getRoomData();
            if (room == null) {
                return;
            }
            UserInfoBean user = UqAccountManager.getInstance().getUserInfo();
            if (user == null) {
                return;
            }

            String[] shareDescList = getResources().getStringArray(R.array.live_share_descs);
            // By operator precedence the ternary yields "TA" alone, without the suffix. The
            // nickname "Ann" gives "Ann的直播间", while an empty nickname gives "TA".
            String shareTitle = TextUtils.isEmpty(user.getNickname()) ? "TA" : user.getNickname() + "的直播间";

            // Prefers the anchor image, falling back to the avatar when the anchor image is empty
            // or ends with "null".
            String shareImg = TextUtils.isEmpty(user.getAnchorImage()) ? user.getAvatar() : user.getAnchorImage();
            if (shareImg != null && shareImg.endsWith("null")) {
                shareImg = user.getAvatar();
            }
            // The index is in [0, length). The string array must not be empty, because nextInt(0)
            // throws.
            String descStr = shareDescList[random.nextInt(shareDescList.length)];
            String shareUrl = WebUtils.getH5Domain() + String.format("banner/share/#/?anchorId=%s&roomId=%s",
                    user.getUserId(), room.getRoomId());
            ShareUtils.shareLink((Activity) mContext, shareTitle, descStr, shareImg, shareUrl);
        } else {
            String[] shareDescList = getResources().getStringArray(R.array.live_share_descs);
            String descStr = shareDescList[random.nextInt(shareDescList.length)];
            String shareUrl = WebUtils.getH5Domain() + String.format("banner/share/#/?anchorId=%s&roomId=%s", userId, roomId);

            String shareTitle = "";
            String shareImg = "";
            if (mData != null) {
                shareTitle = mData.getAnchorData() == null || TextUtils.isEmpty(mData.getAnchorData().getNickname())
                        ? "TA" : mData.getAnchorData().getNickname() + "的直播间";
                if (mData.getAnchorData() != null) {
                    shareImg = TextUtils.isEmpty(mData.getAnchorData().getAnchorImage())
                            ? mData.getAnchorData().getAvatar() : mData.getAnchorData().getAnchorImage();
                }
            }
            ShareUtils.shareLink((Activity) mContext, shareTitle, descStr, shareImg, shareUrl);
        }
    }

    /**
     * Only the input manager is dropped, so a keyboard action that is already posted skips its
     * work.
     */
    public void clear() {
        inputMethodManager = null;
    }

    /**
     * Acts only while the popup is showing. After 100 ms it refocuses the EditText and toggles the
     * keyboard, checking state again inside the runnable because clear() may have run in between.
     */
    public void tryResumeInputWindow() {
        if (mInputWindow == null || chatInputView == null || chatInputView.mInputEdit == null) {
            return;
        }
        if (mInputWindow.isShowing()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chatInputView == null || chatInputView.mInputEdit == null || inputMethodManager == null) {
                        return;
                    }
                    Log.w("zzh", "chatInputView requestFocus");
                    chatInputView.mInputEdit.requestFocus();
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);
        }
    }

    /**
     * changeMirror and changeCamera compare against this with a 3000 ms gate. While it is 0, the
     * difference is the full current time and the gate passes.
     */
    long mSwitchClickTime;

    /**
     * Posts to the view's message queue, so the popup opens 100 ms later rather than during the
     * click.
     */
    public void showInputWindowForDelay(final String text) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputWindow(text);
            }
        }, 100);
    }

    /**
     * Time the input popup was last opened. The portrait keyboard callback subtracts it from the
     * current time.
     */
    long mClickTime;

    /**
     * The bar becomes INVISIBLE, which keeps its layout space, while the popup is anchored at the
     * bottom. When the text is non-empty the cursor moves to its end: "hi" puts the selection at
     * 2.
     */
    private void showInputWindow(String inputText) {
        if (mInputWindow == null) {
            initInputWindow();
        }
        mClickTime = System.currentTimeMillis();
        this.setVisibility(View.INVISIBLE);
        chatInputView.mInputEdit.setText(inputText);
        // 显示window
        mInputWindow.showAtLocation(LiveRoomBottomBar.this,
                Gravity.BOTTOM, 0, 0);
        if (!TextUtils.isEmpty(inputText)) {
            chatInputView.mInputEdit.setSelection(inputText.length());
            chatInputView.mInputEdit.setFocusable(true);
            chatInputView.mInputEdit.requestFocus();
        }
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Users who are not logged in go to login instead; otherwise the activity Handler opens the
     * fans dialog.
     */
    private void showFansDialog() {
        if (!UserManager.getInstance().isLogin()) {
            LoginUiKit.toLogin(getContext());
            return;
        }
        mHander.sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
    }

    // 主播简约的弹窗
    public void showAnchorOpPanel() {
        if (!(mContext instanceof QnHostLiveActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((QnHostLiveActivity) mContext).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(ANCHOR_OP_PANEL_TAG) != null) {
            anchorOpPanelDialog = (AnchorOpPanelDialog) fragmentManager.findFragmentByTag(ANCHOR_OP_PANEL_TAG);
        }
        if (anchorOpPanelDialog == null) {
            anchorOpPanelDialog = new AnchorOpPanelDialog();
        }
        anchorOpPanelDialog.setSize(AnchorOpPanelDialog.MATCH_PARENT, AnchorOpPanelDialog.WRAP_CONTENT).setGravity(AnchorOpPanelDialog.BOTTOM);
        anchorOpPanelDialog.setOpClickListener(anchorOpClickListener);
        if (anchorOpPanelDialog.isAdded()) {
            anchorOpPanelDialog.dismissAllowingStateLoss();
        } else {
            anchorOpPanelDialog.show(fragmentManager, ANCHOR_OP_PANEL_TAG);
        }
    }

    /**
     * Returns false within 3000 ms of mSwitchClickTime or outside the host activity. If the last
     * switch was 1000 ms ago, the difference of 1000 is under 3000, so it returns false.
     */
    private boolean changeMirror() {
        long diffTime = System.currentTimeMillis() - mSwitchClickTime;
        if (diffTime < 3000) {
            return false;
        }
        if (!(mContext instanceof QnHostLiveActivity)) {
            return false;
        }
        ((QnHostLiveActivity) mContext).switchMirror();
        return true;
    }

    /**
     * Uses the same 3000 ms gate and host-only rule as changeMirror.
     */
    private boolean changeCamera() {
        long diffTime = System.currentTimeMillis() - mSwitchClickTime;
        if (diffTime < 3000) {
            return false;
        }
        if (!(mContext instanceof QnHostLiveActivity)) {
            return false;
        }
        ((QnHostLiveActivity) mContext).switchCamera();
        return true;
    }

    /**
     * Reopens the input with the current EditText contents, so an unsent draft survives closing
     * the popup.
     */
    public void showChatInput() {
        showInputWindowForDelay(chatInputView.mInputEdit.getText().toString());
    }

    /**
     * Only the viewer panel has a super mode, so on the host this does nothing.
     */
    public void setSuperViewVisible(boolean videoMode) {
        if (userBottomPanelView != null) {
            userBottomPanelView.setSuperMode(videoMode);
        }
    }

    /**
     * Must run after construction. It passes the Handler to chatInputView again because
     * initInputWindow ran while mHander was null.
     */
    public void setParentView(VideoContentView videoContentView) {
        parent = videoContentView;
        mHander = parent.getActivityHandler();
        if (chatInputView != null && mHander != null) {
            chatInputView.setParentViewHandler(mHander);
        }
    }

    /**
     * Only stored here; clickPk reads it when the PK container is opened.
     */
    public void setHostData(RoomDataBean roomData) {
        hostRoomData = roomData;
    }


}
