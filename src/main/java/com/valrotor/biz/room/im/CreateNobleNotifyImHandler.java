/*
 * Shows an image dialog sized from the notification's width and height and opens its link URL on
 * tap. The dialog has no close button and carries exposure and click report builders, both tagged
 * with noble_qb_window set to "0".
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.CreateNobleNotifyMessage;
import com.minoto.biz.base.report.ReportUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class CreateNobleNotifyImHandler  implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        BaseMessage data = imMessage.getFrameBody().getData();
        if(data instanceof CreateNobleNotifyMessage){
            CreateNobleNotifyMessage notifyMessage = (CreateNobleNotifyMessage)data;
            CommonImageDialogBottomClose showDialog = CommonImageDialogBottomClose.showImageDialog(notifyMessage.imageUrlV2,notifyMessage.width,notifyMessage.height);
            // A null result from showImageDialog leaves nothing to configure, so the message is
            // dropped quietly.
            if(showDialog != null){
                showDialog.hideCloseBtn();
                showDialog.setLinkType(1);
                showDialog.setJumpUrl(notifyMessage.linkUrl);
                showDialog.setDialogType(-1);
                showDialog.setShowReportBuild(ReportUtils.createBuild().event("noble_qb_exposure").appendExtendInfo("noble_qb_window","0"));
                showDialog.setClickReportBuild(ReportUtils.createBuild().event("noble_qb_click").appendExtendInfo("noble_qb_window","0"));
            }

        }
    }
}
