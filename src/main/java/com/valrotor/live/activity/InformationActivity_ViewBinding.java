/*
 * Connects the fields of InformationActivity to views in its layout and later releases them. The
 * constructor looks up each view by id under a root view and assigns it to the matching field.
 * ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field when the
 * id is missing or the view has another type. unbind nulls every field and the stored target, so a
 * binding can be released only once.
 */
package com.valrotor.live.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.CustomProgress;

public class InformationActivity_ViewBinding implements Unbinder {
    private InformationActivity target;

    public InformationActivity_ViewBinding(InformationActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        this.target = target;

        // The ids come from three R classes: the imported one, plus com.valrotor.live.R and
        // com.valrotor.stream.R written out in full. Each id must match a view that is present in
        // the inflated layout.
        target.mUserImgRl = Utils.findRequiredViewAsType(source, R.id.user_touxiang_rl, "field 'mUserImgRl'", RelativeLayout.class);
        target.mUserNickNameRl = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.user_name_rl, "field 'mUserNickNameRl'", RelativeLayout.class);
        // mUserImg is bound as NetworkImageView and mProgress as CustomProgress, so the layout
        // must use those classes or subclasses of them.
        target.mUserImg = Utils.findRequiredViewAsType(source, com.valrotor.stream.R.id.user_img_id, "field 'mUserImg'", NetworkImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, com.valrotor.stream.R.id.user_name_id, "field 'mUserName'", TextView.class);
        target.mUserGenderRl = Utils.findRequiredViewAsType(source, R.id.user_gender_rl, "field 'mUserGenderRl'", RelativeLayout.class);
        target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_id, "field 'mGenderTv'", TextView.class);
        target.mBirthRL = Utils.findRequiredViewAsType(source, R.id.user_birthday_rl, "field 'mBirthRL'", RelativeLayout.class);
        target.mBirthDayTv = Utils.findRequiredViewAsType(source, R.id.user_birthday_id, "field 'mBirthDayTv'", TextView.class);
        target.mLoacationRl = Utils.findRequiredViewAsType(source, R.id.user_location_rl, "field 'mLoacationRl'", RelativeLayout.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.user_location_id, "field 'mLocationTv'", TextView.class);
        target.mSignatureRl = Utils.findRequiredViewAsType(source, R.id.user_signature_rl, "field 'mSignatureRl'", RelativeLayout.class);
        target.mSignatureTv = Utils.findRequiredViewAsType(source, com.valrotor.stream.R.id.user_signature_id, "field 'mSignatureTv'", TextView.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.user_progress_id, "field 'mProgressTv'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.user_progressbar_id, "field 'mProgress'", CustomProgress.class);
        target.mParentView = Utils.findRequiredViewAsType(source, com.valrotor.stream.R.id.info_parent_id, "field 'mParentView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        InformationActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.mUserImgRl = null;
        target.mUserNickNameRl = null;
        target.mUserImg = null;
        target.mUserName = null;
        target.mUserGenderRl = null;
        target.mGenderTv = null;
        target.mBirthRL = null;
        target.mBirthDayTv = null;
        target.mLoacationRl = null;
        target.mLocationTv = null;
        target.mSignatureRl = null;
        target.mSignatureTv = null;
        target.mProgressTv = null;
        target.mProgress = null;
        target.mParentView = null;
    }
}
