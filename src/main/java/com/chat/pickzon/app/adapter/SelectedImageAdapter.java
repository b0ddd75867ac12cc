/*
 * Shows a list of image strings in a RecyclerView, one cropped thumbnail per row. The adapter
 * holds the caller's list directly, so the count and bound images follow that list, and changes to
 * it need a notify call on the adapter to be redrawn.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import java.util.ArrayList;

public final class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {

	ArrayList<String> stringArrayList;

	Context context;

	public  SelectedImageAdapter(Context context , ArrayList<String> stringArrayList) {
		this.context = context;
		this.stringArrayList = stringArrayList;

	}

	public final class SelectedImageViewHolder extends RecyclerView.ViewHolder{
		 ImageView image;

		 public SelectedImageViewHolder(View view) {
			super(view);
			image =view.findViewById(R.id.image);

		}

	}

	@Override
	public void onBindViewHolder(SelectedImageViewHolder holder, int position) {

		// centerCrop scales the image to fill the view and cuts its edges, keeping its aspect
		// ratio.
		Glide.with(context).load(stringArrayList.get(position)).centerCrop().into(holder.image);

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}
	@Override
	public SelectedImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		// Passing the parent without attaching lets RecyclerView add the row itself, while the
		// row's layout params are still resolved against the parent.
		View view = LayoutInflater.from(context).inflate(R.layout.selected_image_list, viewGroup, false);
		return new SelectedImageViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return stringArrayList.size();
	}
}
