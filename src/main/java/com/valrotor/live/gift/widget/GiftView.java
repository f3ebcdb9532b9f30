/*
 * A bottom gift panel: it splits a gift list into pages of eight shown in a ViewPager with dot
 * indicators, tracks one selected gift through EventBus click events, and posts the chosen gift to
 * the server. create must run after construction and before any click or selection event, because
 * it looks up the controls and loads the animation that those handlers use. The cached balance
 * mBalance is seeded from the account in initView and then rewritten by send responses, by balance
 * queries on resume and after recharge events, and it is mirrored back into the account's user
 * info. The view registers with EventBus in init and unregisters only when onDestroy is called.
 */
package com.valrotor.live.gift.widget;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.NetWorkUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.ViewUtils;
import com.valrotor.common_define.beans.GiftOutReuestBean;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.SendDanmuOrGiftBackData;
import com.valrotor.common_define.event.GiftItemOnClickEvent;
import com.valrotor.common_define.event.ShowCustomGiftEvent;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;
import com.valrotor.live.bean.event.LookTimeRefreshEvent;
import com.valrotor.live.gift.adapter.GiftItemAdapter;
import com.valrotor.live.gift.adapter.GiftPageAdapter;
import com.valrotor.live.gift.fragment.GiftFragment;
import com.valrotor.live.gift.fragment.GiftInputDialogFragment;
import com.valrotor.live.gift.fragment.PandaDialogFragment;
import com.valrotor.live.recharge.event.RechargeSuccessEvent;
import com.valrotor.live.recharge.fragment.RechargeDialogFragment;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxSubscriber;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout that handles clicks on its own controls and observes a lifecycle, so that
 * ON_RESUME re-fetches the balance.
 */
public class GiftView extends LinearLayout implements View.OnClickListener, LifecycleObserver {
    /** 每组有多少个 */
    private static final int ITEM_NUM = 8;

    private View rootView;
    private GiftViewPager mViewPager;
    /**
     * Holds one dot per page; the array is sized from mMaxDotNum in initDotView.
     */
    private ImageView[] mDots;
    private TextView tvBalance,tvGroupNum,tvGroupSend;
    private Button mCommit;
    private View viewDoubleHit;

    private LinearLayout mLlDots;

    /**
     * The flat gift list. mPageInfos holds consecutive slices of it, and mGiftFragments holds one
     * fragment per slice for the page adapter.
     */
    private ArrayList<GiftVo.Gift> mData = new ArrayList<>();
    private List<ArrayList<GiftVo.Gift>> mPageInfos = new ArrayList<>();
    private List<Fragment> mGiftFragments = new ArrayList<>();

    /**
     * Equals the number of pages computed in initData, which is also the number of dots.
     */
    private int mMaxDotNum = 0;
    /**
     * 选中的view，用于取消之前选择的
     */
    private View mCurrentSelectItem;
    /**
     * The gift behind mCurrentSelectItem, read from the item view's tag. It is null whenever
     * nothing is selected, and the send paths then do nothing.
     */
    private GiftVo.Gift mSelectedGift;
    private FragmentManager mFragmentManager;
    private GiftPageAdapter mPageAdapter;
    private CustomDialog dlg;
    /**
     * Weakly held, so this view does not keep the handler alive. getActivityHandler returns null
     * after clear or after the handler is collected.
     */
    private WeakReference<Handler> mRefHandler;

    /**
     * groupNum is the count sent per request. It starts at 1, is reset to 1 when a gift without
     * hit mode is selected, and is changed by the group popup or the custom input dialog.
     */
    private int groupNum = 1,mSendToUserId;

    public Handler getActivityHandler() {
        if (mRefHandler != null) {
            return mRefHandler.get();
        }
        return null;
    }

