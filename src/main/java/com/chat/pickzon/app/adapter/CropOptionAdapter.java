/*
 * Adapts a list of ShareTarget entries for an AdapterView, showing each entry's icon and title in
 * a croping_selector row.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.model.ShareTarget;

import java.util.ArrayList;

public  final class CropOptionAdapter extends ArrayAdapter<ShareTarget> {

	/**
	 * The same list handed to the superclass; getView reads each position from it directly.
	 */
	private ArrayList<ShareTarget> mOptions;
	private LayoutInflater mInflater;

	public CropOptionAdapter(Context context, ArrayList<ShareTarget> options) {
		super(context, R.layout.croping_selector, options);

		mOptions = options;

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {

		// A new row is inflated only when there is no view to reuse; otherwise the recycled view
		// is refilled with this position's icon and title.
		if (convertView == null) convertView = mInflater.inflate(R.layout.croping_selector, null);

		ShareTarget item = mOptions.get(position);

		if (item != null) {

			((ImageView) convertView.findViewById(R.id.img_icon)).setImageDrawable(item.icon);

			((AvnNextLTProRegTextView) convertView.findViewById(R.id.txt_name)).setText(item.title);
			
			return convertView;
		}

		return null;
	}
}
