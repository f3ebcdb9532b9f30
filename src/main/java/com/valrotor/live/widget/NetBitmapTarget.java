/*
 * A Glide target that puts a loaded bitmap into an ImageView and then sizes and shows that view
 * from a position bean. The constructor tags the view with the requested URL, and the bitmap is
 * applied only if the view still carries that same URL when loading ends. The view is held weakly,
 * so a pending load does not keep it alive.
 */
package com.valrotor.live.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.RoomItemPositionBean;

import java.lang.ref.WeakReference;

public class NetBitmapTarget extends SimpleTarget<Bitmap> {
    private WeakReference<ImageView> mIvLeftTag;
    private String mImgUrl;
    private final RoomItemPositionBean mRoomItemPositionBean;

    public NetBitmapTarget(ImageView ivLeftTag, String imgUrl, RoomItemPositionBean bean) {
        mIvLeftTag = new WeakReference<>(ivLeftTag);
        mImgUrl = imgUrl;
        mRoomItemPositionBean = bean;
        // A later target built for the same view overwrites this tag, so an earlier, slower load
        // finds a different URL and is dropped.
        ivLeftTag.setTag(com.valrotor.stream.R.id.biz_live_key_holder_data, mImgUrl);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ImageView iv = mIvLeftTag.get();
        // 只有当前控件绑定的url仍与本次请求一致时才设置图片
        if (iv != null
                && iv.getTag(com.valrotor.stream.R.id.biz_live_key_holder_data) != null
                && iv.getTag(com.valrotor.stream.R.id.biz_live_key_holder_data).equals(mImgUrl)) {

            iv.setImageBitmap(bitmap);

            createImgSize(iv, mRoomItemPositionBean);
        }

    }

    /**
     * 根据位置信息设置图片尺寸并显示
     */
    private void createImgSize(ImageView iv, RoomItemPositionBean bean) {
        // Assumes the view sits in a FrameLayout, otherwise the cast throws ClassCastException.
        // The params object is changed in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
        // A width or height of 0 in the bean falls back to 42 dp or 18 dp respectively. Nonzero
        // values are converted from dp to pixels.
        if (bean.width != 0) {
            params.width = ScreenUtil.dip2px(iv.getContext(), bean.width);
        } else {
            params.width = ScreenUtil.dip2px(iv.getContext(), 42);
        }

        if (bean.height != 0) {
            params.height = ScreenUtil.dip2px(iv.getContext(), bean.height);
        } else {
            params.height = ScreenUtil.dip2px(iv.getContext(), 18);
        }
        iv.setVisibility(View.VISIBLE);
    }
}
