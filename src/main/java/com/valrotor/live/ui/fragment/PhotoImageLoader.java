/*
 * Loads images for the popup image viewer through Glide. loadImage shows an image at its original
 * size, using the default avatar while loading, for a null source and on error. getImageFile
 * downloads the source and returns it as a file.
 */
package com.valrotor.live.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.uq.uilib.popup.interfaces.UPopupImageLoader;
import com.valrotor.live.R;

import java.io.File;

public class PhotoImageLoader implements UPopupImageLoader {
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).
                apply(new RequestOptions().placeholder(R.drawable.biz_live_ic_default_avatar).fallback(R.drawable.biz_live_ic_default_avatar).error(R.drawable.biz_live_ic_default_avatar).override(Target.SIZE_ORIGINAL)).
                into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            // submit().get() blocks the calling thread until the download ends; any failure is
            // printed and null is returned.
            return Glide.with(context).downloadOnly().load(uri)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
