/*
 * Sends graffiti gift requests through the shared ApiService: graffitiSend hands the caller a
 * thread-composed Flowable to subscribe to, while graffitiSendEnd fills summary fields and
 * subscribes itself, ignoring the response.
 */
package com.valrotor.biz.gift.graffiti

import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.http.RequestParams
import com.minoto.lib.http.manager.ApiManager
import com.valrotor.biz.liveroom.http.ApiService

import io.reactivex.Flowable

object GraffitiApi {

    fun graffitiSend(body: GraffitiRequestBody): Flowable<Any> {
        val requestBody = RequestParams.toBody(body)
        return ApiManager.getInstance().getService(ApiService::class.java)
            .graffitiGiftSend(requestBody)
            .compose(QuScheduler.composeThread())
    }

    fun graffitiSendEnd(body: GraffitiRequestBody) {
        // Mutates the caller's body: giftSn comes from the first graffiti entry, or empty if none;
        // e.g. three entries led by sn A give giftSn A, giftNum 3.
        body.giftSn = body.graffitiList.takeIf { it.isNotEmpty() }?.get(0)?.giftSn ?: ""
        body.giftNum = body.graffitiList.size
        val requestBody = RequestParams.toBody(body)
        ApiManager.getInstance().getService(ApiService::class.java)
            .sendGiftEnd(requestBody)
            .compose(QuScheduler.composeThread())
            .subscribe(object : HttpSubscriber<Any>() {
                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onNext(t: Any) {
                }
            })
    }
}
