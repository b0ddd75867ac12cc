/*
 * Shows the users who are live right now in a grid, refreshed by polling over EventBus. recallAPi,
 * run from onCreate, starts a Handler loop that calls sendevent every 2500 ms to post a "liveuser"
 * request. Replies arrive as "sc_message_response" EventData on the main thread, and
 * onMessageEvent rebuilds the user list, then either updates LiveUserAdapter or shows the blank
 * layout. onStart and onStop register and unregister the activity with EventBus, and onResume and
 * onPause start and stop the polling loop. Tapping a user opens LiveVideoActivity for that user.
 */
package com.chat.pickzon.app.activity;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchItem;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveUserListActivity extends AppCompatActivity {

    ArrayList<SearchItem> _userlist;
    LiveUserAdapter adapter;
    GridView liveUserGridView;
    String noti_type;
    LinearLayout golive;
    LinearLayout blanklayout;
    /**
     * Both handler and runnable are created by recallAPi in onCreate; onResume, onPause, onRestart
     * and onStop use them, so they depend on that call having run first.
     */
    Handler handler;
    Runnable runnable = null;


    /**
     * Builds a "liveuser" event with the current user id and action "99", then hands it to
     * EventBus.getDefault().
     */
    private void sendevent() {
        EventMessage updateInfo = new EventMessage();
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("from", SessionManager.getInstance(LiveUserListActivity.this).getCurrentUserID());
            jsonobj.put("action", "99");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateInfo.setMessageObject(jsonobj);
        updateInfo.setEventName("liveuser");
        EventBus.getDefault().post(updateInfo);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_user_list);
        golive = findViewById(R.id.golive);
        blanklayout = findViewById(R.id.blanklayout);
        liveUserGridView = findViewById(R.id.list);

        golive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveUserListActivity.this, LiveBroadCastActivity.class);
                startActivity(intent);

            }
        });

        noti_type = getIntent().getStringExtra("noti_type");
        // Starts polling at once with a zero delay, and also creates the handler that the later
        // lifecycle callbacks use.
        recallAPi();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData data) {
        // Only replies whose msg is "liveuse" and that carry "result" fill the list. Any other
        // sc_message_response reply leaves the list empty, so the blank layout is shown.
        if (data.getEventName().equalsIgnoreCase("sc_message_response")) {
            Object obj[] = data.getObjectsArray();
            _userlist = new ArrayList<SearchItem>();
            try {

                // The first object of the event is parsed as JSON. A reply that is not valid JSON,
                // or an item missing any of the four keys read below, goes to the catch block and
                // shows the blank layout.
                JSONObject jsonObject = new JSONObject(obj[0].toString());
                Log.d("jsonObjectLiveUsers", jsonObject.toString());

                if (jsonObject.getString("msg").equals("liveuse") && jsonObject.has("result")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        SearchItem item = new SearchItem();
                        item.userId = jsonObject1.getString("_id");
                        item.first_name = jsonObject1.getString("first_name");
                        // A leading "./" in the picture path is replaced with the server base
                        // address to form a full URL.
                        item.profile_pic = jsonObject1.getString("profile_pic").replace("./", "https://apps.social.example/");
                        item.username = jsonObject1.getString("username");
                        _userlist.add(item);
                    }
                }

                if (_userlist.size() > 0) {
                    // The existing adapter gets each reply's list, so the grid always matches the
                    // latest result.
                    if (adapter == null) {
                        adapter = new LiveUserAdapter(LiveUserListActivity.this, _userlist);
                        liveUserGridView.setAdapter(adapter);
                    } else {
                        adapter.datalist = _userlist;
                    }
                    adapter.notifyDataSetChanged();
                    blanklayout.setVisibility(View.GONE);
                } else {
                    blanklayout.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {

                blanklayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds a fresh online_user view for every position without reusing convertView, so each call
     * inflates a new layout.
     */
    public final class LiveUserAdapter extends BaseAdapter {
        List<SearchItem> datalist;
        public Context context;
        private LayoutInflater mInflater;

        public LiveUserAdapter(Context activity, List<SearchItem> clubList) {
            context = activity;
            datalist = clubList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final LiveUserViewHolder holder;
            convertView = mInflater.inflate(R.layout.online_user, parent, false);
            holder = new LiveUserViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.image_view = (CircleImageView) convertView.findViewById(R.id.image_view);
            holder.listview = (RelativeLayout) convertView.findViewById(R.id.listview);

            holder.name.setText(datalist.get(position).first_name);

            Glide.with(context)
                    .load(datalist.get(position).profile_pic.replace("./", "https://apps.social.example/"))
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_icon)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.image_view);

            convertView.setTag(holder);
            convertView.setTag(R.string.position, position);
            // A tap passes the user's id under both the "documentId" and the "id" extras.
            holder.listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveUserListActivity.this, LiveVideoActivity.class);
                    intent.putExtra("documentId",
                            datalist.get(position).userId);
                    intent.putExtra("id", datalist.get(position).userId);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public final class LiveUserViewHolder {
            TextView name;
            CircleImageView image_view;
            ImageView image_view2;
            RelativeLayout listview;

        }
    }


    /**
     * Sends one request at once, then clears any pending run before scheduling the next one. This
     * leaves exactly one poll queued after resume, even if onCreate or onRestart had already
     * posted one.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendevent();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2500);
    }

    /**
     * The run posted here is removed and rescheduled by onResume, which follows onRestart; any
     * exception is ignored.
     */
    @Override
    public void onRestart() {
        try {
            super.onRestart();
            handler.postDelayed(runnable, 2500);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Polling stops while paused. onResume schedules it again, with or without a stop.
            handler.removeCallbacks(runnable);
        } catch (Exception ex) {
            handler.removeCallbacks(runnable);
            ex.printStackTrace();
        }

    }

    /**
     * Swaps in an empty adapter and hides the blank layout, so a returning user sees no stale
     * names before the first fresh reply arrives.
     */
    @Override
    public void onStop() {
        try {
            super.onStop();
            blanklayout.setVisibility(View.GONE);
            _userlist = new ArrayList<SearchItem>();
            adapter = new LiveUserAdapter(LiveUserListActivity.this, _userlist);
            liveUserGridView.setAdapter(adapter);
            // Paired with the register call in onStart.
            EventBus.getDefault().unregister(this);
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            handler.removeCallbacks(runnable);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    /**
     * Each run sends a request and posts itself again after 2500 ms, so the loop continues until
     * removeCallbacks is called on this runnable.
     */
    public void recallAPi() {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                sendevent();
                handler.postDelayed(runnable, 2500);
            }
        };
        handler.postDelayed(runnable, 0);
    }
}
