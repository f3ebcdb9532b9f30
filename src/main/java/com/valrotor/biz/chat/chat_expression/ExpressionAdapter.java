/*
 * Fills each expression grid cell with the entry's name and static image; BaseQuickAdapter calls
 * convert for every cell it binds.
 */
package com.valrotor.biz.chat.chat_expression;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.chat.ExpressionBean;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

public class ExpressionAdapter extends BaseQuickAdapter<ExpressionBean,BaseViewHolder> {
    public ExpressionAdapter(int layoutResId, @Nullable List<ExpressionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressionBean item) {
        // The name goes through DataUtils.toString before it is set on the title view.
        helper.setText(R.id.tvTitle, DataUtils.toString(item.name));

        NetworkImageView ivExpression = helper.getView(R.id.ivExpression);
        // The default expression drawable is set as both placeholder and error image, so a cell
        // shows it until the static image loads, or if the load fails.
        ivExpression.setPlaceHolderAndError(R.drawable.biz_live_ic_expression_default).setImage(item.staticImgUrl);
    }

}
