/*
 * Backs a list widget with GiftVo.Gift entries. Each row shows the gift's image, name, price and a
 * marker when hits are allowed, and a tap is forwarded to the OnGiftItemClick listener set from
 * outside. Views are recycled through a ViewHolder stored in the view's tag.
 */
package com.valrotor.live.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

import java.util.ArrayList;

public class GiftItemAdapter extends BaseAdapter {

    private static final String Tag = "GiftItemAdapter";
    private Context mContext;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it are seen by
     * getCount and getView.
     */
    private ArrayList<GiftVo.Gift> mInfos;
    private OnGiftItemClick mOnGiftItemClick;
    private int index;

    public GiftItemAdapter(Context context,
                           ArrayList<GiftVo.Gift> infos, int index) {
        this.mContext = context;
        this.mInfos = infos;
        this.index = index;
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a gift if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        // A new row is inflated and its holder is cached in the tag, while a recycled row reuses
        // that holder. For that reason, every per-position field below must be reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_gift, null);
            holder = new ViewHolder(convertView, mInfos.get(position), position);
            convertView.setTag(holder);
            view = convertView;
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        GiftVo.Gift info = mInfos.get(position);


        ImageLoader.load(mContext, info.giftImgUrl, R.drawable.img_default, holder.mIvGift);

        holder.mTvGiftName.setText(info.giftName);
        // The price text is giftSendCurrency placed before the fixed suffix in the format string.
        holder.mTvGiftPrice.setText(String.format("%sU币", info.giftSendCurrency));

        // Both branches set visibility because a recycled row may still show the marker left by
        // the gift it last displayed; only allowHit equal to 1 shows it.
        if (info.allowHit == 1) {
            holder.mContinueIco.setVisibility(View.VISIBLE);
        } else {
            holder.mContinueIco.setVisibility(View.GONE);
        }

        // The listener is replaced on every call because it captures this call's position;
        // otherwise a recycled view would report its old position. setOnGiftItemClick must be
        // called before the first tap, since onClick calls the listener directly.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnGiftItemClick.onItemClick(position, view);
            }
        });

        return convertView;
    }


    public class ViewHolder {

        ViewHolder(View itemView, GiftVo.Gift info, int position) {
            this.mInfo = info;
            this.mView = itemView;
            mIvGift = itemView.findViewById(R.id.iv_hua);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            mTvGiftPrice = itemView.findViewById(R.id.tv_money);
            mContinueIco = itemView.findViewById(R.id.continueIco);
        }

        private View mView;
        private ImageView mIvGift, mContinueIco;
        private TextView mTvGiftName, mTvGiftPrice;
        private GiftVo.Gift mInfo;


        public GiftVo.Gift getGiftInfo() {
            return mInfo;
        }

    }


    public interface OnGiftItemClick {
        void onItemClick(int position, View view);
    }

    public void setOnGiftItemClick(OnGiftItemClick onGiftItemClick) {
        this.mOnGiftItemClick = onGiftItemClick;
    }
}
