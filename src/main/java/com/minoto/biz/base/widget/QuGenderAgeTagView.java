/*
 * Renders a pill-shaped label. The constructor fixes the text style and padding. setGenderAndAge
 * then sets a white-tinted gender icon as the left compound drawable, a coloured rounded
 * background and the age text. The tag has no icon or background until setGenderAndAge is called,
 * and each call rebuilds both.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.minoto.biz.base.R;
import com.minoto.biz.base.bean.enums.QLoveUserGenderEnum;

/**
 * Small rounded tag with a white gender sign and the age, blue for male and pink for female.
 */
public class QuGenderAgeTagView extends AppCompatTextView {

    private static final int COLOR_MALE = 0xFF3FA9F5;
    private static final int COLOR_FEMALE = 0xFFFF6B9A;

    public QuGenderAgeTagView(Context context) {
        this(context, null);
    }

    public QuGenderAgeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paddings below are dp values multiplied by density and truncated; for example, 5 dp
        // at density 3 gives 15 px.
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setIncludeFontPadding(false);
        setCompoundDrawablePadding((int) (2 * density));
        setPadding((int) (5 * density), (int) (2 * density), (int) (5 * density), (int) (2 * density));
    }

    /**
     * @param gender QLoveUserGenderEnum code: 1 male, 2 female
     * @param age    shown when greater than 0
     */
    public void setGenderAndAge(int gender, int age) {
        // Any code other than the male one, including unknown values, gets the female icon and
        // colour.
        boolean male = gender == QLoveUserGenderEnum.kMale.getCode();
        Drawable icon = ContextCompat.getDrawable(getContext(),
                male ? R.drawable.biz_base_ic_gender_male : R.drawable.biz_base_ic_gender_female);
        if (icon != null) {
            // mutate gives this drawable its own state, so tinting it white does not recolour
            // other users of the same resource.
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(icon, Color.WHITE);
            int size = (int) (10 * getResources().getDisplayMetrics().density);
            // setCompoundDrawables uses the bounds the caller sets; without them the icon would
            // have zero size.
            icon.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(icon, null, null, null);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(male ? COLOR_MALE : COLOR_FEMALE);
        // A radius far larger than half the view's height gives fully rounded ends at any tag
        // size.
        bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(bg);

        // An age of 0 or below leaves the text empty, so only the icon shows.
        setText(age > 0 ? String.valueOf(age) : "");
    }
}
