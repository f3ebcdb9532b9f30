/*
 * Bottom chat input panel for a live room: it inflates its layout and wires up the edit box, the
 * send button, four message-type selectors, an emoji pager and a quick-phrase list, then tells an
 * OnChatInputListener when it should show (with a height) or dismiss. Typed text goes through
 * onSend, which checks emptiness, login and length, picks a Handler message code from the selected
 * DanMuType and posts the content to the Handler given by setParentViewHandler. A single mentioned
 * user is kept as mAtUser plus RangeSpan ranges that regContent rebuilds after every edit, so
 * selection and delete treat the mention as one unit. The barrage config arrives asynchronously
 * through updateDanmuConfig and feeds both the hints and the balance check in onSend. The view
 * listens on EventBus only while attached to a window, and release stops the guide timer and the
 * keyboard watcher.
 */
package com.valrotor.biz.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.DanMuType;
import com.minoto.biz.base.bean.DanmuConfigBean;
import com.minoto.biz.base.bean.QuickChatData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.WhisperingsBean;
import com.minoto.biz.base.bean.chat.ChatExtendInfo;
import com.minoto.biz.base.bean.chat.ExpressionBean;
import com.minoto.biz.base.bean.chat.User;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.UpdateDanMuEvent;
import com.minoto.biz.base.event.recharge.OpenRechargeEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.chat.chat_expression.ExpressionFragment;
import com.valrotor.biz.chat.chat_guide.ChatGuideController;
import com.valrotor.biz.chat.chat_guide.ChatGuideMoreAdapter;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.chat.interf.OnChatInputListener;
import com.valrotor.biz.chat.util.ChatUtils;
import com.valrotor.biz.chat.util.SoftKeyBoard;
import com.valrotor.biz.chat.widget.indicator.CircleIndicator;
import com.valrotor.biz.gift.adapter.GiftPageAdapter;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInputView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    public View inputLayout;
    /**
     * Public, so callers can change the text directly; any change still runs the watcher below and
     * so updates the counter and the mention ranges.
     */
    public BottomEditText mInputEdit;
    private View tvSend;
    private TextView tvInputTips;
    /**
     * Only changes the height offsets chosen in openChatInput (300 or 332 instead of 320).
     */
    private boolean isAnswer;

    /**
     * Receives every outgoing message from onSend; while it is null, nothing is sent and the text
     * is kept, but the panel is still dismissed.
     */
    private Handler mParentHandler;


    public TextView mWhisperings;


    /**
     * Character ranges of the mention text in the edit box, end exclusive as given by Matcher;
     * regContent rebuilds them after each edit and a successful send clears them.
     */
    private List<RangeSpan> mRangeSpanList = new ArrayList<>();
    /**
     * Matches a token like [id:7,name:Ann]; the name group is greedy, so the match runs to the
     * last ']' in the string.
     */
    private Pattern mAtUserPattern = Pattern.compile("\\[id:\\d+,name:([\\s\\S]+)]");
    /**
     * User tied to the current mention; set only by setContent and cleared after a successful
     * send.
     */
    private User mAtUser;

    /**
     * userId, name and isWhisperings are always set together by setWhisperings and hold the
     * whisper target.
     */
    private String userId;
    private String name;
    private boolean isWhisperings;
    /**
     * Starts as plain chat and is changed only by the four type selectors; it sets the length
     * limit, the hint, the Handler code and the reported remark_type.
     */
    private DanMuType mDanMuType = DanMuType.SINGLE_SPEAK;
    /**
     * Null until the first config request succeeds; while null, setHint shows only the plain hint
     * and onSend charges room barrage at a default price of 10.
     */
    private DanmuConfigBean danmuConfigBean;
    private DanmuConfigBean.UserBroadBean userBroadBean;


    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Must be set before the emoji panel is first opened, because showExpression builds its page
     * adapter from getFragmentManager().
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private FragmentManager fragmentManager;

    private ChatGuideLayout chatGuideLayout;

    public ChatGuideLayout getChatGuideLayout() {
        return chatGuideLayout;
    }

    /**
     * Receives quick phrases tapped in the more list or the first-time tip; while it is null,
     * those taps do nothing.
     */
    ChatGuideController chatGuideController;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every setup step depends on the inflate call coming first, since all views are looked up by
     * id in the inflated layout.
     */
    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout children directly to this
        // RelativeLayout, which is what lets findViewById below resolve them.
        mInflater.inflate(R.layout.biz_live_ilvb_guest_chat_input, this);


        mInputEdit = (BottomEditText) findViewById(R.id
                .ilvb_guest_qav_bottombar_msg_input);
        inputLayout = findViewById(R.id.input_layout);
        tvSend = findViewById(R.id.tvSend);
        tvInputTips = findViewById(R.id.tvInputTips);
        mWhisperings =   findViewById(R.id.input_whisperings);

        chatGuideLayout = findViewById(R.id.chatGuideLayout);
        ivExpression = findViewById(R.id.ivExpression);
        viewPagerExpression = findViewById(R.id.viewPagerExpression);
        indicator = findViewById(R.id.indicator);
        chatMoreGuideView = findViewById(R.id.chatMoreGuideView);
        tvGuide = findViewById(R.id.tvGuide);
        recyclerViewMore = findViewById(R.id.recyclerViewMore);
        ivExpressionGuide = findViewById(R.id.ivExpressionGuide);

        inputLayout.setOnClickListener(null); //防止点击输入区域响应到外层

        // The emoji button is shown only when the guide config enables emoji chat.
        boolean isOpenExpression = ChatSceneGuideConfig.getInstance().isDisplayEmojiChat();
        ivExpression.setVisibility(isOpenExpression ? VISIBLE : GONE);

        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke so the n/max counter and its colour stay current.
                updateInputTips();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the text has changed so the mention ranges are found again at their
                // new offsets.
                regContent();
            }
        });


        // Widens any selection or caret that overlaps a mention to cover the whole mention.
        // Example: span 0..5 and a tap at 2 give selStart 2 < end 5 and selEnd 2 > start 0, so the
        // selection becomes 0..5; a caret at 0 gives selEnd 0 <= start 0, so nothing changes.
        mInputEdit.setOnSelectionChangeListener((selStart, selEnd) -> {
            if (!DataUtils.isEmpty(mRangeSpanList)) {
                if (!TextUtils.isEmpty(getEditText())) {
                    for (RangeSpan rangeSpan : mRangeSpanList) {
                        // The checks end the listener when the selection lies past the text, lies
                        // wholly outside the span, or the span runs past the current text; the
                        // loop stops at the first span that does not overlap.
                        if (selStart > getEditText().length() || selEnd <= rangeSpan.start || selStart >= rangeSpan.end
                                || rangeSpan.end > getEditText().length()) {
                            return;
                        }
                        mInputEdit.setSelection(rangeSpan.start, rangeSpan.end);
                    }
                }
            }
        });


        // Delete pressed down inside a mention removes the whole mention and consumes the key.
        // Example: text "＠Bob hi", span 0..4, caret at 3 leaves " hi".
        mInputEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!DataUtils.isEmpty(mRangeSpanList)) {
                    for (RangeSpan rangeSpan : mRangeSpanList) {
                        int selStart = mInputEdit.getSelectionStart();
                        int selEnd = mInputEdit.getSelectionEnd();

                        // The selection must lie inside the span; a caret just after the mention
                        // counts, since selEnd == end passes "<= end".
                        if (selStart >= rangeSpan.start && selEnd <= rangeSpan.end) {
                            Editable editable = mInputEdit.getText();
                            if (null != editable) {
                                editable.replace(rangeSpan.start, rangeSpan.end, "");
                                // Returning right after removing the span stops the loop from
                                // going on over a list that was just changed.
                                mRangeSpanList.remove(rangeSpan);
                            }
                            return true;
                        }
                    }
                }
                // False lets the EditText handle a normal backspace.
                return false;
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Enter sends the message on key down and is consumed, so no newline is
                        // inserted.
                        case KeyEvent.KEYCODE_ENTER:
                            onSend();
                            return true;
                        default:
                            break;
                    }
                } else if (event.getAction() == 4) {
                    if (null != onChatInputListener) {
                        onChatInputListener.onDismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // Tapping the edit box leaves emoji and more-list mode and goes back to keyboard entry.
        mInputEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpression = false;
                isChatGuideMore = false;
                openChatInput();
            }
        });


        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });




        findViewById(R.id.ll_select_chattype).setOnClickListener(null);
        tvChattypeNormal = findViewById(R.id.tvChattypeNormal);
        // Plain chat is preselected to match the default mDanMuType.
        tvChattypeNormal.setSelected(true);
        tvChattypeOne = findViewById(R.id.tvChattypeOne);
        tvChattypeTwo = findViewById(R.id.tvChattypeTwo);
        tvChattypeThree = findViewById(R.id.tvChattypeThree);
        // Each tag records the button's DanMuType so getSelectBtnTextByTag can map a button to its
        // label.
        tvChattypeOne.setTag(DanMuType.DANMU_SINGLE_ROOM);
        tvChattypeTwo.setTag(DanMuType.DANMU_ALL_ROOM);
        tvChattypeThree.setTag(DanMuType.DANMU_ALL_ROOM_VIP);
        // Each selector sets the type, clears all four buttons and then selects itself;
        // resetChatType also refreshes the counter, so the limit switches between 140 and 20 right
        // away.
        tvChattypeNormal.setOnClickListener(v -> {
            this.mDanMuType = DanMuType.SINGLE_SPEAK;
            resetChatType();
            tvChattypeNormal.setSelected(true);
        });
        tvChattypeOne.setOnClickListener(v -> {
            this.mDanMuType = DanMuType.DANMU_SINGLE_ROOM;
            resetChatType();
            tvChattypeOne.setSelected(true);
        });
        tvChattypeTwo.setOnClickListener(v -> {
            // While LiveConfig.isLiving is true this type cannot be chosen: a toast is shown and
            // the previous type stays.
            if (isVipDanmuAllRoomVipDisable()) {
                ToastUtils.showCenterToast("直播中不可使用，请稍后再试");
                return;
            }
            this.mDanMuType = DanMuType.DANMU_ALL_ROOM;
            resetChatType();
            tvChattypeTwo.setSelected(true);
        });
        tvChattypeThree.setOnClickListener(v -> {
            if (isVipDanmuAllRoomVipDisable()) {
                ToastUtils.showCenterToast("直播中不可使用，请稍后再试");
                return;
            }
            this.mDanMuType = DanMuType.DANMU_ALL_ROOM_VIP;
            resetChatType();
            tvChattypeThree.setSelected(true);
        });

        // The guide layout's "more" action opens the quick-phrase list instead of the keyboard.
        chatGuideLayout.setMoreOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpression = false;
                isChatGuideMore = true;
                openChatInput();
            }
        });

        // The guide bubble shows only when it has not been seen before (the prefs flag is still
        // false) and emoji chat is enabled.
        ivExpressionGuide.setVisibility(SPUtils.getSharedBooleanData("sp_expression_guide_in", false)
                || !ChatSceneGuideConfig.getInstance().isDisplayEmojiChat() ? GONE : VISIBLE);
        ivExpression.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: a second tap leaves emoji mode, and openChatInput then opens
                // the keyboard.
                if (isExpression) {
                    isExpression = false;
                    isChatGuideMore = false;
                } else {
                    isExpression = true;
                    isChatGuideMore = false;
                }
                openChatInput();

            }
        });


        // The guide bubble hides itself after 8000 ms; showExpression cancels this timer if the
        // panel is opened first.
        if (null != ivExpressionGuide && ivExpressionGuide.getVisibility() == VISIBLE) {
            rxTimer = RxTimer.timer(8 * 1000, new RxTimer.IRxNextTimer() {
                @Override
                public void doNext() {
                    ivExpressionGuide.setVisibility(GONE);
                }
            });
        }
        // The keyboard watcher is bound to the top activity at construction; when there is none,
        // softKeyBoard stays null and isKeybordShow stays false.
        Activity taskTop = ApplicationUtils.getTaskTop();
        if (taskTop != null) {
            softKeyBoard = new SoftKeyBoard(taskTop);
            softKeyBoard.setOnSoftKeyBoardChangeListener(new SoftKeyBoard.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    isKeybordShow = true;
                }

                @Override
                public void keyBoardHide(int height) {
                    // A keyboard hidden in plain-typing mode dismisses the whole input; in emoji
                    // or more mode the panel closes the keyboard itself, so no dismiss is sent.
                    isKeybordShow = false;
                    if (onChatInputListener != null) {
                        if(!isChatGuideMore && !isExpression){
                            onChatInputListener.onDismiss();
                        }
                    }
                }
            });
        }
    }


    /**
     * Shows the guide row, hides both panels, enters exactly one mode (more list, emoji, whisper
     * or keyboard) and reports a dp height converted to px. Example: not answer mode and the guide
     * row visible gives 320; emoji in answer mode gives 332; whisper mode hides the guide, so 320
     * − 36 = 284.
     */
    public void openChatInput() {
        showChatGuide();
        resetBottom();
        int offset = isAnswer ? 300 : 320;
        if (isChatGuideMore) {
            offset = isAnswer ? 332 : 320;
            showChatGuideMore();
        } else {
            if (isExpression) {
                offset = isAnswer ? 332 : 320;
                showExpression();
            } else {
                // In whisper mode the label names the target, and the keyboard opens only when a
                // name has been set.
                if (isWhisperings) {

                    mWhisperings.setText("对" + name + "说悄悄话···");
                    mWhisperings.setVisibility(VISIBLE);
                    chatGuideLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(name)) {
                        openKeyBordDelay();
                    }
                } else {
                    openKeyBordDelay();
                }

            }
        }
        // Takes off the guide row's 36 dp when that row is hidden, so the reported height matches
        // what is on screen.
        if (chatGuideLayout != null && chatGuideLayout.getVisibility() == View.GONE) {
            offset = offset - 36;
        }
        if (null != onChatInputListener) {
            onChatInputListener.onShow(ScreenUtils.dip2px(offset));
        }

    }

    private boolean isKeybordShow;


    /**
     * Does nothing while the keyboard is already up; otherwise, 100 ms later, it moves the caret
     * to the end, focuses, opens the keyboard and calls show(false), which refreshes the counter
     * and requests a fresh barrage config.
     */
    private void openKeyBordDelay() {
        if (isKeybordShow)
            return;
        mInputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == mInputEdit)
                    return;
                mInputEdit.setSelection(mInputEdit.getText().length());
                mInputEdit.setFocusable(true);
                mInputEdit.requestFocus();
                KeyboardUtil.openSoftKeyboard(mInputEdit);
                show(false);
            }
        }, 100);
    }

    /**
     * Hides both panels and the first-time tip and restores opaque text, because showExpression
     * dims the text to alpha 0x1a.
     */
    private void resetBottom() {
        resetExpressionImg(isExpression);
        viewPagerExpression.setVisibility(GONE);
        indicator.setVisibility(GONE);
        recyclerViewMore.setVisibility(GONE);
        chatMoreGuideView.setVisibility(GONE);
        if (!TextUtils.isEmpty(mInputEdit.getText().toString())) {
            mInputEdit.setTextColor(Color.parseColor("#333333"));
        }
    }

    private boolean isExpression;
    private boolean isChatGuideMore;


    /**
     * The parameter shadows the field of the same name; callers pass the current mode.
     */
    private void resetExpressionImg(boolean isExpression) {
        ivExpression.setBackgroundResource(isExpression ? R.drawable.biz_live_ic_expression_selected : R.drawable.biz_live_ic_expression_normal);
    }

    /**
     * 展示聊天引导
     */
    public void showChatGuide() {
        if (chatGuideLayout != null) {
            chatGuideLayout.show(ChatSceneGuideConfig.getInstance().getTopList(), true, true);
        }
    }

    public void setParentViewHandler(Handler parentViewHandler) {
        mParentHandler = parentViewHandler;
    }


    /**
     * Returns an empty string until a room with room data is set; the value is passed to each
     * ExpressionFragment.
     */
    private String getRoomId() {
        return null == mRoomItem || null == mRoomItem.roomData ? "" : mRoomItem.roomData.roomId;
    }

    private RoomItem mRoomItem;

    /**
     * Never returns null, so callers can call trim and length on the result.
     */
    private String getEditText() {
        return null == mInputEdit || TextUtils.isEmpty(mInputEdit.getText()) ? "" : mInputEdit.getText().toString();
    }

    private TextView tvChattypeNormal;
    private TextView tvChattypeOne;
    private TextView tvChattypeTwo;
    private TextView tvChattypeThree;

    /**
     * Shows length/limit in red once the limit is passed. Example: 25 characters in a barrage mode
     * show "25/20" in red. It then resets the hint for the current type.
     */
    public void updateInputTips() {
        if (tvInputTips == null)
            return;
        if (mInputEdit == null)
            return;
        int maxStr = mDanMuType == DanMuType.SINGLE_SPEAK ? 140 : 20;
        int len = mInputEdit.length();
        String msg = len + "/" + maxStr;
        ViewUtils.setText(tvInputTips, msg);
        tvInputTips.setTextColor(len > maxStr ? Color.RED : Color.parseColor("#D8D8D8"));
        setHint("");
    }

    private String hint;

    /**
     * An empty argument falls back to the guide config's default tips; once the config is loaded,
     * any type other than plain chat replaces the hint with its remaining count. For room barrage
     * with no free uses left, the unit price is shown instead.
     */
    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            this.hint = ChatSceneGuideConfig.getInstance().getChatInputDefaultTips();
        }else{
            this.hint = hint;
        }
        if (mInputEdit == null)
            return;
        if (danmuConfigBean == null) {
            mInputEdit.setHint(this.hint);
            return;
        }
        if (mDanMuType == DanMuType.DANMU_ALL_ROOM_VIP) {
            this.hint = "还剩" + danmuConfigBean.getSupremacyChat() + "个至尊喊话";
        } else if (mDanMuType == DanMuType.DANMU_ALL_ROOM) {
            this.hint = "还剩" + danmuConfigBean.getBroadCastNum() + "个全站广播";
        } else if (mDanMuType == DanMuType.DANMU_SINGLE_ROOM) {
            int roomBroadNum = danmuConfigBean.getRoomBroadNum();
            if (roomBroadNum > 0) {
                this.hint = "还剩" + roomBroadNum + "个房间弹幕";
            } else {
                this.hint = "房间弹幕" + danmuConfigBean.getBarrageUnitPrice() + "钻石一次";
            }
        }
        mInputEdit.setHint(this.hint);
    }

    public void setRoomItem(RoomItem mRoomItem) {
        this.mRoomItem = mRoomItem;
    }

    /**
     * This flag and the emoji flag below are read by the next openChatInput call to choose the
     * mode.
     */
    public void setChatGuideMore(boolean chatGuideMore) {
        isChatGuideMore = chatGuideMore;
    }

    public void setExpression(boolean expression) {
        isExpression = expression;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }


    /**
     * One mention's place in the text; start and end are what the selection and delete handlers
     * use.
     */
    private static class RangeSpan {
        int start;
        int end;
        String sourceContent, richText;

        public RangeSpan(int start, int end, String sourceContent, String richText) {
            this.start = start;
            this.end = end;
            this.sourceContent = sourceContent;
            this.richText = richText;
        }
    }

    /**
     * Stores the whisper target and toggles the label; openChatInput fills in the label text
     * later.
     */
    public void setWhisperings(boolean whisperings, String userId, String mNickNameTv) {
        isWhisperings = whisperings;
        this.userId = userId;
        this.name = mNickNameTv;
        if (mWhisperings != null) {
            mWhisperings.setVisibility(whisperings ? VISIBLE : GONE);
        }
    }

    /**
     * Reports first, then stops on empty text, missing login or too much text, sends whispers
     * apart, and otherwise routes by type.
     */
    public void onSend() {
        String content = getEditText().trim();
        // Reporting comes before validation, so empty attempts are also counted, with type "2".
        reportSendClick(content);

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCenterToast("发言不能为空！");
            return;
        }
        // When not logged in, it sets the login flag in ChatUtils and starts login; the typed text
        // is kept.
        if (!QuAccountManager.getInstance().isLogin()) {
            ChatUtils.toLoginTag = true;
            QuAccountManager.getInstance().login(getContext());
            return;
        }

        if (mDanMuType == DanMuType.SINGLE_SPEAK) {
            // These limits match the ones updateInputTips shows in the counter.
            if (content.length() > 140) {
                ToastUtils.showCenterToast("最多输入140个字符", android.widget.Toast.LENGTH_SHORT);
                return;
            }
        } else if (mDanMuType == DanMuType.DANMU_SINGLE_ROOM || mDanMuType == DanMuType.DANMU_ALL_ROOM || mDanMuType == DanMuType.DANMU_ALL_ROOM_VIP)
        {
            if (content.length() > 20) {
                ToastUtils.showCenterToast("最多输入20个字符", android.widget.Toast.LENGTH_SHORT);
                return;
            }
        }


        // Whispers skip type routing and the balance check; the text is cleared, but the mention
        // state is left as it is.
        if (isWhisperings && mParentHandler != null) {
            Message msg = mParentHandler.obtainMessage(HandlerWhats.MESSAGE_SEND_WHISPERINGS);
            msg.obj = new WhisperingsBean(content, userId);
            mParentHandler.sendMessage(msg);
            mInputEdit.setText("");
            if (onChatInputListener != null)
                onChatInputListener.onDismiss();
            return;
        }
        // Barrage types send the raw String; only plain chat wraps it in a PublicChatMsg.
        Object msgContent = content;
        int sendMsgType;

        if (mDanMuType == DanMuType.DANMU_SINGLE_ROOM) {
            // 房间弹幕次数用完时按单价校验余额
            int roomBroadNum = danmuConfigBean != null ? danmuConfigBean.getRoomBroadNum() : 0;
            // With no free room barrages left, or no config, the balance must cover the unit
            // price; if it does not, a recharge event is posted and the text is kept.
            if (roomBroadNum <= 0) {
                int barrageUnitPrice = danmuConfigBean == null ? 10 : danmuConfigBean.getBarrageUnitPrice();
                if (QuAccountManager.getInstance().getUbBalance() < barrageUnitPrice) {
                    EventBus.getDefault().post(new OpenRechargeEvent(true));
                    return;
                }

            }
            sendMsgType = HandlerWhats.MESSAGE_SEND_DANMU;

        } else if (mDanMuType == DanMuType.DANMU_ALL_ROOM)//全站广播
        {
            sendMsgType = HandlerWhats.MESSAGE_SEND_DANMU_BROADCAST;
        } else if (mDanMuType == DanMuType.DANMU_ALL_ROOM_VIP) {
            sendMsgType = HandlerWhats.MESSAGE_SEND_DANMU_BROADCAST_VIP;
        } else {
            sendMsgType = HandlerWhats.MSG_PUBLIC_MESSAGE;
            //处理富文本消息

            if (!DataUtils.isEmpty(mRangeSpanList) && mAtUser != null) {
                ChatExtendInfo<User> msgExtendInfo = new ChatExtendInfo<>(1, mAtUser);
                msgContent = new PublicChatMsg(content, 0, JSONUtils.toJSON(msgExtendInfo));
            } else {
                msgContent = new PublicChatMsg(content, 0);
            }
        }


        // Text and mention state are cleared only when a Handler took the message; the dismiss
        // below happens either way.
        if (mParentHandler != null) {
            Message msg = mParentHandler.obtainMessage(sendMsgType);
            msg.obj = msgContent;
            mParentHandler.sendMessage(msg);
            mInputEdit.setText("");
            mAtUser = null;
            mRangeSpanList.clear();
        }

        if (onChatInputListener != null) {
            onChatInputListener.onDismiss();
        }
    }

    /**
     * remark_type maps plain chat to "0", room barrage to "1", site broadcast to "2" and the VIP
     * type to "3"; type is "1" for text and "2" for empty.
     */
    private void reportSendClick(String content) {
        String remarkType;
        if (mDanMuType == DanMuType.SINGLE_SPEAK) {
            remarkType = "0";
        } else if (mDanMuType == DanMuType.DANMU_SINGLE_ROOM) {
            remarkType = "1";
        } else if (mDanMuType == DanMuType.DANMU_ALL_ROOM) {
            remarkType = "2";
        } else if (mDanMuType == DanMuType.DANMU_ALL_ROOM_VIP) {
            remarkType = "3";
        } else {
            remarkType = "0";
        }
        ReportUtils.createBuild()
                .page("/page/live")
                .event("input_field_click")
                .appendExtendInfo("type", TextUtils.isEmpty(content) ? "2" : "1")
                .appendExtendInfo("remark_type", remarkType)
                .report();
    }

    private OnChatInputListener onChatInputListener;

    public void setOnChatInputListener(OnChatInputListener onChatInputListener) {
        this.onChatInputListener = onChatInputListener;
    }

    /**
     * Also refreshes the counter, since the limit depends on the newly chosen type.
     */
    private void resetChatType() {
        tvChattypeNormal.setSelected(false);
        tvChattypeOne.setSelected(false);
        tvChattypeTwo.setSelected(false);
        tvChattypeThree.setSelected(false);
        updateInputTips();
    }


    public void show() {
        show(false);
    }

    /**
     * Always refreshes the counter; a config request is made only when withoutRt is false.
     */
    public void show(boolean withoutRt) {
        resetInput();
        if (!withoutRt)
            updateDanmuConfig();
    }


    public void resetInput() {
        updateInputTips();
    }

    /**
     * Only the success callback is handled, so a failed request keeps the previous config, or
     * null.
     */
    private void updateDanmuConfig() {
        HttpRequestManager.instance().getRequestDanmuConfig(new RequestCallBack<DanmuConfigBean>() {
            @Override
            public void success(DanmuConfigBean data) {
                danmuConfigBean = data;
            }
        });

    }


    private boolean isVipDanmuAllRoomVipDisable() {
        return LiveConfig.isLiving;
    }


    private String getSelectBtnTextByTag(Object tag) {
        return DanMuType.DANMU_ALL_ROOM == tag ? "广播" : DanMuType.DANMU_SINGLE_ROOM == tag ? "弹幕" : DanMuType.DANMU_ALL_ROOM_VIP == tag ? "喊话" : "普通";
    }

    /**
     * Runs on the main thread and works only while registered, which is between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDanmuConfig(UpdateDanMuEvent event) {
        updateDanmuConfig();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }


    /**
     * Also hands the controller to the guide layout so its quick phrases can be sent.
     */
    public void setController(ChatGuideController chatGuideController) {
        this.chatGuideController = chatGuideController;
        if (chatGuideLayout != null) {
            chatGuideLayout.setController(chatGuideController);
        }
    }


    private void regContent() {
        try {
            // 获取输入框的内容
            String inputText = getEditText();
            if (mAtUser != null) {
                // Escaping makes regex characters in a nickname match literally.
                Pattern pattern = Pattern.compile("[@＠]" + DataUtils.escapeExprSpecialWord(mAtUser.nickname));
                Matcher matcher = pattern.matcher(inputText);
                mRangeSpanList.clear();
                while (matcher.find()) {
                    RangeSpan rangeSpan = new RangeSpan(matcher.start(), matcher.end(), "＠" + mAtUser.nickname, mAtUser.nickname);
                    mRangeSpanList.add(rangeSpan);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the first [id:..,name:..] token, puts "＠name " in front and places the caret at the
     * end. Example: "[id:7,name:Ann]hello" becomes "＠Ann hello" with mAtUser (7, "Ann"). setText
     * runs the watcher, so regContent replaces the span added here with one found by matching.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        Matcher matcher = mAtUserPattern.matcher(content);
        StringBuilder builder = new StringBuilder();
        if (matcher.find()) {
            String order = content.substring(matcher.start(), matcher.end());
            content = content.replace(order, "");
            // A name holding ',' or ':' keeps only the part before that character, because of
            // these splits.
            String[] orders = order.replace("[", "").replace("]", "").split(",");
            try {
                // When the token does not parse, it has already been removed from the content, and
                // no mention is added.
                String id = orders[0].split(":")[1];
                String name = "＠" + orders[1].split(":")[1];
                RangeSpan rangeSpan = new RangeSpan(matcher.start(), name.length(), order, name);
                mRangeSpanList.add(rangeSpan);
                mAtUser = new User(id, name.substring(1));
                builder.append(name).append(" ");
            } catch (Exception e) {
            }
        }
        builder.append(content);
        mInputEdit.setText(builder);
        mInputEdit.setSelection(builder.length());
    }


    private ImageView ivExpression;
    private ViewPager viewPagerExpression;
    private CircleIndicator indicator;
    private View chatMoreGuideView;
    private TextView tvGuide;
    private RecyclerView recyclerViewMore;
    private View ivExpressionGuide;

    /**
     * Built on the first showExpression and then reused; the null check is the only guard against
     * building it again.
     */
    private GiftPageAdapter pageAdapter;

    private List<Fragment> expressionFragments = new ArrayList<>();
    private List<List<ExpressionBean>> lists = new ArrayList<List<ExpressionBean>>();


    /**
     * Sets the emoji flag before closing the keyboard, so the keyboard-hide callback does not
     * dismiss the panel.
     */
    private void showExpression() {
        if (!TextUtils.isEmpty(mInputEdit.getText().toString())) {
            mInputEdit.setTextColor(Color.parseColor("#1a333333"));
        }
        isExpression = true;
        ivExpressionGuide.setVisibility(GONE);
        if (null != rxTimer) {
            rxTimer.cancel();
        }
        // Marks the guide as seen for good, so later instances never show the bubble.
        SPUtils.setSharedBooleanData("sp_expression_guide_in", true);
        resetExpressionImg(isExpression);
        if (pageAdapter == null) {
            lists.clear();
            lists.addAll(ChatUtils.getExpressionList());
            expressionFragments.clear();
            for (List<ExpressionBean> fragmentList : lists) {
                // One fragment per page list of expressions, all tied to the same room id.
                expressionFragments.add(ExpressionFragment.newInstance(fragmentList, getRoomId()));
            }
            pageAdapter = new GiftPageAdapter(getFragmentManager(), expressionFragments);
            viewPagerExpression.setAdapter(pageAdapter);
            viewPagerExpression.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ChatUtils.lastPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Keeps every emoji page alive instead of recreating pages during swipes.
            viewPagerExpression.setOffscreenPageLimit(lists.size());
            // Starts on the page last viewed; ChatUtils.lastPage is shared across instances and
            // updated on each page change.
            viewPagerExpression.setCurrentItem(ChatUtils.lastPage);
            indicator.setViewPager(viewPagerExpression);
        }
        viewPagerExpression.setVisibility(VISIBLE);
        // With one page or none, the indicator stays invisible but still takes its space.
        indicator.setVisibility(lists.size() <= 1 ? INVISIBLE : VISIBLE);
        recyclerViewMore.setVisibility(GONE);
        KeyboardUtil.closeSoftKeyboard(mInputEdit);
    }


    private RxTimer rxTimer;
    private ChatGuideMoreAdapter adapter;
    private List<QuickChatData> chatBeans = new ArrayList<>();


    /**
     * Sets the more-list flag via openChatInput before closing the keyboard, like the emoji panel,
     * so the hide callback does not dismiss. The list is built once from the guide config's more
     * list.
     */
    private void showChatGuideMore() {
        isExpression = false;
        resetExpressionImg(false);
        viewPagerExpression.setVisibility(GONE);
        indicator.setVisibility(GONE);
        if (adapter == null) {
            chatBeans.clear();
            chatBeans.addAll(ChatSceneGuideConfig.getInstance().getMoreList());
            adapter = new ChatGuideMoreAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (null != chatGuideController && null != adapter.getItem(position)) {
                        chatGuideController.sendQuick((QuickChatData) adapter.getItem(position), true);
                    }
                }
            });
            adapter.setNewData(chatBeans);
            recyclerViewMore.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewMore.setAdapter(adapter);
        }
        recyclerViewMore.setVisibility(VISIBLE);
        KeyboardUtil.closeSoftKeyboard(mInputEdit);
        adapter.notifyDataSetChanged();
        // One-time tip: it uses the first phrase, or an empty QuickChatData when the list is
        // empty, and sets the prefs flag so it never shows again.
        if (!SPUtils.getSharedBooleanData("sp_chat_scene_guide_more_show")) {
            QuickChatData chat;
            if (DataUtils.isEmpty(chatBeans)) {
                chat = new QuickChatData();

            } else {
                chat = chatBeans.get(0);

            }
            chatMoreGuideView.setVisibility(VISIBLE);
            tvGuide.setText(DataUtils.toString(chat.getValue(), "主播什么时候开播，我好关注你啊"));
            tvGuide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != chatGuideController) {
                        chatGuideController.sendQuick(chat, true);
                    }
                }
            });
            chatMoreGuideView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatMoreGuideView.setVisibility(GONE);
                }
            });
            SPUtils.setSharedBooleanData("sp_chat_scene_guide_more_show", true);
        }
    }

    /**
     * Null when no top activity existed at construction.
     */
    SoftKeyBoard softKeyBoard;

    /**
     * Closes the keyboard and stops the timer and the keyboard watcher; EventBus registration is
     * handled separately, on detach.
     */
    public void release() {
        KeyboardUtil.closeSoftKeyboard(mInputEdit);
        if (null != rxTimer) {
            rxTimer.cancel();
        }
        if (softKeyBoard != null) {
            softKeyBoard.release();
        }
    }
}
