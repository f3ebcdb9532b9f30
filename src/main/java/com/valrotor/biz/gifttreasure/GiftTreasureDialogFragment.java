/*
 * Shows the gift-treasure bottom sheet and acts as the passive view of a GiftTreasurePresenter.
 * Taps on the group count, group send button, backpack and diamond tabs and tips icon go to the
 * presenter, which pushes state back through the setters: group count, progress bar, price, box
 * image, selected tab, balances and the loading cover. The presenter is created and subscribed in
 * the constructor, then unsubscribed and cleared in onDestroyView, so every presenter call is
 * guarded by a null check. Each setter also checks its views for null, because it can be called
 * before onCreateView has bound them. DialogShowManager's flag is raised in onStart and lowered in
 * onDismiss.
 */
package com.valrotor.biz.gifttreasure;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.interfaces.IGiftTreasureDialogFragment;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.gifttreasure.interfaces.GiftTreasureContract;
import com.valrotor.live.app.R;

public class GiftTreasureDialogFragment extends IGiftTreasureDialogFragment implements GiftTreasureContract.View,
        View.OnClickListener {
    private TextView tvGroupNum;
    private ImageView ivGroupSend;
    private ImageView ivAllGifts;
    private ImageView ivBoxStatus;
    private ImageView ivTips;
    private View vSendGiftBg;
    private View vAllGiftsEnd;
    private View vProgressLeft;
    private View vProgressRight;
    private TextView tvProgress;
    private TextView tvMoreGiftTips;
    private TextView tvPrice;
    private FrameLayout flBottomBackPack;
    private FrameLayout flBottomDiamond;
    private TextView tvBackpackNum;
    private TextView tvDiamondNum;
    private View vLoading;

    /**
     * Created in the constructor before any view exists and set to null in onDestroyView; while it
     * is null, clicks and setRoomItem do nothing.
     */
    private GiftTreasureContract.Presenter presenter;

    /**
     * Last progress pair drawn by setProgress; starting both at zero means an initial
     * setProgress(0, 0) is skipped and draws nothing.
     */
    private int progressCur = 0;
    private int progressTotal = 0;

    // 记录上次显示的数值，避免重复刷新
    private int backpackNum = -1;
    /**
     * -1 marks "nothing shown yet" for both balances, so the first real count (normally zero or
     * more) differs from it and is written.
     */
    private long diamondNum = -1;


    public static GiftTreasureDialogFragment newInstance() {
        return new GiftTreasureDialogFragment();
    }

    /**
     * The presenter exists as soon as the fragment is constructed, so setRoomItem reaches it even
     * before the dialog is shown.
     */
    public GiftTreasureDialogFragment() {
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        View view = inflater.inflate(R.layout.biz_live_gift_treasure, parent, false);
        view.setOnClickListener(tv -> dismiss());

        initView(view);
        return view;
    }


    /**
     * Binds every widget the setters use and registers this fragment as their click listener; some
     * ids come from the com.valrotor.stream resources, and onClick matches against those same
     * classes.
     */
    private void initView(View view) {
        view.setOnClickListener(this);

        tvGroupNum = view.findViewById(com.valrotor.stream.R.id.tv_group_num);
        ivGroupSend = view.findViewById(R.id.iv_group_send);
        vSendGiftBg = view.findViewById(R.id.v_send_gift_bg);

        ivAllGifts = view.findViewById(R.id.iv_all_gifts);
        vAllGiftsEnd = view.findViewById(R.id.v_all_gifts_end);
        ivBoxStatus = view.findViewById(R.id.iv_box_status);

        vProgressLeft = view.findViewById(R.id.v_progress_left);
        vProgressRight = view.findViewById(R.id.v_progress_right);
        tvProgress = view.findViewById(com.valrotor.stream.R.id.tv_progress);
        tvMoreGiftTips = view.findViewById(R.id.tv_more_gift_tips);

        tvPrice = view.findViewById(com.valrotor.stream.R.id.tv_price);

        flBottomBackPack = view.findViewById(R.id.fl_bottom_backpack);
        flBottomDiamond = view.findViewById(R.id.fl_bottom_diamond);
        tvBackpackNum = view.findViewById(R.id.tv_backpack_num);
        tvDiamondNum = view.findViewById(R.id.tv_diamond_num);

        ivTips = view.findViewById(com.valrotor.stream.R.id.iv_tips);

        vLoading = view.findViewById(R.id.v_loading_bg);


        tvGroupNum.setOnClickListener(this);
        ivGroupSend.setOnClickListener(this);
        flBottomBackPack.setOnClickListener(this);
        flBottomDiamond.setOnClickListener(this);
        ivTips.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one tapped view to one presenter call; any other id, including the root
        // view's, falls to default and is ignored.
        switch (v.getId()) {
            case R.id.iv_group_send:
                if (presenter != null) {
                    presenter.onGroupSendClick();
                }
                break;
            case R.id.fl_bottom_backpack:
                if (presenter != null) {
                    presenter.onBottomBackpackClick();
                }
                break;
            case R.id.fl_bottom_diamond:
                if (presenter != null) {
                    presenter.onBottomDiamondClick();
                }
                break;
            case com.valrotor.stream.R.id.iv_tips:
                if (presenter != null) {
                    presenter.onTipsClick();
                }
                break;
            case com.valrotor.stream.R.id.tv_group_num:
                if (presenter != null) {
                    presenter.onGroupNumClick(tvGroupNum);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start: anchors the window to the bottom edge at full width and content
        // height, turns off the dim behind it, and makes the window background fully transparent
        // so only the layout is drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.0f;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));


        // Raised here and lowered in onDismiss, so the DialogShowManager flag follows whether this
        // dialog is on screen.
        DialogShowManager.getInstance().setGiftTreasureDialogShow(true);

        // Lets the presenter refresh on each start; skipped once onDestroyView has cleared the
        // presenter.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uninitPresenter();
    }

    private void initPresenter() {
        presenter = new GiftTreasurePresenter(this);
        presenter.subscribe();
    }


    /**
     * Unsubscribes first, pairing with the subscribe in initPresenter, then drops the reference.
     */
    private void uninitPresenter() {
        presenter.unsubscribe();
        presenter = null;
    }

    @Override
    public void stopLoading() {
        // GONE removes the loading cover from layout entirely; before onCreateView the field is
        // null and nothing happens.
        if (vLoading != null) {
            ViewUtils.setVisibility(vLoading, View.GONE);
        }
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    public boolean finishView() {
        return false;
    }


    @Override
    public void setGroupNum(int groupNum) {
        if (tvGroupNum != null) {
            tvGroupNum.setText("" + groupNum);
        }
    }

    @Override
    public void showSendGift(boolean isPlaying) {
        // INVISIBLE rather than GONE keeps the space of all three views, so the layout does not
        // shift when sending is toggled.
        ViewUtils.setVisibility(ivGroupSend, isPlaying ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setVisibility(tvGroupNum, isPlaying ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setVisibility(vSendGiftBg, isPlaying ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setProgress(int cur, int total) {
        if (progressCur == cur && progressTotal == total) {
            // 页面不更新
            return;
        }

        // The cache is written only after these checks pass, so a call made while the views are
        // missing is not recorded and is redrawn in full next time.
        if (vProgressLeft == null || vProgressRight == null || !isAdded() || isDetached()) {
            return;
        }

        progressCur = cur;
        progressTotal = total;

        // Progress is drawn with LinearLayout weights: the left bar gets cur and the right bar
        // total - cur. For example, cur 3 and total 10 give a 3:7 split, and the tip then shows 7
        // more.
        LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) vProgressLeft.getLayoutParams();
        if (layoutParamsLeft != null) {
            layoutParamsLeft.weight = cur;
            vProgressLeft.setLayoutParams(layoutParamsLeft);
        }

        LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) vProgressRight.getLayoutParams();
        if (layoutParamsRight != null) {
            layoutParamsRight.weight = total - cur;
            vProgressRight.setLayoutParams(layoutParamsRight);
        }

        // getString needs an attached context, so the remaining-count tip is skipped without one;
        // the format string takes total - cur as its argument.
        if (tvMoreGiftTips != null && getContext() != null) {
            tvMoreGiftTips.setText(String.format(getString(R.string.biz_live_gift_treasure_more_tips),
                    (total - cur)));
        }

        if (tvProgress != null) {
            tvProgress.setText(cur + "/" + total);
        }

    }

    @Override
    public void setPrice(int price) {
        if (tvPrice != null) {
            // The price is followed by a fixed per-item diamond unit, e.g. 10 becomes 10钻石/个.
            tvPrice.setText(price + "钻石/个");
        }
    }

    @Override
    public void setActivityImageUrl(String url) {
        if (ivAllGifts != null) {
            // A null or empty URL leaves whatever image is already shown.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(getContext())
                        .load(url)
                        .into(ivAllGifts);
            }
        }
    }

    @Override
    public void setBoxStatus(boolean isOpen) {

        if (vAllGiftsEnd != null) {
            // The end marker is shown only when open; the box image switches between the open and
            // closed drawables in step with it.
            vAllGiftsEnd.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }

        if (ivBoxStatus != null) {
            ivBoxStatus.setImageResource(isOpen ? R.drawable.biz_live_gift_treasure_open_status
                    : R.drawable.biz_live_gift_treasure_close_status);
        }

    }

    @Override
    public void selectGiftCategory(boolean isBackpack) {

        // Keeps the two tabs mutually exclusive: backpack selected equals isBackpack and diamond
        // selected equals its negation. setSelected is called only when a state would actually
        // change.
        if (flBottomBackPack != null && flBottomBackPack.isSelected() != isBackpack) {
            flBottomBackPack.setSelected(isBackpack);
        }

        if (flBottomDiamond != null && flBottomDiamond.isSelected() == isBackpack) {
            flBottomDiamond.setSelected(!isBackpack);
        }

    }

    @Override
    public void setBottomBackpack(int number) {
        // 数值未变化时不重复刷新
        if (tvBackpackNum != null && backpackNum != number) {
            tvBackpackNum.setText("" + number);
            // Recorded only after the text is written, so a call made before the view exists does
            // not mark the value as shown.
            backpackNum = number;
        }
    }

    @Override
    public void setBottomDiamond(long number) {
        // 数值未变化时不重复刷新
        if (tvDiamondNum != null && diamondNum != number) {
            tvDiamondNum.setText("" + number);
            diamondNum = number;
        }
    }

    @Override
    public void setRoomItem(RoomItem roomItem) {
        // The room goes to the presenter rather than being stored here; once the presenter is
        // cleared the call is dropped.
        if (presenter != null) {
            presenter.setRoomItem(roomItem);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lowers the flag raised in onStart, after the superclass has handled the dismissal.
        DialogShowManager.getInstance().setGiftTreasureDialogShow(false);
    }
}
