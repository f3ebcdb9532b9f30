package com.norvarel.open.biz.login.ui.widget.click;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed. Returns false so the click still reaches the view.
 */
public class ViewClickEffectListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
