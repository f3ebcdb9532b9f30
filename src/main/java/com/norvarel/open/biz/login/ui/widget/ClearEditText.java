/*
 * An EditText that puts a clear icon in its right compound drawable slot only while it is focused
 * and not empty. A release over that icon empties the text. Focus changes and text changes both go
 * through updateClearIcon, which works the icon state out again from the current flag and text
 * each time.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Input with a clear button at its end, shown while it has focus and text.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in the layout is used as the icon. Without one, the platform
        // clear/cancel drawable is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables needs bounds set beforehand. At a 40px text size the icon is 48x48.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // The view is its own focus listener. If another listener replaces it, that listener must
        // forward to onFocusChange, or the focused flag stops changing.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // focused is still false here, so any right drawable given in the layout is removed until
        // the view gains focus.
        updateClearIcon();
    }

    /** Called by the owner's focus listener as well, so the icon follows the focus. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = focused && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are kept; only slot 2 toggles.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The release counts only while the icon shows. With width 600, right padding 20 and a
        // 48px icon, x >= 532 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            // The release is consumed, so super.onTouchEvent does not get it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
