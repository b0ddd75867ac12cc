/*
 * Shows one marketplace listing and the actions around it. onCreate wires the views, then requests
 * the listing, reports a view and starts the related-listings pages. The listing JSON is parsed
 * with Gson into a Listing that fills the title, price, description, image slider, attribute list
 * and map. Scrolling to the bottom loads further related pages. Ads are requested on a repeating
 * timer between onResume and onPause and arrive through EventBus, registered between onStart and
 * onStop. Sharing downloads every listing image through DownloadManager, polls until none is
 * pending, then opens the share sheet.
 */
package com.chat.pickzon.app.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.SegmentProgress.SegmentedProgressBar;
import com.chat.pickzon.app.SegmentProgress.TimeProgressListener;
import com.chat.pickzon.app.adapter.ImageSliderAdapter;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.MyGridView;
import com.chat.pickzon.app.model.ProductAttribute;
import com.chat.pickzon.app.model.SliderItem;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chat.model2.MallUserListHelper;
import okhttp3.ResponseBody;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnMapReadyCallback so the getMapAsync call in onCreate hands the map to onMapReady,
 * which stores it in mMap for Parse_data to position later.
 */
public class ListinguserActivity extends AppCompatActivity implements OnMapReadyCallback {
    ImageView cancel, edit, share;
    TextView createdate, expiredate, description, username, adfield, adfield1, adfield2;
    ListView detail;
    CircleImageView userprofile1;
    Button chat, visitWebBtn;
    LinearLayout layout1, layout6, user_layout;
    /**
     * Accumulates every related page received; Parse_data_Related appends to it and builds a fresh
     * adapter over the whole list each time.
     */
    List<Listing> relatedAdPostList = new ArrayList<>();
    ListingAttributeAdapter adaptor;
    Listing listingdata;
    ImageView callImage;
    com.chat.pickzon.app.model.MyGridView relatedPostGrid;
    SliderView sliderView;

    TextView tvAddress;
    TextView txtRelated;
    ImageView closeads, closeads1, closeads2;
    GifImageView ImageView, ImageView2, ImageView3;
    Context context;
    RelativeLayout adsone, adsone2, adsone3;
    private ImageSliderAdapter adapter;
    SimpleExoPlayerView video_player_view1, video_player_view2, video_player_view3;
    /**
     * Static, so one player reference is shared by every instance of this activity; each LoadVideo
     * or LoadPopupVideo call replaces it, and play() acts on whichever was loaded last.
     */
    private static MyExoPlayer mMyExoPlayer;
    /**
     * Wishlist state as "0" or "1"; the edit button sends the opposite value, and back or cancel
     * return it to the caller as the "isLike" extra with result code 101.
     */
    String isLike = "0";
    String productLink;

    GoogleMap mMap;
    Runnable runnable;
    com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel mallViewModel;
    ProgressBar progressBar;
    /**
     * Number of related listings requested per page in callrelatedListing.
     */
    private int pageLimit = 16;
    String phonNumber = "";
    String to_id = "";
    /**
     * Guards against overlapping related-page requests: set TRUE before a request and reset by
     * Parse_data_Related on an errNum of "99" or by the error path in callrelatedListing.
     */
    Boolean loading = Boolean.FALSE;
    Handler handler = new Handler();
    /**
     * Milliseconds before the first ad request; the ad runnable reschedules itself with this value
     * and then raises it to 50000, so later requests come less often.
     */
    int delay = 10000;
    /**
     * Built in Parse_data as one "name:- value" line per attribute, lines joined by the platform
     * line separator, then shown in the description view and copied when sharing.
     */
    String postDetails = "";
    NestedScrollView nestedScrollView;
    /**
     * Related page currently loaded; page 0 is requested from onCreate and each bottom-of-scroll
     * event asks for the next.
     */
    int pageNumber = 0;
    String product_id = "";
    TextView title, price;
    com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter listing_Adapter;
    ProgressBar progressBar2;
    /**
     * Taken from "totalPages" in each related response; it stays 0 until the first one arrives, so
     * scroll-triggered loads cannot start before then.
     */
    int totalPageCount = 0;
    private String sellerId = "";
    String TAG = getClass().getName();
    /**
     * Image URLs of the listing, in slider order; null until Parse_data runs, so the share button
     * does nothing before the listing loads.
     */
    ArrayList<String> shareImage;
    /**
     * Number of downloads expected in the current share round; downloadFile starts polling when
     * its 1-based counter reaches this value.
     */
    int tolimg;
    /**
     * Local destination paths, one per downloadFile call and in the same order; shreim turns them
     * into content URIs.
     */
    List<String> filePaths;
    /**
     * DownloadManager ids returned by enqueue, which waitForDownloads polls for completion.
     */
    List<Long> downloadIds = new ArrayList<>();


