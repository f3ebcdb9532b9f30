/*
 * Shows a status message with an empty-list icon over the chat list, in one of two states. One is
 * a network failure prompt whose tap calls the retry listener. The other is caller-supplied empty
 * text that does nothing when tapped. Both states make the view visible.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.message.R;

public class ChatListStatusView extends FrameLayout {

  private IRequestRetryListener mIRequestRetryListener;

  private TextView mStatusView;

  public ChatListStatusView(@NonNull Context context) {
    this(context, null);
  }

  public ChatListStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatListStatusView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Inflates the layout into this FrameLayout and keeps its txt_status TextView, which both states
   * reuse.
   */
  void init(Context context) {
    LayoutInflater.from(context)
        .inflate(R.layout.qlove_message_list_status_view, this, true);
    mStatusView = findViewById(R.id.txt_status);
  }

  public void setRequestRetryListener(IRequestRetryListener listener) {
    mIRequestRetryListener = listener;
  }

  public void showFailed() {
    setVisibility(View.VISIBLE);
    mStatusView.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.drawable.qlove_chat_ic_list_empty),
        null, null);
    Spannable spanString = new SpannableString("您的网络异常，点击此处重新连接");
    // Highlights the last four characters of the prompt in pink.
    spanString
        .setSpan(new ForegroundColorSpan(0xfffe166d), spanString.length() - 4, spanString.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mStatusView.setText(spanString);
    // The whole text triggers a retry, not just the highlighted part; with no listener set the tap
    // does nothing.
    mStatusView.setOnClickListener((v) -> {
      if (mIRequestRetryListener != null) {
        mIRequestRetryListener.onRetry();
      }
    });
  }

  public void showEmpty(@NonNull String text) {
    setVisibility(View.VISIBLE);
    mStatusView.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.drawable.qlove_chat_ic_list_empty),
        null, null);
    mStatusView.setText(text);
    // Clears the retry click that showFailed may have set.
    mStatusView.setOnClickListener(null);
  }

  public interface IRequestRetryListener {
    void onRetry();
  }
}
