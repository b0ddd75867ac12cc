/*
 * Runs a live video broadcast screen. It starts and binds a broadcaster service that renders the
 * camera into a GL surface and streams to an RTMP address built from the current user id. While
 * live, it shows viewer comments, viewer counts and likes. Outgoing chat and live-status messages
 * are posted as EventMessage objects on the default EventBus, and incoming EventData events arrive
 * on the main thread through onMessageEvent. Going live runs publishButton, then
 * toggleBroadcasting, then sendevent. Ending runs through openSaveLiveDialog, where either choice
 * stops the stream and calls saveGoLive; that call sends the chosen flag with optional location
 * and, on a response with an error number, opens LiveUserListActivity.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Filter.ClearScreenRenderer;
import com.chat.pickzon.app.adapter.ChatListAdapter;
import com.chat.pickzon.app.adapter.JoinLiveUserAdapter;
import com.chat.pickzon.app.dialog.Direction;
import com.chat.pickzon.app.dialog.EmojiFlyer;
import com.chat.pickzon.app.model.JoinUser;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel;
import com.chat.pickzon.app.new_ui.viewModel.GoLiveVideoViewModel;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import io.antmedia.android.broadcaster.ILiveVideoBroadcaster;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import io.antmedia.android.broadcaster.LiveVideoBroadcaster;

import okhttp3.ResponseBody;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import io.antmedia.android.broadcaster.utils.Resolution;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on lifecycle order: onCreate starts the service, onStart binds it and registers for
 * EventBus events, and onStop unbinds and unregisters. So mLiveVideoBroadcaster stays null until
 * the first onServiceConnected call.
 */
public class LiveBroadCastActivity extends AppCompatActivity {
    private FusedLocationProviderClient fusedLocationClient;
    private Timer mTimer;
    private long mElapsedTime;
    GoLiveVideoViewModel goLiveViewModel;
    /**
     * True from a publish click until the end button or a back press opens the save dialog;
     * onBackPressed reads it to choose between showing that dialog and leaving.
     */
    boolean isGoLive;
    ClipViewModel clipsViewModel;
    Dialog dialog;
    LinearLayout openJoinUserLayout;
    BottomSheetDialog mBottomSheetDialog;
    List<JoinUser> joinLiveUserList;
    JoinLiveUserAdapter joinUserAdapter;
    RecyclerView joinUserRecyclerView;
    LinearLayoutManager joinLinearLayout;
    ListView listmessage;
    TextView totallive;
    ImageView imageView;
    Button publishButton;
    ImageView settings_button;
    ImageView cameraButton;
    protected Context context;
    /**
     * Mirrors whether startBroadcasting reported success; triggerStopRecording calls
     * stopBroadcasting only while this is true and clears it afterwards.
     */
    boolean mIsRecording = false;
    /**
     * Base stream address; toggleBroadcasting appends userID, so a user id "abc" yields this
     * prefix followed by "abc".
     */
    String url = "rtmp://live.broadcast.example/live/";

    /**
     * Static, so it is shared by every instance of this activity; onCreate overwrites it with the
     * session's current user id.
     */
    public static String userID;

    public LinearLayout bottomlayout, header;
    public Button end_label;
    public TextView live_label;

    Thread thread = null;
    public static int total = 0;
    boolean isCounting = false;

    private SessionManager sessionManager;
    CoordinatorLayout container;
    protected boolean gps_enabled;
    protected boolean network_enabled;
    protected String latitude, longitude;
    private androidx.fragment.app.DialogFragment mCameraResolutionsDialog;
    private ClearScreenRenderer mOpenGLRenderer = null;
    ChatListAdapter adaptor;
    /**
     * Backing list handed to the ChatListAdapter; onMessageEvent appends to it and then calls
     * notifyDataSetChanged so the ListView redraws.
     */
    ArrayList<ChatMessage> mListData = new ArrayList<>();
    public List<ChatMessage> mDisplayedValues;
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    /**
     * These start empty and are filled only when geocoding succeeds; place becomes city and area
     * joined by a comma, so "X" and "Y" give "X,Y".
     */
    protected String city = "", area = "", place = "";
    /**
     * Set by the location checkbox in the save dialog; when false, saveGoLive sends zero
     * coordinates and an empty place.
     */
    public Boolean location_send = false;
    GLSurfaceView mGLView;

