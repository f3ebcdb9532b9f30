/*
 * Carries the settings passed to InternalManager.config: notification options, the channels to
 * use, the receiver, the report service and a set of public string fields. Most fields are public
 * and read directly. getTypes and getReport fill in defaults on first call and keep them, so later
 * calls return the same list or service.
 */
package com.norvarel.framework.push.support.model;

import android.widget.RemoteViews;

import com.norvarel.framework.push.support.basic.IMessageReceiver;
import com.norvarel.framework.push.support.report.DefaultReportService;
import com.norvarel.framework.push.support.report.IReportService;

import java.util.ArrayList;
import java.util.List;

public class PushConfig {

    public int iconId;
    public RemoteViews.RemoteView view;
    public boolean needShow = true;
    public List<PushType> types;
    public IMessageReceiver receiver;
    public IReportService report;

    public String accesskey;
    public String vn;
    public String channel;
    public String versionCode;
    public String guid;
    public String alias;
    public String aliasType;
    public String tk;
    public String appType;
    public List<String> tagList;

    public List<PushType> getTypes() {
        // With no types set, the default list holds four channels, none with a backup list; the
        // list is stored in the field, so later callers share and can change it.
        if (types == null) {
            types = new ArrayList<>();
            types.add(new PushType(ChannelType.GeTui, null));
            types.add(new PushType(ChannelType.XiaoMi, null));
            types.add(new PushType(ChannelType.HuaWei, null));
            types.add(new PushType(ChannelType.Umeng, null));
        }
        return types;
    }

    public IReportService getReport() {
        // Created once and cached in the field, so InternalManager.getReport returns the same
        // instance each time.
        if(report == null){
            report = new DefaultReportService();
        }
        return report;
    }
}
