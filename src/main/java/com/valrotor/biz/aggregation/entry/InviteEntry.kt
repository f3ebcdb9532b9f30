/*
 * Supplies the invite aggregation entry. It has fixed icons, name and type, shows no red badge and
 * is always switched on. It sends a show report when displayed, and a click either starts login or
 * reports the click and opens the invite web page.
 */
package com.valrotor.biz.aggregation.entry

import android.os.Bundle
import android.text.TextUtils
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.web.UqBrowserActivity
import com.valrotor.biz.aggregation.AggregationEntryType
import com.valrotor.biz.aggregation.IAggregationEntry
import com.valrotor.live.R

class InviteEntry : IAggregationEntry {
    override fun getEntryIcon(): Int {
        return R.drawable.biz_live_ic_aggregation_entry_invite
    }

    override fun getTagIcon(): Int {
        return R.drawable.biz_live_entry_invite_coin_tag
    }

    override fun getEntryName(): String {
        return "邀请有礼"
    }

    override fun getEntryType(): Int {
        return AggregationEntryType.INVITE
    }

    override fun showRedBadge(): Boolean {
        return false
    }

    override fun switchOpen(): Boolean {
        return true
    }

    override fun onShow() {
        ReportUtils.createBuild()
            .page("/page/live")
            .action("show")
            .event("Invite_enter_show")
            .appendExtendInfo("type", "2")
            .report()
    }


    override fun onClick(): Boolean {
        // When the user is not logged in, the click only starts login on the application context
        // and still returns true; the click report and page launch happen on a later click, once
        // logged in.
        if (!QuAccountManager.getInstance().isLogin) {
            QuAccountManager.getInstance().login(ApplicationUtils.getApplication())
            return true
        }
        ReportUtils.createBuild()
            .page("/page/live")
            .action("click")
            .event("Invite_enter_click")
            .appendExtendInfo("type", "2")
            .report()
        val startManager = ApplicationUtils.getStartManager()
        val startConfigV2 = startManager.appStartConfigV2
        // The page opens only when the start config exists, its invite switch is true and its
        // invite URL is non-empty; otherwise the click is reported and returns true without
        // navigating.
        if (startConfigV2?.inviteSwitch == true && !TextUtils.isEmpty(startConfigV2?.inviteH5Url)) {
            startConfigV2?.inviteH5Url?.let { inviteH5Url ->
                val params = Bundle().apply {
                    putString("webview_url", inviteH5Url)
                    // The current user id travels under the anchor-id key next to the URL.
                    putString("url_anchor_id", QuAccountManager.getInstance().userId)
                }
                UqBrowserActivity.startActivity(ApplicationUtils.getApplication(), params)
            }
        }
        return true
    }

}
