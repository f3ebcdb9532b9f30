/*
 * Shows a transparent, bottom-anchored dialog where the user types a gift count of at most four
 * digits and passes it to an OnInputGroupNumListener. Half a second after the view is created, the
 * edit field takes focus. Until then, a layout listener on the field keeps asking for the soft
 * keyboard; gainFocus removes that listener. A second layout listener on the root view compares
 * the visible frame with the root height to tell whether the keyboard is up, and dismisses the
 * dialog when it goes down. Send hands over the count and dismisses only when a listener has been
 * set.
 */
package com.valrotor.biz.gift.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.live.R;

public class GiftInputDialogFragment extends DialogFragment {

    /**
     * Pixel gap between the root view's height and the bottom of the visible frame above which the
     * keyboard is taken as shown.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
    public static final int MAX_COUNT = 9999;
    private boolean keyboardVisible;
    private ViewTreeObserver.OnGlobalLayoutListener mGiftInputLayoutListener;
    private OnInputGroupNumListener onInputGroupNumListener;
    public EditText mGiftInputEdit;
    public TextView mGiftInputSend;

    /**
     * For example, with a root height of 2000 and a visible bottom of 1200 the gap is 800, which
     * is over 100, so the keyboard counts as visible. A later gap of 10 while it was marked
     * visible dismisses the dialog.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final Rect r = new Rect();
            getView().getWindowVisibleDisplayFrame(r);
            final int heightDiff = getView().getRootView().getHeight() - r.bottom;
            if (Math.abs(heightDiff) > SOFT_KEY_BOARD_MIN_HEIGHT) {
                if (!keyboardVisible) {
                    keyboardVisible = true;
                }
            } else if (keyboardVisible) {
                keyboardVisible = false;
                GiftInputDialogFragment.this.dismiss();
            }
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public static GiftInputDialogFragment newInstance() {
        GiftInputDialogFragment dialogFragment = new GiftInputDialogFragment();
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Screens with a density below 3 get a 100dp window and the rest get 48dp. A dimAmount of
        // 0 leaves the content behind undimmed.
        if (getResources().getDisplayMetrics().density < 3) {
            layoutParams.height = ScreenUtils.dip2px(getContext(), 100F);
        } else {
            layoutParams.height = ScreenUtils.dip2px(getContext(), 48F);
        }
        layoutParams.dimAmount = 0;
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets only the layout's own drawing show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.biz_live_fragment_gift_input, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus is requested after a 500 ms delay rather than right away.
        mGiftInputEdit.postDelayed(() -> gainFocus(), 500);
    }

    private void gainFocus() {
        if (mGiftInputEdit == null) {
            return;
        }
        mGiftInputEdit.setFocusable(true);
        mGiftInputEdit.requestFocus();
        // Removing the field's layout listener ends the repeated showSoftInput calls once focus
        // has been requested.
        if (mGiftInputEdit.getViewTreeObserver() != null && android.os.Build.VERSION.SDK_INT >= 16) {
            mGiftInputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(mGiftInputLayoutListener);
        }
    }

    private void initView(View rootView) {
        mGiftInputSend = rootView.findViewById(R.id.gift_input_send);
        final View viewContent = rootView.findViewById(R.id.view_content);
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets a tap on the content area close the dialog even
                // after the state has been saved.
                GiftInputDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        mGiftInputEdit = rootView.findViewById(R.id.gift_input_edit);

        mGiftInputSend.setOnClickListener(view -> {
            String editStr = mGiftInputEdit.getText().toString();

            if (TextUtils.isEmpty(editStr)) {
                ToastUtils.showShort("请输入赠送数量");
                return;
            }
            // The text watcher keeps the text to at most four digits and strips a leading zero, so
            // a lone "0" is what reaches the check below, and it is rejected.
            int goodNum = Integer.parseInt(editStr);
            if (goodNum < 1) {
                ToastUtils.showShort("送礼数必须在1和9999之间");
                return;
            }
            // Without a listener, Send does nothing, and the dialog stays open.
            if (onInputGroupNumListener != null) {
                onInputGroupNumListener.onInputGroupNum(goodNum);
                dismiss();
            }
        });
        mGiftInputEdit.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Enter is swallowed on key down, so it neither inserts a line break nor triggers
                // anything.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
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
                // 限制用户输入， 9999也就是四位数字
                if (!TextUtils.isEmpty(s) && s.length() > 4) {
                    // For example, "12345" becomes "1234" with the cursor at the end. The nested
                    // setText call runs this watcher again, but four characters no longer pass the
                    // check, so it stops.
                    mGiftInputEdit.setText(s.subSequence(0, 4));
                    mGiftInputEdit.setSelection(mGiftInputEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int len = s.toString().length();
                // For example, "05" becomes "5". The replace runs this method again, so "005" goes
                // to "05" and then "5"; a lone "0" is kept.
                if (len > 1 && content.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });
        mGiftInputLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the field until gainFocus removes it, asking the
                // system to show the keyboard for the edit field.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mGiftInputEdit, 0);
            }
        };
        mGiftInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(mGiftInputLayoutListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGiftInputEdit != null) {
            // Closes the keyboard when the dialog pauses.
            KeyboardUtil.closeSoftKeyboard(mGiftInputEdit);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every way the dialog closes, whether by Send, a tap on the content area, a key
        // event, or the keyboard hiding, so the listener always hears about it.
        if (onInputGroupNumListener != null) {
            onInputGroupNumListener.onDismiss();
        }
    }

    public void setOnInputGroupNumListener(OnInputGroupNumListener onInputGroupNumListener) {
        this.onInputGroupNumListener = onInputGroupNumListener;
    }

    /**
     * onInputGroupNum gets a count of 1 to 9999 before the dialog closes; onDismiss follows for
     * every close.
     */
    public interface OnInputGroupNumListener {
        void onInputGroupNum(int count);

        void onDismiss();
    }
}
