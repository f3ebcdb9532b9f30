/*
 * Shows the delivery state beside a sent message: a spinning icon while sending, a failed icon, or
 * a receipt text for delivered or read. The spin animator is created once and shared by all
 * states. Every other state cancels it, and showFailed swaps the icon only after the spin ends, so
 * the rotation is reset first.
 */
package com.minoto.biz.message.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.minoto.biz.message.R;
import com.minoto.biz.message.databinding.QloveMessageChatStatusViewBinding;

public class ChatStatusView extends FrameLayout {

  private ObjectAnimator mRotateAnimator;
  private QloveMessageChatStatusViewBinding mChatStatusViewBinding;

  public ChatStatusView(@NonNull Context context) {
    this(context, null);
  }

  public ChatStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatStatusView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  void init() {
    mChatStatusViewBinding = QloveMessageChatStatusViewBinding.inflate(LayoutInflater.from(getContext()), this);
  }

  public void showSending() {
    mChatStatusViewBinding.ivStatus.setVisibility(VISIBLE);
    mChatStatusViewBinding.tvReceipt.setVisibility(GONE);
    mChatStatusViewBinding.ivStatus.setImageResource(R.drawable.qlove_message_icon_sending);

    // Created on first use and reused after that: one full 0 to 360 degree turn per second at
    // constant speed, repeating without end (-1 is ValueAnimator.INFINITE).
    if (null == mRotateAnimator) {
      mRotateAnimator = ObjectAnimator
          .ofFloat(mChatStatusViewBinding.ivStatus, View.ROTATION, 0F, 360F);
      mRotateAnimator.setDuration(1000);
      mRotateAnimator.setInterpolator(new LinearInterpolator());
      mRotateAnimator.setRepeatCount(-1);
    }
    mRotateAnimator.start();
  }

  public void showFailed() {
    mChatStatusViewBinding.ivStatus.setVisibility(VISIBLE);
    mChatStatusViewBinding.tvReceipt.setVisibility(GONE);

    // While spinning, the rotation reset and failed icon are applied in onAnimationEnd, which
    // ValueAnimator.cancel() calls after onAnimationCancel.
    if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
     mRotateAnimator.addListener(new Animator.AnimatorListener() {
       @Override
       public void onAnimationStart(Animator animation) {

       }

       @Override
       public void onAnimationEnd(Animator animation) {
         mChatStatusViewBinding.ivStatus.setRotation(0f);
         mChatStatusViewBinding.ivStatus.setImageResource(R.drawable.qlove_message_icon_send_failed);
       }

       @Override
       public void onAnimationCancel(Animator animation) {

       }

       @Override
       public void onAnimationRepeat(Animator animation) {

       }
     });
     mRotateAnimator.cancel();
    } else {
    // When not spinning, the rotation is reset and the failed icon shown right away.
    mChatStatusViewBinding.ivStatus.setRotation(0f);
    mChatStatusViewBinding.ivStatus.setImageResource(R.drawable.qlove_message_icon_send_failed);
    }
  }

  /**
   * Stops any spin, hides the icon and shows the delivered receipt in blue.
   */
  public void showUnRead() {
    if (mRotateAnimator != null) {
      mRotateAnimator.cancel();
    }
    mChatStatusViewBinding.ivStatus.setVisibility(GONE);
    mChatStatusViewBinding.tvReceipt.setVisibility(VISIBLE);
    mChatStatusViewBinding.tvReceipt.setText("送达");
    mChatStatusViewBinding.tvReceipt.setTextColor(0xff38d3f9);
  }

  /**
   * Same as showUnRead, but shows the read receipt in grey.
   */
  public void showRead() {
    if (mRotateAnimator != null) {
      mRotateAnimator.cancel();
    }
    mChatStatusViewBinding.ivStatus.setVisibility(GONE);
    mChatStatusViewBinding.tvReceipt.setVisibility(VISIBLE);
    mChatStatusViewBinding.tvReceipt.setText("已读");
    mChatStatusViewBinding.tvReceipt.setTextColor(0xffcccccc);
  }
}
