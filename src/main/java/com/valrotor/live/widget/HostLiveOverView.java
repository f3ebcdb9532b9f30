/*
 * End-of-broadcast screen for a host. It inflates its layout and fills the avatar, name and both
 * grade levels from the logged-in account. The caller then supplies the background, the host id
 * and a `CloseRoomBean` whose visitor count, duration, profit, follow increase and
 * accelerator-card figures fill the statistics. The close and back controls finish the hosting
 * activity. The income-details link becomes visible only when profit is positive and the start
 * manager enables it; tapping it opens a dialog for the id set through `setHostUserId`, so that id
 * should be set first.
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.imageloader.loader.glide.transformation.BlurTransformation;
import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.CloseRoomBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.dialog.IncomeDetailsDialog;

import java.util.Locale;

/**
 * 直播结束界面
 */
public class HostLiveOverView extends ConstraintLayout {

    /**
     * Used for image loading and for finishing the screen.
     */
    private Context mContext;
    // 直播结束界面的背景图
    private ImageView mEndImg;
    //  关注数量
    private TextView receivedFollow;
    // 钻石数量
    private TextView mReceiveView;
    // 直播观看人数
    private TextView mOnlineView;
    // 直播时间
    private TextView mOnlineTimeView;
    // 主播图像
    private ImageView mHostImg;
    // 主播 名字
    private TextView mHostNameTv;
    // 用户等级
    private GradeView mLevelView;

    private GradeView mHostLevelView;
    // 返回
    private TextView mBackView;

    private ImageView mCloseImg;
    /**
     * Null until `setHostUserId` is called; passed to the income details dialog.
     */
    private String hostUserId;
    private QkLinearLayout mAcceleratorCardLayout;//加速卡效果
    private TextView mAcceleratorCardEffectTextView;//加速卡效果文本

    public HostLiveOverView(Context context) {
        super(context);
        init(context);
    }

