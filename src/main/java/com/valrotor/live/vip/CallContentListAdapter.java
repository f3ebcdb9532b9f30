/*
 * RecyclerView adapter that lists preset text lines, each showing a selected or unselected mark.
 * At most one position is marked at a time, starting with position 0.
 */
package com.valrotor.live.vip;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.app.R;

import java.util.List;

public class CallContentListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Sentinel below any layout position, so while it is selected convert marks no row.
     */
    public static final int selectPosition_none = -100;
    /**
     * 被选中的item位置
     */
    private int selectPosition = 0;


    public CallContentListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvDefContent, item == null ? "" : item);
        ImageView imageView = helper.getView(R.id.ivSelectFlag);
        if (helper.getLayoutPosition() == selectPosition) {
            ViewUtils.setImageSrc(imageView, R.drawable.biz_live_biguser_selected);
        } else {
            ViewUtils.setImageSrc(imageView, R.drawable.biz_live_biguser_unselect);
        }

    }

    /**
     * This only stores the position. Callers must call notifyItemChanged on both the old and the
     * new row for the marks to redraw.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
