/*
 * Displays a gift image next to a group-count badge, in a vertically centered row inflated from a
 * layout. initGiftInfo loads the gift image and shows a GiftGroupNumberDrawable badge only when
 * more than one gift is sent.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class GiftSendAnimView extends LinearLayout{

  private NetworkImageView giftImageView;

  private TextView giftNumberView;

  public GiftSendAnimView(Context context) {
    super(context);
    init(context);
  }

  public GiftSendAnimView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);

  }

  public GiftSendAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * All three constructors go through this, so the child views exist before initGiftInfo can be
   * called.
   */
  private void init(Context context){
    setGravity(Gravity.CENTER_VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.biz_live_layout_gift_send_anim,this);
    giftImageView = findViewById(R.id.giftImageView);

    giftNumberView = findViewById(R.id.giftNumView);
    giftImageView.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage("");

  }

    /**
     * A null gift returns early and leaves the previous image and badge in place.
     */
    public void initGiftInfo(Gift gift,int num){

        if (gift == null){
            return;
        }
        giftImageView.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage(gift.giftImgUrl);
        // A count of 1 or less hides the badge. A count of 5 draws the text "5" as the badge
        // background.
        if ((num> 1)){
            giftNumberView.setBackground(new GiftGroupNumberDrawable(getContext(),num + ""));
            giftNumberView.setVisibility(View.VISIBLE);
        } else {
            giftNumberView.setVisibility(View.GONE);
        }

    }


}
