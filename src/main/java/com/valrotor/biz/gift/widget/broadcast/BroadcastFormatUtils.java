/*
 * Turns a message's BroadcastConfig into colored banner text. getBroadcastConfig pulls the config
 * from the three message types that carry one. formatText chooses the host or audience text,
 * colors all of it, then highlights comma-separated segments within it. An empty result tells the
 * caller to fall back to its own formatting.
 */
package com.valrotor.biz.gift.widget.broadcast;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.BroadcastConfig;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.utils.TextFormatUtils;

public class BroadcastFormatUtils {

    /**
     * A null config, or an empty text for the chosen audience, returns an empty builder. isForHost
     * selects roomNotifyContent, and otherwise allNotifyContent is used.
     */
    public static SpannableStringBuilder formatText(boolean isForHost, BroadcastConfig broadcastConfigBean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if(broadcastConfigBean == null){
            return builder;
        }
        //获取不同位置的通知文本样式。
        String notifyContent = TextUtils.isEmpty(broadcastConfigBean.roomNotifyContent)?"":broadcastConfigBean.roomNotifyContent;
        String allNotifyContent =  TextUtils.isEmpty(broadcastConfigBean.allNotifyContent)?"":broadcastConfigBean.allNotifyContent;
        String lightContent =  TextUtils.isEmpty(broadcastConfigBean.lightContent)?"":broadcastConfigBean.lightContent;
        String lightContentColor =  TextUtils.isEmpty(broadcastConfigBean.lightContentColor)?"":broadcastConfigBean.lightContentColor;
        String notifyContentColor =  TextUtils.isEmpty(broadcastConfigBean.notifyContentColor)?"":broadcastConfigBean.notifyContentColor;


        //当通知文本未配置时 立即返回
        if ((isForHost && TextUtils.isEmpty(notifyContent))
                ||
                (!isForHost && TextUtils.isEmpty(allNotifyContent))

        ) {
            return builder;
        }

        notifyContent = isForHost?notifyContent:allNotifyContent;

        //设置默认的notify颜色值
        int notifyColor = Color.parseColor("#ccffffff");
        //按逗号拆分需要高亮的词段
        String[] spaceContentSplited = lightContent.split(",");
        //设置默认的通知文本高亮颜色
        int needColor = notifyColor;
        // An empty or unparsable color string makes parseColor throw. The catch keeps the
        // #ccffffff default, which needColor also holds because it was copied before this parse.
        try {
            notifyColor = Color.parseColor(notifyContentColor);
        } catch (Exception e) {

        }

        builder.append(notifyContent);

        //设置不分割的弹幕文本色彩
        builder.setSpan(new ForegroundColorSpan(notifyColor), 0, notifyContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //判断需要高亮的词段是否可用，进行循环分割高亮
        if(spaceContentSplited.length > 0 && !TextUtils.isEmpty(lightContentColor)){
            try {
                // If the highlight color fails to parse, segments get the #ccffffff default, not
                // the configured notify color.
                needColor = Color.parseColor(lightContentColor);
            } catch (Exception e) {

            }
            for(String space:spaceContentSplited){
                builder = TextFormatUtils.getHighColorString(builder,space,needColor);
            }
        }


        return builder;
    }

    /**
     * Returns null for any message that is not one of these three types, and callers then treat it
     * as having no configuration.
     */
    public static BroadcastConfig getBroadcastConfig(BaseMessage baseMessage) {
        BroadcastConfig item = null;
        if(baseMessage instanceof BaseAllStateMessage){
            item = ((BaseAllStateMessage) baseMessage).broadcastConfig;
        }else if(baseMessage instanceof RoomEnterMessage){
            item = ((RoomEnterMessage) baseMessage).broadcastConfig;
        }else if(baseMessage instanceof RoomVisitFlowMessage){
            item = ((RoomVisitFlowMessage) baseMessage).broadcastConfig;
        }
        return item;
    }

}
