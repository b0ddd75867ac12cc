/*
 * Binds a list of VideoDetailsModel to upload rows. Each row loads the item's uri into its
 * thumbnail with Glide, shows its newSize text, and shows its progress bar until progress reaches
 * 100. The list is read as it stands, so rows show new values only after the caller notifies the
 * adapter.
 */
package video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R

/** Rows of the videos being prepared for upload: thumbnail, new size and progress. */
class PostAdapter(
    private val context: Context,
    private val list: List<VideoDetailsModel>
) : RecyclerView.Adapter<PostAdapter.VideoViewHolder>() {

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val videoImage: ImageView = view.findViewById(R.id.videoImage)
        val newSize: TextView = view.findViewById(R.id.newSize)
        val progress: ProgressBar = view.findViewById(R.id.progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.upload_video_item, parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = list[position]
        Glide.with(context).load(item.uri).into(holder.videoImage)
        holder.newSize.text = item.newSize
        // progress is a float, and toInt drops the fraction, so 99.9 shows as 99.
        holder.progress.progress = item.progress.toInt()
        // The bar stays visible below 100 and is hidden at 100 or more, so a finished row shows
        // only its thumbnail and size.
        holder.progress.visibility = if (item.progress < 100f) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = list.size
}