    public HostLiveOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HostLiveOverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //初始化控件
    private void init(Context context) {
        mContext = context;
        // 参把xml布局加载到此处
        LayoutInflater.from(context).inflate(R.layout.live_over_layout, this);
        // Some ids come from com.valrotor.stream.R and others from the app R, but all must exist in
        // live_over_layout.
        mEndImg = findViewById(com.valrotor.stream.R.id.room_end_img_id);
        receivedFollow = findViewById(R.id.room_received_follow);
        mReceiveView = findViewById(R.id.room_received_id);
        mOnlineView = findViewById(R.id.room_onLine_count_id);
        mOnlineTimeView = findViewById(R.id.room_onLine_time_id);
        mHostImg = findViewById(com.valrotor.stream.R.id.img_host_end_id);
        mHostNameTv = findViewById(com.valrotor.stream.R.id.host_name_id);
        mLevelView = findViewById(R.id.host_level_id);
        mHostLevelView = findViewById(R.id.host_zhubo_level_id);
        mBackView = findViewById(R.id.room_end_id);
        mCloseImg = findViewById(com.valrotor.stream.R.id.img_close_id);
        tvIncomeDetails = findViewById(R.id.tvIncomeDetails);
        // `setFlags` replaces all paint flags with the underline flag, which is why anti-aliasing
        // is switched back on afterwards.
        tvIncomeDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
        tvIncomeDetails.getPaint().setAntiAlias(true);//抗锯齿
        // Opens the income dialog and reports the click.
        tvIncomeDetails.setOnClickListener(view -> {
            showIncomeDetails();
            ReportUtils.reportEventDelay("/page/main/mine", "anchor_income_window", "click");
        });
        mCloseImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only when the view sits in an Activity; otherwise the tap does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });

        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps on the same view id are ignored; past that check the context
                // is cast to Activity without a type check.
                if (ViewUtils.isFastDoubleClick(mBackView.getId())) {
                    return;
                }
                ((Activity) mContext).finish();
            }
        });
        initUserView();

        mAcceleratorCardLayout = findViewById(R.id.acceleratorCardLayout);
        mAcceleratorCardEffectTextView = findViewById(R.id.acceleratorCardEffectTextView);
    }

    private TextView tvIncomeDetails;

    /**
     * Requires the view's context to be a `FragmentActivity`, since the dialog is shown through
     * its support fragment manager.
     */
    private void showIncomeDetails() {
        IncomeDetailsDialog detailsDialog
                = IncomeDetailsDialog.create(hostUserId);
        detailsDialog.show(((FragmentActivity) getContext())
                .getSupportFragmentManager(), "IncomeDetailsDialog");
    }

    /**
     * Fills the header from the logged-in account rather than from `hostUserId`; with no account
     * info, the views keep their layout defaults.
     */
    private void initUserView() {
        UserInfoBean userInfo = QuAccountManager
                .getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.with(mContext)
                    .load(userInfo.getAvatar())
                    .asCircle()
                    .error(R.drawable.ic_default_avatar)
                    .into(mHostImg);
        } else {
            mHostImg.setImageResource(R.drawable.userimage);
        }
        mHostNameTv.setText(userInfo.getNickname());
        mLevelView.setGradeLevel(Integer.valueOf(userInfo.getConsumerLevel()));
        mHostLevelView.setHostGradeLevel(Integer.valueOf(userInfo.getAnchorLevel()));
    }


    // 背景虚化
    public void setBackGround(String url) {
        // Loads the image with a blur of radius 80 into the full-screen background view.
        ImageLoader.with(mContext).load(url)
                .setBitmapTransformation(new BlurTransformation(80))
                .into(mEndImg);
    }

    /**
     * 设置主播ID
     */
    public void setHostUserId(String userId) {
        this.hostUserId = userId;
    }

    // 设置直播观看人数
    public void setOnLineNumber(String number) {
        mOnlineView.setText(number);
    }

    // 设置直播时长
    public void setOnLineTime(long size) {
        // `size` is in seconds and is shown as minutes:seconds with no hour field. For 125, min =
        // 2 and sec = 5, giving "02:05"; for 3725, min = 62 and sec = 5, giving "62:05".
        StringBuilder sb = new StringBuilder();
        sb.append("时长 ");
        int min = (int) (size / 60);
        int sec = (int) (size % 60);
        if (sec < 10) {//秒钟前面+0
            if (min < 10) {//分钟前面+0
                sb.append("0");
                sb.append(min);
                sb.append(":0");
                sb.append(sec);
            } else {
                sb.append(min);
                sb.append(":0");
                sb.append(sec);
            }
        } else {
            if (min < 10) {//分钟前面+0
                sb.append("0");
                sb.append(min);
                sb.append(":");
                sb.append(sec);
            } else {
                sb.append(min);
                sb.append(":");
                sb.append(sec);
            }
        }

        mOnlineTimeView.setText(sb.toString());
    }

    // 设置钻石数量
    public void setReceiveCoins(long size) {
        // This can only make the details link visible, never hide it; when profit is zero or the
        // feature is off, its visibility is left unchanged.
        mReceiveView.setText("" + size);
        if (size > 0) {
            IAppStartManager appStartManager = ((IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager));
            // A missing start manager counts as the feature being disabled.
            if (appStartManager != null ? appStartManager.liveOverBillListEnabled() : false) {
                ViewUtils.setVisible(tvIncomeDetails);
            }
        }
    }

    /**
     * 设置加速卡效果
     */
    private void setAcceleratorCardEffect(CloseRoomBean data) {
        // With no cards used, the panel becomes INVISIBLE, so it still keeps its space in the
        // layout.
        if (data.getFlowCardNum() <= 0) {
            mAcceleratorCardLayout.setVisibility(INVISIBLE);
            return;
        }
        //设置加速卡效果
        String effectTip = String.format(
                Locale.getDefault(),
                "您此次使用了%d张加速卡，已累积为您额外增加%d热度",
                data.getFlowCardNum(),
                data.getFlowHot()
        );
        mAcceleratorCardEffectTextView.setText(effectTip);
        mAcceleratorCardLayout.setVisibility(VISIBLE);
    }

    /**
     * Main entry point for the statistics; profit is shown as the diamond count and also controls
     * the income-details link.
     */
    public void setCloseRoomData(CloseRoomBean closeRoomData) {
        setOnLineNumber("" + closeRoomData.getVisitedNums());
        setOnLineTime(closeRoomData.getOnlineTime());
        setReceiveCoins(closeRoomData.getProfit());
        setAcceleratorCardEffect(closeRoomData);
        receivedFollow.setText("" + closeRoomData.getFollowIncr());
    }
}
