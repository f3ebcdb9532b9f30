/*
 * Caches the three BoardItemView slots of a board row, found once by id when the holder is
 * created, so bind code can fill each slot directly.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrotor.biz.business.recommend.widget.BoardItemView;
import com.valrotor.live.R;

public class BoardViewHolder extends RecyclerView.ViewHolder{
	public BoardItemView view1, view2, view3;
	public BoardViewHolder(View itemView) {
		super(itemView);
		view1 = (BoardItemView) itemView.findViewById(R.id.view1);
		view2 = (BoardItemView) itemView.findViewById(R.id.view2);
		view3 = (BoardItemView) itemView.findViewById(R.id.view3);
	}
}