    /**
     * Loads the listing for the session's listing id and current user's phone number, not the
     * intent's product_id. Each emitted response hides the spinner and goes to Parse_data; any
     * exception while reading or parsing, including a null result, shows a toast instead.
     */
    private void Call_Api_For_get_Listing() {
        progressBar.setVisibility(View.VISIBLE);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getMallListDetails(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                        SessionManager.getInstance(this).getlistingid())
                .observe(this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody result) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // ResponseBody.string() consumes the body, so the response can be read
                            // only once here.
                            String response = result.string();
                            Parse_data(response);


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Failed to load listing", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Parses the detail response: errNum "99" means success, "result" holds the listing (only its
     * first element is used) and "likeData" holds related listings for the grid. Any other errNum
     * leaves the screen unchanged. A JSONException is only logged.
     */
    public void Parse_data(String response) {
        try {
            // Reset on every parse so the share list reflects just this listing's images.
            shareImage = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            Log.d("tag", "json response........" + response);

            if (jsonObject.optString("errNum").equals("99")) {

                Type listType = new TypeToken<List<Listing>>() {
                }.getType();
                List<Listing> data = new Gson().fromJson(jsonObject.optString("result"), listType);
                List<Listing> relateddata = new Gson().fromJson(jsonObject.optString("likeData"), listType);

                List<SliderItem> sliderItemList = new ArrayList<>();
                if (data.size() > 0) {
                    listingdata = data.get(0);
                    // A wishlist value of 1 shows the filled icon and sets isLike so the next tap
                    // of the edit button removes the item; any other value keeps the default icon
                    // and "0".
                    if (listingdata.getwishlist() == 1) {
                        edit.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite_add));
                        isLike = "1";
                    }
                    // Seller id used as the chat recipient by the chat button.
                    to_id = listingdata.getuser().getid();

                    // Attribute names are matched case-insensitively. "Ad Title" and "Price" go to
                    // their own views, "Product Link" drives the web button, and every other
                    // attribute, including "Contact Number", becomes a description line. Example:
                    // Ad Title=Bike, Price=100, Color=Red, Year=2020 gives title "Bike", price
                    // "<currency> 100" and description "Color:- Red" then "Year:- 2020" on the
                    // next line.
                    for (int j = 0; j < listingdata.getadditionattribute().size(); j++) {
                        if (listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("ad Title")) {
                            title.setText(listingdata.getadditionattribute().get(j).getattributevalue());

                        }
                        if (listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("Price")) {
                            price.setText(listingdata.getCurrency() + " " + listingdata.getadditionattribute().get(j).getattributevalue());
                        }

                        // The call button is shown only when a contact number attribute exists;
                        // its click handler still ignores an empty number.
                        if (listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("Contact Number")) {
                            callImage.setVisibility(View.VISIBLE);
                            phonNumber = listingdata.getadditionattribute().get(j).getattributevalue();
                        }

                        // Visibility needs both checks: IsValidUrl returns true for a blank
                        // string, so the non-empty test hides the button for "", and IsValidUrl
                        // hides it for text such as "not a url" while "example.com/shop" keeps it
                        // shown.
                        if (listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("Product Link")) {
                            productLink = listingdata.getadditionattribute().get(j).getattributevalue();
                            if (!productLink.equals("")) {
                                visitWebBtn.setVisibility(View.VISIBLE);
                            }
                            if (!IsValidUrl(productLink))
                                visitWebBtn.setVisibility(View.GONE);
                        }
                        if (!listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("ad Title")
                                && !listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("Price")
                        ) {
                            // Product Link is deliberately left out of the description; the empty
                            // branch is what excludes it.
                            if (listingdata.getadditionattribute().get(j).getattributename().equalsIgnoreCase("Product Link")) {

                            } else {
                                // The first description line has no leading separator; later lines
                                // are prefixed with one.
                                if (postDetails.equalsIgnoreCase("")) {
                                    postDetails = listingdata.getadditionattribute().get(j).getattributename() + ":- " +
                                            listingdata.getadditionattribute().get(j).getattributevalue();
                                } else {
                                    postDetails = postDetails + System.getProperty("line.separator") +

                                            listingdata.getadditionattribute().get(j).getattributename() + ":- " +
                                            listingdata.getadditionattribute().get(j).getattributevalue();
                                }
                            }
                        }


                    }
                    description.setText(postDetails);

                    username.setText(listingdata.getuser().getfirst_name());
                    // Both expiredate and tvAddress receive the same "address,city country" text.
                    expiredate.setText(listingdata.getaddress() + "," + listingdata.getcity() + " " + listingdata.getcountry());
                    tvAddress.setText(listingdata.getaddress() + "," + listingdata.getcity() + " " + listingdata.getcountry());
                    String dtStart = listingdata.getcreatedAt();
                    // The pattern expects an ISO-style timestamp with milliseconds and a literal
                    // Z; because Z is quoted, the parser applies the device's default time zone
                    // rather than UTC.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    try {
                        Date date = format.parse(dtStart);
                        String dateText = date.toString();
                        createdate.setText(dateText);
                        Date date2 = new Date();
                        // daysBetween truncates to whole days: 0 shows "Today", 1 to 10 shows "N
                        // day ago", and larger gaps keep the Date.toString text set just above.
                        int Days = daysBetween(date, date2);
                        if (Days <= 10) {
                            if (Days == 0) {
                                createdate.setText("Today");
                            } else {
                                createdate.setText(String.valueOf(Days) + " day ago");
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    createdate.setText(listingdata.getFeedTime());
                    try {
                        // Glide loads the seller's picture center-cropped, with a placeholder
                        // shown until it arrives or if it fails.
                        RequestBuilder<Drawable> thumbnailCommercialImage = Glide.with(this).load(listingdata.getuser().getprofile_pic()).centerCrop().placeholder(getResources().getDrawable(R.drawable.ic_profile_placeholder));
                        thumbnailCommercialImage.into(userprofile1);
                        // Passed to SellerProfileActivity when the seller row is tapped; empty
                        // until this point.
                        sellerId = listingdata.getuser().getid();

                        // The nine image fields, imageurl through imageurl8, are checked in order;
                        // each non-null, non-empty one becomes one slider page and one share URL,
                        // so both lists stay aligned. Example: only imageurl and imageurl2 set
                        // gives two slides and a shareImage size of 2.
                        if (listingdata.getimageurl() != null && listingdata.getimageurl().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl());

                        }

                        if (listingdata.getimageurl1() != null && listingdata.getimageurl1().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl1());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl1());

                        }

                        if (listingdata.getimageurl2() != null && listingdata.getimageurl2().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl2());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl2());

                        }

