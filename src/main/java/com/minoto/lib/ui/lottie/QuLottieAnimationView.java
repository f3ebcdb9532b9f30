/*
 * Lottie view that loads compositions from a URL, asset, raw resource or JSON string through
 * fetchAnimation, which builds a LottieCompositionFactory task and forwards its result to a
 * LottieLoadListener. The view is its own default listener: a loaded composition is set and
 * played, while a failure is logged and the errorPlaceholder animation, if set, is fetched
 * instead. Results of a fetch are dropped once a newer fetch has started or setImageResource has
 * been called. On detach the Lottie drawable is released when needReset is true; with needReset
 * false, playUrl is replayed in a loop on re-attach.
 */
package com.minoto.lib.ui.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.minoto.lib.base.logger.QuLogUtils;

import org.json.JSONObject;

/**
 * lottie动画 View
 * <p>
 * 调用方法
 * public void playAnimationByUrl(String url): 在线json动画url播放
 * public void playAnimationByAssetName(String assetName): 放在asserts目录播放
 * public void playAnimationByRaw(int raw): 放在raw目录播放
 * public void playAnimationByJson(String json): json播放
 * <p>
 * public void setImageResource(int resId)： 图片播放
 */


public class QuLottieAnimationView extends LottieAnimationView implements LottieLoadListener {

    /**
     * Set by setImageResource and cleared at the start of each fetch, so a static image set while
     * a load is pending is not overwritten by that load's result.
     */
    private boolean isImageResource;

    /**
     * Incremented for each fetch; only callbacks of the latest fetch are delivered.
     */
    private int fetchGeneration;

    public QuLottieAnimationView(Context context) {
        this(context, null);
    }

