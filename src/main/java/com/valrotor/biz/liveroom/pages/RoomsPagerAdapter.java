/*
 * Pager adapter that creates one inflated RoomPagerItem per entry of a shared room list and keeps
 * each live page in mCacheItems by position. Each item's ID is set to its position so destroyItem
 * can find it again. Refreshing the list asks PlayerHelper to cache every play URL, and
 * getItemPosition rebuilds pages whose room no longer matches the list.
 */
package com.valrotor.biz.liveroom.pages;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.biz.liveroom.uqplayer.PlayerHelper;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class RoomsPagerAdapter extends PagerAdapter {
    private List<RoomItem> roomData;
    private Context context;
    private boolean hasTouched = false;
    private int initPos = 0;
    private boolean forceRefresh = false;

    private List<RoomPagerItem> mCacheItems = new ArrayList<>();

    public RoomsPagerAdapter(List datas, Context context) {
        roomData = datas;
        this.context = context;
    }

    public RoomItem getData(int position) {
        // Wraps the position with modulo, so any index maps into the list.
        return roomData.get(position % roomData.size());
    }

    public void notifyDataSetChangedForced() {
        // ViewPager asks getItemPosition during the notify, so for this one call every page
        // reports POSITION_NONE and is rebuilt.
        forceRefresh = true;
        notifyDataSetChanged();
        forceRefresh = false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // Each non-empty play URL in the list is requested for caching, duplicates included.
        if (!DataUtils.isEmpty(roomData)) {
            for (RoomItem item : roomData) {
                if (item != null && item.roomData != null) {
                    if (!TextUtils.isEmpty(item.roomData.playUrl)) {
                        PlayerHelper.getInstance().requestForCache(item.roomData.playUrl);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return roomData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Lists of 0 or 1 rooms always rebuild their pages.
        if (forceRefresh || roomData == null || roomData.size() <= 1) {
            return POSITION_NONE;
        }
        try {
            if (object instanceof RoomPagerItem) {
                RoomItem roomItem = ((RoomPagerItem) object).getRoomItem();
                // A page not in the cache gives index -1; the resulting exception is caught and
                // the default result, POSITION_UNCHANGED, is returned.
                int index = mCacheItems.indexOf(object);
                if (roomData.get(index).equals(roomItem)) {
                    return super.getItemPosition(object);
                }
                return POSITION_NONE;
            }
        } catch (Exception e) {
            // ignore
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.biz_live_room_pager_item, null);
        // The position doubles as the view ID, which destroyItem uses to find the view.
        view.setId(position);
        container.addView(view);
        if (view instanceof RoomPagerItem) {
            RoomPagerItem roomPagerItem = (RoomPagerItem) view;
            // Preload is lazy except for the initial position, or for any page once the user has
            // touched the pager.
            roomPagerItem.setRoomItem(roomData.get(position % roomData.size()), !(initPos == position || hasTouched));

            // Pads the cache with nulls so that the slot at this position exists.
            while (mCacheItems.size() <= position) {
                mCacheItems.add(null);
            }
            mCacheItems.set(position, roomPagerItem);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container != null) {
            View view = container.findViewById(position);
            if (view != null) {
                container.removeView(view);
            }
        }

        // The slot stays in place as null so other positions keep their indexes.
        mCacheItems.set(position, null);
    }

    public void setHasTouched(boolean hasTouched) {
        this.hasTouched = hasTouched;
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

}
