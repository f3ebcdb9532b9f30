/*
 * Holds a bus tag string constant for web-related events.
 */
package com.minoto.biz.base.web.bridge

/**
 * H5相关EventBus常量
 */
object H5BusUtilsConst {

    const val BUS_EVENET_DISMISS_SEND_DIALOG = "biz_redpacket_dismiss_send_dialog"

}
