/*
 * Shows a full-screen, one-time tutorial overlay for one of four gestures and remembers in shared
 * preferences which guides the user has already dismissed. The dismissal flags for all four guides
 * are read once, when the view is built. setShowType then picks the image and text for one guide
 * and shows or hides the overlay based on that guide's cached flag. Tapping the overlay stores 1
 * for the current guide both in preferences and in the cached field, then hides the view, so later
 * setShowType calls with that type keep it hidden.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.live.R;

public class GuideView extends RelativeLayout {

    /**
     * Each constant has its own preference key and cached flag; VIDEO_UPDOWN_FLIP and
     * LIVE_UPDOWN_FLIP share an image but keep separate keys and texts.
     */
    public enum ShowType {
        VIDEO_ZAN,
        VIDEO_UPDOWN_FLIP,
        LIVE_RIGHT_FLIP,
        LIVE_UPDOWN_FLIP,
    }

    public ImageView mImg;
    public TextView mTextView;
    /**
     * Cached preference flags, where 1 means the matching guide was dismissed; any other value
     * leaves that guide visible.
     */
    private int mZanSp;
    private int mVideoFlipSp;
    private int mLiveDownSp;
    private int mLiveRightSp;
    /**
     * Last type passed to setShowType, which the tap handler reads to decide which flag to record;
     * while it is still null, a tap only hides the view.
     */
    private ShowType mShowType;

    public View rootView;

    public GuideView(Context context) {
        super(context);
        initView(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflated without a parent and then added below with match-parent params, so the guide
        // covers the whole of this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.guide_layout, null);
        mImg = (ImageView) rootView.findViewById(R.id.guide_img_id);
        mTextView = (TextView) rootView.findViewById(R.id.guide_tips_id);

        // Read only once here, so changes to these keys made elsewhere after construction are not
        // seen by this instance.
        mZanSp = SPUtils.getSharedIntData(YYConstants.SP_Guide_VIDEO_Zan);
        mVideoFlipSp = SPUtils.getSharedIntData(YYConstants.SP_Guide_VIDEO_FLIP);
        mLiveDownSp = SPUtils.getSharedIntData(YYConstants.SP_Guide_LIVE_UPDOWM_FLIP);
        mLiveRightSp = SPUtils.getSharedIntData(YYConstants.SP_Guide_LIVE_RIGHT_FLIP);
        // For example, with type LIVE_RIGHT_FLIP a tap sets the right-flip key and mLiveRightSp to
        // 1, so this overlay and any GuideView built later keep that guide hidden.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowType == ShowType.VIDEO_ZAN) {
                    SPUtils.setSharedIntData(YYConstants.SP_Guide_VIDEO_Zan, 1);
                    mZanSp = 1;
                } else if (mShowType == ShowType.VIDEO_UPDOWN_FLIP) {
                    SPUtils.setSharedIntData(YYConstants.SP_Guide_VIDEO_FLIP, 1);
                    mVideoFlipSp = 1;
                } else if (mShowType == ShowType.LIVE_RIGHT_FLIP) {
                    SPUtils.setSharedIntData(YYConstants.SP_Guide_LIVE_RIGHT_FLIP, 1);
                    mLiveRightSp = 1;
                } else if (mShowType == ShowType.LIVE_UPDOWN_FLIP) {
                    SPUtils.setSharedIntData(YYConstants.SP_Guide_LIVE_UPDOWM_FLIP, 1);
                    mLiveDownSp = 1;
                }
                setVisibility(GONE);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
    }

    /**
     * Returns the chosen type's cached flag (1 once dismissed); for a null type no branch matches,
     * the visibility is left unchanged and 0 is returned.
     */
    public int setShowType(ShowType type) {
        mShowType = type;
        if (mShowType == ShowType.VIDEO_ZAN) {
            mImg.setImageResource(R.drawable.lx_video_guide_zan);
            mTextView.setText(R.string.guide_double_click_to_upvote);
            if (mZanSp == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            return mZanSp;
        } else if (mShowType == ShowType.VIDEO_UPDOWN_FLIP) {
            mImg.setImageResource(R.drawable.lx_live_guide_updown);
            mTextView.setText(R.string.guide_slide_up_down_change_video);
            if (mVideoFlipSp == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            return mVideoFlipSp;
        } else if (mShowType == ShowType.LIVE_RIGHT_FLIP) {
            mImg.setImageResource(R.drawable.lx_guide_right);
            mTextView.setText(R.string.guide_slide_to_the_right_clear_screen);
            if (mLiveRightSp == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            return mLiveRightSp;
        } else if (mShowType == ShowType.LIVE_UPDOWN_FLIP) {
            mImg.setImageResource(R.drawable.lx_live_guide_updown);
            mTextView.setText(R.string.guide_slide_up_down_change_room);
            if (mLiveDownSp == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            return mLiveDownSp;
        }
        return 0;
    }
}
