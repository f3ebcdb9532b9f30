/*
 * Wires a FansDialog to its inflated layout: the constructor finds each view id under source,
 * casts it to the field's declared type and stores it on the dialog. Five of the views also get a
 * click listener that forwards to the dialog's onViewClicked. Those five are also kept in this
 * object's own fields so that unbind can reach them later. unbind reverses the work once: it drops
 * the dialog reference, nulls every view field on the dialog and removes the five listeners. The
 * constructor has to run on the UI thread after the layout is inflated, and unbind may be called
 * only once.
 */
package com.valrotor.live.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.common_ui.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

public class FansDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind; a null value marks the binding as already cleared.
     */
    private FansDialog target;

    /**
     * Views with listeners are held here, apart from the dialog's fields, because unbind must
     * still reach them after the dialog reference is dropped; the refresh view has no dialog field
     * at all, so its field here is the only handle to it.
     */
    private View fansNotOpenBtnView;

    private View fansOpenTimeDownView;

    private View fansTopTipView;

    private View fansTopBackView;

    private View fansTopRefreshView;

    /**
     * Every lookup is required: if an id is absent under source, or the view has a different
     * class, the library throws, and the quoted description names the field in the message, so the
     * layout and the field types must change together.
     */
    @UiThread
    public FansDialog_ViewBinding(final FansDialog target, View source) {
        this.target = target;

        target.mFansAnthorAvatar = Utils.findRequiredViewAsType(source, R.id.fans_anthor_avatar, "field 'mFansAnthorAvatar'", CircleImageView.class);
        target.mFansAnthorFansName = Utils.findRequiredViewAsType(source, R.id.fans_anthor_fans_name, "field 'mFansAnthorFansName'", TextView.class);
        target.mFansAnthorFansNumber = Utils.findRequiredViewAsType(source, R.id.fans_anthor_fans_number, "field 'mFansAnthorFansNumber'", DinAlternateBoldTextView.class);
        target.mFansUserLevelThree = Utils.findRequiredViewAsType(source, R.id.fans_user_level_three, "field 'mFansUserLevelThree'", CircleImageView.class);
        target.mFansUserLevelTwo = Utils.findRequiredViewAsType(source, R.id.fans_user_level_two, "field 'mFansUserLevelTwo'", CircleImageView.class);
        target.mFansUserLevelOne = Utils.findRequiredViewAsType(source, R.id.fans_user_level_one, "field 'mFansUserLevelOne'", CircleImageView.class);
        target.mFansAnthorLayout = Utils.findRequiredViewAsType(source, R.id.fans_anthor_layout, "field 'mFansAnthorLayout'", RelativeLayout.class);
        // view is reused for each clickable lookup: it is fetched untyped first and then cast into
        // the field, so the same instance both fills the field and receives the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.fans_not_open_btn, "field 'mFansNotOpenBtn' and method 'onViewClicked'");
        target.mFansNotOpenBtn = Utils.castView(view, R.id.fans_not_open_btn, "field 'mFansNotOpenBtn'", TextView.class);
        fansNotOpenBtnView = view;
        // The debouncing listener drops a click that follows another too quickly, and all five
        // clickable views route to the same onViewClicked, which has to tell them apart by the
        // View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFansLevelIcon = Utils.findRequiredViewAsType(source, R.id.fans_level_icon, "field 'mFansLevelIcon'", ImageView.class);
        target.mFansLevelUpTip = Utils.findRequiredViewAsType(source, R.id.fans_level_up_tip, "field 'mFansLevelUpTip'", TextView.class);
        target.mFansLevelProgress = Utils.findRequiredViewAsType(source, R.id.fans_level_progress, "field 'mFansLevelProgress'", ProgressBar.class);
        target.mFansLevelCurrentNum = Utils.findRequiredViewAsType(source, R.id.fans_level_current_num, "field 'mFansLevelCurrentNum'", TextView.class);
        target.mFansLevelNextNum = Utils.findRequiredViewAsType(source, R.id.fans_level_next_num, "field 'mFansLevelNextNum'", TextView.class);
        target.mFansLevelNumLayout = Utils.findRequiredViewAsType(source, R.id.fans_level_num_layout, "field 'mFansLevelNumLayout'", LinearLayout.class);
        target.mFansLevelDescTip = Utils.findRequiredViewAsType(source, R.id.fans_level_desc_tip, "field 'mFansLevelDescTip'", TextView.class);
        target.mFansLevelRecycleview = Utils.findRequiredViewAsType(source, R.id.fans_level_recycleview, "field 'mFansLevelRecycleview'", RecyclerView.class);
        target.mFansNotOpenLayout = Utils.findRequiredViewAsType(source, R.id.fans_not_open_layout, "field 'mFansNotOpenLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fans_open_time_down, "field 'mFansOpenTimeDown' and method 'onViewClicked'");
        target.mFansOpenTimeDown = Utils.castView(view, R.id.fans_open_time_down, "field 'mFansOpenTimeDown'", TextView.class);
        fansOpenTimeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFansOpenSuccessLayout = Utils.findRequiredViewAsType(source, R.id.fans_open_success_layout, "field 'mFansOpenSuccessLayout'", LinearLayout.class);
        target.mFansLevelLayout = Utils.findRequiredViewAsType(source, R.id.fans_level_layout, "field 'mFansLevelLayout'", LinearLayout.class);
        // The field name does not follow the id here: the id fans_webview is bound as a
        // FrameLayout, so the dialog sees only that container type.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fans_webview, "field 'mFrameLayout'", FrameLayout.class);
        target.mFansScrollview = Utils.findRequiredViewAsType(source, R.id.fans_scrollview, "field 'mFansScrollview'", NestedScrollView.class);
        target.mFansSleepLayout = Utils.findRequiredViewAsType(source, R.id.fans_sleep_layout, "field 'mFansSleepLayout'", RelativeLayout.class);
        target.mFansLiveLayout = Utils.findRequiredViewAsType(source, R.id.fans_live_layout, "field 'mFansLiveLayout'", RelativeLayout.class);
        target.mFansAnchorLayout = Utils.findRequiredViewAsType(source, R.id.fans_anchor_layout, "field 'mFansAnchorLayout'", LinearLayout.class);
        target.mFansAnchorJoin = Utils.findRequiredViewAsType(source, R.id.fans_anchor_join_num, "field 'mFansAnchorJoin'", TextView.class);
        target.mFansAnchorOver = Utils.findRequiredViewAsType(source, R.id.fans_anchor_over_num, "field 'mFansAnchorOver'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fans_top_tip, "field 'mFansTopTip' and method 'onViewClicked'");
        target.mFansTopTip = Utils.castView(view, R.id.fans_top_tip, "field 'mFansTopTip'", ImageView.class);
        fansTopTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_top_back, "field 'mFansTopBack' and method 'onViewClicked'");
        target.mFansTopBack = Utils.castView(view, R.id.fans_top_back, "field 'mFansTopBack'", ImageView.class);
        fansTopBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Refresh is bound for its click only and no dialog field is assigned, so the dialog can
        // reach this view only through the View argument of onViewClicked.
        view = Utils.findRequiredView(source, R.id.fans_top_refresh, "method 'onViewClicked'");
        fansTopRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A subclass binding that overrides this must call through, as CallSuper requires; a second
     * call finds target already null and throws instead of passing silently.
     */
    @Override
    @CallSuper
    public void unbind() {
        FansDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before any other step means a repeated call fails fast even if a later
        // step in this method throws.
        this.target = null;

        // Nulling the fields keeps the dialog from holding the view hierarchy after unbinding, and
        // any later use of these fields fails with a NullPointerException instead of touching
        // stale views.
        target.mFansAnthorAvatar = null;
        target.mFansAnthorFansName = null;
        target.mFansAnthorFansNumber = null;
        target.mFansUserLevelThree = null;
        target.mFansUserLevelTwo = null;
        target.mFansUserLevelOne = null;
        target.mFansAnthorLayout = null;
        target.mFansNotOpenBtn = null;
        target.mFansLevelIcon = null;
        target.mFansLevelUpTip = null;
        target.mFansLevelProgress = null;
        target.mFansLevelCurrentNum = null;
        target.mFansLevelNextNum = null;
        target.mFansLevelNumLayout = null;
        target.mFansLevelDescTip = null;
        target.mFansLevelRecycleview = null;
        target.mFansNotOpenLayout = null;
        target.mFansOpenTimeDown = null;
        target.mFansOpenSuccessLayout = null;
        target.mFansLevelLayout = null;
        target.mFrameLayout = null;
        target.mFansScrollview = null;
        target.mFansSleepLayout = null;
        target.mFansLiveLayout = null;
        target.mFansAnchorLayout = null;
        target.mFansAnchorJoin = null;
        target.mFansAnchorOver = null;
        target.mFansTopTip = null;
        target.mFansTopBack = null;

        // Each anonymous listener captured the final target parameter, so a view left with its
        // listener would still keep the dialog reachable; removing them breaks that link.
        fansNotOpenBtnView.setOnClickListener(null);
        fansNotOpenBtnView = null;
        fansOpenTimeDownView.setOnClickListener(null);
        fansOpenTimeDownView = null;
        fansTopTipView.setOnClickListener(null);
        fansTopTipView = null;
        fansTopBackView.setOnClickListener(null);
        fansTopBackView = null;
        fansTopRefreshView.setOnClickListener(null);
        fansTopRefreshView = null;
    }
}
