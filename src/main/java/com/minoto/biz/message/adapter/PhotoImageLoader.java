package com.minoto.biz.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.uq.uilib.popup.interfaces.UPopupImageLoader;

import java.io.File;

/**
 * Loads the chat image viewer's pictures with Glide; the size of the tapped thumbnail serves as
 * placeholder size while the original loads.
 */
public class PhotoImageLoader implements UPopupImageLoader {
    private final int width;
    private final int height;

    public PhotoImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
        if (width > 0 && height > 0) {
            request = request.thumbnail(Glide.with(imageView).load(uri).override(width, height));
        }
        request.into(imageView);
    }

    /**
     * Fetches the original file (blocking; the viewer calls it off the main thread when saving).
     */
    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
