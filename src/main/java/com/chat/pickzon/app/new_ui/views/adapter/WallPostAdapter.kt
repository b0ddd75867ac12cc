package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.jvm.internal.Ref.ObjectRef
import autolink.AutoLinkItem

class WallPostAdapter {
    private class PostViewHolder2 {
        lateinit var image_PostSlider: ViewPager
        lateinit var aboutTextView: TextView
        lateinit var tagFriendTextView: TextView

        private class PopupMenuItemClickListener(
            private val adapter: WallPostAdapter,
            private val position: Int,
            private val item: FeedPost,
            private val popup: PopupMenu
        ) : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(it: MenuItem): Boolean {
                when {
                    // Items are matched by their displayed title text, so menu titles must equal
                    // these exact strings. A null title throws here.
                    it.title!! == "Delete" -> adapter.mClickListener?.onBtnClick(position, item, popup, "delete")
                    it.title == "Edit" -> adapter.mClickListener?.onBtnClick(position, item, popup, "edit")
                    it.title == "Block" -> adapter.mClickListener?.onBtnClick(position, item, popup, "block")
                    it.title == "Remove tag" -> adapter.mClickListener?.onBtnClick(position, item, popup, "Remove tag")
                    it.title == "Share" -> {
                        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            // The link uses wallPostList[position], not item, so position must
                            // still index wallPostList when the menu is clicked.
                            putExtra(Intent.EXTRA_TEXT, "https://www.feedhub.example/post/${adapter.wallPostList[position].id}")
                        }
                        adapter.context.startActivity(Intent.createChooser(sharingIntent, "Send to"))
                    }
                    it.title == "Report" -> adapter.mClickListener?.onBtnClick(position, item, popup, "report")
                    it.title == "Warning" -> adapter.mClickListener?.onBtnClick(position, item, popup, "warning")
                    it.title == "Download" -> adapter.mClickListener?.onBtnClick(position, item, popup, "download")
                }
                // Returns true for every title, including unmatched ones, so the click is always
                // consumed.
                return true
            }
        }

        private class EmptyClickListener(private val adapter: WallPostAdapter) : View.OnClickListener {
            override fun onClick(v: View) {
                // Does nothing whether or not a listener is set.
                adapter.mClickListener?.let {
                    // Empty onClick implementation
                }
            }
        }

        private class ButtonClickListener(
            private val adapter: WallPostAdapter,
            private val position: Int,
            private val item: FeedPost
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // An empty action string is passed for this button.
                adapter.mClickListener?.onBtnClick(position, item, v, "")
            }
        }

        private class CoinSendClickListener(
            private val item: FeedPost,
            private val adapter: WallPostAdapter,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // Only isCoinUp == 1 reaches the listener; any other value shows a snackbar
                // instead.
                if (item.isCoinUp == 1) {
                    adapter.mClickListener?.onBtnClick(position, item, v, "")
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(adapter.context), "You haven't permission to send coins")
                }
            }
        }
    }

    // Image target class for handling image caching
    private class FeedImageTarget(
        private val urlList: ObjectRef<ArrayList<String>>,
        private val item: FeedPost,
        view: DynamicImageView
    ) : BitmapImageViewTarget(view) {
        override fun setResource(resource: Bitmap?) {
            // The bitmap is shown first, then saved to the cache under a name built from the first
            // URL and the post id. The list must be non-empty when the load finishes.
            super.setResource(resource)
            resource?.let {
                MediaHelpers.imageCache.saveToCacheAndGetUri(
                    it,
                    MediaHelpers.getFileNameFromUrlFeeds(urlList.element[0].toString(), item.id),
                    "feedsfrom"
                )
            }
        }
    }

    // Image target class for handling image caching (duplicate version)
    private class FeedImageTargetDuplicate(
        private val urlList: ObjectRef<ArrayList<String>>,
        private val item: FeedPost,
        view: DynamicImageView
    ) : BitmapImageViewTarget(view) {
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            resource?.let {
                MediaHelpers.imageCache.saveToCacheAndGetUri(
                    it,
                    MediaHelpers.getFileNameFromUrlFeeds(urlList.element[0].toString(), item.id),
                    "feedsfrom"
                )
            }
        }
    }

    // Link click handler
    private class LinkClickHandler(
        private val adapter: WallPostAdapter,
        private val holder: PostViewHolder2,
        private val position: Int,
        private val item: FeedPost
    ) : (AutoLinkItem) -> Unit {
        override fun invoke(it: AutoLinkItem) {
            val originalText = it.originalText
            val uri = Uri.parse(originalText)
            // This trimmed copy is what a mention click passes on.
            val text: CharSequence = originalText.trim().toString()

            when {
                // Hashtags are handled before any other link kind.
                originalText.startsWith("#", false) -> {
                    adapter.Get_HashTag_WallPost(originalText, adapter.feedsFragment, adapter.mContext)
                }
                // Other link kinds act only when this check is false; otherwise the click does
                // nothing.
                !tg.i_2.I(holder.aboutTextView.text.toString(), adapter.viewMore) -> {
                    when {
                        tg.i_2.J(originalText, "FeedHub", true) -> {
                            val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://feedhub.example"))
                            adapter.context?.startActivity(httpIntent)
                            return
                        }
                        originalText.trim().toString().startsWith("@", false) -> {
                            // A bare "@" is ignored.
                            if (originalText.trim().toString().length > 1) {
                                // The listener is replaced by btnlistener before the call, and the
                                // replacement stays for later clicks.
                                adapter.mClickListener = adapter.btnlistener
                                adapter.mClickListener?.onBtnClick(position, item, holder.tagFriendTextView, text.toString())
                            }
                            return
                        }
                        !originalText.startsWith("http://", false)
                            && !originalText.startsWith("https://", false) -> {
                            val stringBuilder = StringBuilder()
                            stringBuilder.append("https://").append(originalText)
                            val httpsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()))
                            adapter.context?.startActivity(httpsIntent)
                            return
                        }
                        else -> {
                            // Uses the URI parsed from the untrimmed text.
                            val httpIntent = Intent(Intent.ACTION_VIEW, uri)
                            adapter.context?.startActivity(httpIntent)
                            return
                        }
                    }
                }
            }
        }
    }

    // Tag friend click handler
    private class TagFriendClickHandler(
        private val adapter: WallPostAdapter,
        private val position: Int,
        private val item: FeedPost,
        private val holder: PostViewHolder2
    ) : (AutoLinkItem) -> Unit {
        override fun invoke(it: AutoLinkItem) {
            adapter.mClickListener?.onBtnClick(position, item, holder.tagFriendTextView, it.originalText)
        }
    }

    // Pager change listener for feeds
    private class FeedsPagerChangeListener(
        private val holder: PostViewHolder2,
        private val adapter: WallPostAdapter
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            try {
                // Slider pages are tagged "view<index>", and non-ImageView pages must contain
                // R.id.exoplayerView. A missing tag yields null, which passes this check; the cast
                // below then throws, and the catch absorbs it.
                if (holder.image_PostSlider.findViewWithTag<android.view.View>("view$position") !is ImageView) {
                    val playerView = holder.image_PostSlider.findViewWithTag<android.view.View>("view$position")
                        ?.findViewById<android.view.View>(R.id.exoplayerView) as PlayerView
                    val currentPlayer = playerView.player as SimpleExoPlayer?
                    currentPlayer?.let { player ->
                        adapter.playbackPosition = player.currentPosition
                        adapter.currentWindow = player.currentWindowIndex
                        player.playWhenReady = false
                        
                        // The fragment's own player is paused too. A fragment that is not a
                        // FeedsFragment throws here, and the catch absorbs it.
                        if (adapter.fragment != null && 
                            (adapter.fragment as FeedsFragment).mMyExoPlayer?.isPlaying == true) {
                            (adapter.fragment as FeedsFragment).mMyExoPlayer?.pausePlayer()
                        }
                        
                        playerView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: android.view.View) {
                                // Empty implementation
                            }
                            
                            override fun onViewDetachedFromWindow(v: android.view.View) {
                                if (adapter.fragment != null && 
                                    (adapter.fragment as FeedsFragment).mMyExoPlayer != null) {
                                    // Pause the fragment's player shortly after the view is detached
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if ((adapter.fragment as FeedsFragment).mMyExoPlayer!!.isPlaying) {
                                            (adapter.fragment as FeedsFragment).mMyExoPlayer!!.pausePlayer()
                                        }
                                    }, 50)
                                }
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Empty implementation
        }

        override fun onPageSelected(position: Int) {
            // While dragging, onPageScrolled reports the left-hand page. A forward swipe therefore
            // pauses the page being left, but a backward swipe does not. Example: moving from page
            // 2 to page 1 reports position 1, so page 2 is paused here because lastPosition 2 > 1.
            if (adapter.lastPosition > position) {
                try {
                    if (holder.image_PostSlider.findViewWithTag<android.view.View>("view${adapter.lastPosition}") !is ImageView) {
                        val playerView = holder.image_PostSlider.findViewWithTag<android.view.View>("view${adapter.lastPosition}")
                            ?.findViewById<android.view.View>(R.id.exoplayerView) as PlayerView
                        val currentPlayer = playerView.player as SimpleExoPlayer?
                        currentPlayer?.let { player ->
                            adapter.playbackPosition = player.currentPosition
                            adapter.currentWindow = player.currentWindowIndex
                            player.playWhenReady = false
                            
                            if (adapter.fragment != null && 
                                (adapter.fragment as FeedsFragment).mMyExoPlayer?.isPlaying == true) {
                                (adapter.fragment as FeedsFragment).mMyExoPlayer?.pausePlayer()
                            }
                            
                            playerView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: android.view.View) {
                                    // Empty implementation
                                }
                                
                                override fun onViewDetachedFromWindow(v: android.view.View) {
                                    // The page's player is paused again when its view leaves the
                                    // window.
                                    player.playWhenReady = false
                                    if (adapter.fragment != null && 
                                        (adapter.fragment as FeedsFragment).mMyExoPlayer?.isPlaying == true) {
                                        (adapter.fragment as FeedsFragment).mMyExoPlayer?.pausePlayer()
                                    }
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Updated on every selection, in either direction, so the next backward move compares
            // against the page just shown.
            adapter.lastPosition = position
        }
    }
}
