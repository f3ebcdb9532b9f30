/*
 * Callback pair that receives the clicked view for the left and right avatars.
 */
package com.valrotor.biz.battle.widget.interfaces;

import android.view.View;

public interface BattleClickListener {
    void onLeftAvatarClick(View view);
    void onRightAvatarClick(View view);
}
