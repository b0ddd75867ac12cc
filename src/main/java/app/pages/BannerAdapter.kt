/*
 * Shows a list of BannerItem rows in a RecyclerView, each inflated from the row_user_pages_list
 * layout. onCreateViewHolder inflates a row, and BannerViewHolder looks up its child views once.
 * onBindViewHolder then fills in the image, the name and an optional description, and wires three
 * click targets. All three targets reach the btnlistener given to the constructor through private
 * helpers, passing the bound position, the item and the clicked view. Each bind also overwrites
 * the shared companion field with this adapter's listener.
 */
package app.pages

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import de.hdodenhof.circleimageview.CircleImageView
import app.group.model.BannerItem
import com.bumptech.glide.request.RequestOptions
/**
 * The list is read in place, so changes to bannerList reach the screen only after a RecyclerView
 * notify call; a null context skips image loading but still binds text and clicks.
 */
class BannerAdapter(
    var context: Context?,
    var bannerList: ArrayList<BannerItem>,
    val btnlistener: OnBtnClickListener,

    ) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>()
{
    val requestOptions = RequestOptions()
    companion object{
        // Shared by every BannerAdapter instance. Holds the listener of whichever adapter bound a
        // row most recently; row clicks go to each adapter's own listener.
        var mClickListener : OnBtnClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder
    {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params be resolved.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_user_pages_list, parent, false)
        return BannerViewHolder(itemView)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int)
    {

        // Reassigned on every bind, so it is never null once a row has been
        // bound.
        mClickListener = btnlistener

        val model: BannerItem = bannerList[position]
        // Glide needs a non-null context; when context is null the image view is left untouched
        // for this bind.
        if (context != null) {
            // The placeholder drawable is shown until the load from the item's images value
            // completes.
            Glide.with(context!!).load(bannerList[position].images).placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.userImageView)
        }


        holder.userNameTextView.text = bannerList[position].name
        // The label is the same fixed text for every item.
        holder.follow_unfollow_textView.text = "Manage Group"
        val pageType = model.description
        // Visibility is set in both branches because rows are recycled: a row that showed a
        // description must hide it again for an item whose description is null or empty.
        if (!pageType.isNullOrEmpty()) {
            holder.pagetype.visibility = View.VISIBLE
            holder.pagetype.text = model.description
        } else {
            holder.pagetype.visibility = View.GONE
        }

        // The lambdas capture position and model at bind time, so a row bound at index 3 reports 3
        // until it is bound again.
        holder.cardViewClick.setOnClickListener { notifyBtnClick3(position, model, it) }
        holder.follow_unfollow_textView.setOnClickListener { notifyBtnClick2(position, model, it) }
        holder.kabadots.setOnClickListener { notifyBtnClick1(position, model, it) }


    }

    override fun getItemCount() = bannerList.size

    /**
     * The three helpers forward identical arguments, so only the view argument tells the card, the
     * label and the dots icon apart.
     */
    private fun notifyBtnClick1(position: Int, pageInfo: BannerItem, view: View) {
        btnlistener.onBtnClick(position, pageInfo, view)
    }

    private fun notifyBtnClick2(position: Int, pageInfo: BannerItem, view: View) {
        btnlistener.onBtnClick(position, pageInfo, view)
    }
    private fun notifyBtnClick3(position: Int, pageInfo: BannerItem, view: View) {
        btnlistener.onBtnClick(position, pageInfo, view)
    }

    /**
     * Child views are looked up once per inflated row, so later binds reuse them without another
     * findViewById.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var userNameTextView: TextView = itemView.findViewById(R.id.userNameTextView)
        var follow_unfollow_textView: TextView =
            itemView.findViewById(R.id.follow_unfollow_textView)
        var userImageView: CircleImageView = itemView.findViewById(R.id.userImageView)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var cancelImageView: LinearLayout = itemView.findViewById(R.id.cancelImageView)
        var pagetype: TextView = itemView.findViewById(R.id.pagetype)
        var cardViewClick: CardView = itemView.findViewById(R.id.cardViewClick)
        var kabadots: ImageView = itemView.findViewById(R.id.kabadots)
        var relsellAll: RelativeLayout = itemView.findViewById(R.id.relsellAll)
    }

    /**
     * Implemented by the host screen, which receives the row index, the bound BannerItem and the
     * clicked view.
     */
    interface OnBtnClickListener{
        fun onBtnClick(position: Int, pageInfo: BannerItem, view: View)
    }

}
