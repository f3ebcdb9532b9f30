/*
 * Binds the modify_activity_layout resource to its RelativeLayout root and twenty-one typed child
 * views. inflate builds the tree from the layout and passes its root to bind. bind looks up every
 * child by ID in field-name order, throws NullPointerException naming the first one missing, and
 * only then builds the holder. Every child is a public final field, so the view references stay
 * fixed for the life of the binding.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.CustomProgress;

public final class ModifyActivityLayoutBinding implements ViewBinding {
    /**
     * Stored privately and exposed through getRoot as a RelativeLayout; it is the same instance
     * that bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout infoParentId;

    /**
     * The five line fields are typed only as View, so any view class at those IDs is accepted.
     * Callers get only View methods from them without a cast.
     */
    @NonNull
    public final View lineFive;

    @NonNull
    public final View lineFour;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineTwo;

    /**
     * Typed as Title, so the element with R.id.title must be a Title or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Title title;

    @NonNull
    public final TextView userBirthdayId;

    /**
     * The birthday, gender, location, name and signature TextViews each have a RelativeLayout
     * field beside them. All ten IDs are required, so removing either one of a pair from the
     * layout makes bind throw.
     */
    @NonNull
    public final RelativeLayout userBirthdayRl;

    @NonNull
    public final TextView userGenderId;

    @NonNull
    public final RelativeLayout userGenderRl;

    /**
     * A NetworkImageView rather than a plain ImageView, so the same type rule applies to
     * user_img_id.
     */
    @NonNull
    public final NetworkImageView userImgId;

    @NonNull
    public final TextView userLocationId;

    @NonNull
    public final RelativeLayout userLocationRl;

    @NonNull
    public final TextView userNameId;

    @NonNull
    public final RelativeLayout userNameRl;

    @NonNull
    public final TextView userProgressId;

    /**
     * user_progressbar_id must hold a CustomProgress; any other view class there fails the
     * assignment in bind.
     */
    @NonNull
    public final CustomProgress userProgressbarId;

    @NonNull
    public final TextView userSignatureId;

    @NonNull
    public final RelativeLayout userSignatureRl;

    @NonNull
    public final RelativeLayout userTouxiangRl;

    /**
     * Assigns the pre-checked views with no checks of its own. Because it is private, the static
     * methods here are the only way to get an instance.
     */
    private ModifyActivityLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout infoParentId,
                                        @NonNull View lineFive, @NonNull View lineFour, @NonNull View lineOne,
                                        @NonNull View lineThree, @NonNull View lineTwo, @NonNull Title title,
                                        @NonNull TextView userBirthdayId, @NonNull RelativeLayout userBirthdayRl,
                                        @NonNull TextView userGenderId, @NonNull RelativeLayout userGenderRl,
                                        @NonNull NetworkImageView userImgId, @NonNull TextView userLocationId,
                                        @NonNull RelativeLayout userLocationRl, @NonNull TextView userNameId,
                                        @NonNull RelativeLayout userNameRl, @NonNull TextView userProgressId,
                                        @NonNull CustomProgress userProgressbarId, @NonNull TextView userSignatureId,
                                        @NonNull RelativeLayout userSignatureRl,
                                        @NonNull RelativeLayout userTouxiangRl) {
        this.rootView = rootView;
        this.infoParentId = infoParentId;
        this.lineFive = lineFive;
        this.lineFour = lineFour;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.title = title;
        this.userBirthdayId = userBirthdayId;
        this.userBirthdayRl = userBirthdayRl;
        this.userGenderId = userGenderId;
        this.userGenderRl = userGenderRl;
        this.userImgId = userImgId;
        this.userLocationId = userLocationId;
        this.userLocationRl = userLocationRl;
        this.userNameId = userNameId;
        this.userNameRl = userNameRl;
        this.userProgressId = userProgressId;
        this.userProgressbarId = userProgressbarId;
        this.userSignatureId = userSignatureId;
        this.userSignatureRl = userSignatureRl;
        this.userTouxiangRl = userTouxiangRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // parent is used only to build layout parameters for the root, and attaching happens below
        // so the overload without a parent can pass null. Passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.modify_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModifyActivityLayoutBinding bind(@NonNull View rootView) {
        // Each step records the field name reported if its view turns out to be missing.
        String missingId;
        // Field-name order decides which absence is reported. With line_one and title both
        // missing, the message ends in lineOne, because lineOne is checked first.
        missingId: {
            missingId = "infoParentId";
            RelativeLayout infoParentId = rootView.findViewById(R.id.info_parent_id);
            if (infoParentId == null) {
                break missingId;
            }

            // lineFive comes before lineFour and lineOne because the order is alphabetical by
            // field name, not numeric.
            missingId = "lineFive";
            View lineFive = rootView.findViewById(R.id.line_five);
            if (lineFive == null) {
                break missingId;
            }

            missingId = "lineFour";
            View lineFour = rootView.findViewById(R.id.line_four);
            if (lineFour == null) {
                break missingId;
            }

            missingId = "lineOne";
            View lineOne = rootView.findViewById(R.id.line_one);
            if (lineOne == null) {
                break missingId;
            }

            missingId = "lineThree";
            View lineThree = rootView.findViewById(R.id.line_three);
            if (lineThree == null) {
                break missingId;
            }

            missingId = "lineTwo";
            View lineTwo = rootView.findViewById(R.id.line_two);
            if (lineTwo == null) {
                break missingId;
            }

            missingId = "title";
            Title title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "userBirthdayId";
            TextView userBirthdayId = rootView.findViewById(R.id.user_birthday_id);
            if (userBirthdayId == null) {
                break missingId;
            }

            missingId = "userBirthdayRl";
            RelativeLayout userBirthdayRl = rootView.findViewById(R.id.user_birthday_rl);
            if (userBirthdayRl == null) {
                break missingId;
            }

            missingId = "userGenderId";
            TextView userGenderId = rootView.findViewById(R.id.user_gender_id);
            if (userGenderId == null) {
                break missingId;
            }

            missingId = "userGenderRl";
            RelativeLayout userGenderRl = rootView.findViewById(R.id.user_gender_rl);
            if (userGenderRl == null) {
                break missingId;
            }

            missingId = "userImgId";
            NetworkImageView userImgId = rootView.findViewById(R.id.user_img_id);
            if (userImgId == null) {
                break missingId;
            }

            missingId = "userLocationId";
            TextView userLocationId = rootView.findViewById(R.id.user_location_id);
            if (userLocationId == null) {
                break missingId;
            }

            missingId = "userLocationRl";
            RelativeLayout userLocationRl = rootView.findViewById(R.id.user_location_rl);
            if (userLocationRl == null) {
                break missingId;
            }

            missingId = "userNameId";
            TextView userNameId = rootView.findViewById(R.id.user_name_id);
            if (userNameId == null) {
                break missingId;
            }

            missingId = "userNameRl";
            RelativeLayout userNameRl = rootView.findViewById(R.id.user_name_rl);
            if (userNameRl == null) {
                break missingId;
            }

            missingId = "userProgressId";
            TextView userProgressId = rootView.findViewById(R.id.user_progress_id);
            if (userProgressId == null) {
                break missingId;
            }

            missingId = "userProgressbarId";
            CustomProgress userProgressbarId = rootView.findViewById(R.id.user_progressbar_id);
            if (userProgressbarId == null) {
                break missingId;
            }

            missingId = "userSignatureId";
            TextView userSignatureId = rootView.findViewById(R.id.user_signature_id);
            if (userSignatureId == null) {
                break missingId;
            }

            missingId = "userSignatureRl";
            RelativeLayout userSignatureRl = rootView.findViewById(R.id.user_signature_rl);
            if (userSignatureRl == null) {
                break missingId;
            }

            // userTouxiangRl is checked last, so its absence is reported only when all twenty
            // other views were found.
            missingId = "userTouxiangRl";
            RelativeLayout userTouxiangRl = rootView.findViewById(R.id.user_touxiang_rl);
            if (userTouxiangRl == null) {
                break missingId;
            }

            // The cast requires modify_activity_layout's root to be a RelativeLayout. It runs
            // after all twenty-one lookups, so a wrong root type throws ClassCastException rather
            // than the NullPointerException below.
            return new ModifyActivityLayoutBinding((RelativeLayout) rootView, infoParentId, lineFive, lineFour,
                    lineOne, lineThree, lineTwo, title, userBirthdayId, userBirthdayRl, userGenderId,
                    userGenderRl, userImgId, userLocationId, userLocationRl, userNameId, userNameRl,
                    userProgressId, userProgressbarId, userSignatureId, userSignatureRl, userTouxiangRl);
        }
        // Reached only through a break. concat appends the last name assigned, for example
        // userTouxiangRl when only the final lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
