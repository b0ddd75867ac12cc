/*
 * A row holder that looks up all of its views once, in its constructor, so binding code can use
 * them directly as non-null fields. Each lookup throws if the layout lacks that id or the view has
 * another type.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R

class StoryViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
     /**
      * The explicit cast also fails if stories_bg_imageview is not an ImageView.
      */
     var stories_bg_imageview: ImageView = itemView.findViewById<View>(R.id.stories_bg_imageview) as ImageView
     var payloadTextView: TextView = itemView.findViewById<View>(R.id.payloadTextView) as TextView
     var progress_bar: ProgressBar = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar
     var menuImageView: ImageView = itemView.findViewById(R.id.menuImageView)
     var viewRelative: RelativeLayout = itemView.findViewById(R.id.viewRelative)
     var view_txt: TextView = itemView.findViewById(R.id.view_txt)

}
