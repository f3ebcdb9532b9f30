/*
 * Fills LiveActivity's three route-argument fields from the Intent that launched it. The room list
 * and the paging request bean arrive as JSON strings and are parsed through ARouter's
 * SerializationService, while the start index is a plain int extra.
 */
package com.valrotor.live.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomRequestListBean;

import java.util.List;

public class LiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. When none is registered, both object
    // fields keep their previous values and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveActivity substitute = (LiveActivity)target;
    if (null != serializationService) {
      substitute.mRoomList = serializationService.parseObject(substitute.getIntent().getStringExtra("nav_arg_room_items"), new TypeWrapper<List<RoomItem>>(){}.getType());
    } else {
      Log.e("ARouter::" ,"You want automatic inject the field 'mRoomList' in class 'LiveActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is passed as the default, so a missing extra leaves the index
    // unchanged.
    substitute.mCurrentItem = substitute.getIntent().getIntExtra("nav_arg_room_index", substitute.mCurrentItem);
    if (null != serializationService) {
      substitute.mRoomRequestListBean = serializationService.parseObject(substitute.getIntent().getStringExtra("nav_arg_room_request_list"), new TypeWrapper<RoomRequestListBean>(){}.getType());
    } else {
      Log.e("ARouter::" ,"You want automatic inject the field 'mRoomRequestListBean' in class 'LiveActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
