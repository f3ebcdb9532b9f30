/*
 * Shows one day tile in a daily sign-in row. It inflates its layout into itself, binds the child
 * views, and fills the day text, award text and icon from XML attributes. Callers then switch it
 * between a rotating highlight (setSignLight) and the signed state (setHasSigned), which stops
 * that rotation.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrotor.live.app.R;

public class SignItemView extends RelativeLayout {

  @BindView(R.id.sign_light)
  ImageView signLightView;

  @BindView(R.id.sign_day)
  TextView signDayView;

  @BindView(R.id.sign_icon)
  ImageView signIconView;

  @BindView(R.id.sign_award)
  TextView signAwardView;

  @BindView(R.id.sign_signed)
  RelativeLayout signedView;

  View rootView;
  private Context context;

  public SignItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootView = inflater.inflate(R.layout.daily_sign_item, this);

    // Must follow inflate, because the bound ids live in the layout just added to this view.
    ButterKnife.bind(this);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignItemView);

    // Attributes are read by index into the SignItemView styleable array. A missing attribute
    // gives null, which leaves the text empty or the icon cleared.
    String day = ta.getString(2);
    signDayView.setText(day);

    String award = ta.getString(1);
    signAwardView.setText(award);

    Drawable iconDrawable = ta.getDrawable(0);
    signIconView.setImageDrawable(iconDrawable);

    // Runs only after all three reads, because the array must not be read once recycled.
    ta.recycle();
  }

  public void setHasSigned() {
    signedView.setVisibility(View.VISIBLE);
    signLightView.clearAnimation();
    signLightView.setVisibility(View.GONE);
  }

  public void setSignLight() {
    signLightView.setVisibility(View.VISIBLE);
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.daily_sign_item_rotate);
    signLightView.startAnimation(animation);
  }
}
