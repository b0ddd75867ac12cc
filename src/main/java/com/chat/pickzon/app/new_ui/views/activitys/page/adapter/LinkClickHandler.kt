/*
 * Handles a tap on an auto-linked span of a post's text, based on the span's original text.
 * Hashtags go to the adapter's Get_HashTag_WallPost. Mentions go to the adapter's button listener
 * with the trimmed tag. Any other text is opened as a web address. Except for hashtags, taps are
 * ignored while the about text still contains the adapter's viewMore marker.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.content.Intent
import android.net.Uri
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem
// Summary: Autolink click handler to open links, handle hashtags and mentions.
class LinkClickHandler(
    private val adapter: WallPostAdapter,
    private val holder: WallPostAdapter.PostViewHolder,
    private val position: Int,
    private val item: FeedPost2
) : Function1<AutoLinkItem, Unit> {
    override fun invoke(it: AutoLinkItem) {
        val linkText: String
        linkText = it.originalText
        val uri = Uri.parse(linkText)
        if (linkText.startsWith("#")) {
            adapter.Get_HashTag_WallPost(linkText, adapter.fragment, adapter.mContext)
        } else {
            // While the text shows the viewMore marker, every tap that is not a hashtag is
            // dropped.
            if (!holder.aboutTextView.text.toString().contains(adapter.viewMore)) {
                if (linkText.equals("SocialApp", ignoreCase = true)) {
                    val uri1 = Uri.parse("https://socialapp.example")
                    val intent = Intent(Intent.ACTION_VIEW, uri1)
                    adapter.context?.startActivity(intent)
                } else {
                    if (linkText.trim().startsWith("@")) {
                        // A lone "@" has length 1 after trimming, so it is ignored.
                        if (linkText.trim().length > 1) {
                            // mClickListener is overwritten with btnlistener here, so a mention
                            // always goes to btnlistener, whatever mClickListener held before.
                            adapter.mClickListener = adapter.btnlistener
                            if (adapter.mClickListener != null) {
                                adapter.mClickListener?.onBtnClick(
                                    position,
                                    item,
                                    holder.tagFriendTextView,
                                    linkText.trim()
                                )
                            }
                        }
                    } else {
                        val uri1: Uri?
                        uri1 = if (!linkText.startsWith("http://", ignoreCase = true) && !linkText.startsWith("https://", ignoreCase = true)) {
                            Uri.parse("https://$linkText")
                        } else {
                            uri
                        }
                        val intent = Intent(Intent.ACTION_VIEW, uri1?.normalizeScheme())
                        adapter.context?.startActivity(intent)
                    }
                }
            }
        }
    }
}
