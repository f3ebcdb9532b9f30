/*
 * Fills a PersonListActivity's mListType and mUserId from the list_type and user_id intent extras.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonListActivity substitute = (PersonListActivity)target;
    // Each read passes the field's current value as its default, so a missing extra leaves the
    // field as it was; for example, mListType stays 0 from its initializer.
    substitute.mListType = substitute.getIntent().getIntExtra("list_type", substitute.mListType);
    substitute.mUserId = substitute.getIntent().getLongExtra("user_id", substitute.mUserId);
    
  }
}
