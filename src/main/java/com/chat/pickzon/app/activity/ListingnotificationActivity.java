/*
 * Shows the current user's listing notifications in a list, and lets the user delete one or open
 * notification settings. Each time the screen resumes, Call_Api_For_get_Listing requests the
 * notifications for the user's phone number and passes the reply to Parse_data. Parse_data
 * rebuilds ListData and creates a fresh NotificationAdapter. The adapter binds each ChatMessage to
 * a row and gives every row an overflow menu. Deleting a notification posts its id to the server
 * and, on a non-null reply, repeats the whole fetch so the list matches the server.
 */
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
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;
import app.network.task.ProgressHttpPostTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingnotificationActivity extends AppCompatActivity {

    ListView chat_list;
    ImageView back_image;
    ImageView overflow;
    /**
     * Shown when the server returns no notifications or its reply cannot be parsed, and hidden
     * when at least one row is built.
     */
    TextView noDataTextView;
    /**
     * Set to this activity in onCreate; the loader, the API call and the delete task all use it,
     * so none of them may run before onCreate.
     */
    private Context context;
    NotificationAdapter adapter;
    /**
     * Replaced by a new list on every Parse_data call; the adapter built there holds this same
     * list and reads rows from it by position.
     */
    ArrayList<ChatMessage> ListData;


    /**
     * Requests the notifications with the user's phone number as the msisdn query parameter and an
     * empty JSON body. The reply goes straight to Parse_data, which is the only place the loader
     * shown here is cancelled. Runs on every onResume and after each successful delete.
     */
    private void Call_Api_For_get_Listing() {
        JSONObject parameters = new JSONObject();

        String url = ApiUrls.getlistingnotification + "?msisdn=" + SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();

        LoaderUtils.Show_loader(context, false, false);
        ApiClient.Call_Api(context, url, parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });
    }

    public void Parse_data(String resp) {
        // Starts from an empty list on every call, so a reload never appends to old rows.
        ListData = new ArrayList<ChatMessage>();
        try {
            JSONObject responceobjcet = new JSONObject(resp);
            JSONArray resultsjson = responceobjcet.getJSONArray("result");

            // Reached only once the reply parses and holds a "result" array; otherwise the catch
            // block cancels the loader instead.
            LoaderUtils.cancel_loader();

            if (resultsjson.length()>0) {

                noDataTextView.setVisibility(View.GONE);

                // Walks the array from its last entry to its first, so the server's last element
                // becomes the top row; a three-element result fills rows from indexes 2, 1, 0 in
                // that order.
                for (int i = resultsjson.length() - 1; i >= 0; i--) {
                    ChatMessage item = new ChatMessage();
                    JSONObject obj = resultsjson.getJSONObject(i);


                    // Only the first element of "listingdata" is read; a missing or empty array
                    // throws JSONException, which aborts the whole parse, not just this item.
                    JSONArray jsonlistingdata = obj.getJSONArray("listingdata");
                    JSONObject lisitingobj = jsonlistingdata.getJSONObject(0);


                    if (lisitingobj != null) {
                        item.setMsgId(lisitingobj.getString("_id"));
                        item.setSenderName(lisitingobj.getString("title"));
                        // Server image paths start with "./"; replacing that prefix with the
                        // server's base address turns a relative path into a full URL that Glide
                        // can load.
                        item.setImagePath(lisitingobj.getString("imageurl").replace("./", "https://apps.social.example/"));
                        item.setTS(lisitingobj.getString("createdAt"));
                    }

                    item.setMessageType(obj.getString("title"));
                    item.setTextMessage(obj.getString("message"));
                    item.set_id(obj.getString("id"));

                    // The sender name and timestamp set from the listing above are overwritten
                    // here. Each row therefore shows the notifying user's first name and the
                    // notification's own createdAt, while the listing supplies only the msgId and
                    // the image.
                    JSONObject userobj = obj.getJSONObject("from");
                    item.setSenderName(userobj.getString("first_name"));
                    item.setAvatarImageUrl("https://apps.social.example/uploads/users/" + userobj.getString("profile_pic"));
                    item.setTS(obj.getString("createdAt"));


                    ListData.add(item);

                }

            } else {

                noDataTextView.setVisibility(View.VISIBLE);
            }
            // The adapter is rebuilt even for an empty result, which clears rows left from an
            // earlier load.
            adapter = new NotificationAdapter(this, ListData);
            chat_list.setAdapter(adapter);


        } catch (JSONException e) {
            // Any missing key or malformed reply lands here. No new adapter is set, so rows from
            // the previous load stay, and the no-data text is shown as well.
            e.printStackTrace();
            LoaderUtils.cancel_loader();
            noDataTextView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds each ChatMessage in the list it was given to one notification_list_item row; it keeps
     * a reference to that list, the same one Parse_data stores in ListData.
     */
    public final class NotificationAdapter extends BaseAdapter {
        private static final String TAG = "NewChatListAdapter";
        ArrayList<ChatMessage> mListData;
        private Context mContext;
        private LayoutInflater mInflater;

        public NotificationAdapter(Context con, ArrayList<ChatMessage> itemList) {
            mListData = itemList;
            mContext = con;
            mInflater = LayoutInflater.from(con);

        }

        /**
         * getItemViewType returns the position, so together with this count every row is its own
         * view type. ListView then hands getView a recycled view only for the same position it was
         * built for. An empty list falls back to the default count, because ListView requires at
         * least one view type.
         */
        @Override
        public int getViewTypeCount() {
            if (getCount() > 0)
                return getCount();

            return super.getViewTypeCount();
        }

        public final class NotificationViewHolder {
            public TextView newMessage;
            public TextView newMessageDate;
            public TextView storeName;
            public ImageView storeImage;
            public CircleImageView tick;
            public RelativeLayout rlChat;
            public RelativeLayout chatlist;
            public ImageView overflow;
        }

        public int getCount() {
            return mListData.size();
        }

        public ChatMessage getItems(int i) {
            return mListData.get(i);
        }

        /**
         * The row position doubles as the item id.
         */
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The date label ends up blank for null, empty, "0" and any other timestamp; an exception,
         * such as a position past the end of the list, is only logged.
         */
        private void configureDateLabel(TextView newMessageDate, int position) {
            try {
                ChatMessage item = mListData.get(position);
                if (item.getTS() == null || item.getTS().equals("")) {
                    newMessageDate.setText("");
                } else if (item.getTS().equals("0")) {
                    newMessageDate.setText("");
                } else {
                    newMessageDate.setText("");
                }
            } catch (Exception e) {
                Log.e("String", "Error");
            }
        }


        /**
         * Compares date with today's and yesterday's dates as produced by DateUtils. Today shows
         * smsDate, yesterday shows "Yesterday", and any other day is formatted as two-digit day,
         * short English month name and four-digit year.
         */
        private void setDateText(TextView newMessageDate, Date date, String todayString, String smsDate) {

            Calendar cal = Calendar.getInstance();
            Date today = DateUtils.getDateFormat(cal.getTimeInMillis());
            Date yesterday = DateUtils.getYesterdayDate(today);

            if (date.equals(today)) {
                // Today
                newMessageDate.setText(smsDate);
            } else if (date.equals(yesterday)) {
                // Yesterday
                newMessageDate.setText("Yesterday");
            } else {
                // Another day
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                newMessageDate.setText(sdf.format(date));
            }

        }

        /**
         * Posts the notification id as the form field "id" to the delete endpoint through
         * ProgressHttpPostTask, which shows "Please Wait..." while it runs. A non-null response
         * triggers a full reload through the activity's fetch; a null response leaves the list as
         * it is.
         */
        private void deletenotification(String _Id) {

            app.network.task.ResponseCallback callback = new app.network.task.ResponseCallback() {
                @Override
                public void processResponse(Object responsePacket) {
                    if (responsePacket != null) {
                        Call_Api_For_get_Listing();
                    }
                }
            };

            int task_code = 0;
            ProgressHttpPostTask newtask = new ProgressHttpPostTask(context, task_code, "Please Wait...", callback);

            ArrayList<NameValuePair> namevaluepair = new ArrayList<NameValuePair>();
            String url = "api/DeleteNotificationbyid";
            namevaluepair.add(new BasicNameValuePair("id", _Id));
            newtask.setConfig("https://apps.social.example/", url, namevaluepair);
            newtask.execute();
        }

        /**
         * Fills one row from the item at position, and returns early with the row unchanged if
         * position is outside the list. The store name falls back from sender name to group name
         * to the sender's msisdn, and its color marks secret chats.
         */
        private void configureViewHolderChat(final int position, TextView newMessage, TextView newMessageDate, TextView storeName, ImageView storeImage, CircleImageView tick, RelativeLayout rlChat, RelativeLayout chatlist) {
            // Display the new message.
            AppLogger.d(TAG, "getView: " + position);
            AppLogger.d(TAG, "configureViewHolderChat: ");

            ChatMessage item;
            try {
                item = mListData.get(position);
            } catch (Exception e) {
                return;
            }
            newMessage.setText(item.getTextMessage());
            if (item.getSenderName() != null && !item.getSenderName().equalsIgnoreCase("")) {
                storeName.setText(item.getSenderName());
            } else if (item.getGroupName() != null && item.getGroupName().length() > 0) {
                storeName.setText(item.getGroupName());
            } else {
                storeName.setText(item.getSenderMsisdn());
            }

            if (item.isSecretChat()) {
                storeName.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.secret_chat_list_color));
            } else {
                storeName.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.chat_list_header));
            }

            try {
                configureDateLabel(newMessageDate, position);
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }


            // The listing image goes into storeImage, and the sender's avatar goes into the
            // circular tick view.
            Glide.with(mContext).load(item.getImagePath()).into(storeImage);
            Glide.with(mContext).load(item.getAvatarImageUrl()).into(tick);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final NotificationViewHolder holder;
            // A new row is inflated only when ListView has no view to reuse; because each position
            // has its own view type, a reused view was built for this same position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.notification_list_item, parent, false);
                holder = new NotificationViewHolder();
                holder.newMessage = (TextView) convertView.findViewById(R.id.newMessage);
                holder.newMessageDate = (TextView) convertView.findViewById(R.id.newMessageDate);
                holder.storeName = (TextView) convertView.findViewById(R.id.storeName);
                holder.storeImage = (ImageView) convertView.findViewById(R.id.storeImage);
                holder.tick = (CircleImageView) convertView.findViewById(R.id.tick);
                holder.chatlist = (RelativeLayout) convertView.findViewById(R.id.chatlist);
                holder.overflow = (ImageView) convertView.findViewById(R.id.overflow);

                setAvenirNextLTProRegularTypeface(holder.newMessage);
                setAvnNextLTProDemiTypeface(holder.storeName);

                // The holder is stored as the plain tag and the position under the
                // R.string.position key; the else branch below reads the holder back.
                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);

                holder.storeName.setTag(mListData.get(position).getMessageId());

                configureViewHolderChat(position, holder.newMessage, holder.newMessageDate, holder.storeName, holder.storeImage, holder.tick, holder.rlChat, holder.chatlist);
                // The avatar view is hidden only here, on first inflation, when the sender name is
                // empty; a recycled view keeps the visibility it already had.
                if (mListData.get(position).getSenderName().length() == 0) {
                    holder.tick.setVisibility(View.GONE);
                }
            } else {
                holder = (NotificationViewHolder) convertView.getTag();
                String temp = (String) holder.storeName.getTag();
                configureViewHolderChat(position, holder.newMessage, holder.newMessageDate, holder.storeName, holder.storeImage, holder.tick, holder.rlChat, holder.chatlist);
            }
            // The listener is set on every call, so the position it captures always matches the
            // row currently shown.
            holder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(ListingnotificationActivity.this, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.notificationmenu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();

                            // Delete sends the item's _id, which Parse_data took from the
                            // notification's "id", not the listing id held in msgId. "archived"
                            // opens notification settings, and any other menu id is left unhandled
                            // by returning false.
                            if (id == R.id.delete) {
                                String deleteId = mListData.get(position).get_id();
                                deletenotification(deleteId);
                                return true;
                            } else if (id == R.id.archived) {
                                Intent intent = new Intent(ListingnotificationActivity.this, NotificationSettingActivity.class);
                                startActivity(intent);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    popup.show();
                }
            });
            return convertView;
        }

        /**
         * Loads the font from assets on each call; both helpers run once for each newly inflated
         * row.
         */
        public void setAvenirNextLTProRegularTypeface(TextView tv) {
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirNextLTProRegular.ttf"));
        }

        public void setAvnNextLTProDemiTypeface(TextView tv) {
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirNextLTProDemi.ttf"));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listingnotification);
        context = this;

        chat_list = (ListView) findViewById(R.id.chat_list);
        back_image = (ImageView) findViewById(R.id.back_image);
        overflow = (ImageView) findViewById(R.id.overflow);
        noDataTextView = findViewById(R.id.noDataTextView);

        back_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The header overflow button goes straight to notification settings, the same screen that
        // the row menu's "archived" item opens.
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListingnotificationActivity.this, NotificationSettingActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Fetching here rather than in onCreate reloads the list each time the screen returns to the
     * foreground, for example after leaving notification settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        Call_Api_For_get_Listing();
    }

}
