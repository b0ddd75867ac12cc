/*
 * Holds one story cell's views, each looked up by id once when the holder is built so binding can
 * reuse them. Every lookup is cast to a non-null type, so a missing id or a different view type
 * fails at construction.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R

class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var stories_bg_imageview: ImageView = itemView.findViewById<View>(R.id.stories_bg_imageview) as ImageView
    var menuImageView: ImageView = itemView.findViewById<View>(R.id.menuImageView) as ImageView
    var view_txt: TextView = itemView.findViewById<View>(R.id.view_txt) as TextView
    var viewRelative: RelativeLayout = itemView.findViewById<View>(R.id.viewRelative) as RelativeLayout
    var progress_bar: ProgressBar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar
}
