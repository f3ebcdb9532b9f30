/*
 * Shows a string array as a tappable list in a popup with a cancel entry over a half-translucent
 * backdrop. Callers fill it through setData and react to row taps through setOnItemClickListener.
 * The inner adapter reads the outer mData array directly, so a new array appears only after the
 * notify call in setData. Tapping the cancel view or the root view dismisses the popup.
 */
package com.valrotor.live.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrotor.live.R;

public class CustomPopWindow extends PopupWindow{
	private View mRootView;//根视图
	private TextView mCancelView;//取消
	private ListView mListView;//列表数据
	private Context mContext;
	private String[] mData;
	private MyAdapter myAdapter;
	public CustomPopWindow(Context context) {
		super(context);
		init(context);
	}
	public CustomPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomPopWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Every constructor runs this right after super, so the content view, listeners and adapter
	 * exist before any other method is called; focusable lets the popup take touch and key focus.
	 */
	public void init(Context ctx){
		mContext=ctx;
		mRootView=LayoutInflater.from(ctx).inflate(com.valrotor.live.app.R.layout.popwindow_layout, null);
		mCancelView=(TextView)mRootView.findViewById(R.id.pop_cancel_id);
		mListView=(ListView)mRootView.findViewById(R.id.pop_list_id);
		
		mCancelView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				CustomPopWindow.this.dismiss();
			}
			
		});
		
		mRootView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				CustomPopWindow.this.dismiss();
			}
			
		});
		
		myAdapter=new MyAdapter(ctx);
		mListView.setAdapter(myAdapter);
		
		this.setContentView(mRootView);
		this.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(com.valrotor.live.app.R.color.halfTranslucent)));
		this.setFocusable(true);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener ls){
		mListView.setOnItemClickListener(ls);
	}
	
	/**
	 * Keeps the caller's array by reference; null is allowed and yields an empty list.
	 */
	public void setData(String[] data){
		mData=data;
		myAdapter.notifyDataSetChanged();
	}
	
	public class MyAdapter extends BaseAdapter{
		Context context;
		LayoutInflater mInflater;
		public MyAdapter(Context ctx){
			context=ctx;
			mInflater=LayoutInflater.from(ctx);
		}
		@Override
		public int getCount() {
			return mData==null?0:mData.length;
		}

		@Override
		public Object getItem(int position) {
			// Only called for positions below getCount, which is 0 while mData is null.
			return mData[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewGroup viewGroup=(ViewGroup)mInflater.inflate(com.valrotor.live.app.R.layout.popwindow_item_layout, null);
			TextView txt=(TextView)viewGroup.findViewById(R.id.pop_item_id);
			txt.setText(mData[position]);
			// Only the first two rows can be recolored: row 0 gets nine_color when its text
			// contains the report_type string, and row 1 gets red when it contains the
			// action_delete string; any other row keeps the layout's color.
			if(position==0 && mData[position].contains(mContext.getString(com.valrotor.live.app.R.string.report_type))){
				txt.setTextColor(mContext.getResources().getColor(com.valrotor.live.app.R.color.nine_color));
			}else if(position==1 && mData[position].contains(mContext.getString(com.valrotor.live.app.R.string.action_delete))){
				txt.setTextColor(mContext.getResources().getColor(com.valrotor.live.app.R.color.red));
			}
			return viewGroup;
		}
		
	}
	
}
