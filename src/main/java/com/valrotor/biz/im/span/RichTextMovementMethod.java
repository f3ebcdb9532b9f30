/*
 * Handles touches on text with clickable spans. On a press or release it maps the touch point to a
 * character offset and checks ClickableTextSpan, then ClickableImageSpan, then
 * ClickableDefaultImageSpan at that offset, and the first kind found consumes the event. A press
 * selects the span's range; on release a text span gets onClick if the press came under 500 ms
 * earlier and onLongClick otherwise, while image spans get onClick only on a RichTextView. Any hit
 * also sets the RichTextView's linkHit flag, and other actions go to Touch for scrolling.
 */
package com.valrotor.biz.im.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.span.ClickableDefaultImageSpan;
import com.minoto.biz.base.span.ClickableImageSpan;
import com.minoto.biz.base.span.ClickableTextSpan;

public class RichTextMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance comes from getInstance, so all widgets using it also share
     * lastClickTime.
     */
    private static      LinkMovementMethod sInstance;
    /**
     * Time of the last press on a ClickableTextSpan; it is compared on release to tell a tap from
     * a long press.
     */
    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll; for example, touch x 100 with 16 px padding and no scroll becomes 84.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // Offset of the character nearest the touch point on that line.
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering that offset; only the first one is used.
            ClickableTextSpan[] link = buffer.getSpans(off, off, ClickableTextSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A press at 1000 ms and a release at 1300 ms give 300, a click; a release at
                    // 1700 ms gives a long click, fired on release rather than while the finger is
                    // held.
                    if(System.currentTimeMillis() - lastClickTime < 500){
                        link[0].onClick(widget);
                    }else{
                        link[0].onLongClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                                           buffer.getSpanStart(link[0]),
                                           buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                if(widget instanceof RichTextView){
                    ((RichTextView) widget).linkHit = true;
                }
                return true;
            } else {
                // Clears any selection before the image span checks run.
                Selection.removeSelection(buffer);
            }

            //增加image span的触摸事件
            ClickableImageSpan[] imgLink = buffer.getSpans(off, off, ClickableImageSpan.class);
            if (imgLink.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (widget instanceof RichTextView) {
                        // On other widgets the release is still consumed, but no click is
                        // delivered.
                        imgLink[0].onClick((RichTextView) widget);
                    }
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(imgLink[0]),
                            buffer.getSpanEnd(imgLink[0]));
                }
                if(widget instanceof RichTextView){
                    ((RichTextView) widget).linkHit = true;
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }

            //交由Touch处理滚动
            Touch.onTouchEvent(widget, buffer, event);

            ClickableDefaultImageSpan[] defaultLink = buffer.getSpans(off, off, ClickableDefaultImageSpan.class);
            if (defaultLink.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (widget instanceof RichTextView) {
                        defaultLink[0].onClick((RichTextView) widget);
                    }
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(defaultLink[0]),
                            buffer.getSpanEnd(defaultLink[0]));
                }
                if(widget instanceof RichTextView){
                    ((RichTextView) widget).linkHit = true;
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }

            // Touch's result is ignored here; an unmatched press or release reports false.
            return false;
        }

        // Moves, cancels and other actions go straight to Touch.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new RichTextMovementMethod();

        return sInstance;
    }
}
