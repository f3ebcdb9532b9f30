/*
 * Maps a touch on laid-out text to the span under it and acts on it. It checks three span kinds in
 * a fixed order: text spans, then image spans, then default image spans, and the first kind found
 * wins. ACTION_DOWN highlights the span, and ACTION_UP dispatches the click. On any hit it sets
 * linkHit on the view and returns true so the view's own click is suppressed. One lazily created
 * instance is shared, including its press timestamp.
 */
package com.minoto.biz.base.widget.staticlayout;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.span.ClickableDefaultImageSpan;
import com.minoto.biz.base.span.ClickableImageSpan;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.widget.staticlayout.FastTextView.HandleClickableSpan;

public class MessageHandleClickableTextSpan implements FastTextView.HandleClickableSpan {

  private static HandleClickableSpan sInstance;
  /**
   * Time of the most recent ACTION_DOWN on a text span; because the instance is shared, one value
   * serves every view.
   */
  private long lastClickTime;

  @Override
  public boolean handleClickableSpan(View view, Layout layout, Spannable spannable,
      MotionEvent event) {
    final int action = event.getAction();
    // Moves, cancels and other actions fall through unhandled.
    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
      return false;
    }
    int x = (int) event.getX();
    int y = (int) event.getY();

    // Converts view coordinates into layout coordinates. For example, a touch at x=120 with
    // paddingLeft 20 and scrollX 0 becomes x=100 in the layout.
    x -= view.getPaddingLeft();
    y -= view.getPaddingTop();

    x += view.getScrollX();
    y += view.getScrollY();

    int line = layout.getLineForVertical(y);
    int off = layout.getOffsetForHorizontal(line, x);

    // A zero-width range returns every span that covers the touched character offset.
    ClickableTextSpan[] link = spannable.getSpans(off, off, ClickableTextSpan.class);
    if (0 != link.length) {
      if (action == MotionEvent.ACTION_UP) {
        // Press duration decides the action: a release 300 ms after the down calls onClick, while
        // one 800 ms after calls onLongClick. The long click therefore fires on release, not while
        // the finger is held.
        if (System.currentTimeMillis() - lastClickTime < 500) {
          link[0].onClick(view);
        } else {
          link[0].onLongClick(view);
        }
      } else if (action == MotionEvent.ACTION_DOWN) {
        Selection.setSelection(spannable,
            spannable.getSpanStart(link[0]),
            spannable.getSpanEnd(link[0]));

        lastClickTime = System.currentTimeMillis();
      }
      if (view instanceof RichTextView) {
        ((RichTextView) view).linkHit = true;
      }
      if (view instanceof FastTextViewImpl) {
        ((FastTextViewImpl) view).linkHit = true;
      }
      return true;
    } else {
      // A miss on text spans clears any highlight; the image checks below may set a new one.
      Selection.removeSelection(spannable);
    }

    ClickableImageSpan[] imageSpans = spannable.getSpans(off, off, ClickableImageSpan.class);
    if (imageSpans.length != 0) {
      if (action == MotionEvent.ACTION_UP) {
        // Image spans receive onClick only inside FastTextViewImpl; elsewhere the touch is still
        // consumed but no click runs.
        if (view instanceof FastTextViewImpl) {
          imageSpans[0].onClick((FastTextViewImpl) view);
        }
      } else {
        Selection
            .setSelection(spannable, spannable.getSpanStart(imageSpans[0]),
                spannable.getSpanEnd(imageSpans[0]));
      }
      if (view instanceof FastTextViewImpl) {
        ((FastTextViewImpl) view).linkHit = true;
      }
      return true;
    } else {
      Selection.removeSelection(spannable);
    }

    ClickableDefaultImageSpan[] emotionSpans = spannable
        .getSpans(off, off, ClickableDefaultImageSpan.class);
    if (emotionSpans.length != 0) {
      if (action == MotionEvent.ACTION_UP) {
        if (view instanceof FastTextViewImpl) {
          emotionSpans[0].onClick((FastTextViewImpl) view);
        }
      } else {
        Selection.setSelection(spannable, spannable.getSpanStart(emotionSpans[0]),
            spannable.getSpanEnd(emotionSpans[0]));
      }
      if (view instanceof FastTextViewImpl) {
        ((FastTextViewImpl) view).linkHit = true;
      }
      return true;
    } else {
      Selection.removeSelection(spannable);
    }

    // No span of any kind under the touch, so the event is left to the view.
    return false;
  }

  /**
   * Created on first call; every caller then shares the same instance.
   */
  public static HandleClickableSpan getInstance() {
    if (sInstance == null) {
      sInstance = new MessageHandleClickableTextSpan();
    }
    return sInstance;
  }

}
