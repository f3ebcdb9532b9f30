/*
 * Fetches the union WeChat number from the dictionary endpoint as soon as it is constructed and
 * hands it to the About view. The request runs through QuScheduler's thread composition and an
 * HttpSubscriber. Because subscribe and unsubscribe do nothing, construction alone triggers the
 * whole exchange.
 */
package com.valrotor.biz.business.about;

import com.minoto.biz.base.bean.DictionaryBodyBean;
import com.minoto.biz.base.bean.DictionaryValueBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.utils.HttpRequestUtils;

import okhttp3.RequestBody;

public class AboutPresenter implements AboutContract.Presenter {
    AboutContract.View view;
    public AboutPresenter(AboutContract.View view) {
        this.view = view;
        checkShowUnionWeixinItem();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public AboutContract.View getView() {
        return view;
    }

    /**
     * 展示工会微信号
     */
    private void checkShowUnionWeixinItem() {
        // Requests the dictionary entry keyed "union_weixin", which HttpRequestUtils wraps into an
        // encoded request body.
        DictionaryBodyBean dictionaryBodyBean = new DictionaryBodyBean("union_weixin");
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(dictionaryBodyBean);
        ApiManager.getInstance().getService(ApiService.class)
                .dictionaryInfo(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<DictionaryValueBean>() {
                    @Override
                    public void onNext(DictionaryValueBean dictionaryValueBean) {
                        // Forwards only when both the view and the response exist. The view also
                        // ignores results that arrive after its screen is gone.
                        if (AboutPresenter.this.view != null && dictionaryValueBean != null) {
                            AboutPresenter.this.view.showUnionWeixinItem(dictionaryValueBean.value);
                        }

                        QuLogUtils.w("union_weixin = " + dictionaryValueBean.value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Base handling runs first, then the message is logged. The view gets no
                        // call, so showUnionWeixinItem is never reached on failure.
                        super.onError(t);
                        QuLogUtils.w(t.getMessage());
                    }
                });
    }
}
