/*
 * Hosts the melee battle leaderboard: a header showing the current leader, and a three-tab pager
 * of current, previous and popular rank lists. Views are bound in inflateView. onViewCreated then
 * restyles the title bar when the arguments mark a banner launch. onActivityCreated shows the
 * no-leader state first, then fetches base info to fill the header. The rule image URL from that
 * response is sent to the rule fragment when the tips icon is tapped, and tab changes restyle the
 * tab titles and send report events.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.minoto.biz.base.bean.pk.BattleMeleeBaseInfo;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.battle.presenter.BattleDialogUtils;
import com.valrotor.biz.battle.presenter.BattleReportUtils;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.biz.battle.widget.api.MeleeApis;
import com.valrotor.biz.battle.widget.vpbs.BottomSheetUtils;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @des PK乱斗排行榜
 */
public class MeleeBattleRankListFragment extends BaseFragment {
    /**
     * Indexed by the TAB_ constants below. Their order must match the order in which pages are
     * added in initViewPage.
     */
    private String[] tabTitles = {"本期榜单", "上期榜单", "热门乱斗"};

    private SmartTabLayout tabRankLayout;
    private ViewPager vpMeleeRank;
    private ImageView ivTips;
    private FrameLayout flMeleeBack;
    private FrameLayout fmMeleeTitle;
    private TextView tvMeleeTitle;

    private NetworkImageView ivMeleeOwnerAvatar, tvMeleeOwnerTips;
    private ImageView ivMeleeOwnerIsLive;
    private TextView tvMeleeOwnerName, tvMeleeOwnerStick, tvNoOwner;

    /**
     * Set only when the base info has a non-empty nickname. Until then, tapping the tips icon
     * sends a null URL.
     */
    private String meleeImageRuleUrl;

    private final int TAB_CURRENT_LIST = 0;//本期榜单
    private final int TAB_PREVIOUS_LIST = 1;//上期榜单
    private final int TAB_POPULAR_MELEE = 2;//热门乱斗

    private boolean isFormDialog = true;//是否由弹框展示

    public static MeleeBattleRankListFragment newInstance() {
        return new MeleeBattleRankListFragment();
    }

