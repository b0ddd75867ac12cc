/*
 * Handles taps on auto-linked spans in post text. Hashtags always go to the adapter's
 * Get_HashTag_WallPost. Any other span is ignored while share_aboutTextView still shows the
 * adapter's viewMore text. Otherwise, URLs containing a fixed name open a fixed site, @mentions go
 * to btnlistener, and all remaining text opens as a web link through the adapter context.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.content.Intent
import android.net.Uri
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem

class PostLinkClickHandler(
    private val wallPostAdapter: WallPostAdapter,
    private val viewHolder: WallPostAdapter.PostViewHolder2,
    private val position: Int,
    private val item: FeedPost2
) : Function1<AutoLinkItem, Unit> {
    override fun invoke(it: AutoLinkItem) {
        val url: String = it.originalText
        // This parsed value is used unless the text has no http or https prefix.
        var uri = Uri.parse(url)
        // The hashtag test uses the untrimmed text, so a leading space makes it fall through to
        // the other branches.
        if (url.startsWith("#")) {
            wallPostAdapter.Get_HashTag_WallPost(
                url,
                wallPostAdapter.feedsFragment,
                wallPostAdapter.mContext
            )
        } else {
            if (!viewHolder.share_aboutTextView.text.toString()
                    .contains(wallPostAdapter.viewMore)
            ) {
                // This is a case-insensitive substring test anywhere in the URL.
                if (url.contains("SampleApp", ignoreCase = true)) {
                    val build = Uri.parse("https://sampleapp.example")

                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        build
                    )
                    // If the adapter context is null, no activity is started.
                    wallPostAdapter.context?.startActivity(intent)
                } else if (url.trim().startsWith("@")) {

                    // A bare "@" after trimming is ignored.
                    if (url.trim().length > 1) {
                        // This replaces the adapter's mClickListener with btnlistener, so later
                        // handlers that read mClickListener call btnlistener too.
                        wallPostAdapter.mClickListener = wallPostAdapter.btnlistener
                        if (wallPostAdapter.mClickListener != null) {
                            wallPostAdapter.mClickListener?.onBtnClick(
                                position,
                                item,
                                viewHolder.tagFriendTextView,
                                url.trim().toString()
                            )
                        }
                    }
                } else {
                    // links without a scheme are opened as https
                    if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
                        uri = Uri.parse("https://" + it.originalText)
                    }

                    // Intent filters match schemes case-sensitively, so "HTTPS" is lower-cased
                    val intent1 = Intent(
                        Intent.ACTION_VIEW,
                        uri.normalizeScheme()
                    )
                    wallPostAdapter.context?.startActivity(intent1)
                }
            }
        }
    }
}
