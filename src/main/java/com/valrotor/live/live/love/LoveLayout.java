/*
 * Animates like icons that float up from the bottom-right corner of the view. Each
 * addRandomLoveImage or addHeadImage call sizes a drawable and takes an ImageView from a pool. The
 * view is added with bottom-right margins, then runs a 500 ms pop-in together with a 2 s flight
 * along a curve through two random control points to a random point on the top edge, fading out as
 * it goes. When the set ends or is cancelled, the view is removed and returned to the pool, and
 * animList tracks running sets so reset can cancel them. Nothing is shown until onSizeChanged has
 * given the view a size.
 */
package com.valrotor.live.live.love;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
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

    /**
     * Set only in onSizeChanged; while either is zero, addDrawableImageView shows nothing.
     */
    private int width;
    private int height;

    //------------------------------------------------
    private Drawable[] loveDrawableArray;//图片数组
    /**
     * Pixel sizes read from dimension resources in init; the drawable bounds set from them become
     * the requested ImageView size.
     */
    private int headBitmapWidth;
    private int headBitmapHeight;
    private int loveBitmapWidth;
    private int loveBitmapHeight;
    /**
     * Right margins for avatars and for hearts; both share bottomMargin as the distance from the
     * bottom edge.
     */
    private int headRightMargin;
    private int rightMargin;
    private int bottomMargin;

    private Interpolator[] interpolatorList = {new AccelerateDecelerateInterpolator(),
            new AccelerateInterpolator(), new DecelerateInterpolator(), new LinearInterpolator()
    };
    /**
     * Shared source for the heart choice and for every random point on the path.
     */
    private Random mRandom = new Random();

    /**
     * Weak references let idle views be reclaimed; cleared entries are skipped when taking from
     * the pool.
     */
    private final List<WeakReference<ImageView>> pool = new LinkedList<>();//ImageView复用池
    /**
     * Running animation sets; animFinish removes entries, and reset copies them out before
     * cancelling.
     */
    private final Set<Animator> animList = new HashSet<>();//正在执行的动画列表

    public LoveLayout(Context context) {
        super(context);
        init();
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Width and height start at zero, so animations requested before the first layout are dropped.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    /**
     * Called by every constructor, so the seven heart drawables and all sizes are ready before any
     * add call.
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

        loveBitmapWidth = getResources().getDimensionPixelSize(R.dimen.dip29);
        loveBitmapHeight = getResources().getDimensionPixelSize(R.dimen.dip26);

        headBitmapWidth = getResources().getDimensionPixelSize(R.dimen.dip36);
        headBitmapHeight = getResources().getDimensionPixelSize(R.dimen.dip36);

        headRightMargin = getResources().getDimensionPixelOffset(R.dimen.dip9);
        rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip15);

        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dip45);
    }

    /**
     * 添加随机爱心图
     */
    void addRandomLoveImage() {
        // nextInt(7) picks one of the seven hearts with equal chance; the same Drawable instance
        // is shared by every view showing that heart.
        Drawable loveDrawable = loveDrawableArray[mRandom.nextInt(loveDrawableArray.length)];
        // addDrawableImageView reads these bounds as the wanted size, so they must be set before
        // the call.
        loveDrawable.setBounds(0, 0, loveBitmapWidth, loveBitmapHeight);
        addDrawableImageView(loveDrawable, rightMargin, bottomMargin, false);
    }

    /**
     * 添加头像
     * @param bitmap 头像图片
     */
    void addHeadImage(@NonNull Drawable bitmap) {
        // Forces the avatar to the head size, whatever its own bounds were.
        bitmap.setBounds(0, 0, headBitmapWidth, headBitmapHeight);
        addDrawableImageView(bitmap, headRightMargin, bottomMargin, true);
    }

    /**
     * 添加到控件的逻辑
     * @param drawable 图片
     * @param rightDistance 距离右边距离
     * @param bottomDistance 距离底部距离
     */
    private void addDrawableImageView(@NonNull Drawable drawable, int rightDistance, int bottomDistance, boolean isHead) {
        // The bounds are the requested size; a drawable with empty bounds is skipped.
        Rect rect = drawable.getBounds();
        int w = rect.width();
        int h = rect.height();

        if (w <= 0 || h <= 0) {
            return;
        }
        // The view has no size yet, before its first layout.
        if (width <= 0 || height <= 0) {
            return;
        }
        //设置ImageView大小，不能超过整个控件
        w = (w > width / 2) ? width / 2 : w;
        // Together with the line above, this caps the icon at half the view width and a third of
        // its height: in a 600 x 900 view, a 400 x 400 drawable becomes 300 x 300. Halving the
        // width keeps width - w at least 1, which the nextInt calls in getValueAnimator need.
        h = (h > height / 3) ? height / 3 : h;
        //从复用池拿一个ImageView
        final ImageView imageView = getImageViewFromPool();
        //设置bitmap
        imageView.setImageDrawable(drawable);
        //设置大小和距离右下角的距离
        RelativeLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        // Reused views keep the alignment rules set when they were created; only size and margins
        // change here.
        params.width = w;
        params.height = h;
        params.setMargins(0, 0, rightDistance, bottomDistance);//右边距离，底部距离
        imageView.setLayoutParams(params);
        //加入布局
        if (isHead) {
            // addView with no index draws the avatar above everything already shown.
            this.addView(imageView);//头像放最上面
        } else {
            // Index 0 puts hearts beneath the existing children, so avatars stay on top.
            this.addView(imageView, 0);//爱心图放第一个
        }

        //从出现到正常大小 动画
        Animator animator = getStartAnimator(imageView);
        //飞的动画
        ValueAnimator valueAnimator = getValueAnimator(imageView, w, h,
                rightDistance, bottomDistance);
        //动画集合
        final AnimatorSet allAnimator = new AnimatorSet();
        // Pop-in and flight start together; the set ends when the 2 s flight ends.
        allAnimator.playTogether(animator, valueAnimator);
        // animFinish is bound to both callbacks. On cancel, Android calls onAnimationCancel and
        // then onAnimationEnd, so it runs twice and relies on its parent check.
        allAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animFinish(allAnimator, imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animFinish(allAnimator, imageView);
            }
        });
        // Tracked so reset can cancel it.
        animList.add(allAnimator);
        allAnimator.start();
    }

    /**
     * 从复用池拿一个ImageView
     * @return ImageView
     */
    @NonNull
    private ImageView getImageViewFromPool() {
        ImageView imageView = null;
        // Takes from the front and discards references already cleared; the loop stops at the
        // first live view.
        while (pool.size() > 0) {
            imageView = pool.remove(0).get();
            if (imageView != null) {
                break;
            }
        }

        // A new view aligns to the parent's bottom-right corner, so the caller's margins measure
        // from there.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
            params.setMargins(0, 0, rightMargin, bottomMargin);
            imageView.setLayoutParams(params);
        }
        return imageView;
    }

    /**
     * 添加到复用池
     * @param imageView imageView
     */
    private void putImageViewToPool(@NonNull ImageView imageView) {
        // The pool stops growing once it holds more than 200 references; any further view is
        // simply dropped.
        if (pool.size() > 200) {
            return;
        }
        imageView.setImageDrawable(null);
        // setX and setY in the flight work by changing the translation, so zeroing it puts a
        // reused view back at its laid-out corner. Alpha 0 keeps the view invisible until the
        // pop-in raises it.
        imageView.setTranslationX(0);
        imageView.setTranslationY(0);
        imageView.setAlpha(0);
        pool.add(new WeakReference<>(imageView));
    }

    /**
     * 设置从小变大的动画
     * @param imageView imageView
     * @return Animator
     */
    private Animator getStartAnimator(@NonNull ImageView imageView) {
        // Alpha, scaleX and scaleY share the same 500 ms; the scale overshoots to 1.2 and settles
        // at 1.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 0.5f, 1.2f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 0.5f, 1.2f, 0.9f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(imageView);
        return set;
    }

    /**
     * 动画结束逻辑
     * @param allAnimator 动画集合
     * @param imageView ImageView
     */
    private void animFinish(Animator allAnimator, ImageView imageView) {
        // Removing from animList first keeps the list accurate even when the view is already
        // detached.
        animList.remove(allAnimator);
        // The second call for a cancelled set finds the view already detached and stops here, so
        // one run does not pool the view twice.
        if (imageView.getParent() != this) {
            return;
        }
        removeView(imageView);
        //返回对象池
        putImageViewToPool(imageView);
    }

    /**
     * 重置
     */
    public void reset() {
        // Cancelling triggers animFinish, which removes from animList. Looping over a copy avoids
        // changing the set during iteration, and clearing it first means those removals find
        // nothing.
        List<Animator> list = new ArrayList<>();
        list.addAll(animList);
        animList.clear();

        for (Animator animator : list) {
            animator.cancel();
        }
    }

    /**
     * 飞起来和透明度动画
     * @param imageView imageView
     * @param w 宽度
     * @param h 高度
     * @param rightDistance 距离右边距离
     * @param bottomDistance 距离底部距离
     * @return ValueAnimator
     */
    private ValueAnimator getValueAnimator(ImageView imageView, int w, int h,
                                           int rightDistance, int bottomDistance) {
        //起始点，距离右下角 10以内的随机数
        int startX = width - w - rightDistance + mRandom.nextInt(20) - 10;
        // Example: a 600 x 900 view, a 60 x 60 icon and margins of 30 right and 90 bottom give
        // startX from 500 to 519 and startY 750. That is the icon's laid-out top-left corner,
        // shifted up to 10 px sideways.
        int startY = height - h - bottomDistance;
        PointF pointF0 = new PointF(startX, startY);

        //控制点1
        //x在0到控件总宽度
        //y在控件高度到middle的高度
        int control1X = mRandom.nextInt(width - w);
        // Keeps the first control point in the lower half: with startY 750 and height 900, y =
        // nextInt(300) + 450, between 450 and 749. max(1, ...) keeps the bound positive when
        // startY is at or above the middle.
        int control1Y = mRandom.nextInt(Math.max(1, startY - height / 2)) + height / 2;
        PointF pointF1 = new PointF(control1X, control1Y);

        //控制点2
        //x在0到控件总宽度
        //y在middle的高度到0
        int control2X = mRandom.nextInt(width - w);
        // Keeps the second control point in the upper half, with y from 0 to height/2 - 1.
        int control2Y = mRandom.nextInt(height / 2);
        PointF pointF2 = new PointF(control2X, control2Y);

        //终点，最上方随机位置
        int endX = mRandom.nextInt(width - w);
        // Every flight ends on the top edge at a random x.
        PointF pointF3 = new PointF(endX, 0);

        BezierEvaluator evaluator;
        // The evaluator, built from the two control points, produces each frame's PointF between
        // pointF0 and pointF3.
        evaluator = new BezierEvaluator(pointF1, pointF2);
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();

        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, pointF0, pointF3);
        // The flight lasts 2 s, four times the pop-in.
        valueAnimator.setDuration(2000);
        valueAnimator.setTarget(imageView);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                imageView.setX(pointF.x);
                imageView.setY(pointF.y);
                float fraction = animation.getAnimatedFraction();
                float alpha = interpolator.getInterpolation(fraction);
                // Alpha falls from 1 to 0 following accelerate-decelerate easing of the elapsed
                // fraction, so the icon is invisible when it reaches the top.
                imageView.setAlpha(1 - alpha);
            }
        });
        return valueAnimator;
    }
}
