package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import app.chat.model2.FeedsUsersChatPayload
import java.util.ArrayList

/**
 * Screen listing feed chat messages. Clicks and long clicks on message bubbles drive a selection
 * mode, and network callbacks decide between resending and showing an offline notice.
 */
class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener, View.OnClickListener {
    /**
     * Holds the last reported network state. It stays false until networkAvailable is first
     * called.
     */
    private var isNetwork = false
    private lateinit var feedsUserChatNewAdapter: FeedsUserChatAdapter

    /**
     * This is the same list instance handed to the adapter, so moveReply's indices are taken as
     * scroll positions. It is lateinit, so moveReply before manageAdapter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mChatData: ArrayList<FeedsUsersChatPayload>

    private var chatUserRecyclerView: RecyclerView? = null
    /**
     * The long-click branches for text bubbles dereference this with !!, so it must be assigned
     * before such a long click arrives.
     */
    var imgCopy: ImageView? = null


    /**
     * Must run before moveReply, because it is what first creates mChatData and the adapter. Each
     * call replaces both with new, empty instances.
     */
    fun manageAdapter() {
        mChatData = ArrayList()
        feedsUserChatNewAdapter = FeedsUserChatAdapter(this, mChatData)

        // If the RecyclerView is still null, no adapter is attached, but the click listener below
        // is still registered on the adapter.
        chatUserRecyclerView?.adapter = feedsUserChatNewAdapter

        feedsUserChatNewAdapter.setChatListItemClickListener(object :
            FeedsUserChatAdapter.OnChatItemClickListener {
            // On a long click, text bubbles reveal the copy icon, image, video and document
            // bubbles go through setClickedView, and reply, contact and location bubbles are only
            // marked selected. Every matched id marks the item selected and calls
            // selectAllforDelete.
            override fun onItemLongClick(
                view: View?,
                position: Int,
                chatId: String,
                feedsUsersChatPayload: FeedsUsersChatPayload
            ) {

                // Without a requested user, a long click only clears the selection
                if (requestedUser == 0) {
                    unSelectAllforDelete()
                } else {
                    // Both toolbar icons are hidden first, so only the bubble-specific branch
                    // below can bring the copy icon back.
                    toolbarFileSave(false)
                    toolbarCopyIcon(false)
                    feedsPayloadClicked = FeedsUsersChatPayload()
                    isShowDownload = false
                    feedsPayloadClicked = feedsUsersChatPayload

                    // Throws if the adapter passes a null view. The first check stands alone, and
                    // the else-if chain starts at the next statement.
                    if (view!!.id == R.id.send_text_message_normal_layout) {
                        feedsUsersChatPayload.isSelected = true
                        imgCopy!!.visibility = View.VISIBLE
                        selectAllforDelete()
                    }
                    if (view.id == R.id.send_Text_message) {
                        feedsUsersChatPayload.isSelected = true
                        imgCopy!!.visibility = View.VISIBLE
                        selectAllforDelete()
                    } else if (view.id == R.id.receiver_normal_message_layout) {
                        feedsUsersChatPayload.isSelected = true
                        imgCopy!!.visibility = View.VISIBLE
                        selectAllforDelete()
                    } else if (view.id == R.id.sender_image_fragment_layout) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.top_crop_imageview) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.receiver_top_crop_imageview) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.send_text_replay_message) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.receiver_replay_message_main_layout) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.video_sender_image) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.video_receiver_top_crop_imageview) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.frame_contact_send) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.contact_receive_frame_layout) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.senter_location_map_image) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.receive_location_frame_layout) {
                        feedsUsersChatPayload.isSelected = true
                        selectAllforDelete()
                    } else if (view.id == R.id.document_layout) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    } else if (view.id == R.id.document_main_receive_layout) {
                        feedsUsersChatPayload.isSelected = true
                        setClickedView(feedsUsersChatPayload)
                        selectAllforDelete()
                    }
                }
            }

            // Most bubble ids flip isSelected, then refresh the count and the list. A few ids
            // instead force selection through selectAllforDelete. Story reply ids open the story
            // rather than changing selection.
            override fun onItemClick(
                view: View?,
                position: Int,
                chatId: String,
                feedsUsersChatPayload: FeedsUsersChatPayload
            ) {

                // Throws if the adapter passes a null view, the same as on long click.
                if (view!!.id == R.id.recieved_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    // The count is updated before the adapter redraw, so both reflect the flag
                    // just flipped.
                    showCount()
                    notifyFeedsAdapterChanged()

                } else if (view.id == R.id.sent_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.send_text_message_normal_layout) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.send_Text_message) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_normal_message_layout) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.image_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.sender_image_fragment_layout) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.image_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.video_sender_image) {
                    feedsUsersChatPayload.isSelected = true
                    selectAllforDelete()
                } else if (view.id == R.id.video_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.video_chat_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.image_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.frame_contact_send) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.contact_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.contact_receive_frame_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.contact_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.senter_location_map_image) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.location_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receive_location_map_image) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.location_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_send_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_receiver_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.document_received_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.send_text_replay_message) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.sent_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.receiver_replay_message_main_layout) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                }
                // show complete story
                else if (view.id == R.id.receiver_replay_message_main_layout_story) {
                    // storyData!! throws when the payload has no story. The catch below absorbs
                    // that, so the click just does nothing.
                    try {
                        // A null or empty storyId skips loading the story list.
                        if (!feedsUsersChatPayload.storyData!!.storyId.isNullOrEmpty()) {
                            callAllStoriesList(feedsUsersChatPayload.storyData!!.storyId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //show complete story
                else if (view.id == R.id.send_text_replay_message_story) {
                    try {
                        if (!feedsUsersChatPayload.storyData!!.storyId.isNullOrEmpty()) {
                            callAllStoriesList(feedsUsersChatPayload.storyData!!.storyId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else if (view.id == R.id.video_receiver_top_crop_imageview) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }
                    showCount()
                    notifyFeedsAdapterChanged()
                } else if (view.id == R.id.recieved_message_main_layout_reply) {
                    if (!feedsUsersChatPayload.isSelected) {
                        feedsUsersChatPayload.isSelected = true
                    } else {
                        feedsUsersChatPayload.isSelected = false
                    }

                    showCount()
                    notifyFeedsAdapterChanged()

                }

            }
        })

    }

    // Scrolls to the message that the given reply refers to, searching from the newest one
    fun moveReply(feedChatSentResponse: FeedsUsersChatPayload) {
        // The search starts from the end, so when ids repeat, the newest matching message wins.
        var i = mChatData.size - 1
        while (i >= 0) {
            if (mChatData[i]._id.equals(feedChatSentResponse.reply)) {
                // The safe call means nothing scrolls while the RecyclerView is not yet assigned.
                chatUserRecyclerView?.smoothSnapToPosition(i)
                break
            }
            i--
        }
    }

    /**
     * Called with each availability change. The flag is updated before acting on it either way.
     */
    override fun networkAvailable(available: Boolean) {
        if (available) {
            isNetwork = true
            // Regaining connectivity triggers internetConnectSendMessage each time the callback
            // reports true.
            internetConnectSendMessage()
        } else {
            isNetwork = false
            // Going offline only records the state and shows a snackbar. Nothing is retried here.
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                getString(R.string.offline_internet)
            )
        }
    }

}
