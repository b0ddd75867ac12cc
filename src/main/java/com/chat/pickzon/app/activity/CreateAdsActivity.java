/*
 * Collects an ad order on one screen and carries it through upload, record creation and payment.
 * Picker fields (screen, position or popup duration, ad count, audience) share a single
 * bottom-sheet list. The two date pickers and onResume request a per-day price for the country and
 * radius, and showprice multiplies it by the day span into totalamount. Save validates the fields,
 * uploads the picked image or video bytes, then passes the returned file name to createads. Its
 * reply stores adsid and opens checkout for totalamount, and onPaymentSuccess finally reports the
 * payment id against adsid before moving on.
 */
package com.chat.pickzon.app.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.SegmentProgress.SegmentedProgressBar;
import com.chat.pickzon.app.SegmentProgress.TimeProgressListener;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import app.network.task.HttpPostTask;
import app.network.task.MultipartPictureUploadTask;
import app.network.task.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements PaymentResultListener so the checkout opened in startPayment reports back through
 * onPaymentSuccess or onPaymentError on this activity.
 */
public class CreateAdsActivity extends AppCompatActivity implements PaymentResultListener {

    private static final String TAG = CreateAdsActivity.class.getSimpleName();
    private static final int STORAGE_PERMISSION_CODE = 123;
    /**
     * Popup ad length in milliseconds; starts at 30000 and is set to 30000, 45000 or 60000 by the
     * duration picker. It drives the popup preview's progress bar and countdown and is sent as the
     * "duration" field in createads.
     */
    private int duration = 30000;
    /**
     * Static, so one player reference is shared across instances; loadVideo and the popup preview
     * each replace it with a new player, and play() does nothing while it is null.
     */
    private static MyExoPlayer mMyExoPlayer;
    /**
     * Request code matched in onActivityResult to recognise the result of the media chooser opened
     * by showFileChooser.
     */
    private int PICK_IMAGE_REQUEST = 1;
    TextView adscreen, adposition, adnumber, adduration, startdate, enddate, amount, distance, user;
    int REQUEST_CODE_LOCATION = 99;
    DatePickerDialog picker;
    LinearLayout layoutadposition, layoutadduration;
    /**
     * Id of the created ad record, taken from the "result" field of the insert reply in createads
     * and sent with the payment id in onPaymentSuccess; the payment step depends on this being set
     * first.
     */
    private static String adsid = "";
    /**
     * True after picking a URI containing "image", false after one containing "video"; decides PNG
     * versus MP4 upload and image versus video in the popup preview.
     */
    private static boolean ispicture = false;
    private Bitmap bitmap;
    /**
     * Names the field the shared bottom-sheet list is currently filling; each picker opener sets
     * it just before expanding the sheet, and the list click handler routes the chosen item by it.
     */
    private static String type = "";
    private LinearLayout bottom_sheet2;
    private BottomSheetBehavior sheetBehavior3;
    private ListView conditionlist;
    private ArrayAdapter<String> conditionAdapter;
    /**
     * Items shown in the bottom sheet right now; the click handler reads the chosen entry from
     * here by position, so it must always match the adapter set alongside it.
     */
    private List<String> array_item;
    private ImageView back_image, close1;
    private TextView heading;
    private int year, month, day;
    /**
     * Currency label placed before displayed prices, derived in onResume from the CurrencyCodes
     * entry that contains the session country.
     */
    private static String currencycode = "";
    private Calendar calendar;
    private SimpleExoPlayerView mExoPlayerView;
    private GifImageView image;
    private Uri filePath;
    /**
     * Chosen start (c) and end (e) date parts, with months already converted to 1-based; showprice
     * rebuilds Calendar dates from them.
     */
    private int cYear, eYear, cMonth, eMonth, cDay;
    private int eDay = 0;
    /**
     * Whole-period price set by showprice; startPayment multiplies it by 100 for the checkout
     * amount.
     */
    private int totalamount;
    Button upload, preview, save;
    EditText link;
    TextView diemention,errlink,erradscreen,erradposition,erradnumber,erradduration,errstartdate,errenddate,errdistance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ads);
        // Warms up the checkout library at screen creation, well before startPayment opens it.
        Checkout.preload(getApplicationContext());
        mExoPlayerView = findViewById(R.id.status_video_player_view);
        adscreen = findViewById(R.id.adscreen);
        adposition = findViewById(R.id.adposition);
        adnumber = findViewById(R.id.adnumber);
        adduration = findViewById(R.id.adduration);
        amount = findViewById(R.id.amount);
        link = findViewById(R.id.link);
        back_image = findViewById(R.id.back_image);
        layoutadposition = findViewById(R.id.layoutadposition);
        layoutadduration = findViewById(R.id.layoutadduration);
        startdate = findViewById(R.id.startdate);
        enddate = findViewById(R.id.enddate);
        distance = findViewById(R.id.distance);
        diemention = findViewById(R.id.diemention);
        upload = findViewById(R.id.upload);
        user = findViewById(R.id.user);
        save = findViewById(R.id.save);
        image = findViewById(R.id.image);
        preview = findViewById(R.id.preview);
        bottom_sheet2 = findViewById(R.id.bottom_sheet3);
        // One bottom sheet serves every picker field: it is expanded when a field is tapped and
        // collapsed on close or on selection.
        sheetBehavior3 = BottomSheetBehavior.from(bottom_sheet2);
        conditionlist = bottom_sheet2.findViewById(R.id.conditionlist);
        close1 = bottom_sheet2.findViewById(R.id.close1);
        heading = bottom_sheet2.findViewById(R.id.heading);
        erradscreen=findViewById(R.id.erradscreen);
        erradposition=findViewById(R.id.erradposition);
        erradnumber=findViewById(R.id.erradnumber);
        erradduration=findViewById(R.id.erradduration);
        errstartdate=findViewById(R.id.errstartdate);
        errenddate=findViewById(R.id.errenddate);
        errdistance=findViewById(R.id.errdistance);
        errlink=findViewById(R.id.errlink);

        // Today's date, captured once, is the initial selection of both date pickers.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every picker opener follows the same steps: build a fresh list, record its field
                // in type, swap the adapter, expand the sheet. The selection handler relies on all
                // of these being in place together.
                array_item = new ArrayList<>();
                {
                    array_item.add("Home");
                    array_item.add("Popup");
                    array_item.add("Category");
                    type = "adscreen";
                    conditionAdapter = new ArrayAdapter<String>(CreateAdsActivity.this, android.R.layout.simple_list_item_1, array_item);
                    conditionlist.setAdapter(conditionAdapter);
                    sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }

        });
        adposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                array_item = new ArrayList<>();
                {
                    array_item.add("Top");
                    array_item.add("Middle");
                    array_item.add("Bottom");
                    type = "adposition";
                    conditionAdapter = new ArrayAdapter<String>(CreateAdsActivity.this, android.R.layout.simple_list_item_1, array_item);
                    conditionlist.setAdapter(conditionAdapter);
                    sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }

        });

        adduration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                array_item = new ArrayList<>();
                {
                    array_item.add("30 sec");
                    array_item.add("45 sec");
                    array_item.add("1 min");
                    type = "adduration";
                    conditionAdapter = new ArrayAdapter<String>(CreateAdsActivity.this, android.R.layout.simple_list_item_1, array_item);
                    conditionlist.setAdapter(conditionAdapter);
                    sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }

        });

        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home and Category previews open a separate screen only when a position is chosen
                // and a file is picked, passing the position, the file URI and whether it is a
                // picture; otherwise the tap does nothing.
                if (adscreen.getText().equals("Home")) {
                    if (adposition.getText().toString().length() > 0) {
                        {
                            if (filePath != null) {
                                Intent i = new Intent(CreateAdsActivity.this, HomePreviewActivity.class).putExtra("type", adposition.getText().toString())
                                        .putExtra("path", filePath.toString()).putExtra("ispicture", ispicture);
                                startActivity(i);
                            }
                        }
                    }

                }
                if (adscreen.getText().equals("Category")) {
                    if (adposition.getText().toString().length() > 0) {
                        {
                            if (filePath != null) {
                                Intent i = new Intent(CreateAdsActivity.this, DetailPreviewActivity.class).putExtra("type", adposition.getText().toString())
                                        .putExtra("path", filePath.toString()).putExtra("ispicture", ispicture);
                                startActivity(i);
                            }
                        }
                    }

                }
                // The Popup preview is shown in place as a full-screen window holding either a
                // video player or the image, plus a progress bar and a countdown both lasting
                // duration milliseconds; it needs only a duration to be chosen.
                if (adscreen.getText().equals("Popup")) {
                    if (adduration.getText().toString().length() > 0) {

                        View popupView = getLayoutInflater().inflate(R.layout.popupads, null);
                        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                        SimpleExoPlayerView mPlayerView = popupView.findViewById(R.id.video_player_view);
                        GifImageView imageview=popupView.findViewById(R.id.popupimage);
                        TextView timer = popupView.findViewById(R.id.timer);
                        TextView skip = popupView.findViewById(R.id.skip);
                        // Video preview: creates a new player bound to the popup's view and starts
                        // it. play() checks the visibility of the page's player view, not the
                        // popup's, so playback here depends on loadVideo having shown that view.
                        if (ispicture==false)
                        {
                            mPlayerView.setVisibility(View.VISIBLE);
                            imageview.setVisibility(View.GONE);
                            mMyExoPlayer = new MyExoPlayer();
                            mMyExoPlayer.loadPlayer(CreateAdsActivity.this, 1, mPlayerView, new PlayerEventListener() {
                                @Override
                                public void onVideoChanged(boolean isVideo, boolean isCompleted) {

                                }

                                @Override
                                public void onPlayerStateChanged(boolean b, int state) {

                                }

                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onStartPlaying() {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            });

                            mPlayerView.setUseController(true);
                            mMyExoPlayer.setMediaSource(buildMediaSource(filePath));
                            play();
                        }
                        else
                        {
                            try {
                                // Picture preview decodes the picked URI again into a bitmap; a
                                // decode failure only prints the stack trace and leaves the image
                                // empty.
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                                imageview.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        SegmentedProgressBar segmentedProgressBar = popupView.findViewById(R.id.video_progress);
                        // The bar auto-advances over the same duration as the countdown below, so
                        // both end together.
                        segmentedProgressBar.enableAutoProgressView(duration);
                        segmentedProgressBar.setProgressColor(Color.parseColor("#FFC300"));
                        segmentedProgressBar.setDividerColor(Color.WHITE);
                        segmentedProgressBar.setDividerEnabled(true);
                        segmentedProgressBar.setDividerWidth(4);
                        segmentedProgressBar.setShader(new int[]{Color.CYAN, Color.CYAN, Color.CYAN});
                        segmentedProgressBar.SetListener(new TimeProgressListener() {
                            @Override
                            public void TimeinMill(long time) {

                            }
                        });
                        segmentedProgressBar.resume();
                        skip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        // Ticks once per second showing the remaining whole seconds. Skip appears
                        // once elapsed seconds exceed 10: with duration 30000 that is when count
                        // reaches 19 or less, since 30 - 19 = 11.
                        CountDownTimer countDownTimer = new CountDownTimer(duration, 1000) {

                            public void onTick(long millisUntilFinished) {
                                long count = millisUntilFinished / 1000;
                                timer.setText(String.valueOf(count));
                                if((duration/1000)-count>10)
                                {
                                    skip.setVisibility(View.VISIBLE);
                                }


                            }

                            public void onFinish() {

                                // The window closes by itself when the countdown ends, whether or
                                // not skip was pressed.
                                popupWindow.dismiss();
                            }
                        }.start();
                    }

                }
            }

        });
        distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radius is chosen on another screen; onResume reads the stored radius back
                // into this label on return.
                CreateAdsActivity.this.startActivity(new Intent(CreateAdsActivity.this, LocationradiusActivity.class));
            }
        });
        adnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                array_item = new ArrayList<>();
                {
                    array_item.add("1");
                    array_item.add("2");
                    array_item.add("3");
                    type = "adnumber";
                    conditionAdapter = new ArrayAdapter<String>(CreateAdsActivity.this, android.R.layout.simple_list_item_1, array_item);
                    conditionlist.setAdapter(conditionAdapter);
                    sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }

        });

        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audience options run from 1000 to 5000 in steps of 500; the initial label comes
                // from the session value set further below.
                array_item = new ArrayList<>();
                {
                    array_item.add("1000");
                    array_item.add("1500");
                    array_item.add("2000");
                    array_item.add("2500");
                    array_item.add("3000");
                    array_item.add("3500");
                    array_item.add("4000");
                    array_item.add("4500");
                    array_item.add("5000");
                    type = "user";
                    conditionAdapter = new ArrayAdapter<String>(CreateAdsActivity.this, android.R.layout.simple_list_item_1, array_item);
                    conditionlist.setAdapter(conditionAdapter);
                    sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }

        });

        startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start date picker opens on today's date. The label shows day/month/year while
                // the content description keeps month/day/year for createads; picking the 5th of
                // the third month gives label 5/3/<year> and description 3/5/<year>.
                picker = new DatePickerDialog(CreateAdsActivity.this, R.style.MyTimePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                startdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                startdate.setContentDescription((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                cYear = year;
                                cMonth = monthOfYear + 1;
                                cDay = dayOfMonth;
                                // Each date change resets the shown amount to zero in the current
                                // currency and requests the price again; the country "india" is
                                // sent as-is, and every other country is sent as "other".
                                if (SessionManager.getInstance(CreateAdsActivity.this).getcountry() != "") {
                                    amount.setText(currencycode + " " + "0.00");
                                    if (SessionManager.getInstance(CreateAdsActivity.this).getcountry().equals("india")) {
                                        CheckPricing(SessionManager.getInstance(CreateAdsActivity.this).getcountry());


                                    } else {
                                        CheckPricing("other");

                                    }
                                }


                            }
                        }, year, month, day);
                // setMinDate with the current time keeps past days out of the picker.
                picker.getDatePicker().setMinDate(new Date().getTime());
                picker.show();


            }
        });

        enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End date picker mirrors the start picker but fills the e fields and the end
                // label and description.
                picker = new DatePickerDialog(CreateAdsActivity.this, R.style.MyTimePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                enddate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                enddate.setContentDescription((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                eYear = year;
                                eMonth = monthOfYear + 1;
                                eDay = dayOfMonth;
                                if (SessionManager.getInstance(CreateAdsActivity.this).getcountry() != "") {
                                    amount.setText(currencycode + " " + "0.00");
                                    if (SessionManager.getInstance(CreateAdsActivity.this).getcountry().equals("india")) {
                                        CheckPricing(SessionManager.getInstance(CreateAdsActivity.this).getcountry());


                                    } else {
                                        CheckPricing("other");

                                    }
                                }


                            }
                        }, year, month, day);
                picker.getDatePicker().setMinDate(new Date().getTime());
                picker.show();


            }
        });
        // One handler serves every picker: it collapses the sheet, then uses type to route the
        // chosen item to its field. Choosing Popup as screen swaps the position row for the
        // duration row, and any other screen does the reverse.
        conditionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
                {
                    if (type.equals("adscreen")) {
                        String condition = array_item.get(position)
                                .toString();
                        if (condition.equals("Popup")) {
                            layoutadposition.setVisibility(View.GONE);
                            layoutadduration.setVisibility(View.VISIBLE);
                        } else {
                            layoutadposition.setVisibility(View.VISIBLE);
                            layoutadduration.setVisibility(View.GONE);
                        }
                        adscreen.setText(condition);

                    } else if (type.equals("adposition")) {
                        String condition = array_item.get(position).toString();
                        adposition.setText(condition);
                    } else if (type.equals("adduration")) {
                        String condition = array_item.get(position).toString();
                         // Maps the label to milliseconds: "30 sec" gives 30000, "45 sec" gives
                         // 45000, and anything else, here "1 min", gives 60000.
                         if (condition.equals("30 sec")) {
                            duration = 30000;
                        } else if (condition.equals("45 sec")) {
                            duration = 45000;
                        } else {
                            duration = 60000;
                        }
                        adduration.setText(condition);
                    } else if (type.equals("adnumber")) {
                        String condition = array_item.get(position).toString();
                        adnumber.setText(condition);

                    } else if (type.equals("user")) {
                        String condition = array_item.get(position).toString();
                        user.setText(condition);

                    }

                }

            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser();
            }
        });
        // Audience and radius labels come from the session here and again in onResume, so values
        // saved on other screens show up after returning.
        user.setText(SessionManager.getInstance(CreateAdsActivity.this).getusers());
        distance.setText(SessionManager.getInstance(this).getradius() + " Km");
        // Save checks screen, ad count, start date, end date and distance in that order, showing
        // only the first missing field's error. It then uploads the media, and a reply with errNum
        // "99" hands the returned message, the stored file name, to createads.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adscreen.getText().toString().length() > 0) {
                    if (adnumber.getText().toString().length() > 0) {
                        if (startdate.getText().toString().length() > 0) {
                            if (enddate.getText().toString().length() > 0) {
                                if (distance.getText().toString().length() > 0) {

                                    String fileNameOnServer = "";
                                    // Popup ads skip the position check because they use a
                                    // duration instead; they still need a picked file.
                                    if (adscreen.getText().equals("Popup")) {
                                        if (filePath == null) {
                                            Toast.makeText(CreateAdsActivity.this, "Please select ad image", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Reads the whole media file into memory in 1 KB chunks.
                                        // Images are read through the content resolver from the
                                        // URI, and videos through a FileInputStream on the path
                                        // resolved by getPath.
                                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                                        // this is storage overwritten on each iteration with bytes
                                        int bufferSize = 1024;
                                        byte[] buffer = new byte[bufferSize];
                                        InputStream inputStream = null;
                                        int len = 0;
                                        try {
                                            if (ispicture==true)
                                            {
                                                // Upload name is the current time in milliseconds
                                                // plus ".png", or ".mp4" for video, so each save
                                                // produces a new name.
                                                fileNameOnServer = Calendar.getInstance().getTimeInMillis() + ".png";
                                                inputStream = getContentResolver().openInputStream(filePath);
                                                while ((len = inputStream.read(buffer)) != -1) {
                                                    byteBuffer.write(buffer, 0, len);
                                                    System.out.println("read " + len + " bytes,");
                                                }
                                            } else
                                                {
                                                    fileNameOnServer = Calendar.getInstance().getTimeInMillis() + ".mp4";
                                                    String selectedVideoPath=getPath(filePath);
                                                    File file = new File(selectedVideoPath);
                                                     inputStream = new FileInputStream(file);
                                                    while ((len = inputStream.read(buffer)) != -1) {
                                                        byteBuffer.write(buffer, 0, len);
                                                        System.out.println("read " + len + " bytes,");
                                                    }

                                        }
                                        } catch (IOException e) {
                                        }

                                        // The collected bytes become the upload body; the same
                                        // byte array is passed whole to the upload task.
                                        byte[] byteArray = byteBuffer.toByteArray();
                                        ResponseCallback responseCallback = new ResponseCallback() {
                                            @Override
                                            public void processResponse(Object output) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(output.toString());


                                                    // errNum "99" is the only reply that continues the
                                                    // flow; its message is used as the file name
                                                    // recorded with the ad.
                                                    if (jsonObject.getString("errNum").equals("99")) {

                                                        createads(jsonObject.getString("message"));


                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        MultipartPictureUploadTask mloadTask = new MultipartPictureUploadTask(
                                                CreateAdsActivity.this, 0, "Please Wait...", "without_progress", responseCallback);
                                        ArrayList<NameValuePair> param = new ArrayList<>();

                                        // The upload is tied to the current user's phone number
                                        // and carries the generated file name and the file bytes;
                                        // the reply arrives in responseCallback.
                                        mloadTask.setConfig("https://apps.brightmart.example/", "api/picUpload", SessionManager.getInstance(CreateAdsActivity.this).getPhoneNumberOfCurrentUser(), "0", "", fileNameOnServer, byteArray);

                                        mloadTask.execute();

                                    } else {
                                        // Home and Category ads additionally require a position
                                        // and a picked file before the same upload steps run.
                                        if (adposition.getText().toString().length() > 0) {
                                            if (filePath != null && filePath.toString().length() > 0) {
                                                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                                                // this is storage overwritten on each iteration with bytes
                                                int bufferSize = 1024;
                                                byte[] buffer = new byte[bufferSize];
                                                InputStream inputStream = null;
                                                int len = 0;
                                                try {
                                                    if (ispicture==true)
                                                    {
                                                         fileNameOnServer = Calendar.getInstance().getTimeInMillis() + ".png";
                                                        inputStream = getContentResolver().openInputStream(filePath);
                                                        while ((len = inputStream.read(buffer)) != -1) {
                                                            byteBuffer.write(buffer, 0, len);
                                                        }
                                                    } else
                                                    {
                                                         fileNameOnServer = Calendar.getInstance().getTimeInMillis() + ".mp4";
                                                        String selectedVideoPath=getPath(filePath);
                                                        File file = new File(selectedVideoPath);
                                                        inputStream = new FileInputStream(file);
                                                        while ((len = inputStream.read(buffer)) != -1) {
                                                            byteBuffer.write(buffer, 0, len);
                                                        }

                                                    }
                                                } catch (IOException e) {
                                                }

                                                byte[] byteArray = byteBuffer.toByteArray();


                                                ResponseCallback responseCallback = new ResponseCallback() {
                                                    @Override
                                                    public void processResponse(Object output) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(output.toString());


                                                            if (jsonObject.getString("errNum").equals("99")) {

                                                                createads(jsonObject.getString("message"));


                                                            }

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                };
                                                MultipartPictureUploadTask mloadTask = new MultipartPictureUploadTask(
                                                        CreateAdsActivity.this, 0, "Please Wait...", "without_progress", responseCallback);
                                                ArrayList<NameValuePair> param = new ArrayList<>();

                                                mloadTask.setConfig("https://apps.brightmart.example/", "api/picUpload", SessionManager.getInstance(CreateAdsActivity.this).getPhoneNumberOfCurrentUser(), "0", "", fileNameOnServer.toString(), byteArray);

                                                mloadTask.execute();


                                            } else {
                                                // Shown when no file has been picked for a Home or
                                                // Category ad.
                                                Toast.makeText(CreateAdsActivity.this, "Please select ad image", Toast.LENGTH_SHORT).show();
                                            }


                                        } else {
                                            // Errors are reported by filling and showing the
                                            // field's error label and making it focusable.
                                            erradposition.setText("Please select position of ad");
                                            erradposition.setVisibility(View.VISIBLE);
                                            erradposition.setFocusable(true);
                                        }
                                    }
                                } else {
                                    errdistance.setText("Please ad distance");
                                    errdistance.setVisibility(View.VISIBLE);
                                    errdistance.setFocusable(true);
                                }
                            } else {
                                errenddate.setText("Please select end date");
                                errenddate.setVisibility(View.VISIBLE);
                                errenddate.setFocusable(true);
                            }
                        } else {
                            errstartdate.setText("Please select start date");
                            errstartdate.setVisibility(View.VISIBLE);
                            errstartdate.setFocusable(true);
                        }
                    } else {
                        erradnumber.setText("Please select no of ads");
                        erradnumber.setVisibility(View.VISIBLE);
                        erradnumber.setFocusable(true);
                    }
                } else {
                    erradscreen.setText("Please select screen");
                    erradscreen.setVisibility(View.VISIBLE);
                    erradscreen.setFocusable(true);
                }
            }
        });
    }


    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/* video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

    }

    /**
     * Parses the pricing reply: only on errNum "99" it takes the "price" string of the first
     * element of the "result" array, converts it to int and hands it to showprice.
     */
    public void Parse_data(String result) {
        ArrayList<Object> allVideolist = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.optString("errNum").equals("99")) {
                showprice(Integer.parseInt(jsonObject.optJSONArray("result").getJSONObject(0).getString("price")));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a content URI to a file path through the media DATA column, reading the first row;
     * returns null when the query gives no cursor. The video upload opens this path as a file.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Stores the picked URI. A URI string containing "image" is decoded and shown with ispicture
     * set true; one containing "video" sets ispicture false and starts the inline player. Any
     * other URI is kept in filePath with ispicture unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            filePath = data.getData();

            try {
                if (filePath.toString().contains("image")) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    int h = bitmap.getHeight();
                    int w = bitmap.getWidth();
                    image.setImageBitmap(bitmap);

                    ispicture = true;
                } else if (filePath.toString().contains("video")) {
                    ispicture = false;
                    loadVideo(filePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Drains the stream into a byte array in 1 KB chunks and closes only its own output buffer, so
     * the caller still owns and must close the input stream.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            try {
                byteBuffer.close();
            } catch (IOException exp) {

            }
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Shows the page's player view, binds a new player to it with a listener that ignores every
     * event, loads the media source built from the URI and starts playback.
     */
    private void loadVideo(Uri file_url) {
        mExoPlayerView.setVisibility(View.VISIBLE);
        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(this, 1, mExoPlayerView, new PlayerEventListener() {
            @Override
            public void onVideoChanged(boolean isVideo, boolean isCompleted) {

            }

            @Override
            public void onPlayerStateChanged(boolean b, int state) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onCompleted() {

            }
        });

        mExoPlayerView.setUseController(true);
        mMyExoPlayer.setMediaSource(buildMediaSource(file_url));
        play();
    }

    /**
     * Plays only when a player exists and the page's player view is visible, which loadVideo
     * ensures.
     */
    private void play() {
        if (mMyExoPlayer != null) {
            if (mExoPlayerView.getVisibility() == View.VISIBLE) {
                mMyExoPlayer.play();

            }
        }
    }

    /**
     * Called by checkout after a successful payment. It posts the payment id together with adsid,
     * and any non-null reply opens PaymentActivity and closes this screen.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {

        try {
            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void processResponse(Object output) {

                    if (output != null) {

                        Intent intent = new Intent(CreateAdsActivity.this, PaymentActivity.class);
                        startActivity(intent);
                        finish();


                    }


                }
            };
            HttpPostTask getUserData = new HttpPostTask(CreateAdsActivity.this, 0, getString(R.string.please_wait_msg), responseCallback);
            ArrayList<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("paymentid", razorpayPaymentID));
            param.add(new BasicNameValuePair("Id", adsid));
            getUserData.setConfig("https://apps.brightmart.example/", "api/Updateadspaymentid", param);
            getUserData.execute();


        } catch (Exception e) {


        }


    }

    /**
     * Shows the checkout error code and message as a toast; no request is sent in this case.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * Refreshes values that other screens may have changed, such as audience and radius, then
     * recomputes the currency label and the price.
     */
    @Override
    public void onResume() {
        super.onResume();
        user.setText(SessionManager.getInstance(CreateAdsActivity.this).getusers());
        distance.setText(SessionManager.getInstance(this).getradius() + " Km");

        // Scans the CurrencyCodes entries for the first one containing the country name; removing
        // the name and all commas from it leaves the currency label, for example "india,INR" with
        // country "india" becomes "INR".
        List currencylist = Arrays.asList(this.getResources().getStringArray(R.array.CurrencyCodes));
        if (SessionManager.getInstance(this).getcountry() != null) {
            String countryName = SessionManager.getInstance(this).getcountry();


            for (int i = 0; i < currencylist.size(); i++) {
                if (currencylist.get(i).toString().contains(countryName)) {
                    currencycode = currencylist.get(i).toString().replace(countryName, "");
                    currencycode = currencycode.replace(",", "");

                    break;

                }

            }
        }
        // Same pricing request as the date pickers: reset the amount to zero, then ask for the
        // "india" price or the "other" price.
        if (SessionManager.getInstance(CreateAdsActivity.this).getcountry() != "") {
            amount.setText(currencycode + " " + "0.00");
            if (SessionManager.getInstance(CreateAdsActivity.this).getcountry().equals("india")) {
                CheckPricing(SessionManager.getInstance(CreateAdsActivity.this).getcountry());


            } else {
                CheckPricing("other");

            }
        }

    }

    /**
     * Multiplies the per-day price by the whole days between the chosen dates. Start on day 10 and
     * end on day 14 of one month give 4 days, so a price of 50 shows 200. A span of one day or
     * less, including an end before the start, charges the single price.
     */
    public void showprice(int price) {

        Calendar startcal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        // cMonth and eMonth are stored 1-based, Calendar months are 0-based
        startcal.clear();
        startcal.set(cYear, cMonth - 1, cDay);

        endCal.clear();
        endCal.set(eYear, eMonth - 1, eDay);

        long milis1 = startcal.getTimeInMillis();
        long milis2 = endCal.getTimeInMillis();
        // Calculate difference in milliseconds
        long diff = milis2 - milis1;

        // Dividing by milliseconds per day as a float keeps fractions, which the int cast below
        // then truncates toward zero.
        float diffDays = diff / (24 * 60 * 60 * 1000f);

        if (diffDays > 1) {
            amount.setText(currencycode + " " + String.valueOf(price * (int) diffDays));
            totalamount = (price * (int) diffDays);
        } else {
            amount.setText(currencycode + " " + String.valueOf(price));
            totalamount = price;
        }

    }

    /**
     * Requests the price for the given country and the session radius as query parameters; the
     * reply string goes to Parse_data. This callback type differs from the imported
     * ResponseCallback used by the upload and post tasks.
     */
    private void CheckPricing(String country) {
        JSONObject paramObj = new JSONObject();
        ApiClient.Call_Api(this, ApiUrls.getpricing + "?countryname=" + country + "&range=" + SessionManager.getInstance(this).getradius(), paramObj,
                new com.chat.pickzon.app.Simpleclasses.ResponseCallback() {
                    @Override
                    public void Responce(String response) {
                        Parse_data(response);
                    }


                });


    }

    /**
     * Builds the checkout options and opens it; the amount is totalamount in the smallest currency
     * unit, so 200 becomes "20000". The currency is INR for "india" and USD for any other country,
     * and the contact is prefilled with the user's phone.
     */
    public void startPayment() {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Brightmart");
            options.put("description", "ads Charges");
            options.put("image", "https://apps.brightmart.example/image/brightmart-logo2-80.png");

            int amountinpaid = totalamount * 100;
            String inpaid = String.valueOf(amountinpaid);
            if (SessionManager.getInstance(this).getcountry().equals("india")) {
                options.put("currency", "INR");

                options.put("amount", inpaid);
            } else {
                options.put("currency", "USD");
                options.put("amount", inpaid);
            }

            JSONObject prefill = new JSONObject();
            prefill.put("email", "");
            prefill.put("contact", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
            options.put("prefill", prefill);
            checkout.open(this, options);
        } catch (Exception e) {

        }
    }

    /**
     * Builds an extractor-based media source for the URI with a default data source using the user
     * agent "ua"; used by both the page player and the popup player.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, "ua")).createMediaSource(uri);

    }

    /**
     * Posts the ad record after a successful upload. The screen choice goes under "adposition" and
     * the position under "screenposition"; amount is the label text including its currency prefix.
     * The reply's "result" becomes adsid before startPayment runs, so payment reporting can
     * reference it.
     */
    private void createads(String filename) {


        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void processResponse(Object output) {
                JSONObject jsonObject = null;
                if (output != null) {

                    try {
                        jsonObject = new JSONObject(output.toString());
                        adsid = jsonObject.getString("result");

                        String errnum = jsonObject.optString("errNum");

                        startPayment();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        };
        HttpPostTask getUserData = new HttpPostTask(CreateAdsActivity.this, 0, getString(R.string.please_wait_msg), responseCallback);
        ArrayList<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(CreateAdsActivity.this).getPhoneNumberOfCurrentUser()));
        param.add(new BasicNameValuePair("adposition", adscreen.getText().toString()));
        param.add(new BasicNameValuePair("screenposition", adposition.getText().toString()));
        param.add(new BasicNameValuePair("adpositionnumber", adnumber.getText().toString()));
        param.add(new BasicNameValuePair("totalad", "0"));
        param.add(new BasicNameValuePair("amount", amount.getText().toString()));
        param.add(new BasicNameValuePair("duration", String.valueOf(duration)));
        // Dates are sent from the content descriptions, in month/day/year form, not from the
        // day/month/year labels.
        param.add(new BasicNameValuePair("startdate", startdate.getContentDescription().toString()));
        param.add(new BasicNameValuePair("enddate", enddate.getContentDescription().toString()));
        // Radius, coordinates, place names and audience all come from the session, not from this
        // screen's labels.
        param.add(new BasicNameValuePair("totalarea", SessionManager.getInstance(CreateAdsActivity.this).getradius()));
        param.add(new BasicNameValuePair("latitude", SessionManager.getInstance(CreateAdsActivity.this).getlat()));
        param.add(new BasicNameValuePair("lonitude", SessionManager.getInstance(CreateAdsActivity.this).getlog()));
        param.add(new BasicNameValuePair("city", SessionManager.getInstance(CreateAdsActivity.this).getcity()));
        param.add(new BasicNameValuePair("state", SessionManager.getInstance(CreateAdsActivity.this).getstate()));
        param.add(new BasicNameValuePair("country", SessionManager.getInstance(CreateAdsActivity.this).getcountry()));
        param.add(new BasicNameValuePair("totaluser", SessionManager.getInstance(CreateAdsActivity.this).getusers()));
        param.add(new BasicNameValuePair("imageurl", filename));
        param.add(new BasicNameValuePair("link", link.getText().toString()));
        getUserData.setConfig("https://apps.brightmart.example/", "api/insertads", param);

        getUserData.execute();

    }


}