    public QuLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuLottieAnimationView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Image assets referenced by a composition are looked up under this assets folder.
        setImageAssetsFolder("images/");
    }



    @Override
    public void setImageResource(int resId) {
        isImageResource = true;
        super.setImageResource(resId);
    }


    private static final String TAG = "QuLottieAnimationView";
    /**
     * Read by onCompositionLoaded before each automatic play, so it must be set before the load
     * finishes.
     */
    public boolean useHardwareAcceleration = false;

    public void playAnimationByUrl(String url) {
        playAnimationByUrl(url, this);
    }

    public void playAnimationByUrl(String url, LottieLoadListener listener) {
        // The suffix check is case-sensitive, so "a.JSON" is rejected; a rejected URL is only
        // logged and no listener is called.
        if (TextUtils.isEmpty(url) || (!url.endsWith(".json") && !url.endsWith(".zip"))) {
            QuLogUtils.e("url must be end with json or zip, not " + url);
            return;
        }
        CompositionArgs args = CompositionArgs.newInstance().setUrl(url);
        fetchAnimation(args, listener);
    }

    /**
     * Lottie 2.7 throws on a failed download; here a failure is only logged, as newer Lottie does.
     */
    @Override
    public void setAnimationFromUrl(String url) {
        // Unlike playAnimationByUrl, this skips the suffix check, does not start playback and does
        // not fall back to errorPlaceholder.
        fetchAnimation(CompositionArgs.newInstance().setUrl(url), new LottieLoadListener() {
            @Override
            public void loadSuccess(LottieComposition composition) {
                setComposition(composition);
            }

            @Override
            public void loadFailure(Throwable it) {
                QuLogUtils.w(TAG, it != null ? it.toString() : "");
            }
        });
    }

    public void playAnimationByAssetName(String assetName) {
        CompositionArgs args = CompositionArgs.newInstance().setAsset(assetName);
        fetchAnimation(args, this);
    }

    private boolean needReset = true;
    private String playUrl;

    /**
     * 设置资源是否用完需要释放内存，动画是否要恢复初始化状态
     */
    public void updateReset(boolean needReset,String url) {
        // With needReset false and a non-empty url, onAttachedToWindow restarts that url looping
        // indefinitely, and onDetachedFromWindow keeps the drawable.
        this.needReset = needReset;
        this.playUrl = url;
    }

    public void playAnimationByRaw(int rawId) {
        // init always sets an assets folder, so this only logs if the folder was later cleared;
        // loading goes ahead either way.
        if (TextUtils.isEmpty(getImageAssetsFolder())) {
            QuLogUtils.e(TAG, "do you forget set setImageAssetsFolder ? it will use the default value #setImageAssetsFolder(\"/images\");");
        }
        CompositionArgs args = CompositionArgs.newInstance().setRaw(rawId);
        fetchAnimation(args, this);
    }

    public void playAnimationByJson(String json) {
        CompositionArgs args = CompositionArgs.newInstance().setJson(json);
        fetchAnimation(args, this);
    }

    private CompositionArgs errorPlaceholder = null;

    public void setErrorPlaceholder(CompositionArgs args) {
        errorPlaceholder = args;
    }

    private void setPlaceholder() {
        //加载失败时使用兜底动画替换
        QuLogUtils.w(TAG, " setPlaceholder errorPlaceholder = " + errorPlaceholder);
        if (errorPlaceholder == null) {
            return;
        }
        // The placeholder gets its own listener whose failure only logs, so a broken placeholder
        // cannot trigger setPlaceholder again.
        fetchAnimation(errorPlaceholder, new LottieLoadListener() {
            @Override
            public void loadSuccess(LottieComposition composition) {
                QuLottieAnimationView.this.onCompositionLoaded(composition);
            }

            @Override
            public void loadFailure(Throwable it) {
                QuLogUtils.w(TAG, it != null ? it.toString() : "");
            }
        });
    }

    public void fetchAnimation(CompositionArgs args, LottieLoadListener listener) {
        if (args == null) {
            return;
        }
        QuLogUtils.e(TAG, "fetchAnimation args = " + args.toString());
        try {
            LottieTask<LottieComposition> lottieCompositionLottieTask;
            // Sources are tried in the order url, asset, raw, json and the first one present wins,
            // so args carrying both a url and an asset load only the url. A raw id must be
            // positive to count.
            if (!TextUtils.isEmpty(args.getUrl())) {
                lottieCompositionLottieTask = LottieCompositionFactory.fromUrl(getContext(), args.getUrl());
            } else if (!TextUtils.isEmpty(args.getAsset())) {
                lottieCompositionLottieTask = LottieCompositionFactory.fromAsset(getContext(), args.getAsset());
            } else if (args.getRawRe() > 0) {
                lottieCompositionLottieTask = LottieCompositionFactory.fromRawRes(getContext(), args.getRawRe());
            } else if (!TextUtils.isEmpty(args.getJson())) {
                // Invalid JSON throws JSONException, which is caught below, so neither listener
                // callback runs; no cache key is passed for this source.
                lottieCompositionLottieTask = LottieCompositionFactory.fromJson(new JSONObject(args.getJson()), null);
            } else {
                QuLogUtils.e(TAG, "Don't know how to fetch animation for $args");
                return;
            }
            if (lottieCompositionLottieTask == null) {
                QuLogUtils.e(TAG, "lottieCompositionLottieTask = null ");
                return;
            }
            // The flag reset and the generation bump happen only once a task exists, so args with
            // no usable source leave an earlier pending fetch valid. Example: fetch A takes
            // generation 1 and fetch B generation 2; when A finishes late, 1 != 2 and its result
            // is dropped.
            isImageResource = false;
            final int generation = ++fetchGeneration;
            lottieCompositionLottieTask.addListener((LottieListener<LottieComposition>) composition -> {
                if (listener != null && !isImageResource && generation == fetchGeneration) {
                    listener.loadSuccess(composition);
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable it) {
                    if (listener != null && !isImageResource && generation == fetchGeneration) {
                        listener.loadFailure(it);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCompositionLoaded(LottieComposition composition) {
        QuLogUtils.w(TAG, "onCompositionLoaded composition = " + composition);
        if (composition != null) {
            setComposition(composition);
            useHardwareAcceleration(useHardwareAcceleration);
            //加载成功
            playAnimation();
        }
    }

    @Override
    public void loadSuccess(@NonNull LottieComposition lottieComposition) {
        onCompositionLoaded(lottieComposition);
    }

    @Override
    public void loadFailure(@Nullable Throwable it) {
        QuLogUtils.w(TAG, it != null ? it.toString() : "");
        // Only the view's own listener falls back to the placeholder; a custom listener passed to
        // playAnimationByUrl receives the failure instead.
        setPlaceholder();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = getDrawable();
        QuLogUtils.w(TAG, "onDetachedFromWindow getDrawable()" + drawable);
        // Only a LottieDrawable is cleared, so an image set through setImageResource survives
        // detach.
        if ((drawable instanceof LottieDrawable) && needReset) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重新加载图片
        if (!needReset && !TextUtils.isEmpty(playUrl)) {
            // Each re-attach starts a fresh fetch of playUrl, looping indefinitely with hardware
            // acceleration enabled.
            useHardwareAcceleration();
            setRepeatCount(LottieDrawable.INFINITE);
            playAnimationByUrl(playUrl);
        }
    }

    @Override
    public void useHardwareAcceleration() {
        super.useHardwareAcceleration();
    }

}
