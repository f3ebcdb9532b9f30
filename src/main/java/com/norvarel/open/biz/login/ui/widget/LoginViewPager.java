package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.minoto.lib.ui.viewpager.CustomViewPager;

/**
 * ViewPager whose swiping can be switched off; setCurrentItem still works.
 */
public class LoginViewPager extends CustomViewPager {

    public LoginViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
