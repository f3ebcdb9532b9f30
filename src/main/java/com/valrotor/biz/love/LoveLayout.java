/*
 * Shows floating heart and avatar images rising from the bottom-right corner of a RelativeLayout.
 * Each add takes a recycled or new ImageView, sizes it from the drawable's bounds, and runs a 500
 * ms pop-in together with a 2000 ms curved, fading flight toward the top edge. When the combined
 * animation ends or is cancelled, the view is detached and returned to a weak-reference pool.
 * Sizes come from onSizeChanged, so adds made before the first layout are dropped. reset cancels
 * every running animation, which recycles its view through the same end path.
 */
package com.valrotor.biz.love;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class LoveLayout extends RelativeLayout {

    // 插值器
    private Interpolator[] interpolatorList = {
            new AccelerateDecelerateInterpolator(),
            new AccelerateInterpolator(),
            new DecelerateInterpolator(),
            new LinearInterpolator()
    };

    /**
     * Filled with exactly seven drawables in init; addRandomLoveImage picks one uniformly and sets
     * its bounds, which are then read back as the image size.
     */
    private Drawable[] loveDrawableArray;
    private Random mRandom = new Random();

    private int bottomMargin;
    private int rightMargin;
    private int headRightMargin;
    /**
     * width and height are 0 until onSizeChanged runs, and while either is 0 addDrawableImageView
     * returns without adding anything.
     */
    private int width;
    private int height;
    private int headBitmapWidth;
    private int headBitmapHeight;
    private int loveBitmapWidth;
    private int loveBitmapHeight;


    /**
     * Views are held weakly so the garbage collector can drop idle ones; entries are taken from
     * the head and appended at the tail, up to 200.
     */
    private final List<WeakReference<ImageView>> pool = new LinkedList<>();
    /**
     * Running AnimatorSets, tracked only so reset can cancel them; each is removed again in
     * animFinish.
     */
    private final Set<Animator> animList = new HashSet<>();

    public LoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoveLayout(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    /**
     * Called by every constructor, so resources are loaded before any image can be added.
     */
    private void init() {
        loveDrawableArray = new Drawable[7];
        loveDrawableArray[0] = getResources().getDrawable(R.drawable.biz_live_love_1);
        loveDrawableArray[1] = getResources().getDrawable(R.drawable.biz_live_love_2);
        loveDrawableArray[2] = getResources().getDrawable(R.drawable.biz_live_love_3);
        loveDrawableArray[3] = getResources().getDrawable(R.drawable.biz_live_love_4);
        loveDrawableArray[4] = getResources().getDrawable(R.drawable.biz_live_love_5);
        loveDrawableArray[5] = getResources().getDrawable(R.drawable.biz_live_love_6);
        loveDrawableArray[6] = getResources().getDrawable(R.drawable.biz_live_love_7);

        loveBitmapWidth = getResources().getDimensionPixelSize(R.dimen.biz_live_dip29);
        loveBitmapHeight = getResources().getDimensionPixelSize(R.dimen.biz_live_dip26);

        headBitmapWidth = getResources().getDimensionPixelSize(R.dimen.biz_live_dip36);
        headBitmapHeight = getResources().getDimensionPixelSize(R.dimen.biz_live_dip36);

        headRightMargin = getResources().getDimensionPixelOffset(R.dimen.biz_live_dip9);
        rightMargin = getResources().getDimensionPixelOffset(R.dimen.biz_live_dip15);
        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.biz_live_dip45);
    }


    /**
     * The bounds set here carry the heart size into addDrawableImageView, which reads them back
     * with getBounds.
     */
    void addRandomLoveImage() {
        Drawable drawable = loveDrawableArray[mRandom.nextInt(loveDrawableArray.length)];
        drawable.setBounds(0, 0, loveBitmapWidth, loveBitmapHeight);
        addDrawableImageView(drawable, rightMargin, bottomMargin, false);
    }

    /**
     * Avatars use a larger square size and a smaller right margin than hearts, and share their
     * bottom margin.
     */
    void addHeadImage(Drawable drawable) {
        drawable.setBounds(0, 0, headBitmapWidth, headBitmapHeight);
        addDrawableImageView(drawable, headRightMargin, bottomMargin, true);
    }

    /**
     * Image size is clamped to half the view width and a third of its height; for a 100x90 view, a
     * 60x40 image becomes 50x30.
     */
    private void addDrawableImageView(Drawable drawable, int rightMargin, int bottomMargin, boolean isHead) {
        int imageWidth = drawable.getBounds().width();
        int imageHeight = drawable.getBounds().height();
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }

        if (imageWidth > width / 2) {
            imageWidth = width / 2;
        }
        if (imageHeight > height / 3) {
            imageHeight = height / 3;
        }

        final ImageView imageView = getImageViewFromPool();
        imageView.setImageDrawable(drawable);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        layoutParams.setMargins(0, 0, rightMargin, bottomMargin);// 设位置
        imageView.setLayoutParams(layoutParams);
        // Avatars are appended, so they draw above every current child; hearts go in at index 0,
        // beneath everything already shown.
        if (isHead) {
            addView(imageView);
        } else {
            addView(imageView, 0);
        }

        // 开始动画
        Animator start = getStartAnimator(imageView);
        ValueAnimator valueAnimator = getValueAnimator(imageView, imageWidth, imageHeight, rightMargin, bottomMargin);
        // 合并
        final AnimatorSet allAnimator = new AnimatorSet();
        // A null path animator means the view is too small for a flight, so only the 500 ms pop-in
        // plays before the view is recycled.
        if (valueAnimator == null) {
            allAnimator.playTogether(start);
        } else {
            allAnimator.playTogether(start, valueAnimator);
        }

        // Android animators call onAnimationEnd after onAnimationCancel, so the finished flag
        // keeps animFinish from running twice for one view.
        allAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean finished;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finished) {
                    finished = true;
                    animFinish(allAnimator, imageView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (!finished) {
                    finished = true;
                    animFinish(allAnimator, imageView);
                }
            }
        });
        animList.add(allAnimator);
        allAnimator.start();
    }

    /**
     * Pops entries from the head and skips ones already collected. A new view is given bottom and
     * right alignment rules, which pooled views keep, so callers only need to reset size and
     * margins.
     */
    private ImageView getImageViewFromPool() {
        ImageView imageView = null;
        while (pool.size() > 0) {
            WeakReference<ImageView> imageViewWeakReference = pool.remove(0);
            imageView = imageViewWeakReference.get();
            if (imageView != null) {
                break;
            }
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 设位置
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.setMargins(0, 0, rightMargin, bottomMargin);
            imageView.setLayoutParams(layoutParams);
        }
        return imageView;
    }

    /**
     * The view's transient state is cleared before pooling. Once 200 entries are held, further
     * views are not pooled and are left for the garbage collector.
     */
    private void putImageViewToPool(ImageView imageView) {
        if (pool.size() < 200) {
            imageView.setImageDrawable(null);
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
            imageView.setAlpha(0);
            pool.add(new WeakReference<>(imageView));
        }
    }

    /**
     * Alpha rises from 0.3 to 1 while scale overshoots to 1.2, dips to 0.9 and settles at 1.0, all
     * within 500 ms.
     */
    private Animator getStartAnimator(final ImageView imageView) {
        // 渐现动画效果
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1.0f);
        // 缩放图片动效
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 0.5f, 1.2f, 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 0.5f, 1.2f, 0.9f, 1.0f);
        // 图片动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setTarget(imageView);
        return animatorSet;
    }

    /**
     * The animator is untracked first, then the view is detached from the layout, then it is
     * pooled for reuse.
     */
    private void animFinish(Animator animation, ImageView imageView) {
        animList.remove(animation);
        removeView(imageView);
        putImageViewToPool(imageView);// 返回到缓存池
    }

    /**
     * The set is copied and cleared before cancelling, because each cancel reaches animFinish,
     * which removes from animList and would otherwise change the set while it is being iterated.
     */
    public void reset() {
        List<Animator> animators = new ArrayList<>(animList);
        animList.clear();
        for (Animator animator : animators) {
            animator.cancel();
        }
    }

    /**
     * Builds a path from just above the image's bottom-right slot to the top edge. The first
     * control point lies in the lower half and the second in the upper half. Returns null when the
     * view leaves no room. Example: a 400x800 view with a 29x26 heart and margins 15 and 45 gives
     * startX 346 to 365 and startY 729. Control point 1 gets y from 400 to 728, control point 2
     * gets y from 0 to 399, and the end point gets x from 0 to 370 with y 0.
     */
    private ValueAnimator getValueAnimator(final ImageView imageView, int imageWidth, int imageHeight, int rightMargin, int bottomMargin) {
        // 随机生成一个起始的x坐标
        int startX = width - imageWidth - rightMargin + mRandom.nextInt(20) - 10;
        int startY = height - imageHeight - bottomMargin;
        // 起点坐标
        PointF pointStart = new PointF(startX, startY);

        int rangeX = width - imageWidth;
        if (rangeX <= 0) {
            return null;
        }
        int pointC1x = mRandom.nextInt(rangeX);
        // Zero or negative when the image's start point is not below the middle of the view, which
        // would make nextInt throw.
        int rangeY = (startY - height / 2);
        if (rangeY <= 0) {
            return null;
        }
        int pointC1y = mRandom.nextInt(rangeY) + height / 2;
        // 控制点坐标1
        PointF pointControl1 = new PointF(pointC1x, pointC1y);

        int pointC2x = mRandom.nextInt(rangeX);
        int r = height / 2;
        if (r <= 0) {
            return null;
        }
        int pointC2y = mRandom.nextInt(r);
        // 控制点坐标2
        PointF pointControl2 = new PointF(pointC2x, pointC2y);

        int pointEndx = mRandom.nextInt(rangeX);
        // 结束坐标
        PointF pointEnd = new PointF(pointEndx, 0);

        // 透明度变化用的插值器
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        // The evaluator receives both control points and produces each PointF between pointStart
        // and pointEnd.
        final BezierEvaluator mEvaluator = new BezierEvaluator(pointControl1, pointControl2);

        final ValueAnimator mValueAnimator = ValueAnimator.ofObject(mEvaluator, pointStart, pointEnd);
        mValueAnimator.setDuration(2000);

        mValueAnimator.setTarget(imageView);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前点坐标
                PointF pointF = (PointF) animation.getAnimatedValue();
                // setX and setY place the view absolutely, overriding the position implied by its
                // alignment rules and margins for the duration of the flight.
                imageView.setX(pointF.x);
                imageView.setY(pointF.y);
                // 改变alpha透明度 参数从1~0
                float t = animation.getAnimatedFraction();
                float v = interpolator.getInterpolation(t);
                // Alpha falls from 1 to 0 over the 2000 ms, eased by the accelerate-decelerate
                // curve.
                imageView.setAlpha(1 - v);
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Update listeners are dropped on end or cancel so the animator no longer
                // repositions a view that may already be pooled.
                mValueAnimator.removeAllUpdateListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mValueAnimator.removeAllUpdateListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return mValueAnimator;
    }
}
