/*
 * Handles the server reply to a submitted name and ID. A non-empty certify URL is URL-encoded into
 * the activity, which is then moved to the Alipay step.
 */
package com.minoto.biz.persional.alipay.activity;

import android.text.TextUtils;

import com.minoto.biz.base.bean.AlipayAuthResult;
import com.minoto.biz.base.subscriber.HttpSubscriber;

import java.net.URLEncoder;

class AlipayCertifyResultSubscriber extends HttpSubscriber<AlipayAuthResult> {

    final AlipayCertifyActivity activity;

    AlipayCertifyResultSubscriber(AlipayCertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(AlipayAuthResult alipayAuthResult) {
        if (!TextUtils.isEmpty(alipayAuthResult.certifyUrl)) {
            // Encoded so it can be placed into ALIPAY_SCHEME's url parameter.
            activity.certifyUrl = URLEncoder.encode(alipayAuthResult.certifyUrl);
            activity.setStep(1);
        }
    }
}
