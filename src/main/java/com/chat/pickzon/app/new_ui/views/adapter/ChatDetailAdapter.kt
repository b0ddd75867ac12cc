package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.ChatConversation
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity
import com.chat.pickzon.app.utils.DateUtils
import com.chat.pickzon.core.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class ChatDetailAdapter(

    var activity: Context?, var chatDetailList: ArrayList<ChatConversation>,
) : RecyclerView.Adapter<ChatDetailAdapter.ChatViewHolder>() {

    class ChatViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var nameTextView = itemView.findViewById<View>(R.id.nameTextView) as TextView
        var timeTextView = itemView.findViewById<View>(R.id.timeTextView) as TextView
        var unReadCountTextView = itemView.findViewById<View>(R.id.unReadCountTextView) as TextView
        var lastMessageTextView = itemView.findViewById<View>(R.id.lastMessageTextView) as TextView
        var profile_imageview = itemView.findViewById<View>(R.id.profile_imageview) as ImageView
        var main_layout = itemView.findViewById<View>(R.id.main_layout) as RelativeLayout
    }

    private fun setDateText(
        textView: TextView,
        date: Date,
        timestamp: String,
        formattedTime: String
    ) {
        val todayDate = DateUtils.getDateFormat(Calendar.getInstance().timeInMillis)
        val yesterdayDate = DateUtils.getYesterdayDate(todayDate)
        if (date == todayDate) {
            textView.text = formattedTime
        } else if (date == yesterdayDate) {
            textView.text = "Yesterday"
        } else {
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            textView.text = sdf.format(date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.chat_feed_list, parent, false)
        return ChatViewHolder(itemView)
    }


    fun setFilter(filteredList: ArrayList<ChatConversation>) {
        chatDetailList = filteredList
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = chatDetailList[position]

        if (SessionManager.getInstance(activity).currentUserID.equals(chat.lastMsg.from)){
            holder.nameTextView.text = chat.lastMsg.toName

        } else{
            holder.nameTextView.text = chat.lastMsg.fromName
        }
        if (chat.lastMsg.userProfileImage != null && !chat.lastMsg.userProfileImage.equals("", false)) {

            Glide.with(activity!!).load(chat.lastMsg.userProfileImage!!.trim().replace("./", "https://apps.example/")).thumbnail(0.5f).apply(RequestOptions()
                .override(MediaHelpers.getImageHeight(activity!!, "likefrom"), MediaHelpers.getImageHeight(activity!!, "likefrom"))).placeholder(
                R.drawable.placeholder_icon).into(holder.profile_imageview)
        } else {
            Glide.with(activity!!).load("").placeholder(R.drawable.placeholder_icon).into(holder.profile_imageview)
        }
        holder.lastMessageTextView.text = chat.lastMsg.message
        if (chat.lastMsg.timestamp!=null) {
            var timestamp = chat.lastMsg.timestamp.toString()

            if (timestamp != "") {
                if (timestamp == "0") {
                    holder.timeTextView.text = ""
                } else {
                    val date = DateUtils.getMessageTStoDate(activity, timestamp)
                    if (date != null) {
                        val formattedTime = DateUtils.get12HrTimeFormat(activity, chat.lastMsg.timestamp.toString())
                        val replace = formattedTime.replace(".", "")
                        setDateText(holder.timeTextView, date, timestamp, replace)
                    } else {
                        holder.timeTextView.text = ""
                    }
                }
                holder.main_layout.setOnClickListener { view ->
                    val intent = Intent(activity, FeedChatDetailsActivity::class.java)
                    intent.putExtra("from", SessionManager.getInstance(activity).currentUserID)
                    if (SessionManager.getInstance(activity).currentUserID == chat.lastMsg.from){
                        intent.putExtra("to", chat.lastMsg.to)
                        intent.putExtra("userName", chat.lastMsg.toName)
                        if (chat.lastMsg.userProfileImage != null){
                            intent.putExtra("userPic", chat.lastMsg.userProfileImage!!.trim().replace("./", "https://apps.example/"))
                        } else {
                            intent.putExtra("userPic", "")
                        }
                    } else {
                        intent.putExtra("to", chat.lastMsg.from)
                        intent.putExtra("userName", chat.lastMsg.fromName)
                        if (chat.lastMsg.userProfileImage != null){
                            intent.putExtra("userPic", chat.lastMsg.userProfileImage!!.trim().replace("./", "https://apps.example/"))
                        } else {
                            intent.putExtra("userPic", "")
                        }
                    }

                    intent.putExtra("type", 0)
                    intent.putExtra("noti_type", "")
                    activity?.startActivity(intent)
                }

                if (chat.unreadcount == null || chat.unreadcount != 0) {
                    holder.unReadCountTextView.visibility = View.VISIBLE
                    holder.unReadCountTextView.text = chat.unreadcount.toString()
                } else {
                    holder.unReadCountTextView.visibility = View.GONE
                }
            } else {
                holder.timeTextView.text = ""
            }


        }
    }

    override fun getItemCount(): Int {
        return chatDetailList.size
    }
}
