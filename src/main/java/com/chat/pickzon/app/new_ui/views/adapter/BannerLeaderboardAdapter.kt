/*
 * Supplies RecyclerView pages built from one layout that holds both a banner image and a top-three
 * leaderboard panel, showing one of them per page and hiding the other. When isLeaderboard is 1,
 * page 0 becomes the leaderboard, filled from coinsLeaderHistoryModel.payload, and later pages
 * show bannerList images; otherwise every page is a banner. Taps go either to the host's
 * openLeaderBoard or to WebViewActivity with the banner's link and title. The host is used as the
 * activity when context is a MoreDetailActivityNew, and through moreFragment otherwise. The page
 * count is bannerList.size in both modes, so the leaderboard page takes the slot of bannerList[0].
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billing.CoinsLeaderHistoryModel
import app.billing.CoinsLeaderHistoryPayload
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.WebViewActivity
import com.chat.pickzon.app.model.MoreBannerModel
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment
import com.chat.pickzon.app.utils.AppLogger
import de.hdodenhof.circleimageview.CircleImageView

/**
 * context serves three uses: Glide loads, starting intents and deciding which host receives
 * leaderboard taps. isLeaderboard switches on the leaderboard page only when it equals exactly 1;
 * any other value gives a plain banner carousel.
 */
