/*
 * Draws a capsule-shaped follow button as a custom View: a fixed section at the right end shows
 * either the collapsed text or a heart bitmap, and a second rounded background can extend leftward
 * to reveal the expanded text. An animated follow runs a fixed chain: expand() slides the
 * background's left edge left and fades the expanded text in; when that finishes, a delayed
 * handler message calls collapse() to reverse it; collapse's end then calls breath() to pulse the
 * heart. The animators write mBackgroundRectLeft, mExpandTextAlpha and mHeartScale and call
 * invalidate(), and onDraw reads those values together with the isAniming/isOpen/isBreath flags to
 * choose what to paint. Touches are consumed while any animation runs; otherwise a finished tap is
 * reported through OnButtonClickListener.
 */
package com.valrotor.biz.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.live.R;

public class ExpandableFollowButton extends View {

  /**
   * Message code that MyHandler turns into a collapse() call; expand() posts it when its animation
   * ends.
   */
  private static final int COLLAPSE_ANIM = 256;
  private OnButtonClickListener mOnButtonClickListener;
  private Paint mCollapsePaint, mCollapseTextPaint, mExpandPaint, mExpandTextPaint;
  private PaintFlagsDrawFilter mBitmapPaintFlagsDrawFilter;
  private RectF mBackgroundRectF, mSmallRectF;
  private Bitmap smallHeartBitmap;
  /**
   * mWidth and mHeight are set in onMeasure; mCornerRadius is half the height so each rounded rect
   * gets fully round ends.
   */
  private int mWidth, mHeight, mCornerRadius;
  /**
   * Alpha of the expanded text, 0 to 255; onDraw paints the collapsed content with 255 minus this
   * value, so the two cross-fade.
   */
  private int mExpandTextAlpha = 0;

  private Handler mHandler = new MyHandler(this);
  /**
   * Left edge of the expanded background. At rest it equals width minus mCollapsedWidth, e.g. 300
   * - 96 = 204; while expanded it is smaller, so the background reaches further left.
   */
  private int mBackgroundRectLeft;
  private AnimListener mAnimListener;
  private float mCollapsedWidth, mHeartScale = 1.0f;
  /**
   * Text positions are computed lazily in onDraw the first time the cached width is still 0, then
   * reused on later frames.
   */
  private float mCollapsedButtonTextY, mCollapsedButtonTextX, mCollapsedButtonTextWidth;
  private float mExpandedButtonTextY, mExpandedButtonTextX, mExpandedButtonTextWidth;
  /**
   * isAniming blocks touches and selects the animated branch in onDraw; isOpen is true only during
   * and after expand until collapse; isBreath is true while the heart pulses.
   */
  private boolean isAniming, isOpen, isBreath;
  private int mBreathAnimDuration;
  private AnimatorSet mCollapseAnimatorSet, mExpandAnimatorSet, mBreathAnimatorSet;
  private boolean isFollowed = false;

  private int mCollapsedBackgroundColor,
      mCollapsedButtonTextColor,
      mCollapsedAnimDuration,
      mCollapsedAnimDelay;
  private float mCollapsedButtonTextSize;
  private String mCollapsedButtonStr;

  private int mExpandedBackgroundColor, mExpandedButtonTextColor, mExpandedAnimDuration;
  private float mExpandedButtonTextSize;
  private String mExpandedButtonStr;
  private float mBreathAnimScale;

  public ExpandableFollowButton(Context context) {
    this(context, null);
  }

  public ExpandableFollowButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Background colours are fixed to opaque white rather than read from attributes; every other
   * value falls back to the default shown when its attribute is absent.
   */
  public ExpandableFollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray =
        context.obtainStyledAttributes(
            attrs, R.styleable.BizLiveExpandableFollowButton, defStyleAttr, 0);
    mCollapsedWidth =
        typedArray.getDimension(
            R.styleable.BizLiveExpandableFollowButton_biz_live_collapsed_width,
            ScreenUtils.dip2px(32.0F));
    mCollapsedButtonStr =
        typedArray.getString(R.styleable.BizLiveExpandableFollowButton_biz_live_collapsed_text);

