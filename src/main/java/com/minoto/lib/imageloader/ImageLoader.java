/*
 * Wraps Glide behind a fluent builder. Each with() call makes a new instance that collects the
 * model and display options in fields, and into, preload or downloadBitmap then turns them into a
 * Glide request. request() picks the decode type, refuses to start for a finishing or destroyed
 * Activity, and attaches the ImageLoadListener. options() maps the fields to placeholders, size
 * and an ordered transformation chain. init must run first, so the application context is there as
 * a fallback and Glide downloads through ImageLoaderManager's OkHttp client when one was set.
 */
package com.minoto.lib.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.minoto.lib.imageloader.config.ImageLoadListener;
import com.minoto.lib.imageloader.transform.BlurTransformation;
import com.minoto.lib.imageloader.transform.BorderTransformation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Glide-backed image loading. init() once from the Application; then
 * ImageLoader.with(context).load(url)...into(view). Settings may be given before or after load().
 */
public class ImageLoader {

    /**
     * Set by init and used when with() gets a null context. If both are null, request() returns
     * null and every load does nothing.
     */
    private static Context sAppContext;

    private final Context context;
    private Object model;
    private int placeholder;
    private int error;
    private Drawable placeholderDrawable;
    private boolean circle;
    private boolean blur;
    private boolean asBitmap;
    private boolean asGif;
    private int roundingRadius;
    private int borderWidth;
    private int borderColor;
    private int width;
    private int height;
    private Transformation<Bitmap> bitmapTransformation;
    private ImageLoadListener listener;

    /**
     * @param debug   logs every request when true
     * @param unused  passed by the app; no setting here depends on it
     */
    public static synchronized void init(Context context, boolean debug, int unused) {
        // Keeps the application context rather than the one given, so the static field never holds
        // an Activity.
        sAppContext = context.getApplicationContext();
        GlideBuilder builder = new GlideBuilder();
        if (debug) {
            builder.setLogLevel(Log.VERBOSE);
        }
        Glide.init(sAppContext, builder);
        // There is a client only if ImageLoaderManager.initImageHttp ran before this. Then
        // GlideUrl downloads go through that client instead of Glide's default fetcher.
        OkHttpClient client = ImageLoaderManager.getInstance().getImageHttpClient();
        if (client != null) {
            Glide.get(sAppContext).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(client));
        }
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    private ImageLoader(Context context) {
        this.context = context != null ? context : sAppContext;
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.error = resId;
        return this;
    }

    public ImageLoader placeholderAndError(int resId) {
        this.placeholder = resId;
        this.error = resId;
        return this;
    }