class BannerLeaderboardAdapter(
    var context: Context,
    var bannerList: ArrayList<MoreBannerModel>,
    var viewPager2: ViewPager2,
    var moreFragment: MoreFragment?,
    var isLeaderboard: Int,
    var coinsLeaderHistoryModel: CoinsLeaderHistoryModel
) : RecyclerView.Adapter<BannerLeaderboardAdapter.BannerViewHolder>() {


    // Appends the current banners again and refreshes the list
    private val runnable = Runnable() {
        // ArrayList.addAll copies its argument to an array before appending, so adding the list to
        // itself doubles it. For example, banners A B C become A B C A B C.
        bannerList.addAll(bannerList)
        notifyDataSetChanged()
    }


    /**
     * Checks against list.indices, so the valid range is 0 up to size minus one. For a payload of
     * size 2, index 1 passes and index 2 fails, and any index fails on an empty list.
     */
    fun indexExists(list: ArrayList<CoinsLeaderHistoryPayload>, index: Int) = index in list.indices

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): BannerViewHolder {

        return BannerViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(
                R.layout.image_banner_slider_layout_item,
                parent,
                false
            )
        )
    }

    /**
     * Holders are recycled, so every bind starts by hiding both panels and then shows the single
     * panel this position needs.
     */
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(@NonNull holder: BannerViewHolder, position: Int) {

        holder.banner_auto_image_slider?.setVisibility(View.GONE)
        holder.leaderBoard?.setVisibility(View.GONE)

        // In leaderboard mode, position 0 gets the leaderboard and every other position gets a
        // banner, since positions are never negative.
        if (isLeaderboard == 1) {

                if (position == 0) {

                    holder.leaderBoard?.setVisibility(View.VISIBLE)
                    holder.banner_auto_image_slider?.setVisibility(View.GONE)

                    // Listeners are set again on every bind, so a recycled holder never keeps an
                    // old one. Each profile picture maps to a different handler, but the three
                    // handlers act the same way: they open the leaderboard only when a payload
                    // exists.
                    holder.leaderBoard?.setOnClickListener {
                        handleLeaderBoardClickFirst(position)
                    }
                    holder.userprofile1!!.setOnClickListener {
                        handleLeaderBoardClickFourth()
                    }
                    holder.userprofile2!!.setOnClickListener {
                        handleLeaderBoardClickThird()
                    }
                    holder.userprofile3!!.setOnClickListener {
                        handleLeaderBoardClickSecond()
                    }

                    // A null payload skips all three rows. indexExists lets fewer than
                    // three entries through, and their rows keep whatever the layout already
                    // holds. gifterInfo!! below throws for an entry without gifter info.
                    if (coinsLeaderHistoryModel.payload?.let { indexExists(it, 0) } == true) {
                        // Each field gets its own null-or-empty check, so a blank profile picture
                        // or id leaves that view as it was rather than clearing it.
                        if (!coinsLeaderHistoryModel.payload?.get(0)?.profilePic.isNullOrEmpty()) {
                            MediaHelpers.loadSmallProfileImage(context,coinsLeaderHistoryModel.payload?.get(0)?.profilePic,holder.userprofile1!!,"userProfileStatus")
                        }
                        if (!coinsLeaderHistoryModel.payload?.get(0)?.pickzonId.isNullOrEmpty()) {
                            holder.username1!!.text = "@" + coinsLeaderHistoryModel.payload?.get(0)?.pickzonId
                        }
                        if (!coinsLeaderHistoryModel.payload?.get(0)?.gifterInfo!!.profilePic.isNullOrEmpty()) {
                            MediaHelpers.loadSmallProfileImage(context,coinsLeaderHistoryModel.payload?.get(0)?.gifterInfo!!.profilePic,holder.senderImage1!!,"feedsfrom")
                        }
                        if (!coinsLeaderHistoryModel.payload?.get(0)?.gifterInfo!!.pickzonId.isNullOrEmpty()) {
                            holder.senderId1!!.text = "@" + coinsLeaderHistoryModel.payload?.get(0)?.gifterInfo!!.pickzonId
                        }
                    }

                    // The second and third entries follow the same pattern as the first, filling
                    // row 2 and row 3 respectively.
                    if (coinsLeaderHistoryModel.payload?.let { indexExists(it, 1) } == true) {
                        if (!coinsLeaderHistoryModel.payload?.get(1)?.profilePic.isNullOrEmpty()) {
                            MediaHelpers.loadSmallProfileImage(context,coinsLeaderHistoryModel.payload?.get(1)?.profilePic,holder.userprofile2!!,"userProfileStatus")
                        }
                        if (!coinsLeaderHistoryModel.payload?.get(1)?.pickzonId.isNullOrEmpty()) {
                            holder.username2!!.text = "@" + coinsLeaderHistoryModel.payload?.get(1)?.pickzonId
                        }

                        if (!coinsLeaderHistoryModel.payload?.get(1)?.gifterInfo!!.profilePic.isNullOrEmpty()) {
                            MediaHelpers.loadSmallProfileImage(context,coinsLeaderHistoryModel.payload?.get(1)?.gifterInfo!!.profilePic,holder.senderImage2!!,"feedsfrom")
                        }
                        if (!coinsLeaderHistoryModel.payload?.get(1)?.gifterInfo!!.pickzonId.isNullOrEmpty()) {
                            holder.senderId2!!.text = "@" + coinsLeaderHistoryModel.payload?.get(1)?.gifterInfo!!.pickzonId
                        }
                    }
                    if (coinsLeaderHistoryModel.payload?.let { indexExists(it, 2) } == true) {
                        if (!coinsLeaderHistoryModel.payload?.get(2)?.profilePic.isNullOrEmpty()) {
                            MediaHelpers.loadSmallProfileImage(context,coinsLeaderHistoryModel.payload?.get(2)?.profilePic,holder.userprofile3!!,"userProfileStatus")
                        }

                        if (!coinsLeaderHistoryModel.payload?.get(2)?.pickzonId.isNullOrEmpty()) {
                            holder.username3!!.text = "@" + coinsLeaderHistoryModel.payload?.get(2)?.pickzonId
                        }

                        if (!coinsLeaderHistoryModel.payload?.get(2)?.gifterInfo!!.profilePic.isNullOrEmpty()) {
                            MediaHelpers.loadSmallProfileImage(context,coinsLeaderHistoryModel.payload?.get(2)?.gifterInfo!!.profilePic,holder.senderImage3!!,"feedsfrom")
                        }
                        if (!coinsLeaderHistoryModel.payload?.get(2)?.gifterInfo!!.pickzonId.isNullOrEmpty()) {
                            holder.senderId3!!.text = "@" + coinsLeaderHistoryModel.payload?.get(2)?.gifterInfo!!.pickzonId
                        }
                    }
                    // The coin rows are hidden on every leaderboard bind, so the coinsTotal views
                    // are never filled here.
                    holder.txtLeaderboard!!.visibility = View.VISIBLE
                    holder.linearCoins1!!.visibility = View.GONE
                    holder.linearCoins2!!.visibility = View.GONE
                    holder.linearCoins3!!.visibility = View.GONE
                }
                else if (position > 0) {
                    holder.banner_auto_image_slider?.setVisibility(View.VISIBLE)
                    holder.leaderBoard?.visibility = View.GONE
                    // realPosition equals the adapter position, so in leaderboard mode
                    // bannerList[0] stays behind the leaderboard page and its image is never
                    // loaded. Glide first loads a half-size thumbnail and shows the place holder
                    // drawable until the image arrives.
                    val realPosition = position


                    // Loader Icon
                    Glide.with(context)
                        .load(bannerList[realPosition]?.imageCdn)
                        .thumbnail(0.5f)
                        .placeholder(context?.getResources()?.getDrawable(R.drawable.place_holder_image))
                        .into(holder.banner_auto_image_slider!!)
                    // Here position is always above 0, so onLeaderBoardOrBannerClick takes its web
                    // view path for this banner.
                    holder.banner_auto_image_slider?.setOnClickListener {
                        onLeaderBoardOrBannerClick(position)
                    }

                }
            }
            else {

                // Without the leaderboard, every position, including 0, shows bannerList at the
                // same index.
                holder.banner_auto_image_slider?.setVisibility(View.VISIBLE)
                holder.leaderBoard?.visibility = View.GONE
                val realPosition = position


                // Loader Icon
                Glide.with(context)
                    .load(bannerList[realPosition]?.imageCdn)
                    .thumbnail(0.5f)
                    .placeholder(context?.getResources()?.getDrawable(R.drawable.place_holder_image))
                    .into(holder.banner_auto_image_slider!!)
                holder.banner_auto_image_slider?.setOnClickListener {
                    openBannerPage(position)
                }

            }
    }

    /**
     * When bannerList is empty the count is zero, and then no leaderboard page is created even in
     * leaderboard mode.
     */
    override fun getItemCount(): Int {
        return bannerList.size
    }




    /**
     * Position 0 starts CoinLeaderBoard with fixed call_page and redirect extras. Any other
     * position opens the banner's bannerLink in WebViewActivity titled with its title. The !!
     * throws if that list entry is null.
     */
    private fun onLeaderBoardOrBannerClick(position: Int) {
             if(position ==0){
                 val intent = Intent(context, CoinLeaderBoard::class.java)
                 intent.putExtra("call_page", "feed_home")
                 intent.putExtra("redirect", "view1")
                 context.startActivity(intent)
             }
             else{
                 val intent = Intent(context, WebViewActivity::class.java)
                 AppLogger.d("webPagewebPage ", position.toString() + " " + bannerList[position]!!.bannerLink)
                 intent.putExtra("url", bannerList[position]!!.bannerLink)
                 intent.putExtra("pageTitle", bannerList[position]!!.title)
                 context.startActivity(intent)
             }

        }


    /**
     * Unlike the profile handlers, this does not check the payload, so tapping the panel opens the
     * leaderboard even when no entries loaded. When context is not the detail activity and
     * moreFragment is null, nothing happens.
     */
    private fun handleLeaderBoardClickFirst(position: Int) {
            if (position == 0) {
                if (context is MoreDetailActivityNew) {
                    (context as MoreDetailActivityNew).openLeaderBoard()
                } else
                    moreFragment?.openLeaderBoard()
            }
        }
    /**
     * Routes to the activity when context is MoreDetailActivityNew, otherwise to moreFragment. In
     * both cases a null payload makes the tap do nothing.
     */
    private fun handleLeaderBoardClickSecond() {
        if (context is MoreDetailActivityNew) {
            if(coinsLeaderHistoryModel.payload != null) {
                (context as MoreDetailActivityNew).openLeaderBoard()
            }
        } else
            moreFragment?.let{
                if(coinsLeaderHistoryModel.payload != null) {
                    moreFragment?.openLeaderBoard()
                }
            }
    }
    /**
     * Same routing and payload rule as handleLeaderBoardClickSecond.
     */
    private fun handleLeaderBoardClickThird() {
        if (context is MoreDetailActivityNew) {
            if(coinsLeaderHistoryModel.payload != null) {
                (context as MoreDetailActivityNew).openLeaderBoard()
            }
        } else
            moreFragment?.let{
                if(coinsLeaderHistoryModel.payload != null) {
                    moreFragment?.openLeaderBoard()
                }
            }
    }

    /**
     * Same routing and payload rule as handleLeaderBoardClickSecond.
     */
    private fun handleLeaderBoardClickFourth() {
        if (context is MoreDetailActivityNew) {
            if(coinsLeaderHistoryModel.payload != null) {
                (context as MoreDetailActivityNew).openLeaderBoard()
            }
        } else
            moreFragment?.let{
                if(coinsLeaderHistoryModel.payload != null) {
                    moreFragment?.openLeaderBoard()
                }
            }
    }

    /**
     * Used by the plain banner mode. It opens any position, including 0, in WebViewActivity, with
     * the same url and pageTitle extras as the banner path above.
     */
    private fun openBannerPage(position: Int) {
                val intent = Intent(context, WebViewActivity::class.java)
                AppLogger.d("webPagewebPage ", position.toString() + " " + bannerList[position]!!.bannerLink)
                intent.putExtra("url", bannerList[position]!!.bannerLink)
                intent.putExtra("pageTitle", bannerList[position]!!.title)
                context.startActivity(intent)
    }

    /**
     * Looks up every child view once when the holder is created, so binding only reads these
     * fields.
     */
    class BannerViewHolder
        (@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        var banner_auto_image_slider: ImageView
        var leaderBoard: LinearLayout
        // These are nullable, yet the leaderboard bind dereferences the profile, name, sender and
        // coin row views with !!. The layout must therefore provide those ids for a leaderboard
        // page to bind.
        var userprofile1: CircleImageView?
        var userprofile2: CircleImageView?
        var userprofile3: CircleImageView?
        var linearUser1: LinearLayout?
        var linearUser2: LinearLayout?
        var linearUser3: LinearLayout?
        var txtLeaderboard: TextView?
        var senderId1: TextView?
        var senderId2: TextView?
        var senderId3: TextView?
        var username1: TextView?
        var username2: TextView?
        var username3: TextView?
        var coinsTotal1: TextView?
        var coinsTotal2: TextView?
        var coinsTotal3: TextView?
        var senderImage1: CircleImageView?
        var senderImage2: CircleImageView?
        var senderImage3: CircleImageView?
        var linearCoins1: LinearLayout?
        var linearCoins2: LinearLayout?
        var linearCoins3: LinearLayout?

        init {
            // findViewById returns null for an id missing from image_banner_slider_layout_item.
            // Here that lands directly in the non-null banner and leaderBoard fields.
            banner_auto_image_slider =
                itemView.findViewById<ImageView>(R.id.banner_auto_image_slider)
            leaderBoard = itemView.findViewById<LinearLayout>(R.id.leaderBoard)
            userprofile1 = itemView.findViewById(R.id.userprofile1)
            userprofile2 = itemView.findViewById(R.id.userprofile2)
            userprofile3 = itemView.findViewById(R.id.userprofile3)
            linearUser1 = itemView.findViewById(R.id.linearUser1)
            linearUser2 = itemView.findViewById(R.id.linearUser2)
            linearUser3 = itemView.findViewById(R.id.linearUser3)
            txtLeaderboard =itemView.findViewById(R.id.txtLeaderboard)
            senderId1 = itemView.findViewById(R.id.senderId1)
            senderId2 = itemView.findViewById(R.id.senderId2)
            senderId3 = itemView.findViewById(R.id.senderId3)
            username1 = itemView.findViewById(R.id.username1)
            username2 = itemView.findViewById(R.id.username2)
            username3 = itemView.findViewById(R.id.username3)
            coinsTotal1 = itemView.findViewById(R.id.coinsTotal1)
            coinsTotal2 = itemView.findViewById(R.id.coinsTotal2)
            coinsTotal3 = itemView.findViewById(R.id.coinsTotal3)
            senderImage1 = itemView.findViewById<CircleImageView>(R.id.senderImage1)
            senderImage2 = itemView.findViewById<CircleImageView>(R.id.senderImage2)
            senderImage3 = itemView.findViewById<CircleImageView>(R.id.senderImage3)
            linearCoins1 = itemView.findViewById<LinearLayout>(R.id.linearCoins1)
            linearCoins2 = itemView.findViewById<LinearLayout>(R.id.linearCoins2)
            linearCoins3 = itemView.findViewById<LinearLayout>(R.id.linearCoins3)
        }
    }
}
