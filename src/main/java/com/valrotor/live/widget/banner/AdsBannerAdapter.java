/*
 * Banner page adapter that passes its holder creator and data list to the base adapter unchanged.
 */
package com.valrotor.live.widget.banner;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.List;

public class AdsBannerAdapter extends CBPageAdapter {

    public AdsBannerAdapter(CBViewHolderCreator holderCreator, List datas) {
        super(holderCreator, datas);
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of keeping
     * its existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
