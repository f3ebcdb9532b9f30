/*
 * Image-loading contract with overloads by source (URL string, Uri, File, asset path) and by scope
 * (none, Context, Fragment). It also has callback loads to a File or Bitmap and a single cache
 * wipe. Overloads without a Context or Fragment leave the lifecycle choice to the implementation.
 */
package com.valrotor.lib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.File;

public interface IImageLoader {

    /**
     * Short forms take no ImageLoaderOptions; only the Context and Fragment forms accept them.
     */
    void load(String url, ImageView imageView);

    void load(Context conext, String url, ImageView imageView, ImageLoaderOptions options);

    void load(Fragment fragment, String url, ImageView imageView, ImageLoaderOptions options);

    void load(Uri uri, ImageView imageView);

    void load(Context conext, Uri uri, ImageView imageView, ImageLoaderOptions options);

    void load(Fragment fragment, Uri uri, ImageView imageView, ImageLoaderOptions options);

    void load(File file, ImageView imageView);

    void load(Context conext, File file, ImageView imageView, ImageLoaderOptions options);

    void load(Fragment fragment, File file, ImageView imageView, ImageLoaderOptions options);

    void loadAsset(String assetPath, ImageView imageView);

    void loadAsset(Fragment fragment, String assetPath, ImageView imageView);

    void loadAsset(Context context, String assetPath, ImageView imageView);

    /**
     * These return nothing; the outcome arrives later through ImageLoaderCallback as success or
     * failed.
     */
    void loadToFile(String url, ImageLoaderCallback<File> imageLoaderCallback);

    void loadToFile(Context conext, String url, ImageLoaderCallback<File> imageLoaderCallback);

    void loadToFile(Fragment fragment, String url, ImageLoaderCallback<File> imageLoaderCallback);

    void loadToBitmap(String url, ImageLoaderCallback<Bitmap> imageLoaderCallback);

    void loadToBitmap(Context conext, String url, ImageLoaderOptions options, ImageLoaderCallback<Bitmap> imageLoaderCallback);

    void loadToBitmap(Fragment fragment, String url, ImageLoaderOptions options, ImageLoaderCallback<Bitmap> imageLoaderCallback);

    /**
     * Clears cached images; when that completes is up to the implementation.
     */
    void clearAllCache();

}
