/*
 * Watches an EditText to toggle a clear button and to enforce a weighted length limit in which
 * characters from one Unicode range count as two. The constructor does not attach the watcher; the
 * caller registers it. setMaxLength and setLeftCountTextView configure the limit and the counter.
 * afterTextChanged then trims overlong input at the cursor and refreshes the "used/max" counter.
 */
package com.valrotor.biz.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class InputEditCheck implements TextWatcher {

    private EditText editText = null;
    private Button btnClear = null;
    private TextView txtLeftCount = null;
    /**
     * Zero or less means no limit, and afterTextChanged then only toggles the clear button.
     */
    private int max_length = 0;

    /**
     * @param p_editText EditText控件对象
     * @param p_btnClear 清除按钮
     */
    public InputEditCheck(final EditText p_editText, final Button p_btnClear) {
        editText = p_editText;
        btnClear = p_btnClear;
        txtLeftCount = null;
        max_length = 0;
    }

    /**
     * 输入框内容发生变化后的处理过程
     */
    @Override
    public void afterTextChanged(Editable p_editable) {
        if (editText.length() != 0) {
            if (btnClear != null) {
                btnClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnClear != null) {
                btnClear.setVisibility(View.GONE);
            }
        }

        if (max_length <= 0) return;

        int selEndIndex = editText.getSelectionEnd();

        // 删除多余输入的字（不会显示出来）
        editText.removeTextChangedListener(this);
        // Deletes one character before the cursor at a time. For example, with limit 4 and text
        // "ab中" (weight 4), typing "c" at the end gives weight 5, so "c" is removed. The loop
        // stops at the start of the field even if the text is still too long.
        while (calculateStringLength(p_editable.toString()) > max_length && selEndIndex > 0) {
            p_editable.delete(selEndIndex - 1, selEndIndex);
            selEndIndex--;
        }
        editText.setSelection(selEndIndex);
        // The watcher was detached around the deletions because each delete would otherwise
        // re-enter afterTextChanged; it is re-attached here.
        editText.addTextChangedListener(this);
        resetLeftCount();

    }

    /** 计算分享内容的字数，一个汉字=两个英文字母*/
    public static int calculateStringLength(String str) {
        int valueLength = 0;
        // Each character in the range U+0391 to U+FFE5 adds 2 and any other adds 1, so "a中b"
        // weighs 4. Both halves of a surrogate pair fall in that range, so a character outside the
        // Basic Multilingual Plane weighs 4.
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < str.length(); i++) {
            /* 获取一个字符 */
            String temp = str.substring(i, i + 1);
                /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                 /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                 /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    @Override
    public void beforeTextChanged(CharSequence p_s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    private void resetLeftCount() {
        if (txtLeftCount != null) {
            txtLeftCount.setText(String.format("%d/%d", calculateStringLength(editText.getText()
                    .toString()), max_length));
        }
    }

    /**
     * 设置允许输入的字符长度的最大值
     */
    public void setMaxLength(int p_max_length) {
        max_length = p_max_length;
        if (editText != null) {
            String str = editText.getText().toString();
            if (calculateStringLength(str) > max_length) {
                // Trims from the end until the weighted length fits; for example, limit 3 and
                // "ab中" (weight 4) becomes "ab".
                while (str.length() > 0 && calculateStringLength(str) > max_length) {
                    str = str.substring(0, str.length() - 1);
                }
                editText.setText(str);
                editText.setSelection(str.length());
            }
        }
    }

    public void setMaxLengthAndForbidenCheckUnicode(int p_max_length) {
        max_length = p_max_length;
        if (editText != null) {
            String str = editText.getText().toString();
            if (calculateStringLength(str) > max_length) {
                // 按字符个数截断，不能超过实际长度
                int end = Math.min(max_length, str.length());
                editText.setText(str.substring(0, end));
                editText.setSelection(end);
            }
        }
    }

    /**
     * Sets the counter view and fills it at once with the current weight and the limit.
     */
    public void setLeftCountTextView(TextView p_txtLeftCount) {
        txtLeftCount = p_txtLeftCount;
        resetLeftCount();
    }

}
