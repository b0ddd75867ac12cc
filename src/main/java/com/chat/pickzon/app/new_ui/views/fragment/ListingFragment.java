/*
 * Runs the home marketplace screen: a horizontal strip of top-level categories, a two-column grid
 * of listings paged from the backend as the outer NestedScrollView reaches its bottom, and ad
 * slots and popups built from JSON given to passDataToFragment. Filter and search-location state
 * lives in the SessionManager singleton; listing requests read it, and onCreate, refresh and reset
 * paths clear it. Call_Api_For_get_Listing sends a request through MallViewModel, drops responses
 * for a page that is no longer current, and hands the body to Parse_data, which replaces the
 * adapter on page 0 and appends on later pages. Tapping a category loads its subcategories into a
 * picker dialog, and the pick reloads either the normal or the offer listing. The fields pageNo,
 * isLoading, isSwipeRefresh, isOfferListing and selectCategoryId coordinate the scroll, refresh,
 * filter and category paths.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.SegmentProgress.SegmentedProgressBar;
import com.chat.pickzon.app.SegmentProgress.TimeProgressListener;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.activity.DataPassListener;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.ListingProfileActivity;
import com.chat.pickzon.app.activity.ListingnotificationActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.activity.LocationActivity;
import com.chat.pickzon.app.activity.SearchListingFragment;
import com.chat.pickzon.app.activity.letgofilterActivity;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.ListingResponse;
import com.chat.pickzon.app.new_ui.utils.HidingScrollListener;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haipq.android.flagkit.FlagImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * Implements DataPassListener to receive the ad JSON in passDataToFragment, and the grid adapter's
 * ItemClickListener so wishlist and image taps on a listing come back here.
 */
public class ListingFragment extends Fragment implements DataPassListener, com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter2.ItemClickListener {


    /**
     * Request code checked in onRequestPermissionsResult; the location tap in onCreateView
     * requests with the literal 1, which matches it.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Captured in onCreate and used for SessionManager lookups, Glide and toasts, so it is null
     * before onCreate runs.
     */
    private Context context;
    private LocationManager locationManager;
    private androidx.fragment.app.FragmentActivity mActivity;

    /**
     * Two-column grid of listings; nested scrolling is turned off in onCreateView so the enclosing
     * NestedScrollView scrolls it and its scroll callback drives paging.
     */
    private RecyclerView listingListGrid;
    private NestedScrollView idNestedSV;
    /**
     * Created by Parse_data on page 0, or on an error response while the list is empty, and
     * notified when later pages are appended; it stays null until Parse_data first runs.
     */
    private com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter2 mallAdPostAdapter;
    /**
     * onCreate builds one directly, but every request path replaces it with the fragment-scoped
     * instance from ViewModelProvider, which returns the same object on each call for this
     * fragment.
     */
    private MallViewModel mallViewModel;
    private GridLayoutManager layoutManager;
    private View view;
    /**
     * Backing list of the grid adapter. call_Api, category and filter results and openBrandDialog
     * replace it with an empty list before a page-0 load; Parse_data replaces it on page 0 and
     * appends to it on later pages.
     */
    private List<Listing> mallAdListingData;
    /**
     * Filled by parse_subCategries_data and read by openBrandDialog, whose item index selects the
     * entry whose _id becomes sub_category_id.
     */
    private List<CategoryItem> subcatgorydatalist;
    public CardView post_ads_click;
    private CardView my_ads_click;
    /**
     * Close buttons for the three home ad slots; each one hides its slot until passDataToFragment
     * shows it again.
     */
    private ImageView closeads, closeads1, closeads2;
    /**
     * passDataToFragment uses adsone for the Top ad, adsone2 for Middle and adsone3 for Bottom;
     * selectivecategory is the bar that shows the chosen category in place of the category strip.
     */
    private RelativeLayout adsone3, adsone2, adsone, selectivecategory;
    private GifImageView gifimage1, gifimage2, gifimage3;
    private LinearLayout noDataFoundLayout;
    private ImageView ImageView4;
    private ProgressBar progress_bar;
    /**
     * Static, so every instance shares it and it survives recreation. It counts bottom-of-scroll
     * hits against pageLimit, and every page-0 listing request resets it.
     */
    public static int count = 0;
    private SimpleExoPlayerView video_player_view1, video_player_view2, video_player_view3;
    /**
     * adfield, adfield1 and adfield2 carry each ad slot's link in their content description, which
     * the matching gif image tap opens.
     */
    private TextView adfield, adfield1, adfield2, clearcategory, categoryname;
    /**
     * Static, so the label bound by the last onCreateView is shared by every instance; onResume
     * writes the search area and city into it.
     */
    public static TextView cityname;
    private ImageView filter, notification, search, clear, categoryimage;
    private LinearLayout linearOfferMsg;
    private RecyclerView recyclerView;
    private ArrayList<CategoryItem> category_list;
    private ListView categorylist;
    private CategoryAdapter categoryadapter;
    private CircleImageView profile;
    private ListingResponse datalist;
    /**
     * Scroll distance handed to the HidingScrollListener built in onCreateView.
     */
    private int threshold = 6;
    private HidingScrollListener listener;
    private LinearLayout countrylayout;
    private String listingID = "";
    private String userId = "";
    private String isSold = "";
    boolean isReverseList = false;
    /**
     * Static and replaced by each LoadVideo or LoadPopupVideo call, so play() always acts on the
     * player loaded most recently.
     */
    private static MyExoPlayer mMyExoPlayer;
    AppBarLayout appBarLayout = null;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Static like cityname; onResume sets its country code from the stored search location or the
     * user's country code.
     */
    public static FlagImageView flag;

    /**
     * Subcategory id sent with every listing request; an empty string means no subcategory filter.
     */
    private String sub_category_id = "";
    /**
     * When false, Call_Api_For_get_Listing and the offer request send an empty category id even if
     * a filter category is stored in the session; any listing response sets it back to true.
     */
    private Boolean selectCategoryId = true;
    /**
     * Page currently shown or requested. Starts at 1, but call_Api sets it to 0 before the first
     * request; Parse_data reads it to choose between replacing and appending, and stale responses
     * are detected by comparing against it.
     */
    private int pageNo = 1;
    private int offerPageNo = 0;
    /**
     * Taken from the response's totalPages; the scroll handler requests another page while pageNo
     * is at most this value.
     */
    private int totalPageCount = 1;
    /**
     * Set by the scroll handler before a page request and cleared by a successful parse, a failed
     * read, a refresh or a reset; while set, bottom hits request nothing. A response whose errNum
     * is not "99" leaves it unchanged.
     */
    private Boolean isLoading = false;
    public int pageLimit = 20;
    /**
     * Set by a filter-screen result; the next listing request with a stored filter category hides
     * the strip, shows the selected category bar and clears it again.
     */
    private boolean isSearched;
    /**
     * True while the grid shows offer listings, which scrolling does not page.
     */
    private boolean isOfferListing;

