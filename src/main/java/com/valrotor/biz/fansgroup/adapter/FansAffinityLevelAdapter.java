/*
 * Binds one row of a fan affinity ranking list. Each row shows a medal image for ranks 1 to 3 or
 * the plain rank number otherwise, a circular avatar, the nickname, a rich-text fans-level badge
 * labelled with the group name, and the sweet score, shortened with a W suffix above 10000. The
 * group name is kept on the adapter and read on every bind, so rows already on screen keep their
 * old label until they are bound again.
 */
package com.valrotor.biz.fansgroup.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.fansgroup.FansAffinityLevelBean;
import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

import java.text.DecimalFormat;
import java.util.List;

public class FansAffinityLevelAdapter extends BaseQuickAdapter<FansAffinityLevelBean, BaseViewHolder> {

    /**
     * Label passed into every row's fans-level badge; when null or empty, convert uses the default
     * group-name literal instead.
     */
    private String mGroupName;

    public FansAffinityLevelAdapter(int layoutResId, List<FansAffinityLevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansAffinityLevelBean item) {
        ImageView levelImg = helper.getView(R.id.fans_user_level_img);
        TextView levelText = helper.getView(R.id.fans_user_level_text);


        // Both views get their visibility set on every bind because rows are recycled; a reused
        // row that last showed a number would otherwise keep that text visible beside the medal.
        if (item.getRankingNo() <= 3) {
            setLevelImg(item.getRankingNo(), levelImg);
            levelImg.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setText(item.getRankingNo() + "");
            levelImg.setVisibility(View.GONE);
            levelText.setVisibility(View.VISIBLE);
        }

        // 头像
        NetworkImageView avatarImageView = helper.getView(R.id.fans_user_avatar);
        avatarImageView.asCircle().setImage(item.getAvatar());

        helper.setText(R.id.fans_user_name, item.getNickname());

        RichTextView fansLevelRichText = helper.getView(R.id.fans_user_fans_level);

        // A new manager and builder are created for each bind, so no span state carries over from
        // one row to the next.
        IMRichTextManager imRichTextManager = new IMRichTextManager(helper.itemView.getContext());
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        // The fourth argument is true only when the gray type equals 1; the last argument is
        // always false from this adapter.
        builder.appendFansLevel(
                item.getUserLevel(), item.getWeekPopularityRank(),
                TextUtils.isEmpty(mGroupName) ? "粉丝团" : mGroupName, item.getGrayType() == 1, false
        );
        fansLevelRichText.setRichText(builder.build());

        // Scores above 10000 are shown in units of ten thousand with one decimal: 25000 becomes
        // 2.5 and displays "2.5W", and 12345 displays "1.2W"; exactly 10000 is not above the
        // limit, so it shows "10000".
        if (item.getSweetScore() > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
            String pcText = decimalFormat.format(item.getSweetScore() / 10000f);//format 返回的是字符串

            helper.setText(R.id.fans_user_level, pcText + "W");
        } else {
            helper.setText(R.id.fans_user_level, item.getSweetScore() + "");
        }

    }

    /**
     * Chooses the medal drawable for ranks 1, 2 and 3; any other value leaves the image view's
     * current drawable unchanged.
     */
    private void setLevelImg(int rankingNo, ImageView levelImg) {
        if (rankingNo == 1) {
            levelImg.setImageResource(R.drawable.biz_live_ic_fans_level_1);
        } else if (rankingNo == 2) {
            levelImg.setImageResource(R.drawable.biz_live_ic_fans_level_2);
        } else if (rankingNo == 3) {
            levelImg.setImageResource(R.drawable.biz_live_ic_fans_level_3);
        }
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }
}
