/*
 * Shows a one-line dialog at the bottom where the user types how many gifts to send, and passes
 * the number to an OnInputGroupNumListener. initView wires the send button, key handling and a
 * text watcher that limits input to four characters with no leading zero. It also adds two layout
 * listeners: one keeps requesting the soft keyboard until it is removed 500 ms after the view is
 * created, and the other closes the dialog once a keyboard it has seen goes away. Every dismissal
 * ends with the listener's onDismiss.
 */
package com.valrotor.live.gift.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;

public class GiftInputDialogFragment extends DialogFragment {

    /**
     * Upper bound on the gift count; the four-character cap in the text watcher is what keeps
     * input at or below it.
     */
    public static final int MAX_COUNT = 9999;

    public static GiftInputDialogFragment newInstance() {
        return new GiftInputDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Docks the window as a full-width 48 dp strip at the bottom with no dimming behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = (int) ScreenUtils.dip2px(getContext(), 48);
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background replaces the default dialog frame, so only the layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setWindowAnimations(R.style.DialogBottomInOut);
        View view = inflater.inflate(R.layout.fragment_gift_input, container, false);
        initView(view);
        return view;
    }


    private ViewTreeObserver.OnGlobalLayoutListener mGiftInputLayoutListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After 500 ms the edit gets focus and the keyboard-requesting listener is removed, so it
        // stops asking for the keyboard on every layout pass.
        mGiftInputEdit.postDelayed(() -> {
            if (mGiftInputEdit != null) {
                mGiftInputEdit.setFocusable(true);
                mGiftInputEdit.requestFocus();
                if (mGiftInputEdit.getViewTreeObserver() != null) {
                    mGiftInputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(mGiftInputLayoutListener);
                }
            }
        }, 500);



    }

    public TextView mGiftInputSend;
    public EditText mGiftInputEdit;

    private void initView(View view) {
        mGiftInputSend = view.findViewById(R.id.gift_input_send);
        mGiftInputEdit = view.findViewById(R.id.gift_input_edit);
        mGiftInputSend.setOnClickListener((v) -> {
            String content = (mGiftInputEdit.getText().toString());
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入赠送数量");
                return;
            }
            // The watcher caps text at four characters, so the parsed value cannot exceed 9999.
            int input = Integer.parseInt(content);
            // Catches a lone "0", which the leading-zero rule keeps because that rule only acts on
            // text longer than one character.
            if (input < 1) {
                ToastUtils.showShort("送礼数必须在1和9999之间");
                return;
            }
            // Without a listener the number is dropped and the dialog stays open.
            if (onInputGroupNumListener != null) {
                onInputGroupNumListener.onInputGroupNum(input);
                dismiss();
            }
        });

        mGiftInputEdit.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Enter is consumed on key down, so the edit never acts on it.
                    case KeyEvent.KEYCODE_ENTER:
                        return true;
                }
            } else if (event.getAction() == 4) {
                dismiss();
                return true;
            }
            return false;
        });

        mGiftInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts any longer text back to four characters and moves the cursor to the end;
                // for example, "12345" becomes "1234".
                if (!TextUtils.isEmpty(s) && s.length() > 4) {
                    mGiftInputEdit.setText(s.subSequence(0, 4));
                    mGiftInputEdit.setSelection(mGiftInputEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                // Removes one leading zero per pass, so "07" becomes "7"; the change runs the
                // watcher again, so "007" ends as "7".
                if(s.toString().length() > 1) {
                    if(txt.startsWith("0")) s.replace(0, 1, "");
                }
            }
        });

        // Requests the soft keyboard for the edit on every global layout until the delayed task
        // removes this listener.
        mGiftInputLayoutListener = () -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mGiftInputEdit, 0);
        };

        mGiftInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(mGiftInputLayoutListener);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getView().getWindowVisibleDisplayFrame(r);
                // Height of the root view below the visible frame; for example, a 2000 px root
                // with its visible bottom at 1200 gives 800, which counts as the keyboard being
                // shown.
                int heightDiff = getView().getRootView().getHeight() - r.bottom;
                // A gap of 100 px or less counts as no keyboard. The first drop back after the
                // keyboard was seen dismisses the dialog, so hiding the keyboard closes the input.
                if (Math.abs(heightDiff) > SOFT_KEY_BOARD_MIN_HEIGHT) {
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        dismiss();
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the dialog pauses so it does not stay up over the activity.
        KeyboardUtils.hideSoftInput(getActivity());
    }

    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
    private boolean keyboardVisible = false;


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one after a successful send.
        super.onDismiss(dialog);
        if (onInputGroupNumListener != null) {
            onInputGroupNumListener.onDismiss();
        }
    }

    private OnInputGroupNumListener onInputGroupNumListener;

    public void setOnInputGroupNumListener(OnInputGroupNumListener onInputGroupNumListener) {
        this.onInputGroupNumListener = onInputGroupNumListener;
    }

    /**
     * onInputGroupNum receives a count of at least 1, and onDismiss follows each time the dialog
     * closes.
     */
    public interface OnInputGroupNumListener {
        void onInputGroupNum(int num);

        void onDismiss();
    }
}
