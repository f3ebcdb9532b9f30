/*
 * Keeps an EditText within a weighted length limit, where characters in the range U+0391 to U+FFE5
 * count as 2 and all others as 1. It also shows or hides a clear button and can show a "used/max"
 * counter. The limit stays off until setMaxLength or setMaxLengthAndForbidenCheckUnicode sets a
 * positive value, and both setters trim text already present. afterTextChanged enforces the limit
 * on later edits and then refreshes the counter.
 */
package com.minoto.biz.base.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框文本变化监听器
 */
public class InputEditCheck implements TextWatcher {
    private EditText editText = null;
    private View btnClear = null;
    private TextView txtLeftCount = null;
    /**
     * Weighted length limit. Zero or less means no limit, so afterTextChanged only toggles the
     * clear button.
     */
    private int max_length = 0;

    /**
     * 构造函数
     *
     * @param editText 应用此观察器的输入框
     * @param btnClear 清除按钮
     */
    public InputEditCheck(EditText editText, View btnClear) {
        this.editText = editText;
        this.btnClear = btnClear;
        this.txtLeftCount = null;
        this.max_length = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs before the limit check so the clear button follows the text even when no limit is
        // set.
        if (editText.length() == 0) {
            if (btnClear != null) {
                btnClear.setVisibility(View.GONE);
            }
        } else {
            if (btnClear != null) {
                btnClear.setVisibility(View.VISIBLE);
            }
        }

        if (max_length <= 0) {
            return;
        }

        int selEndIndex = editText.getSelectionEnd();
        // The listener is detached while deleting so that s.delete does not re-enter this method;
        // it is reattached after the caret is restored.
        editText.removeTextChangedListener(this);
        // Each pass deletes the character just before the caret, so the newly typed text is cut
        // first. It stops at the start of the text, so with the caret at 0 the text is left over
        // the limit.
        while (calculateStringLength(s.toString()) > max_length && selEndIndex > 0) {
            s.delete(selEndIndex - 1, selEndIndex);
            selEndIndex--;
        }
        editText.setSelection(selEndIndex);
        editText.addTextChangedListener(this);
        resetLeftCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * 获取字符串的长度（中文字符计为2，其他字符计为1）
     */
    public static int calculateStringLength(String value) {
        int valueLength = 0;
        // Regex range from Greek letters through full-width forms, including CJK; e.g. "ab中" gives
        // 1 + 1 + 2 = 4.
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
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


    private void resetLeftCount() {
        if (txtLeftCount != null) {
            int numLength = calculateStringLength(editText.getText().toString());
            // E.g. 6 weighted units with a limit of 20 shows "6/20".
            txtLeftCount.setText(String.format("%d/%d", numLength, max_length));
        }
    }

    /**
     * 设置最大输入长度
     *
     * @param maxLength 最大输入长度
     */
    public void setMaxLength(int maxLength) {
        max_length = maxLength;

        if (editText != null) {
            String curText = editText.getText().toString();
            if (calculateStringLength(curText) > max_length) {
                // Drops characters from the end until the weighted length fits, e.g. limit 3 turns
                // "a中b" (weight 4) into "a中" (weight 3). The caret is then moved to the end.
                while (curText.length() > 0 && calculateStringLength(curText) > max_length) {
                    curText = curText.substring(0, curText.length() - 1);
                }
                editText.setText(curText);
                editText.setSelection(curText.length());
            }
        }

    }

    /**
     * 设置最大输入长度
     *
     * @param maxLength 最大输入长度
     */
    public void setMaxLengthAndForbidenCheckUnicode(int maxLength) {
        max_length = maxLength;
         /*不需要过滤unicode*/

        if (editText != null) {
            String curText = editText.getText().toString();
            if (calculateStringLength(curText) > max_length) {
                // Cuts to the first max_length characters by count, not by weight, e.g. limit 4
                // turns "abcdef" into "abcd" with the caret after it.
                int end = Math.min(max_length, curText.length());
                String nck = curText.substring(0, end);
                editText.setText(nck);
                editText.setSelection(end);
            }
        }

    }

    /**
     * 设置剩余长度显示
     *
     * @param tv 剩余长度显示
     */
    public void setLeftCountTextView(TextView tv) {
        // Shows the counter at once instead of waiting for the next edit.
        txtLeftCount = tv;
        resetLeftCount();
    }

}
