/*
 * Reacts to a tap on an auto-linked item in a post's text and chooses the action by that text. A
 * hashtag loads matching wall posts through the adapter. Other links act only when the about text
 * does not end with adapter.viewMore, and then go to a fixed app address, a mention callback or an
 * external view intent.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.content.Intent
import android.net.Uri

import com.chat.pickzon.app.new_ui.model_class.FeedPost2

import kotlin.jvm.functions.Function1

import io.github.armcha.autolink.AutoLinkItem
class PostLinkClickHandler (
    private val adapter: WallPostAdapter,
    private val holder: WallPostAdapter.PostViewHolder,
    private val position: Int,
    private val item: FeedPost2
) : Function1<AutoLinkItem, Unit> {

    override fun invoke(p1: AutoLinkItem) {
        val url = p1.originalText

        val uri = Uri.parse(url)
        if (url.startsWith("#")) {
            adapter.Get_HashTag_WallPost(url, adapter.fragment, adapter.mContext!!)
        } else if (!(holder.share_aboutTextView.text.toString()
                .endsWith(adapter.viewMore))
        ) {
            if (url.equals("SocialApp", true)) {
                val uris = Uri.parse("https://socialapp.example")
                val int = Intent(Intent.ACTION_VIEW, uris)
                adapter.context?.startActivity(int)
            } else if (url.trim().startsWith("@")) {
                if (url.trim().length > 1) {
                    // The adapter's listener is replaced with btnlistener before the call, so
                    // later clicks forwarded by the other listeners also reach btnlistener; a lone
                    // "@" is ignored.
                    adapter.mClickListener = adapter.btnlistener

                    if (adapter.mClickListener != null) {
                        adapter.mClickListener?.onBtnClick(
                            position,
                            item,
                            holder.tagFriendTextView,
                            p1.originalText.trim()
                        )
                    }
                }
            } else {
                val uri: Uri = if (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) {
                    uri
                } else {
                    Uri.parse("https://" + url)
                }

                val int = Intent(Intent.ACTION_VIEW, uri.normalizeScheme())
                adapter.context?.startActivity(int)
            }

        }
    }

}
