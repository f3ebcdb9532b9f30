/*
 * Callback pair for taps on the left and right avatar views.
 */
package com.galvilin.widget.interfaces;

import android.view.View;

public interface BattleClickListener {

    void onLeftAvatarClick(View v);

    void onRightAvatarClick(View v);
}
