/*
 * Copies the intent's "push_msg" serializable extra into InitActivity's package-visible pushExtra
 * field when ARouter's inject is called with that activity, and fetches the router's
 * SerializationService into a field.
 */
package com.valrotor.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.bean.PushExtra;

/**
 * ARouter_InitActivity
 */
public class InitActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InitActivity substitute = (InitActivity)target;
    // A missing extra leaves pushExtra null; an extra of another Serializable type makes this cast
    // throw ClassCastException.
    substitute.pushExtra = (PushExtra) substitute.getIntent().getSerializableExtra("push_msg");
  }
}
