/*
 * Shows one chat conversation as a RecyclerView list and picks a row layout for each message from
 * four things: whether it is sent or received, whether it is a reply, its payload type and, for
 * media, the kind of file at its first URL. getItemViewType classifies each message and writes the
 * result of getFeedsListType back into the item. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the two plain text row types itself and passes every other type to that
 * holder's own onBind, together with the listener and the host screen. The hosting context must be
 * a FeedsUserChatListDetail, which is asked for isSelectedAll on clicks and supplies the profile
 * image. A date header appears above the first row of each new day.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.CustomEmojiTextViewBig;

import app.chat.model2.FeedsUsersChatPayload;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Sent-side view types sit in the 20s and received-side types in the 30s. The two plain text types
 * are 0 and 1. Each value returned by getItemViewType must have a matching branch in
 * onCreateViewHolder and a matching case in onBindViewHolder, because the bind step casts the
 * holder to the class that the create step made for that number.
 */
public final class FeedsUserChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int RECEIVER_REPLY = 37;
    private static final int RECEIVER_STORY = 38;
    private static final int SENDER_STORY = 28;
    private static final int SENDER_REPLY = 27;
    public static final int ITEM_TYPE_ONE = 0;
    public static final int ITEM_TYPE_TWO = 1;
    private static final int DOCUMENT_SENT = 26;
    private static final int DOCUMENT_RECEIVER = 36;
     public static final int LOCATION_SENDER = 24;
     public static final int CONTACTSENT_SENDER = 23;
     public static final int IMAGESENT_RECEIVER = 31;
     public static final int VIDEOSENT_RECEIVER = 32;
     public static final int CONTACTSENT_RECEIVER = 33;
     public static final int AUDIOSENT_SENDER = 25;
     public static final int AUDIO_RECEIVER = 35;
     public static final int LOCATION_RECEIVER = 34;
     public static final int IMAGESENT_SENDER = 21;
     public static final int VIDEOSENT_SENDER= 22;
    /**
     * Used for inflating layouts, resolving colours and passing to DateUtils and the holders'
     * onBind calls.
     */
    private Context context;
    /**
     * Stays null until setChatListItemClickListener is called. While it is null,
     * setItemClickListener wires nothing.
     */
    private OnChatItemClickListener listener;
    /**
     * After construction this is the caller's own list, not a copy. Changes the caller makes to it
     * therefore show in this adapter once RecyclerView is notified. getItemViewType also changes
     * the items in it.
     */
    ArrayList<FeedsUsersChatPayload> arrayList = new ArrayList<>();
  /**
   * Static, so every instance of this adapter shares it and the most recently constructed
   * adapter's host replaces any earlier one.
   */
  static   FeedsUserChatListDetail feedsUserChatListDetail;

    /**
     * The cast throws ClassCastException unless the context passed in is a
     * FeedsUserChatListDetail, so the adapter can only be built from that screen.
     */
    public FeedsUserChatAdapter(Context context, ArrayList<FeedsUsersChatPayload> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        feedsUserChatListDetail = (FeedsUserChatListDetail) context;
    }
    /**
     * Writes the string for today or yesterday, or otherwise a day, an English short month name
     * and a four-digit year. Date.equals compares exact millisecond values, so the two special
     * labels appear only when chatMessageDate carries the same normalised value that the DateUtils
     * helpers return for today and yesterday.
     */
    private void setDateText(TextView tvDateLbl, Date chatMessageDate) {
        Date today, yesterday;
        {
            today = DateUtils.getDateFormat(Calendar.getInstance().getTimeInMillis());
            yesterday = DateUtils.getYesterdayDate(today);
            if (chatMessageDate.equals(today)) {
                tvDateLbl.setText(R.string.today);
            } else if (chatMessageDate.equals(yesterday)) {
                tvDateLbl.setText(R.string.yesterday);
            } else
                tvDateLbl.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(chatMessageDate));
        }
    }

    /**
     * Exactly one of sentHolder and receivedHolder is expected to be non-null, and the sent branch
     * wins if both are given. position and the payload are fixed when the row binds, but the
     * message id is read from the list again when the click happens.
     */
    private void setItemClickListener(final SentMessageViewHolder sentHolder, final ReceivedMessageViewHolder receivedHolder, final int position, final FeedsUsersChatPayload feedsUsersChatPayload) {
        // With no listener set, no handlers are attached here, so clicks and long presses on these
        // rows do nothing.
        if (listener != null) {
            if (sentHolder != null) {
                sentHolder.sent_message_main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A plain click is forwarded only while the host reports isSelectedAll as
                        // true. Otherwise a tap on the row is ignored.
                        if (feedsUserChatListDetail.isSelectedAll()) {
                            listener.onItemClick(sentHolder.sent_message_main_layout, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        }
                    }
                });
                sentHolder.send_text_message_normal_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedsUserChatListDetail.isSelectedAll()) {
                            listener.onItemClick(sentHolder.send_text_message_normal_layout, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        }
                    }
                });

                sentHolder.send_Text_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedsUserChatListDetail.isSelectedAll()) {
                            listener.onItemClick(sentHolder.send_Text_message, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        }
                    }
                });
                // Long presses are forwarded whatever isSelectedAll returns, so a long press is
                // the one gesture that reaches the listener when isSelectedAll is false.
                sentHolder.send_Text_message.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onItemLongClick(sentHolder.send_Text_message, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        // Returning true consumes the long press, so the view's click listener
                        // does not also run when the finger lifts.
                        return true;
                    }
                });
                sentHolder.send_text_message_normal_layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onItemLongClick(sentHolder.send_text_message_normal_layout, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        // Returns false, so, unlike the text view above, this layout's click
                        // handler may still run after the long press when the finger lifts.
                        return false;
                    }
                });
            } else if (receivedHolder != null) {
                // Received rows get click handlers on the outer layout and the message layout, but
                // no handlers on the text view itself.
                receivedHolder.recieved_message_main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedsUserChatListDetail.isSelectedAll()) {
                            listener.onItemClick(receivedHolder.recieved_message_main_layout, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        }
                    }
                });
                receivedHolder.receiver_normal_message_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedsUserChatListDetail.isSelectedAll()) {
                            listener.onItemClick(receivedHolder.receiver_normal_message_layout, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        }
                    }
                });
                receivedHolder.receiver_normal_message_layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onItemLongClick(receivedHolder.receiver_normal_message_layout, position, arrayList.get(position).get_id(), feedsUsersChatPayload);
                        // Returns false for the same reason as on the sent layout, so a click may
                        // follow the long press.
                        return false;
                    }
                });
            }
        }
    }
    /**
     * Shows a header only above the first message of a calendar day. For example, if the rows at
     * positions 4 and 5 fall on the same day, the row at 5 keeps its header hidden, and a row at 6
     * from the next day shows one.
     */
    public void configureDateLabel(TextView tvDateLbl, int position) {
        // The header is hidden first because holders are recycled. A holder that last showed a
        // header would otherwise keep it on a row that should not have one.
        tvDateLbl.setVisibility(View.GONE);
        String strChatDate1 = String.valueOf(this.arrayList.get(position).getTimeStamp());
        Date chatMessageDate1 = DateUtils.getMessageTStoDate(context, strChatDate1);
        // The first row has no row before it, so it shows a header whenever its timestamp converts
        // to a date.
        if (position == 0) {
            if (chatMessageDate1 != null) {
                tvDateLbl.setVisibility(View.VISIBLE);
                setDateText(tvDateLbl, chatMessageDate1);
            }
        } else {
            String strChatDate2 = String.valueOf(this.arrayList.get(position - 1).getTimeStamp());
            Date chatMessageDate2 = DateUtils.getMessageTStoDate(context, strChatDate2);
            // If either timestamp fails to convert, no header is shown, even when the two days may
            // differ.
            if (chatMessageDate1 != null && chatMessageDate2 != null) {
                if (!chatMessageDate1.equals(chatMessageDate2)) {
                    tvDateLbl.setVisibility(View.VISIBLE);
                    setDateText(tvDateLbl, chatMessageDate1);
                }
            } else {
                tvDateLbl.setVisibility(View.GONE);
            }
        }
    }



    /**
     * RecyclerView calls this to pick a holder type, and onBindViewHolder calls it again, so both
     * the classification and the write to messageType run on every bind.
     */
    @Override
    public int getItemViewType(int position) {
        // Overwrites the item's messageType with the value getFeedsListType returns for the
        // senderId. The branch below reads it straight away, so this write must stay before the
        // check.
        arrayList.get(position).setMessageType(ApiRequestUtils.INSTANCE.getFeedsListType(arrayList.get(position).getSenderId()));
        // Message type 0 uses the sender layouts, anything else the receiver layouts.
        // Payload types: 0 text, 1 media, 3 contact, 4 location, 6 document, 7 story reply.
         if(arrayList.get(position).getMessageType() == 0) {
             // Any exception during classification is caught, and the message falls back to the
             // plain sent text row.
             try {
                 // Replies check types 0, 1, 3, 4 and 6. A reply of type 7 matches nothing here
                 // and becomes a plain text row.
                 if (ApiRequestUtils.INSTANCE.checkIsReply(arrayList.get(position))){
                     if (arrayList.get(position).getType() == 0) {
                         AppLogger.d("replyreply","Testing okkkk");
                         return SENDER_REPLY;

                     } else if (arrayList.get(position).getType() == 1) {
                         // The file kind is judged only from the first media URL. A result other
                         // than photo, video or document leaves the message as plain text. For
                         // example, a sent, non-reply item of type 1 whose first URL is classed as
                         // video returns VIDEOSENT_SENDER, which is 22.
                         if (arrayList.get(position).getMedia() != null&& arrayList.get(position).getMedia().size()>0) {
                             String ext = MediaHelpers.getFileTypeFromURLChat(arrayList.get(position).getMedia().get(0).getUrl());
                             if (ext.equals("photo")){
                                 return IMAGESENT_SENDER;
                             }else if (ext.equals("video")){
                                 return VIDEOSENT_SENDER;
                             }else if (ext.equals("document")) {
                                 return DOCUMENT_SENT;
                             }

                         }
                     } else if (arrayList.get(position).getType() == 3) {
                         return CONTACTSENT_SENDER;

                     } else if (arrayList.get(position).getType() == 4) {
                        return LOCATION_SENDER;

                     } else if (arrayList.get(position).getType() == 6) {
                         return DOCUMENT_SENT;
                     }
                 }else {

                     // A sent message that is not a reply and has type 0 matches none of these
                     // branches and falls through to ITEM_TYPE_ONE.
                     if (arrayList.get(position).getType() == 1) {
                         if (arrayList.get(position).getMedia() != null&& arrayList.get(position).getMedia().size()>0) {
                             String ext = MediaHelpers.getFileTypeFromURLChat(arrayList.get(position).getMedia().get(0).getUrl());
                             if (ext.equals("photo")){
                                 return IMAGESENT_SENDER;
                             }else if (ext.equals("video")){
                                 return VIDEOSENT_SENDER;
                             }else if (ext.equals("document")) {
                                 return DOCUMENT_SENT;
                             }

                         }
                     } else if (arrayList.get(position).getType() == 3) {
                         return CONTACTSENT_SENDER;

                     } else if (arrayList.get(position).getType() == 4) {
                         return LOCATION_SENDER;

                     } else if (arrayList.get(position).getType() == 6) {
                         return DOCUMENT_SENT;
                     }else if (arrayList.get(position).getType() == 7) {
                         return SENDER_STORY;
                     }
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
             // Reached for sent text, for unmatched types or file kinds, and after a caught
             // exception.
             return ITEM_TYPE_ONE;
         }else {
             try{
                 if (ApiRequestUtils.INSTANCE.checkIsReply(arrayList.get(position))) {
                     if (arrayList.get(position).getType() == 0) {
                         return RECEIVER_REPLY;

                     } else if (arrayList.get(position).getType() == 1) {
                         // This branch checks the media list only for null, not for size. An empty
                         // list makes get(0) throw, and the catch below then sends the message to
                         // ITEM_TYPE_TWO.
                         if (arrayList.get(position).getMedia() != null) {
                             String ext = MediaHelpers.getFileTypeFromURLChat(arrayList.get(position).getMedia().get(0).getUrl());
                             if (ext.equals("photo")) {
                                 return IMAGESENT_RECEIVER;
                             } else if (ext.equals("video")) {
                                 return VIDEOSENT_RECEIVER;
                             } else if (ext.equals("document")) {
                                 return DOCUMENT_RECEIVER;
                             }

                         }
                     } else if (arrayList.get(position).getType() == 3) {
                         return CONTACTSENT_RECEIVER;

                     } else if (arrayList.get(position).getType() == 4) {
                         return LOCATION_RECEIVER;

                     } else if (arrayList.get(position).getType() == 6) {
                         return DOCUMENT_RECEIVER;
                     }
                 } else {
                     if (arrayList.get(position).getType() == 1) {
                         if (arrayList.get(position).getMedia() != null) {
                             String ext = MediaHelpers.getFileTypeFromURLChat(arrayList.get(position).getMedia().get(0).getUrl());
                             if (ext.equals("photo")) {
                                 return IMAGESENT_RECEIVER;
                             } else if (ext.equals("video")) {
                                 return VIDEOSENT_RECEIVER;
                             } else if (ext.equals("document")) {
                                 return DOCUMENT_RECEIVER;
                             }

                         }
                     } else if (arrayList.get(position).getType() == 3) {
                         return CONTACTSENT_RECEIVER;

                     } else if (arrayList.get(position).getType() == 4) {
                         return LOCATION_RECEIVER;

                     } else if (arrayList.get(position).getType() == 6) {
                         return DOCUMENT_RECEIVER;
                     }else if (arrayList.get(position).getType() == 7){
                         return RECEIVER_STORY;
                     }
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }

        // Received messages that match no branch, or whose classification threw, use the plain
        // received text row.
        return ITEM_TYPE_TWO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type instead of using holder.getItemViewType(). This relies on the item's
        // data still giving the same type that created the holder, since each case casts the
        // holder to a fixed class.
        int itemViewType = getItemViewType(position);
        AppLogger.d("PrintViewtype",String.valueOf(itemViewType));
        switch (itemViewType) {
            case ITEM_TYPE_ONE:
                SentMessageViewHolder sentMessageViewHolder = (SentMessageViewHolder) holder;
                // The background is set on every bind, both for selected and unselected rows, so a
                // recycled holder does not keep the highlight from an earlier message.
                sentMessageViewHolder.sent_message_main_layout.setBackgroundColor(arrayList.get(position).isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : Color.TRANSPARENT);
                sentMessageViewHolder.send_Text_message.setText(arrayList.get(position).getPayload());
                // Removes every dot from the formatted time, so a time written as 10:30 p.m. shows
                // as 10:30 pm.
                String formattedTimeDate = DateUtils.get12HrTimeFormat(context, String.valueOf(arrayList.get(position).getTimeStamp())).replace(".", "");
                sentMessageViewHolder.sent_text_date_time.setText(formattedTimeDate);

                configureDateLabel(sentMessageViewHolder.tvDateLbl, position);
                setItemClickListener(sentMessageViewHolder, null, position,arrayList.get(position));
                int read = (arrayList.get(position).getMessageStatus());
                AppLogger.d("Messagestatus",String.valueOf(read));
                // Clears any filter before choosing the icon. Only status 2 sets a colour filter,
                // and without this a recycled holder would keep the grey tint on other statuses.
                sentMessageViewHolder.sent_text_message_tick_icon.clearColorFilter();
                // Status 1 shows the server-received tick, 2 shows the read tick tinted grey, and
                // 3 shows the client-received tick. Any other value, including 0, shows the
                // waiting icon.
                switch (read) {
                    case 1:
                        sentMessageViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_server_receive);
                        break;
                    case 2:
                        sentMessageViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_client_read);
                        sentMessageViewHolder.sent_text_message_tick_icon.setColorFilter(ContextCompat.getColor(context, R.color.grey_800), android.graphics.PorterDuff.Mode.MULTIPLY);
                        break;
                    case 3:
                        sentMessageViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_client_received);
                        break;
                    default:
                        sentMessageViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_gray_waiting);
                }
                break;
            // From here on, every non-plain type binds itself through its holder's onBind, which
            // gets the position, the item, the context, the listener and the host screen.
            case SENDER_REPLY:
                SentReplyViewHolder sentReplyViewHolder = (SentReplyViewHolder) holder;
                sentReplyViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case SENDER_STORY:
                SentStoryReplyViewHolder sentStoryReplyViewHolder = (SentStoryReplyViewHolder) holder;
                sentStoryReplyViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case RECEIVER_REPLY:
                ReceiverReplyViewHolder receiverReplyViewHolder = (ReceiverReplyViewHolder) holder;
                receiverReplyViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case RECEIVER_STORY:
                ReceivedStoryReplyViewHolder receivedStoryReplyViewHolder = (ReceivedStoryReplyViewHolder) holder;
                receivedStoryReplyViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case IMAGESENT_SENDER:
                SentImageViewHolder sentImageViewHolder = (SentImageViewHolder) holder;
                sentImageViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case VIDEOSENT_SENDER:
                SenderVideoViewHolder mediaSentViewHolder = (SenderVideoViewHolder) holder;
                mediaSentViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case IMAGESENT_RECEIVER:
                ReceivedImageViewHolder receivedImageViewHolder = (ReceivedImageViewHolder) holder;
                receivedImageViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case VIDEOSENT_RECEIVER:
                ReceivedMediaViewHolder receivedMediaViewHolder = (ReceivedMediaViewHolder) holder;
                receivedMediaViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case CONTACTSENT_SENDER:
                FeedsContactViewHolder feedsContactViewHolder = (FeedsContactViewHolder)holder;
                feedsContactViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            // Sent locations are bound by the holder class that onCreateViewHolder creates for
            // LOCATION_SENDER, and the cast here must stay in line with that choice.
            case LOCATION_SENDER:
                ImageSenderViewHolder feedsLocationViewHolder = (ImageSenderViewHolder)holder;
                feedsLocationViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            // The audio types share their holder classes with the document types, so both are
            // bound in the same way.
            case AUDIOSENT_SENDER:
                SenderDocumentViewHolder senderDocumentViewHolder = (SenderDocumentViewHolder)holder;
                senderDocumentViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case DOCUMENT_SENT:
                SenderDocumentViewHolder documentViewHolder = (SenderDocumentViewHolder)holder;
                documentViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case AUDIO_RECEIVER:
                DocumentReceiverViewHolder documentReceiverViewHolder = (DocumentReceiverViewHolder)holder;
                documentReceiverViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case DOCUMENT_RECEIVER:
                DocumentReceiverViewHolder documentReceiverViewHolders = (DocumentReceiverViewHolder)holder;
                documentReceiverViewHolders.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case LOCATION_RECEIVER:
                ReceivedLocationViewHolder receivedLocationViewHolder = (ReceivedLocationViewHolder)holder;
                receivedLocationViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            case CONTACTSENT_RECEIVER:
                ReceivedContactViewHolder receivedContactViewHolder = (ReceivedContactViewHolder)holder;
                receivedContactViewHolder.onBind(position,arrayList.get(position),context,listener,feedsUserChatListDetail);
                break;
            // Received plain text also loads the other party's profile image from the host screen
            // on each bind, which sent rows do not do.
            case ITEM_TYPE_TWO:
                ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) holder;
                receivedMessageViewHolder.recieved_message_main_layout.setBackgroundColor(arrayList.get(position).isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : Color.TRANSPARENT);
                receivedMessageViewHolder.received_Text_message.setText(arrayList.get(position).getPayload());
                setItemClickListener(null, receivedMessageViewHolder, position,arrayList.get(position));
                String receivedformattedTimeDate = DateUtils.get12HrTimeFormat(context, String.valueOf(arrayList.get(position).getTimeStamp()));
                String receivedTimeDate = receivedformattedTimeDate.replace(".", "");
                receivedMessageViewHolder.received_text_date_time.setText(receivedTimeDate);
                configureDateLabel(receivedMessageViewHolder.tvDateLbl, position);
                PickzonAppUtils.loadChatProfileImage(context,feedsUserChatListDetail,receivedMessageViewHolder.imgProfile);
                break;
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. Each type
     * getItemViewType can return has a branch here, so the final null is reached only for other
     * values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View retView;
        if (viewType == ITEM_TYPE_ONE) {
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_sender, parent, false);
            return new SentMessageViewHolder(retView);
        }else if (viewType == SENDER_REPLY){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_sender_reply_normal_chat, parent, false);
            return new SentReplyViewHolder(retView);
        }else if (viewType == SENDER_STORY){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_sender_story_view_holder, parent, false);
            return new SentStoryReplyViewHolder(retView);
        }else if (viewType == ITEM_TYPE_TWO) {
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_receiver, parent, false);
            return new ReceivedMessageViewHolder(retView);
        }else if (viewType == RECEIVER_REPLY){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_receiver_normal_chat_reply, parent, false);
            return new ReceiverReplyViewHolder(retView);
        }else if (viewType == RECEIVER_STORY){
            retView = LayoutInflater.from(this.context).inflate(R.layout.receiver_story_view_holder, parent, false);
            return new ReceivedStoryReplyViewHolder(retView);
        }else if (viewType == IMAGESENT_SENDER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_sender_image, parent, false);
            return new SentImageViewHolder(retView);
        }else if (viewType == VIDEOSENT_SENDER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_sender_video, parent, false);
            return new SenderVideoViewHolder(retView);
        }else if (viewType == IMAGESENT_RECEIVER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_reciver_image, parent, false);
            return new ReceivedImageViewHolder(retView);
        }else if (viewType == VIDEOSENT_RECEIVER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_receiver_video, parent, false);
            return new ReceivedMediaViewHolder(retView);
        }else if (viewType == CONTACTSENT_SENDER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_conact_sender, parent, false);
            return new FeedsContactViewHolder(retView);
        }else if (viewType == LOCATION_SENDER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_location_sender, parent, false);
            return new ImageSenderViewHolder(retView);
        }else if (viewType == AUDIOSENT_SENDER) {
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_sender_document, parent, false);
            return new SenderDocumentViewHolder(retView);
        }else if (viewType == DOCUMENT_SENT){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_sender_document, parent, false);
            return new SenderDocumentViewHolder(retView);
        }else if (viewType == AUDIO_RECEIVER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_receiver_document, parent, false);
            return new DocumentReceiverViewHolder(retView);
        }else if (viewType == DOCUMENT_RECEIVER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_receiver_document, parent, false);
            return new DocumentReceiverViewHolder(retView);
        }else if (viewType == LOCATION_RECEIVER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_location_receiver, parent, false);
            return new ReceivedLocationViewHolder(retView);
        }else if (viewType == CONTACTSENT_RECEIVER){
            retView = LayoutInflater.from(this.context).inflate(R.layout.row_feed_chat_recevier_contact, parent, false);
            return new ReceivedContactViewHolder(retView);
        }
        return null;
    }
    /**
     * Implemented by the screen that handles chat rows. Both callbacks get the view that was
     * touched, the row position, the message id and the payload object.
     */
    public interface OnChatItemClickListener {
        void onItemClick(View v, int position, String messageId, FeedsUsersChatPayload feedsUsersChatPayload);

        void onItemLongClick(View v, int position, String messageId, FeedsUsersChatPayload feedsUsersChatPayload);
    }

    /**
     * Looks up its views once, when the holder is created, so that binding does not search the
     * layout again. The adapter reads these package-private fields directly. Only the fields
     * assigned in the constructor are filled, and the rest stay null.
     */
    public final class SentMessageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout sent_message_main_layout;
        TextView send_Text_message;
        TextView sent_text_date_time;
        ImageView sent_text_message_tick_icon;
        TextView tvDateLbl;
        LinearLayout linearSender;
        TextView tvNativeUrl;
        FrameLayout send_text_message_normal_layout,send_text_replay_message;
        TextView sender_replay_main_message;
        CustomEmojiTextViewBig sender_replay_message_text;
        ImageView image_photo_icon;

        public SentMessageViewHolder(View view) {
            super(view);
            send_Text_message = view.findViewById(R.id.send_Text_message);
            sent_text_date_time = view.findViewById(R.id.sent_text_date_time);
            sent_text_message_tick_icon = view.findViewById(R.id.sent_text_message_tick_icon);
            tvDateLbl = view.findViewById(R.id.tvDateLbl);
            sent_message_main_layout = view.findViewById(R.id.sent_message_main_layout);
            linearSender = view.findViewById(R.id.linearSender);
            send_text_message_normal_layout = view.findViewById(R.id.send_text_message_normal_layout);
        }
    }


    /**
     * Holds the views of a plain received text row. These fields are likewise found once and read
     * directly by onBindViewHolder and setItemClickListener.
     */
    public final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        TextView received_Text_message;
        TextView received_text_date_time;
        TextView tvDateLbl;
        ImageView imgProfile, imgButton;

        RelativeLayout recieved_message_main_layout;
        FrameLayout receiver_normal_message_layout;
        public ReceivedMessageViewHolder(View view) {
            super(view);
            imgProfile =  view.findViewById(R.id.imgProfile);
            received_Text_message = view.findViewById(R.id.received_Text_message);
            received_text_date_time = view.findViewById(R.id.received_text_date_time);
            tvDateLbl = view.findViewById(R.id.tvDateLbl);
            recieved_message_main_layout = view.findViewById(R.id.recieved_message_main_layout);
            receiver_normal_message_layout = view.findViewById(R.id.receiver_normal_message_layout);
        }
    }

    /**
     * Counts the shared list at each call, so it follows changes the caller makes to that list.
     */
    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }
    /**
     * Must be called before rows are bound for their click handlers to be attached. Rows bound
     * before it stay without handlers until they are bound again.
     */
    public void setChatListItemClickListener(OnChatItemClickListener listeners){
        this.listener=listeners;
    }

}
