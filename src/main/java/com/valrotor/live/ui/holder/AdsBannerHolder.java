/*
 * Shows one banner page for a BannerItem: createView inflates the page and caches its image and
 * card views, and UpdateUI then loads the item image with Glide and sets a click handler. The
 * image path depends on the URL suffix: GIFs load without disk caching, WebP gets a circle crop
 * that also covers animated frames, and anything else loads plainly. Each UpdateUI call reports
 * metric 132, and each click reports metric 131 and then forwards the item to the callback set
 * through setOnItemClick. createView must run before UpdateUI, which uses the cached views.
 */
package com.valrotor.live.ui.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.live.R;

public class AdsBannerHolder implements Holder<BannerItem> {

    /**
     * Set in createView; null until then.
     */
    private ImageView imageView;

    private CardView cvBannar;

    /**
     * Must be set through setOnItemClick before the card is clicked, since the click handler calls
     * it without a check.
     */
    private OnItemClick mOnItemClick;

    @Override
    public View createView(final Context context) {
        // Inflating with no parent drops the layout root's own layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ads_bannar, null);
        imageView = view.findViewById(R.id.iv_bannar);
        cvBannar = view.findViewById(R.id.cv_bannar);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final BannerItem data) {
        // Used only in the WebP branch, where one instance serves both the static and animated
        // transforms.
        CircleCrop transformations = new CircleCrop();

        // The suffix test is case-sensitive and applies to the whole URL, so "a.GIF" or
        // "a.gif?x=1" falls through to the plain branch; imgUrl must be non-null.
        if (data.imgUrl.endsWith("gif")) {
            // DiskCacheStrategy.NONE keeps GIFs out of Glide's disk cache, so they are fetched
            // again once they leave memory.
            Glide.with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(data.imgUrl)
                    .into(imageView);
        } else if (data.imgUrl.endsWith("webp")) {

            // optionalTransform applies the crop to bitmaps and, through
            // WebpDrawableTransformation, to each animated WebP frame, and skips resources it
            // cannot transform.
            Glide.with(context)
                    .load(data.imgUrl)
                    .optionalTransform(transformations)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformations))
                    .into(imageView);
        } else {
            Glide.with(context).load(data.imgUrl).into(imageView);
        }
        // Replaced on every bind, so the handler always captures the current item and position.
        cvBannar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.reportMetric(131, "" + data.id, "" + position);
                mOnItemClick.onItemClickListener(data);
            }
        });
        // Reported on every UpdateUI, so a cycling banner reports the same item each time it is
        // shown.
        ReportUtils.reportMetric(132, "" + data.id, "" + position);

    }

    public interface OnItemClick {
        void onItemClickListener(BannerItem itemResult);
    }

    public AdsBannerHolder setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
        // Returns this so the setter can be chained after the constructor.
        return AdsBannerHolder.this;
    }
}
