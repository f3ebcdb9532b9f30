/*
 * An EditText that reports delete presses made while it is already empty. It catches both routes a
 * delete takes: soft keyboards that call deleteSurroundingText on the input connection, and key
 * events that reach onKeyDown. In both cases the event is consumed and only the listener hears of
 * it.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Input that reports the delete key even when it is empty, so a row of one-digit boxes can step
 * back.
 */
public class ListenEditText extends AppCompatEditText {

    public interface OnDelKeyListener {
        void onDelKey(ListenEditText view);
    }

    private OnDelKeyListener delKeyListener;

    public ListenEditText(Context context) {
        super(context);
    }

    public ListenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDelKeyListener(OnDelKeyListener listener) {
        this.delKeyListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection base = super.onCreateInputConnection(outAttrs);
        // A null connection means the view takes no IME input, and it is passed on as is.
        if (base == null) {
            return null;
        }
        return new InputConnectionWrapper(base, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // A soft keyboard's backspace arrives as a delete of one character before the
                // cursor. When the field is already empty there is nothing to delete, so it
                // becomes a delete notice instead. Any other lengths, or a non-empty field, go
                // through unchanged.
                if (beforeLength == 1 && afterLength == 0 && length() == 0) {
                    notifyDel();
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This covers keyboards that send KEYCODE_DEL as a key event instead of through the input
        // connection.
        if (keyCode == KeyEvent.KEYCODE_DEL && length() == 0) {
            notifyDel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without a listener, the delete is still swallowed, and nothing else happens.
     */
    private void notifyDel() {
        if (delKeyListener != null) {
            delKeyListener.onDelKey(this);
        }
    }
}
