/*
 * Shows the chat input panel as a bottom dialog and connects it to the hosting screen. Arguments
 * read in onCreate are pushed into the ChatInputView when the view is built, so setController and
 * setParentHandler must be called before the view is created. Once the activity exists, it loads
 * expressions if needed, marks the soft input as showing and opens the input. The view's show
 * height goes to the outer listener minus the navigation bar, and the view's dismiss closes this
 * dialog. Dismissal, which a ChatSuccessEvent also triggers, resets and releases the view and
 * clears the shared soft input flag.
 */
package com.valrotor.biz.chat.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.ChatSuccessEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.biz.chat.chat_guide.ChatGuideController;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.chat.interf.OnChatInputListener;
import com.valrotor.biz.chat.widget.ChatInputView;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInputDialogFragment extends BaseDialogFragment {

    private RoomItem roomItem;
    private ChatInputView chatInputView;
    private String content;
    private String hint;
    private String userId;
    private String name;
    private boolean isExpression;
    private boolean isChatGuideMore;
    private boolean isWhisperings;
    private boolean isAnswer;
    private Handler mParentHandler;
    /**
     * Outer listener: it gets show heights corrected for the navigation bar, and a dismiss call
     * from onDismiss.
     */
    OnChatInputListener onChatInputListener;
    private QuickChatViewModel quickChatViewModel;
    /**
     * Handed to the view in onCreateView, so it must be set through setController before then; a
     * later call does not reach the view.
     */
    ChatGuideController chatGuideController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default of null or false, and onCreateView
        // passes those defaults on.
        if (bundle == null) {
            return;
        }
        roomItem = (RoomItem)bundle.getSerializable("key_chat_room_item");
        content = bundle.getString("key_chat_content");
        hint = bundle.getString("key_chat_hint");
        userId = bundle.getString("key_chat_userid");
        name = bundle.getString("key_chat_name");
        isWhisperings = bundle.getBoolean("key_chat_iswhisperings");
        isChatGuideMore = bundle.getBoolean("key_chat_isguidemore");
        isExpression = bundle.getBoolean("key_chat_isexpression");
        isAnswer = bundle.getBoolean("key_chat_isanswer");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_chat_input, container);
        chatInputView = (ChatInputView) view.findViewById(R.id.civ);
        chatInputView.setParentViewHandler(getParentHandler());
        chatInputView.setRoomItem(roomItem);
        chatInputView.setContent(content);
        chatInputView.setHint(hint);
        chatInputView.setExpression(isExpression);
        chatInputView.setChatGuideMore(isChatGuideMore);
        chatInputView.setWhisperings(isWhisperings, userId, name);
        chatInputView.setAnswer(isAnswer);
        chatInputView.setController(chatGuideController);
        Activity activity = getActivity();
        // Changes the host activity's window, not the dialog's: the keyboard starts hidden and the
        // layout resizes when it appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the model is shared with the activity's other fragments
        // rather than tied to this dialog.
        quickChatViewModel = ViewModelProviders.of(getActivity()).get(QuickChatViewModel.class);
        // Requests the expression list only when the config manager reports no earlier request.
        if (!ExpressionConfigManager.getInstance().hasRequest()) {
            quickChatViewModel.requestExpressionList();
        }
        SPUtils.setSharedBooleanData("sp_expression_guide_out", true);
        // Marks the soft input as showing until onDismiss clears it.
        DialogShowManager.getInstance().setSoftInputShow(true);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, when the dialog's window exists: pinned to the bottom, full width,
        // 480 dp high, no dimming and a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.dip2px(480.0f);
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Registered in onStart and removed in onStop, so a ChatSuccessEvent closes the dialog
        // only while it is started.
        EventBusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unRegister(this);
    }

    public Handler getParentHandler() {
        return mParentHandler;
    }

    public void setParentHandler(Handler parentHandler) {
        mParentHandler = parentHandler;
    }

    public static ChatInputDialogFragment newInstance(Bundle bundle) {
        ChatInputDialogFragment fragment = new ChatInputDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void init() {
        // Stays 0 when no navigation bar is detected, which leaves reported heights unchanged.
        int navigationHeight = 0;
        if (ViewUtils.isNavigationBarExist(getActivity())) {
            navigationHeight = ViewUtils.getNavigationHeight(getContext());
        }
        chatInputView.setFragmentManager(getChildFragmentManager());
        chatInputView.setOnClickListener(view -> {
            // Dismissing needs a fragment manager, so the check skips it once the fragment is
            // detached.
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        });
        // Copied into a final local so the anonymous listener can capture it.
        final int finalNavigationHeight = navigationHeight;
        chatInputView.setOnChatInputListener(new OnChatInputListener() {
            @Override
            public void onShow(int height) {
                if (onChatInputListener != null) {
                    // Example: a height of 900 with a 120 px navigation bar reaches the outer
                    // listener as 780.
                    onChatInputListener.onShow(height - finalNavigationHeight);
                }
            }
            @Override
            public void onDismiss() {
                if (getFragmentManager() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        // Opens the input only after both listeners are attached.
        chatInputView.openChatInput();
    }

    public ChatInputView getChatInputView() {
        return chatInputView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Guarded because the view field is only set in onCreateView.
        if (chatInputView != null) {
            // Clears whisper mode, passing an empty user id and name, before releasing the view.
            chatInputView.setWhisperings(false, "", "");
            chatInputView.release();
        }
        if (onChatInputListener != null) {
            onChatInputListener.onDismiss();
        }
        DialogShowManager.getInstance().setSoftInputShow(false);
    }

    public void  setOnChatInputListener(OnChatInputListener onChatInputListener) {
        this.onChatInputListener = onChatInputListener;
    }

    public void setController(ChatGuideController chatGuideController){
        this.chatGuideController = chatGuideController;
    }

    /**
     * A ChatSuccessEvent on the event bus closes the dialog on the main thread, and state loss is
     * allowed in case it arrives while state is being saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatSuccessEvent chatSuccessEvent) {
        dismissAllowingStateLoss();
    }
}
