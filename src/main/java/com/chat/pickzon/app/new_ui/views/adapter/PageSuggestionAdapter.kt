/*
 * Fills a list of suggested pages, or groups when the context is a GroupDashboard, into card rows.
 * onCreateViewHolder inflates a row and its holder looks up the row's views once. onBindViewHolder
 * fills them from the PageInfo2 at that position: avatar, up to two follower avatars in a stack,
 * follower count, name, description and verified badge. Follow and cancel taps both go to the
 * supplied PageButtonListener. Avatar and card taps start a detail activity for the page or group.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.com.stackimageview.customviews.StackImageView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The type of activity decides the row's button label and icon, and which detail activity a tap
 * opens; it is also the context for image loading.
 */
class PageSuggestionAdapter(
    var activity: Context?,
    var suggestedPagesList: ArrayList<PageInfo2>,
    val btnlistener: PageButtonListener
) :
    RecyclerView.Adapter<PageSuggestionAdapter.PageSuggestionViewHolder>() {

    companion object {
        // Shared by all rows; reassigned on every bind.
        var mClickListener: PageButtonListener? = null
    }

    /**
     * The follow/join text and the cancel icon both call onBtnClick with the same position and
     * page, so the tapped view v is the only argument that differs between the two.
     */
    interface PageButtonListener {
        fun onBtnClick(position: Int, page: PageInfo2, v: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageSuggestionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_pages_suggestion_adapter, parent, false)
        return PageSuggestionViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: PageSuggestionViewHolder, position: Int) {
        // The shared field is still assigned, but row clicks go to this adapter's own listener.
        mClickListener = btnlistener
        // Taken once so the click lambdas below keep the page that was bound to this row.
        val page = suggestedPagesList[position]
        holder.followerUserName.visibility = View.GONE
        // A null or empty images value falls through to the placeholder drawable.
        if (suggestedPagesList[position].images != null && !suggestedPagesList[position].images.equals("", false)) {
            // Relative image paths are resolved against the media host
            activity?.let {
                // The path is trimmed before rewriting, and the page id and a fixed tag are passed
                // along to the loader.
                PickzonAppUtils.loadDefaultImage(
                    it,
                    suggestedPagesList[position].images!!.trim().replace("./", "https://media.app.example/"),
                    holder.userImageView,
                    suggestedPagesList[position].id.toString(), "likefrom"
                )
            }
        } else {
            holder.userImageView.setImageDrawable(activity!!.resources.getDrawable(R.drawable.ic_profile_placeholder))
        }


        // Builds the follower avatar stack only when at least one follower is listed; otherwise
        // the stack is hidden.
        if (suggestedPagesList[position].followUser != null && suggestedPagesList[position].followUser!!.isNotEmpty()) {
            val imagesList = ArrayList<Any>()
            // Collects at most two avatars: index 0 also supplies the follower name, and the loop
            // breaks after adding index 1. With three followers, imagesList holds followers 0 and
            // 1, and the name shown is follower 0's pickzonId.
            for (i in 0 until suggestedPagesList[position].followUser!!.size) {
                imagesList.add(
                    suggestedPagesList[position].followUser!![i].profilePic.toString().replace("./", "https://media.app.example/")
                )
                if (i == 0) {
                    if (suggestedPagesList[position].followUser!![i].pickzonId != null)
                        holder.followerUserName.text = suggestedPagesList[position].followUser!![i].pickzonId
                    else
                        holder.followerUserName.text = ""
                }


                if (i == 1) {
                    break
                }
            }
            // Count styling is applied before the images are set.
            holder.stackImageView.setCountDimen(22)
            holder.stackImageView.setCountBgColor(ContextCompat.getColor(activity!!, R.color.colorPrimary))
            holder.stackImageView.setCountBorderColor(ContextCompat.getColor(activity!!, R.color.colorPrimary))
            holder.stackImageView.setCountTextSize(14)
            // followUser is non-empty in this branch, so imagesList has at least one entry and the
            // stack is shown. The count dimension of 17 then replaces the 22 set above.
            if (imagesList.size > 0) {
                holder.linearStackImages.visibility = View.VISIBLE
                holder.stackImageView.setImageLists(imagesList)
                holder.stackImageView.setCountDimen(17)
            }
        } else {
            // INVISIBLE rather than GONE keeps the stack's space, so the rest of the row does not
            // shift.
            holder.linearStackImages.visibility = View.INVISIBLE
        }



        if (suggestedPagesList[position].pageFollowerCount != null) {
            // Only a positive count is shown. A count of 12 reads "Followed by 12+", and 0 hides
            // the text while keeping its space.
            if (suggestedPagesList[position].pageFollowerCount!!.toInt() > 0) {
                holder.followerCount.visibility = View.VISIBLE
                holder.followerCount.setText("Followed by " + suggestedPagesList[position].pageFollowerCount +"+")
            } else {
                holder.followerCount.visibility = View.INVISIBLE
            }
        }

        holder.userNameTextView.text = suggestedPagesList[position].pageName

        // The description goes in the pagetype view. GONE collapses that view when there is no
        // text.
        if (suggestedPagesList[position].description != null && suggestedPagesList[position].description!!.isNotEmpty()) {
            holder.pagetype.visibility = View.VISIBLE
            holder.pagetype.text = suggestedPagesList[position].description
        } else {
            holder.pagetype.visibility = View.GONE
        }
        // In a GroupDashboard the follow control becomes a Join label with the group icon.
        if(activity is GroupDashboard){
            holder.follow_unfollow_textView.text ="Join"
            holder.icon.setImageResource(R.drawable.ic_join_group)
        }

        holder.follow_unfollow_textView.setOnClickListener {
            btnlistener.onBtnClick(position, page, it)
        }
        // Uses the same callback as the follow control, so the listener must check the view to
        // tell a removal from a follow.
        holder.cancelImageView.setOnClickListener {
            Log.i("removepage","removepage CLicked")
            btnlistener.onBtnClick(position, page, it)
        }
        // Groups open GroupDetails with group_id. Pages open PageDetail with pageid and a from
        // marker of "pagedetail".
        holder.userImageView.setOnClickListener {
            if(activity is GroupDashboard){
                val intent = Intent(activity, GroupDetails::class.java)
                intent.putExtra("group_id", page.id)
                activity!!.startActivity(intent)
            }else{
                val intent = Intent(activity, PageDetail::class.java)
                intent.putExtra("pageid", page.id)
                intent.putExtra("from", "pagedetail")
                activity!!.startActivity(intent)
            }


        }
        // The whole card repeats the avatar's navigation, so a tap anywhere on the row opens the
        // same screen.
        holder.mainlayout.setOnClickListener {
            if(activity is GroupDashboard){
                val intent = Intent(activity, GroupDetails::class.java)
                intent.putExtra("group_id", page.id)
                activity!!.startActivity(intent)
            }else{
                val intent = Intent(activity, PageDetail::class.java)
                intent.putExtra("pageid", page.id)
                intent.putExtra("from", "pagedetail")
                activity!!.startActivity(intent)
            }
        }

        // Only a value of exactly 1 shows the verified badge; any other value hides it.
        if (page.getverify() == 1){
            holder.verifyImageView.visibility = View.VISIBLE
        }else{
            holder.verifyImageView.visibility = View.GONE
        }
    }

    /**
     * Reads the list directly, so the row count always matches suggestedPagesList's current size.
     */
    override fun getItemCount(): Int {
        return suggestedPagesList.size
    }

    /**
     * Each view is looked up once per inflated row, and every later bind of that row reuses these
     * references.
     */
    class PageSuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameTextView: TextView = itemView.findViewById(R.id.userNameTextView)
        var follow_unfollow_textView: TextView = itemView.findViewById(R.id.follow_unfollow_textView)
        var userImageView: CircleImageView = itemView.findViewById(R.id.userImageView)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var verifyImageView:ImageView = itemView.findViewById(R.id.verifyImageView)
        var cancelImageView: ImageView = itemView.findViewById(R.id.cancelImageView)
        var followerCount:TextView=itemView.findViewById(R.id.followerCount)
        var pagetype: TextView = itemView.findViewById(R.id.pagetype)
        var stackImageView: StackImageView = itemView.findViewById(R.id.stackImageView)
        var followerUserName: TextView = itemView.findViewById(R.id.followerUserName)
        var mainlayout: CardView = itemView.findViewById(R.id.mainlayout)
        var linearStackImages: LinearLayout = itemView.findViewById(R.id.linearStackImages)


    }


}
