/*
 * Binds at most three PageInfo entries into row_user_pages_list rows, filling image, name,
 * optional description, follower count and verify badge. Taps on the follow text, the cancel
 * layout and kabadots go through dispatch helpers to the constructor's ButtonClickListener with
 * the bound position, page and tapped view. Taps on the image or card start PageDetail for that
 * page, and the see-all area on the third row starts PageList. The list is read on every count and
 * bind, so changes to it must be followed by the usual RecyclerView notify calls.
 */
package com.chat.pickzon.app.new_ui.views.adapter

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
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

import de.hdodenhof.circleimageview.CircleImageView

class UserPagesAdapter(
    var activity: Context?,
    var userOwnPagesList: ArrayList<PageInfo>,
    val btnlistener: ButtonClickListener
) :
    RecyclerView.Adapter<UserPagesAdapter.PageViewHolder>() {

    // Shows at most three pages; the third row carries the "see all" entry
    override fun getItemCount(): Int {
        // Example: five pages give 3 rows, two pages give 2, an empty list gives none.
        return if (userOwnPagesList.size > 3) {
            3
        } else {
            userOwnPagesList.size
        }
    }

    /**
     * One callback serves three tap targets; the receiver can tell them apart only by the view
     * passed as clickType.
     */
    interface ButtonClickListener {
        fun onBtnClick(position: Int, pageInfo: PageInfo, clickType: View)
    }

    companion object {
        var mClickListener: ButtonClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_user_pages_list, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The listener lives in the companion object, so every instance shares it. Each bind
        // overwrites it, but clicks are delivered to this adapter's own listener.
        mClickListener = btnlistener
        val userOwnPage = userOwnPagesList[position]

        // An image string of only spaces passes this check and is trimmed to empty before loading.
        if (userOwnPage.images != null && !userOwnPage.images.equals("", false)) {
            activity?.let {

                // replace rewrites every "./" in the string, not only a leading one, turning
                // relative paths into absolute ones under the fixed host.
                var baseurl =
                    userOwnPage.images!!.trim().replace("./", "https://apps.socialapp.example/")
                PickzonAppUtils.loadDefaultImage(
                    it,
                    baseurl,
                    holder.userImageView,
                    userOwnPage.id.toString(),
                    "likefrom"
                )
            }
        } else {
            // activity is dereferenced with !! here, so this branch throws if the adapter was
            // built with a null context, unlike the let-guarded branch above.
            holder.userImageView.setImageDrawable(activity!!.resources.getDrawable(R.drawable.ic_profile_placeholder))
        }

        holder.userNameTextView.text = userOwnPage.pageName
        // The description row collapses entirely when null or empty, so its space is not kept.
        if(userOwnPage.description.isNullOrEmpty()){
            holder.pagetype.visibility = View.GONE
        }else {
            holder.pagetype.visibility = View.VISIBLE
            holder.pagetype.text = userOwnPage.description
        }
        holder.followerCount.text = userOwnPage.pageFollowerCount
        holder.follow_unfollow_textView.setOnClickListener {
            // position and userOwnPage are captured at bind time, so the callback receives the
            // values from the most recent bind of this holder.
            dispatchBtnClickOne(position, userOwnPage, it)
        }
        holder.cancelImageView.setOnClickListener {
            dispatchBtnClickTwo(position, userOwnPage, it)
        }
        // The image and the card both open the same detail screen, each through its own helper.
        holder.userImageView.setOnClickListener { openPageDetailAlt(userOwnPage, it) }
        if (userOwnPage.getverify() == 1) {
            holder.verifyImageView.visibility = View.VISIBLE
        } else {
            holder.verifyImageView.visibility = View.GONE
        }
        holder.cardViewClick.setOnClickListener { openPageDetail(userOwnPage, it) }
        holder.kabadots.setOnClickListener { dispatchBtnClickFive(position, userOwnPage, it) }
        // Reset on every bind because holders are recycled; without it a holder last bound at
        // position 2 would show see-all on another row.
        holder.relsellAll.visibility = View.GONE
        // Example: four pages give three rows and only position 2 shows see-all; exactly three
        // pages show none.
        if (userOwnPagesList.size > 3) {
            if (position == 2) {
                holder.relsellAll.visibility = View.VISIBLE
                holder.relsellAll.setOnClickListener { openPageList(it) }
            }
        }
    }

    /**
     * Child views are looked up once per holder and reused across binds.
     */
    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameTextView: TextView = itemView.findViewById(R.id.userNameTextView)
        var follow_unfollow_textView: TextView = itemView.findViewById(R.id.follow_unfollow_textView)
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
     * Forwards follow-text taps; the two nested checks are identical.
     */
    private fun dispatchBtnClickOne(position: Int, userOwnPage: PageInfo, view: View) {
        if (mClickListener != null) {
            if (mClickListener != null) {
                btnlistener.onBtnClick(position,userOwnPage, view)
            }
        }
    }
    private fun dispatchBtnClickTwo(position: Int, userOwnPage: PageInfo, view: View) {
        if (mClickListener != null) {
            if (mClickListener != null) {
                btnlistener.onBtnClick(position,userOwnPage, view)
            }
        }
    }
    private fun dispatchBtnClickFive(position: Int, userOwnPage: PageInfo, view: View) {
        if (mClickListener != null) {
            if (mClickListener != null) {
                btnlistener.onBtnClick(position,userOwnPage, view)
            }
        }
    }
    /**
     * Opens the full list with no extras, relying on a non-null activity.
     */
    private fun openPageList(it: View?) {
        val intent = Intent(activity, PageList::class.java)
        activity!!.startActivity(intent)
    }
    private fun openPageDetailAlt(
        data: PageInfo,
        view: View?
    ) {
        val intent = Intent(activity, PageDetail::class.java)
        // The page id goes under "pageid" and a fixed "from" marker; both detail helpers build the
        // same intent.
        intent.putExtra("pageid",data.id);
        intent.putExtra("from","pagedetail")
        activity!!.startActivity(intent)
    }
    private fun openPageDetail(
        data: PageInfo,
        view: View?
    ) {
        val intent = Intent(activity, PageDetail::class.java)
        intent.putExtra("pageid",data.id);
        intent.putExtra("from","pagedetail")
        activity!!.startActivity(intent)
    }
}
