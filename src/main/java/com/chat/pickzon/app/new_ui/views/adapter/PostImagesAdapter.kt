/*
 * Loads each path in postPathList into an image row with Glide. Each path becomes one
 * post_item_layout row, and the item count matches the list's size.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R

class PostImagesAdapter (
var uploadPostActivity: Context,
var postPathList: List<String>
) : RecyclerView.Adapter<PostImagesAdapter.PostImageViewHolder>() {

        var bmImg: Bitmap? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostImageViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.post_item_layout, parent, false)
            return PostImageViewHolder(v)
        }

        override fun onBindViewHolder(holder: PostImageViewHolder, position: Int) {
            // Glide is tied to the context given in the constructor, so loads follow that
            // context's lifecycle, not the parent view's.
            Glide.with(uploadPostActivity).load(postPathList[position].toString())
                .into(holder.postImageView)
        }

        class PostImageViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
            var postImageView = itemView.findViewById(R.id.postImageView) as ImageView
        }
        override fun getItemCount(): Int {
            return postPathList.size
        }
}
