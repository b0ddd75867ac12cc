/*
 * Loads one marketplace listing and shows it: Call_Api_For_get_Listing requests details for the
 * listing ID and phone number stored in SessionManager, and Parse_data decodes the JSON reply with
 * Gson into Listing objects. It then fills the text views, the image slider, the attribute list
 * and a map circle. A second request runs only when the intent carries a product_id; its related
 * listings are appended to a grid. The user can mark the item sold, open the editor with the
 * loaded listing serialized, or share a fixed app link. The edit button needs listingdata, which
 * Parse_data sets, and the map is drawn only if onMapReady ran before the reply arrived.
 */
package com.chat.pickzon.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.adapter.ImageSliderAdapter;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.MyGridView;
import com.chat.pickzon.app.model.ProductAttribute;
import com.chat.pickzon.app.model.SliderItem;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.EditAdPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.SessionManager;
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

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map callback: onCreate asks for the map asynchronously and onMapReady stores it
 * in mMap for Parse_data to use.
 */
public class ListingDetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    ImageView cancel, share,edit;
    RelativeLayout layout1;
    TextView tvAddress,title, totalview, totalwishlist, price, createdate, expiredate, description, username;
    LinearLayout layout6;
    ListView detail;
    ArrayList<Listing> dataset;
    GoogleMap mMap;
    private ImageSliderAdapter adapter;
    AttributeAdapter adaptor;
    CircleImageView userprofile1;
    SliderView sliderView;
    ProgressBar progressBar;
    Button sold;
    String subcategoryid;
    String noti_type;
    /**
     * Each request method replaces this with the activity-scoped instance from ViewModelProvider,
     * so all three requests share one view model.
     */
    private MallViewModel mallViewModel;
    MyGridView relatedPostGrid;
    /**
     * Grows with every related-listing reply, because each reply's items are appended and never
     * replace what is already there.
     */
    List<Listing> relatedAdPostList =new ArrayList<>();
    ListingAdapter listing_Adapter;

    /**
     * Parse_data builds this from every attribute except the title and price, one "name:- value"
     * line each, and shows it as the description.
     */
    String postDetails = "";

    /**
     * Feeds the detail ListView with one row per ProductAttribute, showing its name and value;
     * item IDs are simply the row positions.
     */
    public final class AttributeAdapter extends BaseAdapter {
        private Context context;
        private List<ProductAttribute> items;

        public AttributeAdapter(Context context, List<ProductAttribute> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the list passes no recycled view; a recycled row is
            // refilled below, so both text fields must be set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_attribute_layout, parent, false);
            }
            // get current item to be displayed
            ProductAttribute currentItem = (ProductAttribute) getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.attribute);
            TextView value = (TextView) convertView
                    .findViewById(R.id.attributevalue);

            name.setText(currentItem.getattributename());
            value.setText(currentItem.getattributevalue());

            return convertView;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_detail);
        mallViewModel = new MallViewModel();
        cancel = findViewById(R.id.cancel);
        share = findViewById(R.id.share);
        edit = findViewById(R.id.edit);
        layout1 = findViewById(R.id.layout1);
        layout6 = findViewById(R.id.layout6);
        totalview = (TextView) findViewById(R.id.totalview);
        totalwishlist = (TextView) findViewById(R.id.totalwishlist);
        price = (TextView) findViewById(R.id.price);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        title = findViewById(R.id.title);
        createdate = (TextView) findViewById(R.id.createdate);
        expiredate = (TextView) findViewById(R.id.expiredate);
        description = (TextView) findViewById(R.id.description);
        username = (TextView) findViewById(R.id.username);
        detail = findViewById(R.id.detail);
        userprofile1 = findViewById(R.id.userprofile1);
        sliderView = findViewById(R.id.imageSlider);
        progressBar = findViewById(R.id.progress_Bar);
        sold = findViewById(R.id.sold);

        // getMapAsync returns at once and onMapReady fills mMap later. If the listing reply is
        // drawn before that happens, no circle is added for it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        relatedPostGrid = findViewById(R.id.relatedPostGrid);

        adapter = new ImageSliderAdapter(this);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); // set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // With auto-cycling off, the slider changes image only when the user swipes.
        sliderView.setAutoCycle(false);
        // noti_type decides what the cancel and back actions do; the value "bg" sends the user to
        // the home screen instead of only closing this screen.
        noti_type = getIntent().getStringExtra("noti_type");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "bg", the home screen starts in a fresh task that clears the existing one,
                // so this activity goes away with it; any other value only finishes this screen.
                if (noti_type.equals("bg")){

                    Intent in = new Intent(ListingDetailActivity.this, AppHomeScreenActivty.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }else{
                    finish();
                }
            }
        });
        sold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoldListing();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listingdata is set only after Parse_data reads a non-empty result, so taps made
                // before the reply arrives do nothing.
                if (listingdata == null) return;
                Intent in = new Intent(ListingDetailActivity.this, EditAdPostActivity.class);
                in.putExtra("subcategoryId",subcategoryid);
                // The whole Listing is sent as a Gson JSON string under listing_data, together
                // with the subcategory, currency and category.
                in.putExtra("listing_data",new Gson().toJson(listingdata));
                in.putExtra("postcurrency",listingdata.getCurrency());
                in.putExtra("sub_cat",listingdata.getcategory());
                startActivity(in);
            }

        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed message with the store link, not the listing itself; any failure
                // to start the chooser is swallowed.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = "\nDownload the app & stay entertained!"
                            + "\n\nhttps://play.google.com/store/apps/details?id=com.chat.pickzon\n\n";
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "choose one"));

                } catch (Exception e) {
                }
            }
        });
        // The listing request starts before product_id is read; the two requests run
        // independently, and either reply can arrive first.
        Call_Api_For_get_Listing();

        if (getIntent().getStringExtra("product_id") != null){
            product_id = getIntent().getStringExtra("product_id");
        }
        // Related listings are requested only when the intent carries a non-empty product_id,
        // always with pageNumber and pageLimit as they stand.
        if (product_id != null && !product_id.isEmpty()){
            callrelatedListing(product_id,pageNumber);
        }
    }

    /**
     * Requests the details of the listing whose ID is stored in SessionManager, for the current
     * user's phone number, and passes the body text to Parse_data.
     */
    private void Call_Api_For_get_Listing() {

        progressBar.setVisibility(View.VISIBLE);

        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        // The LiveData is observed with this activity as lifecycle owner, so the callback runs on
        // the main thread and stops once the activity is destroyed.
        mallViewModel.getMallListDetails(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                        SessionManager.getInstance(this).getlistingid())
                .observe(this, responseBodyResource -> {

                    progressBar.setVisibility(View.GONE);
                    try {
                        // A ResponseBody can be read only once. Any failure here, including a null
                        // body, is swallowed after the spinner has already been hidden.
                        String response = responseBodyResource.string();
                        Parse_data(response);
                    } catch (Exception e) {
                    }


                });
    }

    /**
     * Asks the server to mark the session's listing as sold. On errNum "99" it hides the sold
     * button and shows a confirmation dialog; otherwise it shows a toast.
     */
    private void SoldListing() {
        progressBar.setVisibility(View.VISIBLE);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.updateSoldItems(SessionManager.getInstance(this).getlistingid(),SessionManager.getInstance(this).getPhoneNumberOfCurrentUser())
                .observe(this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody responseBodyResource) {

                        try {
                            String response = responseBodyResource.string();
                            JSONObject jsonObject = new JSONObject(response);
                            String  errNum = jsonObject.optString("errNum");

                            // errNum "99" is treated as success in every reply this activity
                            // parses.
                            if (errNum.equals("99")){
                                progressBar.setVisibility(View.GONE);
                                sold.setVisibility(View.GONE);

                                final Dialog dialog = new Dialog(ListingDetailActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.sold_dialog);

                                TextView no = (TextView) dialog.findViewById(R.id.close);
                                no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            }else{
                                // The spinner is hidden on every path, including the parse errors
                                // caught below.
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(ListingDetailActivity.this,"Something went wrong",Toast.LENGTH_LONG).show();
                            }


                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ListingDetailActivity.this,"Something went wrong",Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Fetches ApiUrls.allcategory through ApiClient and feeds the reply to Parse_data, which
     * changes the screen only if that reply has errNum "99" and a non-empty result.
     */
    private void call_api_category() {
        JSONObject parameters = new JSONObject();

        ApiClient.Call_Api(this, ApiUrls.allcategory, null, new ResponseCallback() {
            @Override
            public void Responce(String response) {
                Parse_data(response);
            }
        });

    }

    /**
     * The parameter shadows the product_id field. pageNumber and pageLimit are passed straight to
     * the view model's related-listing request.
     */
    private void callrelatedListing(String product_id, int pageNumber) {

        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getMallListDetailsRelatedByID(product_id,pageNumber,pageLimit)
                .observe(this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody responseBodyResource) {
                        try {
                            String response = responseBodyResource.string();
                            // This hides the same spinner the listing request showed, so whichever
                            // reply arrives first clears it.
                            progressBar.setVisibility(View.GONE);

                            Parse_data_Related(response);

                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * The first listing of the latest successful reply. It is null until then, which the edit
     * button checks.
     */
    Listing listingdata;

    /**
     * Sizes a ListView to the total height of all its rows plus the dividers between them, so it
     * shows every row at once. Each row is built with getView and measured with an unspecified
     * size (measure(0, 0)). For example, 3 rows of 48 px with a 2 px divider give 144 + 2 × 2 =
     * 148 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        // With no adapter, the list keeps its current height.
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Reads the listing reply. On errNum "99" it decodes result as a List<Listing> and fills the
     * screen from the first entry only. On any other code it shows message as a toast when one is
     * present. Malformed JSON is only printed.
     */
    public void Parse_data(String response) {

        try {
            ArrayList<SliderItem> sliderItemArrayList;
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Response", "data" + response);
            String errNum = jsonObject.optString("errNum");

            if (errNum.equals("99")) {
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                List<Listing> list = new Gson().fromJson(jsonObject.optString("result"), type);
                List<Listing> likelist = new Gson().fromJson(jsonObject.optString("likeData"), type);

                sliderItemArrayList = new ArrayList<>();
                // An empty result list leaves the screen as it was.
                if (list.size() > 0) {

                    listingdata = list.get(0);

                    totalview.setText(String.valueOf(listingdata.getviews()));
                    totalwishlist.setText(String.valueOf(listingdata.gettotalwishlist()));
                    subcategoryid = listingdata.getsubcategoryid();
                    // Each attribute is matched by name, ignoring case. "ad Title" fills the
                    // title, "Price" fills the price with the currency in front, and every other
                    // attribute becomes a description line. For example, Ad Title=Bike, Price=50
                    // and Color=Red with currency USD give the title Bike, the price "USD 50" and
                    // the description "Color:- Red".
                    for (int i = 0; i < listingdata.getadditionattribute().size(); i++) {

                        if ( listingdata.getadditionattribute().get(i).getattributename().equalsIgnoreCase("ad Title")) {
                            title.setText(listingdata.getadditionattribute().get(i).getattributevalue());
                        }
                        if ( listingdata.getadditionattribute().get(i).getattributename().equalsIgnoreCase("Price")) {
                            price.setText(listingdata.getCurrency() + " " + listingdata.getadditionattribute().get(i).getattributevalue());
                        }
                        if (!(listingdata.getadditionattribute().get(i).getattributename().equalsIgnoreCase("ad Title"))
                         && !(listingdata.getadditionattribute().get(i).getattributename().equalsIgnoreCase("Price")) ) {
                            // The first line is stored on its own and later ones are joined with
                            // the platform line separator, so no separator leads or trails.
                            if (postDetails.equalsIgnoreCase("")) {
                                postDetails = listingdata.getadditionattribute().get(i).getattributename() + ":- " + listingdata.getadditionattribute().get(i).getattributevalue();
                            } else {
                                postDetails = postDetails + System.getProperty("line.separator") + listingdata.getadditionattribute().get(i).getattributename() + ":- " + listingdata.getadditionattribute().get(i).getattributevalue();
                            }
                        }
                    }
                    // The check below runs after this one, so the button's final state depends
                    // only on getIssold(): visible when it is 0, hidden otherwise.
                    if (listingdata.getIsActive() == 0){
                        sold.setVisibility(View.GONE);
                    }else{
                        sold.setVisibility(View.VISIBLE);
                    }
                    if(listingdata.getIssold() == 0){
                        sold.setVisibility(View.VISIBLE);
                    }else{
                        sold.setVisibility(View.GONE);
                    }
                    // Shown as address, a comma, the city, a space and the country.
                    tvAddress.setText(listingdata.getaddress()+","+listingdata.getcity() +" "+listingdata.getcountry());
                    description.setText(postDetails);
                    username.setText(listingdata.getuser().getfirst_name());

                    String expiredata = listingdata.getExpiredate();
                    createdate.setText(listingdata.getFeedTime());
                    // The trailing 'Z' is quoted, so it is matched as a literal character and no
                    // time zone is read. The timestamp is parsed as UTC.
                    SimpleDateFormat dateFormatxxxxxx = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    dateFormatxxxxxx.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        // The output pattern begins with a space, so the text reads "Expire By: "
                        // followed by day, short month and year, in the device's default locale
                        // and time zone. If parsing fails, the expiry view keeps its previous
                        // text.
                        String expire =   new SimpleDateFormat(" dd-MMM-yyyy").format(dateFormatxxxxxx.parse(expiredata));
                        expiredate.setText("Expire By:" + expire);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Any exception in this block, such as a coordinate that is not a number,
                    // skips every later step in it, including the slider, map and attribute list,
                    // and is only logged.
                    try {
                        String data = listingdata.getuser().getprofile_pic();
                        Glide.with(ListingDetailActivity.this).load(data).centerCrop().placeholder(R.drawable.ic_profile_placeholder).into(userprofile1);

                        // Up to nine image URLs, imageurl through imageurl8, are added to the
                        // slider in that order; null or empty ones are skipped.
                        if (listingdata.getimageurl() != null && listingdata.getimageurl().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl());
                            sliderItemArrayList.add(sliderItem);
                        }

                        if (listingdata.getimageurl1() != null && listingdata.getimageurl1().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl1());
                            sliderItemArrayList.add(sliderItem);
                        }
                        if (listingdata.getimageurl2() != null && listingdata.getimageurl2().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl2());
                            sliderItemArrayList.add(sliderItem);
                        }
                        if (listingdata.getimageurl3() != null && listingdata.getimageurl3().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl3());
                            sliderItemArrayList.add(sliderItem);
                        }
                        if (listingdata.getimageurl4() != null && listingdata.getimageurl4().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl4());
                            sliderItemArrayList.add(sliderItem);
                        }

                        if (listingdata.getimageurl5() != null && listingdata.getimageurl5().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl5());
                            sliderItemArrayList.add(sliderItem);
                        }

                        if (listingdata.getimageurl6() != null && listingdata.getimageurl6().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl6());
                            sliderItemArrayList.add(sliderItem);
                        }

                        if (listingdata.getimageurl7() != null && listingdata.getimageurl7().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl7());
                            sliderItemArrayList.add(sliderItem);
                        }

                        if (listingdata.getimageurl8() != null && listingdata.getimageurl8().length() > 0) {
                            SliderItem sliderItem = new SliderItem();
                            sliderItem.setImageUrl(listingdata.getimageurl8());
                            sliderItemArrayList.add(sliderItem);
                        }

                        // mMap is null until onMapReady has run. In that case the map is neither
                        // moved nor given a circle for this reply.
                        if (mMap != null) {
                        LatLng location = new LatLng(Double.valueOf(listingdata.getlatitude()), Double.valueOf(listingdata.getlonitude()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
                        // Marks the area with a circle of radius 3000 metres around the location,
                        // not a marker, after zooming to level 10.
                        mMap.addCircle(new CircleOptions()
                                .center(location)
                                .radius(3000)
                                .strokeWidth(1)
                                .strokeColor(Color.BLUE)
                                .fillColor(Color.parseColor("#500084d3")));
                        }
                        // The slider receives the whole list at once, only after every URL has
                        // been checked.
                        adapter.renewItems(sliderItemArrayList);
                        // Unlike the description, this list includes the title and price rows. Its
                        // height is then fixed so that every row shows.
                        if (listingdata.getadditionattribute() != null) {
                            adaptor = new AttributeAdapter(this, listingdata.getadditionattribute());
                            detail.setAdapter(adaptor);
                            setListViewHeightBasedOnChildren(detail);
                        }

                    } catch (Exception l) {
                        Log.e("Error", "value" + l);

                    }
                }

            } else {
                // A non-success reply shows the server's message if there is one; nothing else on
                // screen changes.
                if (jsonObject.has("message")) {
                    Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Paging state for related listings. pageNumber is never changed in this class, so every
     * related request asks for page 0 with pageLimit 15.
     */
    String product_id = "";
    int pageNumber = 0;
    private int pageLimit = 15;
    /**
     * Decodes a related-listing reply, appends its entries to relatedAdPostList, then sets a new
     * grid adapter over the whole list. An empty result or a code other than "99" changes nothing.
     */
    public void Parse_data_Related(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Response", "Related" + response);
            String errNum = jsonObject.optString("errNum");

            if (errNum.equals("99")) {
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                List<Listing> list = new Gson().fromJson(jsonObject.optString("result"), type);

                if (list.size()>0) {
                    Log.d("PrintSizeArray",String.valueOf(list.size()));

                    // Because entries are appended, later replies add to what is already shown
                    // instead of replacing it.
                    relatedAdPostList.addAll(list);

                    listing_Adapter = new ListingAdapter(ListingDetailActivity.this, relatedAdPostList);

                    relatedPostGrid.setAdapter(listing_Adapter);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the default back handling first. Then, for noti_type "bg", it starts the home screen in
     * a fresh task that clears the current one; for any other value it finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noti_type.equals("bg")){

            Intent in = new Intent(ListingDetailActivity.this, AppHomeScreenActivty.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            finish();
        }else{
            finish();
        }

    }

    /**
     * Keeps the map and makes it almost static: no my-location layer or button, and scroll, zoom
     * and rotate gestures are off, leaving only the zoom buttons. The SuppressLint covers the
     * location-permission check for setMyLocationEnabled, which is only set to false here.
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
     * Returns whole days from d1 to d2. The millisecond difference is divided by 86,400,000 with
     * integer division, which truncates toward zero. For example, two dates 36 hours apart give
     * 129,600,000 / 86,400,000 = 1; if d2 is before d1, the result is negative.
     */
    public int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * Does only the default resume work. The listing is loaded once in onCreate, so returning from
     * the editor does not reload it.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