                        if (listingdata.getimageurl3() != null && listingdata.getimageurl3().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl3());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl3());

                        }

                        if (listingdata.getimageurl4() != null && listingdata.getimageurl4().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl4());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl4());


                        }

                        if (listingdata.getimageurl5() != null && listingdata.getimageurl5().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl5());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl5());
                        }

                        if (listingdata.getimageurl6() != null && listingdata.getimageurl6().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl6());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl6());
                        }

                        if (listingdata.getimageurl7() != null && listingdata.getimageurl7().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl7());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl7());
                        }

                        if (listingdata.getimageurl8() != null && listingdata.getimageurl8().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl8());
                            sliderItemList.add(sliderItem);
                            shareImage.add(listingdata.getimageurl8());
                        }
                        Log.d(TAG, "user id of seller " + String.valueOf((sliderItemList.size())));
                        // Replaces the slider's pages with the images collected above.
                        adapter.renewItems(sliderItemList);
                        if (listingdata.getadditionattribute() != null) {
                            // The attribute ListView sits inside a scroll view, so it is resized
                            // to the full height of its rows to show every attribute without its
                            // own scrolling.
                            adaptor = new ListingAttributeAdapter(this, listingdata.getadditionattribute());
                            detail.setAdapter(adaptor);
                            setListViewHeightBasedOnChildren(detail);

                        }
                        // Double.valueOf throws on a null or non-numeric coordinate, and mMap is null until
                        // onMapReady; the catch below swallows either, after the slider and attributes are filled.
                        LatLng currentLatlng = new LatLng(Double.valueOf(listingdata.getlatitude()), Double.valueOf(listingdata.getlonitude()));
                        // Centers the map on the listing at zoom 10 and draws a 3000-meter circle
                        // with a semi-transparent fill, so the area is shown rather than the exact
                        // point.
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatlng));
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
                        mMap.addCircle(new CircleOptions()
                                .center(new LatLng(currentLatlng.latitude, currentLatlng.longitude))
                                .radius(3000)
                                .strokeWidth(1f)
                                .strokeColor(Color.BLUE)
                                .fillColor(Color.parseColor("#500084d3")));

                    } catch (Exception e) {
                    }

                }

                // Both this and Parse_data_Related install a new grid adapter, so whichever
                // response is handled last decides what the grid shows.
                if (relateddata.size() > 0) {
                    listing_Adapter = new com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter(this, relateddata);
                    relatedPostGrid.setAdapter(listing_Adapter);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of listings related to productId with pageLimit items. A successful read
     * hides the main spinner and hands the body to Parse_data_Related; an exception clears loading
     * and hides the footer spinner so a later scroll can retry.
     */
    private void callrelatedListing(String productId, int page, boolean byClickEvent) {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getMallListDetailsRelatedByID(productId, page, pageLimit).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody result) {

                try {
                    String res = result.string();

                    progressBar.setVisibility(View.GONE);
                    Parse_data_Related(res);

                } catch (Exception e) {
                    loading = Boolean.FALSE;
                    progressBar2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles a related page: on errNum "99" it shows the heading, clears loading, records
     * totalPages and appends the page to relatedAdPostList before rebuilding the grid adapter.
     * Example: pages 0 and 1 with 16 items each leave 32 items in the grid.
     */
    public void Parse_data_Related(String response) {

        try {

            progressBar2.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Response", "Related" + response);

            if (jsonObject.optString("errNum").equals("99")) {
                txtRelated.setVisibility(View.VISIBLE);
                loading = Boolean.FALSE;
                totalPageCount = jsonObject.optInt("totalPages");
                Type listType = new TypeToken<List<com.chat.pickzon.app.model.Listing>>() {
                }.getType();
                List<com.chat.pickzon.app.model.Listing> data = new Gson().fromJson(jsonObject.optString("result"), listType);
                if (data.size() > 0) {
                    Log.d("PrintSizeArray", String.valueOf(data.size()));
                    relatedAdPostList.addAll(data);
                    listing_Adapter = new com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter(this, relatedAdPostList);
                    relatedPostGrid.setAdapter(listing_Adapter);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes a ListView to the sum of its row heights plus dividers between rows, for use inside a
     * scrolling parent. Example: three rows of 40px with a 2px divider give 120 + 2 × 2 = 124px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so every
            // measurement is independent of recycled views.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, letting each row report its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static boolean IsValidUrl(String url) {
        try {
            url = url.toString().trim();
            if (url.trim().length() > 0) {
                // The negative lookahead rejects any text where a scheme name or "www" appears
                // again after the optional prefix.
                Pattern p = Pattern.compile("^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$");
                Matcher m = p.matcher(url);

                if (m.matches()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends status "1" to add or "0" to remove the post for the current user. Only an errNum of
     * "99" updates isLike and the icon, so a failed request leaves the state as it was and the
     * next tap sends the same status again.
     */
    private void add_wishlist(String post_id, String status) {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.addToWishList(post_id, SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), status).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody result) {

                try {
                    String res = result.string();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.optString("errNum").equals("99")) {
                        if (status.equals("0")) {
                            isLike = "0";
                            edit.setImageDrawable(getResources().getDrawable(R.drawable.ic_wishlist));
                            AppUtils.changeDrawableColor(getApplicationContext(), R.drawable.ic_wishlist, getResources().getColor(R.color.colorPrimaryDark));
                        } else {
                            isLike = "1";
                            edit.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill_mall));

                        }


                    }

                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Queues one image for download and records its destination. The file name is the URL's last
     * segment without its extension, prefixed with the hour and minute and suffixed with ".jpg";
     * example: ".../img/photo.png" at 14:05 becomes "14_05_photo.jpg". Below Android N the file
     * goes to the shared Pictures directory, otherwise to the app-specific external Pictures
     * directory, in a fixed subfolder.
     */
    public void downloadFile(String url, Context context, int cntre) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat fm = new SimpleDateFormat("HH_mm");
        String curtime = fm.format(calendar.getTime());
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // indexOf(".") > 0 keeps names that start with a dot intact, since stripping at a leading
        // dot would leave nothing.
        if (fileName.indexOf(".") > 0)
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        fileName = curtime + "_" + fileName + ".jpg";
        File admediaFile;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            admediaFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bazaro/Mall/" + fileName);
        } else
            admediaFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "Bazaro/Mall/" + fileName);
        // Recorded before enqueueing so filePaths and downloadIds grow in step, one entry per
        // call.
        filePaths.add(String.valueOf(admediaFile));
        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Bazaro")
                .setDescription("saving in /Bazaro/ folder.")
                .setDestinationUri(Uri.fromFile(admediaFile))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);

        downloadIds.add(downloadmanager.enqueue(request));
        // cntre is 1-based because the share loop passes x + 1, so the call for the last image
        // starts waiting for the downloads, and the share sheet opens once none is still pending.
        // With three images the wait starts when cntre is 3. filePaths and downloadIds must
        // already be reset by the caller, since every call appends to them.
        if (cntre == tolimg) {
            waitForDownloads(downloadmanager);
        }
    }

    /**
     * Snapshots the queued ids, then polls DownloadManager every 500ms. A download counts as
     * pending unless it reports successful or failed, so a failed download still ends the wait and
     * shreim then shares every recorded path. A null cursor is treated as nothing pending. This
     * poller is a separate Runnable from the ad timer, so onPause's removeCallbacks(runnable) does
     * not stop it.
     */
    private void waitForDownloads(final DownloadManager downloadmanager) {
        final long[] ids = new long[downloadIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = downloadIds.get(i);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean pending = false;
                Cursor cursor = downloadmanager.query(new DownloadManager.Query().setFilterById(ids));
                if (cursor != null) {
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    while (cursor.moveToNext()) {
                        int status = cursor.getInt(statusIndex);
                        if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                            pending = true;
                        }
                    }
                    cursor.close();
                }
                if (pending) {
                    // Reposts the same Runnable, so polling continues in 500ms steps until no
                    // download is pending.
                    handler.postDelayed(this, 500);
                } else {
                    shreim();
                }
            }
        }, 500);
    }

    /**
     * Reports that the current user viewed the session's listing; the response is only logged and
     * does not change the screen.
     */
    private void updateViewCountApi() {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getListingViewCounts(
                        SessionManager.getInstance(getApplicationContext()).getlistingid(),
                        SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser())
                .observe(this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody result) {
                        try {
                            String response = result.string();
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("errNum");
                            Log.d("tag", "updateViewCountApi " + response);
                            if (status.equals("99")) {
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Posts an "sc_ads_view_update" EventMessage with the current user id and the ad id for
     * whichever EventBus subscriber handles that name. A JSONException is swallowed and the
     * message is still posted with whatever fields were set.
     */
    private void updateads(String adsId) {
        EventMessage message = new EventMessage();

        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsondata.put("adsid", adsId);

        } catch (JSONException e) {

        }

        message.setEventName("sc_ads_view_update");
        message.setMessageObject(jsondata);
        EventBus.getDefault().post(message);
    }

    /**
     * Returns the current isLike value with result code 101, the same result the cancel button
     * sets, so the caller sees wishlist changes made here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isLike", isLike);
        setResult(101, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listinguser);
        MediaHelpers.setStatusBarTranslucent(false, this);
        context = this;
        // Each API helper reassigns mallViewModel from ViewModelProvider before using it, so this
        // directly built instance is replaced on the first request.
        mallViewModel = new MallViewModel();
        // Fetch view
        cancel = findViewById(R.id.cancel);
        share = findViewById(R.id.share);
        edit = findViewById(R.id.edit);
        tvAddress = findViewById(R.id.tvAddress);
        user_layout = findViewById(R.id.user_layout);
        txtRelated = findViewById(R.id.txtRelated);
        txtRelated.setVisibility(View.GONE);
        layout1 = findViewById(R.id.layout1);
        layout6 = findViewById(R.id.layout6);
        chat = findViewById(R.id.chat);
        price = findViewById(R.id.price);
        callImage = findViewById(R.id.callImage);
        title = findViewById(R.id.title);
        nestedScrollView = findViewById(R.id.scroll);
        createdate = findViewById(R.id.createdate);

        expiredate = findViewById(R.id.expiredate);
        description = findViewById(R.id.description);
        username = findViewById(R.id.username);
        detail = findViewById(R.id.detail);
        userprofile1 = findViewById(R.id.userprofile1);
        sliderView = findViewById(R.id.imageSlider);
        closeads = findViewById(R.id.closeads);
        closeads1 = findViewById(R.id.closeads1);
        closeads2 = findViewById(R.id.closeads2);
        // The field and id names are offset: adsone3 holds R.id.adsone2 and adsone2 holds
        // R.id.adsone1; the close buttons and onMessageEvent work through the fields.
        adsone3 = findViewById(R.id.adsone2);
        adsone2 = findViewById(R.id.adsone1);
        adsone = findViewById(R.id.adsone);
        ImageView = findViewById(R.id.image1);
        ImageView2 = findViewById(R.id.image2);
        ImageView3 = findViewById(R.id.image3);

        adfield = findViewById(R.id.adfield);
        adfield1 = findViewById(R.id.adfield1);
        adfield2 = findViewById(R.id.adfield2);
        visitWebBtn = findViewById(R.id.visitWebBtn);
        relatedPostGrid = findViewById(R.id.relatedPostGrid);

        video_player_view1 = findViewById(R.id.video_player_view1);
        video_player_view2 = findViewById(R.id.video_player_view2);
        video_player_view3 = findViewById(R.id.video_player_view3);
        progressBar = findViewById(R.id.progressBar);
        progressBar2 = findViewById(R.id.progressBar2);

        adapter = new ImageSliderAdapter(this);

        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Auto-cycling is off, so slides change only when the user swipes.
        sliderView.setAutoCycle(false);

        // product_id drives the related-listings requests, the chat helper and the shared product
        // link, while the main listing request uses the session's listing id.
        if (getIntent().getStringExtra("product_id") != null) {
            product_id = getIntent().getStringExtra("product_id");
        }

        // The map arrives asynchronously; Parse_data can only move the camera after onMapReady has
        // stored mMap.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);

        mapFragment.getMapAsync(this);

        // Same result as onBackPressed, so closing by either path reports isLike.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("isLike", isLike);
                setResult(101, intent);
                finish();
            }
        });

        closeads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                adsone.setVisibility(View.GONE);
            }
        });

        // sellerId stays empty until Parse_data sets it, so a tap before then opens the profile
        // with an empty id.
        user_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ListinguserActivity.this, SellerProfileActivity.class);
                intent.putExtra("userid", sellerId);
                startActivity(intent);
            }
        });

        // With nested scrolling off, the outer NestedScrollView does the scrolling and its
        // bottom-reach listener below can fire.
        relatedPostGrid.setNestedScrollingEnabled(false);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; example: content 3000px in a 1800px viewport triggers at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Counted on this screen's own pages: a page load is attempted only while
                    // fewer than 15 pages have followed the first (pageNumber 0 to 14).
                    if (pageNumber < 15) {
                        // With totalPages 3, successive bottom scrolls request pages 1, 2 and 3,
                        // then stop once pageNumber equals 3; loading blocks a new request until
                        // the previous page is handled.
                        if (pageNumber < totalPageCount && loading == Boolean.FALSE) {
                            pageNumber = pageNumber + 1;
                            loading = Boolean.TRUE;
                            progressBar2.setVisibility(View.VISIBLE);
                            callrelatedListing(product_id, pageNumber, true);
                        }
                    }

                }
            }
        });

        closeads1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                adsone2.setVisibility(View.GONE);
            }
        });

        //open dialer to call the number
        callImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A null or empty number makes the tap do nothing; ACTION_DIAL only opens the
                // dialer with the number filled in, so no call starts without the user.
                if (phonNumber == null || phonNumber.isEmpty()) {
                } else {
                    final Uri uri = Uri.parse("tel:" + phonNumber.toString());
                    final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    try {
                        startActivity(intent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        closeads2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                adsone3.setVisibility(View.GONE);
            }
        });

        // The link comes from the content description that onMessageEvent stores for the top ad;
        // an empty description means no link, so the tap is ignored.
        ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (adfield.getContentDescription().length() > 0) {
                    String cityJson = adfield.getContentDescription().toString();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(cityJson));
                    startActivity(browserIntent);
                }

            }
        });


        // Resets the counters and lists that downloadFile appends to, then queues one download per
        // image with a 1-based counter. With no images the loop never runs and no share sheet
        // opens.
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (shareImage != null) {
                    tolimg = shareImage.size();
                    Log.d("fileDownloaded tolimg", String.valueOf(tolimg));
                    filePaths = new ArrayList<>();
                    downloadIds = new ArrayList<>();
                    for (int x = 0; x < shareImage.size(); x++) {
                        downloadFile(shareImage.get(x), ListinguserActivity.this, x + 1);
                    }

                }


            }
        });


        ImageView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (adfield1.getContentDescription().length() > 0) {
                    String cityJson = adfield1.getContentDescription().toString();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(cityJson));
                    startActivity(browserIntent);
                }
            }
        });

        ImageView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (adfield2.getContentDescription().length() > 0) {
                    String cityJson = adfield2.getContentDescription().toString();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(cityJson));
                    startActivity(browserIntent);
                }
            }
        });

        // Ignored until the listing has loaded; otherwise sends the opposite of the current
        // isLike, and add_wishlist updates the state only after the server confirms.
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listingdata == null) {
                    return;
                }
                if (isLike.equals("0")) {
                    add_wishlist(listingdata.get_id(), "1");
                } else {
                    add_wishlist(listingdata.get_id(), "0");
                }

            }
        });

        // Opens a chat with the seller id set by Parse_data; to_id is still empty if tapped before
        // the listing loads.
        chat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ListinguserActivity.this, MallAllUsersChatDetail.class);
                intent.putExtra("to", to_id);
                intent.putExtra("from", SessionManager.getInstance(ListinguserActivity.this).getCurrentUserID());
                intent.putExtra("type", 0);
                intent.putExtra("noti_type", "");
                intent.putExtra("userType", "from");
                Log.d("test", "date...." + to_id);
                intent.putExtra("mallUserListHelper", new MallUserListHelper(SessionManager.getInstance(ListinguserActivity.this).getCurrentUserID(), to_id, "", product_id, 0, "", "", "from"));
                startActivity(intent);
            }
        });


        visitWebBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Uri webpage = Uri.parse(productLink);
                if (IsValidUrl(productLink)) {
                    if (!productLink.startsWith("http://") && !productLink.startsWith("https://")) {
                        webpage = Uri.parse("https://" + productLink);
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Given url is invalid.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Starts the main listing and view-count requests, then page 0 of related listings with
        // loading already TRUE so a scroll cannot request a page in parallel.
        Call_Api_For_get_Listing();
        updateViewCountApi();
        if (product_id != null && !product_id.isEmpty()) {
            loading = Boolean.TRUE;
            callrelatedListing(product_id, pageNumber, false);
        }
    }

    /**
     * Keeps the map a fixed preview: my-location and its button are off and zoom, rotate and
     * scroll gestures are disabled, leaving only the zoom controls.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setScrollGesturesEnabled(false);
    }

    /**
     * Plays an ad video in a banner's player view without controls and hides the view when
     * playback completes. It replaces the shared static player and starts playback through play().
     */
    public void LoadVideo(final SimpleExoPlayerView video_player_view, String videoimage) {
        video_player_view.setVisibility(View.VISIBLE);
        // Resize mode 0 is the player view's fit mode, keeping the whole video visible inside the
        // view.
        video_player_view.setResizeMode(0);
        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(this, 1, video_player_view, new PlayerEventListener() {
            @Override
            public void onVideoChanged(boolean newPlaybackEnded, boolean newPosition) {
            }

            @Override
            public void onCompleted() {
                video_player_view.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStartPlaying() {
            }

            @Override
            public void onPlayerStateChanged(boolean playbackEnded, int position) {
            }

        });
        video_player_view.setUseController(false);

        mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(this, videoimage));
        play();
    }

    /**
     * Same as LoadVideo except that completion dismisses the popup holding the player instead of
     * hiding the view.
     */
    public void LoadPopupVideo(final SimpleExoPlayerView video_player_view, String videoimage, final PopupWindow popupWindow) {
        video_player_view.setVisibility(View.VISIBLE);
        video_player_view.setResizeMode(0);
        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(this, 1, video_player_view, new PlayerEventListener() {
            @Override
            public void onVideoChanged(boolean newPlaybackEnded, boolean newPosition) {
            }

            @Override
            public void onCompleted() {
                popupWindow.dismiss();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStartPlaying() {
            }

            @Override
            public void onPlayerStateChanged(boolean playbackEnded, int position) {
            }

        });
        video_player_view.setUseController(false);

        mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(this, videoimage));
        play();
    }

    /**
     * Null check guards against calls before any video has been loaded.
     */
    private void play() {
        if (mMyExoPlayer != null)
            mMyExoPlayer.play();
    }

    /**
     * Schedules the repeating ad request. Trace: onResume posts after 10000ms; the first run
     * reposts with 10000 and then sets delay to 50000, so requests go out at about 10s, 20s and
     * then every 50s; a later onResume starts with 50000.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The Runnable is stored so onPause can cancel it; it reposts itself before calling
        // Getads, so the chain continues until removed.
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                handler.postDelayed(runnable, delay);
                delay = 50000;
                Getads();
            }
        }, delay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending run ends the chain, since only a running callback reposts it.
        handler.removeCallbacks(runnable);
    }

    /**
     * Posts an "sc_ads_list" EventMessage with the current user id and type "Category";
     * onMessageEvent handles EventData carrying the same event name.
     */
    private void Getads() {
        EventMessage message = new EventMessage();

        JSONObject jsondata = new JSONObject();
        try {

            jsondata.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsondata.put("type", "Category");

        } catch (JSONException e) {

        }

        message.setEventName("sc_ads_list");
        message.setMessageObject(jsondata);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so ad events are received only while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    // This method will be called when a EventData event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        // Renders an ad list from args[0]. All three banners are hidden first, so slots missing
        // from the new list stay hidden. Only entries with adposition "Home" or "Popup" are used.
        // For Home, the first entry per screen position wins: a list of Top A, Top B and Bottom C
        // shows A on top, C at the bottom and no middle ad. Every shown ad is reported through
        // updateads.
        if (event.getEventName().equalsIgnoreCase("sc_ads_list")) {
            Object[] args = event.getObjectsArray();
            try {
                // Text that is not a JSON array throws a JSONException, caught below, leaving the
                // banners unchanged.
                JSONArray dataarry = new JSONArray(args[0].toString());
                adsone3.setVisibility(View.GONE);
                adsone2.setVisibility(View.GONE);
                adsone.setVisibility(View.GONE);
                if (dataarry.length() > 0) {
                    Boolean top = false, middle = false, bottom = false;
                    for (int i = 0; i < dataarry.length(); i++) {
                        JSONObject jsonObject = dataarry.getJSONObject(i);
                        if (jsonObject.getString("adposition").equals("Home")) {
                            String imagepathurl = jsonObject.getString("imageurl");
                            if (jsonObject.getString("screenposition").equals("Top") && top == false) {
                                top = true;
                                adsone.setVisibility(View.VISIBLE);
                                // A URL containing ".mp4" is played as video; anything else is
                                // loaded as an image with a 500ms fade. A leading "./" is replaced
                                // with a fixed server address to make it absolute.
                                if (imagepathurl.contains(".mp4")) {
                                    LoadVideo(video_player_view1, imagepathurl.replace("./", "https://apps.bazaro.example/"));
                                } else {
                                    Glide.with(context).load(imagepathurl.replace("./", "https://apps.bazaro.example/")).centerCrop().transition(GenericTransitionOptions.with(500)).into(ImageView);
                                }

                                // The click link is kept in the content description for the
                                // banner's click handler.
                                adfield.setContentDescription(jsonObject.getString("link"));

                                updateads(jsonObject.getString("_id"));
                            } else if (jsonObject.getString("screenposition").equals("Middle") && middle == false) {
                                middle = true;
                                adsone2.setVisibility(View.VISIBLE);
                                if (imagepathurl.contains(".mp4")) {
                                    LoadVideo(video_player_view2, imagepathurl.replace("./", "https://apps.bazaro.example/"));
                                } else {
                                    Glide.with(context).load(imagepathurl.replace("./", "https://apps.bazaro.example/")).centerCrop().transition(GenericTransitionOptions.with(500)).into(ImageView2);
                                }
                                adfield1.setContentDescription(jsonObject.getString("link"));

                                updateads(jsonObject.getString("_id"));
                            } else if (jsonObject.getString("screenposition").equals("Bottom") && bottom == false) {
                                bottom = true;
                                adsone3.setVisibility(View.VISIBLE);
                                if (imagepathurl.contains(".mp4")) {
                                    LoadVideo(video_player_view3, imagepathurl.replace("./", "https://apps.bazaro.example/"));
                                } else {
                                    Glide.with(context).load(imagepathurl.replace("./", "https://apps.bazaro.example/")).centerCrop().transition(GenericTransitionOptions.with(500)).into(ImageView3);
                                }
                                adfield2.setContentDescription(jsonObject.getString("link"));

                                updateads(jsonObject.getString("_id"));
                            }
                        } else if (jsonObject.getString("adposition").equals("Popup")) {
                            String imagepathurl = jsonObject.getString("imageurl");
                            updateads(jsonObject.getString("_id"));
                            // Used as milliseconds by the CountDownTimer below.
                            int duration = Integer.parseInt(jsonObject.getString("duration"));
                            View customView = getLayoutInflater().inflate(R.layout.popupads, null);
                            final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                            final SimpleExoPlayerView video_player_view = customView.findViewById(R.id.video_player_view);
                            final GifImageView ImageView = customView.findViewById(R.id.popupimage);
                            final TextView timer = customView.findViewById(R.id.timer);
                            final TextView skip = customView.findViewById(R.id.skip);

                            if (imagepathurl.contains(".mp4")) {
                                LoadPopupVideo(video_player_view, imagepathurl.replace("./", "https://apps.bazaro.example/"), popupWindow);
                            } else {
                                Glide.with(context).load(imagepathurl.replace("./", "https://apps.bazaro.example/")).centerCrop().transition(GenericTransitionOptions.with(500)).into(ImageView);
                            }


                            final SegmentedProgressBar video_progress = (SegmentedProgressBar) customView.findViewById(R.id.video_progress);
                            video_progress.enableAutoProgressView(duration);
                            video_progress.setProgressColor(Color.parseColor("#FFC300"));
                            video_progress.setDividerColor(Color.WHITE);
                            video_progress.setDividerEnabled(true);
                            video_progress.setDividerWidth(4);
                            video_progress.setShader(new int[]{0xFF00FFFF, 0xFF00FFFF, 0xFF00FFFF});
                            video_progress.SetListener(new TimeProgressListener() {
                                @Override
                                public void TimeinMill(long timemill) {
                                }
                            });
                            video_progress.resume();
                            // Skip, the timer and video completion each dismiss the same popup, so
                            // whichever comes first closes it.
                            skip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                            // Ticks every second, showing the whole seconds left, and dismisses
                            // the popup when the duration ends.
                            new CountDownTimer(duration, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    timer.setText("" + millisUntilFinished / 1000);
                                    // Skip appears once more than 10 whole seconds have passed;
                                    // example: duration 30000 with 19 seconds left gives 30 - 19 =
                                    // 11, so Skip becomes visible.
                                    if (duration / 1000 - millisUntilFinished / 1000 > 10)
                                        skip.setVisibility(View.VISIBLE);

                                }

                                public void onFinish() {
                                    popupWindow.dismiss();
                                }

                            }.start();
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps each downloaded file in a content URI from the app's FileProvider authority and opens
     * a multi-image share sheet. The description is also copied to the clipboard, and the share
     * text is the description followed by a product page link built from product_id. A missing
     * share target shows a toast.
     */
    public void shreim() {
        ArrayList<Uri> files = new ArrayList<>();

        for (String path : filePaths) {
            File file = new File(path);
            Uri uri = FileProvider.getUriForFile(this, "com.chat.pickzon.provider", file);
            files.add(uri);
        }
        try {
            String text = description.getText().toString();
            if (text != null && !text.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Text Label", text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Description Copied!",
                        Toast.LENGTH_SHORT).show();
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("text/plain");
            shareIntent.setType("image/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + "https://www.bazaro.example/product/" + product_id);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setFlags overwrites the read-URI grant added just before, so the grant is added
            // again afterwards to let receivers open the files.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "failed to download", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter for the attribute ListView: one row per ProductAttribute showing its name and value,
     * with the row position as the item id.
     */
    public final class ListingAttributeAdapter extends BaseAdapter {

        private Context context;
        private List<ProductAttribute> items;

        public ListingAttributeAdapter(Context context, List<ProductAttribute> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            // A row is inflated only when none is recycled; setListViewHeightBasedOnChildren
            // passes null, so it always gets a fresh row.
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.custom_attribute_layout, parent, false);

            }

            ProductAttribute productAttribute = (ProductAttribute) getItem(position);

            TextView attribute = (TextView) rowView.findViewById(R.id.attribute);

            TextView attributevalue = (TextView) rowView.findViewById(R.id.attributevalue);

            attribute.setText(productAttribute.getattributename());
            attributevalue.setText(productAttribute.getattributevalue());


            return rowView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }
    }

    /**
     * Difference in milliseconds divided by 86,400,000 and truncated toward zero; example: 36
     * hours apart gives 1 and 23 hours gives 0.
     */
    public int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

}
