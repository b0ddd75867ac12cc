/*
 * Plays a live stream for the id passed in the launching intent, and lets the viewer comment on it
 * and like it. Outgoing actions (viewing, commenting, liking, leaving) are posted as EventMessage
 * objects on the default EventBus, each with a JSON body keyed by live_id. Replies come back as
 * EventData to onMessageEvent, which appends comments to mListData for the list adapter. onCreate
 * binds the views and reads the intent, which starts playback and a stall watchdog. Playback
 * errors, a stalled stream and the back button all leave the page through onBackPressed.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ChatListAdapter;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The static fields isChatPage, isKilled and live_id are shared by every instance and can be read
 * by other classes; live_id holds the id of the stream opened most recently.
 */
public class LiveVideoActivity extends AppCompatActivity {
    VideoView player;
    SimpleExoPlayerView playerView;
    String playingUrl = "";
    ImageButton record;
    /**
     * Set to true in onResume and back to false only in onBackPressed.
     */
    public static boolean isChatPage;
    public static boolean isKilled;
    /**
     * One-way flag: once it is true, the like button does nothing more for this instance.
     */
    public boolean islike = false;
    ListView listmessage;
    EmojIconActions emojIcon;
    public static String live_id;
    EmojiconEditText chat_edit_text1;
    ArrayList<ChatMessage> mListData = new ArrayList<>();
    RelativeLayout container;
    ChatListAdapter adaptor;
    ImageButton like;
    Context context;
    ImageButton emojiButton;
    /**
     * The playback position seen on the previous watchdog tick. It starts at 0, so on the first
     * tick a stream still at position 0 while playing counts as stuck.
     */
    double old_duration = 0;
    Runnable runnable = null;
    /**
     * Counts consecutive ticks where the position did not move while playing. It goes back to 0 on
     * any tick where the position moved or playback was not running.
     */
    int totPlay = 0;
    private SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        // Keeps the display awake for as long as the stream window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sessionManager = SessionManager.getInstance(this);

