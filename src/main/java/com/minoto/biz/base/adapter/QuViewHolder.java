/*
 * Adds chainable setters to BaseQuickAdapter's view holder for NetworkImageView and
 * QuLottieAnimationView children, looking each view up by id through getView. The image setters
 * accept a remote URL, a file path or a Uri, plus an optional drawable resource used as
 * placeholder. The two Lottie setters switch a view between URL animation and a static image. Each
 * pairs the change with an updateReset call.
 */
package com.minoto.biz.base.adapter;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

import java.io.File;

public class QuViewHolder extends BaseViewHolder {
    public QuViewHolder(View view) {
        super(view);
    }

    /**
     * 设置网络图
     *
     * @param viewId
     * @param url
     * @return
     */
    public QuViewHolder setNetworkImage(@IdRes int viewId, String url) {
        // 0 stands for no placeholder; the three-argument form then skips setPlaceHolderAndError.
        return setNetworkImage(viewId, url, 0);
    }

    /**
     * 设置网络图
     *
     * @param viewId
     * @param url
     * @return
     */
    public QuViewHolder setNetworkImage(@IdRes int viewId, String url, @DrawableRes int placeHolderRes) {
        NetworkImageView imageView = getView(viewId);
        imageView.setImage(url);
        // The placeholder is applied after setImage and only when it is non-zero, so 0 makes no
        // placeholder call.
        if (placeHolderRes != 0) {
            imageView.setPlaceHolderAndError(placeHolderRes);
        }
        return this;
    }

    /**
     * 设置本地图
     *
     * @param viewId
     * @param path
     * @return
     */
    public QuViewHolder setNetworkLocalImage(@IdRes int viewId, String path) {
        return setNetworkLocalImage(viewId, path, 0);
    }

    /**
     * 设置本地图
     *
     * @param viewId
     * @param path
     * @param normalPlaceHolder
     */
    public QuViewHolder setNetworkLocalImage(@IdRes int viewId, String path, @DrawableRes int normalPlaceHolder) {
        NetworkImageView imageView = getView(viewId);
        // isNotEmpty is false for null or an empty string. In that case the placeholder resource
        // is shown instead, or, when it is 0, the view is not touched.
        if (ObjectUtils.isNotEmpty(path)) {
            imageView.setImage(new File(path));
        } else {
            if (0 != normalPlaceHolder) {
                imageView.setImage(normalPlaceHolder);
            }
        }
        return this;
    }

    /**
     * 设置本地图
     *
     * @param viewId
     * @param uri
     * @return
     */
    public QuViewHolder setNetworkLocalImage(@IdRes int viewId, Uri uri) {
        return setNetworkLocalImage(viewId, uri, 0);
    }

    /**
     * 设置本地图
     *
     * @param viewId
     * @param uri
     * @param normalPlaceHolder
     */
    public QuViewHolder setNetworkLocalImage(@IdRes int viewId, Uri uri, @DrawableRes int normalPlaceHolder) {
        NetworkImageView imageView = getView(viewId);
        // A Uri here is only checked for null. A null Uri follows the same fallback as the path
        // overload.
        if (ObjectUtils.isNotEmpty(uri)) {
            imageView.setImage(uri);
        } else {
            if (0 != normalPlaceHolder) {
                imageView.setImage(normalPlaceHolder);
            }
        }
        return this;
    }

    /**
     * 播放Lottie动画
     *
     * @param viewId
     * @param url
     * @return
     */
    public QuViewHolder setLottiePlayAnimationByUrl(@IdRes int viewId, String url) {
        QuLottieAnimationView animationView = getView(viewId);
        animationView.playAnimationByUrl(url);
        // updateReset gets false and the URL here, but true and null in setLottieImageResource, so
        // the two setters mark the view differently.
        animationView.updateReset(false, url);
        return this;
    }

    /**
     * 显示Lottie的本地图片
     *
     * @param viewId
     * @param resId
     * @return
     */
    public QuViewHolder setLottieImageResource(@IdRes int viewId, int resId) {
        QuLottieAnimationView animationView = getView(viewId);
        animationView.setImageResource(resId);
        animationView.updateReset(true, null);
        return this;
    }
}
