/*
 * Binds a list of live users into rows showing pickzon id, coin count, profile picture and a
 * celebrity badge. The holder keeps no view references, so every bind looks up the row's views
 * through itemView with findViewById. Tapping a profile picture asks GoLivePreviewActivity to load
 * that user's details. That only happens when the row's context is that activity and the user is
 * not the signed-in one.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import de.hdodenhof.circleimageview.CircleImageView
import app.live.model.LiveUserDetail

class SeenUsersAdapter(val listLiveUsers: ArrayList<LiveUserDetail>) :
    RecyclerView.Adapter<SeenUsersAdapter.SeenUserViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): SeenUserViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_rv_seen_users, viewGroup, false)
        return SeenUserViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(viewHolder: SeenUserViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvUserName).text =
            listLiveUsers[position].pickzonId

        viewHolder.itemView.findViewById<TextView>(R.id.tvCoins).text =
            listLiveUsers[position].coins.toString()

        Glide.with(viewHolder.itemView.context)
            .load(listLiveUsers[position].profilePic)
            .into(viewHolder.itemView.findViewById<CircleImageView>(R.id.imgProfile))

        // The celebrity value is handed to MediaHelpers together with the badge image view, which
        // decides how the badge is shown.
        MediaHelpers.setUserBadgeStatus(listLiveUsers[position].celebrity,viewHolder.itemView.findViewById<CircleImageView>(R.id.imgBadge))

        viewHolder.itemView.findViewById<CircleImageView>(R.id.imgProfile).setOnClickListener {
            // The signed-in user id comes from SessionManager through CoreController.mcontext, so
            // tapping your own picture does nothing. Any exception is caught and printed, so a
            // failed lookup does not crash the tap.
            try{
                if (viewHolder.itemView.context is GoLivePreviewActivity && !SessionManager.getInstance(
                        CoreController.mcontext
                    ).currentUserID.equals(listLiveUsers[position].userId)
                ) {
                    (viewHolder.itemView.context as GoLivePreviewActivity).getUserDetail(
                        listLiveUsers[position].userId, listLiveUsers[position]
                    )
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return listLiveUsers.size
    }

    class SeenUserViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