        chat_edit_text1 = (EmojiconEditText) findViewById(R.id.chat_edit_text1);
        record = (ImageButton) findViewById(R.id.record);
        player = (VideoView) findViewById(R.id.player_view);
        listmessage = (ListView) findViewById(R.id.listmessage);
        container = (RelativeLayout) findViewById(R.id.container);
        emojiButton = (ImageButton) findViewById(R.id.emojiButton);
        // The picker is tied to the container, the edit field and the emoji button, and is opened
        // only from the button's click listener below.
        emojIcon = new EmojIconActions(this, container, chat_edit_text1, emojiButton);
        like = (ImageButton) findViewById(R.id.like);
        context = this;
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emojIcon.ShowEmojIcon();
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the like so that it is posted at most once; the filled heart is drawn
                // only after the event is posted.
                if (!islike) {
                    sendLikeMessage();
                    islike = true;
                    like.setBackground(ContextCompat.getDrawable(LiveVideoActivity.this,R.drawable.heartfill));
                }
            }
        });
        // Runs after player and container are bound, because play() and its listeners use them.
        // Comment replies are delivered only after onStart registers with EventBus, which is after
        // the adapter below exists.
        GetIntent();

        adaptor = new ChatListAdapter(LiveVideoActivity.this, mListData);
        listmessage.setAdapter(adaptor);


        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected. The posted comment is not added to
                // the list here; it appears when the usercomment reply reaches onMessageEvent.
                if (!chat_edit_text1.getText().toString().equals("")) {
                    sendMessage(chat_edit_text1.getText().toString());
                    chat_edit_text1.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.enter_comment), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    public void GetIntent() {
        // With no extras, nothing plays, no view event is posted, and live_id keeps whatever value
        // it had before.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("id");
            // This id goes into the stream path and into the JSON payload of every outgoing event.
            live_id = bundle.getString("documentId");


            StringUtils.logValue(new StringBuilder("value_live_id"), live_id, "String");
            play();
            sendViewMessage();





        }
    }

    private void play() {

        try {
            // Builds the HLS playlist path from live_id and sets playback to it.
            playingUrl = "https://stream.videohost.example/live/" + live_id + "/index.m3u8";

            player.setVideoPath("https://stream.videohost.example/live/" + live_id + "/index.m3u8");
            // Playback is started before the error, info and completion listeners are attached
            // just below.
            player.start();

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d("videoError", "setOnErrorListener");
                    Toast.makeText(getApplicationContext(), "User not available right now.",
                            Toast.LENGTH_LONG).show();
                    Snackbar.make(container,"User not available right now.",
                            Snackbar.LENGTH_LONG).show();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    onBackPressed();
                    return true;
                }
            });

            player.setOnInfoListener(new MediaPlayer.OnInfoListener()
            {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra)
                {
                    Log.e("Info", "Video..... " + what +"  ----- "+extra);
                    // Returning false leaves the info event unhandled; it is only logged.
                    return false;
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d("completedMessage", "completed");

                }
            });
            // Created on the UI thread in onCreate, so every tick of the runnable runs on that
            // thread and can touch views.
            final Handler handler = new Handler();
            // Polls every 2 seconds; leaves the page after the position has been stuck for 15 checks
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Once the page is left (back press, playback error, the stall below) or
                    // destroyed, no further ticks are scheduled.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    int cu =player.getCurrentPosition();
                    // Stuck means the same position as the last tick while the player reports that
                    // it is playing. Example: after 15 stuck ticks in a row totPlay is 15, so the
                    // 16th stuck tick, about 32 seconds after the position stopped, shows the
                    // message and leaves.
                    if(old_duration==cu && player.isPlaying()){

                        if(totPlay==15){
                            Toast.makeText(getApplicationContext(), "User not available right now.",
                                    Toast.LENGTH_LONG).show();
                            Snackbar.make(container,"User not available right now.",
                                    Snackbar.LENGTH_LONG).show();
                            // Drops any tick still queued; the return below keeps a new one from
                            // being posted.
                            handler.removeCallbacks(runnable);

                            onBackPressed();
                            return;
                        }

                        totPlay += 1;
                        Log.d("PlayWotk", "Playing Not Count " + String.valueOf(totPlay));
                    }
                    else{
                        totPlay = 0;

                    }

                    // Saves this tick's position for the next comparison before scheduling the
                    // next tick 2000 ms later.
                    old_duration = cu;
                    handler.postDelayed(runnable,2000);
                }
            };
            // The first tick runs as soon as the queue is free, not after a delay.
            handler.postDelayed(runnable,0);


        } catch (Exception e) {
            // Any exception while setting up playback ends the page in the same way as a playback
            // error does.
            onBackPressed();
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so comment replies are received only while the page
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isChatPage = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts the exit event whenever the page stops, which also covers the app going to the
        // background without a back press.
        closeViewAckMessage();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tells the server side that the current user is watching live_id, using the event name
     * viewuser.
     */
    private void sendViewMessage() {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("userid", live_id);
        } catch (JSONException e) {
        }
        eventMessage.setEventName("viewuser");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);

    }

    /**
     * Uses the same payload as the view event, under the name exitlivevideo.
     */
    private void closeViewAckMessage() {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("userid", live_id);
        } catch (JSONException e) {
        }
        eventMessage.setEventName("exitlivevideo");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);
    }

    private void sendMessage(String comment) {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("userid", live_id);
            jsonObject.put("comment", comment);
        } catch (JSONException e) {
        }

        eventMessage.setEventName("usercomment");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Unlike the other events, the like payload carries only the stream id and no sender.
     */
    private void sendLikeMessage() {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", live_id);
        } catch (JSONException e) {
        }
        eventMessage.setEventName("likevideo");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, so isFinishing() is true from then on and the
        // watchdog schedules no more ticks. The player is stopped and the exit event posted after
        // that.
        super.onBackPressed();
        isChatPage = false;
        player.stopPlayback();
        closeViewAckMessage();
    }

    //Event Bus Messages
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {


        // The first element of the response array is parsed as JSON. A single comment from the
        // result object is appended only when err equals the string 99. A missing key throws
        // JSONException, which is caught, so that comment is dropped.
        if (eventData.getEventName().equalsIgnoreCase("usercomment")) {
            Object[] response = eventData.getObjectsArray();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response[0].toString());
                //get success from response
                if (jsonObject.getString("err").equals("99") ) {
                    JSONObject jObject = jsonObject.getJSONObject("result");
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setSenderName(jObject.getString("name"));
                    chatMessage.setTextMessage(jObject.getString("comment"));

                    chatMessage.setAvatarImageUrl(jObject.getString("profilepic"));

                    mListData.add(chatMessage);
                    adaptor.notifyDataSetChanged();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Appends every comment in the result array after the ones already shown, without checking
        // for duplicates, and refreshes the list once after the loop.
        if (eventData.getEventName().equalsIgnoreCase("sc_get_comment")) {
            Object[] response = eventData.getObjectsArray();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response[0].toString());
                //get success from response
                if (jsonObject.getString("err").equals("99") ) {
                    JSONArray temp =  jsonObject.getJSONArray("result");
                    for (int i = 0; i < temp.length(); i++) {
                        JSONObject jObject = temp.getJSONObject(i);
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setSenderName(jObject.getString("name"));
                        chatMessage.setTextMessage(jObject.getString("comment"));

                        chatMessage.setAvatarImageUrl(jObject.getString("profilepic"));

                        mListData.add(chatMessage);

                    }

                    adaptor.notifyDataSetChanged();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
