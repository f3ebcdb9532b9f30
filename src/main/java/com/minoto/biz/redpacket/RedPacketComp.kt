/*
 * Component that exposes the red packet API and, on room create or change events from the
 * component API, queries that room's red packets and passes the result to a room widget. The
 * widget comes from a view stub registered through insertRedPacketViewStub and held weakly. After
 * the first inflation, later calls find the widget by id in the top activity instead. Enablement
 * checks and configuration are delegated to RedPacketManager.
 */
package com.minoto.biz.redpacket

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub

import com.minoto.api.redpacket.IRedPacketApi
import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.redpacket.api.RedPacketApi
import com.minoto.biz.redpacket.dialog.SendRedPacketDialog
import com.minoto.biz.redpacket.module.ModuleUtils
import com.minoto.biz.redpacket.widget.RoomRedpacketWidget
import com.minoto.compmanager.BaseComp
import com.minoto.compmanager.UquCompEvent
import com.minoto.live.api.component.IComponentApi
import com.minoto.live.api.component.RoomEvent
import com.minoto.live.api.component.RoomEventType

import java.lang.ref.WeakReference

class RedPacketComp : BaseComp(), IRedPacketApi {

    /**
     * Held weakly. When it is unset or collected, the !! in insertRedPacketView throws and the
     * catch falls back to the top activity lookup.
     */
    private var redpackViewStub: WeakReference<ViewStub>? = null
    /**
     * Updated on every room event, even when the id is empty, and passed to the widget with each
     * update.
     */
    private var mCurrentRoomId: String? = null

    override fun dependencies() = listOf(IComponentApi::class.java)

    //直播间内发送红包
    override fun updateRedPacket(redPacketQuery: RedPacketQuery) {
        // Passing false skips the widget reset that room events perform.
        insertRedPacketView(redPacketQuery, false)
    }

    //启用红包
    override fun enableRedPacket(): Boolean {
        return RedPacketManager.enableRedPacket()
    }

    override fun getGiftRedPacketEnter(): Any? {
        return RedPacketManager.getGiftRedPacketEnter()
    }

    //打开发红包框
    override fun showSendRedPacketDialog(context: Context) {
        if (!QuAccountManager.getInstance().isLogin) {
            QuAccountManager.getInstance().login(context)
            return
        }

        val anchorId = ModuleUtils.getIComponentApi().currentAnchorId
        SendRedPacketDialog.showDialog(context, anchorId)
    }

    override fun insertRedPacketViewStub(redPacketViewViewStub: ViewStub) {
        redpackViewStub = WeakReference(redPacketViewViewStub)
    }

    override fun registerEvents() {
        registerEvent(IComponentApi::class.java, RoomEventType.ON_ROOM_CHANGE, IRedPacketApi::class.java)
        registerEvent(IComponentApi::class.java, RoomEventType.ON_ROOM_CREATE, IRedPacketApi::class.java)
    }

    override fun handleEvent(uquEvent: UquCompEvent) {
        super.handleEvent(uquEvent)
        // Events are acted on only when they come from the component API and only while red
        // packets are enabled in the start config.
        if (uquEvent.src() == IComponentApi::class.java && RedPacketManager.enableRedPacket()) {
            val enterRoom = uquEvent.event == RoomEventType.ON_ROOM_CHANGE
            val changeRoom = uquEvent.event == RoomEventType.ON_ROOM_CREATE
            if ((enterRoom || changeRoom) && uquEvent is RoomEvent) {
                showRoomRedPacket(uquEvent as RoomEvent)
            }
        }

    }

    //房间红包
    private fun showRoomRedPacket(roomEvent: RoomEvent) {
        val bundle = roomEvent.params
        val roomId = bundle?.getString("roomId")
        mCurrentRoomId = roomId
        // A missing or empty roomId stops here without touching the widget.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        RedPacketApi.queryRedPacket(roomId!!).subscribe(object : HttpSubscriber<RedPacketQuery>() {
            override fun onNext(t: RedPacketQuery?) {
                insertRedPacketView(t, true)
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                // A failed query still hides and resets the widget, with no packet data.
                insertRedPacketView(null, true)
            }
        })

    }

    /**
     * @onRoomChange 进房间的时候
     */
    private fun insertRedPacketView(t: RedPacketQuery?, onRoomChange: Boolean) {
        val count = if (t?.totalCount != null) t?.totalCount!! else 0
        redpackViewStub?.get()?.setLayoutResource(R.layout.biz_redpacket_room_widget_inflated)
        var redpacketWidget: RoomRedpacketWidget? = null
        // A stub can be inflated only once, because afterwards it has no parent. Later calls
        // throw, and the catch then looks the widget up by id in the top activity.
        try {
            redpacketWidget = redpackViewStub?.get()!!.inflate() as RoomRedpacketWidget?
        } catch (e: Exception) {
            val topActivity = ApplicationUtils.getTaskTop()
            if (topActivity != null) {
                redpacketWidget = topActivity.findViewById(R.id.redpacket_widget_id)
            }
        }

        // The widget is hidden on every update, and nothing here makes it visible again.
        redpacketWidget?.visibility = View.GONE

        // Only room events reset the widget before the new data is applied.
        if (onRoomChange) {
            redpacketWidget?.reset()
        }
        if (t != null) {
            redpacketWidget?.updateCurrentRedPacket(t, mCurrentRoomId)
        }
    }
}
