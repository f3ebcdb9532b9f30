/*
 * Plays queued noble entry animations over a room, as a subclass of the gift layout. A config that
 * carries an animation URL is wrapped and handed to a lazily created FrameAnimationManager. The
 * manager plays one item at a time and calls back into setCurrentAnimation to lay a tips banner
 * over the frames. cleanAnimation drops the manager, so the next enqueue starts with a fresh,
 * empty one, and detaching from the window triggers it.
 */
package com.valrotor.biz.noble.anim;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.im.BroadcastConfig;
import com.minoto.biz.base.bean.im.NobleAnimationConfig;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.widget.broadcast.BroadcastFormatUtils;
import com.valrotor.live.R;

public class EnterRoomFrameAnimationView extends BSRGiftLayout {
    private FrameAnimationManager frameAnimationManager;
    private TextView textView;

    public EnterRoomFrameAnimationView(Context context) {
        this(context,null);
    }

    public EnterRoomFrameAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EnterRoomFrameAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Configs without an entry animation URL are ignored. Otherwise the item is queued and
     * playback is tried at once, which does nothing while another item is running.
     */
    public void nobleAnimationEnterRoom(NobleAnimationConfig bean) {
        if (bean == null){
            return;
        }
        if (TextUtils.isEmpty(bean.entryAnimationUrl)){
            return;
        }
        addAnimation(new NobleAnimationBean(bean.entryAnimationUrl,bean));
        playAnimation();
    }

    public void addAnimation(NobleAnimationBean animationZip) {
        if (frameAnimationManager == null) {
            frameAnimationManager = new FrameAnimationManager();
        }
        frameAnimationManager.addAnimation(animationZip);
    }


    public void playAnimation() {
        if (frameAnimationManager != null) {
            frameAnimationManager.playAnimation(this);
        }
    }

    /**
     * Builds a new tips TextView for each played item and adds it to this layout; it is not
     * removed here, because the manager's end listener clears all children.
     */
    public void setCurrentAnimation(NobleAnimationConfig bean) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (bean == null) {
            return;
        }


        BroadcastConfig tipsConfig = bean.tipsConfig;
        SpannableStringBuilder stringBuilder = BroadcastFormatUtils.formatText(true, tipsConfig);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        textView.setText(stringBuilder);

        // getLayoutParams below returns null until the view has a parent, so addView must come
        // before the cast.
        addView(textView);
        //布局
        ViewUtils.setVisible(textView);
        textView.setBackgroundResource(R.drawable.biz_live_shape_noble_wang_danmu);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(ScreenUtils.dip2px(29), 0, ScreenUtils.dip2px(5), 0);

        // Fixed 158 by 16 dp banner pinned to the end edge, 69 dp from the top and 16 dp in from
        // the end.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = ScreenUtils.dip2px(158);
        layoutParams.height = ScreenUtils.dip2px(16);
        layoutParams.topMargin = ScreenUtils.dip2px(69);
        layoutParams.rightMargin = ScreenUtils.dip2px(16);
        layoutParams.gravity = Gravity.END;

        // The config's tips image is loaded onto the text view itself, with the banner shape as
        // placeholder.
        ImageLoader
                .with(context)
                .placeholder(R.drawable.biz_live_shape_noble_wang_danmu).load(tipsConfig.imgUrl).into(textView);
    }

    /**
     * Only acts when a manager exists. The interrupt flag set on the manager makes a running frame
     * timer remove the views on its next tick. That tick calls back here, finds the field already
     * null and returns.
     */
    public void cleanAnimation() {
        if (frameAnimationManager != null) {
            frameAnimationManager.cleanAnimation();
            frameAnimationManager = null;
            ViewUtils.setGone(textView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanAnimation();
    }

}
