/*
 * Null-tolerant view setters: the visibility, image and color setters return quietly on a null
 * view, while the text setters log a warning instead.
 */
package com.valrotor.common_ui.utils;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // False makes the view INVISIBLE, so it keeps its layout space; use setGone to free the
        // space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setGone(View view, boolean gone) {
        if (view == null) {
            return;
        }
        // The flag is inverted compared with setVisible: true hides the view with GONE and false
        // shows it.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setText(final TextView textView, final String text) {
        if (textView != null) {
            // The text is applied through post, so it is queued on the view's message loop rather
            // than set at once; a getText right after this call can still return the old text.
            // Null or empty input becomes an empty string.
            textView.post(() -> textView.setText(TextUtils.isEmpty(text) ? "" : text));
        }else {
            LogUtils.w("textview == null","text = "+text);
        }
    }

    public static void setText(final TextView textView, final SpannableString text) {
        if (textView != null) {
            // Same posted behaviour for styled text; the SpannableString itself is set, so its
            // spans are kept.
            textView.post(() -> textView.setText(TextUtils.isEmpty(text) ? "" : text));
        }else {
            LogUtils.w("textview == null","text = "+text);
        }
    }

    public static void setImageSrc(ImageView imageView, @DrawableRes int resId) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
    }

    public static void setBackgroundColor(View view, @ColorInt int color) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }
}
