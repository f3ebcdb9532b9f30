/*
 * Hosts a chat input bar that sends a plain message, a single-room barrage or an all-room barrage
 * to a parent Handler. Clicking the choose icon switches between plain and barrage mode, shows or
 * hides the single/all-room selector and calls setDanMuType, which sets mIsSendDanMu and the hint.
 * A TextWatcher cuts the text to a length that depends on the mode. onSend runs from the send
 * button or the Enter key, checks the text and the login state, picks a HandlerWhats code and
 * posts the trimmed text, so setParentViewHandler must be called first. In portrait, onSizeChanged
 * reports height jumps of more than 100 pixels to the SizeChange listener.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.common_define.beans.DanMuType;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.R;

public class ChatInputView extends RelativeLayout implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "";

    private LayoutInflater mInflater;
    private Handler mParentHandler;
    public EditText mInputEdit;

    private View mInputSend;
    private View mSingalViewGroup, mAllTypeViewGroup;
    private TextView all_room_danmu, single_room_danmu;
    private View danmu_type_select;
    private Context mContext;
    /**
     * True for both barrage types; onSend reads it to choose between a barrage code and the public
     * message code.
     */
    private boolean mIsSendDanMu =false;
    private SizeChange mSizeChange;
    private int maxHeight;
    private ImageView mDmChooseView;
    /**
     * Tracks the choose icon's toggle: true while barrage mode and the room selector are shown.
     */
    private boolean isDmType =false;
    /**
     * Makes the length-limit toast appear once. It is cleared by a choose-icon click or by a large
     * size change.
     */
    private boolean isToast =false;
    /**
     * Kept at 100 when no start manager is found; getMinUb truncates it, so 2.5 would give 2.
     */
    private float rmbUcoinRate = 100;
    /**
     * Starts null, so the TextWatcher enforces no limit until the choose icon is first clicked.
     * DANMU_ALL_ROOM also has no limit.
     */
    private DanMuType mDanMuType;
    private PopupWindow parentPopWindow;

    public interface SizeChange {
        void onSizeChange(boolean shown, int height);
    }

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mInflater.inflate(R.layout.ilvb_guest_chat_input, this);
        danmu_type_select=findViewById(R.id.danmu_type_select);
        all_room_danmu = (TextView) findViewById(R.id.all_room_danmu);
        single_room_danmu = (TextView) findViewById(R.id.single_room_danmu);
        mInputEdit = (EditText) findViewById(R.id.ilvb_guest_qav_bottombar_msg_input);
        mInputSend = findViewById(R.id.ilvb_guest_qav_bottombar_send_msg);
        mDmChooseView = (ImageView) findViewById(R.id.input_dm_choose_img);
        mSingalViewGroup = findViewById(R.id.single_room_danmu_group);
        mAllTypeViewGroup = findViewById(R.id.all_room_danmu_group);
        // Single-room is preselected, which matches the DANMU_SINGLE_ROOM type set on entering
        // barrage mode.
        mSingalViewGroup.setSelected(true);
        mAllTypeViewGroup.setSelected(false);
        IAppStartManager iAppStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);

        if (iAppStartManager != null)
            rmbUcoinRate = iAppStartManager.getRmbUcoinRate();

        this.mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    // Plain speech is capped at 140 characters and single-room barrage at 20;
                    // other types pass unchanged.
                    if (mDanMuType == DanMuType.SINGLE_SPEAK) {
                        int length = str.length();
                        if (length > 140) {
                            String edit = str.substring(0, 140);
                            // setText calls onTextChanged again, but the cut text is within the
                            // limit, so the nested call changes nothing.
                            mInputEdit.setText(edit);
                            // Moves the cursor to the end of the cut text; setText would otherwise
                            // reset it.
                            mInputEdit.setSelection(edit.length());
                            if (!isToast) {
                                ToastView.showCenterToast(mContext, "最多输入140个字符", Toast.LENGTH_SHORT);
                                isToast = true;
                            }
                        }
                    } else if (mDanMuType == DanMuType.DANMU_SINGLE_ROOM) {
                        int length = str.length();
                        if (length > 20) {
                            String edit = str.substring(0, 20);
                            mInputEdit.setText(edit);
                            mInputEdit.setSelection(edit.length());
                            if (!isToast) {
                                ToastView.showCenterToast(mContext, "最多输入20个字符", Toast.LENGTH_SHORT);
                                isToast = true;
                            }
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDmChooseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the limit toast appear again after a mode switch.
                isToast = false;

                if (isDmType) {
                    mDmChooseView.setSelected(false);
                    isDmType = false;
                    danmu_type_select.setVisibility(GONE);
                    // 普通发言 单房间
                    setDanMuType(DanMuType.SINGLE_SPEAK);
                } else {
                    // 弹幕
                    mDmChooseView.setSelected(true);
                    isDmType = true;
                    danmu_type_select.setVisibility(VISIBLE);
                    setDanMuType(DanMuType.DANMU_SINGLE_ROOM);
                    // Cuts existing text to the 20-character barrage limit at once, without a
                    // toast. For example, a 30-character message keeps its first 20 characters.
                    String temp=mInputEdit.getText().toString();

                    if (temp.length() > 20) {
                        temp = temp.substring(0, 20);
                        mInputEdit.setText(temp);
                        mInputEdit.setSelection(temp.length());

                    }
                }
            }
        });
        this.mInputSend.setOnClickListener(this);
        this.single_room_danmu.setOnClickListener(this);
        this.all_room_danmu.setOnClickListener(this);
        mInputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down sends and consumes the event, so no line break reaches the
                // field.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            onSend();
                            return true;
                        default:
                            break;
                    }
                } else {
                    if (event.getAction() == 4) {
                        parentPopWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置 弹幕类型
     */
    private void setDanMuType(DanMuType danmuType) {
        // DANMU_ALL_ROOM leaves the hint from the previous type unchanged.
        this.mDanMuType = danmuType;
        if (danmuType == DanMuType.SINGLE_SPEAK) {
            mIsSendDanMu = false;
            this.mInputEdit.setHint("说点什么吧...");
        } else if (danmuType == DanMuType.DANMU_SINGLE_ROOM) {
            mIsSendDanMu = true;
            this.mInputEdit.setHint(String.format("彩色弹幕%dU币/条", getMinUb()));
        } else {
            mIsSendDanMu = true;
        }

    }

    /*
        得到ub 和 rmb 的 比值
     */
    private int getMinUb() {
        return (int) rmbUcoinRate;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The two room choices always set opposite selected states on the groups, so only one is
     * highlighted.
     */
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.ilvb_guest_qav_bottombar_send_msg:
                this.onSend();
                break;
            case R.id.all_room_danmu:
                mSingalViewGroup.setSelected(false);
                mAllTypeViewGroup.setSelected(true);
                // 设置全站弹幕
                setDanMuType(DanMuType.DANMU_ALL_ROOM);
                break;
            case R.id.single_room_danmu:
                mSingalViewGroup.setSelected(true);
                mAllTypeViewGroup.setSelected(false);
                // 设置单房间弹幕
                setDanMuType(DanMuType.DANMU_SINGLE_ROOM);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
    public void setParentPopWindow(PopupWindow parentPopWindow) {
        this.parentPopWindow = parentPopWindow;
    }

    private void onSend() {

        // Trimming makes input of only whitespace count as empty; the trimmed text is what gets
        // posted.
        String edit = this.mInputEdit.getText().toString().trim();

        if (TextUtils.isEmpty(edit)) {
            ToastView.showCenterToast(mContext, "发言不能为空！");
            return;
        }


        // Returning here keeps the typed text, because the field is cleared only after a
        // successful post.
        if (!UserManager.getInstance().isLogin()) {
            LoginUiKit.toLogin(getContext());
            return;
        }

        int vId = 0;
        // Any barrage type other than single-room, which in practice means DANMU_ALL_ROOM, maps to
        // the LABA code.
        if (mIsSendDanMu) {
            if (mDanMuType == DanMuType.DANMU_SINGLE_ROOM) {
                // 单房间弹幕
                vId = HandlerWhats.MESSAGE_SEND_DANMU;
            } else {
                // 全站弹幕
                vId = HandlerWhats.MESSAGE_SEND_LABA_DANMU;
            }
        } else {
            vId = HandlerWhats.MSG_PUBLIC_MESSAGE;
        }

        // Throws if setParentViewHandler was never called; the text travels in msg.obj.
        Message msg = mParentHandler.obtainMessage(vId);
        msg.obj = edit;

        mParentHandler.sendMessage(msg);
        // Cleared only after sending, so a failed empty-text or login check keeps the input.
        this.mInputEdit.setText("");
    }

    public void setParentViewHandler(Handler handler) {
        this.mParentHandler = handler;
    }

    public void start() {

    }

    public void cancel() {
    }

    public void setOnSizeChange(SizeChange sizeChange) {
        this.mSizeChange = sizeChange;
    }

    public void setMaxHeight(int pMaxHeight) {
        maxHeight = pMaxHeight;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Size changes are reported only in portrait and only when a listener is set.
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation != Configuration.ORIENTATION_PORTRAIT || mSizeChange == null) {
            return;
        }

        // A height drop means the input area shrank and is reported as shown=true; a rise is
        // reported as shown=false. For example, 1200 to 700 gives onSizeChange(true, 500).
        if (oldh != 0) {
            int change = h - oldh;
            if (Math.abs(change) > 100) {
                isToast =false;
                if (change > 0) {
                    mSizeChange.onSizeChange(false, change);
                } else {
                    mSizeChange.onSizeChange(true, -change);
                }
            }

        } else if (maxHeight != 0 && h != 0) {
            if (h < maxHeight) {
                int change = h - maxHeight;
                if (Math.abs(change) > 100) {
                    isToast =false;
                    if (change > 0) {
                        mSizeChange.onSizeChange(false, change);
                    } else {
                        mSizeChange.onSizeChange(true, -change);
                    }
                }
            }
        }


    }
}
