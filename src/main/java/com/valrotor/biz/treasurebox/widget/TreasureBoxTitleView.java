/*
 * Renders the top navigation bar of the treasure box screen, deciding which box tabs, dividers,
 * titles and gold or diamond entries show from the stored list of available box types and the
 * current type. Callers fill the list with setBoxTypeList and set the current type with
 * setCurrentBox, and each refresh redraws everything from those two fields. A tap does not change
 * the bar itself: it posts a target type to the activity-scoped LotteryViewModelV2, and the bar
 * changes only when a caller passes a new type back through setCurrentBox. Skin changes arrive
 * through the view model's skin LiveData and restyle backgrounds, divider colours, indicators and
 * the entry colours.
 */
package com.valrotor.biz.treasurebox.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLView;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.newlottery.config.LotterySpHelper;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.skin.TreasureBoxSkinBean;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝箱标题顶部导航控件
 */
public class TreasureBoxTitleView extends BLFrameLayout implements View.OnClickListener {

    /**
     * Child views are looked up once in init from the inflated layout; refresh only toggles their
     * visibility and alpha, and the skin observer only restyles them.
     */
    private BLView mBlTitleBg;
    private LinearLayout mMultiBoxLayout;
    private FrameLayout mLuckyBoxLayout;
    private FrameLayout mSupremeBoxLayout;
    private FrameLayout mLuxuryBoxLayout;
    private LinearLayout mGoldBoxLayout;
    private LinearLayout mDiamondBoxLayout;
    private TextView mLuckyBoxTextView;
    private TextView mLuxuryBoxTextView;
    private TextView mSupremeBoxTextView;
    private NetworkImageView mLuckyIndicator;
    private NetworkImageView mLuxuryIndicator;
    private NetworkImageView mSupremeIndicator;
    private View mDividerLine1;
    private View mDividerLine2;
    //单宝箱标题
    private TextView mSingleTitleTextView;
    //金币礼盒
    private TextView mTvGoldBoxTitle;
    private ImageView mIvGoldBoxArrow;
    //砖石礼盒
    private TextView mTvDiamondBoxTitle;
    private ImageView mIvDiamondBoxArrow;


    /**
     * Holds a copy of the caller's list, cleared and refilled on every setBoxTypeList call, so
     * later changes to the caller's list do not reach this view.
     */
    private List<Integer> mBoxTypeList = new ArrayList<>();
    /**
     * Starts at 0, which matches no box type, so before setCurrentBox no tab is highlighted and
     * getBoxTitle gives an empty title.
     */
    private int mCurrentBoxType;
    /**
     * Stays null when no FragmentActivity is found in the context chain; clicks are then ignored
     * and no skin is ever applied.
     */
    private LotteryViewModelV2 mLotteryViewModel;
    //上次的金币礼盒控件显示状态
    private boolean mGoldBoxLastVisible;

    public TreasureBoxTitleView(@NonNull Context context) {
        this(context, null);
    }