    @Override
    protected View inflateView(LayoutInflater mInflater, ViewGroup mContainer) {
        View view = mInflater.inflate(R.layout.biz_live_all_level_frag_melee, mContainer, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The show report fires here for the first display and in onHiddenChanged for each later
        // re-show.
        BattleReportUtils.reportBattleRankListFragmentShow();
        //设置样式
        setTitleStyle();
    }

    private void setTitleStyle() {
        Bundle args = getArguments();
        if (args != null) {
            // Banner mode gives a white title bar, a black 18sp title, a dark tips icon and a
            // visible back button. Dialog mode keeps the layout's own styling.
            if (args.getBoolean("key_melee_form_banner", false)) {//由Banner展示
                isFormDialog = false;
                ViewUtils.setBackgroundColor(fmMeleeTitle, Color.WHITE);
                if (tvMeleeTitle != null) {//是否已加载
                    tvMeleeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvMeleeTitle.setTextColor(Color.BLACK);
                }
                ViewUtils.setImageResource(ivTips,R.drawable.biz_live_ic_question_mark_black);
                ViewUtils.setVisible(flMeleeBack);
            }
        }
    }

    private void initView(View view) {
        ivTips = view.findViewById(R.id.ivMeleeTips);
        vpMeleeRank = view.findViewById(R.id.vpMeleeRank);
        tabRankLayout = view.findViewById(R.id.tabRankLayout);

        ivTips.setOnClickListener(v -> {
            //上报
            BattleMeleeReportUtils.getInstance().reportBattleRuleClick();

            // The rule image URL travels in the event's Bundle under key_melee_rule_img.
            Bundle arg = new Bundle();
            arg.putString("key_melee_rule_img", meleeImageRuleUrl);
            //数据通过参数带过去
            EventBus.getDefault().post(new SwitchFragmentEvent(MeleeBattleRuleFragment.class.getSimpleName(),arg));
        });
        // The pager is set up before the header and title fields are bound, so nothing reached
        // from initViewPage may use those fields.
        initViewPage();

        //本期盟主
        ivMeleeOwnerAvatar = view.findViewById(R.id.ivMeleeOwnerAvatar);
        ivMeleeOwnerIsLive = view.findViewById(R.id.ivMeleeOwnerIsLive);
        tvMeleeOwnerName = view.findViewById(R.id.tvMeleeOwnerName);
        tvMeleeOwnerStick = view.findViewById(R.id.tvMeleeOwnerStick);
        tvMeleeOwnerTips = view.findViewById(R.id.tvMeleeOwnerTips);
        tvNoOwner = view.findViewById(R.id.tvNoOwner);

        fmMeleeTitle = view.findViewById(R.id.fmMeleeTitle);
        tvMeleeTitle = view.findViewById(R.id.tvMeleeTitle);
        flMeleeBack = view.findViewById(R.id.flMeleeBack);
        // Back defers to the activity's back handling. The button is only made visible in banner
        // mode.
        flMeleeBack.setOnClickListener(v ->
        {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header starts in the no-leader state. Only success is handled below, so a failed
        // request leaves this state in place.
        leave(true);//初始化为无盟主

        MeleeApis.getMeleeBaseInfo(new RequestCallBack<BattleMeleeBaseInfo>() {
            @Override
            public void success(BattleMeleeBaseInfo battleMeleeBaseInfo) {
                setMeleeBaseInfo(battleMeleeBaseInfo);
            }
        });
    }

    private void setMeleeBaseInfo(BattleMeleeBaseInfo info) {
        // A missing response or an empty nickname counts as no leader. In that case the rule URL
        // is not updated.
        if (info == null || TextUtils.isEmpty(info.getNickName())) {
            leave(true);
            return;
        }

        leave(false);//有盟主

        //本期盟主
        this.meleeImageRuleUrl = info.meleeImageRuleUrl;

        if (ivMeleeOwnerAvatar != null)
        {
            ivMeleeOwnerAvatar
                    .setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                    .setBorder(ScreenUtils.dip2px(1), Color.WHITE)//设置头像边框
                    .asCircle()
                    .setImage(info.getAvatar());

        }

        // The live badge depends on the response's live flag, after leave() has hidden it.
        ViewUtils.setGone(ivMeleeOwnerIsLive,!info.live);

        ViewUtils.setText(tvMeleeOwnerName,info.getNickName());
        ViewUtils.setText(tvMeleeOwnerStick,NumberUtils.formatNumber(info.getTicket()));
        ViewUtils.setGone(tvNoOwner);

        // The listener captures this response, so a tap uses the anchor id and live state from the
        // latest successful fetch.
        ivMeleeOwnerAvatar.setOnClickListener(v -> {
            //上报
            BattleMeleeReportUtils.getInstance().reportBattleWinnerClick();

            BattleDialogUtils.onAvatarClick(info.anchorId,info.live);
        });
        if (tvMeleeOwnerTips != null)
        {
            tvMeleeOwnerTips.setImage(info.awardUrl);
        }
    }

    /**
     * 是否隐藏顶部盟主
     */
    public void leave(boolean hide) {
        // The avatar is reset to the leave image in both states. setMeleeBaseInfo replaces it
        // afterwards when a leader exists.
        if (ivMeleeOwnerAvatar != null)
        {
            ivMeleeOwnerAvatar
                    .setBorder(ScreenUtils.dip2px(1), Color.WHITE)//设置头像边框
                    .asCircle()
                    .setImage(R.drawable.biz_live_ic_avatar_leave);
        }
        // The no-leader text receives !hide while the name, ticket count and award image receive
        // hide. The two groups therefore always get opposite visibility flags.
        ViewUtils.setGone(tvNoOwner,!hide);
        ViewUtils.setGone(ivMeleeOwnerIsLive);

        ViewUtils.setGone(tvMeleeOwnerName,hide);
        ViewUtils.setGone(tvMeleeOwnerStick,hide);
        ViewUtils.setGone(tvMeleeOwnerTips,hide);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BattleReportUtils.reportBattleRankListFragmentShow();
        }
    }
    @Override
    protected void onViewDestroyed() {

    }

    private void initViewPage() {
        // All three pages receive this fragment's own arguments bundle.
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add(tabTitles[TAB_CURRENT_LIST], MeleeCurrentRankListFragment.class, getArguments())
                .add(tabTitles[TAB_PREVIOUS_LIST], MeleePrevRankListFragment.class, getArguments())
                .add(tabTitles[TAB_POPULAR_MELEE], MeleeHotRankListFragment.class, getArguments())
                .create());

        vpMeleeRank.setAdapter(pagerAdapter);
        tabRankLayout.setViewPager(vpMeleeRank);
        // The first page is selected and its tab styled right away, since the listener registered
        // below only fires on later changes.
        vpMeleeRank.setCurrentItem(0);
        onPageSelect(0);
        tabRankLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);

                // Both reports use the zero-based page position, which matches the TAB_ constants.
                BattleMeleeReportUtils.getInstance().reportBattleListTabClick(position);

                BattleMeleeReportUtils.getInstance().reportBattleListShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });

        BottomSheetUtils.setupViewPager(vpMeleeRank);
    }

    private void onPageSelect(int position) {
        // Returns early if the tab layout is not bound yet.
        if (tabRankLayout == null) {
            return;
        }
        TextView tab1 = (TextView) tabRankLayout.getTabAt(0);
        TextView tab2 = (TextView) tabRankLayout.getTabAt(1);
        TextView tab3 = (TextView) tabRankLayout.getTabAt(2);
        // Any position other than 0 or 1 highlights the third tab.
        if (position == 0) {
            selectText(tab1, true);
            selectText(tab2, false);
            selectText(tab3, false);
        } else if (position == 1) {
            selectText(tab1, false);
            selectText(tab2, true);
            selectText(tab3, false);
        } else {
            selectText(tab1, false);
            selectText(tab2, false);
            selectText(tab3, true);
        }
    }

    private void selectText(TextView textView, boolean isSelect) {
        if (textView == null) {
            return;
        }
        // A selected tab gets a horizontal two-colour gradient across the text's current width. An
        // unselected tab uses white at both ends, which reads as plain white. Because the shader
        // is set on the paint, invalidate is needed to redraw the text.
        LinearGradient gradient = new LinearGradient(0, 0, textView.getWidth(), 0,
                new int[]{Color.parseColor(isSelect ? "#6AA2FF" : "#FFFFFF"), Color.parseColor(isSelect ? "#38F9EC" : "#FFFFFF")},
                null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }
}
