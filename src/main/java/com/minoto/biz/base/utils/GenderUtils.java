package com.minoto.biz.base.utils;

import android.view.View;
import android.widget.ImageView;

import com.minoto.biz.base.R;

/**
 * Gender icon for profile views. Server gender codes: "1" male, "2" female.
 */
public class GenderUtils {

    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";

    /**
     * Shows the male or female icon; any other value hides the view.
     */
    public static void setGender(String gender, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (GENDER_MALE.equals(gender)) {
            imageView.setImageResource(R.drawable.biz_base_ic_gender_male);
            imageView.setVisibility(View.VISIBLE);
        } else if (GENDER_FEMALE.equals(gender)) {
            imageView.setImageResource(R.drawable.biz_base_ic_gender_female);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
