/*
 * Shows a list of page invitations, each row saying who invited the user to follow which page,
 * with Accept and Decline buttons. Tapping a row opens PageDetail with the page id and
 * "pageInvite" as its source. Accept and Decline pass the page id, "1" or "0", and the row
 * position to the hosting SuggestionPage's callAcceptRejectInvite, and do nothing under any other
 * context. call_api_for_accept posts the choice itself, shows the server message and drops the row
 * on success. removeAt is public, so the host can remove a row once its own request succeeds.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.model2.PageSummary
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.ResponseCallback
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.request.RequestOptions

class PageInviteAdapter(
    var context: Context?,
    var data: ArrayList<PageSummary>,
    var from:String
) : RecyclerView.Adapter<PageInviteAdapter.PageInviteViewHolder>() {
    val requestOptions = RequestOptions()



    /**
     * Sends one accept or decline for a page, with status going out as "action". The position must
     * still match the row's index in data when the response arrives, because that index is what
     * gets removed.
     */
    private fun call_api_for_accept( pageid: String, status: String, position: Int) {
        val url: String
        // A from value of "request" uses ApiUrls.pageRequestAcceptReject; any other value builds
        // the invite-accept-decline path on ApiRequestUtils.buildUrlNew.
        url = if (from == "request") {
            ApiUrls.pageRequestAcceptReject
        } else {
            ApiRequestUtils.buildUrlNew + "page/invite-accept-decline"
        }
        val jsonObject = JSONObject()
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were already put.
        try {
            jsonObject.put("pageId", pageid)
            jsonObject.put("action", status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClient.Call_Api_POST(context, url, jsonObject,
            ResponseCallback { response: String? ->
                if (response == null) {

                } else {
                    val js = JSONObject(response)
                    // optString returns an empty string for a missing key, so the toast can be
                    // blank, and a missing errNum never matches "99".
                    val message = js.optString("message")
                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
                    val errNum = js.optString("errNum")
                    // Only errNum "99" removes the row; for example errNum "0" still shows the
                    // message but keeps the row.
                    if (errNum == "99") {
                        removeAt(position)
                    }
                }
            })
    }


    /**
     * Looks up each row view once per inflated row, so binding does not search the view tree
     * again.
     */
    class PageInviteViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        var page_name: TextView = itemView.findViewById(R.id.page_name)
        var user_pic: ImageView = itemView.findViewById(R.id.page_pic)
        var mainlayout: RelativeLayout = itemView.findViewById(R.id.mainlayout)
        var follow_btn: TextView = itemView.findViewById(R.id.follow_btn)
        var remove: TextView = itemView.findViewById(R.id.remove)
        var message: TextView = itemView.findViewById(R.id.message)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageInviteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.page_invite_row, parent, false)
        return PageInviteViewHolder(view)
    }


    /**
     * notifyItemRangeChanged rebinds the rows from position onward, so their click listeners pick
     * up their new, shifted indexes; for example, removing index 1 of 5 rebinds the rows now at 1
     * to 3.
     */
    fun removeAt(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, data.size)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PageInviteViewHolder, position: Int) {
        // profilePic must be non-null, since the !! on the next line throws on null.
        var path = data[position].profilePic
        // relative picture paths are resolved against the media host
        path= path!!.replace("./","https://apps.example/")
        // A verify value of 1 shows the badge and any other value hides it; both branches are set
        // because holders are reused for other pages.
        if (data[position].getverify()==1)
            holder.verifyImageView.visibility = View.VISIBLE
        else
            holder.verifyImageView.visibility = View.GONE


        context?.let {
            Glide
                .with(it)
                .load(path!!)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(holder.user_pic)
        }
        // Both names are HTML-escaped before Html.fromHtml, so markup inside a name shows as plain
        // text and only the page name is bold; a null name becomes the text "null".
        holder.page_name.text=Html.fromHtml(TextUtils.htmlEncode(data[position].userName.toString())+" invited you to follow <b>"+TextUtils.htmlEncode(data[position].pageName.toString())+"</b>")

        holder.message.visibility= View.GONE
        holder.follow_btn.text="Accept"
        holder.remove.text="Decline"
        // The listeners capture position at bind time and rely on removeAt's range change to be
        // rebound after a removal.
        holder.mainlayout.setOnClickListener {
            val intent =Intent(context, PageDetail::class.java)
            intent.putExtra("pageid",data[position].pageId)
            intent.putExtra("from","pageInvite")
            context!!.startActivity(intent)
        }
        holder.follow_btn.setOnClickListener {
            if(context is SuggestionPage){
                (context as SuggestionPage).callAcceptRejectInvite(data[position].pageId,"1",position)
            }
        }

        holder.remove.setOnClickListener {
            if(context is SuggestionPage){
                (context as SuggestionPage).callAcceptRejectInvite(data[position].pageId,"0",position)
            }
        }


    }

    override fun getItemCount(): Int {
        return data.size
    }
}
