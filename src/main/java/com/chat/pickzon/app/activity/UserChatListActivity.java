package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

public class UserChatListActivity extends BaseActivity {
    Boolean condition = true;
    ListView chat_list;
    ChatListAdapter adapter;
    ArrayList<ChatMessage> ListData;
    ImageView back_image, overflow, filter;
    LinearLayout blanklayout;

    /**
     * Fetches the chat list for the current user, filtered by type, and hands a non-null reply to
     * Parse_data.
     */
    private void Call_Api_For_get_Listing(String str) {
        ProgressHttpPostTask task = new ProgressHttpPostTask(this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object output) {
                if (output != null) {

                    // A null response leaves the current list unchanged.
                    Parse_data(output.toString());
                }
            }

        });
        ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("from", SessionManager.getInstance(this).getCurrentUserID()));
        // The type is "all", "selling" or "buying", as chosen in the filter menu.
        values.add(new BasicNameValuePair("type", str));
        task.setConfig("https://server.example/", "api/getchatlist", values);
        task.execute();
    }

    /**
     * Marks all chats of the current user as read on the server, then reloads the full list.
     */
    private void ReadAllChat() {
        ProgressHttpPostTask task = new ProgressHttpPostTask(this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object output) {
                if (output != null) {

                    // After all chats are marked read the full list is reloaded with type "all",
                    // whichever filter was chosen before, so unread counts refresh.
                    Call_Api_For_get_Listing("all");
                }
            }

        });
        ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("from", SessionManager.getInstance(this).getCurrentUserID()));
        task.setConfig("https://server.example/", "api/RealAllChat", values);
        task.execute();
    }

    // Requests the chat list over the event bus; the reply arrives as "mall_chat_list_listener".
    private void callAllChatDetails() {
        JSONObject jsonObject = new JSONObject();
        EventMessage event = new EventMessage("mall_chat_list");
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            // This request always asks for the unfiltered list.
            jsonObject.put("type", "all");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.setMessageObject(jsonObject);
        Log.e("TAG", "loadMessage: notifyDataSetChanged" + jsonObject);
        EventBus.getDefault().post(event);
    }

    /**
     * Builds the list from an event reply whose "payload" array has the same row shape as
     * chatDetails.
     */
    private void loadMallChatDetails(EventData eventData) {
        Object[] objects = eventData.getObjectsArray();
        try {

            // The first event argument holds the reply as JSON text. Any failure here, including a
            // missing argument, is caught below and the list is left unchanged.
            JSONObject jsonObject = new JSONObject(objects[0].toString());
            ListData = new ArrayList<>();
            try {
                Log.e("TAG", "loadMessage: notifyDataSetChanged" + jsonObject.toString());
                JSONArray result = jsonObject.getJSONArray("payload");
                for (int i = 0; i < result.length(); i++) {
                    ChatMessage customer = new ChatMessage();
                    JSONObject json = result.getJSONObject(i);
                    customer.setIsBlock(json.getInt("isblock"));

                    JSONArray list = json.getJSONArray("listing");
                    JSONObject json2 = list.optJSONObject(0);
                    if (json2 != null) {
                        customer.setMsgId(json2.getString("_id"));
                        customer.setSenderName(json2.getString("title"));
                        customer.setIsSold(json2.getInt("issold"));
                        String imageurl = json2.getString("imageurl");
                        // Every "./" is replaced with the server root, as in Parse_data.
                        customer.setImagePath(imageurl.replace("./", "https://server.example/"));
                        customer.setTS(json2.getString("createdAt"));
                    }
                    JSONObject jsonObject2 = json.getJSONObject("last_msg");
                    customer.setTextMessage(jsonObject2.getString("message"));
                    customer.set_id(jsonObject2.getString("_id"));

                    // The avatar shows the other party. If the current user is "to", the other
                    // side is "from"; otherwise it is "to".
                    if (jsonObject2.getString("to").equals(SessionManager.getInstance(UserChatListActivity.this).getCurrentUserID())) {
                        customer.setAvatarImageUrl("https://server.example/uploads/users/" + jsonObject2.getString("from") + ".jpg");
                    } else {
                        customer.setAvatarImageUrl("https://server.example/uploads/users/" + jsonObject2.getString("to") + ".jpg");
                    }
                    customer.setCreatedToUserId(jsonObject2.getString("to"));
                    customer.setCreatedByUserId(jsonObject2.getString("from"));
                    customer.setDate(jsonObject2.getString("date"));
                    customer.setStatus(jsonObject2.getString("status"));
                    // This replaces the listing's createdAt set above, so the date label shows
                    // when the last message was sent.
                    customer.setTS(jsonObject2.getString("timestamp"));
                    customer.setGroupDocID(jsonObject2.getString("doc_id"));
                    customer.setMessageType(jsonObject2.getString("type"));
                    customer.setConvId(jsonObject2.getString("convId"));
                    // The last message's listingid replaces the listing _id set above, so
                    // getMsgId() holds listingid, and that is the id stored with setlistingid when
                    // the row is tapped.
                    customer.setMsgId(jsonObject2.getString("listingid"));
                    customer.setNewMessageCount(json.getString("unreadcount"));
                    customer.setUserProfileImage(jsonObject2.getString("userProfileImage"));

                    ListData.add(customer);
                    // The empty-state layout is hidden once any entry is parsed, and shown again
                    // after the loop when the payload is empty.
                    blanklayout.setVisibility(View.GONE);
                }
                if (ListData.isEmpty()) {
                    blanklayout.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every load instead of notifying the old one, because
                // ListView reads getViewTypeCount only when an adapter is set, and here that count
                // equals the row count.
                adapter = new ChatListAdapter(UserChatListActivity.this, ListData);

                chat_list.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("Error", "value...." + e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a getchatlist reply. Each chatDetails entry needs isblock, listing, last_msg and
     * unreadcount, and a missing key aborts the whole parse.
     */
    public void Parse_data(String data) {
        // ListData is replaced before parsing, but the adapter is only swapped after the whole
        // loop succeeds. On a JSONException the list view keeps showing the previous adapter.
        ListData = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(data);
            JSONArray details = obj.getJSONArray("chatDetails");
            Log.d("data", "details...." + details.toString());
            for (int i = 0; i < details.length(); i++) {
                ChatMessage customer = new ChatMessage();
                JSONObject json = details.getJSONObject(i);
                customer.setIsBlock(json.getInt("isblock"));

                JSONArray list = json.getJSONArray("listing");
                // With an empty listing array the row gets no title or image here.
                // configureViewHolderChat then falls back to the group name or msisdn and shows
                // the placeholder image.
                if (list.length() > 0) {
                    JSONObject json2 = list.getJSONObject(0);
                    if (json2 != null) {
                        customer.setMsgId(json2.getString("_id"));
                        customer.setSenderName(json2.getString("title"));
                        customer.setIsSold(json2.getInt("issold"));
                        String imageurl = json2.getString("imageurl");
                        customer.setImagePath(imageurl.replace("./", "https://server.example/"));
                        customer.setTS(json2.getString("createdAt"));
                    }
                }
                JSONObject jsonObject2 = json.getJSONObject("last_msg");
                customer.setTextMessage(jsonObject2.getString("message"));
                customer.set_id(jsonObject2.getString("_id"));

                // The avatar shows the other party. If the current user is "to", the other side is
                // "from"; otherwise it is "to". With user A viewing a message from B to A, the URL
                // ends in B's id plus ".jpg".
                if (jsonObject2.getString("to").equals(SessionManager.getInstance(UserChatListActivity.this).getCurrentUserID())) {
                    customer.setAvatarImageUrl("https://server.example/uploads/users/" + jsonObject2.getString("from") + ".jpg");
                } else {
                    customer.setAvatarImageUrl("https://server.example/uploads/users/" + jsonObject2.getString("to") + ".jpg");
                }
                customer.setCreatedToUserId(jsonObject2.getString("to"));
                customer.setCreatedByUserId(jsonObject2.getString("from"));
                customer.setDate(jsonObject2.getString("date"));
                customer.setStatus(jsonObject2.getString("status"));
                // This replaces the listing's createdAt set above, so the date label shows when
                // the last message was sent.
                customer.setTS(jsonObject2.getString("timestamp"));
                customer.setGroupDocID(jsonObject2.getString("doc_id"));
                customer.setMessageType(jsonObject2.getString("type"));
                customer.setConvId(jsonObject2.getString("convId"));
                // The last message's listingid replaces the listing _id set above, so getMsgId()
                // holds listingid, and that is the id stored with setlistingid when the row is
                // tapped.
                customer.setMsgId(jsonObject2.getString("listingid"));
                customer.setNewMessageCount(json.getString("unreadcount"));
                customer.setUserProfileImage(jsonObject2.getString("userProfileImage"));

                ListData.add(customer);
                // The empty-state layout is hidden once any entry is parsed, and shown again after
                // the loop when chatDetails is empty.
                blanklayout.setVisibility(View.GONE);
            }
            if (ListData.isEmpty()) {
                blanklayout.setVisibility(View.VISIBLE);
            }
            // A new adapter is set on every load, so ListView reads getViewTypeCount again for the
            // new row count.
            adapter = new ChatListAdapter(UserChatListActivity.this, ListData);

            chat_list.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Error", "value...." + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_chat_list);
        MediaHelpers.setStatusBarTranslucent(false, this);

        chat_list = findViewById(R.id.chat_list);
        back_image = findViewById(R.id.back_image);
        overflow = findViewById(R.id.overflow);
        filter = findViewById(R.id.filter);
        blanklayout = findViewById(R.id.blanklayout);

        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(UserChatListActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.chatfilter, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();

                        // Each filter item maps to the type value sent to getchatlist. An unknown
                        // item is not consumed.
                        if (id == R.id.All) {
                            Call_Api_For_get_Listing("all");
                            return true;
                        } else if (id == R.id.Selling) {
                            Call_Api_For_get_Listing("selling");
                            return true;
                        } else if (id == R.id.Buying) {
                            Call_Api_For_get_Listing("buying");
                            return true;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });

        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(UserChatListActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.chatmenu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        // Mark-all-read triggers its own reload once the server answers.
                        if (id == R.id.read) {
                            ReadAllChat();
                            return true;
                        } else if (id == R.id.archived) {
                            Intent i = new Intent(UserChatListActivity.this, ArcheivedChatActivity.class);
                            startActivity(i);
                            return true;
                        } else if (id == R.id.blocked) {
                            Intent i = new Intent(UserChatListActivity.this, ListingBlockActivity.class);
                            startActivity(i);
                            return true;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * This is delivered on the main thread because loadMallChatDetails replaces the list adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        // The event name is matched case-insensitively, and every other EventData is ignored.
        if (event.getEventName().equalsIgnoreCase("mall_chat_list_listener")) {
            Log.e("TAG", "loadMessage: notifyDataSetChanged.......");
            loadMallChatDetails(event);
        }
    }

    /**
     * Binds ChatMessage rows to listing_chat_list_item views. A tap opens the conversation for
     * unsold listings.
     */
    public final class ChatListAdapter extends BaseAdapter {

        private static final String TAG = "NewChatListAdapter";
        private Context mContext;
        private LayoutInflater mInflater;
        ArrayList<ChatMessage> mListData;

        public final class ChatViewHolder {
            public CircleImageView tick;
            public RelativeLayout chatlist,rlChat;
            public ImageView storeImage;
            public TextView storeName, tvTyping;
            public TextView newMessage, newMessageDate, newMessageCount;

        }


        public ChatListAdapter(Context context, ArrayList<ChatMessage> list) {
            mListData = list;
            mContext = context;
            mInflater = LayoutInflater.from(context);
            Log.e("userChatList", "data" + list);
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Every row has its own view type, so rows are never recycled across positions.
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView needs a view type count of at least one. With an empty list this falls back
            // to the base value, otherwise it is one type per row.
            if (getCount() > 0) {
                return getCount();
            } else {
                return super.getViewTypeCount();
            }
        }

        public ChatMessage getItems(int position) {
            return mListData.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listing_chat_list_item, parent, false);

                holder = new ChatViewHolder();
                holder.newMessage = convertView.findViewById(R.id.newMessage);
                holder.newMessageCount = convertView.findViewById(R.id.newMessageCount);
                holder.newMessageDate = convertView.findViewById(R.id.newMessageDate);
                holder.storeName = convertView.findViewById(R.id.storeName);
                holder.storeImage = convertView.findViewById(R.id.storeImage);
                holder.tvTyping = convertView.findViewById(R.id.tvTyping);
                holder.tick = convertView.findViewById(R.id.tick);
                holder.chatlist = convertView.findViewById(R.id.chatlist);

                // Fonts are loaded from assets only when a view is first inflated, not on rebinds.
                setAvenirNextLTProRegularTypeface(holder.newMessage);
                setAvnNextLTProDemiTypeface(holder.storeName);

                convertView.setTag(holder);
                // The position is stored under a separate key so it does not overwrite the holder
                // tag.
                convertView.setTag(R.string.position, position);

                // storeName's tag records which message id this view was built for, so a later
                // bind can tell whether the row's data changed.
                holder.storeName.setTag(mListData.get(position).getMessageId());
                configureViewHolderChat(position, holder.newMessage, holder.tvTyping, holder.newMessageDate, holder.storeName, holder.storeImage, holder.tick, holder.rlChat, holder.chatlist, holder.newMessageCount);

            } else {
                holder = (ChatViewHolder) convertView.getTag();

                // The tag from the previous bind is compared with the current row's message id. On
                // a mismatch only the tag is updated and the change is logged.
                String messageId = (String) holder.storeName.getTag();
                configureViewHolderChat(position, holder.newMessage,holder.tvTyping, holder.newMessageDate, holder.storeName, holder.storeImage, holder.tick, holder.rlChat, holder.chatlist, holder.newMessageCount);
                // The size check guards the get() below against a position one past the end.
                if (mListData.size() != position) {
                    if (mListData.get(position).getMessageId() != null && messageId != null) {
                        if (!mListData.get(position).getMessageId().equals(messageId)) {
                            holder.storeName.setTag(mListData.get(position).getMessageId());
                            AppLogger.d(TAG, "getView: load again " + position);
                        } else {
                            AppLogger.d(TAG, "getView: no need load" + position);
                        }
                    }
                }
            }
            // The listener is set on every getView call, so it always uses the position this view
            // was last bound to.
            holder.chatlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatMessage rowItems;
                    // getItems throws when the list no longer has this position, and the tap is
                    // then ignored.
                    try {
                        rowItems = getItems(position);
                    } catch (Exception ex) {
                        return;
                    }
                    {
                        if (mListData.get(position) != null) {
                            // Only a listing with issold equal to 0 opens the conversation, and
                            // any other value shows the sold toast. If the row is null, the
                            // tap does nothing.
                            if (mListData.get(position).getIsSold() == 0) {
                                // The listing id must be stored in the session before the detail
                                // screen starts.
                                SessionManager.getInstance(UserChatListActivity.this).setlistingid(rowItems.getMsgId());
                                Intent i = new Intent(UserChatListActivity.this, MallAllUsersChatDetail.class);
                                i.putExtra("from", SessionManager.getInstance(UserChatListActivity.this).getCurrentUserID());
                                // If the current user received the last message, the peer is its
                                // sender and userType is "to". Otherwise the peer is the recipient
                                // and userType is "from".
                                if (SessionManager.getInstance(UserChatListActivity.this).getCurrentUserID().equals(rowItems.getCreatedToUserId())) {
                                    i.putExtra("to", rowItems.getCreatedByUserId());
                                    i.putExtra("userType", "to");
                                } else {
                                    i.putExtra("to", rowItems.getCreatedToUserId());
                                    i.putExtra("userType", "from");
                                }
                                i.putExtra("type",0);
                                if (rowItems.getImagePath() != null) {
                                    i.putExtra("product_image", rowItems.getImagePath());
                                }
                                i.putExtra("productId", "");
                                i.putExtra("noti_type", "");
                                startActivity(i);
                            }else {
                                Toast.makeText(UserChatListActivity.this, "Item is already sold.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            });

            return convertView;
        }

        public void setAvenirNextLTProRegularTypeface(TextView txtView) {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirNextLTProRegular.ttf");
            txtView.setTypeface(typeface);
        }

        public void setAvnNextLTProDemiTypeface(TextView txtView) {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirNextLTProDemi.ttf");
            txtView.setTypeface(typeface);

        }

        private void configureViewHolderChat(final int position,
                                             final TextView newMessage, final TextView tvTyping, final TextView newMessageDate,
                                             final TextView storeName, final ImageView storeImage, final CircleImageView tick,
                                             final RelativeLayout rlChat, final RelativeLayout chatlist, final TextView newMessageCount) {
            AppLogger.d(TAG, "getView: " + position);
            ChatMessage rowItems;
            AppLogger.d(TAG, "configureViewHolderChat: ");
            try {
                rowItems = getItems(position);
            } catch (Exception ex) {
                return;
            }

            // For a blocked user, the block notice replaces the last message text.
            if(rowItems.getIsBlock()==1){
                newMessage.setText("You blocked this user");
            }else {
                newMessage.setText((rowItems.getTextMessage()));
            }
            // The row title is chosen in order: listing title, then group name, then sender
            // msisdn.
            if (rowItems.getSenderName() != null && !rowItems.getSenderName().equalsIgnoreCase("")) {
                storeName.setText(rowItems.getSenderName());
            } else {
                if (rowItems.getGroupName() != null && rowItems.getGroupName().length() > 0) {
                    storeName.setText(rowItems.getGroupName());
                } else {
                    storeName.setText(rowItems.getSenderMsisdn());
                }
            }


            // unreadcount must be a decimal integer string, because parseInt throws on anything
            // else. This only makes the badge visible; a zero count leaves the layout's own
            // visibility.
            if (Integer.parseInt(rowItems.getNewMessageCount()) > 0) {
                newMessageCount.setVisibility(View.VISIBLE);
                newMessageCount.setText(rowItems.getNewMessageCount());
            }


            if (rowItems.isSecretChat()) {
                storeName.setTextColor(ContextCompat.getColor(mContext, R.color.secret_chat_list_color));
            } else {
                storeName.setTextColor(ContextCompat.getColor(mContext, R.color.chat_list_header));
            }

            // A failure while formatting the date is logged, so the rest of the row still binds.
            try {
                configureDateLabel(newMessageDate,
                        position);
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }

            if (rowItems.getImagePath() != null) {

                Glide.with(mContext).load(rowItems.getImagePath())
                        .placeholder(R.drawable.ic_profile_placeholder)
                        .into(storeImage);
            } else {
                Glide.with(mContext).load(R.drawable.ic_profile_placeholder)
                        .into(storeImage);
            }
            if (rowItems.getUserProfileImage() != null) {

                // The profile image path uses the same "./" to server root rewrite as the listing
                // image.
                Glide.with(mContext).load(rowItems.getUserProfileImage().replace("./", "https://server.example/"))
                        .placeholder(R.drawable.placeholder_icon)
                        .into(tick);
            } else {
                Glide.with(mContext).load(R.drawable.placeholder_icon)
                        .into(tick);
            }
        }

        /**
         * Sets the row's date text from getTS(). A null, empty or unparseable timestamp leaves the
         * label blank.
         */
        private void configureDateLabel(
                TextView newMessageDate,
                int position) {
            ChatMessage rowItems = getItems(position);
            if (rowItems.getTS() != null
                    && !rowItems.getTS().equals("")) {
                String ts = rowItems.getTS();

                // A timestamp of "0" means no time is shown.
                if (ts.equals("0")) {
                    newMessageDate.setText("");
                } else {
                    Date date = DateUtils.getMessageTStoDate(mContext, ts);
                    if (date != null) {
                        final String fomattedDateTenMinFormat = UiHelpers.formatTimestamp12Hr(
                                rowItems, mContext,
                                ".", "");
                        setDateText(newMessageDate, date, ts,
                                fomattedDateTenMinFormat);

                    } else {
                        newMessageDate.setText("");
                    }

                }
            } else {
                newMessageDate.setText("");
            }
        }

        /**
         * The message date is compared with today and yesterday as Date values using equals, so
         * only an exact match picks the time or "Yesterday" label.
         */
        private void setDateText(TextView newMessageDate, Date date,
                                 String ts, String fomattedDateTenMinFormat) {
            Date today = DateUtils
                    .getDateFormat(Calendar.getInstance().getTimeInMillis());
            Date yesterday = DateUtils.getYesterdayDate(today);

            // Today shows the time, yesterday shows "Yesterday", and older dates show day, short
            // month and year. Locale.ENGLISH keeps the month abbreviation in English whatever the
            // device locale is.
            if (date.equals(today)) {
                newMessageDate.setText(fomattedDateTenMinFormat);
            } else if (date.equals(yesterday)) {
                newMessageDate.setText("Yesterday");
            } else {
                String dateFormat = "dd MMM yyyy";
                newMessageDate.setText(new SimpleDateFormat(
                        dateFormat, Locale.ENGLISH).format(date));
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        condition = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        condition = true;
        // Every resume reloads the unfiltered list, so returning from a chat refreshes counts and
        // clears any earlier filter.
        Call_Api_For_get_Listing("all");
    }
}
