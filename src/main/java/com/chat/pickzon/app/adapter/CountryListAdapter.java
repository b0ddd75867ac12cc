/*
 * Feeds a list widget with country rows, each showing the name at one index of the first list and
 * the code at the same index of the parallel code list. Only the name list's size sets the row
 * count.
 */
package com.chat.pickzon.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chat.pickzon.R;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;

import java.util.ArrayList;

public final class CountryListAdapter extends BaseAdapter {

	ArrayList<String> list;
	ArrayList<String> codelist;
	Context context;

	public CountryListAdapter(Context ctx, ArrayList<String> list, ArrayList<String> codelist) {
		super();

		this.context = ctx;
		this.list = list;
		this.codelist = codelist;

	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.country_list,viewGroup , false);

		AvnNextLTProRegTextView countryNameTxt = (AvnNextLTProRegTextView)view.findViewById(R.id.countryName_ll);
		AvnNextLTProRegTextView countryCodeTxt = (AvnNextLTProRegTextView)view.findViewById(R.id.countryCode_ll);

		countryNameTxt.setText(list.get(pos));
		// Reads codelist by the same index, so it must stay aligned with list and be at least as
		// long, or this throws IndexOutOfBoundsException.
		countryCodeTxt.setText(codelist.get(pos));

		return view;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId (int position) {
		return position;
	}
}
