/*
 * Shows a list of PageInfo rows, each inflated from row_user_pages_list, with a see-all control on
 * the last row only. onBindViewHolder fills in the image, name, optional description and follower
 * count, then wires the click targets. Three targets report to btnlistener with the position, the
 * item and the clicked view. The image and the card open GroupDetails with the page id, and the
 * see-all control opens GroupsList. Image values are trimmed and have relative paths rewritten
 * before loading through PickzonAppUtils, while null or empty values get a placeholder. Each bind
 * also overwrites the shared companion field with this adapter's listener.
 */
package app.pages

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList
import de.hdodenhof.circleimageview.CircleImageView

/**
 * activity serves both as the context for image loading and as the context that starts the detail
 * and list screens; userOwnPagesList is read in place at every bind.
 */
class UserPagesAdapter(
    var activity: Context?,
    var userOwnPagesList: ArrayList<PageInfo>,
    val btnlistener:   OnPageBtnClickListener,

) :
    RecyclerView.Adapter<UserPagesAdapter.UserPagesViewHolder>()
{
    companion object{
        /**
         * Shared by every UserPagesAdapter instance and overwritten on each bind. Clicks are
         * delivered to each adapter's own btnlistener.
         */
        var mClickListener : OnPageBtnClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPagesViewHolder
    {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_user_pages_list, parent, false)
        return UserPagesViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UserPagesViewHolder, position: Int)
    {
        mClickListener = btnlistener
        val pageInfo: PageInfo = userOwnPagesList[position]
        val images = userOwnPagesList[position].images
        // The check runs before trim, so a value made only of spaces still takes the loading path
        // and becomes empty after trimming.
        if (images != null && !images.equals("", false)) {
            if (activity != null) {
                // trim strips surrounding whitespace, and the replace below rewrites every
                // occurrence of "./" in the string, not only a leading one.
                var profilePicUrl = images.trim().toString()
                // Relative image paths are resolved against the media host
                profilePicUrl = profilePicUrl.replace("./", "https://apps.media.example/")
                // The page id is passed as text together with the fixed tag "likefrom".
                PickzonAppUtils.loadDefaultImage(activity!!, profilePicUrl, holder.userImageView, pageInfo.id.toString(), "likefrom")
            }
        } else {
            // The placeholder is set explicitly so that a recycled row does not keep the previous
            // page's picture.
            holder.userImageView.setImageDrawable(activity!!.resources.getDrawable(R.drawable.ic_profile_placeholder))
        }

        holder.userNameTextView.text = userOwnPagesList[position].pageName
        val pageType = userOwnPagesList[position].description
        // Both branches set visibility so that recycled rows never show a stale description.
        if (!pageType.isNullOrEmpty()) {
            holder.pagetype.visibility = View.VISIBLE
            holder.pagetype.text = userOwnPagesList[position].description
        } else {
            holder.pagetype.visibility = View.GONE
        }
        // The follower count is displayed exactly as stored, with no formatting.
        holder.followerCount.text = userOwnPagesList[position].pageFollowerCount
        holder.follow_unfollow_textView.text = "Manage Group"

        // These three targets all call btnlistener with the same position and item, so the host
        // can tell them apart only by the view it receives.
        holder.follow_unfollow_textView.setOnClickListener { notifyBtnClick2(position, pageInfo, it) }
        holder.cancelImageView.setOnClickListener { notifyBtnClick1(position, pageInfo, it) }
        // The image and the card skip btnlistener and open GroupDetails directly.
        holder.userImageView.setOnClickListener { openGroupDetails(pageInfo, it) }
        holder.cardViewClick.setOnClickListener { openGroupDetailsAlt(pageInfo, it) }
        holder.kabadots.setOnClickListener { notifyBtnClick3(position, pageInfo, it) }

        // Only the last row shows see-all. With 5 items, position 4 shows it and positions 0 to 3
        // hide it, and the else branch hides it again on recycled rows.
        if (userOwnPagesList.size > 0 && position == userOwnPagesList.size - 1) {
            holder.relsellAll.visibility = View.VISIBLE
            holder.relsellAll.setOnClickListener { openGroupsList(it) }
        } else {
            holder.relsellAll.visibility = View.GONE
        }

    }

    override fun getItemCount() = userOwnPagesList.size

    /**
     * Each of these helpers forwards its arguments unchanged to btnlistener.
     */
    private fun notifyBtnClick1(position: Int, pageInfo: PageInfo, view: View) {
        btnlistener.onBtnClick(position, pageInfo, view)
    }

    private fun notifyBtnClick2(position: Int, pageInfo: PageInfo, view: View) {
        btnlistener.onBtnClick(position, pageInfo, view)
    }
    private fun notifyBtnClick3(position: Int, pageInfo: PageInfo, view: View) {
        btnlistener.onBtnClick(position, pageInfo, view)
    }

    private fun openGroupDetails(pageInfo: PageInfo, view: View) {
        val intent = Intent(activity, GroupDetails::class.java)
        // The page id is sent under the extra key group_id.
        intent.putExtra("group_id", pageInfo.id)
        (activity as Context).startActivity(intent)
    }

    /**
     * This has the same behaviour as openGroupDetails and is reached from the card instead of the
     * image.
     */
    private fun openGroupDetailsAlt(pageInfo: PageInfo, view: View) {
        val intent = Intent(activity, GroupDetails::class.java)
        intent.putExtra("group_id", pageInfo.id)
        (activity as Context).startActivity(intent)
    }

    /**
     * Opens GroupsList with no extras.
     */
    private fun openGroupsList(view: View) {
        val intent = Intent(activity, GroupsList::class.java)
        (activity as Context).startActivity(intent)
    }


    /**
     * Child views are looked up once per inflated row; followerCount is the only view this holder
     * has that BannerViewHolder lacks.
     */
    class UserPagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var userNameTextView: TextView = itemView.findViewById(R.id.userNameTextView)
        var follow_unfollow_textView: TextView =
            itemView.findViewById(R.id.follow_unfollow_textView)
        var userImageView: CircleImageView = itemView.findViewById(R.id.userImageView)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var cancelImageView: LinearLayout = itemView.findViewById(R.id.cancelImageView)
        var followerCount: TextView = itemView.findViewById(R.id.followerCount)
        var pagetype: TextView = itemView.findViewById(R.id.pagetype)
        var cardViewClick: CardView = itemView.findViewById(R.id.cardViewClick)
        var kabadots: ImageView = itemView.findViewById(R.id.kabadots)
        var relsellAll: RelativeLayout = itemView.findViewById(R.id.relsellAll)
    }

    /**
     * Implemented by the host screen, which receives the row index, the bound PageInfo and the
     * clicked view (the label, the cancel area or the dots icon).
     */
    interface OnPageBtnClickListener{
        fun onBtnClick(position: Int, pageInfo: PageInfo, view: View)
    }

}
