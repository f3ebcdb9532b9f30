/*
 * Static facade that forwards every image request to one shared IImageLoader, which init creates
 * as a GlideImageLoader. The overloads differ by source (String URL, Uri, File or asset name) and
 * by scope (Context, Fragment, or the ImageView's own context). Most of them build a fresh
 * ImageLoaderOptions to ask for placeholder and error images, circle or rounded cropping, or a
 * target size before delegating. loadToFile and loadToBitmap report to an ImageLoaderCallback
 * instead of filling a view. init must run once with the Application before any other method,
 * because each method dereferences the shared loader.
 */
package com.valrotor.lib.imageloader;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader {

    /**
     * Process-wide loader that every method uses; it stays null until init runs, and a later init
     * call replaces it.
     */
    private static IImageLoader imageLoader;

    /**
     * Call this once at startup; every other method here throws a NullPointerException if it runs
     * before this.
     */
    public static void init(Application application) {
        imageLoader = new GlideImageLoader(application);
    }

    /**
     * Delegates to the implementation's two-argument overload, so the options and scope used here
     * are whatever GlideImageLoader chooses.
     */
    public static void load(String url, ImageView imageView) {
        imageLoader.load(url, imageView);
    }

    /**
     * Uses the view's own context as the load scope; imageView must be non-null.
     */
    public static void load(String url, ImageView imageView, ImageLoaderOptions options) {
        imageLoader.load(imageView.getContext(), url, imageView, options);
    }

    /**
     * Unlike most overloads here, this one returns quietly on a null view, because it needs the
     * view's context before it can delegate.
     */
    public static void load(String imageUrl, @DrawableRes int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        load(context, imageUrl, resId, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        imageLoader.load(context, url, imageView, new ImageLoaderOptions());
    }

    /**
     * The same resId serves as both the placeholder and the error image; a resId of 0 or less
     * leaves both unset, because the setters ignore non-positive ids.
     */
    public static void loadCircle(String imageUrl, @DrawableRes int resId, ImageView imageView) {
        imageLoader.load(imageView.getContext(), imageUrl, imageView,
                new ImageLoaderOptions().setPlaceHolder(resId).setErrorHolder(resId).setCircle(true));
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        imageLoader.load(context, url, imageView, new ImageLoaderOptions().setCircle(true));
    }

    public static void loadCircle(Fragment fragment, String url, ImageView imageView) {
        imageLoader.load(fragment, url, imageView, new ImageLoaderOptions().setCircle(true));
    }

    public static void loadCircle(Context context, String url, @DrawableRes int resId, ImageView imageView) {
        imageLoader.load(context, url, imageView,
                new ImageLoaderOptions().setPlaceHolder(resId).setErrorHolder(resId).setCircle(true));
    }

    public static void loadCircle(Fragment fragment, String url, @DrawableRes int resId, ImageView imageView) {
        imageLoader.load(fragment, url, imageView,
                new ImageLoaderOptions().setPlaceHolder(resId).setErrorHolder(resId).setCircle(true));
    }

    /**
     * The radius is passed through unchecked, so 0 or a negative value reaches the implementation
     * as given.
     */
    public static void loadRound(String imageUrl, @DrawableRes int resId, ImageView imageView, int radius) {
        imageLoader.load(imageView.getContext(), imageUrl, imageView,
                new ImageLoaderOptions().setRadius(radius).setPlaceHolder(resId).setErrorHolder(resId));
    }

    public static void loadRound(String imageUrl, ImageView imageView, int radius) {
        imageLoader.load(imageView.getContext(), imageUrl, imageView, new ImageLoaderOptions().setRadius(radius));
    }

    public static void loadAsset(String url, ImageView imageView) {
        imageLoader.loadAsset(url, imageView);
    }

    public static void loadAsset(Context context, String url, ImageView imageView) {
        imageLoader.loadAsset(context, url, imageView);
    }

    public static void loadAsset(Fragment fragment, String url, ImageView imageView) {
        imageLoader.loadAsset(fragment, url, imageView);
    }

    public static void load(Fragment fragment, String url, ImageView imageView) {
        imageLoader.load(fragment, url, imageView, new ImageLoaderOptions());
    }

    public static void load(Fragment fragment, String url, ImageView imageView, ImageLoaderOptions options) {
        imageLoader.load(fragment, url, imageView, options);
    }

    public static void load(Fragment fragment, String url, @DrawableRes int placeHolder, ImageView imageView) {
        imageLoader.load(fragment, url, imageView, new ImageLoaderOptions().setPlaceHolder(placeHolder).setErrorHolder(placeHolder));
    }

    /**
     * Example: resId 0 gives options whose placeholder and error image both stay at INVALID_VALUE,
     * so the load runs as if no holders were given.
     */
    public static void load(Context context, String url, @DrawableRes int resId, ImageView imageView) {
        imageLoader.load(context, url, imageView, new ImageLoaderOptions().setPlaceHolder(resId).setErrorHolder(resId));
    }

    /**
     * The width and height are stored as given; the implementation decides what a non-positive
     * size means.
     */
    public static void load(Context context, String url, int width, int height, ImageView imageView) {
        imageLoader.load(context, url, imageView, new ImageLoaderOptions().setResizeWidth(width).setResizeHeight(height));
    }

    public static void load(Uri resId, ImageView imageView) {
        imageLoader.load(resId, imageView);
    }

    /**
     * Takes its scope from imageView's context, so imageView must be non-null.
     */
    public static void load(Uri resId, @DrawableRes int placeHolder, ImageView imageView) {
        imageLoader.load(imageView.getContext(), resId, imageView, new ImageLoaderOptions().setPlaceHolder(placeHolder).setErrorHolder(placeHolder));
    }

    public static void load(Context context, Uri uri, ImageView imageView) {
        imageLoader.load(context, uri, imageView, new ImageLoaderOptions());
    }

    public static void load(Context context, Uri resId, @DrawableRes int placeHolder, ImageView imageView) {
        imageLoader.load(context, resId, imageView, new ImageLoaderOptions().setPlaceHolder(placeHolder).setErrorHolder(placeHolder));
    }

    public static void load(Context context, Uri resId, ImageView imageView, ImageLoaderOptions options) {
        imageLoader.load(context, resId, imageView, options);
    }

    public static void load(Context context, Uri resId, int width, int height, ImageView imageView) {
        imageLoader.load(context, resId, imageView, new ImageLoaderOptions().setResizeHeight(height).setResizeWidth(width));
    }

    public static void load(File res, ImageView imageView) {
        imageLoader.load(res, imageView);
    }

    public static void load(Context context, File res, ImageView imageView) {
        imageLoader.load(context, res, imageView, new ImageLoaderOptions());
    }

    public static void load(Context context, File res, @DrawableRes int placeHolder, ImageView imageView) {
        imageLoader.load(context, res, imageView, new ImageLoaderOptions().setPlaceHolder(placeHolder).setErrorHolder(placeHolder));
    }

    public static void load(Context context, File res, ImageView imageView, ImageLoaderOptions options) {
        imageLoader.load(context, res, imageView, options);
    }

    /**
     * Passes a null callback, so the result is neither delivered nor reported to the caller.
     */
    public static void loadToFile(String url) {
        imageLoader.loadToFile(url, null);
    }

    public static void loadToFile(String url, ImageLoaderCallback<File> callback) {
        imageLoader.loadToFile(url, callback);
    }

    public static void loadToFile(Context context, String url, ImageLoaderCallback<File> resource) {
        imageLoader.loadToFile(context, url, resource);
    }

    public static void loadToFile(Fragment fragment, String url, ImageLoaderCallback<File> resource) {
        imageLoader.loadToFile(fragment, url, resource);
    }

    public static void loadToBitmap(String url, ImageLoaderCallback<Bitmap> callback) {
        imageLoader.loadToBitmap(url, callback);
    }

    /**
     * Empty options mean no holders, no resize, no cropping, and both caches enabled.
     */
    public static void loadToBitmap(Context context, String url, ImageLoaderCallback<Bitmap> resource) {
        imageLoader.loadToBitmap(context, url, new ImageLoaderOptions(), resource);
    }

    public static void loadToBitmap(Fragment fragment, String url, ImageLoaderCallback<Bitmap> resource) {
        imageLoader.loadToBitmap(fragment, url, new ImageLoaderOptions(), resource);
    }

    /**
     * The placeholder and error ids are set for a bitmap request even though no view is involved;
     * how they are used is up to the implementation.
     */
    public static void loadToBitmap(Context context, String url, int placeholderId, ImageLoaderCallback<Bitmap> resource) {
        imageLoader.loadToBitmap(context, url, new ImageLoaderOptions().setPlaceHolder(placeholderId).setErrorHolder(placeholderId), resource);
    }

    public static void loadToBitmap(Fragment fragment, String url, int placeholderId, ImageLoaderCallback<Bitmap> resource) {
        imageLoader.loadToBitmap(fragment, url, new ImageLoaderOptions().setPlaceHolder(placeholderId).setErrorHolder(placeholderId), resource);
    }

    public static void loadToBitmap(Context context, String url, ImageLoaderOptions options, ImageLoaderCallback<Bitmap> resource) {
        imageLoader.loadToBitmap(context, url, options, resource);
    }

    public static void loadToBitmap(Fragment fragment, String url, ImageLoaderOptions options, ImageLoaderCallback<Bitmap> resource) {
        imageLoader.loadToBitmap(fragment, url, options, resource);
    }

    /**
     * Delegates cache clearing entirely; which caches are cleared, and on which thread, is defined
     * by the implementation.
     */
    public static void clearAllCache() {
        imageLoader.clearAllCache();
    }
}