    public ImageLoader placeholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        return this;
    }

    public ImageLoader asCircle() {
        this.circle = true;
        return this;
    }

    public ImageLoader asBlur() {
        this.blur = true;
        return this;
    }

    public ImageLoader asBitmap() {
        this.asBitmap = true;
        return this;
    }

    public ImageLoader asGif() {
        this.asGif = true;
        return this;
    }

    public ImageLoader setRoundingRadius(int radius) {
        this.roundingRadius = radius;
        return this;
    }

    public ImageLoader setBorderWidth(int width) {
        this.borderWidth = width;
        return this;
    }

    public ImageLoader setBorderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public ImageLoader setImageWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader setBitmapTransformation(Transformation<Bitmap> transformation) {
        this.bitmapTransformation = transformation;
        return this;
    }

    public ImageLoader setImageLoadListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView imageView) {
        RequestBuilder<?> request = request();
        // Nothing happens when request() refused, for example with no context or a dead Activity,
        // or when the view is null.
        if (request != null && imageView != null) {
            request.into(imageView);
        }
    }

    /** Loads the image as the view's background. */
    public void into(View view) {
        // An ImageView takes the ordinary path, so the image becomes its content, not its
        // background.
        if (view instanceof ImageView) {
            into((ImageView) view);
            return;
        }
        RequestBuilder<?> request = request();
        if (request == null || view == null) {
            return;
        }
        ((RequestBuilder<Object>) request).into(new CustomViewTarget<View, Object>(view) {
            @Override
            public void onResourceReady(Object resource, @Nullable Transition<? super Object> transition) {
                // A Bitmap decode, set by asBitmap, is wrapped in a BitmapDrawable; other decodes
                // are Drawables already.
                view.setBackground(resource instanceof Bitmap
                        ? new android.graphics.drawable.BitmapDrawable(view.getResources(), (Bitmap) resource)
                        : (Drawable) resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, the placeholder, which may be null, replaces the
                // loaded background.
                view.setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Without an error drawable, the previous background stays in place.
                if (errorDrawable != null) {
                    view.setBackground(errorDrawable);
                }
            }
        });
    }

    /** Fetches the image into Glide's caches without showing it. */
    public void preload() {
        // Skipped when there is no model, unlike into, which passes a null model on to Glide.
        RequestBuilder<?> request = model == null ? null : request();
        if (request != null) {
            request.preload();
        }
    }

    /** Blocking download; call off the main thread. Returns null when it fails. */
    public Bitmap downloadBitmap() {
        // Switches this instance to Bitmap decoding, and the flag stays set for later calls; asGif
        // still takes precedence in request().
        asBitmap = true;
        RequestBuilder<?> request = model == null ? null : request();
        if (request == null) {
            return null;
        }
        try {
            // get() blocks until the load ends. Any exception, including interruption or a failed
            // cast, is logged and gives null.
            return (Bitmap) request.submit().get();
        } catch (Exception e) {
            Log.w("ImageLoader", "downloadBitmap failed: " + model, e);
            return null;
        }
    }

    private RequestBuilder<?> request() {
        if (context == null) {
            return null;
        }
        Context base = context;
        // Walks down ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper.
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // Glide refuses loads for a destroyed Activity, so such loads are dropped here.
        if (base instanceof Activity && (((Activity) base).isFinishing() || ((Activity) base).isDestroyed())) {
            return null;
        }
        // The original context is passed on, so Glide binds the request to the lifecycle it finds
        // for that context.
        RequestManager manager = Glide.with(context);
        // asGif wins over asBitmap; with neither set, Drawables are decoded.
        RequestBuilder<?> request = asGif ? manager.asGif() : asBitmap ? manager.asBitmap() : manager.asDrawable();
        request = request.load(model).apply(options());
        if (listener != null) {
            final ImageLoadListener l = listener;
            ((RequestBuilder<Object>) request).listener(new RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    l.onFailed(e != null ? e.getMessage() : "load failed");
                    // Returning false lets Glide go on to set the result or the error drawable on
                    // the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    l.onSuccess();
                    return false;
                }
            });
        }
        return request;
    }

    private RequestOptions options() {
        RequestOptions options = new RequestOptions();
        // A resource placeholder takes precedence; the Drawable is used only when no resource id
        // was set, that is, when it is 0.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        } else if (placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        }
        if (error != 0) {
            options = options.error(error);
        }
        // Both sides must be positive, or Glide sizes the image from the target instead.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Order matters: the caller's transform runs first, then blur, then the shape, then the
        // border drawn on the shaped result.
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (bitmapTransformation != null) {
            transforms.add(bitmapTransformation);
        }
        if (blur) {
            transforms.add(new BlurTransformation());
        }
        // circle beats roundingRadius. Rounding centre-crops first, so the corners are cut from
        // the already cropped image.
        if (circle) {
            transforms.add(new CircleCrop());
        } else if (roundingRadius > 0) {
            transforms.add(new CenterCrop());
            transforms.add(new RoundedCorners(roundingRadius));
        }
        if (borderWidth > 0) {
            // The border follows the shape: radius 0 for a circle, which draws a circle and
            // ignores radius, and roundingRadius otherwise.
            transforms.add(new BorderTransformation(borderWidth, borderColor, circle, circle ? 0 : roundingRadius));
        }
        // One transform is applied directly. Several are wrapped in a MultiTransformation, which
        // runs them in list order. With none, no transform is set.
        if (transforms.size() == 1) {
            options = options.transform(transforms.get(0));
        } else if (transforms.size() > 1) {
            options = options.transform(new com.bumptech.glide.load.MultiTransformation<>(transforms));
        }
        return options;
    }
}
