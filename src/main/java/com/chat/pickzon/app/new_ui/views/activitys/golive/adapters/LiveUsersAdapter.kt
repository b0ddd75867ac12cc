/*
 * Shows live users as story-style circles and opens the live preview when one is tapped. Each bind
 * looks up the row's views and loads the profile picture with a placeholder. It also shows the
 * pickzon id and sets the status circle to a total of 1 in red. Rows with isLivePK equal to 1 show
 * the PK layout instead of the live label, and their tap sends both PK room ids. Other rows open a
 * single room. Taps only go ahead when the hosting context, cast to AppHomeScreenActivty, passes
 * its permission check.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity
import com.chat.pickzon.app.utils.WhatsappStatusCircle
import app.live.model.LiveUserDetail

class LiveUsersAdapter(
    var activity: FragmentActivity,
    val context: Context,
    val listLiveUsers: ArrayList<LiveUserDetail>
) : RecyclerView.Adapter<LiveUsersAdapter.LiveUserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveUserViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.liveitem_row, parent, false)
        return LiveUserViewHolder(v)
    }

    override fun onBindViewHolder(holder: LiveUserViewHolder, position: Int) {
        // Views are found on every bind rather than once at creation, so the holder's fields are
        // null until this call runs.
        holder.bindItems()
        val model: LiveUserDetail = listLiveUsers[position]
       holder.whatsappStatusCircle!!.setTotal(1)
       holder.whatsappStatusCircle!!.invalidate()
        Glide.with(activity)
            .load(model.profilePic)
            .placeholder(R.drawable.ic_profile_placeholder)
            .into(holder.stories_bg_imageview!!)
        holder.nameTextView?.setText(model.pickzonId)
        holder.whatsappStatusCircle!!.setRedColor()

        // Visibility is set in both branches so a recycled row never keeps the previous item's PK
        // or live state.
        if (listLiveUsers[position].isLivePK == 1) {
            holder.pKlivelayout!!.visibility = View.VISIBLE
            holder.livetextview!!.visibility = View.GONE
        } else {
            holder.pKlivelayout!!.visibility = View.GONE
            holder.livetextview!!.visibility = View.VISIBLE
        }

        holder.stories_bg_imageview?.setOnClickListener {
            // The context must be an AppHomeScreenActivty or the cast throws on tap; when the
            // permission check returns false the tap does nothing.
            if((context as AppHomeScreenActivty).checkAndRequestPermisssions(false)) {
                if (listLiveUsers[position].isLivePK == 1) {

                    // the room id pair is reordered so that this user's room comes first
                    var roomids = listLiveUsers[position].PKRoomId

                    // PKRoomId must hold at least two comma-separated ids, or ids[1] throws, and a
                    // null value fails the assertion. For example, with PKRoomId "A,B", user B
                    // gets roomids "B,A", while user A keeps "A,B".
                    val ids: List<String> =
                        roomids!!.split(",")
                    if (listLiveUsers[position].userId == ids[1]) {
                        roomids = ids[1] + "," + ids[0]
                    }


                    val livePKStruct =
                        Intent(context, GoLivePreviewActivity::class.java)
                    livePKStruct.putExtra(
                        "livePkId",
                        listLiveUsers[position].livePKId
                    )
                    livePKStruct.putExtra(
                        "userProfile",
                        listLiveUsers[position].profilePic
                    )
                    // roomId is the tapped user's own id, and roomIds is the reordered pair. The
                    // PK path sends viewType 2 and from set to home.
                    livePKStruct.putExtra("roomId", listLiveUsers[position].userId)
                    livePKStruct.putExtra("roomIds", roomids)
                    livePKStruct.putExtra("from", "home")
                    livePKStruct.putExtra("viewType", 2)
                    context.startActivity(livePKStruct)

                } else {
                    // The single-room path sends only roomId, userProfile and viewType 3, with no
                    // from or roomIds extras.
                    context.startActivity(
                        Intent(
                            context,
                            GoLivePreviewActivity::class.java
                        ).putExtra(
                            "roomId",
                            listLiveUsers[position].userId
                        ).putExtra(
                            "userProfile",
                            listLiveUsers[position].profilePic
                        ).putExtra("viewType", 3)
                    )
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return this.listLiveUsers.size
    }

    /**
     * All fields start null and are only set by bindItems, which onBindViewHolder calls before
     * using them.
     */
    class LiveUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var whatsappStatusCircle: WhatsappStatusCircle? = null
        var nameTextView: TextView? = null
        var stories_bg_imageview: ImageView? = null
        var livetextview: TextView? = null
        var pKlivelayout: LinearLayout? = null

        fun bindItems() {
            nameTextView = itemView.findViewById(R.id.nameTextView) as TextView
            pKlivelayout = itemView.findViewById(R.id.pKlivelayout) as LinearLayout
            stories_bg_imageview = itemView.findViewById(R.id.stories_bg_imageview) as ImageView
            whatsappStatusCircle = itemView.findViewById(R.id.whatsapp_status_circle) as WhatsappStatusCircle
            livetextview = itemView.findViewById(R.id.livetextview) as TextView
        }
    }

}
