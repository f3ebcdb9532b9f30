/*
 * Fills RouteActivity's autowired uri field from the launching intent's string extra.
 */
package com.valrotor.live.route;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RouteActivity substitute = (RouteActivity)target;
    // The extra key matches RouterArgConstant.NAV_ARG_URI_KEY, the name in the field's annotation;
    // the target must be a RouteActivity or the cast throws.
    substitute.uri = substitute.getIntent().getStringExtra("nav_arg_uri_key");
  }
}