    /**
     * isChatPage is true from onResume until onStop or a back press.
     */
    public static boolean isChatPage = false, isKilled = false;

    Handler handler;

    private ILiveVideoBroadcaster mLiveVideoBroadcaster;

    EmojiconEditText chat_edit_text1;
    ImageButton record;

    private Intent mLiveVideoBroadcasterServiceIntent;
    TextView txtLat;

    /**
     * Links the activity to the broadcaster service. init and adaptive streaming run only on the
     * first connection, while a reconnect after a later onStart reuses the existing broadcaster
     * and only reopens the camera with argument 1.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            LiveVideoBroadcaster.LocalBinder binder = (LiveVideoBroadcaster.LocalBinder) service;
            if (mLiveVideoBroadcaster == null) {
                mLiveVideoBroadcaster = binder.getService();
                mLiveVideoBroadcaster.init(LiveBroadCastActivity.this, mGLView);
                mLiveVideoBroadcaster.setAdaptiveStreaming(true);
            }
            mLiveVideoBroadcaster.openCamera(1);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference makes the null checks in the camera button and
            // toggleBroadcasting stop using a service that is gone.
            mLiveVideoBroadcaster = null;
        }
    };

    /**
     * Viewer count as text from the last "viewuser" event; the join-user click parses it with
     * Integer.parseInt, so it must stay an integer string.
     */
    String totalView = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        + WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLiveVideoBroadcasterServiceIntent = new Intent(this, LiveVideoBroadcaster.class);
        // The service is started here, before any binding, because bindService in onStart uses
        // flags 0, which does not create the service.
        startService(mLiveVideoBroadcasterServiceIntent);
        setContentView(R.layout.activity_live_broad_cast);
        clipsViewModel = new ClipViewModel();
        sessionManager = SessionManager.getInstance(this);
        userID = SessionManager.getInstance(this).getCurrentUserID();
        container = (CoordinatorLayout) findViewById(R.id.container);
        publishButton =  findViewById(R.id.toggle_publish);
        settings_button = findViewById(R.id.settings_button);

        cameraButton =  findViewById(R.id.toggle_camera);

        // The camera switch stays hidden until the publish click makes it visible.
        cameraButton.setVisibility(View.GONE);
        bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
        header = (LinearLayout) findViewById(R.id.header);
        openJoinUserLayout = findViewById(R.id.openJoinUserLayout);
        end_label = (Button) findViewById(R.id.end_label);
        live_label = (TextView) findViewById(R.id.live_label);
        listmessage = (ListView) findViewById(R.id.listmessage);
        chat_edit_text1 = (EmojiconEditText) findViewById(R.id.chat_edit_text1);
        record = (ImageButton) findViewById(R.id.record);
        totallive = (TextView) findViewById(R.id.totallive);
        mGLView = (GLSurfaceView) findViewById(R.id.surface_view);

        goLiveViewModel = new GoLiveVideoViewModel();
        if (mGLView != null) {
            // Requests an OpenGL ES 2.0 context; GLSurfaceView needs this before any renderer is
            // set, and the service only connects later, after onStart.
            mGLView.setEGLContextClientVersion(2);
        }

