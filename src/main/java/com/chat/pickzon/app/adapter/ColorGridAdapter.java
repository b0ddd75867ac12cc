/*
 * Turns an array of color strings into a grid of equally sized solid-color tiles, one tile per
 * string, reusing recycled tiles.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ColorGridAdapter extends BaseAdapter {

	private Context mContext;
	String[] mThumbIds;

	public ColorGridAdapter(Context c, String[] colors) {
		mContext = c;
		mThumbIds = colors;
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// reuse the recycled ImageView or create a new one, then fill it with the item's color
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			// Each tile is fixed at 400 by 440 pixels, with 8 pixels of padding on every side.
			imageView.setLayoutParams(new AbsListView.LayoutParams(400,440));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) convertView;
		}
		// Color.parseColor accepts forms such as "#FF0000" (red) or "#80FF0000", and throws
		// IllegalArgumentException for strings it cannot parse.
		imageView.setBackgroundColor(Color.parseColor(mThumbIds[position]));
		return imageView;
	}


}
