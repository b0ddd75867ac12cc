package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import autolink.AutoLinkItem
import kotlin.jvm.internal.Ref

class AdapterActions {

    class CoinUpClickListener(
        val item: FeedPost2,
        val adapter: AdapterActions,
        val position: Int
    ) : View.OnClickListener {
        /**
         * Only isCoinUp == 1 reaches the callback; any other value, including null, shows the
         * message.
         */
        override fun onClick(view: View?) {
            if (item.isCoinUp == 1) {
                if (adapter.mClickListener != null) {
                    adapter.mClickListener?.onBtnClick(position, item, view, "")
                }
            } else {

                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(adapter.context),
                    "You haven't permission to send coins"
                )
            }
        }
    }

    class CommentIconClickListener(
        val item: FeedPost2,
        val adapter: AdapterActions,
        val position: Int
    ) : View.OnClickListener {
        /**
         * commentType must be exactly 0 to reach the callback; null or any other value shows the
         * message.
         */
        override fun onClick(view: View?) {
            if (item.commentType != null && item.commentType == 0) {

                if (adapter.mClickListener != null) {
                    adapter.mClickListener?.onBtnClick(position, item, view, "")

                }
            } else {

                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(adapter.context),
                    "User has disable to add comment"
                )

            }
        }

    }

    class CommentTextClickListener(
        val item: FeedPost2,
        val adapter: AdapterActions,
        val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {

            // Uses the same rule as the comment icon, so both entry points agree.
            if (item.commentType != null && item.commentType == 0) {

                if (adapter.mClickListener != null) {
                    adapter.mClickListener?.onBtnClick(position, item, view, "")

                }
            } else {

                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(adapter.context),
                    "User has disable to add comment"
                )

            }
        }

    }


    class LogSharedUserClickListener(
        val adapter: AdapterActions,
        val position: Int,
        val item: FeedPost2
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(position, item, view, "")
            }
            // The safe-call chain logs "null" when the shared post has no user info.
            Log.e(
                "tag",
                "videopathhh==" + item.sharedWallData?.userInfo?.firstName
            )
        }

    }

    class SaveToggleClickListener(
        val adapter: AdapterActions,
        val position: Int,
        val item: FeedPost2,
        val holder: ListingActions
    ) : View.OnClickListener {
        /**
         * The callback gets isSave as it was before this click, so receivers see the old state;
         * the local flip below comes after it.
         */
        override fun onClick(view: View?) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    view,
                    adapter.wallPostList[position].isSave.toString()
                )
            }



            // Only 1 counts as saved, so null or 0 becomes 1; the row changes in place without a
            // rebind.
            if (adapter.wallPostList.get(position).isSave != null && adapter.wallPostList.get(
                    position
                ).isSave == 1
            ) {
                adapter.wallPostList.get(position).isSave = 0
                holder.savePostImageView.setImageDrawable(
                    adapter.context!!.resources.getDrawable(
                        R.drawable.ic_bookmark
                    )
                )

            } else {
                adapter.wallPostList.get(position).isSave = 1
                holder.savePostImageView.setImageDrawable(
                    adapter.context!!.resources.getDrawable(
                        R.drawable.ic_bookmark_red
                    )
                )

            }
        }

    }

    class HashtagPostsObserver(
        val postListNew: Ref.ObjectRef<ArrayList<FeedPost2>>,
        val adapter: AdapterActions,
        val hashtag: String
    ) : Observer<LegacyFeedResponse?> {
        /**
         * Each emission appends to the shared list instead of replacing it, so repeated responses
         * add up in what the next screen receives.
         */
        override fun onChanged(wallResponse: LegacyFeedResponse?) {

            // The loader closes on every emission, including null and failed responses.
            LoaderUtils.cancel_dialog()

            if (wallResponse != null) {
                try {
                    // A null wallPost or totalPages throws inside this try and is only printed, so
                    // no screen opens; an empty list or a status other than 1 also opens nothing.
                    if (wallResponse.wallPost!!.size > 0 && wallResponse.status == 1) {

                        postListNew.element?.addAll(wallResponse.wallPost!!)

                        val intent =
                            Intent(adapter.context, SavePostActivity::class.java)
                        Log.i("feed_dev", postListNew.element.toString())
                        intent.putParcelableArrayListExtra(
                            "wallData",
                            postListNew.element
                        )
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("totalPageCount", wallResponse.totalPages!!)
                        intent.putExtra("hashvalue", hashtag)
                        intent.putExtra("position", "0")
                        intent.putExtra("totalPageCount", wallResponse.totalPages!!)
                        intent.putExtra("noti_type", "")

                        adapter.context.startActivity(intent)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LoaderUtils.cancel_dialog()
            }
        }

    }

    class ListenerCheckClickListener(val adapter: AdapterActions) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener
            }
        }

    }

    class TagFriendClickListener(
        val adapter: AdapterActions,
        val position: Int,
        val item: FeedPost2,
        val holder: ListingActions
    ) : (AutoLinkItem) -> Unit {
        /**
         * The tapped tag's matched text is passed as the action string, with the tag text view as
         * the view.
         */
        override fun invoke(it: AutoLinkItem) {
            if (adapter.mClickListener != null) {
                adapter.mClickListener?.onBtnClick(
                    position,
                    item,
                    holder.share_tagFriendTextView,
                    it.matchedText
                )
            }
        }
    }

    class PostMenuItemClickListener(
        val adapter: AdapterActions,
        val position: Int,
        val item: FeedPost2,
        val popup: PopupMenu
    ) : PopupMenu.OnMenuItemClickListener {
        /**
         * Items are matched by their shown title, so the titles in the menu must equal these
         * strings exactly. Every item, matched or not, returns true and consumes the click.
         */
        override fun onMenuItemClick(menu_item: MenuItem): Boolean {
            when (menu_item.title!!) {
                "Delete" ->
                    if (adapter.mClickListener != null) {
                        // Receivers tell actions apart by these exact strings, which mix case
                        // ("delete" and "Remove tag").
                        adapter.mClickListener?.onBtnClick(position, item, popup, "delete")
                    }

                "Edit" -> {

                    if (adapter.mClickListener != null) {
                        Log.d("Ifffff" , "Yeeeee")
                    }
                    adapter.mClickListener?.onBtnClick(position, item, popup, "edit")

                }

                "Block" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "block")
                    }

                "Remove tag" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "Remove tag")
                    }
                "Share" -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    // The link is built from the list entry at position, not from item, and a null
                    // id throws here.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://www.feedapp.example/post/" + adapter.wallPostList[position].id!!
                    )
                    adapter.context.startActivity(Intent.createChooser(intent, "Send to"))
                }

                "Report" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "report")
                    }
                "Warning" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "Warning")
                    }
                "Download" ->
                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(position, item, popup, "download")
                    }
            }
            return true
        }


    }

    class PlayerStopOnDetachListener(val player: SimpleExoPlayer, val adapter: AdapterActions) :
        View.OnAttachStateChangeListener {
        /**
         * Stops this row's own player and also pauses the fragment's player if it is playing.
         */
        override fun onViewDetachedFromWindow(v: View) {
            player.playWhenReady = false
            if (adapter.fragment != null && adapter.fragment != null && adapter.fragment!!.mMyExoPlayer != null && adapter.fragment!!.mMyExoPlayer!!.isPlaying
            ) {
                adapter.fragment!!.mMyExoPlayer!!.pausePlayer()
            }
        }

        override fun onViewAttachedToWindow(v: View) {
        }
    }


    class PlayerPauseOnDetachListener(val adapter: AdapterActions) :
        View.OnAttachStateChangeListener {

        /**
         * The fragment and its player are read again when the delayed task runs, so both must
         * still be set 50 ms after the detach.
         */
        private fun pausePlayerIfPlaying(adapter: AdapterActions) {


            if (adapter?.fragment!!.mMyExoPlayer!!.isPlaying) {
                adapter!!.fragment!!.mMyExoPlayer!!.pausePlayer()
            }
        }

        override fun onViewAttachedToWindow(v: View) {
        }

        /**
         * The pause runs 50 ms after the detach, on the main thread, and only if the fragment's
         * player existed at detach time.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (adapter!!.fragment != null && adapter!!.fragment != null && (adapter!!.fragment!!.mMyExoPlayer != null)) {
                // Pause the fragment's player shortly after the view leaves the window
                Handler(Looper.getMainLooper()).postDelayed(
                    { pausePlayerIfPlaying(adapter) },
                    50
                )
            }
        }

    }
}