        mGLView.setZOrderOnTop(false);

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast instead of sending; in both cases the input box is
                // cleared afterwards.
                if (chat_edit_text1.getText().toString() != null && !chat_edit_text1.getText().toString().equals("")) {
                    sendMessage(chat_edit_text1.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), getText(R.string.enter_comment), Toast.LENGTH_LONG).show();
                }
                chat_edit_text1.setText("");
            }
        });


        settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetResolutionDialog(v);
            }
        });


        // Builds the hint highlight for the settings button; with cancelable(false), a tap outside
        // the circle does not dismiss it, and the listener keeps the default target-click
        // handling.
        View target = findViewById(R.id.settings_button);
        // Prompt options for the settings button hint
        TapTarget options = TapTarget.forView(target, "")
                .outerCircleColor(R.color.colorPrimaryDark)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.white)
                .titleTextSize(22)
                .descriptionTextSize(12)
                .titleTextColor(R.color.black)
                .descriptionTextColor(R.color.black)
                .dimColor(R.color.black)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(60);

        TapTargetView.Listener listener = new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
            }
        };

        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        ViewGroup contentContainer = (ViewGroup) parent.findViewById(android.R.id.content);
        // Adding the overlay to the decor view rather than the content layout lets it cover the
        // whole window.
        parent.addView(new TapTargetView(this, parent, contentContainer, options, listener), layoutParams);


        end_label.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cleared first so that onBackPressed no longer treats the screen as live.
                isGoLive = false;
                openSaveLiveDialog();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.join_user_bottom_layout, null);
        // The sheet is built once here and reused; onMessageEvent later sets an adapter on its
        // RecyclerView.
        mBottomSheetDialog.setContentView(sheetView);
        joinUserRecyclerView = sheetView.findViewById(R.id.joinUserRecyclerView);
        joinLinearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        joinUserRecyclerView.setLayoutManager(joinLinearLayout);
        openJoinUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the viewer list only when at least one viewer has been reported; with
                // totalView "0" the click does nothing.
                if (Integer.parseInt(totalView) > 0) {
                    mBottomSheetDialog.show();
                }
            }
        });
        adaptor = new ChatListAdapter(this, mListData);
        listmessage.setAdapter(adaptor);

        // Switches the screen to live mode. toggleBroadcasting connects in the background, so the
        // UI change and the "liveuser" action "1" event happen before it is known whether the
        // stream started.
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings_button.setVisibility(View.GONE);
                listmessage.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                toggleBroadcasting();
                header.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                publishButton.setVisibility(View.GONE);
                live_label.setText("Live");
                end_label.setText("End");
                totallive.setText("0");
                isGoLive = true;
                sendevent();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveVideoBroadcaster != null) {
                    // Toggles between the back (0) and front (1) camera
                    mLiveVideoBroadcaster.changeCamera();
                }
            }
        });


        // The location lookup is skipped unless fine or coarse permission is already granted; the
        // early return only skips this lookup because it is the last step of onCreate.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ActivityCompat.checkSelfPermission(LiveBroadCastActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LiveBroadCastActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The success listener is scoped to this activity. A null last location leaves latitude
        // null, which saveGoLive later replaces with "0.0".
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(LiveBroadCastActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            Log.e("TAG", "location===" + location.getLongitude() + "===" + location.getLatitude());
                            Location locations = location;

                            Geocoder geocoder = new Geocoder(LiveBroadCastActivity.this, Locale.getDefault());
                            try {
                                // Asks for at most one address; an IOException or an empty result
                                // leaves city, area, place and the coordinates unchanged.
                                List<Address> listAddresses = geocoder.getFromLocation(locations.getLatitude(), locations.getLongitude(), 1);
                                if (listAddresses != null && !listAddresses.isEmpty()) {
                                    String address = listAddresses.get(0).getAddressLine(0);
                                    String cityName1 = listAddresses.get(0).getAddressLine(1);
                                    String countryName1 = listAddresses.get(0).getAddressLine(2);
                                    String administrativeArea = listAddresses.get(0).getSubLocality();
                                    String subadministrativeArea = listAddresses.get(0).getLocality();
                                    // The sub-locality is stored in city and the locality in area.
                                    city = administrativeArea;
                                    area = subadministrativeArea;
                                    latitude = String.valueOf(locations.getLatitude());
                                    longitude = String.valueOf(locations.getLongitude());
                                    place = city + "," + area;
                                    Log.e("TAAAAAAAAG", "plce, cityy==" + address + "===" + cityName1 + "==" + administrativeArea + "===" + subadministrativeArea);
                                }


                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Flags 0 means this only connects to the instance started in onCreate.
        bindService(mLiveVideoBroadcasterServiceIntent, mConnection, 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with bindService in onStart; the service was started separately and keeps running
        // after the unbind.
        unbindService(mConnection);
        isChatPage = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the "liveuser" action "0" event, asks the view model to stop the live video and
        // stops any running broadcast. This way, leaving without the dialog still ends the
        // session.
        closeevent();
        stopGoLive();
        triggerStopRecording();


    }

    @Override
    public void onBackPressed() {
        isChatPage = false;

        // The first back press while live opens the save dialog and clears isGoLive, so a later
        // press leaves normally.
        if (isGoLive) {
            isGoLive = false;
            openSaveLiveDialog();
        } else {
            super.onBackPressed();
        }

    }

    private void stopGoLive() {
        // Gets the activity-scoped view model, replacing the instance created in onCreate;
        // observeForever delivers the result regardless of this activity's lifecycle.
        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.stopLiveVideo().observeForever(new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse responseBody) {

                if (responseBody != null) {
                    Toast.makeText(getApplicationContext(), responseBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Builds a dialog that neither the back key nor an outside touch can dismiss, so only its two
     * buttons close it.
     */
    private void openSaveLiveDialog() {
        dialog = new Dialog(this,R.style.MyTimePickerDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.save_live_video);
        TextView yesTextView = (TextView) dialog.findViewById(R.id.yesTextView);
        TextView noTextView = (TextView) dialog.findViewById(R.id.noTextView);
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.locationCheckBox);
        // The checkbox only sets location_send; saveGoLive reads it when a button is clicked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    location_send = true;
                    Log.e("TAG", "checked");

                } else {
                    location_send = false;
                    Log.e("TAG", "Unchecked");
                }
            }
        });
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeevent();
                triggerStopRecording();
                // Both buttons end the session the same way and differ only in the flag: "0" here
                // and "1" for yes.
                saveGoLive("0");
                dialog.dismiss();

            }
        });
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeevent();
                triggerStopRecording();
                saveGoLive("1");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void saveGoLive(String flag) {

        // Without consent, the coordinates become "0.0" and place becomes empty, whatever
        // geocoding found.
        if(!location_send){
            Log.e("TAG","false==");
             latitude = "0.0";
             longitude = "0.0";
             place = "";
        }else{
            Log.e("TAG","false==true"+latitude+"=="+longitude+"=="+place+"");
        }
        // Covers consent given but no location resolved: latitude is still null here, so both
        // coordinates default to "0.0".
        if(latitude == null){
            latitude = "0.0";
             longitude = "0.0";
        }
        goLiveViewModel = new ViewModelProvider(this).get(GoLiveVideoViewModel.class);
        // The request identifies the user by the session's phone number and sends the flag,
        // coordinates and place; the observer is tied to this activity's lifecycle.
        goLiveViewModel.saveGoLiveVideo(SessionManager.getInstance(this.getApplicationContext()).getPhoneNumberOfCurrentUser(), flag, latitude, longitude, place).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody responseBody) {
                dialog.dismiss();
                try {
                    String verificationResponse = responseBody.string();
                    ErrorResponse errorResponse = new Gson().fromJson(verificationResponse.toString(), ErrorResponse.class);
                    // Either err value shows the server message. The screen is reset and the app
                    // moves on only when the parsed response carries an error number.
                    if (errorResponse != null && errorResponse.getErrNum() != null) {
                        if (errorResponse.getErrNum().equals("99")) {
                            Toast.makeText(LiveBroadCastActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LiveBroadCastActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Puts the UI back into the pre-live state that onCreate and the layout
                        // set up.
                        header.setVisibility(View.GONE);
                        cameraButton.setVisibility(View.GONE);
                        bottomlayout.setVisibility(View.GONE);
                        publishButton.setVisibility(View.VISIBLE);
                        listmessage.setVisibility(View.GONE);
                        totallive.setText("0");

                        Intent intent = new Intent(getApplicationContext(), LiveUserListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        isChatPage = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Restarts the preview only while nothing is being streamed
            mLiveVideoBroadcaster.setDisplayOrientation();
        }

    }


    /**
     * Runs on the main thread, so the list and view updates below happen directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {

        // Each branch parses the first element of the event's object array as JSON and acts only
        // when "err" is "99"; a JSONException skips the rest of that branch.
        if (event.getEventName().equalsIgnoreCase("usercomment")) {
            Object[] objects = event.getObjectsArray();
            try {
                JSONObject resObject = new JSONObject(objects[0].toString());
                if (resObject.getString("err").equals("99")) {

                    JSONObject obj = resObject.getJSONObject("result");
                    ChatMessage message = new ChatMessage();
                    message.setSenderName(obj.getString("name"));
                    message.setTextMessage(obj.getString("comment"));
                    message.setAvatarImageUrl(obj.getString("profilepic"));
                    mListData.add(message);
                    adaptor.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Bulk comment reply: each entry is appended in array order, and the list is refreshed
        // once after the loop.
        if (event.getEventName().equalsIgnoreCase("sc_get_comment")) {
            Object[] objects = event.getObjectsArray();
            try {
                JSONObject resObject = new JSONObject(objects[0].toString());
                if (resObject.getString("err").equals("99")) {

                    JSONArray jArray = resObject.getJSONArray("result");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);
                        ChatMessage message = new ChatMessage();
                        message.setSenderName(obj.getString("name"));
                        message.setTextMessage(obj.getString("comment"));
                        message.setAvatarImageUrl(obj.getString("profilepic"));
                        mListData.add(message);

                    }
                    adaptor.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // "result" carries the viewer count as a string and "liveUsers" the viewers; for example,
        // result "3" shows 3, while "0" or a negative number shows 0.
        if (event.getEventName().equalsIgnoreCase("viewuser")) {
            Object[] objects = event.getObjectsArray();
            try {
                JSONObject resObject = new JSONObject(objects[0].toString());
                if (resObject.getString("err").equals("99")) {
                    totalView = resObject.getString("result");
                    Log.e("JoinUser", "List" + totalView);
                    if (Integer.parseInt(totalView) > 0) {
                        totallive.setText(totalView);
                    } else {
                        totallive.setText("0");
                    }
                    // A new list and adapter are built on each event, but the adapter is only
                    // replaced when liveUsers is non-empty; the raw JSON array is passed to the
                    // adapter too.
                    joinLiveUserList = new ArrayList<>();
                    JSONArray jArray = resObject.getJSONArray("liveUsers");
                    if (jArray.length() > 0) {
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject obj = jArray.optJSONObject(i);
                            JoinUser joinUser = new JoinUser();
                            joinUser.setJoinUserName(obj.getString("joinUserName"));
                            joinUser.setJoinUserId(obj.getString("_id"));
                            joinLiveUserList.add(joinUser);

                        }
                        joinUserAdapter = new JoinLiveUserAdapter(this, joinLiveUserList, jArray);
                        joinUserRecyclerView.setAdapter(joinUserAdapter);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Each like event launches one heart.
        if (event.getEventName().equalsIgnoreCase("likevideo")) {
            flyEmoji(R.drawable.heart);
        }

    }


    /**
     * Plays a single image moving from the bottom to the top of the container layout with scaling
     * factor 0.20; the animation listener callbacks are empty.
     */
    public void flyEmoji(int image) {
        EmojiFlyer flyer = new EmojiFlyer();
        flyer.setCount(1);
        flyer.setScalingFactor(0.20f);
        flyer.setOriginationDirection(Direction.BOTTOM);
        flyer.setDestinationDirection(Direction.TOP);
        flyer.setImage(image);
        flyer.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flyer.play(this, container);
    }

    /***
     * Stops the running broadcast, if any, and clears the recording flag.
     */
    public void triggerStopRecording() {
        // mLiveVideoBroadcaster is only dereferenced while recording, which needs a successful
        // start through a bound service.
        if (mIsRecording) {

            mLiveVideoBroadcaster.stopBroadcasting();

        }
        mIsRecording = false;

    }

    /**
     * Posts a "usercomment" event with the current user as both "from" and "userid"; whichever
     * EventBus subscriber handles EventMessage carries it on.
     */
    private void sendMessage(String msg) {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("userid", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("comment", msg);


        } catch (JSONException e) {
            Log.e("total", "count" + e);
        }

        eventMessage.setEventName("usercomment");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Sends "liveuser" with action "0", the counterpart to sendevent's action "1".
     */
    private void closeevent() {

        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("action", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        eventMessage.setMessageObject(jsonObject);
        eventMessage.setEventName("liveuser");
        EventBus.getDefault().post(eventMessage);

    }

    private void sendevent() {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("action", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        eventMessage.setMessageObject(jsonObject);
        eventMessage.setEventName("liveuser");
        EventBus.getDefault().post(eventMessage);
        // Asks for earlier comments right after announcing the live status; onMessageEvent's
        // "sc_get_comment" branch appends such comments.
        GetComment();
    }

    private void GetComment() {
        EventMessage eventMessage = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("userid", SessionManager.getInstance(this).getCurrentUserID());


        } catch (JSONException ignored) {
        }

        eventMessage.setEventName("sc_get_comment");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 8954 is handled; other codes fall through with no effect.
        boolean allGranted = false;
        switch (requestCode) {
            case 8954: {

                // The service checks the permissions itself rather than reading grantResults; when
                // they are granted, the camera opens with argument 0.
                allGranted = mLiveVideoBroadcaster.isPermissionGranted();
                if (allGranted) {
                    mLiveVideoBroadcaster.openCamera(0);
                } else {
                    // If the system would still show a rationale, the service asks again.
                    // Otherwise the user is sent to the app's settings page, falling back to the
                    // applications list if that screen cannot be opened.
                    boolean showRationale = (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO));
                    if (showRationale) {
                        mLiveVideoBroadcaster.requestPermission();
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.permission)
                                .setMessage(getString(R.string.app_doesnot_work_without_permissions))
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }
                                }).show();
                    }
                }

                break;
            }

        }
    }


    public void setResolution(Resolution size) {
        try {
            // Any exception from the service is caught and logged instead of propagating to the
            // caller.
            mLiveVideoBroadcaster.setResolution(size);
        } catch (Exception e) {
            androidx.activity.result.OutlinedCalls.logDebug("Value", e, "String");
        }
    }

    /**
     * Looks up an existing fragment tagged "dialog" and adds its removal to a new transaction.
     */
    public void showSetResolutionDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
    }

    /**
     * Start or stop recording.
     */
    public void toggleBroadcasting() {
        // There are four outcomes. Already recording stops the broadcast. No bound service shows
        // an error snackbar. A broadcaster that is still connected shows the "streaming not
        // finished" snackbar. Otherwise the connection starts in the background.
        if (!mIsRecording) {
            if (mLiveVideoBroadcaster != null) {
                if (!mLiveVideoBroadcaster.isConnected()) {
                    new AsyncTask<String, String, Boolean>() {
                        ContentLoadingProgressBar progressBar;

                        @Override
                        @SuppressLint("StaticFieldLeak")
                        public void onPreExecute() {
                            progressBar = new ContentLoadingProgressBar(LiveBroadCastActivity.this);
                            ((ContentLoadingProgressBar) progressBar).show();
                        }

                        @Override
                        public Boolean doInBackground(String... url) {
                            // startBroadcasting runs off the main thread with the single argument
                            // passed to execute, which is url followed by userID.
                            return mLiveVideoBroadcaster.startBroadcasting(url[0]);
                        }

                        @Override
                        public void onPostExecute(Boolean result) {
                            ((ContentLoadingProgressBar) progressBar).hide();
                            // A false result calls triggerStopRecording, which, with mIsRecording
                            // already false, only resets the flag.
                            mIsRecording = result;
                            if (result) {
                                Snackbar.make(container, "Video playing", Snackbar.LENGTH_LONG).show();
                            } else {
                                triggerStopRecording();
                            }
                        }
                    }.execute(url + userID);
                } else {
                    Snackbar.make(container, R.string.streaming_not_finished, Snackbar.LENGTH_LONG).show();
                }
            } else {
                // display error
                Snackbar.make(container, R.string.oopps_shouldnt_happen, Snackbar.LENGTH_LONG).show();
            }
        } else {
            triggerStopRecording();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismisses the resolution dialog if it is showing, so it does not stay up over the paused
        // screen.
        if (mCameraResolutionsDialog != null && mCameraResolutionsDialog.isVisible()) {
            mCameraResolutionsDialog.dismiss();
        }

        // Stops the stream and releases the camera and the GL view
        if (mLiveVideoBroadcaster != null) {
            mLiveVideoBroadcaster.pause();
        }

    }


}
