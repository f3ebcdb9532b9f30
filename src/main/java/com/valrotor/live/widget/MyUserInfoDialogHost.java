/*
 * Profile card for a live room, shown and hidden by toggling its own visibility rather than as a
 * separate window. The constructor inflates R.layout.ilvb_userinfo_host, styles the avatar border,
 * wires the click targets and starts hidden via dismiss. Each handled click hides it again: the
 * close icon and the top and bottom areas only dismiss, while the two buttons first run sixin or
 * zhuye. The setters only store the room id, host identifier, Handler, parent view and room data.
 * updateView limits the intro text height by screen orientation.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.live.R;

public class MyUserInfoDialogHost extends RelativeLayout implements View.OnClickListener {
    private View top_view, buttom_view, close_iv;
    private TextView sixin_bt, report_iv, zhuye_bt;
    private CircleImageView userimage;
    private UserInfoCardView mUserInfoCardView;
    private TextView name, user_tag, jianjie_content;
    private LinearLayout user_shibanum_add_renzheng;//是否可以显示示吧ID
    private ImageView mUserInfoCardBg;//拥有勋章信息的背景View
    private TextView fensi_value, guanzhu_value, songchu_value, huipiao_value, mShiba_text;
    private TextView shibaId;//示吧ID
    private boolean jubaoSending = false;
    /**
     * Set in setRoomInfo from getIsFollow(); only the exact string "1" makes it true.
     */
    private boolean mIsGuanZhu = false;
    private Handler mActivityHandler;//点击后发消息
    private VideoContentView mParentView;
    private Context context;
    private RoomGuestVo mRoomInfo;
    private int roomId;
    private String hostIdentifier;
    private LayoutInflater mInflater;

    public MyUserInfoDialogHost(Context context) {
        this(context, null);
    }

    public MyUserInfoDialogHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyUserInfoDialogHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Inflated with this as root so the card's views become children of this RelativeLayout
        // and the lookups below find them.
        mInflater.inflate(R.layout.ilvb_userinfo_host, this);

        name = (TextView) findViewById(R.id.name);
        user_tag = (TextView) findViewById(R.id.user_tag);
        user_shibanum_add_renzheng = (LinearLayout) findViewById(R.id.user_shibanum_add_renzheng);
        jianjie_content = (TextView) findViewById(R.id.jianjie_content);
        // Lets the intro text scroll inside the max height that updateView sets.
        jianjie_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        mUserInfoCardBg = (ImageView) findViewById(R.id.ilvb_bg_person_card);
        mUserInfoCardView = (UserInfoCardView) findViewById(R.id.part_one);
        mUserInfoCardView.setUserInfoCardBg(mUserInfoCardBg);

        guanzhu_value = (TextView) findViewById(R.id.guanzhu_value);
        guanzhu_value = (TextView) findViewById(R.id.guanzhu_value);
        songchu_value = (TextView) findViewById(R.id.songchu_value);
        shibaId = (TextView) findViewById(R.id.shibaId);
        mShiba_text = (TextView) findViewById(R.id.shiba_text);
        report_iv = (TextView) findViewById(R.id.report_iv);
        fensi_value = (TextView) findViewById(R.id.fensi_value);
        huipiao_value = (TextView) findViewById(R.id.huipiao_value);
        userimage = (CircleImageView) findViewById(R.id.userimage);
        // The avatar gets a 5dp white border at alpha 0x33 (about 20% opacity) plus a 1dp opaque
        // outline in 0xffebeaea.
        userimage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dip5));
        userimage.setBorderColor(0x33ffffff);
        userimage.setBorderOutLineWidth(getResources().
                getDimensionPixelSize(R.dimen.dip1));
        userimage.setBorderOutLineColor(0xffebeaea);
        close_iv = findViewById(R.id.close_iv);
        top_view = findViewById(R.id.top_view);
        buttom_view = findViewById(R.id.buttom_view);
        sixin_bt = (TextView) findViewById(R.id.sixin_bt);
        zhuye_bt = (TextView) findViewById(R.id.zhuye_bt);
        close_iv.setOnClickListener(this);
        sixin_bt.setOnClickListener(this);
        zhuye_bt.setOnClickListener(this);
        top_view.setOnClickListener(this);
        buttom_view.setOnClickListener(this);
        // Starts INVISIBLE, so the card is laid out but not seen until show.
        dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            // top_view and buttom_view dismiss exactly like close_iv.
            case R.id.top_view:
                dismiss();
                break;
            case R.id.buttom_view:
                dismiss();
                break;
            case R.id.sixin_bt:
                // The button action runs before dismiss, while the card is still visible.
                sixin();
                dismiss();
                break;
            case R.id.zhuye_bt:
                zhuye();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        jubaoSending = false;//下次显示的时候才允许重新发送
    }

    public void dismiss() {
        // INVISIBLE rather than GONE keeps the card's space in the parent layout.
        this.setVisibility(View.INVISIBLE);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void sethostIdentifier(String hostIdentifier) {
        this.hostIdentifier = hostIdentifier;
    }

    public void setActivityHandler(Handler activityHandler) {
        this.mActivityHandler = activityHandler;
    }

    public void setRoomInfo(RoomGuestVo roominfo) {
        // Null room data is ignored, keeping the previous mRoomInfo and mIsGuanZhu.
        if (roominfo == null) {
            return;
        }
        // Calling equals on the literal means a null getIsFollow() simply counts as false.
        if ("1".equals(roominfo.getIsFollow())) {
            mIsGuanZhu = true;
        } else {
            mIsGuanZhu = false;
        }
        this.mRoomInfo = roominfo;
    }

    public void setParent(VideoContentView parentView) {
        this.mParentView = parentView;
    }


    private void sixin() {
    }

    private void zhuye() {
    }

    public void updateView(Configuration newConfig) {
        // Portrait allows 64dp of intro text, any other orientation 32dp; at density 3 that is
        // 192px and 96px.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            jianjie_content.setMaxHeight(dp2pxInt(64));
        } else {
            //横屏
            jianjie_content.setMaxHeight(dp2pxInt(32));
        }
    }

    //dp转为px 静态方法
    private static float dp2px(float dp) {
        // Uses the system display metrics, not this view's resources, so the result follows the
        // device's default density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }

    //sp转为px 静态方法
    private static float sp2px(float sp) {
        // Besides density, the result scales with the system font scale setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, Resources.getSystem().getDisplayMetrics());
    }

    //dp转为px int类型
    private static int dp2pxInt(float dp) {
        // The cast truncates, e.g. 64dp at density 2.75 gives 176px and 10.5dp at density 2 gives
        // 21px.
        return (int) dp2px(dp);
    }

}
