/*
 * Fills the target activity's routed fields from its launching intent: the "web_view_url" extra
 * goes into navUrl, "title" into title and "nav_arg_route_key" into url.
 */
package com.minoto.biz.base.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UqBrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a UqBrowserActivity, or this cast throws ClassCastException.
    UqBrowserActivity substitute = (UqBrowserActivity)target;
    substitute.navUrl = substitute.getIntent().getStringExtra("web_view_url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("nav_arg_route_key");
  }
}
