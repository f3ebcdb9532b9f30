/*
 * An EditText that draws LENGTH boxes itself, holding the typed characters or bullets, and leaves
 * the normal text and background undrawn. A filter caps the input at LENGTH. After each change the
 * listener receives the whole text, and once the text is full it also receives onInputFinish. Taps
 * reach outerClickListener through a fixed internal click listener.
 */
package com.norvarel.open.biz.login.ui.widget.roundPwdView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of four rounded boxes, one character each; filling the last box finishes the input.
 */
public class RoundPwdView extends AppCompatEditText {

    private static final int LENGTH = 4;

    public interface OnPasswordChangedListener {
        void onTextChanged(String password);

        void onInputFinish(String password);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;
    private View.OnClickListener outerClickListener;

    public RoundPwdView(Context context) {
        this(context, null);
    }

    public RoundPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Masking is not done by the input type. onDraw chooses between characters and bullets
        // from passwordVisible.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Pasted text longer than LENGTH is cut to four characters, so the text never goes past
        // full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(0xFFCCCCCC);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are not reported at all.
                if (listener == null) {
                    return;
                }
                String pwd = s.toString();
                listener.onTextChanged(pwd);
                // This fires on each change that leaves four characters. Deleting from four to
                // three and typing again fires it a second time.
                if (pwd.length() == LENGTH) {
                    listener.onInputFinish(pwd);
                }
            }
        });
        // The internal listener is set through super. A later setOnClickListener call on this view
        // would replace the forwarder.
        super.setOnClickListener(v -> {
            if (outerClickListener != null) {
                outerClickListener.onClick(v);
            }
        });
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        // Redraws so the filled boxes switch between characters and bullets.
        invalidate();
    }

    public void setOuterClickListener(View.OnClickListener listener) {
        this.outerClickListener = listener;
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is 8dp. With width 1000, height 200 and density 2, the gap is 16, size is
        // min(200, 238) = 200, left is 76 and top is 0, so the boxes start at x = 76, 292, 508 and
        // 724.
        float gap = getResources().getDisplayMetrics().density * 8;
        float size = Math.min(getHeight(), (getWidth() - gap * (LENGTH - 1)) / LENGTH);
        float left = (getWidth() - size * LENGTH - gap * (LENGTH - 1)) / 2;
        float top = (getHeight() - size) / 2;
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        CharSequence text = getText();
        int count = text == null ? 0 : text.length();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            // The corner radius is a sixth of the box size, about 33px in the example above.
            canvas.drawRoundRect(box, size / 6, size / 6, boxPaint);
            // Only the first count boxes get a character; the rest stay as empty outlines.
            if (i < count) {
                String c = passwordVisible ? String.valueOf(text.charAt(i)) : "\u2022";
                // ascent is negative and descent is positive, so subtracting half their sum puts
                // the glyphs' vertical middle on the box centre.
                float y = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(c, box.centerX(), y, textPaint);
            }
        }
    }
}
