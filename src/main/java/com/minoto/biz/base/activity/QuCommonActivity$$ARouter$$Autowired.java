/*
 * Copies the launching intent's extras into a QuCommonActivity: the string extra
 * "qlove_fragment_path" goes into fragmentPath and the parcelable "qlove_fragment_bundle" goes
 * into fragmentBundle.
 */
package com.minoto.biz.base.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuCommonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a QuCommonActivity, or this cast throws ClassCastException.
    QuCommonActivity substitute = (QuCommonActivity)target;
    substitute.fragmentPath = substitute.getIntent().getStringExtra("qlove_fragment_path");
    substitute.fragmentBundle = (Bundle)substitute.getIntent().getParcelableExtra("qlove_fragment_bundle");
  }
}
