/*
 * Inflates or wraps the fragment_person_center_layout_header layout and keeps typed references to
 * twenty-two of its child views plus the FrameLayout root, so callers can reach them without
 * searching. Both inflate overloads end in bind, which looks up the children in one fixed chain,
 * and each lookup runs only if every earlier one succeeded. The first absent child stops the chain
 * and its field name goes into a NullPointerException. Only when all twenty-two are found does the
 * private constructor receive them.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class FragmentPersonCenterLayoutHeaderBinding implements ViewBinding {
    /**
     * Each public field is final and set once by the constructor; callers may change the views
     * themselves, but not which views the holder refers to.
     */
    public final NobleIconView bizLiveNobleIcon;
    public final TextView guildNameplateView;
    /**
     * The three nameplate references come from three ids and have three types (TextView,
     * FrameLayout, NetworkImageView), so each view must keep its type in the layout or its cast in
     * bind fails.
     */
    public final FrameLayout guildNameplateViewFl;
    public final NetworkImageView guildNameplateViewSKin;
    public final ImageView ivAvatar;
    public final ImageView ivSexIcon;
    /**
     * llContent is typed RelativeLayout, unlike the LinearLayout ll fields; bind casts to
     * RelativeLayout, so changing that view's type in the layout means changing this field and
     * that cast too.
     */
    public final RelativeLayout llContent;
    public final LinearLayout llFansLayout;
    public final LinearLayout llFollowLayout;
    public final LinearLayout llNameLayout;
    public final LinearLayout llPsersonUid;
    public final LinearLayout llSendLayout;
    public final LinearLayout llTagLayout;
    public final ImageView personEditUserinfo;
    public final FrameLayout personHeaderImgBorder;
    /**
     * personHostLevel and personUserLevel share the GradeView type but come from separate ids, so
     * swapping them in bind or in the constructor call would still compile and silently bind the
     * wrong view.
     */
    public final GradeView personHostLevel;
    public final TextView personNickname;
    public final DinAlternateBoldTextView personUid;
    public final GradeView personUserLevel;
    /**
     * rootView is private and exposed only through getRoot; the constructor takes it as its first
     * argument even though it is declared among the others.
     */
    private final FrameLayout rootView;
    /**
     * tvFans, tvFollow and tvSendGift share one type and are passed positionally after
     * personUserLevel, so reordering those arguments would compile yet mix up the three views.
     */
    public final DinAlternateBoldTextView tvFans;
    public final DinAlternateBoldTextView tvFollow;
    public final DinAlternateBoldTextView tvSendGift;

    /**
     * Private and positional, so bind is the only way to build the holder, and every argument has
     * already been checked as non-null by the time it arrives here.
     */
    private FragmentPersonCenterLayoutHeaderBinding(FrameLayout rootView, NobleIconView bizLiveNobleIcon, TextView guildNameplateView, FrameLayout guildNameplateViewFl, NetworkImageView guildNameplateViewSKin, ImageView ivAvatar, ImageView ivSexIcon, RelativeLayout llContent, LinearLayout llFansLayout, LinearLayout llFollowLayout, LinearLayout llNameLayout, LinearLayout llPsersonUid, LinearLayout llSendLayout, LinearLayout llTagLayout, ImageView personEditUserinfo, FrameLayout personHeaderImgBorder, GradeView personHostLevel, TextView personNickname, DinAlternateBoldTextView personUid, GradeView personUserLevel, DinAlternateBoldTextView tvFans, DinAlternateBoldTextView tvFollow, DinAlternateBoldTextView tvSendGift) {
        this.rootView = rootView;
        this.bizLiveNobleIcon = bizLiveNobleIcon;
        this.guildNameplateView = guildNameplateView;
        this.guildNameplateViewFl = guildNameplateViewFl;
        this.guildNameplateViewSKin = guildNameplateViewSKin;
        this.ivAvatar = ivAvatar;
        this.ivSexIcon = ivSexIcon;
        this.llContent = llContent;
        this.llFansLayout = llFansLayout;
        this.llFollowLayout = llFollowLayout;
        this.llNameLayout = llNameLayout;
        this.llPsersonUid = llPsersonUid;
        this.llSendLayout = llSendLayout;
        this.llTagLayout = llTagLayout;
        this.personEditUserinfo = personEditUserinfo;
        this.personHeaderImgBorder = personHeaderImgBorder;
        this.personHostLevel = personHostLevel;
        this.personNickname = personNickname;
        this.personUid = personUid;
        this.personUserLevel = personUserLevel;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvSendGift = tvSendGift;
    }

    /**
     * Overrides ViewBinding.getRoot with a FrameLayout return type, so callers get the root
     * without casting.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's own layout attributes have nothing to resolve against, and the
     * returned view stays detached until a caller adds it.
     */
    public static FragmentPersonCenterLayoutHeaderBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FragmentPersonCenterLayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the header's own root, which bind needs
        // to cast to FrameLayout; when attaching, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_person_center_layout_header, parent, false);
        // A true attachToParent with a null parent throws from addView; the view is added before
        // bind runs, so a bind failure leaves it attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPersonCenterLayoutHeaderBinding bind(View rootView) {
        // Set to the field name of the first absent child on every failing branch, after which
        // control falls through to the single throw at the end.
        String missingId;
        // Lookups run in the same order as the constructor's arguments, from bizLiveNobleIcon to
        // tvSendGift; findViewById searches the root and all of its descendants.
        NobleIconView bizLiveNobleIcon = (NobleIconView) rootView.findViewById(R.id.biz_liveNobleIcon);
        if (bizLiveNobleIcon == null) {
            missingId = "bizLiveNobleIcon";
        } else {
            TextView guildNameplateView = (TextView) rootView.findViewById(R.id.guildNameplateView);
            if (guildNameplateView == null) {
                missingId = "guildNameplateView";
            } else {
                FrameLayout guildNameplateViewFl = (FrameLayout) rootView.findViewById(R.id.guildNameplateViewFl);
                if (guildNameplateViewFl == null) {
                    missingId = "guildNameplateViewFl";
                } else {
                    NetworkImageView guildNameplateViewSKin = (NetworkImageView) rootView.findViewById(R.id.guildNameplateViewSKin);
                    if (guildNameplateViewSKin == null) {
                        missingId = "guildNameplateViewSKin";
                    } else {
                        // If both ivAvatar and tvFans were absent, the chain stops here with
                        // missingId "ivAvatar"; tvFans is never looked up, so only the earliest
                        // gap shows in the message.
                        ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
                        if (ivAvatar == null) {
                            missingId = "ivAvatar";
                        } else {
                            ImageView ivSexIcon = (ImageView) rootView.findViewById(R.id.iv_sex_icon);
                            if (ivSexIcon == null) {
                                missingId = "ivSexIcon";
                            } else {
                                // If the view under ll_content has another type, the cast throws
                                // ClassCastException rather than the missing-view error; a null
                                // result passes the cast and reaches the check below.
                                RelativeLayout llContent = (RelativeLayout) rootView.findViewById(R.id.ll_content);
                                if (llContent == null) {
                                    missingId = "llContent";
                                } else {
                                    LinearLayout llFansLayout = (LinearLayout) rootView.findViewById(R.id.ll_fans_layout);
                                    if (llFansLayout == null) {
                                        missingId = "llFansLayout";
                                    } else {
                                        LinearLayout llFollowLayout = (LinearLayout) rootView.findViewById(R.id.ll_follow_layout);
                                        if (llFollowLayout == null) {
                                            missingId = "llFollowLayout";
                                        } else {
                                            LinearLayout llNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_name_layout);
                                            if (llNameLayout == null) {
                                                missingId = "llNameLayout";
                                            } else {
                                                // R.id.ll_pserson_uid must exist in the resources
                                                // for this to compile, and a layout without that
                                                // view fails at runtime with missingId
                                                // "llPsersonUid".
                                                LinearLayout llPsersonUid = (LinearLayout) rootView.findViewById(R.id.ll_pserson_uid);
                                                if (llPsersonUid == null) {
                                                    missingId = "llPsersonUid";
                                                } else {
                                                    LinearLayout llSendLayout = (LinearLayout) rootView.findViewById(R.id.ll_send_layout);
                                                    if (llSendLayout == null) {
                                                        missingId = "llSendLayout";
                                                    } else {
                                                        LinearLayout llTagLayout = (LinearLayout) rootView.findViewById(R.id.ll_tag_layout);
                                                        if (llTagLayout == null) {
                                                            missingId = "llTagLayout";
                                                        } else {
                                                            ImageView personEditUserinfo = (ImageView) rootView.findViewById(R.id.person_edit_userinfo);
                                                            if (personEditUserinfo == null) {
                                                                missingId = "personEditUserinfo";
                                                            } else {
                                                                FrameLayout personHeaderImgBorder = (FrameLayout) rootView.findViewById(R.id.person_header_img_border);
                                                                if (personHeaderImgBorder == null) {
                                                                    missingId = "personHeaderImgBorder";
                                                                } else {
                                                                    GradeView personHostLevel = (GradeView) rootView.findViewById(R.id.person_host_level);
                                                                    if (personHostLevel == null) {
                                                                        missingId = "personHostLevel";
                                                                    } else {
                                                                        TextView personNickname = (TextView) rootView.findViewById(R.id.person_nickname);
                                                                        if (personNickname == null) {
                                                                            missingId = "personNickname";
                                                                        } else {
                                                                            // personUid is the DinAlternateBoldTextView under
                                                                            // person_uid, distinct from the LinearLayout
                                                                            // llPsersonUid found earlier under another id.
                                                                            DinAlternateBoldTextView personUid = (DinAlternateBoldTextView) rootView.findViewById(R.id.person_uid);
                                                                            if (personUid == null) {
                                                                                missingId = "personUid";
                                                                            } else {
                                                                                GradeView personUserLevel = (GradeView) rootView.findViewById(R.id.person_user_level);
                                                                                if (personUserLevel == null) {
                                                                                    missingId = "personUserLevel";
                                                                                } else {
                                                                                    DinAlternateBoldTextView tvFans = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_fans);
                                                                                    if (tvFans == null) {
                                                                                        missingId = "tvFans";
                                                                                    } else {
                                                                                        DinAlternateBoldTextView tvFollow = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_follow);
                                                                                        if (tvFollow == null) {
                                                                                            missingId = "tvFollow";
                                                                                        } else {
                                                                                            // This is the twenty-second lookup; reaching it
                                                                                            // means every earlier child was found.
                                                                                            DinAlternateBoldTextView tvSendGift = (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_send_gift);
                                                                                            if (tvSendGift != null) {
                                                                                                // The root is cast to FrameLayout only here, after
                                                                                                // all twenty-two children are found, so a wrong root
                                                                                                // type surfaces as ClassCastException only once the
                                                                                                // children check has passed.
                                                                                                return new FragmentPersonCenterLayoutHeaderBinding((FrameLayout) rootView, bizLiveNobleIcon, guildNameplateView, guildNameplateViewFl, guildNameplateViewSKin, ivAvatar, ivSexIcon, llContent, llFansLayout, llFollowLayout, llNameLayout, llPsersonUid, llSendLayout, llTagLayout, personEditUserinfo, personHeaderImgBorder, personHostLevel, personNickname, personUid, personUserLevel, tvFans, tvFollow, tvSendGift);
                                                                                            }
                                                                                            missingId = "tvSendGift";
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // String.concat appends the field name, so a layout without tv_follow yields "Missing
        // required view with ID: tvFollow"; a null rootView never gets this far, since the first
        // findViewById call throws first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
