/*
 * Builds the chat screen's bottom input bar: a text field with a send button, plus buttons that
 * open a voice recording panel or a panel of extra actions below the bar. User actions become
 * calls on a single OnBottomViewListener, which receives typed text, recorded voice and gift taps,
 * and a VIEW_TYPE_* code whenever the lower panel changes. Panels are inserted at child index 1,
 * and showing one first removes the others through removeOtherViews. The picture action starts a
 * system image picker through the listener when the listener is a Fragment, using
 * REQUEST_PICK_PICTURE.
 */
package com.minoto.biz.message.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.minoto.biz.base.adapter.QLengthFilter;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.message.R;
import com.minoto.biz.message.databinding.QloveChatBottomViewBinding;

/**
 * 聊天页底部控件
 */
public class ChatBottomView extends LinearLayout implements View.OnClickListener,
    RecordingView.OnVoiceSendListener, BottomMoreView.OnMoreItemClickListener {

  /**
   * Codes passed to onBottomViewChanged. The emoji button only closes panels and reports
   * VIEW_TYPE_NULL, so VIEW_TYPE_EMOJ is not sent from this class.
   */
  public static final int VIEW_TYPE_NULL = 0;
  public static final int VIEW_TYPE_VOICE = 1;
  public static final int VIEW_TYPE_EMOJ = 2;
  public static final int VIEW_TYPE_MORE = 3;
  /**
   * Serves both as the activity request code for the image picker and as the permission request
   * code, so whatever receives either result must handle this value.
   */
  public static final int REQUEST_PICK_PICTURE = 10004;

  private QloveChatBottomViewBinding viewBinding;
  /**
   * Width bounds in pixels of the flMagic container, which the send/more animations resize
   * between; set from 51 dp and 86 dp in init.
   */
  private int sendParentWidthMin;
  private int sendParentWidthMax;
  /**
   * Guards showSendButton and showMoreButton so that each acts only when it actually switches
   * state.
   */
  private boolean isSendShow = false;
  /**
   * Height in pixels, from 216 dp, given to each panel added below the bar.
   */
  private int contentHeight;

  /**
   * Milliseconds between asking the keyboard to close and adding a panel.
   */
  private static final long displayViewDelay = 80;

  /**
   * The running width animation, kept so the next one can cancel it first.
   */
  private ValueAnimator animator;
  private OnBottomViewListener onBottomViewListener;

  public ChatBottomView(Context context) {
    this(context, null);
  }

  public ChatBottomView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatBottomView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    // Vertical orientation makes panels added after the inflated content stack below it.
    setOrientation(VERTICAL);
    viewBinding = QloveChatBottomViewBinding.inflate(LayoutInflater.from(context), this);

    viewBinding.ivVoice.setOnClickListener(this);
    viewBinding.ivEmoj.setOnClickListener(this);
    viewBinding.ivMore.setOnClickListener(this);
    viewBinding.tvSend.setOnClickListener(this);
    // An IME "send" action with no key event, or on key-up, sends the text, and it is then
    // consumed. Any other action falls through to default handling.
    viewBinding.editText.setOnEditorActionListener((v, actionId, event) -> {
      if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
        if (actionId != EditorInfo.IME_NULL && actionId == EditorInfo.IME_ACTION_SEND) {
          send();
          return true;
        }
      }
      return false;
    });
    // QLengthFilter is given a limit of 2000; its overflow hook shows a toast asking the user to
    // split the message. setFilters replaces any filters declared in the layout.
    QLengthFilter filter = new QLengthFilter(2000) {
      @Override
      protected void onLengthOverflow() {
        QLoveToast.showRoomToast("消息字数过长，请分条发送。");
      }
    };
    viewBinding.editText.setFilters(new InputFilter[]{filter});
    viewBinding.editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Keeps send enabled only while the field holds at least one character. Whitespace counts
        // here, although send() trims it away.
        if (s.length() == 0) {
          disableSendBtn();
        } else {
          enableSendBtn();
        }
      }
    });
    viewBinding.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is reported; losing focus is ignored.
        if (hasFocus && onBottomViewListener != null) {
          onBottomViewListener.onFocused();
        }
      }
    });
    sendParentWidthMin = ScreenUtil.dip2px(context, 51);
    sendParentWidthMax = ScreenUtil.dip2px(context, 86);
    contentHeight = ScreenUtil.dip2px(context, 216f);
    // Starts disabled, because the field is empty and afterTextChanged has not run yet.
    disableSendBtn();
  }

  /**
   * Leaves the button visible but grey and not clickable; a new rounded drawable is built on each
   * call.
   */
  private void disableSendBtn() {
    viewBinding.tvSend.setVisibility(VISIBLE);
    Drawable drawable = new DrawableCreator.Builder()
        .setCornersRadius(ScreenUtil.dip2px(16.5f))
        .setSolidColor(0xffE3E3E3)
        .build();
    viewBinding.tvSend.setBackground(drawable);
    viewBinding.tvSend.setEnabled(false);
  }

  private void enableSendBtn() {
    viewBinding.tvSend.setVisibility(VISIBLE);
    Drawable drawable = new DrawableCreator.Builder()
        .setCornersRadius(ScreenUtil.dip2px(16.5f))
        .setGradientColor(0xffFF1270, 0xffFD583F)
        .build();
    viewBinding.tvSend.setBackground(drawable);
    viewBinding.tvSend.setEnabled(true);
  }

  @Override
  public void onClick(View v) {
    if (v == viewBinding.ivVoice) {
      hideSoftKeyboard();
      // The panel is added displayViewDelay ms after the keyboard is told to close.
      postDelayed(() -> showRecordVoice(), displayViewDelay);
    } else if (v == viewBinding.ivEmoj) {
      // The emoji button only closes any open panel; no emoji panel is created here.
      hideOtherView();

    } else if (v == viewBinding.ivMore) {
      hideSoftKeyboard();
      postDelayed(() -> showMoreView(), displayViewDelay);
    } else if (v == viewBinding.tvSend) {
      send();
    }
  }

  /**
   * With a listener, the trimmed text is sent only if it is non-empty, and the field is cleared
   * only when onSendTxt returns true, so rejected text stays for another try. For example, "  hi "
   * sends "hi", while "   " does nothing. Without a listener the field is simply cleared.
   */
  private void send() {
    if (onBottomViewListener != null) {
      String msg = viewBinding.editText.getText().toString().trim();
      if (msg.length() > 0) {
        if (onBottomViewListener.onSendTxt(msg)) {
          viewBinding.editText.setText(null);
        }
      }
    } else {
      viewBinding.editText.setText(null);
    }
  }

  /**
   * Passes 0 as the id to keep, so a panel survives only if its id is 0. The listener gets
   * VIEW_TYPE_NULL even when no panel was open.
   */
  public void hideOtherView() {
    removeOtherViews(0);
    if (onBottomViewListener != null) {
      onBottomViewListener.onBottomViewChanged(VIEW_TYPE_NULL);
    }
  }

  public void hideSoftKeyboard() {
    KeyboardUtil.closeSoftKeyboard(viewBinding.editText);
    viewBinding.editText.clearFocus();
  }

  /**
   * Removes any other panel. If the recording panel already exists it is reused and the method
   * returns without notifying the listener. Otherwise the panel is created at index 1 with
   * contentHeight and VIEW_TYPE_VOICE is reported.
   */
  private void showRecordVoice() {
    viewBinding.editText.clearFocus();

    int id = R.id.qlove_message_chat_record_voice;
    removeOtherViews(id);
    RecordingView existView = findViewById(id);
    if (existView != null) {
      return;
    }
    RecordingView view = new RecordingView(getContext());
    view.setId(id);
    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        contentHeight);
    addView(view, 1, params);
    view.setOnVoiceSendListener(this);
    if (onBottomViewListener != null) {
      onBottomViewListener.onBottomViewChanged(VIEW_TYPE_VOICE);
    }
  }

  /**
   * Mirrors showRecordVoice for the action panel and reports VIEW_TYPE_MORE.
   */
  private void showMoreView() {
    viewBinding.editText.clearFocus();

    int id = R.id.qlove_message_chat_more_view;
    removeOtherViews(id);
    BottomMoreView existView = findViewById(id);
    if (existView != null) {
      return;
    }
    BottomMoreView view = new BottomMoreView(getContext());
    view.setId(id);
    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        contentHeight);
    addView(view, 1, params);
    view.setOnMoreItemClickListener(this);
    if (onBottomViewListener != null) {
      onBottomViewListener.onBottomViewChanged(VIEW_TYPE_MORE);
    }
  }

  /**
   * Walks from the last child down to index 1, so a removal never shifts a child not yet visited,
   * and index 0 is never removed. Null children and the child whose id equals remainId are kept.
   */
  private void removeOtherViews(int remainId) {
    for (int i = getChildCount() - 1; i > 0; i--) {
      View child = getChildAt(i);
      if (child != null && child.getId() != remainId) {
        removeViewAt(i);
      }
    }
  }

  /**
   * Changes only flMagic's width; reapplying the params requests a new layout.
   */
  private void setSendWidth(int width) {
    ViewGroup.LayoutParams layoutParams = viewBinding.flMagic.getLayoutParams();
    layoutParams.width = width;
    viewBinding.flMagic.setLayoutParams(layoutParams);
  }

  /**
   * 展示底部发送按钮
   */
  private void showSendButton() {
    if (isSendShow) {
      return;
    }
    isSendShow = true;
    cancelAnimator();

    // Width is set to the maximum first; the update listener below then drives it from min to max.
    setSendWidth(sendParentWidthMax);

    animator = createAnimator(sendParentWidthMin, sendParentWidthMax);
    animator.addUpdateListener(animation -> {
      int value = (int) animation.getAnimatedValue();
      setSendWidth(value);
      // Fraction of the way from min to max. At 2x density min is 102 px and max 172 px, so a
      // value of 137 gives 35/70 = 0.5 and both buttons are half opaque.
      float alphaMore = 1.F * (value - sendParentWidthMin) / (sendParentWidthMax -
          sendParentWidthMin);
      viewBinding.tvSend.setAlpha(alphaMore);
      viewBinding.ivMore.setAlpha(1.0F - alphaMore);
    });

    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // The send button becomes visible but transparent while more stays opaque; at the end more
        // leaves the layout and send is fully opaque.
        viewBinding.tvSend.setVisibility(VISIBLE);
        viewBinding.tvSend.setAlpha(0.F);
        viewBinding.ivMore.setAlpha(1.F);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        viewBinding.ivMore.setVisibility(GONE);
        viewBinding.tvSend.setAlpha(1.F);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Reverse of showSendButton: it acts only while send is shown, shrinks flMagic from max to min
   * while fading more in and send out, then hides send.
   */
  private void showMoreButton() {
    if (!isSendShow) {
      return;
    }
    isSendShow = false;
    cancelAnimator();

    setSendWidth(sendParentWidthMin);

    animator = createAnimator(sendParentWidthMax, sendParentWidthMin);
    animator.addUpdateListener(animation -> {
      int value = (int) animation.getAnimatedValue();
      setSendWidth(value);
      // Fraction already shrunk. At 2x density, a value of 137 between 102 and 172 gives
      // (172-137)/70 = 0.5.
      float alphaMore = 1.F * (sendParentWidthMax - value) / (sendParentWidthMax -
          sendParentWidthMin);
      viewBinding.tvSend.setAlpha(1.0F - alphaMore);
      viewBinding.ivMore.setAlpha(alphaMore);
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        viewBinding.ivMore.setVisibility(VISIBLE);
        viewBinding.tvSend.setAlpha(1.F);
        viewBinding.ivMore.setAlpha(0.F);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        viewBinding.tvSend.setVisibility(GONE);
        viewBinding.ivMore.setAlpha(1.F);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Cancelling before replacing keeps two animators from writing flMagic's width at once.
   */
  private void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  /**
   * Integer width animation lasting 200 ms that slows toward its end.
   */
  private ValueAnimator createAnimator(int start, int end) {
    ValueAnimator animator = ValueAnimator.ofInt(start, end);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setDuration(200);
    return animator;
  }

  @Override
  public void onVoiceSend(String voiceFilePath, int second) {
    if (onBottomViewListener != null) {
      onBottomViewListener.onSendVoice(voiceFilePath, second);
    }
  }

  @Override
  public void onStartRecord() {
    if (onBottomViewListener != null) {
      onBottomViewListener.onStartRecord();
    }
  }

  @Override
  public void onMoreItemClick(int textId) {
    if (textId == R.string.qlove_chat_take_photo) {
      Activity activity = ApplicationUtils.getTaskTop();
      if (activity != null) {
        boolean readWritePermit =
            ContextCompat
                .checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
            && ContextCompat
                .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean cameraPermit =
            ContextCompat
                .checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        boolean shouldShowReadWritePermit = ActivityCompat
            .shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            && ActivityCompat
            .shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean shouldShowCameraPermit = ActivityCompat
            .shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA);
      }
    } else if (textId == R.string.qlove_chat_picture) {
      // The top activity is used for the permission checks; if there is none, the tap is ignored.
      Activity activity = ApplicationUtils.getTaskTop();
      if (activity != null) {
        boolean readWritePermit =
            ContextCompat
                .checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
            && ContextCompat
                .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        boolean shouldShowReadWritePermit = ActivityCompat
            .shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            && ActivityCompat
            .shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the picked picture comes back to the listening chat fragment (full screen or popup), which sends it
        android.content.Intent pick = new android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*");
        // With storage access granted, the picker is started from the listener when it is a
        // Fragment, so the result arrives in that Fragment. Without access, both storage
        // permissions are requested instead. Granted access with a non-Fragment listener does
        // nothing.
        if (readWritePermit && onBottomViewListener instanceof android.support.v4.app.Fragment) {
          ((android.support.v4.app.Fragment) onBottomViewListener).startActivityForResult(pick, REQUEST_PICK_PICTURE);
        } else if (!readWritePermit) {
          ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PICK_PICTURE);
        }
      }
    } else if (textId == R.string.qlove_chat_gift) {
      // The gift item only forwards to the listener.
      if (onBottomViewListener != null) {
        onBottomViewListener.onSendGift();
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

  }

  /**
   * Holds a single listener and replaces any previous one; with null, send() just clears the
   * field.
   */
  public void setOnBottomViewListener(OnBottomViewListener onBottomViewListener) {
    this.onBottomViewListener = onBottomViewListener;
  }

  /**
   * 拍照 访问相册 发语音
   */
  public interface OnBottomViewListener {

    /**
     * Receives VIEW_TYPE_VOICE, VIEW_TYPE_MORE or VIEW_TYPE_NULL from this view.
     */
    void onBottomViewChanged(int viewType);

    void onFocused();

    void onStartRecord();

    void onSendVoice(String filePath, int second);

    /**
     * Return true if the text was accepted; only then is the input field cleared.
     */
    boolean onSendTxt(String msgContent);

    void onSendImage(Uri imagePath);

    void onSendGift();
  }
}
