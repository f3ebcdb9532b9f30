package com.valrotor.biz.business.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.bean.PushExtra;
import com.minoto.biz.base.bean.splash.SplashListBean;
import com.minoto.biz.base.utils.GsonUtils;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // Each extra is assigned even when absent, so a missing key sets the field to null.
    substitute.pushExtra = (PushExtra)substitute.getIntent().getSerializableExtra("push_msg");
    // InitActivity puts the splash bean as a JSON string.
    substitute.splashClickBean = GsonUtils.fromJson(substitute.getIntent().getStringExtra("splash_click_bean"), SplashListBean.class);
    substitute.bundleSerializable = substitute.getIntent().getSerializableExtra("nav_arg_route_key");
  }
}
