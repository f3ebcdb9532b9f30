/*
 * Binds room-list entries into recycler rows: convert hands each item to setItemValues, which only
 * loads the room image into the row's image view. The context is kept in mContext by both
 * constructors.
 */
package com.valrotor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.valrotor.common_define.beans.RoomInfoBean;
import com.valrotor.live.R;

import java.util.List;

public class ListRoomAdapter extends CommonRecycleViewAdapter<RoomInfoBean.RoomList> {

    Context mContext;



    public ListRoomAdapter(Context context, int layoutId, List<RoomInfoBean.RoomList> datas) {
        super(context, layoutId, datas);
        mContext = context ;
    }

    @Override
    public void convert(final ViewHolderHelper helper, RoomInfoBean.RoomList data, int position) {
        //房间项中每个的填充
        setItemValues(helper,data);
    }


    public ListRoomAdapter(Context mContext, int itemType, int layoutId) {

        // This constructor gives the parent no data list, unlike the one above.
        super(mContext, layoutId);
        this.mContext=mContext;
    }

    public void  setItemValues(ViewHolderHelper helper , RoomInfoBean.RoomList data){
        // A null or empty image URL skips the load and leaves the image view as it was.
        if (!TextUtils.isEmpty(data.getRoomImg())) {
            helper.setImageUrl(R.id.ilvb_live_room_image,data.getRoomImg());
        }
    }
}
