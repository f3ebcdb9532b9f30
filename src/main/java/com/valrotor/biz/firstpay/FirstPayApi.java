/*
 * Fetches the consume configuration from the API on an io thread, with the result delivered on the
 * main thread. It stores the result in ConsumeConfigManager and preloads each of the seven image
 * URLs the result carries, so later dialogs can show them from the image cache. A null response or
 * a null context leaves the manager unchanged and loads nothing.
 */
package com.valrotor.biz.firstpay;

import android.content.Context;

import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.biz.wallet.bean.ConsumeConfig;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FirstPayApi {

  public static void requestConsumeConfig(final Context context) {
    ApiManager.getInstance().getService(ApiService.class)
        .consumeConfig()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new HttpObservableSubscriber<ConsumeConfig>() {
          @Override
          public void onNext(ConsumeConfig consumeConfig) {
            // A null response returns before setHasRequest, so the manager is not marked as
            // requested.
            if(consumeConfig == null){
              return;
            }
            if(consumeConfig != null && context != null){
              // The manager is marked as requested only once a usable response and a context are
              // both present. The preload calls only warm the image cache, and nothing here
              // displays the images.
              ConsumeConfigManager.getInstance().setHasRequest();
              ConsumeConfigManager.getInstance().setConsumeConfig(consumeConfig);
              ImageLoader.with(context).load(consumeConfig.ubBaseMap).preload();
              ImageLoader.with(context).load(consumeConfig.ubIncomShow).preload();
              ImageLoader.with(context).load(consumeConfig.ubPageShow).preload();
              ImageLoader.with(context).load(consumeConfig.ubBuyBeforeShow).preload();
              ImageLoader.with(context).load(consumeConfig.ubBuyBeforeButtonUrl).preload();
              ImageLoader.with(context).load(consumeConfig.ubBuyAfterShow).preload();
              ImageLoader.with(context).load(consumeConfig.ubBuyAfterButtonUrl).preload();
            }
          }
        });
  }

}
