/*
 * Fetches the PK rule image URL through a dictionary lookup as soon as the presenter is built, and
 * hands the returned value to the view. The request carries the key "pk_rule_imgurl", is encoded
 * by HttpRequestUtils and goes through the decrypting API service; subscribe and unsubscribe do
 * nothing.
 */
package com.galvilin.presenter;

import com.galvilin.interfaces.PKBattleDescriptionContract;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.common_define.beans.DictionaryBodyBean;
import com.valrotor.common_define.beans.DictionaryValueBean;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import okhttp3.RequestBody;

public class PKBattleDescriptionPresenter implements PKBattleDescriptionContract.Presenter {

    private PKBattleDescriptionContract.View view;

    public PKBattleDescriptionPresenter(PKBattleDescriptionContract.View view) {
        LogUtils.d("new PKContainPresenter");
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }

        // The lookup starts from the constructor, so no further call is needed to load the image.
        getBackgroundImg();
    }

    private void getBackgroundImg() {
        DictionaryBodyBean bodyBean = new DictionaryBodyBean("pk_rule_imgurl");
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(bodyBean);

        ApiManager.gettApiServiceDecrypt().dictionaryInfo(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<DictionaryValueBean>() {
                    @Override
                    public void onNext(DictionaryValueBean o) {
                        // A null response or a missing view skips the update; errors are only
                        // passed on to the base subscriber.
                        if (view != null && o != null) {
                            view.updateUI(o.value);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

}
