/*
 * Shows the fans-group affinity ranking in a pull-to-refresh list, with a placeholder when nobody
 * is ranked and a footer about the current viewer's own standing. initData starts an automatic
 * refresh, and the listener then calls refreshOrLoadMoreData, which asks the inherited
 * mRoomFansViewModel for ranking page 1. A non-empty reply is stored in mAffinityLevelListData and
 * copied into mAffinityLevelBeanList, the list the adapter also holds; refreshView then switches
 * layouts and initBottomTip picks the footer. Scrolling down hides the footer, and any other
 * scroll rebuilds it from the stored reply. The room type from setCurrentRoomType picks the
 * placeholder and footer variants, and it only takes effect the next time they are drawn.
 */
package com.valrotor.biz.fansgroup.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.fansgroup.FansAffinityLevelBean;
import com.minoto.biz.base.bean.fansgroup.FansAffinityLevelListData;
import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.utils.LiveUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrotor.biz.fansgroup.adapter.FansAffinityLevelAdapter;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FansAffinityLevelView extends BaseFansWidget {
    private TextView mFansAffinityHostTipTop;
    private TextView mFansAffinityUserTop;
    private TextView mFansAffinityBottom;
    private TextView mFansAffinityUserTip;

    private RelativeLayout mFansAffinityHasUserLayout;
    private RelativeLayout mFansAffinityUserDescLayout;
    private LinearLayout mFansAffinityNoUserLayout;

    private ImageView mFansAffinityNoUserImg;
    private RecyclerView mFansAffinityList;
    private SmartRefreshLayout mFansAffinityListRefresh;

    private ImageView mFansUserLevelImg;
    private TextView mFansUserLevelText;
    private NetworkImageView mFansUserAvatar;
    private TextView mFansUserName;
    private RichTextView mFansUserFansLevel;
    private TextView mFansUserLevel;

    public int currentPageNo = 1;

    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    public List<FansAffinityLevelBean> mAffinityLevelBeanList = new ArrayList<>();
    private FansAffinityLevelAdapter mFansAffinityLevelAdapter;
    /**
     * Last non-empty ranking reply; null until one arrives, and initBottomTip draws nothing while
     * it is null.
     */
    private FansAffinityLevelListData mAffinityLevelListData;

    /**
     * True when the latest scroll delta was positive (dy > 0), meaning the list moved toward its
     * end.
     */
    private boolean mCurrentOrientationBottom;

    //直播间类型标记
    private int mRoomType;

    public FansAffinityLevelView(Context context) {
        super(context);
    }

    public FansAffinityLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FansAffinityLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.biz_live_layout_fans_affinity_list;
    }

    @Override
    protected void initView() {
        super.initView();


        currentPageNo = 1;
        mFansAffinityNoUserImg = findViewById(R.id.fans_affinity_nouser_img);

        mFansAffinityHostTipTop = findViewById(R.id.fans_affinity_host_tip_top);
        mFansAffinityUserTop = findViewById(R.id.fans_affinity_user_top);
        mFansAffinityBottom = findViewById(R.id.fans_affinity_bottom);
        mFansAffinityUserTip = findViewById(R.id.fans_affinity_user_tip);

        mFansAffinityListRefresh = findViewById(R.id.fans_affinity_list_refresh);
        mFansAffinityNoUserLayout = findViewById(R.id.fans_affinity_nouser_layout);
        mFansAffinityHasUserLayout = findViewById(R.id.fans_affinity_hasuser_layout);
        mFansAffinityUserDescLayout = findViewById(R.id.fans_affinity_user_desc);

        mFansAffinityList = findViewById(R.id.fans_affinity_list);
        // Refresh and load-more share one handler that always reloads page 1; load-more is
        // switched off further down.
        mFansAffinityListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshOrLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrLoadMoreData();
            }
        });
        // Passing mAffinityLevelBeanList here is what lets the response handler update rows by
        // refilling that list.
        mFansAffinityLevelAdapter = new FansAffinityLevelAdapter(R.layout.biz_live_item_fans_affinity_level, mAffinityLevelBeanList);
        mFansAffinityList.setAdapter(mFansAffinityLevelAdapter);
        mFansAffinityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mFansAffinityListRefresh.setNestedScrollingEnabled(true);
        mFansAffinityListRefresh.setEnableNestedScroll(true);

        mFansUserLevelImg = findViewById(R.id.fans_user_level_img);
        mFansUserLevelText = findViewById(R.id.fans_user_level_text);
        mFansUserAvatar = findViewById(R.id.fans_user_avatar);
        mFansUserName = findViewById(R.id.fans_user_name);
        mFansUserFansLevel = findViewById(R.id.fans_user_fans_level);
        mFansUserLevel = findViewById(R.id.fans_user_level);
        mFansAffinityListRefresh.setEnableLoadMore(false);
        mFansAffinityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A delta of zero or less, including the 0,0 callback RecyclerView sends after
                // layout, counts as not scrolling down, so the footer is rebuilt.
                mCurrentOrientationBottom = dy > 0;
                if (mCurrentOrientationBottom) {
                    mFansAffinityUserTip.setVisibility(GONE);
                    mFansAffinityUserDescLayout.setVisibility(GONE);
                } else {
                    initBottomTip();
                }
            }
        });
        mFansAffinityListRefresh.setRefreshHeader(LiveUtils.getCommonRefreshHeader(getContext()));
    }

    @Override
    public void initData() {
        // autoRefresh fires the onRefresh listener, which is how the first request is made.
        mFansAffinityListRefresh.autoRefresh();
    }

    /**
     * Without a view model the spinner is stopped and nothing is requested. On success the spinner
     * is stopped before any check, so a null or empty reply cannot leave it running. An empty
     * reply keeps any rows already shown and shows the placeholder only when nothing was loaded
     * before. The stored reply is not replaced, so the footer still reflects the previous data.
     */
    public void refreshOrLoadMoreData() {

        if (mRoomFansViewModel == null) {
            mFansAffinityListRefresh.finishRefresh();
            return;
        }
        mRoomFansViewModel.getFansGroupRanking(1, new RequestCallBack<FansAffinityLevelListData>() {
            @Override
            public void success(FansAffinityLevelListData data) {
                mFansAffinityListRefresh.finishRefresh();
                if (data == null) return;

                //没有榜单数据
                if (data.getList() == null || data.getList().size() == 0) {

                    if (mAffinityLevelBeanList == null || mAffinityLevelBeanList.size() == 0) {
                        //无上榜用户
                        initNoDataLayout();
                    }
                    return;
                }

                mAffinityLevelListData = data;
                mAffinityLevelBeanList.clear();
                mAffinityLevelBeanList.addAll(data.getList());
                mFansAffinityLevelAdapter.replaceData(mAffinityLevelBeanList);
                // A missing data block or empty group name falls back to the literal "粉丝团", and
                // the same rule is repeated in initBottomTip.
                String groupName = (mAffinityLevelListData.getData()!=null && !TextUtils.isEmpty(mAffinityLevelListData.getData().getGroupName()))
                        ?mAffinityLevelListData.getData().getGroupName():"粉丝团";
                mFansAffinityLevelAdapter.setGroupName(groupName);
                mFansAffinityLevelAdapter.notifyDataSetChanged();
                refreshView();
            }

            @Override
            public void error() {
                // Stops the spinner on failure and leaves the list and the stored reply unchanged.
                super.error();
                mFansAffinityListRefresh.finishRefresh();
            }
        });

    }


    /**
     * 无人上榜布局
     */
    private void initNoDataLayout() {
        // Swaps the list for the placeholder. The room type chooses between the host tip with its
        // host image and the viewer tip with its own image and bottom text.
        mFansAffinityNoUserLayout.setVisibility(VISIBLE);
        mFansAffinityHasUserLayout.setVisibility(GONE);
        if (mRoomType == 100002) {
            mFansAffinityHostTipTop.setVisibility(VISIBLE);
            mFansAffinityUserTop.setVisibility(GONE);
            mFansAffinityBottom.setText("快去邀请粉丝们加入粉丝团并完成任务吧！");
            mFansAffinityNoUserImg.setImageResource(com.valrotor.live.R.drawable.biz_live_ic_fans_affinity_host_nouser);
        } else {
            mFansAffinityHostTipTop.setVisibility(GONE);
            mFansAffinityUserTop.setVisibility(VISIBLE);
            mFansAffinityBottom.setText("即可获得亲密度，拉近你与主播的亲密关系！！");
            mFansAffinityNoUserImg.setImageResource(com.valrotor.live.R.drawable.biz_live_ic_fans_affinity_nouser);
        }

    }

    /**
     * Shows the ranked layout when a reply is stored and the placeholder otherwise, then rebuilds
     * the footer.
     */
    private void refreshView() {
        if (mAffinityLevelListData == null) {
            mFansAffinityNoUserLayout.setVisibility(VISIBLE);
            mFansAffinityHasUserLayout.setVisibility(GONE);
            return;
        } else {
            mFansAffinityNoUserLayout.setVisibility(GONE);
            mFansAffinityHasUserLayout.setVisibility(VISIBLE);
        }

        initBottomTip();
    }

    /**
     * The checks run in order: room type 100002 hides the whole footer; no view model or a join
     * flag that is null or 0 gives the join prompt; missing user info also gives the join prompt;
     * a sweet score of 0 gives the task prompt; anything else shows the user's own row. For
     * example, a joined viewer with user info and a score of 0 sees "完成一个粉丝团任务即可上榜！".
     */
    private void initBottomTip() {
        if (mAffinityLevelListData == null) return;
        String groupName = (mAffinityLevelListData.getData()!=null && !TextUtils.isEmpty(mAffinityLevelListData.getData().getGroupName()))
                ?mAffinityLevelListData.getData().getGroupName():"粉丝团";

        //处于主播模式的情况
        if (mRoomType == 100002) {
            mFansAffinityUserTip.setVisibility(GONE);
            mFansAffinityUserDescLayout.setVisibility(GONE);
            return;
        }

        //未加入粉丝团的情况
        if (mRoomFansViewModel == null || mRoomFansViewModel.getIsJoinGroup().getValue() == null || mRoomFansViewModel.getIsJoinGroup().getValue() == 0) {
            initGrayFansGroup("去加入粉丝团，获得专属粉丝牌吧！");
        } else {
            //没有当前用户信息
            if (mAffinityLevelListData != null && mAffinityLevelListData.getData() == null || mAffinityLevelListData.getData().getUserInfo() == null) {
                initGrayFansGroup("去加入粉丝团，获得专属粉丝牌吧！");

            } else if (mAffinityLevelListData.getData().getUserInfo().getSweetScore() == 0) {
                //当前用户亲密度为0

                initGrayFansGroup("完成一个粉丝团任务即可上榜！");

            } else {
                mFansAffinityUserTip.setVisibility(GONE);
                mFansAffinityUserDescLayout.setVisibility(VISIBLE);
                initUserDescView(mAffinityLevelListData.getData().getUserInfo(),groupName);
            }
        }

    }

    /**
     * Shows the text tip and hides the user row; the two never appear together.
     */
    private void initGrayFansGroup(String tip) {
        mFansAffinityUserTip.setText(tip);
        mFansAffinityUserTip.setVisibility(VISIBLE);
        mFansAffinityUserDescLayout.setVisibility(GONE);
    }

    private void initUserDescView(FansAffinityLevelBean bean,String groupName) {
        // Ranks 3 and below take a medal image. setLevelImg only handles 1 to 3, so a rank of 0 or
        // less keeps whatever image was set before.
        if (bean.getRankingNo() <= 3) {
            setLevelImg(bean.getRankingNo(),mFansUserLevelImg);
            mFansUserLevelImg.setVisibility(VISIBLE);
            mFansUserLevelText.setVisibility(GONE);
        } else {
            // A rank of 57 shows "57", and 120 shows "99+".
            mFansUserLevelText.setText(bean.getRankingNo() > 99 ? "99+" : "" + (bean.getRankingNo()));
            mFansUserLevelImg.setVisibility(GONE);
            mFansUserLevelText.setVisibility(VISIBLE);
        }

        mFansUserAvatar.asCircle().setImage(bean.getAvatar());
        mFansUserName.setText(bean.getNickname());

        // The badge is built from the user level, weekly popularity rank and group name. The gray
        // argument is true only when grayType equals 1.
        IMRichTextManager richTextManager = new IMRichTextManager(getContext());
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        builder.appendFansLevel(bean.getUserLevel(), bean.getWeekPopularityRank(), groupName,bean.getGrayType()==1,false);
        mFansUserFansLevel.setRichText(builder.build());

        // Scores above 10000 are shown in units of ten thousand with one decimal: 25300 gives
        // 2.53, which formats to "2.5W". Exactly 10000 stays "10000".
        if (bean.getSweetScore() > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String formate = df.format(bean.getSweetScore() / (10000.f));
            mFansUserLevel.setText(formate + "W");
        } else {
            mFansUserLevel.setText("" + (bean.getSweetScore()));
        }

    }

    /**
     * 设置等级图片，1，2，3
     * @param rank
     * @param imageView
     */
    private void setLevelImg(int rank,ImageView imageView) {
        // Any other rank leaves the image unchanged.
        if (rank == 1) {
            imageView.setImageResource(R.drawable.biz_live_ic_fans_level_1);
        } else if (rank == 2) {
            imageView.setImageResource(R.drawable.biz_live_ic_fans_level_2);
        } else if (rank == 3) {
            imageView.setImageResource(R.drawable.biz_live_ic_fans_level_3);
        }
    }

    /**
     * Only stores the value and does not redraw anything.
     */
    public void setCurrentRoomType(int roomType) {
        this.mRoomType = roomType;
    }
}
