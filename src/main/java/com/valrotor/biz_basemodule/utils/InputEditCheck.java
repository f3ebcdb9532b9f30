/*
 * A TextWatcher that shows a clear button only while its EditText has text. Once setMaxLength sets
 * a positive limit, it also keeps the text within a weighted length and updates an optional
 * "current/max" counter view. In that weighting, characters from U+0391 to U+FFE5 count two and
 * all others count one. calculateStringLength is the shared measure used by the watcher, both
 * setters and the counter.
 */
package com.valrotor.biz_basemodule.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Displays text status
 *
 */
public class InputEditCheck implements TextWatcher {

    private EditText editText = null;
    private Button btnClear = null;
    private TextView txtLeftCount = null;
    /**
     * Zero means no limit, and afterTextChanged then neither trims nor updates the counter.
     */
    private int max_length = 0;

    public InputEditCheck(EditText et, Button btn) {
        this.editText = et;
        this.btnClear = btn;
        this.txtLeftCount = null;
        this.max_length = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.length() != 0) {
            if (null != btnClear) {
                btnClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != btnClear) {
                btnClear.setVisibility(View.GONE);
            }
        }

        if (this.max_length > 0) {
            // Trimming removes characters just before the cursor, so text pasted in the middle is
            // cut where it was inserted rather than at the end.
            int selectionStart = editText.getSelectionEnd();
            // The listener is detached while deleting so the edits to s do not re-enter this
            // method; it is reattached right after.
            editText.removeTextChangedListener(this);
            // Example with limit 4, text "ab中文" and the cursor at 4: the weight is 6, so index 3
            // is deleted, leaving "ab中" at weight 4, and the loop stops. A cursor at 0 ends the
            // loop even if the text is still too long.
            while (calculateStringLength(s.toString()) > max_length
                    && selectionStart > 0) {
                s.delete(selectionStart - 1, selectionStart);
                selectionStart--;
            }
            editText.setSelection(selectionStart);
            editText.addTextChangedListener(this);

            resetLeftCount();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    /**
     * 获取text长度，中文占两个字符
     */
    public static int calculateStringLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            String iStr = text.substring(i, i + 1);
            if (iStr.matches("[\u0391-\uFFE5]"))
                length += 2;
            else
                length += 1;
        }
        return length;
    }

    private void resetLeftCount() {
        if (null != this.txtLeftCount) {
            this.txtLeftCount.setText(String.format("%d/%d", calculateStringLength(editText.getText().toString()), max_length));
        }
    }

    public void setMaxLength(int maxLength) {
        this.max_length = maxLength;

        if (null != editText) {
            String src_txt = editText.getText().toString();
            int total_len = calculateStringLength(src_txt);
            if (total_len > max_length) {
                String new_string = src_txt;
                // Cuts from the end one character at a time: with limit 3, "中文" (weight 4) becomes
                // "中" (weight 2).
                while (new_string.length() > 0 && calculateStringLength(new_string) > max_length) {
                    new_string = new_string.substring(0, new_string.length() - 1);
                }
                editText.setText(new_string);
                editText.setSelection(new_string.length());
            }
        }
    }

    public void setMaxLengthAndForbidenCheckUnicode(int maxLength) {
        this.max_length = maxLength;

        if (null != editText) {
            String src_txt = editText.getText().toString();
            int total_len = calculateStringLength(src_txt);
            if (total_len > max_length) {
                String new_string = src_txt;
                // 中文按两个字符计算时，原文可能短于 max_length
                new_string = new_string.substring(0, Math.min(max_length, new_string.length()));
                editText.setText(new_string);
                editText.setSelection(new_string.length());
            }
        }
    }

    public void setLeftCountTextView(TextView leftCountTextView) {
        this.txtLeftCount = leftCountTextView;
        // Shows the count at once, but later updates happen only in afterTextChanged while the
        // limit is positive.
        resetLeftCount();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
