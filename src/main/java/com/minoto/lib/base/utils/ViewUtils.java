/*
 * Helpers for Android views: setters for visibility, text, colors, images, backgrounds and
 * margins, most of which do nothing on a null view, plus navigation bar queries, click debouncing,
 * multi-click detection, gradient painting and rendering a view into a Drawable. Click state lives
 * in static fields shared by all callers with no locking: lastClickTime, the buttonClickTimes map,
 * and the lastButtonId, times and firstClickTime trio that resetFlag clears.
 */
package com.minoto.lib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // Hides with INVISIBLE, so the view keeps its layout space; setGone releases it.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void setVisibility(View view, int visibility){
        // Skips the call when the view already has this visibility.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setTextViewText(TextView textView, String text){
        // TextUtils.equals compares content and treats two nulls as equal, so text is set only
        // when it changes.
        if (textView!=null && !TextUtils.equals(textView.getText(), text)){
            textView.setText(text);
        }
    }

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
    public static boolean isVisibility(View view) {
        if (view == null) return false;
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return (view != null && view.getVisibility() == View.VISIBLE);
    }

    public static void performClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            // Null or empty text becomes an empty string; a null TextView is only logged as a
            // warning.
            if (TextUtils.isEmpty(text)){
                text = "";
            }

            textView.setText(text);
        } else {
            QuLogUtils.w("textview == null", "text = " + text);
        }
    }

    public static void setText(TextView textView, SpannableStringBuilder ssb) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(ssb) ? "" : ssb);
        } else {
            QuLogUtils.w("textview == null", "text = " + ssb);
        }
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void setImageSrc(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public static void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public static void setBackgroundResource(View view, int resourceId) {
        if (view != null) {
            view.setBackgroundResource(resourceId);
        }
    }

    public static void setImageResource(ImageView imageView, int resourceId) {
        if (imageView != null) {
            imageView.setImageResource(resourceId);
        }
    }

    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * Walks the decor view's direct children and returns true when one's resource entry name is
     * navigationBarBackground. Children with View.NO_ID (-1) are skipped before the name lookup,
     * which throws for an id with no resource. The activity must be non-null.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != -1
                        && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int height = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0, as does a null context.
        int i = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (i > 0) {
            height = resources.getDimensionPixelSize(i);
        }
        return height;
    }

    /**
     * 判断是否快速的点击防止快速的点击
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(800);
    }

    /**
     * Returns true when the last accepted click was under time ms ago. lastClickTime moves only on
     * accepted clicks, so with 800 ms a click at 1000 is accepted, 1500 rejected, and 1900
     * accepted as it is 900 ms after 1000. A gap of zero or less counts as not fast.
     */
    public static boolean isFastDoubleClick(long time) {

        long currentTimeMillis = System.currentTimeMillis();
        long duration = currentTimeMillis - lastClickTime;
        if (0 < duration && duration < time) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;

    }

    /**
     * Last click time per button id, shared by both per-button variants, so mixing them on one id
     * lets each see the other's writes.
     */
    private static Map<Integer, Long> buttonClickTimes = new HashMap<>();

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, 800);
    }

    public static boolean isFastDoubleClick(int buttonId, long time) {

        long lastClickTime;
        if (buttonClickTimes.containsKey(buttonId)) {
            lastClickTime = buttonClickTimes.get(buttonId);
        } else {
            lastClickTime = 0;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long duration = currentTimeMillis - lastClickTime;
        // Every click is stored before the test, so steady taps stay rejected: with 800 ms, clicks
        // at 1000, 1500 and 2100 give false, true, true, each measured from the click before. An
        // unseen id starts from 0, so its first click passes.
        buttonClickTimes.put(buttonId, currentTimeMillis);
        if (0 < duration && duration < time) {
            return true;
        }
        return false;

    }

    /**
     * Records only accepted clicks, so the window runs from the last accepted one: 1000, 1500,
     * 2100 give false, true, false.
     */
    public static boolean isFastDoubleClick2(int buttonId, long time) {

        long lastClickTime;
        if (buttonClickTimes.containsKey(buttonId)) {
            lastClickTime = buttonClickTimes.get(buttonId);
        } else {
            lastClickTime = 0;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long duration = currentTimeMillis - lastClickTime;
        if (0 < duration && duration < time) {
            return true;
        }

        buttonClickTimes.put(buttonId, currentTimeMillis);
        return false;
    }


    /**
     * Starting at -1 makes the first call for any other id open a new sequence.
     */
    private static int lastButtonId = -1; // 上次点击按钮ID
    private static int times = 0; // 累计次数

    /**
     * The whole sequence must fit within clickTimeGap of this time.
     */
    private static long firstClickTime = 0;

    /**
     * 判断是否在一定时间内N次点击指定按钮
     *
     * @param buttonId     按钮ID
     * @param clickTimes   累计次数
     * @param clickTimeGap 时间间隔
     */
    public static int isFastNTimesClick(int buttonId, int clickTimes, long clickTimeGap) {

        // Returns -1 while a sequence is in progress, 1 when the clickTimes-th click lands within
        // clickTimeGap of the first, and 0 otherwise. Example with 3 clicks and 1000 ms: a click
        // at 0 opens the sequence (times 1), 300 makes times 2, and at 600 times is at least 2 and
        // 600 < 1000, so it resets and returns 1.
        if (lastButtonId != buttonId) { // 上次点击不是这个按钮
            // Switching buttons discards any partial sequence of the previous one.
            resetFlag();
            firstClickTime = System.currentTimeMillis();
        } else {
            long currentClickTime = System.currentTimeMillis();
            long duration = currentClickTime - firstClickTime;
            //满足最后一次
            if (times >= clickTimes - 1) {
                //最后一下点击间隔满足
                if (duration < clickTimeGap) {
                    resetFlag();
                    return 1;
                } else {
                    resetFlag();
                    return 0;
                }
            } else {
                // 点击超过时间
                if (duration > clickTimeGap) {
                    // An intermediate click fails once the first click is more than clickTimeGap
                    // old; exactly equal still continues.
                    resetFlag();
                    return 0;
                }
            }
        }

        lastButtonId = buttonId;
        times++;

        return -1;
    }


    public static void setGradientColor(View view, int... colors) {
        // Builds a left-to-right gradient from the colors and replaces the background; an empty
        // array leaves the view unchanged.
        if (view != null && colors.length > 0) {

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            view.setBackground(gradientDrawable);
        }
    }

    /**
     * Clicks counted in the current multi-click sequence.
     */
    public static int getTimes() {
        return times;
    }

    public static void resetFlag() {
        times = 0;
        firstClickTime = 0;
        // Because lastButtonId becomes 0, the next isFastNTimesClick call on a nonzero id starts a
        // new sequence.
        lastButtonId = 0;
    }


    public static void setTextWithGradientColor(TextView textView, int startColor, int endColor) {
        if (textView != null) {

            float textSize = textView.getPaint().getTextSize();
            int textLength = textView.getText().length();
            // Approximates the text width as character count times text size: 5 characters at 40
            // px give a 200 px gradient, and CLAMP extends the end colors past it. The width is
            // not recomputed when the text changes later.
            float width = textLength * textSize;

            Shader mShader = new LinearGradient(0, 0, width, 0,
                    startColor, endColor,
                    Shader.TileMode.CLAMP);

            textView.getPaint().setShader(mShader);
            textView.invalidate();    // 会触发 onDraw
        }
    }


    public static Drawable view2Drawable(View view) {
        if (view == null) {
            return null;
        }
        // UNSPECIFIED specs let the view take its wanted size, and layout places it at that size
        // so the drawing cache has content. Returns null for a null view or when no cache is
        // produced.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        if (view.getDrawingCache() == null) {
            return null;
        }
        // The bitmap is made before the next line turns the cache off, which destroys it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);
        // The intrinsic size reports the view's laid-out width and height.
        BitmapDrawable bd = new BitmapDrawable(bitmap) {
            @Override
            public int getIntrinsicHeight() {
                return view.getHeight();
            }

            @Override
            public int getIntrinsicWidth() {
                return view.getWidth();
            }
        };
        return bd;
    }

    public static Drawable view2Drawable(View view, int width, int height) {
        if (view == null) {
            return null;
        }
        // EXACTLY specs force the given pixel size whatever the content wants.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        if (view.getDrawingCache() == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        BitmapDrawable bd = new BitmapDrawable(bitmap) {
            @Override
            public int getIntrinsicHeight() {
                return view.getHeight();
            }

            @Override
            public int getIntrinsicWidth() {
                return view.getWidth();
            }
        };
        return bd;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getViewStubView(Activity mActivity, int stubId, int viewId) {
        if (mActivity == null) {
            return null;
        }
        // Once a stub has been inflated it is gone from the tree, so findViewById returns null and
        // the failing inflate is swallowed; the lookup by viewId then finds the inflated view. The
        // cast to T is unchecked, so a wrong type fails at the caller.
        ViewStub stub = (ViewStub) mActivity.findViewById(stubId);
        try {
            stub.inflate();
        } catch (Exception e) {
            //ignore
        }
        View view = mActivity.findViewById(viewId);
        return (T) view;
    }

    /**
     * 设置view margin
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose LayoutParams support margins change; others are left as they are. v
        // must be non-null, and requestLayout applies the new margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