    public TreasureBoxTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The field initializers, including treasureBoxSkinModelObserver and mBoxTypeList, run after
     * super returns and before init, so the observer already exists when init registers it.
     */
    public TreasureBoxTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_title_view, this);
        mBlTitleBg = findViewById(R.id.bl_title_bg);
        mMultiBoxLayout = findViewById(R.id.llMultiBox);
        mLuckyBoxLayout = findViewById(R.id.llLuckyBox);
        mLuxuryBoxLayout = findViewById(R.id.llLuxuryBox);
        mSupremeBoxLayout = findViewById(R.id.llSupremeBox);
        mGoldBoxLayout = findViewById(R.id.llGoldBox);
        mDiamondBoxLayout = findViewById(R.id.llDiamondBox);
        mLuckyBoxTextView = findViewById(R.id.tvLuckyBox);
        mLuxuryBoxTextView = findViewById(R.id.tvLuxuryBox);
        mSupremeBoxTextView = findViewById(R.id.tvSupremeBox);
        mLuckyIndicator = findViewById(R.id.luckyIndicator);
        mLuxuryIndicator = findViewById(R.id.luxuryIndicator);
        mSupremeIndicator = findViewById(R.id.supremeIndicator);
        mDividerLine1 = findViewById(R.id.divider1);
        mDividerLine2 = findViewById(R.id.divider2);
        mSingleTitleTextView = findViewById(R.id.tvSingleTitle);

        mTvGoldBoxTitle = findViewById(R.id.tv_goldbox_title);
        mIvGoldBoxArrow = findViewById(R.id.iv_goldbox_arrow);

        mTvDiamondBoxTitle = findViewById(R.id.tv_diamondbox_title);
        mIvDiamondBoxArrow = findViewById(R.id.iv_diamondbox_arrow);

        mLuckyBoxLayout.setOnClickListener(this);
        mLuxuryBoxLayout.setOnClickListener(this);
        mSupremeBoxLayout.setOnClickListener(this);
        mGoldBoxLayout.setOnClickListener(this);
        mDiamondBoxLayout.setOnClickListener(this);

        // The view model is fetched per activity, so this bar shares type and skin state with
        // other users of LotteryViewModelV2 in the same activity.
        if (getActivity() instanceof FragmentActivity) {
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(LotteryViewModelV2.class);
            mLotteryViewModel.getTreasureBoxSkinModel().observe((FragmentActivity) getActivity(), treasureBoxSkinModelObserver);
        }
    }

    /**
     * 根据当前皮肤对导航栏修饰样式
     *
     * @param treasureBoxSkinBean
     */
    private void changeTreasureBoxSkinIfNeed(TreasureBoxSkinBean treasureBoxSkinBean) {
        // One skin value drives several views: the indicator image goes to all three tab
        // indicators, and the coin box background, title colour and arrow go to both the gold and
        // diamond entries.
        mBlTitleBg.setBackgroundResource(treasureBoxSkinBean.getNavBackgroundResId());
        mDividerLine1.setBackgroundColor(getResources().getColor(treasureBoxSkinBean.getNavDividerColorId()));
        mDividerLine2.setBackgroundColor(getResources().getColor(treasureBoxSkinBean.getNavDividerColorId()));

        mLuckyIndicator.setImage(treasureBoxSkinBean.getNavIndicatorResId());
        mLuxuryIndicator.setImage(treasureBoxSkinBean.getNavIndicatorResId());
        mSupremeIndicator.setImage(treasureBoxSkinBean.getNavIndicatorResId());

        mGoldBoxLayout.setBackgroundResource(treasureBoxSkinBean.getNavCoinBoxBgResId());
        mTvGoldBoxTitle.setTextColor(getResources().getColor(treasureBoxSkinBean.getNavCoinBoxTitleColorId()));
        mIvGoldBoxArrow.setImageResource(treasureBoxSkinBean.getNavCoinBoxArrowResId());

        mDiamondBoxLayout.setBackgroundResource(treasureBoxSkinBean.getNavCoinBoxBgResId());
        mTvDiamondBoxTitle.setTextColor(getResources().getColor(treasureBoxSkinBean.getNavCoinBoxTitleColorId()));
        mIvDiamondBoxArrow.setImageResource(treasureBoxSkinBean.getNavCoinBoxArrowResId());
    }

    /**
     * 刷新所有可用盒子列表
     *
     * @param boxTypeList
     */
    public void setBoxTypeList(List<Integer> boxTypeList) {
        // Stores the list without redrawing; a later setCurrentBox or setBoxTypeList(list, true)
        // call is needed before the bar reflects it.
        setBoxTypeList(boxTypeList, false);
    }

    public void setBoxTypeList(List<Integer> boxTypeList, boolean refresh) {
        mBoxTypeList.clear();
        mBoxTypeList.addAll(boxTypeList);
        if (refresh) {
            refresh();
        }
    }

    /**
     * 刷新当前盒子类型
     *
     * @param boxType
     */
    public void setCurrentBox(int boxType) {
        // Always redraws, even when the type is unchanged.
        mCurrentBoxType = boxType;
        refresh();
    }

    /**
     * 刷新显示，和所有可用盒子列表、当前盒子类型有关
     */
    private void refresh() {
        // An empty list hides the whole bar and returns before any child is touched. A non-empty
        // list sets this view back to VISIBLE.
        if (DataUtils.isEmpty(mBoxTypeList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Sizes 1 and 2 pick the layout branch, so a list with duplicate entries counts each copy
        // toward the size.
        int boxTypeSize = mBoxTypeList.size();
        // Types 1 to 3 are the three tabs in the multi-box row, and 4 is the type tracked as the
        // gold box; getBoxTitle uses the same numbering.
        boolean hasLuckyBox = mBoxTypeList.contains(1);
        boolean hasLuxuryBox = mBoxTypeList.contains(2);
        boolean hasSupremeBox = mBoxTypeList.contains(3);
        boolean hasGoldBox = mBoxTypeList.contains(4);
        boolean isCurrentGoldBox = mCurrentBoxType
                == 4;


        //设置分割线
        if (hasLuckyBox) {
            // Dividers sit between visible tabs: lucky, luxury and supreme gives both; lucky plus
            // one other gives only divider 1; luxury and supreme without lucky gives only divider
            // 2; any single tab gives none.
            if (hasLuxuryBox && hasSupremeBox) {

                mDividerLine1.setVisibility(View.VISIBLE);
                mDividerLine2.setVisibility(View.VISIBLE);


            } else if (hasLuxuryBox || hasSupremeBox) {

                mDividerLine1.setVisibility(View.VISIBLE);
                mDividerLine2.setVisibility(View.GONE);

            } else {

                mDividerLine1.setVisibility(View.GONE);
                mDividerLine2.setVisibility(View.GONE);

            }
        } else {
            if (hasLuxuryBox) {

                mDividerLine1.setVisibility(View.GONE);
                mDividerLine2.setVisibility(hasSupremeBox ? View.VISIBLE : View.GONE);

            } else {

                mDividerLine1.setVisibility(View.GONE);
                mDividerLine2.setVisibility(View.GONE);

            }
        }

        //当前为金币礼盒时，统一隐藏分割线
        if (isCurrentGoldBox) {
            // Applied after the divider table so that it overrides it; in the gold view the three
            // tabs are hidden, so no divider is wanted.
            mDividerLine1.setVisibility(View.GONE);
            mDividerLine2.setVisibility(View.GONE);
        }

        if (boxTypeSize == 1) {
            //只有一个宝箱可以选择时，直接居中显示标题
            int boxType = mBoxTypeList.get(0);
            // The multi-box row and both entries are hidden together here, so with a single type
            // the gold and diamond entries are never reachable.
            mMultiBoxLayout.setVisibility(View.GONE);
            mSingleTitleTextView.setVisibility(View.VISIBLE);
            mSingleTitleTextView.setText(getBoxTitle(boxType));
        } else {
            //多个宝箱时
            if (hasGoldBox) {
                //包含金币礼盒
                if (boxTypeSize == 2) {
                    //一共只有两个礼盒时，必然包含金币礼盒和另1个礼盒
                    mMultiBoxLayout.setVisibility(View.VISIBLE);
                    // With two types, one being gold, the centred title shows the current box name
                    // and the tabs are not used; only one of the gold or diamond entries shows, to
                    // switch between the two.
                    mSingleTitleTextView.setVisibility(View.VISIBLE);
                    mSingleTitleTextView.setText(getBoxTitle(mCurrentBoxType));

                    //默认隐藏宝箱导航，只显示当前宝箱提示
                    mGoldBoxLayout.setVisibility(isCurrentGoldBox ? View.GONE : View.VISIBLE);
                    mDiamondBoxLayout.setVisibility(isCurrentGoldBox ? View.VISIBLE : View.GONE);

                    // INVISIBLE rather than GONE, so the tabs keep their layout space while
                    // hidden.
                    mLuckyBoxLayout.setVisibility(View.INVISIBLE);
                    mLuxuryBoxLayout.setVisibility(View.INVISIBLE);
                    mSupremeBoxLayout.setVisibility(View.INVISIBLE);
                } else {
                    //包含两个以上礼盒时
                    mMultiBoxLayout.setVisibility(View.VISIBLE);

                    // With three or more types, the centred title shows only in the gold view,
                    // which replaces the tab row; otherwise the tabs act as the title.
                    mSingleTitleTextView.setVisibility(isCurrentGoldBox ? View.VISIBLE : View.GONE);
                    mSingleTitleTextView.setText(getBoxTitle(mCurrentBoxType));

                    mGoldBoxLayout.setVisibility(isCurrentGoldBox ? View.GONE : View.VISIBLE);
                    mDiamondBoxLayout.setVisibility(isCurrentGoldBox ? View.VISIBLE : View.GONE);

                    // A tab shows only when its type is in the list and gold is not current; for
                    // example, list [1, 3, 4] with current 1 shows lucky and supreme and hides
                    // luxury.
                    mLuckyBoxLayout.setVisibility(isCurrentGoldBox || !hasLuckyBox ? View.GONE : View.VISIBLE);
                    mLuxuryBoxLayout.setVisibility(isCurrentGoldBox || !hasLuxuryBox ? View.GONE : View.VISIBLE);
                    mSupremeBoxLayout.setVisibility(isCurrentGoldBox || !hasSupremeBox ? View.GONE : View.VISIBLE);


                    // The current tab is fully opaque and the others dim to 0.6; a current type
                    // missing from the list leaves all three dimmed.
                    mLuckyBoxTextView.setAlpha(mCurrentBoxType == 1 && hasLuckyBox ? 1f : 0.6f);
                    mLuxuryBoxTextView.setAlpha(mCurrentBoxType == 2 && hasLuxuryBox ? 1f : 0.6f);
                    mSupremeBoxTextView.setAlpha(mCurrentBoxType == 3 && hasSupremeBox ? 1f : 0.6f);

                    // INVISIBLE keeps every indicator's space, so the tabs do not shift when the
                    // selection moves.
                    mLuckyIndicator.setVisibility(mCurrentBoxType == 1 && hasLuckyBox ? View.VISIBLE : View.INVISIBLE);
                    mLuxuryIndicator.setVisibility(mCurrentBoxType == 2 && hasLuxuryBox ? View.VISIBLE : View.INVISIBLE);
                    mSupremeIndicator.setVisibility(mCurrentBoxType == 3 && hasSupremeBox ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                //不包含金币礼盒时，隐藏金币礼盒入口和单宝箱标题
                mMultiBoxLayout.setVisibility(View.VISIBLE);
                // Without gold, the row shows exactly the tabs present in the list, and the
                // entries and centred title are always hidden.
                mLuckyBoxLayout.setVisibility(hasLuckyBox ? View.VISIBLE : View.GONE);
                mLuxuryBoxLayout.setVisibility(hasLuxuryBox ? View.VISIBLE : View.GONE);
                mSupremeBoxLayout.setVisibility(hasSupremeBox ? View.VISIBLE : View.GONE);

                mLuckyBoxTextView.setAlpha(mCurrentBoxType == 1 && hasLuckyBox ? 1f : 0.6f);
                mLuxuryBoxTextView.setAlpha(mCurrentBoxType == 2 && hasLuxuryBox ? 1f : 0.6f);
                mSupremeBoxTextView.setAlpha(mCurrentBoxType == 3 && hasSupremeBox ? 1f : 0.6f);

                mLuckyIndicator.setVisibility(mCurrentBoxType == 1 && hasLuckyBox ? View.VISIBLE : View.INVISIBLE);
                mLuxuryIndicator.setVisibility(mCurrentBoxType == 2 && hasLuxuryBox ? View.VISIBLE : View.INVISIBLE);
                mSupremeIndicator.setVisibility(mCurrentBoxType == 3 && hasSupremeBox ? View.VISIBLE : View.INVISIBLE);

                mGoldBoxLayout.setVisibility(View.GONE);
                mDiamondBoxLayout.setVisibility(View.GONE);
                mSingleTitleTextView.setVisibility(View.GONE);
            }
        }
        // Reads the visibility set by the branches above, so it must stay after them.
        boolean showGoldBox = mGoldBoxLayout.getVisibility() == View.VISIBLE;
        if (showGoldBox && !mGoldBoxLastVisible) {
            TreasureBoxReportHelper.getInstance().reportEvent("giftbox_gold_entry_show");
        }
        // The flag starts false, so the first refresh that shows the gold entry reports once;
        // later refreshes report again only after a refresh has hidden it. An empty list returns
        // early without touching this flag.
        mGoldBoxLastVisible = showGoldBox;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The fast-click check is keyed by the view id, so taps on different entries are judged
        // separately.
        if (ViewUtils.isFastDoubleClick(id)) return;
        if (mLotteryViewModel == null) return;
        // Any id not listed below leaves 0, which is still posted. The diamond entry posts the
        // type stored in LotterySpHelper.
        int targetType = 0;
        if (id == R.id.llLuckyBox) {
            targetType = 1;
        } else if (id == R.id.llLuxuryBox) {
            targetType = 2;
        } else if (id == R.id.llSupremeBox) {
            targetType = 3;
        } else if (id == R.id.llGoldBox) {
            //点击金币礼盒
            TreasureBoxReportHelper.getInstance().reportEvent("giftbox_gold_entry_click");
            targetType = 4;
        } else if (id == R.id.llDiamondBox) {
            //点击砖石礼盒
            targetType = LotterySpHelper.getInstance().getLotteryType();
        }

        // postValue delivers on the main thread later, so observers of the current type see the
        // change after this method returns.
        mLotteryViewModel.getCurrentLotteryType().postValue(targetType);
    }

    /**
     * Walks the ContextWrapper chain from getContext through each base context until it reaches an
     * Activity, returning null when the chain ends first.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Held in a field and passed to observe in init; it is owned by this view for its lifetime.
     */
    private Observer treasureBoxSkinModelObserver = new TreasureBoxSkinModelObserver(this);

    /**
     * Forwards skin values to the parent view, which it gets from the LifecycleObserver base class
     * rather than from a direct field.
     */
    private static class TreasureBoxSkinModelObserver extends LifecycleObserver<TreasureBoxTitleView, TreasureBoxSkinBean> {

        public TreasureBoxSkinModelObserver(TreasureBoxTitleView parent) {
            super(parent);
        }

        @Override
        public void onChanged(@Nullable TreasureBoxSkinBean treasureBoxSkinBean) {
            // Skips the update when getParentRef returns null; the bean itself is passed on
            // unchecked.
            TreasureBoxTitleView parent = getParentRef();
            if (parent != null) {
                parent.changeTreasureBoxSkinIfNeed(treasureBoxSkinBean);
            }
        }
    }

    /**
     * Maps types 1 to 4 to their display names; any other value, including the starting 0, gives
     * an empty string.
     */
    private String getBoxTitle(int boxType) {
        String name = "";
        switch (boxType) {
            case 1:
                name = "幸运礼盒";
                break;
            case 2:
                name = "豪华礼盒";
                break;
            case 3:
                name = "至尊礼盒";
                break;
            case 4:
                name = "金币礼盒";
                break;
        }
        return name;
    }

}