    /**
     * Asks the host activity to open GPS, but only when the host is an AppHomeScreenActivty and
     * the listing list exists and is empty; a null list does nothing.
     */
    public void getLocationGps() {
        if (getActivity() instanceof AppHomeScreenActivty) {
            if (mallAdListingData != null && mallAdListingData.size() <= 0) {
                ((AppHomeScreenActivty) getActivity()).openGPSfromFargmetn();
            }
        }
    }

    /**
     * Set by the swipe-refresh handler so the request does not also show the progress bar over the
     * refresh spinner; cleared when a response arrives.
     */
    private boolean isSwipeRefresh;

    /**
     * Fetches the subcategories of parentCategoryId and passes them, along with the name, image
     * path and offer flag, to parse_subCategries_data, which opens the picker dialog. The observer
     * is tied to the activity's lifecycle, and any failure reading or parsing the body is
     * swallowed, so no dialog appears.
     */
    private void Call_Api_For_subCategory(String parentCategoryId, String name, String imagepath, String isOfferCategory) {
        mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
        mallViewModel.getMallSubCategroy(parentCategoryId).observe(requireActivity(), new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    String stringData = responseBody.string();
                    parse_subCategries_data(stringData, name, imagepath, isOfferCategory);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Offer counterpart of Call_Api_For_subCategory: it loads the offer categories without using
     * parentCategoryId, and passes isOfferCategory through so a pick in the dialog requests the
     * offer listing.
     */
    private void Call_Api_For_OffersubCategory(String parentCategoryId, String name, String imagepath, String isOfferCategory) {
        mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
        mallViewModel.getMallOfferCategroy().observe(requireActivity(), new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    String stringData = responseBody.string();
                    parse_subCategries_data(stringData, name, imagepath, isOfferCategory);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Non-cancelable dialog shown when the location permission is refused. Its positive button
     * opens this app's system settings page, with FLAG_ACTIVITY_NEW_TASK added because it starts
     * from the stored context rather than from the fragment.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(requireContext());
        adb.setTitle("Alert");
        adb.setMessage("Permission is denied, Please allow permissions from App Settings.");
        adb.setPositiveButton(context.getResources().getString(R.string.appSetting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        adb.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int i) {
                d.dismiss();
            }
        });
        adb.create();
        AlertDialog alert = adb.create();
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Posts an EventBus event named sc_ads_view_update carrying the current user id and the ad id,
     * once per ad shown by passDataToFragment. If building the JSON fails, the event is still
     * posted with whatever fields were set.
     */
    private void updateads(String adsid) {
        EventMessage message = new EventMessage();
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", SessionManager.getInstance(getActivity()).getCurrentUserID());
            obj.put("adsid", adsid);
        } catch (JSONException e) {

        }
        message.setEventName("sc_ads_view_update");
        message.setMessageObject(obj);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }

    /**
     * Starts a fresh listing load: empties the list, shows the category strip and offer message,
     * hides the grid until Parse_data makes it visible on a successful response, then requests
     * page 0.
     */
    private void call_Api() {
        mallAdListingData = new ArrayList<>();
        recyclerView.setVisibility(View.VISIBLE);
        linearOfferMsg.setVisibility(View.VISIBLE);
        listingListGrid.setVisibility(View.GONE);

        pageNo = 0;
        offerPageNo = 0;
        Call_Api_For_get_Listing(pageNo);
    }

    /**
     * Reloads only when the listing list exists and is empty, then calls getLocationGps under the
     * same condition; exceptions are printed, not thrown.
     */
    public void callReload() {
        try {
            if (mallAdListingData != null && mallAdListingData.size() <= 0) {
                call_Api();
            }

            getLocationGps();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads all top-level categories. The body is parsed into a JSONObject and serialized back
     * before Parse_data_category, so malformed JSON is logged here instead of reaching the parser.
     */
    private void call_api_category() {
        mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
        mallViewModel.getAllCategroy().observe(requireActivity(), new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    String stringData = responseBody.string();
                    JSONObject response = new JSONObject(stringData);
                    Parse_data_category(response.toString());
                } catch (Exception e) {
                    Log.d("tag", "category response error......" + e.getMessage());
                }
            }
        });
    }

    /**
     * Clears every filter key in the session so a new instance starts unfiltered, then, if
     * location permission is already held, seeds the search location from the last GPS fix.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        SessionManager.getInstance(context).setattribute("");
        SessionManager.getInstance(context).setfiltercategoryid("");
        SessionManager.getInstance(context).setfromprice("");
        SessionManager.getInstance(context).settoprice("");
        SessionManager.getInstance(context).setfiltersort("");
        SessionManager.getInstance(context).setfilterdistance("0");
        SessionManager.getInstance(getActivity()).setfiltercategoryid("");
        SessionManager.getInstance(getActivity()).setfiltercategoryname("");
        SessionManager.getInstance(context).setfiltersubcategoryid("");
        SessionManager.getInstance(context).setfiltersubcategoryname("");
        mallViewModel = new MallViewModel();
        locationManager = (LocationManager) getActivity().getSystemService(context.LOCATION_SERVICE);
        // The request is made only when both fine and coarse permission are denied; holding either
        // one takes the else branch and reads the GPS provider.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {

            // Returns null when the GPS provider has no cached fix, in which case nothing is
            // stored.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location != null) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    // Asks for at most one address; the first entry supplies every stored field
                    // below.
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        // Accessing properties of the first address object
                        String country = addresses.get(0).getCountryName();
                        String city = addresses.get(0).getAddressLine(0);
                        // Writes the location only when both stored search latitude and longitude
                        // are empty strings, so a location already chosen is not overwritten.
                        // searchzipcode receives the country code, which onResume passes to the
                        // flag.
                        if (country != null && SessionManager.getInstance(requireActivity()).getsearchlat().equalsIgnoreCase("") && SessionManager.getInstance(requireActivity()).getSearchlog().equalsIgnoreCase("")) {
                            SessionManager.getInstance(getActivity()).setsearchlat(String.valueOf(location.getLatitude()));
                            SessionManager.getInstance(getActivity()).setSearchlog(String.valueOf(location.getLongitude()));
                            SessionManager.getInstance(getActivity()).setlat(String.valueOf(location.getLatitude()));
                            SessionManager.getInstance(getActivity()).setlog(String.valueOf(location.getLongitude()));
                            SessionManager.getInstance(getActivity()).setsearchaddress(city);
                            SessionManager.getInstance(getActivity()).setsearchcountry(addresses.get(0).getCountryName());
                            SessionManager.getInstance(getActivity()).setsearcharea(addresses.get(0).getSubAdminArea());
                            SessionManager.getInstance(getActivity()).setsearchcity(addresses.get(0).getAdminArea());
                            SessionManager.getInstance(getActivity()).setsearchzipcode(addresses.get(0).getCountryCode());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing until LoadVideo or LoadPopupVideo has created a player.
     */
    private void play() {

        if (mMyExoPlayer != null)
            mMyExoPlayer.play();
    }

    /**
     * Binds every view, wires the click, refresh and scroll listeners, requests the categories,
     * and ends with call_Api so page 0 of the listing loads as soon as the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_listing, container, false);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        post_ads_click = view.findViewById(R.id.post_ads_click);
        my_ads_click = view.findViewById(R.id.my_ads_click);
        listingListGrid = view.findViewById(R.id.listingListGrid);
        idNestedSV = view.findViewById(R.id.idNestedSV);
        closeads = view.findViewById(R.id.closeads);
        closeads1 = view.findViewById(R.id.closeads1);
        closeads2 = view.findViewById(R.id.closeads2);
        // The field names are shifted from the layout ids: adsone3 holds the adsone2 view and
        // adsone2 holds the adsone1 view.
        adsone3 = view.findViewById(R.id.adsone2);
        adsone2 = view.findViewById(R.id.adsone1);
        adsone = view.findViewById(R.id.adsone);
        ImageView4 = view.findViewById(R.id.image4);
        gifimage1 = view.findViewById(R.id.gifimage1);
        gifimage2 = view.findViewById(R.id.gifimage2);
        gifimage3 = view.findViewById(R.id.gifimage3);
        noDataFoundLayout = view.findViewById(R.id.noDataFoundLayout);
        video_player_view1 = view.findViewById(R.id.video_player_view1);
        video_player_view2 = view.findViewById(R.id.video_player_view2);
        video_player_view3 = view.findViewById(R.id.video_player_view3);
        adfield = view.findViewById(R.id.adfield);
        adfield1 = view.findViewById(R.id.adfield1);
        adfield2 = view.findViewById(R.id.adfield2);
        filter = view.findViewById(R.id.filter);
        linearOfferMsg = view.findViewById(R.id.linearOfferMsg);
        recyclerView = view.findViewById(R.id.recyclerView);
        profile = view.findViewById(R.id.profile);
        clearcategory = view.findViewById(R.id.clearcategory);
        notification = view.findViewById(R.id.notification);
        cityname = view.findViewById(R.id.cityname);
        search = view.findViewById(R.id.search);
        clear = view.findViewById(R.id.clear);
        selectivecategory = view.findViewById(R.id.selectivecategory);
        categoryimage = view.findViewById(R.id.categoryimage);
        categoryname = view.findViewById(R.id.categoryname);
        countrylayout = view.findViewById(R.id.countrylayout);
        flag = view.findViewById(R.id.flag);
        progress_bar = view.findViewById(R.id.progress_bar);
        // The category strip scrolls horizontally, one category per item.
        LinearLayoutManager l = new LinearLayoutManager(getActivity());
        l.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(l);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        my_ads_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyAdsActvity.class);
                getActivity().startActivity(intent);
            }
        });

        // Opens the category screen with callBack "no"; its result comes back under request code
        // 298, the same code the clearcategory tap uses with callBack "yes".
        post_ads_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CategoryMainActivity.class);
                intent.putExtra("callBack", "no");
                startActivityForResult(intent, 298);
            }
        });

        closeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsone.setVisibility(View.GONE);
            }
        });

        closeads1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsone2.setVisibility(View.GONE);
            }
        });

        closeads2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsone3.setVisibility(View.GONE);
            }
        });

        mallAdListingData = new ArrayList<>();

        call_api_category();

        // Slides the offer message bar out when the listener reports a hide and back when it
        // reports a show.
        listener = new HidingScrollListener(threshold) {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        };

        // Replaces the content of the host's mainRelativeLayout with the search screen and adds a
        // back-stack entry, so Back returns to this listing.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListingFragment fragment = new SearchListingFragment();
                androidx.fragment.app.FragmentManager fraManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragTransaction = fraManager.beginTransaction();
                fragTransaction.replace(R.id.mainRelativeLayout,fragment,null);
                fragTransaction.addToBackStack("ListingFragment");
                fragTransaction.commit();
            }
        });

        // Opens the link stored in the Top slot's content description; an empty description does
        // nothing. The Middle and Bottom handlers below do the same with adfield1 and adfield2.
        gifimage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adfield.getContentDescription().length() > 0) {
                    String url = adfield.getContentDescription().toString();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });

        gifimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adfield1.getContentDescription().length() > 0) {
                    String url = adfield1.getContentDescription().toString();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });

        gifimage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adfield2.getContentDescription().length() > 0) {
                    String url = adfield2.getContentDescription().toString();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListingProfileActivity.class);
                startActivity(intent);
            }
        });


        // Reopens the category screen with callBack "yes"; the result is handled under 298 in
        // onActivityResult.
        clearcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CategoryMainActivity.class);
                intent.putExtra("callBack", "yes");
                startActivityForResult(intent, 298);
            }
        });

        // Performs the same reset as clearAllAndReload: strip back in view, subcategory and every
        // session filter cleared, category id suppressed, paging restarted at page 0.
        // runOnUiThread runs the request at once because click handlers are already on the UI
        // thread.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);
                linearOfferMsg.setVisibility(View.VISIBLE);
                selectivecategory.setVisibility(View.GONE);
                sub_category_id = "";
                selectCategoryId = false;
                isSearched = false;
                SessionManager.getInstance(context).settoprice("");
                clearselectedFilter();
                pageNo = 0;
                isLoading = false;
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Call_Api_For_get_Listing(pageNo);
                    }
                });
            }
        });

        // Opens the filter screen; its result comes back under request code 299.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), letgofilterActivity.class);
                startActivityForResult(intent, 299);
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListingnotificationActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });

        // Without location permission, it requests it through the fragment so this fragment's
        // onRequestPermissionsResult handles the answer, which opens LocationActivity on a grant;
        // with permission, it opens LocationActivity directly.
        countrylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    Toast.makeText(context, "Please enable yur location !", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent(getActivity(), LocationActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Every "./" in the stored profile picture path is replaced by the fixed host prefix, not
        // only a leading one, before Glide loads it.
        String base = SessionManager.getInstance(context).getUserProfilePic();
        String updated = base.replace("./", "https://cdn.listings.example/");
        Glide.with(getActivity()).load(updated).into(profile);


        // Pull-to-refresh restarts paging at page 0 and clears the session filters, but leaves
        // sub_category_id and the selected category bar as they are. isSwipeRefresh keeps the
        // progress bar hidden while the spinner shows.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pageNo = 0;
                offerPageNo = 0;
                isLoading = false;
                clearselectedFilter();
                isSwipeRefresh = true;
                Call_Api_For_get_Listing(pageNo);
            }
        });

        layoutManager = new GridLayoutManager(getActivity(), 2);
        listingListGrid.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid lays out at full height inside the NestedScrollView,
        // so the outer view's scroll position decides when the bottom is reached.
        listingListGrid.setNestedScrollingEnabled(false);
        // The bottom test is exact equality: with content 3000 px tall and a 1200 px viewport, a
        // request is considered only when scrollY is exactly 1800.
        idNestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // in this method we are incrementing page number,
                    // making progress bar visible and calling get data method.

                    count++;
                    // count is static and rises on every bottom hit, including hits that send no
                    // request. Once it reaches pageLimit (20), no further pages are requested by
                    // scrolling until page 0 is requested again.
                    if (count < pageLimit) {
                        // Example: with totalPages 3 and pageNo 2, a bottom hit sets pageNo to 3
                        // and requests it; hits during that request are ignored because isLoading
                        // is set, and offer listings are never paged here.
                        if (pageNo <= totalPageCount) {
                            if (!isLoading && !isOfferListing) {
                                pageNo = pageNo + 1;
                                isLoading = true;
                                Call_Api_For_get_Listing(pageNo);
                            }
                        }

                    }
                }
            }
        });

        // First listing load for this view; onResume may request page 0 again.
        call_Api();

        return view;
    }

    /**
     * The parameter shadows the pageNo field. The request carries the current user's phone number,
     * category and subcategory ids, the price, distance, sort and attribute filters, country,
     * search coordinates, the page and pageLimit, all read from the session at call time. The two
     * branches send the same request except for the category id.
     */
    private void Call_Api_For_get_Listing(int pageNo) {
        if (pageNo == 0) {
            count = 0;
        }
        // Any normal listing request turns offer mode off, so scroll paging is allowed again.
        isOfferListing = false;
        String country = SessionManager.getInstance(context).getsearchcountry();
        // A null or empty stored country is sent as an empty string.
        if (!(country != null && !SessionManager.getInstance(context).getsearchcountry().isEmpty())) {
            country = "";
        } else {
            country = SessionManager.getInstance(context).getsearchcountry();

        }
        if (!isSwipeRefresh) {
            progress_bar.setVisibility(View.VISIBLE);
        }
        // With no stored filter category, the category id sent is empty no matter what
        // selectCategoryId holds.
        if (SessionManager.getInstance(context).getfiltercategoryid().equalsIgnoreCase("")) {
            String categoryId = "";
            String devices = ApiUrls.device;
            String msisdn = SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();
            String fromprice = SessionManager.getInstance(context).getfromprice();
            String toprice = SessionManager.getInstance(context).gettoprice();
            String distance = SessionManager.getInstance(context).getfilterdistance();
            String sort = SessionManager.getInstance(context).getfiltersort();
            String attribute = SessionManager.getInstance(context).getattribute();
            String city = "";
            String state = "";
            String lat = SessionManager.getInstance(context).getsearchlat();
            String log = SessionManager.getInstance(context).getSearchlog();
            // Each call adds a new observer to the LiveData returned for this request.
            mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
            // The observer's lifecycle owner is the fragment's view. An exception while reading
            // or parsing the body clears the progress indicators and the loading flag.
            mallViewModel.getMallProductListing(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser(), categoryId, sub_category_id, SessionManager.getInstance(context).getfromprice(), SessionManager.getInstance(context).gettoprice(), SessionManager.getInstance(context).getfilterdistance(), SessionManager.getInstance(context).getfiltersort(), SessionManager.getInstance(context).getattribute(), city, state, country, SessionManager.getInstance(context).getsearchlat(), SessionManager.getInstance(context).getSearchlog(), pageNo, pageLimit).observe(getViewLifecycleOwner(), new Observer<okhttp3.ResponseBody>() {
                @Override
                public void onChanged(okhttp3.ResponseBody responseBody) {
                    // A response for a page other than the current one is outdated and dropped.
                    if (pageNo != ListingFragment.this.pageNo) {
                        // Reading the body also consumes it, so the string is read once and passed
                        // on to Parse_data.
                        return;
                    }
                    try {
                        String stringData = responseBody.string();
                        progress_bar.setVisibility(View.GONE);
                        selectCategoryId = true;
                        isSwipeRefresh = false;
                        Parse_data(stringData);
                    } catch (Exception e) {
                        progress_bar.setVisibility(View.GONE);
                        swiperefresh.setRefreshing(false);
                        isSwipeRefresh = false;
                        isLoading = false;
                    }
                }
            });
        } else {
            // A filter result marked isSearched switches the header from the category strip to the
            // selected category bar, but only on this branch, where a filter category is stored.
            if (isSearched) {
                recyclerView.setVisibility(View.GONE);
                linearOfferMsg.setVisibility(View.GONE);
                selectivecategory.setVisibility(View.VISIBLE);
                isSearched = false;
            }
            String categoryId = "";
            // The stored category is sent only while selectCategoryId is true; reset paths set it
            // to false so a leftover id is not sent.
            if (selectCategoryId) {
                categoryId = SessionManager.getInstance(getActivity()).getfiltercategoryid();
            }

            String devices = ApiUrls.device;
            String msisdn = SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();
            String fromprice = SessionManager.getInstance(context).getfromprice();
            String toprice = SessionManager.getInstance(context).gettoprice();
            String distance = SessionManager.getInstance(context).getfilterdistance();
            String sort = SessionManager.getInstance(context).getfiltersort();
            String attribute = SessionManager.getInstance(context).getattribute();
            String city = "";
            String state = "";
            String lat = SessionManager.getInstance(context).getsearchlat();
            String log = SessionManager.getInstance(context).getSearchlog();
            mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
            mallViewModel.getMallProductListing(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser(), categoryId, sub_category_id, SessionManager.getInstance(context).getfromprice(), SessionManager.getInstance(context).gettoprice(), SessionManager.getInstance(context).getfilterdistance(), SessionManager.getInstance(context).getfiltersort(), SessionManager.getInstance(context).getattribute(), city, state, country, SessionManager.getInstance(context).getsearchlat(), SessionManager.getInstance(context).getSearchlog(), pageNo, pageLimit).observe(getViewLifecycleOwner(), new Observer<okhttp3.ResponseBody>() {
                @Override
                public void onChanged(okhttp3.ResponseBody responseBody) {
                    // Same stale-response check as the first branch. Example: the user scrolls to
                    // page 2 and then pulls to refresh, which sets pageNo to 0; when the page-2
                    // response arrives, 2 does not equal 0 and it is ignored.
                    if (pageNo != ListingFragment.this.pageNo) {
                        return;
                    }
                    try {
                        String stringData = responseBody.string();
                        progress_bar.setVisibility(View.GONE);
                        selectCategoryId = true;
                        isSwipeRefresh = false;
                        Parse_data(stringData);
                    } catch (Exception e) {
                        progress_bar.setVisibility(View.GONE);
                        swiperefresh.setRefreshing(false);
                        isSwipeRefresh = false;
                        isLoading = false;
                    }
                }
            });
        }


    }


    /**
     * Builds a JSON request body for the offer listing. With no stored filter category, the picked
     * subcategory id goes in as categoryid; otherwise the stored category id is used, subject to
     * selectCategoryId. The body carries fixed paging values, and the caller sets isOfferListing
     * so scrolling does not page this list.
     */
    private void Call_Api_For_get_OfferListing(int pageNumber, String categoryItemId) {
        JSONObject params = new JSONObject();
        String country = SessionManager.getInstance(context).getsearchcountry();
        if (!(country != null && !SessionManager.getInstance(context).getsearchcountry().isEmpty())) {
            country = "";
        } else {
            country = SessionManager.getInstance(context).getsearchcountry();

        }
        if (!isSwipeRefresh) {
            progress_bar.setVisibility(View.VISIBLE);
        }
        if (SessionManager.getInstance(context).getfiltercategoryid().equalsIgnoreCase("")) {

            try {
                String msisdn = SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();
                params.put("msisdn", "" + msisdn);
                params.put("categoryid", categoryItemId);
                params.put("categoryitem", "");
                params.put("listingid", "");
                params.put("userId", "");
                params.put("fromprice", "");
                params.put("toprice", "");
                params.put("distance", "");
                params.put("sort", "");
                params.put("attribute", "");
                params.put("city", "");
                params.put("state", "");
                params.put("country", country);
                params.put("latitude", "" + SessionManager.getInstance(context).getsearchlat());
                params.put("longitude", "" + SessionManager.getInstance(context).getSearchlog());
                params.put("pageNumber", 0);
                params.put("pageLimit", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (isSearched) {
                recyclerView.setVisibility(View.GONE);
                linearOfferMsg.setVisibility(View.GONE);
                selectivecategory.setVisibility(View.VISIBLE);
                isSearched = false;
            }
            String categoryId = "";
            if (selectCategoryId) {
                categoryId = SessionManager.getInstance(getActivity()).getfiltercategoryid();
            }

            try {
                String msisdn = SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();
                params.put("msisdn", "" + msisdn);
                params.put("categoryid", categoryId);
                params.put("categoryitem", "");
                params.put("listingid", "");
                params.put("userId", "");
                params.put("fromprice", "");
                params.put("toprice", "");
                params.put("distance", "");
                params.put("sort", "");
                params.put("attribute", "");
                params.put("city", "");
                params.put("state", "");
                params.put("country", country);
                params.put("latitude", "" + SessionManager.getInstance(context).getsearchlat());
                params.put("longitude", "" + SessionManager.getInstance(context).getSearchlog());
                params.put("pageNumber", 0);
                params.put("pageLimit", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
        // Unlike the normal listing, this observer is tied to the activity's lifecycle, checks no
        // page, and swallows any failure without touching the loading flags.
        mallViewModel.getOfferProductListing(params).observe(requireActivity(), new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    String stringData = responseBody.string();
                    progress_bar.setVisibility(View.GONE);
                    selectCategoryId = true;
                    isSwipeRefresh = false;
                    Parse_data(stringData);
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * Handles only REQUEST_LOCATION. A grant that leaves fine location granted opens
     * LocationActivity; an empty result array, as when the request is interrupted, is treated as a
     * denial and shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(getActivity(), LocationActivity.class));

                    }

                } else {
                    showPermissionDeniedDialog();
                }
                break;
        }
    }


    /**
     * Stores the tapped position for a later request-code 101 result, then sends the wishlist
     * request.
     */
    @Override
    public void OnAddTOWishList(String listingId, String productId, int clickedPostion) {
        this.clickedPostion = clickedPostion;
        addToWishList(clickedPostion, listingId, productId);
    }

    /**
     * Compares the logged-in user's phone number with the listing owner's. For your own listing it
     * opens the detail screen with no result expected; for others it opens the user listing screen
     * under request code 101 so a wishlist change can come back. The listing id is stored in the
     * session on both paths.
     */
    @Override
    public void OnCLikcToImage(int clickedPostion, String listingId, String productId, String phoneNo) {
        this.clickedPostion = clickedPostion;
        if (SessionManager.getInstance(context).getPhoneNumberOfCurrentUser().equals(phoneNo)) {
            SessionManager.getInstance(context).setlistingid(listingId);
            Intent main = new Intent(context, ListingDetailActivity.class);
            main.putExtra("noti_type", "");
            main.putExtra("product_id", productId);
            context.startActivity(main);
        } else {
            SessionManager.getInstance(context).setlistingid(listingId);
            Intent main = new Intent(context, ListinguserActivity.class);
            main.putExtra("product_id", productId);
            startActivityForResult(main, 101);
        }
    }


    private void addToWishList(int clickedPostion, String listingId, String productId) {
        mallViewModel = new ViewModelProvider(ListingFragment.this).get(MallViewModel.class);
        mallViewModel.addToWishList(listingId, SessionManager.getInstance(requireContext()).getPhoneNumberOfCurrentUser(), productId).observe(ListingFragment.this, new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    String stringData = responseBody.string();
                    JSONObject jsonObject = new JSONObject(stringData);
                    String errNum = jsonObject.optString("errNum");
                    if (errNum.equals("99")) {

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Refreshes the location label and flag each time the screen returns, then reloads page 0 when
     * the session's listing-by-location flag is the string "true".
     */
    @Override
    public void onResume() {

        super.onResume();
        String code = SessionManager.getInstance(getActivity()).getUserCountryCode();

        // With a stored search area, the label reads area, comma, city, and the flag takes the
        // country code held in searchzipcode. Without one, the label falls back to the city or
        // "Choose Location", and the flag uses the user's country code, with "+91" mapped to "IN".
        if (!SessionManager.getInstance(context).getsearcharea().equalsIgnoreCase("")) {
            cityname.setText(SessionManager.getInstance(context).getsearcharea() + ", " + SessionManager.getInstance(context).getsearchcity());
            flag.setCountryCode(SessionManager.getInstance(context).getsearchzipcode());
        } else {

            if (SessionManager.getInstance(context).getsearchcity().equalsIgnoreCase("")) {
                cityname.setText("Choose Location");
            } else {
                cityname.setText(SessionManager.getInstance(context).getsearchcity());
            }
            if (code.equals("+91") || code.equals("IN")) {
                flag.setCountryCode("IN");
            } else {
                flag.setCountryCode(code);
            }

        }
        if (SessionManager.getInstance(context).getListingByLocation().equals("true")) {
            call_Api();
        }


    }

    /**
     * 298 comes back from CategoryMainActivity and 299 from the filter screen. A RESULT_CANCELED
     * clears every filter and reloads. 101 returns the wishlist
     * state for the listing at clickedPostion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty cateType switches to the selected category bar, stores the returned
        // subcategory id, empties the list and reloads page 0; a null or empty cateType leaves the
        // screen unchanged.
        if (requestCode == 298) {
            if (resultCode == Activity.RESULT_OK) {
                String cateType = data.getStringExtra("cateType");
                String cateId = data.getStringExtra("cateId");
                String subCateId = data.getStringExtra("subCateId");

                if (cateType != null) {
                    if (!cateType.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        linearOfferMsg.setVisibility(View.GONE);
                        selectivecategory.setVisibility(View.VISIBLE);
                        sub_category_id = subCateId;
                        categoryname.setText(cateType);
                        mallAdListingData = new ArrayList<>();
                        pageNo = 0;
                        Call_Api_For_get_Listing(pageNo);
                    }
                }
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                clearAllAndReload();
            }
        }

        // Same as the 298 result, except that it does not change the header here; it sets
        // isSearched so Call_Api_For_get_Listing switches the header when a filter category is
        // stored.
        if (requestCode == 299) {
            if (resultCode == Activity.RESULT_OK) {
                String cateType = data.getStringExtra("cateType");
                String cateId = data.getStringExtra("cateId");
                String subCateId = data.getStringExtra("subCateId");

                if (cateType != null) {
                    if (!cateType.isEmpty()) {
                        isSearched = true;
                        sub_category_id = subCateId;
                        categoryname.setText(cateType);
                        mallAdListingData = new ArrayList<>();
                        pageNo = 0;
                        Call_Api_For_get_Listing(pageNo);
                    }
                }
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                clearAllAndReload();
            }
        }

        // isLike must hold an integer string, since Integer.parseInt throws on anything else; the
        // value becomes the wishlist state of the item at clickedPostion.
        if (requestCode == 101) {
            if (data != null) {
                isLike = data.getStringExtra("isLike");
                mallAdListingData.get(clickedPostion).setwishlist(Integer.parseInt(isLike));
                mallAdPostAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Stops the refresh spinner, then on errNum "99" shows the grid, clears isLoading, records
     * totalPages and parses "result" with Gson into Listing objects. It relies on the pageNo field
     * to choose between a new list with a new adapter (page 0) and appending to the existing list.
     */
    public void Parse_data(String responce) {
        try {
            swiperefresh.setRefreshing(false);
            JSONObject response = new JSONObject(responce);
            if (response.optString("errNum").equals("99")) {
                listingListGrid.setVisibility(View.VISIBLE);
                isLoading = false;
                totalPageCount = response.optInt("totalPages");
                noDataFoundLayout.setVisibility(View.GONE);
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                if (pageNo == 0) {
                    mallAdListingData = new Gson().fromJson(response.optString("result"), type);
                    mallAdPostAdapter = new com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter2(context, mallAdListingData);
                    listingListGrid.setAdapter(mallAdPostAdapter);

                } else {
                    mallAdListingData.addAll(new Gson().fromJson(response.optString("result"), type));
                    mallAdPostAdapter.notifyDataSetChanged();
                }
            } else {
                // On any other errNum, an adapter is installed over the current list when it is
                // empty or this is page 0, and the no-data layout appears when the list is empty.
                // For example, after call_Api emptied the list, a failed page-0 response shows the
                // no-data layout over an empty grid.
                if (mallAdListingData.size() < 1 || pageNo == 0) {
                    mallAdPostAdapter = new com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter2(context, mallAdListingData);
                    listingListGrid.setAdapter(mallAdPostAdapter);
                }
                if (mallAdListingData.size() < 1) {
                    noDataFoundLayout.setVisibility(View.VISIBLE);
                }
            }

            // Registers this fragment for item callbacks on the current adapter, whether it was
            // just created or kept.
            mallAdPostAdapter.OnItemClickCallBacks(this);

        } catch (JSONException e) {
            e.printStackTrace();
            swiperefresh.setRefreshing(false);

        }
    }


    /**
     * Builds the category list from "result" and, when a filter category is stored, remembers the
     * index of the entry with that id. Example: if the third entry's _id matches, defaultpos
     * becomes 2; if none matches, it stays 0 and the first category is shown in the bar.
     */
    public void Parse_data_category(String responce) {
        category_list = new ArrayList<>();
        int defaultpos = 0;
        try {
            JSONObject response = new JSONObject(responce);
            if (response.optString("errNum").equals("99")) {
                JSONArray result = response.optJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject object = result.getJSONObject(i);
                    CategoryItem datas = new CategoryItem();
                    datas._id = object.optString("_id");
                    datas.name = object.optString("name");
                    datas.subcategory = object.optInt("subcategory");
                    // Image paths come back relative and are made absolute with the fixed host
                    // prefix.
                    datas.imagepath = "https://cdn.listings.example/" + object.optString("imagepath");
                    datas.istaticCategory = object.optString("staticCategory");
                    if (!SessionManager.getInstance(getActivity()).getfiltercategoryid().equals("")) {
                        if (SessionManager.getInstance(getActivity()).getfiltercategoryid().equals(object.optString("_id"))) {
                            defaultpos = i;
                        }
                    }
                    category_list.add(datas);
                }

                // A stored filter category replaces the category strip with the selected category
                // bar, showing that category's image and name.
                if (!SessionManager.getInstance(getActivity()).getfiltercategoryid().equals("")) {
                    recyclerView.setVisibility(View.GONE);
                    linearOfferMsg.setVisibility(View.GONE);
                    selectivecategory.setVisibility(View.VISIBLE);
                    RequestBuilder<Bitmap> bitmap = Glide.with(context).asBitmap();
                    bitmap = bitmap.load(category_list.get(defaultpos).imagepath);
                    (bitmap.placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder))).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            categoryimage.setImageBitmap(resource);
                        }
                    });
                    categoryname.setText(category_list.get(defaultpos).name);
                }

                categoryadapter = new CategoryAdapter(category_list);
                recyclerView.setAdapter(categoryadapter);
            } else {
                Toast.makeText(getActivity(), "" + response.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-static inner adapter so its click handler can reach the fragment's context, category bar
     * views and subcategory requests. Binding shows each category's name and image; a tap stores
     * the category as the session filter, updates the bar and opens that category's subcategory
     * picker.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private List<CategoryItem> moviesList;

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {

            TextView name;
            CircleImageView imagepath;
            LinearLayout layoutcat;


            public CategoryViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                imagepath = (CircleImageView) view.findViewById(R.id.imagepath);
                layoutcat = view.findViewById(R.id.layoutcat);
            }
        }


        public CategoryAdapter(List<CategoryItem> moviesList) {
            this.moviesList = moviesList;
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.categorylist_layout, parent, false);
            return new CategoryAdapter.CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.name.setText(moviesList.get(position).name);
            RequestBuilder<Bitmap> bitmap = Glide.with(context).asBitmap();
            bitmap = bitmap.load(moviesList.get(position).imagepath.trim());
            (bitmap.placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder))).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    holder.imagepath.setImageBitmap(resource);
                }
            });

            holder.layoutcat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once stored, the category id goes with later listing requests while
                    // selectCategoryId is true.
                    SessionManager.getInstance(getActivity()).setfiltercategoryid(moviesList.get(position)._id);

                    RequestBuilder<Bitmap> bitmap = Glide.with(context).asBitmap();
                    bitmap = bitmap.load(moviesList.get(position).imagepath);
                    (bitmap.placeholder(context.getResources().getDrawable(R.drawable.circle_gray))).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            categoryimage.setImageBitmap(resource);
                        }
                    });
                    categoryname.setText(moviesList.get(position).name);

                    // A staticCategory of "1" routes to the offer categories and offer listing;
                    // any other value uses the normal subcategory request.
                    if (moviesList.get(position).istaticCategory.equalsIgnoreCase("1")) {
                        getListingFragment().Call_Api_For_OffersubCategory(moviesList.get(position)._id, moviesList.get(position).name, moviesList.get(position).imagepath, moviesList.get(position).istaticCategory);
                    } else {
                        getListingFragment().Call_Api_For_subCategory(moviesList.get(position)._id, moviesList.get(position).name, moviesList.get(position).imagepath, moviesList.get(position).istaticCategory);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return moviesList.size();
        }


        /**
         * Returns the enclosing fragment so the click handler can call its private request
         * methods.
         */
        final ListingFragment getListingFragment() {
            return ListingFragment.this;
        }
    }


    /**
     * Takes a JSON array of ads and first hides all three home slots. Home ads fill the first Top,
     * Middle and Bottom entry they find; showing a slot hides the other two, so after the loop the
     * slot filled last is the one visible. A URL containing ".mp4" plays as video, anything else
     * loads as an image. Each shown ad's link goes into its content description, and its view is
     * reported through updateads.
     */
    @Override
    public void passDataToFragment(String someValue) {
        try {
            JSONArray jsonArray = new JSONArray(someValue);
            adsone3.setVisibility(View.GONE);
            adsone2.setVisibility(View.GONE);
            adsone.setVisibility(View.GONE);
            if (jsonArray.length() > 0) {
                boolean isTop = false;
                boolean isMiddle = false;
                boolean isBottom = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    if (jobj.getString("adposition").equals("Home")) {
                        String imageurl = jobj.getString("imageurl");
                        if (jobj.getString("screenposition").equals("Top") && !isTop) {
                            isTop = true;
                            adsone.setVisibility(View.VISIBLE);
                            adsone2.setVisibility(View.GONE);
                            adsone3.setVisibility(View.GONE);
                            if (imageurl.contains(".mp4")) {
                                LoadVideo(video_player_view1, imageurl.replace("./", "https://cdn.listings.example/"));
                            } else {
                                RequestBuilder builder = (RequestBuilder) Glide.with(context).load(imageurl.replace("./", "https://cdn.listings.example/")).circleCrop();
                                builder.transition(GenericTransitionOptions.with(500));
                                builder.into(gifimage1);
                                isTop = true;
                            }
                            adfield.setContentDescription(jobj.getString("link"));
                            updateads(jobj.getString("_id"));

                        } else if (jobj.getString("screenposition").equals("Middle") && !isMiddle) {
                            isMiddle = true;
                            adsone2.setVisibility(View.VISIBLE);
                            adsone.setVisibility(View.GONE);
                            adsone3.setVisibility(View.GONE);
                            if (imageurl.contains(".mp4")) {
                                LoadVideo(video_player_view2, imageurl.replace("./", "https://cdn.listings.example/"));
                            } else {
                                RequestBuilder builder = (RequestBuilder) Glide.with(context).load(imageurl.replace("./", "https://cdn.listings.example/")).circleCrop();
                                builder.transition(GenericTransitionOptions.with(500));
                                builder.into(gifimage2);
                                isMiddle = true;
                            }
                            adfield1.setContentDescription(jobj.getString("link"));
                            updateads(jobj.getString("_id"));

                        } else if (jobj.getString("screenposition").equals("Bottom") && !isBottom) {
                            isBottom = true;
                            adsone3.setVisibility(View.VISIBLE);
                            adsone2.setVisibility(View.GONE);
                            adsone.setVisibility(View.GONE);
                            if (imageurl.contains(".mp4")) {
                                LoadVideo(video_player_view3, imageurl.replace("./", "https://cdn.listings.example/"));
                            } else {
                                RequestBuilder builder = (RequestBuilder) Glide.with(context).load(imageurl.replace("./", "https://cdn.listings.example/")).circleCrop();
                                builder.transition(GenericTransitionOptions.with(500));
                                builder.into(gifimage3);
                                isBottom = true;
                            }

                            adfield2.setContentDescription(jobj.getString("link"));
                            updateads(jobj.getString("_id"));
                        }
                    }  else if (jobj.getString("adposition").equals("Popup")) {
                        String imageurl = jobj.getString("imageurl");
                        updateads(jobj.getString("_id"));
                        // duration is in milliseconds, since it feeds CountDownTimer; a
                        // non-integer value throws NumberFormatException, which the JSONException
                        // handler does not catch.
                        int duration = Integer.parseInt(jobj.getString("duration"));
                        View popUpView = getLayoutInflater().inflate(R.layout.popupads, null, false);
                        // Each Popup entry opens its own full-screen window, so several popup ads
                        // stack on top of each other.
                        PopupWindow popupWindow = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        popupWindow.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
                        SimpleExoPlayerView video_player_view = popUpView.findViewById(R.id.video_player_view);
                        GifImageView popupimage = popUpView.findViewById(R.id.popupimage);
                        TextView timer = popUpView.findViewById(R.id.timer);
                        TextView skip = popUpView.findViewById(R.id.skip);
                        if (imageurl.contains(".mp4")) {
                            LoadPopupVideo(video_player_view, imageurl.replace("./", "https://cdn.listings.example/"), popupWindow);
                        } else {
                            RequestBuilder builder = (RequestBuilder) Glide.with(context).load(imageurl.replace("./", "https://cdn.listings.example/")).circleCrop();
                            builder.transition(GenericTransitionOptions.with(500));
                            builder.into(popupimage);
                        }
                        SegmentedProgressBar mVideoProgress = popUpView.findViewById(R.id.video_progress);
                        mVideoProgress.enableAutoProgressView(duration);
                        mVideoProgress.setProgressColor(Color.parseColor("#FFC300"));
                        mVideoProgress.setDividerColor(Color.WHITE);
                        mVideoProgress.setDividerEnabled(true);
                        mVideoProgress.setDividerWidth(4f);
                        mVideoProgress.setShader(new int[]{0xFF00FFFF, 0xFF00FFFF, 0xFF00FFFF});
                        mVideoProgress.SetListener(new TimeProgressListener() {
                            @Override
                            public void TimeinMill(long time) {
                            }
                        });
                        mVideoProgress.resume();
                        skip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        // Example: with duration 15000 the timer counts 14, 13 and so on, and Skip
                        // appears once 15 minus the remaining whole seconds exceeds 10, that is,
                        // when the timer shows 4. When the countdown finishes, the popup is
                        // dismissed.
                        new CountDownTimer(duration, 1000) {
                            public void onTick(long millisUntilFinished) {
                                timer.setText(String.valueOf(millisUntilFinished / 1000));
                                if ((duration / 1000) - millisUntilFinished / 1000 > 10) {
                                    skip.setVisibility(View.VISIBLE);
                                }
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

    /**
     * Plays a popup ad video without controls in the popup's player view and dismisses the popup
     * when playback completes. It replaces the shared static player, so any earlier player is no
     * longer reachable through mMyExoPlayer.
     */
    public void LoadPopupVideo(SimpleExoPlayerView simpleExoPlayerView, String link, PopupWindow popup) {
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(getActivity(), 1, simpleExoPlayerView, new PlayerEventListener() {
            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onVideoChanged(boolean IsPlaying, boolean IsComplete) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onCompleted() {
                popup.dismiss();
            }

            @Override
            public void onError() {

            }
        });
        simpleExoPlayerView.setUseController(false);
        mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(getActivity(), link));
        play();
    }

    /**
     * Plays a home-slot ad video without controls and hides its player view when playback
     * completes. Like LoadPopupVideo, it replaces the shared static player before play() starts
     * it.
     */
    public void LoadVideo(SimpleExoPlayerView simpleExoPlayerView, String link) {
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(getActivity(), 1, simpleExoPlayerView, new PlayerEventListener() {
            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onVideoChanged(boolean IsPlaying, boolean IsComplete) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onCompleted() {
                simpleExoPlayerView.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }
        });
        simpleExoPlayerView.setUseController(false);
        mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(getActivity(), link));
        play();
    }

    /**
     * isLike holds the last wishlist value returned by a request-code 101 result; clickedPostion
     * is set by the adapter callbacks and read when that result arrives.
     */
    String isLike = "0";
    int clickedPostion = 0;

    /**
     * Clears the listener's accumulated scroll distance and slides the offer message back to its
     * resting position over 100 ms.
     */
    public void showViews() {
        listener.resetScrollDistance();
        linearOfferMsg.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(100);

    }

    /**
     * Slides the offer message down by its own height over 100 ms, moving it out of view.
     */
    public void hideViews() {
        linearOfferMsg.animate().translationY(linearOfferMsg.getHeight()).setInterpolator(new AccelerateInterpolator(2)).setDuration(100);
    }

    /**
     * Clears the same session filter keys onCreate clears, with distance reset to "0" rather than
     * empty; it does not touch the search location or sub_category_id.
     */
    public void clearselectedFilter() {
        SessionManager.getInstance(getActivity()).setattribute("");
        SessionManager.getInstance(getActivity()).setfiltercategoryid("");
        SessionManager.getInstance(getActivity()).setfromprice("");
        SessionManager.getInstance(getActivity()).settoprice("");
        SessionManager.getInstance(getActivity()).setfiltersort("");
        SessionManager.getInstance(getActivity()).setfilterdistance("0");
        SessionManager.getInstance(getActivity()).setfiltercategoryid("");
        SessionManager.getInstance(getActivity()).setfiltercategoryname("");
        SessionManager.getInstance(getActivity()).setfiltersubcategoryid("");
        SessionManager.getInstance(getActivity()).setfiltersubcategoryname("");
    }

    /**
     * Shows the subcategory names in a bottom-anchored, full-width dialog. Picking one sets
     * sub_category_id, labels the bar as "name (subcategory)" and loads either the offer listing,
     * with isOfferListing set first, or the normal listing. Cancel clears the category and
     * subcategory filters, suppresses the category id, restores the strip and reloads unfiltered.
     */
    private void openBrandDialog(final String name, String imagepath, String istaticCategory) {
        final String[] items = new String[subcatgorydatalist.size()];
        for (int i = 0; i < subcatgorydatalist.size(); i++) {
            items[i] = subcatgorydatalist.get(i).name;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        builder.setIcon(R.drawable.app_icon_round);
        builder.setTitle(name);
        // The list is emptied and paging reset when the dialog is built, before any choice, so
        // both the pick and the cancel load page 0.
        mallAdListingData = new ArrayList<>();
        pageNo = 0;
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface pDialogBox, int option) {
                recyclerView.setVisibility(View.GONE);
                linearOfferMsg.setVisibility(View.GONE);
                selectivecategory.setVisibility(View.VISIBLE);
                sub_category_id = subcatgorydatalist.get(option)._id;
                categoryname.setText(name + " (" + subcatgorydatalist.get(option).name + ")");
                if (istaticCategory.equalsIgnoreCase("1")) {
                    isOfferListing = true;
                    Call_Api_For_get_OfferListing(pageNo, subcatgorydatalist.get(option)._id);
                } else {
                    Call_Api_For_get_Listing(pageNo);
                }
                pDialogBox.dismiss();

            }
        });
        builder.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sub_category_id = "";
                recyclerView.setVisibility(View.VISIBLE);
                linearOfferMsg.setVisibility(View.VISIBLE);
                selectivecategory.setVisibility(View.GONE);
                SessionManager.getInstance(getActivity()).setfiltercategoryid("");
                SessionManager.getInstance(context).setfiltersubcategoryid("");
                selectCategoryId = false;
                Call_Api_For_get_Listing(pageNo);
                dialog.dismiss();
            }
        });
        Dialog ad = builder.create();

        ad.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ad.getWindow().setGravity(Gravity.BOTTOM);
        ad.show();
    }


    /**
     * On errNum "99" it rebuilds subcatgorydatalist from "result" and opens the picker, which
     * happens even when the result array is empty; any other errNum shows a toast instead.
     */
    private void parse_subCategries_data(String responce, String name, String imagePath, String isOfferCategory) {
        subcatgorydatalist = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(responce);
            if (response.optString("errNum").equals("99")) {
                JSONArray result = response.optJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject object = result.getJSONObject(i);
                    CategoryItem datas = new CategoryItem();
                    datas._id = object.optString("_id");
                    datas.name = object.optString("name");
                    subcatgorydatalist.add(datas);
                }

                openBrandDialog(name, imagePath, isOfferCategory);
            } else {
                Toast.makeText(getActivity(), "No Data found !!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the unfiltered home view: strip and offer message visible, subcategory and every
     * session filter cleared, category id suppressed, loading flag cleared and page 0 requested.
     * It runs for RESULT_CANCELED from the category and filter screens.
     */
    public void clearAllAndReload() {
        recyclerView.setVisibility(View.VISIBLE);
        linearOfferMsg.setVisibility(View.VISIBLE);
        selectivecategory.setVisibility(View.GONE);
        sub_category_id = "";
        selectCategoryId = false;
        isSearched = false;
        SessionManager.getInstance(context).settoprice("");
        clearselectedFilter();

        pageNo = 0;
        isLoading = false;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Call_Api_For_get_Listing(pageNo);
            }
        });
    }
}
