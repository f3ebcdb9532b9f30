/*
 * Binds each pending connection request to a list row showing the requester's avatar and name, and
 * wires the row's confirm button to post an acceptance event on the EventBus.
 */
package com.valrotor.live.business.real_time_connection.host.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.common_define.beans.RequestConnectionBean;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkBean;
import com.valrotor.common_define.event.HostAcceptMicInviteEvent;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

import io.rong.eventbus.EventBus;

import java.util.List;

public class RequestConnectionAdapter extends BaseQuickAdapter<RequestConnectionBean, BaseViewHolder> {

    public RequestConnectionAdapter(int layoutResId, List data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequestConnectionBean item) {
        View rootView = helper.itemView;
        // The avatar view is optional in the layout, unlike the name and confirm views, which are
        // used without a check.
        CircleImageView civ = rootView.findViewById(R.id.civ_avatar);
        if(civ!=null){
            // With an empty avatar URL nothing is loaded, so the image is cleared to keep a
            // recycled row from showing the image it showed before.
            if (!TextUtils.isEmpty(item.inviterAvatar)) {
                ImageLoader.load(item.inviterAvatar, civ);
            } else {
                civ.setImageDrawable(null);
            }
        }
        TextView tvName = rootView.findViewById(R.id.tv_nickname);
        tvName.setText(item.inviterName);
        TextView btn = rootView.findViewById(R.id.tv_confirm);
        // A fresh MicLinkBean is filled from this row's item on every bind, so the click lambda
        // carries the ids of the request currently shown, even after the row is recycled.
        MicLinkBean micLinkBean = new MicLinkBean();
        micLinkBean.inviterId = item.inviterId;
        micLinkBean.inviteeId = item.inviteeId;
        micLinkBean.micNo = item.micNo;
        micLinkBean.roomId = item.roomId;
        micLinkBean.liveId = item.liveId;
        // The event pairs a fixed "1" code with this request's bean; the acceptance itself is
        // handled by whatever receives the event.
        btn.setOnClickListener(v-> EventBus.getDefault().post(new HostAcceptMicInviteEvent("1",micLinkBean)));
    }
}
