/*
 * Wraps one dialog root view and caches child lookups by id in a SparseArray, so each id usually
 * costs one findViewById. The setter helpers fetch the child through getView and apply a single
 * property to it.
 */
package com.minoto.biz.base.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class DialogViewHolder {
    private View convertView;
    private SparseArray<View> views;

    private DialogViewHolder(View itemView){
        this.convertView=itemView;
        views=new SparseArray<>();
    }

    public static DialogViewHolder create(View itemView){
        DialogViewHolder holder=new DialogViewHolder(itemView);
        return holder;
    }
    public View getConvertView(){
        return convertView;
    }



    /**
     * Checks the cache first, then falls back to findViewById and stores what it finds. The cast
     * is unchecked, so asking for the wrong type fails with a ClassCastException where the caller
     * assigns the result.
     */
    public  <T extends View> T getView(int viewId){
        View view=views.get(viewId);
        if (view==null){
            view=convertView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T)view;
    }

    public void setText(int viewId,String text){
        // The view with this id must be a TextView, or the implicit cast throws.
        TextView textView=getView(viewId);
        textView.setText(text);
    }

    public void setTextColor(int viewId, int textColor){
        TextView textView=getView(viewId);
        textView.setTextColor(textColor);
    }

    public void setBackgroundResource(int viewId,int resId){
        View view=getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId,int color){
        View view=getView(viewId);
        view.setBackgroundColor(color);
    }


    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
