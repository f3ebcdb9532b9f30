/*
 * Implements the image-loading contract with Glide's generated API. The display overloads check
 * their Context or Fragment, get a request manager bound to it (falling back to the view's
 * context, then the Application), load a URL, Uri, File or asset path, apply ImageLoaderOptions
 * and put the result into the ImageView with animation off. loadToFile and loadToBitmap submit
 * background requests and report through ImageLoaderCallback instead of a view. The Application
 * from the constructor is the fallback lifecycle and the handle for cache clearing.
 */
package com.valrotor.lib.imageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements IImageLoader {


    /**
     * Application-wide context used when no lifecycle owner is available, and for cache clearing.
     */
    Application application;

    public GlideImageLoader(Application application) {
        this.application = application;
    }

    @Override
    public void load(String url, ImageView imageView) {
        // Short form: returns on a null view, otherwise borrows the view's own context and default
        // options.
        if (imageView == null) {
            return;
        }

        load(imageView.getContext(), url, imageView, new ImageLoaderOptions());
    }

    @Override
    public void load(Context conext, String url, ImageView imageView, ImageLoaderOptions options) {
        // A null context still proceeds, because checkContextValid accepts null and
        // obtainRequestManager then falls back to the view's context.
        if (!checkContextValid(conext) || imageView == null) {
            return;
        }

        GlideRequest<Drawable> request = obtainRequestManager(conext, imageView)
                .load(ImageUrlUtils.parse(url));

        // Options go first; for URLs containing .gif, convertTypeRequest then sets the same disk
        // cache strategy again, so options must be non-null in that case because it is read there
        // without a check.
        applyOptions(request, options);
        convertTypeRequest(url, request, options);

        // dontAnimate removes Glide's transition, so the placeholder is replaced by the image
        // without a fade.
        request.dontAnimate()
                .into(imageView);
    }


    @Override
    public void load(Fragment fragment, String url, ImageView imageView, ImageLoaderOptions options) {
        // A null fragment passes validation, and obtainRequestManager then uses the view's
        // context.
        if (!checkFragmentValid(fragment) || imageView == null) {
            return;
        }

        GlideRequest<Drawable> request = obtainRequestManager(fragment, imageView)
                .load(ImageUrlUtils.parse(url));
        applyOptions(request, options);
        convertTypeRequest(url, request, options);

        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void load(Uri uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        load(imageView.getContext(), uri, imageView, new ImageLoaderOptions());
    }

    @Override
    public void load(Context conext, Uri uri, ImageView imageView, ImageLoaderOptions options) {
        if (!checkContextValid(conext) || imageView == null) {
            return;
        }
        GlideRequest<Drawable> request = obtainRequestManager(conext, imageView)
                .load(ImageUrlUtils.parse(uri));
        // Uri sources skip convertTypeRequest, so caching is decided by applyOptions alone.
        applyOptions(request, options);
        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void load(Fragment fragment, Uri uri, ImageView imageView, ImageLoaderOptions options) {
        if (!checkFragmentValid(fragment) || imageView == null) {
            return;
        }
        GlideRequest<Drawable> request = obtainRequestManager(fragment, imageView)
                .load(ImageUrlUtils.parse(uri));
        applyOptions(request, options);
        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void load(File file, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        load(imageView.getContext(), file, imageView, new ImageLoaderOptions());
    }

    @Override
    public void load(Context conext, File file, ImageView imageView, ImageLoaderOptions options) {
        // A null file returns early here, before the file name is read.
        if (!checkContextValid(conext) || imageView == null || file == null) {
            return;
        }
        GlideRequest<Drawable> request = obtainRequestManager(conext, imageView)
                .load(file);
        applyOptions(request, options);
        // The .gif check looks at the file name only, e.g. anim.gif matches regardless of its
        // folder.
        convertTypeRequest(file.getName(), request, options);

        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void load(Fragment fragment, File file, ImageView imageView, ImageLoaderOptions options) {
        if (!checkFragmentValid(fragment) || imageView == null) {
            return;
        }
        GlideRequest<Drawable> request = obtainRequestManager(fragment, imageView)
                .load(file);
        applyOptions(request, options);
        // file.getName is called without a null check here, so the File must be non-null for this
        // overload.
        convertTypeRequest(file.getName(), request, options);

        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void loadAsset(String assetPath, ImageView imageView) {
        // This short form reads the view's context before any null check, so imageView must be
        // non-null.
        Context conext = imageView.getContext();
        loadAsset(conext, assetPath, imageView);
    }

    @Override
    public void loadAsset(Fragment fragment, String assetPath, ImageView imageView) {
        if (!checkFragmentValid(fragment) || imageView == null) {
            return;
        }
        GlideRequest<Drawable> request = obtainRequestManager(fragment, imageView)
                .load(ImageUrlUtils.parseAsset(assetPath));
        // Asset loads use default ImageLoaderOptions; callers cannot pass their own.
        applyOptions(request, new ImageLoaderOptions());
        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void loadAsset(Context conext, String assetPath, ImageView imageView) {
        if (!checkContextValid(conext) || imageView == null) {
            return;
        }
        GlideRequest<Drawable> request = obtainRequestManager(conext, imageView)
                .load(ImageUrlUtils.parseAsset(assetPath));
        applyOptions(request, new ImageLoaderOptions());
        request.dontAnimate()
                .into(imageView);
    }

    @Override
    public void loadToFile(String url, final ImageLoaderCallback<File> imageLoaderCallback) {
        // Bound to the Application, so no Activity or Fragment lifecycle cancels the request. The
        // URL goes to Glide as is, without ImageUrlUtils; submit runs it off the UI thread, and
        // the returned future is dropped, so the callback is the only result.
        GlideApp.with(application)
                .asFile()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.failed();
                        }
                        // Returning false lets Glide carry on with its normal failure handling
                        // after the callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.success(resource);
                        }
                        return false;
                    }
                }).submit();
    }

    @Override
    public void loadToFile(Context conext, String url, final ImageLoaderCallback<File> imageLoaderCallback) {
        // Same as the Application form, but tied to the given context's lifecycle; that context is
        // not validated first.
        GlideApp.with(conext)
                .asFile()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.failed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.success(resource);
                        }
                        return false;
                    }
                }).submit();
    }

    @Override
    public void loadToFile(Fragment fragment, String url, final ImageLoaderCallback<File> imageLoaderCallback) {
        // Tied to the fragment's lifecycle, with the same raw URL and callback handling as the
        // other file loads.
        GlideApp.with(fragment)
                .asFile()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.failed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.success(resource);
                        }
                        return false;
                    }
                }).submit();
    }

    @Override
    public void loadToBitmap(String url, final ImageLoaderCallback<Bitmap> imageLoaderCallback) {
        // Raw URL with no options, decoded to a Bitmap off the UI thread.
        GlideApp.with(application)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.failed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageLoaderCallback != null) {
                            imageLoaderCallback.success(resource);
                        }
                        return false;
                    }
                }).submit();
    }

    @Override
    public void loadToBitmap(Context conext, String url, ImageLoaderOptions options, final ImageLoaderCallback<Bitmap> imageLoaderCallback) {
        // An invalid context reports failed() synchronously, so imageLoaderCallback must be
        // non-null on this path, even though the listeners below check for null.
        if (!checkContextValid(conext)) {
            imageLoaderCallback.failed();
            return;
        }
        GlideRequest<Bitmap> request = GlideApp.with(conext)
                .asBitmap()
                .load(ImageUrlUtils.parse(url));
        applyOptions(request, options);
        // The .gif cache check applies to bitmap requests as well.
        convertTypeRequest(url, request, options);

        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (imageLoaderCallback != null) {
                    imageLoaderCallback.failed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoaderCallback != null) {
                    imageLoaderCallback.success(resource);
                }
                return false;
            }
        }).submit();
    }

    @Override
    public void loadToBitmap(Fragment fragment, String url, ImageLoaderOptions options, final ImageLoaderCallback<Bitmap> imageLoaderCallback) {
        if (!checkFragmentValid(fragment)) {
            imageLoaderCallback.failed();
            return;
        }
        // Declared as a raw GlideRequest, so the listener is attached without generic type
        // checking.
        GlideRequest request = GlideApp.with(fragment)
                .asBitmap()
                .load(ImageUrlUtils.parse(url));
        applyOptions(request, options);
        convertTypeRequest(url, request, options);

        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (imageLoaderCallback != null) {
                    imageLoaderCallback.failed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoaderCallback != null) {
                    imageLoaderCallback.success(resource);
                }
                return false;
            }
        }).submit();
    }

    @Override
    public void clearAllCache() {
        try {
            // Glide requires clearMemory on the main thread and clearDiskCache on a background
            // thread, so each branch runs one call directly and hands the other to the right
            // thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //当前线程是主线程
                GlideApp.get(application).clearMemory();

                // The disk wipe runs on a new plain thread that nothing waits for, so this method
                // returns before the files are gone.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.get(application).clearDiskCache();
                    }
                }).start();
            } else {
                GlideApp.get(application).clearDiskCache();

                // The memory wipe is posted to the main looper and runs after this method returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GlideApp.get(application).clearMemory();
                    }
                });
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously land here; failures inside the spawned thread
            // or the posted runnable are not caught by this block.
            e.printStackTrace();
        }

    }

    /**
     * Picks the manager: the fragment when present, otherwise the view's context, otherwise the
     * Application. Example: fragment null and a view with a context gives a manager for that
     * view's context.
     */
    private GlideRequests obtainRequestManager(Fragment fragment, ImageView imageView) {
        GlideRequests result = null;

        if (fragment == null) {
            Context context = null;
            if (imageView != null) {
                context = imageView.getContext();
            }
            result = GlideApp.with(context != null ? context : application);
        } else {
            result = GlideApp.with(fragment);
        }

        return result;
    }

    private GlideRequests obtainRequestManager(Context context, ImageView imageView) {
        GlideRequests result = null;

        if (context == null) {
            Context reqContext = null;
            if (imageView != null) {
                reqContext = imageView.getContext();
            }
            result = GlideApp.with(reqContext != null ? reqContext : application);
        } else {
            result = GlideApp.with(context);
        }

        return result;
    }


    /**
     * -1 means "not set" for placeholder, error drawable, resize and radius. Resize applies only
     * when both sides are set, e.g. width 200 with height -1 gives no override. The memory and
     * disk cache settings are applied on every call, with RESOURCE caching the decoded,
     * transformed result.
     */
    private GlideRequest applyOptions(GlideRequest request, ImageLoaderOptions options) {
        if (request == null) {
            return request;
        }
        if (options == null) {
            return request;
        }
        if (options.getPlaceHolder() != -1) {
            request.placeholder(options.getPlaceHolder());
        }
        if (options.getErrorHolder() != -1) {
            request.error(options.getErrorHolder());
        }

        if (options.getResizeWidth() != -1 && options.getResizeHeight() != -1) {
            request.override(options.getResizeWidth(), options.getResizeHeight());
        }

        request.skipMemoryCache(options.isSkipMemoryCache())
                .diskCacheStrategy(options.isSkipDiskCache() ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE);

        if (options.isCircle()) {
            // The optional variants apply only to resource types Glide has a transformation for
            // and skip others instead of failing.
            request.optionalCircleCrop();
        }

        if (options.getRadius() != -1) {
            // Rounded corners use the given radius with a margin of 0.
            request.optionalTransform(new RoundedCornersTransformation(options.getRadius(), 0));
        }

        return request;
    }

    /**
     * Matches .gif anywhere in the string, e.g. both a.gif and a.gif?x=1, and then reads options,
     * which must be non-null for such URLs.
     */
    private GlideRequest convertTypeRequest(String url, GlideRequest request, ImageLoaderOptions options) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".gif")) {
                request.diskCacheStrategy(options.isSkipDiskCache() ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE);
            }
        }
        return request;
    }

    /**
     * Null counts as valid so callers can fall back to the view or Application context. Finishing
     * activities pass; only an Activity already destroyed on API 17 or later is rejected.
     */
    private boolean checkContextValid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && ((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Valid means attached to an Activity and not detached; null counts as valid for the same
     * fallback reason.
     */
    private boolean checkFragmentValid(Fragment fragment) {
        if (fragment == null) {
            return true;
        }
        if (fragment.getActivity() == null
                || fragment.isDetached()) {
            return false;
        }
        return true;
    }
}
