/*
 * Keeps one ImageLoader per view and forwards each chainable setter's option to it, returning the
 * view. Options build up on that loader and apply to every later load. Each setImage overload
 * passes its source to show, which sets the placeholder again and then loads into this view.
 * Calling noDefaultLoadImage before loading makes show pass null instead of the grey drawable.
 */
package com.minoto.lib.imageloader.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.config.ImageLoadListener;

import java.io.File;

/**
 * ImageView that loads its picture from a URL, resource, Uri or file through ImageLoader (Glide).
 * Settings (circle, placeholder, corners …) return this and apply to the following setImage calls.
 * Until noDefaultLoadImage() is called a light grey placeholder shows while loading.
 */
public class NetworkImageView extends AppCompatImageView {

    /**
     * Opaque light grey (alpha FF), drawn as a plain colour while an image loads.
     */
    private static final int DEFAULT_LOAD_COLOR = 0xFFEEEEEE;

    private final ImageLoader loader;
    /**
     * Read on every show. Once noDefaultLoadImage sets it to false, no method sets it back.
     */
    private boolean defaultLoadImage = true;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once from the view's context. Every setter below changes this same instance, so
        // options carry over from one load to the next.
        loader = ImageLoader.with(context);
    }

    public NetworkImageView asCircle() {
        loader.asCircle();
        return this;
    }

    public NetworkImageView asBlur() {
        loader.asBlur();
        return this;
    }

    public NetworkImageView asGif() {
        loader.asGif();
        return this;
    }

    public NetworkImageView noDefaultLoadImage() {
        defaultLoadImage = false;
        return this;
    }

    public NetworkImageView setPlaceHolder(int resId) {
        loader.placeholder(resId);
        return this;
    }

    public NetworkImageView setError(int resId) {
        loader.error(resId);
        return this;
    }

    public NetworkImageView setPlaceHolderAndError(int resId) {
        loader.placeholderAndError(resId);
        return this;
    }

    public NetworkImageView setRoundingRadius(int radius) {
        loader.setRoundingRadius(radius);
        return this;
    }

    public NetworkImageView setBorderWidth(int width) {
        loader.setBorderWidth(width);
        return this;
    }

    public NetworkImageView setBorderColor(int color) {
        loader.setBorderColor(color);
        return this;
    }

    public NetworkImageView setBorder(int width, int color) {
        // Depends on setBorderWidth returning the loader, so the colour is set on the same
        // instance.
        loader.setBorderWidth(width).setBorderColor(color);
        return this;
    }

    public NetworkImageView setImageWidthAndHeight(int width, int height) {
        loader.setImageWidthAndHeight(width, height);
        return this;
    }

    public NetworkImageView setImageLoadListener(ImageLoadListener listener) {
        loader.setImageLoadListener(listener);
        return this;
    }

    public void setImage(String url) {
        show(url);
    }

    public void setImage(int resId) {
        show(resId);
    }

    public void setImage(Uri uri) {
        show(uri);
    }

    public void setImage(File file) {
        show(file);
    }

    public void setImageFilePath(String path) {
        // A null path is passed on as a null model rather than wrapped, because new File(null)
        // throws NullPointerException.
        show(path == null ? null : new File(path));
    }

    private void show(Object model) {
        // Runs before each load, so the grey drawable (or null) is applied again every time, not
        // only on the first load.
        loader.placeholder(defaultLoadImage ? new ColorDrawable(DEFAULT_LOAD_COLOR) : null);
        loader.load(model).into(this);
    }
}
