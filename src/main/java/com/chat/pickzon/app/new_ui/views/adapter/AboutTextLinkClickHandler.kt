/*
 * Routes a tap on an auto-linked span in a post's about text to an action. Branches are tested in
 * order and only the first match runs. Hashtags open a hashtag wall through the adapter, and
 * mentions go to the adapter's button callback. Text containing the app name opens a fixed home
 * page, and anything else opens in a browser as a URL.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.net.Uri
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem

class AboutTextLinkClickHandler(
    private val adapterActions: WallPostAdapter,
    private val listingActions: WallPostAdapter.PostViewHolder,
    private val position: Int,
    private val item: FeedPost2
) : Function1<AutoLinkItem, Unit> {

    override fun invoke(it: AutoLinkItem) {
        val originalText = it.originalText
        // Used only by the last branch, when the text already has an http or https scheme.
        val uri = Uri.parse(originalText)

        when {
            originalText.startsWith("#") -> {
                adapterActions.Get_HashTag_WallPost(originalText, adapterActions.feedsFragment, adapterActions.mContext)
            }

            // This tests the whole text view, not the tapped span, so while the view-more marker
            // is shown every non-hashtag tap does nothing.
            listingActions.aboutTextView.text.toString().contains(adapterActions.viewMore) -> {
                // Do nothing for "View_More"
            }

            originalText.contains("ExampleChat", ignoreCase = true) -> {
                val homeUri = Uri.parse("https://examplechat.example")
                val intent = Intent(Intent.ACTION_VIEW, homeUri)
                adapterActions.context?.startActivity(intent)
            }

            originalText.trim().startsWith("@") -> {
                if (originalText.trim().length > 1) {
                    // Replaces the adapter's shared listener with btnlistener, and later clicks
                    // from other listeners then use it too.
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
                adapterActions.context?.startActivity(intent)
            }
        }
    }
}
