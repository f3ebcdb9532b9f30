/*
 * Serves as the banner page holder for one entry icon, drawn as a bundled drawable, a picture
 * loaded by ImageLoader, or an animation played from a URL. createView builds the view once and
 * reuses it, UpdateUI stores the data and draws it, and an attach listener redraws the stored data
 * whenever the view is re-attached. On detach the animation stops and the drawable is cleared, so
 * the view is blank while off-window. The type field only chooses which drawable DEF_IMG maps to.
 */
package com.valrotor.biz.bar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.PreloadUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class EntryIconHolder implements Holder<String> {
    public static final int TYPE_ENTRY_GIFT = 0;
    public static final int TYPE_ENTRY_LOTTERY = 1;
    /**
     * A sentinel value meaning "use the bundled drawable" rather than a URL.
     */
    public static final String DEF_IMG = "def";
    private QuLottieAnimationView lottieView;
    /**
     * TYPE_ENTRY_GIFT gives the gift drawable for DEF_IMG; any other value gives the treasure box.
     */
    private int type = TYPE_ENTRY_GIFT;
    /**
     * Holds the last non-empty data so the attach listener can redraw what the detach step
     * cleared.
     */
    private String data;

    public EntryIconHolder() {
    }

    public EntryIconHolder(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        // Created lazily once; later calls return the same view, so each holder instance backs a
        // single page.
        if (lottieView == null) {
            lottieView = new QuLottieAnimationView(context);
            // Loops animation URLs forever, until detach or a new data value cancels them.
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
            lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lottieView.useHardwareAcceleration();
            lottieView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    // If UpdateUI has not yet stored any data, the view stays blank.
                    if (DataUtils.isEmpty(data)) return;
                    if (DEF_IMG.equals(data)) {
                        ViewUtils.setImageSrc(lottieView, type == TYPE_ENTRY_GIFT ? R.drawable.biz_live_btn_live_gift : R.drawable.biz_live_ic_treasure_box_entry);
                    } else {
                        if (PreloadUtils.getInstance().isPicUrl(data)) {
                            // Stops any running animation so it does not keep drawing over the
                            // loaded picture.
                            lottieView.cancelAnimation();
                            ImageLoader.with(context).load(data).into(lottieView);
                        } else {
                            lottieView.cancelAnimation();
                            lottieView.playAnimationByUrl(data);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    lottieView.cancelAnimation();
                    lottieView.setImageDrawable(null);
                }
            });
        }
        return lottieView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // createView must have run first, since lottieView is used without a null check; empty
        // data is ignored, leaving the previous image and stored value in place.
        if (TextUtils.isEmpty(data)) return;
        this.data = data;
        if (DEF_IMG.equals(data)) {
            ViewUtils.setImageSrc(lottieView, type == TYPE_ENTRY_GIFT ? R.drawable.biz_live_btn_live_gift : R.drawable.biz_live_ic_treasure_box_entry);
        } else {
            // isPicUrl decides between a static picture and an animation; any value it rejects is
            // treated as an animation URL.
            if (PreloadUtils.getInstance().isPicUrl(data)) {
                lottieView.cancelAnimation();
                ImageLoader.with(context).load(data).into(lottieView);
            } else {
                lottieView.cancelAnimation();
                lottieView.playAnimationByUrl(data);
            }
        }

    }
}
