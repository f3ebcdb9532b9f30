/*
 * Holds typed references to the grade and experience view, whose layout is inflated straight into
 * a caller-supplied parent rather than having a root of its own. inflate adds the layout's
 * children to the parent and then binds against that parent. So the parent becomes this binding's
 * root. bind finds the experience, grade and info views in order and throws, naming the first
 * missing one.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.valrotor.biz.grade.ExpView;
import com.valrotor.live.app.R;

/**
 * 用户等级经验视图
 */

public final class BizLiveGradeExpViewBinding implements ViewBinding {
    /**
     * Plain View because the root is whatever container bind receives; here it is the parent
     * passed to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ExpView bizLiveGradeExpViewExp;

    @NonNull
    public final GradeView bizLiveGradeExpViewGrade;

    @NonNull
    public final TextView bizLiveGradeExpViewInfo;

    private BizLiveGradeExpViewBinding(@NonNull View rootView,
            @NonNull ExpView bizLiveGradeExpViewExp, @NonNull GradeView bizLiveGradeExpViewGrade,
            @NonNull TextView bizLiveGradeExpViewInfo) {
        this.rootView = rootView;
        this.bizLiveGradeExpViewExp = bizLiveGradeExpViewExp;
        this.bizLiveGradeExpViewGrade = bizLiveGradeExpViewGrade;
        this.bizLiveGradeExpViewInfo = bizLiveGradeExpViewInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveGradeExpViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check runs before inflating, so a null parent throws NullPointerException with
        // message "parent" and nothing is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to the parent, so the children end up
        // inside the parent itself.
        inflater.inflate(R.layout.biz_live_grade_exp_view, parent);
        // Binds against the parent, since the inflated children now live there; getRoot will
        // return this parent.
        return bind(parent);
    }

    @NonNull
    public static BizLiveGradeExpViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        String missingId;
        // A failed lookup breaks out with its field name set, and the code falls through to the
        // throw.
        missingId:
        {
            // Checked first; if the exp and info views are both absent, the message names
            // bizLiveGradeExpViewExp.
            id = R.id.biz_live_grade_exp_view_exp;
            ExpView bizLiveGradeExpViewExp = rootView.findViewById(id);
            if (bizLiveGradeExpViewExp == null) {
                missingId = "bizLiveGradeExpViewExp";
                break missingId;
            }

            id = R.id.biz_live_grade_exp_view_grade;
            GradeView bizLiveGradeExpViewGrade = rootView.findViewById(id);
            if (bizLiveGradeExpViewGrade == null) {
                missingId = "bizLiveGradeExpViewGrade";
                break missingId;
            }

            id = R.id.biz_live_grade_exp_view_info;
            TextView bizLiveGradeExpViewInfo = rootView.findViewById(id);
            if (bizLiveGradeExpViewInfo == null) {
                missingId = "bizLiveGradeExpViewInfo";
                break missingId;
            }

            // There is no cast, so any view type is accepted as the root.
            return new BizLiveGradeExpViewBinding(rootView, bizLiveGradeExpViewExp,
                    bizLiveGradeExpViewGrade, bizLiveGradeExpViewInfo);
        }
        // Reports the field name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
