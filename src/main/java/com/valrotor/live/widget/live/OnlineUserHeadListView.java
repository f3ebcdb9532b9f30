/*
 * Horizontal strip showing an online-user count in a flame view and a row of avatar heads.
 * setOnlineList clears and rebuilds the heads, creating each one hidden and revealing it only
 * after Glide delivers its avatar bitmap. Each head carries its RoomUserBean as a view tag, and
 * one shared click listener reads that tag back and forwards it to the registered
 * OnUserHeadClickListener. resetView clears both the count and the heads.
 */
package com.valrotor.live.widget.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrotor.common_define.beans.RoomUserBean;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.live.R;

import java.util.List;

public class OnlineUserHeadListView extends LinearLayout {

    private LiveFlameView flameView;
    private LinearLayout headFrameView;
    private LayoutInflater inflater;
    private OnUserHeadClickListener headClickListener;

    public OnlineUserHeadListView(Context context) {
        super(context);
        init(context, null);
    }

    public OnlineUserHeadListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OnlineUserHeadListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OnlineUserHeadListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // The inflater is kept because getView reuses it to inflate every head.
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_online_user_head_list, this);
        setOrientation(LinearLayout.HORIZONTAL);

        flameView = findViewById(R.id.view_online_user_head_list_num);
        headFrameView = findViewById(R.id.view_online_user_head_list_frame);

    }

    public void setOnlineNum(int num){
        flameView.setOnlineNum(num);
    }

    public void resetView(){
        flameView.setOnlineNum(-1);
        headFrameView.removeAllViews();
    }

    public void setOnlineList(@Nullable List<RoomUserBean> userBeans){
        Context context = getContext();
        // When the context is null, or is an Activity that ActivityUtils.checkActivityExist
        // rejects, the call returns before clearing, so the heads already shown stay.
        if(context == null || (context instanceof Activity && !ActivityUtils.checkActivityExist((Activity) context))){
            return;
        }
        headFrameView.removeAllViews();
        // A null or empty list leaves the row empty, since the old heads were already removed
        // above.
        if(userBeans == null || userBeans.size() <= 0){
            return;
        }
        // The bound i <= 40 allows indices 0 to 40, so at most 41 heads; with 50 users, entries 41
        // to 49 are ignored. Null entries are skipped but still use up one of those 41 slots.
        for(int i = 0 ; i < userBeans.size() && i <= 40 ; i++){
            RoomUserBean userBean = userBeans.get(i);
            if(userBean == null){
                Log.w("zzh", "空对象");
                continue;
            }
            View view = getView(headFrameView, userBean);
            if(view != null){
                headFrameView.addView(view);
            }
        }
    }

    /**
     * headClickListener is read at click time, so a listener set after the heads were built still
     * receives clicks; a head whose tag holds no bean is ignored.
     */
    private View.OnClickListener allUserHeadClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            RoomUserBean bean = (RoomUserBean) view.getTag(R.id.key_holder_data);
            if(bean != null && headClickListener != null){
                headClickListener.onUserHeadClick(bean);
            }
        }
    };

    private View getView(ViewGroup parent, @NonNull RoomUserBean userBean){
        ImageView view = (ImageView) inflater.inflate(R.layout.layout_online_user_head, parent, false);
        // Each head starts GONE so no empty placeholder shows while the avatar loads; a failed
        // load keeps it hidden.
        view.setVisibility(GONE);
        // Using the application context ties the request to the application's lifecycle instead of
        // the Activity's, so Glide does not cancel it when the Activity stops.
        Glide.with(getContext().getApplicationContext()).asBitmap().load(userBean.getAvatar()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                view.setVisibility(GONE);
            }
        });
        // The tag under key_holder_data is what allUserHeadClickListener reads back to learn which
        // user was tapped.
        view.setTag(R.id.key_holder_data, userBean);
        view.setOnClickListener(allUserHeadClickListener);
        return view;
    }

    public void setHeadClickListener(OnUserHeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setOnlineNumClickListener(OnClickListener onlineNumClickListener){
        flameView.setOnClickListener(onlineNumClickListener);
    }

    public interface OnUserHeadClickListener {
        void onUserHeadClick(@NonNull RoomUserBean roomUserBean);
    }
}
