/*
 * Binds each QttProductBean into a card showing its rounded thumbnail and title, and tags the card
 * view with the bean so ViewShowCountUtils can read its media id for exposure reports. A tap on
 * the image reports a card click, opens the video or short-video page according to mediaType and
 * posts a LiveVideoEvent.
 */
package com.valrotor.biz.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.user.QttProductBean;
import com.minoto.biz.base.event.LiveVideoEvent;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.account.AccountReportUtils;
import com.valrotor.live.R;

import java.util.List;

public class QttProductListAdapter extends BaseQuickAdapter<QttProductBean, BaseViewHolder> {

    /**
     * Passed through to the click report and the routing calls; memberId is sent as the entrance
     * id.
     */
    int fp;
    String memberId;

    public QttProductListAdapter(int resId, List datas, String memberId, int fp) {
        super(resId, datas);
        this.fp = fp;
        this.memberId = memberId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QttProductBean item) {
        View rootView = helper.getView(R.id.viewProduct);
        rootView.setTag(item);
        NetworkImageView networkImageView = helper.getView(R.id.ivProduct);
        networkImageView.setRoundingRadius(ScreenUtils.dip2px(6.0F))
            .setPlaceHolderAndError(R.drawable.biz_live_img_default)
            .setImage(item.mediaThumbnailUrl);

        TextView tvProduct = helper.getView(R.id.tvProduct);
        tvProduct.setText(DataUtils.toString(item.mediaTitle));

        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 埋点 Channel - 专辑封面点击
                AccountReportUtils.cardContentClick(memberId, "" + item.mediaId, fp);
                // A mediaType other than "video" or "short_video" opens nothing, though the click
                // is still reported.
                if (TextUtils.equals("video", item.mediaType)) {
                    PluginCallHostManager.get()
                        .routerToVideo(view.getContext(), item.redirectInfo, fp);
                } else if (TextUtils
                    .equals("short_video", item.mediaType)) {
                    PluginCallHostManager.get()
                        .routerToSmallVideo(view.getContext(), item.redirectInfo, fp);
                }
                // Posted after the routing step on every tap, whatever the media type.
                EventBusUtils.post(new LiveVideoEvent(true));
            }
        });
    }
}
