// Stand-in for NewbieGuide: one guide screen: a dimmed background with highlighted holes and a layout on top.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(RectF rect, HighLight.Shape shape, int round, HighlightOptions options) {
        highLights.add(new HighLight(rect, shape, round, options));
        return this;
    }

    /**
     * Only a layout is taken here, whereas NewbieGuide's setLayoutRes also takes ids of views in
     * that layout that close the guide when clicked; with this stub no view in the layout can be
     * set to close it.
     */
    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Builds the overlay; a tap inside a highlight runs its click listener, elsewhere calls onCancel when cancelable. */
    public View createView(Context context, Runnable onCancel) {
        FrameLayout view = new FrameLayout(context) {
            private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                setWillNotDraw(false);
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(backgroundColor);
                for (HighLight h : highLights) {
                    switch (h.shape) {
                        case CIRCLE:
                            canvas.drawCircle(h.rect.centerX(), h.rect.centerY(), Math.max(h.rect.width(), h.rect.height()) / 2, clear);
                            break;
                        case OVAL:
                            canvas.drawOval(h.rect, clear);
                            break;
                        case ROUND_RECTANGLE:
                            canvas.drawRoundRect(h.rect, h.round, h.round, clear);
                            break;
                        default:
                            canvas.drawRect(h.rect, clear);
                    }
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) return true;
                for (HighLight h : highLights) {
                    if (h.rect.contains(event.getX(), event.getY()) && h.options != null && h.options.onClickListener != null) {
                        h.options.onClickListener.onClick(this);
                        return true;
                    }
                }
                if (everywhereCancelable) onCancel.run();
                return true;
            }
        };
        view.setClickable(true);
        if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, view, true);
        return view;
    }
}
