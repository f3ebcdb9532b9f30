/*
 * Binds battle ranking rows in two view types. Type 1 uses the first-place layout with an extra
 * background image. Type 2 uses the other-rank layout with a numbered rank. The multi-item base
 * adapter picks each row's layout from the item's type. Both binders fill in the avatar, nickname,
 * level logo, level sub-name and formatted power. They also show a live tag and a looping
 * animation when isLive is non-zero. Avatar taps go to the OnAvatarClickListener.
 */
package com.valrotor.biz.battle.widget.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.biz.base.bean.pk.BattleListItem;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

import java.util.List;

public class BattleRankListAdapter extends BaseMultiItemQuickAdapter<BattleListItem, BaseViewHolder> {

    /**
     * Optional. It is read when a tap happens, so setting it later also applies to rows that are
     * already bound.
     */
    private OnAvatarClickListener listener;

    public void setListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    public interface OnAvatarClickListener {
        void onAvatarClicked(long anchorId, int isLive);
    }

    /**
     * Item types 1 and 2 map to these two layouts. convert binds nothing for any other type.
     */
    public BattleRankListAdapter(List data) {
        super(data);
        addItemType(1, R.layout.biz_live_battle_user_list_item_first);
        addItemType(2, R.layout.biz_live_battle_user_list_item_others);
    }


    @Override
    protected void convert(BaseViewHolder helper, BattleListItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindBattleRankFirstItemData(helper, item);
                break;
            case 2:
                bindBattleRankOtherItemData(helper, item);
                break;
        }
    }

    private void bindBattleRankFirstItemData(BaseViewHolder helper, BattleListItem item) {
        // Rows with no level info return early and leave their views as they were.
        if (helper == null || item == null || item.info == null) {
            return;
        }
        BattleAnchorLevelInfo info = item.info;

        NetworkImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ivAvatar.setImage(info.avatar);

        ImageView ivRankFirstBg = helper.getView(R.id.ivRankFirstBg);
        if (ivRankFirstBg != null) {
            ImageLoader.with(ivRankFirstBg.getContext())
                .load("http://img.live.example/biz_live_rank_first_bg.webp")
                .into(ivRankFirstBg);
        }
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        ViewUtils.setText(tvNickname, info.nickName);

        ImageView ivLevelLogo = helper.getView(R.id.iv_level_logo);
        ImageLoader.with(helper.itemView.getContext())
                .load(info.currBattleLevelLogo)
                .into(ivLevelLogo);

        TextView tvPower = helper.getView(R.id.tv_power);
        String power = NumberUtils.formatNumberAboveOneHundredThousand(info.anchorCurrPower);
        ViewUtils.setText(tvPower, power);

        TextView tvLevel = helper.getView(R.id.tv_level);
        ViewUtils.setText(tvLevel, info.currBattleLevelSubName);

        ImageView ivTag = helper.getView(R.id.iv_tag);
        QuLottieAnimationView lottieAnimationView = helper.getView(R.id.lottie_live);

        // Any non-zero isLive counts as live. A non-live row hides both the tag and the animation.
        if (info.isLive != 0) {
            ImageLoader.with(helper.itemView.getContext())
                    .load("http://img.live.example/biz_live_in_broadcast.png")
                    .into(ivTag);
            showLiveAnimation(lottieAnimationView);
        } else {
            ViewUtils.setGone(ivTag);
            ViewUtils.setGone(lottieAnimationView);
        }

        // Sends the anchor id and the raw isLive value. Taps do nothing while no listener is set.
        ivAvatar.setOnClickListener(v -> {
            if(listener!= null){
                listener.onAvatarClicked(info.anchorId, info.isLive);
            }
        });
    }

    private void bindBattleRankOtherItemData(BaseViewHolder helper, BattleListItem item) {
        if (helper == null || item == null || item.info == null) {
            return;
        }

        BattleAnchorLevelInfo info = item.info;

        TextView tvRank = helper.getView(R.id.tv_rank);
        // The shown rank is the row's adapter position plus one, so position 3 displays "4".
        int rank = helper.getAdapterPosition() + 1;
        ViewUtils.setText(tvRank, "" + rank);


        NetworkImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ivAvatar.setImage(info.avatar);

        TextView tvNickname = helper.getView(R.id.tv_nickname);
        ViewUtils.setText(tvNickname, info.nickName);

        ImageView ivLevelLogo = helper.getView(R.id.iv_level_logo);
        ImageLoader.with(helper.itemView.getContext())
                .load(info.currBattleLevelLogo)
                .into(ivLevelLogo);

        TextView tvPower = helper.getView(R.id.tv_power);
        String power = NumberUtils.formatNumberAboveOneHundredThousand(info.anchorCurrPower);
        ViewUtils.setText(tvPower, power);

        ImageView ivTag = helper.getView(R.id.iv_tag);
        QuLottieAnimationView lottieAnimationView = helper.getView(R.id.lottie_live);

        if (info.isLive != 0) {
            // The tag is made visible again because a recycled holder may have been hidden by a
            // non-live row.
            ivTag.setVisibility(View.VISIBLE);
            ImageLoader.with(helper.itemView.getContext())
                    .load("http://img.live.example/biz_live_in_broadcast.png")
                    .into(ivTag);
            showLiveAnimation(lottieAnimationView);
        } else {
            ViewUtils.setGone(ivTag);
            ViewUtils.setGone(lottieAnimationView);
        }

        TextView tvLevel = helper.getView(R.id.tv_level);
        ViewUtils.setText(tvLevel, info.currBattleLevelSubName);

        // Same click routing as the first-place row.
        ivAvatar.setOnClickListener(v -> {
            if(listener!= null){
                listener.onAvatarClicked(info.anchorId, info.isLive);
            }
        });
    }

    /**
     * Sets the animation to repeat forever and turns on hardware acceleration. The view is made
     * visible again, since a non-live row may have hidden it in this holder. It then plays the
     * animation loaded from a fixed URL. A null view is skipped.
     */
    private void showLiveAnimation(QuLottieAnimationView lottieAnimationView){
        if(lottieAnimationView != null){
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.useHardwareAcceleration();
            String url = "http://img.live.example/biz_live_living.zip";
            lottieAnimationView.updateReset(false, url);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimationByUrl(url);
        }
    }

}