    /**
     * Empties the weak reference but keeps the object, so later getActivityHandler calls return
     * null instead of a stale handler.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftView(Context context, boolean z) {
        super(context);
        init();
    }


    /**
     * The isRegistered check stops a second register for the same instance. The layout is inflated
     * without a parent and then added as the single child.
     */
    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_pannel, null);
        addView(rootView);
    }

    public void setSendTo(int sendTo) {
        mSendToUserId = sendTo;
    }

    private String mRoomId = "";
    /**
     * Source 1 is the only value for which initData keeps double-hit enabled on gifts, so
     * setGiftSource must be called before create.
     */
    private int mGiftSource = 1;
    private long mDynamicId = 0;

    /** 当前所在哪个房间 */
    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    /** 礼物出入口来源 */
    public void setGiftSource(int source) {
        mGiftSource = source;
    }

    /** 动态 */
    public void setDynamicId(long dynamicId) {
        mDynamicId = dynamicId;
    }

    /**
     * 创建礼物分页
     */
    public void create(FragmentManager fragmentManager, ArrayList<GiftVo.Gift> gifts) {
        mFragmentManager = fragmentManager;
        mData.clear();
        if (gifts != null) {
            mData.addAll(gifts);
        }

        initData();
        initView();
        initDotView();
        initField();
        setDotViewNumAndSelect(0);
        clearGiftSelected();
    }

    /**
     * Balances the register done in init; without this call the bus keeps a reference to the view.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a recharge the local figure is stale, so it is reloaded from the server.
     */
    public void onEventMainThread(RechargeSuccessEvent event) {
        queryBalance();
    }

    /** 显示自定义弹出框事件 */
    public void onEventMainThread(ShowCustomGiftEvent event) {
        if (!event.isShow()) {
            if (mSelectedGift.allowHit == 1) {
                mCommit.setVisibility(GONE);
                viewDoubleHit.setVisibility(VISIBLE);
            } else {
                mCommit.setVisibility(VISIBLE);
                viewDoubleHit.setVisibility(GONE);
            }
        }
    }

    /**
     * Acts as a toggle. The previous item's highlight and animation are undone first. If the same
     * view is clicked again, nothing is left selected; otherwise the new view is highlighted. For
     * example, tapping A and then B restores A and selects B, while tapping A twice leaves no
     * selection and disables sending.
     */
    public void onEventMainThread(GiftItemOnClickEvent event) {
        if (mCurrentSelectItem != null) {
            mAnimation.cancel();
            mCurrentSelectItem.findViewById(R.id.iv_hua).setAnimation(null);
            mCurrentSelectItem.findViewById(R.id.view_content).setBackgroundResource(0);
            ((TextView) mCurrentSelectItem.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_gift_name));
            ((ImageView) mCurrentSelectItem.findViewById(R.id.continueIco)).setImageResource(R.drawable.biz_live_ic_flag_double_hit);
        }
        //恢复
        if (mCurrentSelectItem == event.getSelectView()) {
            mCurrentSelectItem = null;
            mSelectedGift = null;
            mCommit.setEnabled(false);
            viewDoubleHit.setEnabled(false);
            mCommit.setVisibility(VISIBLE);
            viewDoubleHit.setVisibility(GONE);
        } else {
            mCurrentSelectItem = event.getSelectView();
            mCurrentSelectItem.findViewById(R.id.view_content).setBackgroundResource(R.drawable.shape_item_gift_bg_selected);
            ((TextView) mCurrentSelectItem.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.follow_text_color));
            ((ImageView) mCurrentSelectItem.findViewById(R.id.continueIco)).setImageResource(R.drawable.biz_live_ic_flag_double_hit_selected);
            mCurrentSelectItem.setSelected(true);
            mCurrentSelectItem.findViewById(R.id.iv_hua).setAnimation(mAnimation);
            mAnimation.start();
            // The item view's tag must be a GiftItemAdapter.ViewHolder, because the selected gift
            // is taken from it.
            mSelectedGift = ((GiftItemAdapter.ViewHolder) mCurrentSelectItem.getTag()).getGiftInfo();
            mCommit.setEnabled(true);
            viewDoubleHit.setEnabled(true);
            // Hit-mode gifts show the double-hit area and keep the current groupNum. Other gifts
            // show the plain commit button and reset the count to 1.
            if (mSelectedGift.allowHit == 1) {
                mCommit.setVisibility(GONE);
                viewDoubleHit.setVisibility(VISIBLE);
            } else {
                mCommit.setVisibility(VISIBLE);
                viewDoubleHit.setVisibility(GONE);
                groupNum = 1;
                tvGroupNum.setText(""+groupNum);
            }
        }
    }

    /** 清除列表中选中的礼物 */
    private void clearGiftSelected() {
        if (mCurrentSelectItem != null) {
            mAnimation.cancel();
            mCurrentSelectItem.findViewById(R.id.iv_hua).setAnimation(null);
            mCurrentSelectItem.findViewById(R.id.view_content).setBackgroundResource(0);
            ((TextView) mCurrentSelectItem.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_gift_name));
            ((ImageView) mCurrentSelectItem.findViewById(R.id.continueIco)).setImageResource(R.drawable.biz_live_ic_flag_double_hit);
            mCurrentSelectItem = null;
        }
        mSelectedGift = null;
        mCommit.setEnabled(false);
        viewDoubleHit.setEnabled(false);
        mCommit.setVisibility(VISIBLE);
        viewDoubleHit.setVisibility(GONE);
    }

    /**
     * 将数据分页 总共分几页显示
     */
    private void initData() {
        mPageInfos.clear();
        //总共能切分成多少页
        mMaxDotNum = (mData.size() - 1) / ITEM_NUM + 1;
        for (int j = 0; j < (mData.size() - 1) / ITEM_NUM + 1; j++) {
            ArrayList<GiftVo.Gift> items = new ArrayList<>();
            for (int i = j * ITEM_NUM; i < (j + 1) * ITEM_NUM; i++) {
                //如果item已经等于总数了，结束运行
                if (i == mData.size()) {
                    break;
                }
                // Marks only the very first gift's data as selected; the view-side selection
                // fields are not touched here.
                if (j == 0 && i == 0) {
                    mData.get(i).isSelected = true;
                }

                //只有来源为1时允许连击
                if(mGiftSource != 1)
                    mData.get(i).allowHit = 0;

                items.add(mData.get(i));
            }
            mPageInfos.add(items);
        }
    }

    /**
     * Binds controls and listeners. Commit starts disabled until a gift is chosen. The balance is
     * taken from the account only when logged in with user info; otherwise the previous mBalance
     * is shown, which is 0 the first time.
     */
    private void initView() {
        mViewPager = rootView.findViewById(R.id.viewpager);
        mLlDots = rootView.findViewById(R.id.ll_dots);
        tvBalance = rootView.findViewById(R.id.tv_balance);
        mCommit = rootView.findViewById(R.id.commit);
        viewDoubleHit = rootView.findViewById(R.id.ll_double_hit);
        tvGroupNum = rootView.findViewById(R.id.tv_group_num);
        tvGroupSend = rootView.findViewById(R.id.tv_group_send);

        mCommit.setEnabled(false);
        viewDoubleHit.setEnabled(true);

        rootView.findViewById(R.id.tv_arrow).setOnClickListener(this);
        mCommit.setOnClickListener(this);
        tvGroupNum.setOnClickListener(this);
        tvGroupSend.setOnClickListener(this);
        tvBalance.setOnClickListener(this);

        if (UqAccountManager.getInstance().isLogin() && UqAccountManager.getInstance().getUserInfo() != null) {
            mBalance = UqAccountManager.getInstance().getUserInfo().getUserCurrency();
        }

        tvBalance.setText("" + mBalance);
        tvGroupNum.setText(""+groupNum);
        // The selection handlers cancel and start this animation, so they must not run before
        // create.
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_item_animate);
    }

    /**
     * Creates every dot hidden; setDotViewNumAndSelect decides which ones to show. A single
     * LayoutParams object is shared by all the dots.
     */
    private void initDotView() {
        mLlDots.removeAllViews();
        mDots = new ImageView[mMaxDotNum];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 5), ScreenUtils.dip2px(getContext(), 5));
        // 循环取得小点图片
        for (int i = 0; i < mMaxDotNum; i++) {
            ImageView v = new ImageView(getContext());
            if (i == 0) {
                v.setBackgroundResource(R.drawable.lx_banner_point_select);// 设置圆点背景
            } else {
                v.setBackgroundResource(R.drawable.lx_banner_point_default);// 圆点背景
                lp.leftMargin = ScreenUtils.dip2px(getContext(), 5);
            }
            v.setLayoutParams(lp);// 设置圆点图片大小
            v.setVisibility(GONE);
            //默认全部都不显示
            mLlDots.addView(v);// 将圆点图片添加到线性布局当中去
            mDots[i] = v;// 得到整个小圆点数组
        }
    }

    /**
     * With one page or fewer the row is made INVISIBLE, which keeps its space. Otherwise every dot
     * is shown and only the one at position uses the selected drawable; for example, 3 pages at
     * position 1 highlight the middle dot.
     */
    private void setDotViewNumAndSelect(int position) {
        if (mMaxDotNum <= 1) {
            //如果只有1页 则不显示
            mLlDots.setVisibility(INVISIBLE);
        } else {
            mLlDots.setVisibility(VISIBLE);
            for (int i = 0; i < mMaxDotNum; i++) {
                if (i == position) {
                    mDots[i].setBackgroundResource(R.drawable.lx_banner_point_select);
                    mDots[i].setVisibility(VISIBLE);
                } else {
                    mDots[i].setBackgroundResource(R.drawable.lx_banner_point_default);
                    mDots[i].setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Each page gets a GiftFragment with its slice under "gifts" and its index under "position".
     * The adapter is created on the first call, and later calls only notify it, since it was given
     * the same mGiftFragments list.
     */
    private void initField() {
        mGiftFragments.clear();
        for (int i = 0; i < mPageInfos.size(); i++) {
            GiftFragment fragment = new GiftFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("gifts", mPageInfos.get(i));
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            mGiftFragments.add(fragment);
        }
        if (mPageAdapter == null) {
            mPageAdapter = new GiftPageAdapter(mFragmentManager, mGiftFragments);
            mViewPager.setAdapter(mPageAdapter);
        } else {
            mPageAdapter.notifyDataSetChanged();
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDotViewNumAndSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the limit to the page count keeps every page's fragment alive instead of
        // recreating it on swipe.
        mViewPager.setOffscreenPageLimit(mPageInfos.size());
    }

    /**
     * Dispatches on view id. Both send paths require login and a network connection first;
     * otherwise they redirect to login or show a toast and stop.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.commit) {
            if (!UserManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getContext());
                return;
            }
            if(!NetWorkUtil.isNetWorkAvailable(getContext())){
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }

            if (mSelectedGift != null) {
                sendGift(mSelectedGift);
            }
        } else if (v.getId() == R.id.tv_group_send) {
            if (!UserManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getContext());
                return;
            }
            if(!NetWorkUtil.isNetWorkAvailable(getContext())){
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }

            // Group send works only for hit-mode gifts. It hides both send controls and hands the
            // current gift, receiver, room, source, dynamic id, balance and count to
            // PandaDialogFragment. That dialog's balance callback updates only the label, not
            // mBalance.
            if (mSelectedGift != null && mSelectedGift.allowHit == 1) {
                mCommit.setVisibility(GONE);
                viewDoubleHit.setVisibility(GONE);
                PandaDialogFragment fragment = PandaDialogFragment.newInstance(mSelectedGift,mSendToUserId,mRoomId,mGiftSource, mDynamicId, mBalance, groupNum);
                fragment.setOnBalanceListener(new PandaDialogFragment.OnBalanceListener() {
                    @Override
                    public void onBalanceListener(long balance) {
                        if(tvBalance != null){
                            tvBalance.setText("" + balance);
                        }
                    }
                });
                fragment.show(mFragmentManager, "pandaFragment");
            }
        } else if (v.getId() == R.id.tv_balance || v.getId() == R.id.money || v.getId() == R.id.tv_arrow) {
            // The report is sent before the fast-click check, so every tap is reported, including
            // ones that are throttled.
            reportClick("room_chargeclick","1");

            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getContext());
                return;
            }
            RechargeDialogFragment fragment = RechargeDialogFragment.newInstance(mRoomId, 0);
            // commitAllowingStateLoss lets the dialog be added even after the host's state has
            // been saved, instead of throwing.
            mFragmentManager.beginTransaction().add(fragment, "RechargeDialogFragment").commitAllowingStateLoss();
        } else if (v.getId() == R.id.tv_group_num) {
            // The popup is anchored to the double-hit area and built from the selected gift's
            // groupNum. In the custom branch the panel hides while the input dialog is up, and
            // shows again on dismiss. The context must be a FragmentActivity for the cast.
            GiftGroupNumPopwindow groupNumPopwindow = new GiftGroupNumPopwindow(getContext(), viewDoubleHit, mSelectedGift.groupNum);
            groupNumPopwindow.setOnSelectedListener(new GiftGroupNumPopwindow.OnSelectedListener() {
                @Override
                public void onSelected(int groupN) {
                    groupNum = groupN;
                    tvGroupNum.setText(""+groupNum);
                }

                @Override
                public void onCustom() {
                    //自定义
                    GiftView.this.setVisibility(GONE);
                    GiftInputDialogFragment fragment = GiftInputDialogFragment.newInstance();
                    fragment.show(((FragmentActivity)getContext()).getSupportFragmentManager(),"giftInputDialogFragment");
                    fragment.setOnInputGroupNumListener(new GiftInputDialogFragment.OnInputGroupNumListener() {
                        @Override
                        public void onInputGroupNum(int gNum) {
                            groupNum = gNum;
                            tvGroupNum.setText(""+groupNum);
                        }

                        @Override
                        public void onDismiss() {
                            GiftView.this.setVisibility(VISIBLE);
                        }
                    });
                }
            });
            groupNumPopwindow.show();

        }
    }

    /**
     * Sends one click event right away for the live page, with the given type as its only
     * parameter.
     */
    private void reportClick(String ecode, String type) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("type", type);
        ReportUtils.reportEventImmediate("/page/live", ecode, "click", params);
    }

    private Animation mAnimation = null;


    /** 礼物上传items */
    public void sendGift(GiftVo.Gift mSelectedGift) {
        // Compares the cached balance with the gift's giftSendCurrency parsed as an integer. When
        // the balance is lower, the recharge prompt is shown and no request is made.
        if (mBalance < Integer.valueOf(mSelectedGift.giftSendCurrency)) {
            showBalanceDialog();
            return;
        }
        GiftOutReuestBean outReuestBean = new GiftOutReuestBean();
        outReuestBean.setGiftSn(mSelectedGift.giftSn);
        outReuestBean.setGiftNum(groupNum);
        outReuestBean.setReceiveId(UserManager.getInstance().getRequestHeader().getUserId());
        outReuestBean.setSendId(UserManager.getInstance().getRequestHeader().getUserId());
        // This later call replaces the receiver set two lines above, so the request goes to
        // mSendToUserId.
        outReuestBean.setReceiveId(""+mSendToUserId);

        outReuestBean.setRoomId(mRoomId);
        outReuestBean.setGiftSources(mGiftSource);
        outReuestBean.setDynamicId(mDynamicId);
        // clickFlag mirrors allowHit, which initData forced to 0 for any source other than 1.
        outReuestBean.clickFlag = mSelectedGift.allowHit;
        outReuestBean.selfDefineFlag = 0;//是否自定义赠送个数（0：否 1：是)

        // The request bean is serialized to JSON, passed through CodecUtils, and posted as a
        // JSON-typed body.
        String encode = CodecUtils.getEncodeData(new Gson().toJson(outReuestBean));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encode);
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can update views.
        ApiManager.getInstence().getApi(1).sendGift(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<BaseRespose<SendDanmuOrGiftBackData>>(getContext()) {
                    @Override
                    public void onNext(BaseRespose<SendDanmuOrGiftBackData> entity) {
                        // Whenever data is present the balance is updated from it, even when code
                        // is nonzero.
                        if(entity.data != null){
                            updateBalance(entity.data.userCurrency);

                            /*
                              qmt在这里进行判断数据返回，
                             *taskReward对应的值返回为空：不显示弹框；
                             *taskReward对应的值返回为***：显示弹框，进行toast提示信息。
                             */
                            if(entity.data.qmt != null){
                                // The reward toast appears only when both the task name and the
                                // reward are non-empty.
                                if(!TextUtils.isEmpty(entity.data.qmt.taskName) && !TextUtils.isEmpty(entity.data.qmt.taskReward)){
                                    ToastView.showCenterToast(getContext(), "恭喜完成" + entity.data.qmt.taskName + "任务，获得" + entity.data.qmt.taskReward + "亲密值");
                                }
                                // isSleep equal to 1 is broadcast as a LookTimeRefreshEvent.
                                if(entity.data.qmt.isSleep == 1){
                                    EventBus.getDefault().post(new LookTimeRefreshEvent());
                                }
                            }
                        }
                        // A nonzero code of 1001 opens the recharge prompt; any other nonzero code
                        // shows the server's message.
                        if (entity.code != 0) {
                            if (entity.code == 1001) {
                                showBalanceDialog();
                            } else {
                                ToastView.showCenterToast(getContext(), entity.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void refreshGiftList(ArrayList<GiftVo.Gift> gifts){
        // When DataUtils reports the list empty, the current data is kept. Otherwise mData is
        // replaced by a copy, and the pages are not rebuilt here.
        if(!DataUtils.isEmpty(gifts)) {
            mData = new ArrayList<>(gifts);
        }
    }



    /**
     * The cached currency that sendGift checks; updateBalance keeps it in step with the account
     * and the label.
     */
    private long mBalance;

    /**
     * The single writer of the balance: it updates the field, the account's user info if present,
     * and the label if bound.
     */
    private void updateBalance(long newBalance) {
        mBalance = newBalance;
        if (UqAccountManager.getInstance().getUserInfo() != null) {
            UqAccountManager.getInstance().getUserInfo().setUserCurrency(mBalance);
        }
        if (tvBalance != null) {
            tvBalance.setText("" + newBalance);
        }
    }


    public void showBalanceDialog() {
        // Returns early while a prompt is already showing, so repeated failures do not stack
        // dialogs.
        if (dlg != null && dlg.isShowing()) return;

        dlg = new CustomDialog(getContext());
        dlg.setCancel(getContext().getResources().getString(R.string.cancel));
        dlg.setConfirm(getContext().getResources().getString(R.string.recharge));
        dlg.setTitle(getContext().getResources().getString(R.string.remaining_not_enough));
        dlg.setContent(getContext().getResources().getString(R.string.remaining_not_enough_tips));
        dlg.setOnConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reported with type "2", which distinguishes a recharge from this prompt from a
                // recharge started by tapping the balance, reported as "1".
                reportClick("room_chargeclick","2");
                if (!UserManager.getInstance().isLogin()) {
                    LoginUiKit.toLogin(getContext());
                    return;
                }
                RechargeDialogFragment fragment = RechargeDialogFragment.newInstance(mRoomId, 0);
                mFragmentManager.beginTransaction().add(fragment, "RechargeDialogFragment").commitAllowingStateLoss();
                dlg.dismiss();
            }
        });
        // Shows the prompt only when the context is an Activity that is not finishing.
        if (getContext() != null && getContext() instanceof Activity) {
            if(!((Activity) getContext()).isFinishing()){
                dlg.show();
            }
        }
    }
    /**
     * Runs only when logged in. It reads data.amount from the raw response, and optLong yields 0
     * when amount is absent. A missing data object or a read failure is caught and printed,
     * leaving the balance unchanged.
     */
    public void queryBalance() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        ApiManager.getInstence().getApi(1).requestBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void onNext(ResponseBody entity) {
                        try {
                            String result = entity.string();
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                            updateBalance(jsonObject.optLong("amount"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs on each ON_RESUME of the lifecycle this view observes, so the balance is refreshed
     * whenever the screen comes back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        queryBalance();
    }

}
