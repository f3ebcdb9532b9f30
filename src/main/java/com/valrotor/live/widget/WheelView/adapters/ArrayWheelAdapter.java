/*
 * Wheel text adapter backed by an array. Each index maps to the element itself when it is a
 * CharSequence, and to its toString result otherwise.
 */
package com.valrotor.live.widget.WheelView.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	private T items[];
	
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside the array return null instead of throwing.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	/**
	 * The current index is fixed at 0, and the setter below stores nothing.
	 */
	@Override
	public int getCurrentIndex() {
		return 0;
	}

	@Override
	public void setCurrentIndex(int index) {

	}
}