    mCollapsedButtonTextSize =
        typedArray.getDimension(
            R.styleable.BizLiveExpandableFollowButton_biz_live_collapsed_textSize,
            ScreenUtils.sp2px(11.0F));

    mCollapsedButtonTextColor =
        typedArray.getColor(
            R.styleable.BizLiveExpandableFollowButton_biz_live_collapsed_textColor, 0xFFFE325A);
    mCollapsedBackgroundColor = 0xFFFFFFFF;

    mCollapsedAnimDuration =
        typedArray.getInt(
            R.styleable.BizLiveExpandableFollowButton_biz_live_collapse_anim_duration, 400);
    mCollapsedAnimDelay =
        typedArray.getInt(
            R.styleable.BizLiveExpandableFollowButton_biz_live_collapse_anim_delay, 1000);

    mExpandedButtonStr =
        typedArray.getString(R.styleable.BizLiveExpandableFollowButton_biz_live_expanded_text);

    mExpandedButtonTextSize =
        typedArray.getDimension(
            R.styleable.BizLiveExpandableFollowButton_biz_live_expanded_textSize,
            ScreenUtils.sp2px(11.0F));

    mExpandedButtonTextColor =
        typedArray.getColor(
            R.styleable.BizLiveExpandableFollowButton_biz_live_expanded_textColor, 0xFFFE325A);
    mExpandedBackgroundColor = 0xFFFFFFFF;

    mExpandedAnimDuration =
        typedArray.getInt(
            R.styleable.BizLiveExpandableFollowButton_biz_live_expand_anim_duration, 600);

