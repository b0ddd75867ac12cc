/*
 * Dispatches taps on auto-linked spans in a shared post's text, the same way as
 * AboutTextLinkClickHandler, except that the view-more test reads share_aboutTextView. The first
 * matching branch wins: hashtags go to the hashtag wall and mentions to the button callback. Text
 * containing the app name opens the home page, and the rest opens as a web URL.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.net.Uri
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem

class ShareTextLinkClickHandler(
    private val adapterActions: WallPostAdapter,
    private val listingActions: WallPostAdapter.PostViewHolder,
    private val position: Int,
    private val item: FeedPost2
) : Function1<AutoLinkItem, Unit> {

    override fun invoke(it: AutoLinkItem) {
        val originalText = it.originalText
        val uri = Uri.parse(originalText)

        when {
            originalText.startsWith("#") -> {
                adapterActions.Get_HashTag_WallPost(originalText, adapterActions.feedsFragment, adapterActions.mContext)
            }

            // While share_aboutTextView shows the view-more marker, only hashtag taps act.
            listingActions.share_aboutTextView.text.toString().contains(adapterActions.viewMore) -> {
                // Do nothing for "View_More"
            }

            // A case-insensitive substring match, so any link text containing the name opens the
            // home page.
            originalText.contains("ExampleChat", ignoreCase = true) -> {
                val homeUri = Uri.parse("https://examplechat.example")
                val intent = Intent(Intent.ACTION_VIEW, homeUri)
                adapterActions.context?.startActivity(intent)
            }

            originalText.trim().startsWith("@") -> {
                // A bare "@" trims to length 1 and is ignored.
                if (originalText.trim().length > 1) {
                    // Overwrites the adapter's shared mClickListener before calling it.
                    adapterActions.mClickListener = adapterActions.btnlistener
                    if (adapterActions.mClickListener != null) {
                        adapterActions.mClickListener?.onBtnClick(
                            position,
                            item,
                            listingActions.tagFriendTextView,
                            originalText.trim().toString()
                        )
                    }
                }
            }

            else -> {
                val finalUri =
                    if (!originalText.startsWith("http://", ignoreCase = true) && !originalText.startsWith("https://", ignoreCase = true)) {
                        Uri.parse("https://$originalText")
                    } else {
                        uri
                    }

                val intent = Intent(Intent.ACTION_VIEW, finalUri.normalizeScheme())
                // With a null context the tap is silently dropped.
                adapterActions.context?.startActivity(intent)
            }
        }
    }
}
