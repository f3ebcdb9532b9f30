/*
 * Shows the viewer's fans-group badge and experience progress, driven by the fans-detail LiveData
 * of the activity-scoped RoomFansViewModel. init inflates the layout, styles the bar for
 * FANS_GROUP, finds the host activity by unwrapping the context, and registers an observer. On
 * each change the observer switches between the rich-text level tag and the plain icon and
 * refreshes progress. The observer is held as attach/detach runnables, so window attach
 * re-registers it and detach removes it. Without a FragmentActivity host nothing is observed and
 * the view stays as inflated.
 */
package com.valrotor.biz.grade;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 铁粉团的经验信息展示
 */
public class FansGroupExpView extends LinearLayout {

    private RichTextView mRichTextView;
    private NetworkImageView mFansGroupIcon;
    private ExpView mProgressView;
    private TextView mTvProgress;
    /**
     * These are set only by bindFansObserver. They stay null when no FragmentActivity was found,
     * which is why both window hooks check them.
     */
    private Runnable mAttachFansObserver;
    private Runnable mDetachFansObserver;

    public FansGroupExpView(Context context) {
        this(context, null);
    }

    public FansGroupExpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansGroupExpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_fans_group_exp_view, this);
        mRichTextView = findViewById(R.id.richTextView);
        mFansGroupIcon = findViewById(R.id.ivFansGroup);
        mProgressView = findViewById(R.id.progressView);
        mTvProgress = findViewById(R.id.tvProgress);

        mProgressView.initProgressBarDrawable(ExpProgressType.FANS_GROUP);

        // getActivity may return null or a non-FragmentActivity, and both skip the view-model
        // binding entirely.
        if (getActivity() instanceof FragmentActivity) {
            // Scoped to the activity, so every view in that activity shares one RoomFansViewModel
            // and sees the same fans detail.
            RoomFansViewModel fansViewModel = ViewModelProviders.of(((FragmentActivity) getActivity())).get(RoomFansViewModel.class);
            // The activity is the lifecycle owner, not this view. Callbacks run only while the
            // activity is started and are removed when this view is detached or the activity is
            // destroyed.
            bindFansObserver(((FragmentActivity) getActivity()), fansViewModel.getFansDetail(), newFansDetail -> {
                // No detail, or a level of 0 or below, counts as not being in a group.
                if (newFansDetail != null && newFansDetail.getCurrentLevel() > 0) {
                    mFansGroupIcon.setVisibility(View.GONE);
                    mRichTextView.setVisibility(View.VISIBLE);
                    IMRichTextManager imRichTextManager = new IMRichTextManager(getContext());
                    RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
                    spannableBuilder.appendFansLevel(newFansDetail.getCurrentLevel(), newFansDetail.weekPopularityRank, newFansDetail.getGroupName(), newFansDetail.grayType == 1, true);
                    // A new spannable is built on every change, so the tag always reflects the
                    // latest level, rank, name and grayType.
                    mRichTextView.setRichText(spannableBuilder.build());

                    updateProgress(newFansDetail.getUserScore(), newFansDetail.getNextScore());
                } else {
                    mFansGroupIcon.setVisibility(View.VISIBLE);
                    mRichTextView.setVisibility(View.GONE);

                    // Non-members see an empty bar against a fixed target of 30.
                    updateProgress(0, 30);
                }
            });
        }
    }

    private <T> void bindFansObserver(FragmentActivity activity, LiveData<T> data, Observer<T> observer) {
        // LiveData ignores a second observe with the same observer and owner, so running this
        // again from onAttachedToWindow does not duplicate callbacks.
        mAttachFansObserver = () -> data.observe(activity, observer);
        mDetachFansObserver = () -> data.removeObserver(observer);
        // Registration happens right away because init runs before the view is attached, and the
        // first attach then repeats it harmlessly.
        mAttachFansObserver.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAttachFansObserver != null) {
            mAttachFansObserver.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDetachFansObserver != null) {
            // The observer is removed before super so no callback reaches this view's children
            // after it leaves the window; the activity owner alone would keep it alive until
            // destroy.
            mDetachFansObserver.run();
        }
        super.onDetachedFromWindow();
    }

    public void updateProgress(double currency, double next) {
        // This uses the same truncating one-decimal format as BlackGoldExpView, e.g. 7.96/30 shows
        // as 7.9/30.
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        ViewUtils.setText(mTvProgress, decimalFormat.format(currency) + "/" + decimalFormat.format(next));
        mProgressView.updateProgressForBlackGold(currency, next);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Themed or wrapped contexts hide the Activity, so the loop walks base contexts until one
        // is an Activity, returning null if the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