    mBreathAnimScale =
        typedArray.getFloat(
            R.styleable.BizLiveExpandableFollowButton_biz_live_breath_anim_scale, 1.2f);
    mBreathAnimDuration =
        typedArray.getInteger(
            R.styleable.BizLiveExpandableFollowButton_biz_live_breath_anim_duration, 200);
    // Every attribute read has to happen before recycle, and init() afterwards builds the paints
    // from the values read here.
    typedArray.recycle();
    init();
  }

  private void init() {
    mCollapsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCollapsePaint.setStyle(Paint.Style.FILL);
    mCollapsePaint.setColor(mCollapsedBackgroundColor);

    mCollapseTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCollapseTextPaint.setStyle(Paint.Style.FILL);
    mCollapseTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    mCollapseTextPaint.setColor(mCollapsedButtonTextColor);
    mCollapseTextPaint.setTextSize(mCollapsedButtonTextSize);

    mExpandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mExpandPaint.setStyle(Paint.Style.FILL);
    mExpandPaint.setColor(mExpandedBackgroundColor);

    mExpandTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mExpandTextPaint.setStyle(Paint.Style.FILL);
    mExpandTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    mExpandTextPaint.setColor(mExpandedButtonTextColor);
    mExpandTextPaint.setTextSize(mExpandedButtonTextSize);

    // Clears no paint flags and adds anti-aliasing and bitmap filtering to every paint used on the
    // canvas after it is set in onDraw.
    mBitmapPaintFlagsDrawFilter =
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    mBackgroundRectF = new RectF();
    mSmallRectF = new RectF();

    smallHeartBitmap =
        BitmapFactory.decodeResource(
            getResources(), R.drawable.biz_live_ic_heart_36); // 必须是位图资源，不支持矢量图
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    mWidth = measureWidth(widthMeasureSpec);
    mHeight = measureHeight(heightMeasureSpec);
    // For example a measured height of 140 gives a radius of 70, so both ends of each rect are
    // semicircles.
    mCornerRadius = mHeight / 2;
    setMeasuredDimension(mWidth, mHeight);
  }

  /**
   * EXACTLY returns the given size, AT_MOST caps it at 912 px (an AT_MOST of 1080 yields 912), and
   * UNSPECIFIED falls through to 0.
   */
  private int measureWidth(int measureSpec) {
    int specModel = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    if (specModel == MeasureSpec.EXACTLY) {
      return specSize;
    } else {
      if (specModel == MeasureSpec.AT_MOST) {
        return Math.min(912, specSize);
      }
    }
    return 0;
  }

  /**
   * Same rule as the width, but the AT_MOST cap is 140 px.
   */
  private int measureHeight(int measureSpec) {
    int specModel = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    if (specModel == MeasureSpec.EXACTLY) {

      return specSize;
    } else {

      if (specModel == MeasureSpec.AT_MOST) {
        return Math.min(140, specSize);
      }
    }
    return 0;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Puts the expanded background's left edge at the collapsed position, so only the right-hand
    // section shows; this runs on every size change, even during an animation.
    mBackgroundRectLeft = ((int) (getWidth() - mCollapsedWidth));
  }

  public boolean isFollowed() {
    return isFollowed;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    /** 绘制展开背景 */
    if (mBackgroundRectLeft < (int) (getWidth() - mCollapsedWidth)) {
      mBackgroundRectF.set(mBackgroundRectLeft, 0, mWidth, mHeight);
      canvas.drawRoundRect(mBackgroundRectF, mCornerRadius, mCornerRadius, mExpandPaint);
    }
    /** 绘制收起部分背景 */
    mSmallRectF.set((int) (mWidth - mCollapsedWidth), 0, mWidth, mHeight);
    canvas.drawRoundRect(
        mSmallRectF, mCornerRadius, mCornerRadius, mCollapsePaint); // 收起部分

    /// 处理抗锯齿
    canvas.setDrawFilter(mBitmapPaintFlagsDrawFilter);

    /** 收起的爱心或者文字 */
    mCollapseTextPaint.setAlpha(255 - mExpandTextAlpha);
    // While animating: breathing draws the scaled heart; while open the collapsed text is drawn;
    // during collapse the plain heart is drawn. Each of these fades as mExpandTextAlpha rises,
    // e.g. alpha 200 leaves the collapsed content at 55.
    if (isAniming) {
      if (isBreath) {
        // The heart is centred on its scaled size, so it grows around the middle of the collapsed
        // section rather than from its top-left corner.
        Bitmap b = scale(smallHeartBitmap, mHeartScale);
        if (b != null)
          canvas.drawBitmap(
              b,
              mWidth - mCollapsedWidth / 2f - b.getWidth() / 2f,
              (mHeight - b.getHeight()) / 2f,
              mCollapseTextPaint);
      } else {
        if (isOpen) {
          // A width of 0 means the text has not been measured yet; after the first measurement the
          // position is cached, so later size changes do not move the text.
          if (mCollapsedButtonTextWidth == 0) {
            mCollapsedButtonTextWidth =
                mCollapseTextPaint.measureText(mCollapsedButtonStr, 0, mCollapsedButtonStr.length());
            Paint.FontMetrics fontMetrics = mCollapseTextPaint.getFontMetrics();
            mCollapsedButtonTextX = mWidth - mCollapsedWidth / 2 - mCollapsedButtonTextWidth / 2;
            // Centres the text vertically: ascent is negative, so with height 140, ascent -30 and
            // descent 8 the baseline is 70 - (-22 / 2) = 81.
            mCollapsedButtonTextY = mHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
          }
          canvas.drawText(
              mCollapsedButtonStr,
              0,
              mCollapsedButtonStr.length(),
              mCollapsedButtonTextX,
              mCollapsedButtonTextY,
              mCollapseTextPaint);
        } else {
          canvas.drawBitmap(
              smallHeartBitmap,
              mWidth - mCollapsedWidth / 2f - smallHeartBitmap.getWidth() / 2f,
              (mHeight - smallHeartBitmap.getHeight()) / 2f,
              mCollapseTextPaint);
        }
      }
    } else {
      // At rest a followed button shows the heart and an unfollowed one shows the collapsed text.
      if (isFollowed) {
        canvas.drawBitmap(
            smallHeartBitmap,
            mWidth - mCollapsedWidth / 2f - smallHeartBitmap.getWidth() / 2f,
            (mHeight - smallHeartBitmap.getHeight()) / 2f,
            mCollapseTextPaint);
      } else {
        if (mCollapsedButtonTextWidth == 0) {
          mCollapsedButtonTextWidth =
              mCollapseTextPaint.measureText(mCollapsedButtonStr, 0, mCollapsedButtonStr.length());
          Paint.FontMetrics fontMetrics = mCollapseTextPaint.getFontMetrics();
          mCollapsedButtonTextX = mWidth - mCollapsedWidth / 2 - mCollapsedButtonTextWidth / 2;
          mCollapsedButtonTextY = mHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        }
        canvas.drawText(
            mCollapsedButtonStr,
            0,
            mCollapsedButtonStr.length(),
            mCollapsedButtonTextX,
            mCollapsedButtonTextY,
            mCollapseTextPaint);
      }
    }

    /** 展开的Text + 收起的爱心 */
    if (mBackgroundRectLeft >= 0 && mBackgroundRectLeft <= mWidth - mCollapsedWidth) {
      canvas.save();
      canvas.clipRect(mBackgroundRectLeft + 16, 0, mWidth, mHeight);
      mExpandTextPaint.setAlpha(mExpandTextAlpha);
      if (mExpandedButtonTextWidth == 0) {
        mExpandedButtonTextWidth =
            mExpandTextPaint.measureText(mExpandedButtonStr, 0, mExpandedButtonStr.length());
        Paint.FontMetrics fontMetrics = mExpandTextPaint.getFontMetrics();
        // The text ends 10 px left of the heart, and the heart lands where the collapsed heart
        // sits. With width 300, collapsed width 96, heart 36 and text 80: X = 300 - 48 - 18 - 80 -
        // 10 = 144, and the heart is drawn at 144 + 80 + 10 = 234.
        mExpandedButtonTextX =
            mWidth - mCollapsedWidth / 2f - smallHeartBitmap.getWidth() / 2f - mExpandedButtonTextWidth - 10;
        mExpandedButtonTextY = mHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
      }
        canvas.drawText(
            mExpandedButtonStr,
            0,
            mExpandedButtonStr.length(),
            mExpandedButtonTextX,
            mExpandedButtonTextY,
            mExpandTextPaint);
      canvas.drawBitmap(
          smallHeartBitmap,
          mExpandedButtonTextX + mExpandedButtonTextWidth + 10,
          (mHeight - smallHeartBitmap.getHeight()) / 2f,
          mExpandTextPaint);

      canvas.restore();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches during any animation are swallowed, and no click is reported.
    if (isAniming) {
      return true;
    }
    int x = (int) event.getX();
    int y = (int) event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // When closed, returning false on a down that lands more than 20 px left of the collapsed
        // section lets that gesture go to views underneath, and no UP arrives for it. When open,
        // the whole view claims the gesture.
        if (isOpen) {
          return true;
        } else if (x < mWidth - mCollapsedWidth - 20 && y > 0 && y < mHeight) {
          return false;
        }
        return true;
      case MotionEvent.ACTION_UP:
        // The up position is not checked; open reports true, otherwise the current isFollowed
        // value is reported.
        if (isOpen) {
          if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(true);
          }
        } else {
            if (mOnButtonClickListener != null) {
              mOnButtonClickListener.onClick(isFollowed);
            }
        }
        break;
    }
    return true;
  }

  /**
   * Marks the button followed and starts the chain. It slides the left edge from wherever it is
   * now to width minus the collapsed width minus the expanded text width cached by onDraw, while
   * the expanded text fades from 0 to 255, both over mExpandedAnimDuration.
   */
  public void expand() {
    isAniming = true;
    isOpen = true;
    isBreath = false;

    isFollowed = true;

    /** 先取消不需要的动画*/
    if (mExpandAnimatorSet != null) {
      mExpandAnimatorSet.cancel();
      mExpandAnimatorSet.end();
      mExpandAnimatorSet.removeAllListeners();
    }

    ValueAnimator collapseAlphaAnimator =
        ValueAnimator.ofInt(
            mBackgroundRectLeft, (int) (mWidth - mCollapsedWidth - mExpandedButtonTextWidth));
    collapseAlphaAnimator.setDuration(mExpandedAnimDuration);

    ValueAnimator expandAlphaAnimator = ValueAnimator.ofInt(0, 255);
    expandAlphaAnimator.setDuration(mExpandedAnimDuration);

    collapseAlphaAnimator.addUpdateListener(
        (animation) -> {
          mBackgroundRectLeft = (int) animation.getAnimatedValue();
          invalidate();
        });

    expandAlphaAnimator.addUpdateListener(
        (animation) -> {
          mExpandTextAlpha = (int) animation.getAnimatedValue();
          if (mAnimListener != null) {
            mAnimListener.onAlphaChanged(mExpandTextAlpha);
          }
          invalidate();
        });

    mExpandAnimatorSet = new AnimatorSet();
    mExpandAnimatorSet.playTogether(collapseAlphaAnimator, expandAlphaAnimator);
    mExpandAnimatorSet.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            // The chain continues through the handler rather than directly, so the expanded state
            // stays visible for mCollapsedAnimDelay (1000 ms by default) before collapse() runs.
            isAniming = false;
            if (mHandler != null) {
              mHandler.sendEmptyMessageDelayed(COLLAPSE_ANIM, mCollapsedAnimDelay);
            }
          }
        });
    mExpandAnimatorSet.start();
  }

  /**
   * Reverses expand: the left edge slides back to the collapsed position and the text alpha runs
   * from 255 to 0 over mCollapsedAnimDuration. mExpandTextAlpha is zeroed at once, so the first
   * frame already shows the collapsed content fully opaque.
   */
  private void collapse() {
    isAniming = true;
    isOpen = false;
    isBreath = false;
    mExpandTextAlpha = 0;

    /** 先取消不需要的动画*/
    if (mCollapseAnimatorSet != null) {
      mCollapseAnimatorSet.cancel();
      mCollapseAnimatorSet.end();
      mCollapseAnimatorSet.removeAllListeners();
    }

    ValueAnimator collapseAlphaAnimator =
        ValueAnimator.ofInt(mBackgroundRectLeft, (int) (mWidth - mCollapsedWidth));
    collapseAlphaAnimator.setDuration(mCollapsedAnimDuration);

    ValueAnimator expandAlphaAnimator = ValueAnimator.ofInt(255, 0);
    expandAlphaAnimator.setDuration(mCollapsedAnimDuration);

    collapseAlphaAnimator.addUpdateListener(
        (animation) -> {
          mBackgroundRectLeft = (int) animation.getAnimatedValue();
          invalidate();
        });

    expandAlphaAnimator.addUpdateListener(
        (animation) -> {
          mExpandTextAlpha = (int) animation.getAnimatedValue();
          if (mAnimListener != null) {
            mAnimListener.onAlphaChanged(mExpandTextAlpha);
          }
          invalidate();
        });

    mCollapseAnimatorSet = new AnimatorSet();
    mCollapseAnimatorSet.playTogether(collapseAlphaAnimator, expandAlphaAnimator);
    mCollapseAnimatorSet.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            isAniming = false;
            // The pulse starts only after the collapse has finished.
            breath();
          }
        });
    mCollapseAnimatorSet.start();
  }

  /**
   * Scales the heart up to mBreathAnimScale and back to 1.0 in sequence, so one pulse lasts twice
   * mBreathAnimDuration, 400 ms with the defaults.
   */
  private void breath() {
    isAniming = true;
    isOpen = false;
    isBreath = true;
    mExpandTextAlpha = 0;

    /** 先取消不需要的动画*/
    if (mBreathAnimatorSet != null) {
      mBreathAnimatorSet.cancel();
      mBreathAnimatorSet.end();
      mBreathAnimatorSet.removeAllListeners();
    }

    ValueAnimator upAnimator = ValueAnimator.ofFloat(1.0F, mBreathAnimScale);
    upAnimator.setDuration(mBreathAnimDuration);

    ValueAnimator downAminator = ValueAnimator.ofFloat(mBreathAnimScale, 1.0F);
    downAminator.setDuration(mBreathAnimDuration);

    upAnimator.addUpdateListener(
        (animation) -> {
          mHeartScale = (float) animation.getAnimatedValue();
          invalidate();
        });

    downAminator.addUpdateListener(
        (animation) -> {
          mHeartScale = (float) animation.getAnimatedValue();
          invalidate();
        });

    mBreathAnimatorSet = new AnimatorSet();
    mBreathAnimatorSet.playSequentially(upAnimator, downAminator);
    mBreathAnimatorSet.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            // Clearing both flags returns onDraw to the resting branch, which shows the heart
            // while isFollowed is still true.
            isAniming = false;
            isBreath = false;
          }
        });
    mBreathAnimatorSet.start();
  }

  public void setFollowed(boolean followed) {
    setFollowed(followed, false);
  }

  /**
   * Does nothing when the state is unchanged. Only a change to followed with animate set runs
   * expand(); unfollowing or a non-animated change just redraws the resting content.
   */
  public void setFollowed(boolean isFollowed, boolean animate) {
    if (this.isFollowed == isFollowed) {
      return;
    }
    this.isFollowed = isFollowed;
    if (isFollowed && animate) {
      expand();
    } else {
      invalidate();
    }
  }

  public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
    this.mOnButtonClickListener = onButtonClickListener;
  }

  /**
   * Always reports false, whatever the current followed or open state.
   */
  public void performFollowBtnClicked() {
    if (mOnButtonClickListener != null) {
      mOnButtonClickListener.onClick(false);
    }
  }

  public void setAnimListener(AnimListener listener) {
    this.mAnimListener = listener;
  }

  public interface AnimListener {
    void onAlphaChanged(int alpha);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mHandler.removeMessages(COLLAPSE_ANIM);
    mHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Returns the button to an unfollowed, collapsed, still state. The order matters because
   * cancelling a running set fires its end listener: a running collapse starts breath(), which the
   * later breath block then cancels, and a running expand posts COLLAPSE_ANIM, which the handler
   * clearing below removes.
   */
  public void reset() {
    isAniming = false;
    isOpen = false;
    isBreath = false;
    isFollowed = false;
    if (mCollapseAnimatorSet != null) {
      mCollapseAnimatorSet.cancel();
      mCollapseAnimatorSet.end();
      mCollapseAnimatorSet.removeAllListeners();
      mCollapseAnimatorSet = null;
    }
    if (mExpandAnimatorSet != null) {
      mExpandAnimatorSet.cancel();
      mExpandAnimatorSet.end();
      mExpandAnimatorSet.removeAllListeners();
      mExpandAnimatorSet = null;
    }
    if (mBreathAnimatorSet != null) {
      mBreathAnimatorSet.cancel();
      mBreathAnimatorSet.end();
      mBreathAnimatorSet.removeAllListeners();
      mBreathAnimatorSet = null;
    }

    if (mHandler != null) {
      mHandler.removeMessages(COLLAPSE_ANIM);
      mHandler.removeCallbacksAndMessages(null);
    }
    // Uses the last measured width, so the left edge matches what onSizeChanged would set for that
    // size.
    mBackgroundRectLeft = (int) (mWidth - mCollapsedWidth);
    mExpandTextAlpha = 0;
    invalidate();
  }

  public interface OnButtonClickListener {
    void onClick(boolean followed);
  }

  /**
   * Routes COLLAPSE_ANIM to collapse() on the referenced button and ignores the message if no
   * button is available.
   */
  private static class MyHandler extends AbsOptHandler<ExpandableFollowButton> {

    public MyHandler(ExpandableFollowButton reference) {
      super(reference);
    }

    @Override
    public void handleMessage(ExpandableFollowButton reference, Message msg) {
      if (reference == null) {
        return;
      }

      switch (msg.what) {
        case COLLAPSE_ANIM:
          reference.collapse();
          break;
      }
    }
  }

  /**
   * Returns a new filtered bitmap scaled evenly on both axes, e.g. a 36×36 heart at 1.2 becomes
   * about 43×43; onDraw calls this on every breath frame.
   */
  private Bitmap scale(Bitmap bitmap, float scale) {
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    return Bitmap.createBitmap(
        bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }
}
