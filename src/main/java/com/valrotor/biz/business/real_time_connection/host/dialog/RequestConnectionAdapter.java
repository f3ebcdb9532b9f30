/*
 * Binds each connection request row: the requester's avatar and name, plus a confirm button.
 * Tapping confirm does not call back into the dialog. Instead it posts a HostAcceptMicInviteEvent
 * on the default EventBus, carrying a MicLinkBean built from the row's inviter, invitee, mic
 * number, room and live ids.
 */
package com.valrotor.biz.business.real_time_connection.host.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.RequestConnectionBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;
import com.minoto.biz.base.event.HostAcceptMicInviteEvent;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RequestConnectionAdapter extends BaseQuickAdapter<RequestConnectionBean, BaseViewHolder> {

    public RequestConnectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequestConnectionBean item) {
        final View itemView = helper.itemView;
        NetworkImageView networkImageView = itemView.findViewById(R.id.civ_avatar);
        // An empty avatar URL clears the image, so a recycled row does not keep the one it showed
        // before.
        if (networkImageView != null && !TextUtils.isEmpty(item.inviterAvatar)) {
            networkImageView.setImage(item.inviterAvatar);
        } else if (networkImageView != null) {
            networkImageView.setImageDrawable(null);
        }

        TextView tvName = itemView.findViewById(R.id.tv_nickname);
        // Rows without a name text view would throw here, since this view, unlike the avatar, is
        // not null-checked.
        tvName.setText(item.inviterName);

        TextView tvConfirm = itemView.findViewById(R.id.tv_confirm);

        // A new bean is built on every bind, so the listener always carries the ids of the item
        // now in this row, even after the row is recycled.
        MicLinkBean micLinkBean = new MicLinkBean();
        micLinkBean.inviterId = item.inviterId;
        micLinkBean.inviteeId = item.inviteeId;
        micLinkBean.micNo = item.micNo;
        micLinkBean.roomId = item.roomId;
        micLinkBean.liveId = item.liveId;
        tvConfirm.setOnClickListener(v -> {
            // Whatever subscribes to HostAcceptMicInviteEvent handles the acceptance; this adapter
            // only reports which request was chosen.
            EventBus.getDefault().post(new HostAcceptMicInviteEvent("1",micLinkBean));
        });
    }
}
