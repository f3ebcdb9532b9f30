/*
 * Image-load callback that keeps the requested URL. On failure it logs the URL and reports a
 * live-page download-failure event that carries the URL; success does nothing.
 */
package com.valrotor.biz.business.recommend;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.config.ImageLoadListener;

public class CdnImageLoadListener implements ImageLoadListener {

  String imageUrl;

  public CdnImageLoadListener(String imageUrl){
    this.imageUrl = imageUrl;
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onFailed(String message) {
    QuLogUtils.e("CdnImageLoadListener","gift_load_failed:" + imageUrl);

    // Only the URL goes into the report, not the failure message.
    ReportUtils.createBuild().page("/page/live")
      .event("uquliveimghost_download_failed")
      .action("show")
      .appendExtendInfo("url", imageUrl)
      .report();

  }
}
