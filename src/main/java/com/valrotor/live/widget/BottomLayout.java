/*
 * Builds a bottom menu of four tabs plus a start image from the ui_bottom_menu layout. Three
 * parallel arrays of length four hold each tab's container, label and icon, so index i names the
 * same tab in each array. Selection is shown through the views' selected state, and one click
 * listener is shared by all five clickable views.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public class BottomLayout extends LinearLayout {

    private View mRootView;
    private ImageView mStartImg;
    private View[] mView;
    private TextView[] mText;
    private ImageView[] mLottieView;

    public BottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the menu to this layout and returns this layout, so
        // mRootView and the plain findViewById below search the same tree.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ui_bottom_menu, this);
        mStartImg = (ImageView) findViewById(R.id.play_bottom_img);

        mView = new View[4];
        mView[0] = mRootView.findViewById(R.id.bottom_menu_button_0);
        mView[1] = mRootView.findViewById(R.id.bottom_menu_button_1);
        mView[2] = mRootView.findViewById(R.id.bottom_menu_button_2);
        mView[3] = mRootView.findViewById(R.id.bottom_menu_button_3);
        mText = new TextView[4];
        mText[0] = (TextView) mRootView.findViewById(R.id.tab_text_0);
        mText[1] = (TextView) mRootView.findViewById(R.id.tab_text_1);
        mText[2] = (TextView) mRootView.findViewById(R.id.tab_text_2);
        mText[3] = (TextView) mRootView.findViewById(R.id.tab_text_3);

        mLottieView = new ImageView[4];
        mLottieView[0] = (ImageView) mRootView.findViewById(R.id.tab_image_00);
        mLottieView[1] = (ImageView) mRootView.findViewById(R.id.tab_image_10);
        mLottieView[2] = (ImageView) mRootView.findViewById(R.id.tab_image_20);
        mLottieView[3] = (ImageView) mRootView.findViewById(R.id.tab_image_30);

        // Every tab and the start image begin visible.
        showLiveBarBottomTab();
    }

    public void showLiveBarBottomTab() {

        mView[0].setVisibility(View.VISIBLE);
        mView[1].setVisibility(View.VISIBLE);
        mView[2].setVisibility(View.VISIBLE);
        mView[3].setVisibility(View.VISIBLE);
        mStartImg.setVisibility(View.VISIBLE);

    }

    /**
     * The same listener gets clicks from all four tabs and the start image, so it has to tell them
     * apart by the clicked view.
     */
    public void setOnBottomClickListener(OnClickListener listener) {

        mView[0].setOnClickListener(listener);
        mView[1].setOnClickListener(listener);
        mView[2].setOnClickListener(listener);
        mView[3].setOnClickListener(listener);
        mStartImg.setOnClickListener(listener);

    }

    public void selectedIndex(int index) {
        // Exactly one tab ends up selected for an index from 0 to 3; any other index, such as -1,
        // deselects all four.
        for (int i = 0; i < mText.length; i++) {
            if (i == index) {
                mText[i].setSelected(true);
                mLottieView[i].setSelected(true);
            } else {
                mText[i].setSelected(false);
                mLottieView[i].setSelected(false);
            }
        }
    }


    /**
     * 开启lottie动画
     */
    public void startLottieAnimation(int itemIndex) {
        // Only the icon at itemIndex is passed to startAnima; an index outside 0 to 3 matches no
        // slot and nothing happens.
        for (int i = 0; i < mLottieView.length; i++) {
            if (i == itemIndex) {

                startAnima(mLottieView[itemIndex]);
            }
        }
    }

    private void startAnima(ImageView animationView) {

    }
}
