/*
 * Previews a picture or video the user picked, placed in one of three slots (Top, Middle or
 * Bottom) of a home screen that is filled with listings and categories from the server. onCreate
 * reads the slot, the media kind and a content URI from the launching intent and binds the views.
 * It then starts two API requests, and their callbacks fill three listing grids and a horizontal
 * category strip. It also loads the profile picture with session headers and shows the saved
 * search city and country flag. The chosen media is drawn as a bitmap in that slot's image view or
 * played in that slot's player view, and the player is released in onDestroy.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haipq.android.flagkit.FlagImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.request.transition.Transition;

public class HomePreviewActivity extends AppCompatActivity {
    /**
     * Slot name from the intent. onCreate compares it to "Top", "Middle" and "Bottom", and any
     * other value shows no preview media.
     */
    String type;
    /**
     * True decodes filePath as a still image; false plays it as video.
     */
    boolean ispicture = false;
    ImageView cancel;
    /**
     * Filled by Parse_data by result position: list gets listings 0–1, list2 gets 2–5 and list3
     * gets all the rest.
     */
    GridView list,list2,list3;
    /**
     * One image view per slot. The chosen slot shows the picture and the other two are hidden.
     */
    GifImageView ImageView,ImageView2,ImageView3;
    SimpleExoPlayerView video_player_view1,video_player_view2,video_player_view3;
    com.chat.pickzon.app.model.ListingResponse datalist;
    /**
     * Content URI parsed from the "path" extra. Both the bitmap decode and the video source read
     * from it.
     */
    Uri filePath;
    ImageView filter;
    RecyclerView recyclerView;
    LinearLayout notification;
    TextView clearcategory;
    TextView search;
    TextView cityname;
    ImageView clear;
    CircleImageView profile;
    LinearLayout selectivecategory,countrylayout;
    TextView categoryname;
    ImageView categoryimage;
    FlagImageView flag;
    View view;
    ListView categorylist;

    ArrayList<CategoryItem> category_list;
    CategoryAdapter categoryadapter;
    Context context;
    /**
     * Holds the player created by LoadVideo. onCreate calls LoadVideo at most once, and the field
     * stays null for picture previews.
     */
    private MyExoPlayer mMyExoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_preview);

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            ispicture = intent.getBooleanExtra("ispicture",false);
            String mystring=intent.getStringExtra("path");
            filePath= Uri.parse(mystring);
        }

        // Assigned before the API calls below, which pass context to the loader, the API client
        // and the adapters.
        context = this;
        list = (GridView) findViewById(R.id.list);
        cancel = (ImageView) findViewById(R.id.cancel);
        list2 = (GridView) findViewById(R.id.list2);
        list3 = (GridView) findViewById(R.id.list3);
        ImageView = (GifImageView) findViewById(R.id.image1);
        ImageView2 = (GifImageView) findViewById(R.id.image2);
        ImageView3 = (GifImageView) findViewById(R.id.image3);
        video_player_view1 = (SimpleExoPlayerView)findViewById(R.id.video_player_view1);
        video_player_view2 = (SimpleExoPlayerView)findViewById(R.id.video_player_view2);
        video_player_view3 = (SimpleExoPlayerView)findViewById(R.id.video_player_view3);
        filter = (ImageView) findViewById(R.id.filter);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        profile = (de.hdodenhof.circleimageview.CircleImageView) findViewById(R.id.profile);
        clearcategory = (TextView) findViewById(R.id.clearcategory);
        notification = (LinearLayout) findViewById(R.id.notification);
        cityname = (TextView) findViewById(R.id.cityname);
        search = (TextView) findViewById(R.id.search);
        clear = (ImageView) findViewById(R.id.clear);
        selectivecategory = (LinearLayout) findViewById(R.id.selectivecategory);
        categoryimage = (ImageView) findViewById(R.id.categoryimage);
        categoryname = (TextView) findViewById(R.id.categoryname);
        countrylayout = (LinearLayout) findViewById(R.id.countrylayout);
        flag = (FlagImageView) findViewById(R.id.flag);


        // Categories scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(HomePreviewActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The callbacks write to separate fields and views (the grids versus the category strip),
        // so either response may arrive first.
        Call_Api_For_get_Listing();
        call_api_category();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               finish();

            }
        });

        final String url = AppUtils.getProfileFilePath(HomePreviewActivity.this);
        final GlideUrl glideUrl;
        // With no stored picture the request has no URL and loads nothing. Otherwise both branches
        // attach the same four headers, so the profile image request carries the session token and
        // user id whether or not encryption is enabled. The referer is the image URL itself.
        if (url == null || url.isEmpty()) {
            glideUrl = null;
        } else if (AppUtils.isEncryptionEnabled(context)) {
            LazyHeaders.Builder rhb = new LazyHeaders.Builder();
            rhb.addHeader("authorization", SessionManager.getInstance(context).getSecurityToken());
            rhb.addHeader("requesttype", "site");
            rhb.addHeader("userid", SessionManager.getInstance(context).getCurrentUserID());
            rhb.addHeader("referer", url);
            LazyHeaders requestHeaders = rhb.build();

            glideUrl = new GlideUrl(url, requestHeaders);
        } else {
            LazyHeaders.Builder rhb = new LazyHeaders.Builder();
            rhb.addHeader("authorization", SessionManager.getInstance(context).getSecurityToken());
            rhb.addHeader("requesttype", "site");
            rhb.addHeader("userid", SessionManager.getInstance(context).getCurrentUserID());
            rhb.addHeader("referer", url);
            LazyHeaders requestHeaders = rhb.build();
            glideUrl = new GlideUrl(url, requestHeaders);
        }
        // Load the profile picture with the auth headers attached
        RequestBuilder<Bitmap> profileRequest = Glide.with(context).asBitmap();
        profileRequest = profileRequest.load(glideUrl);
        // The custom target puts the decoded bitmap straight onto the circle view, with no
        // placeholder or transition.
        profileRequest.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                profile.setImageBitmap(resource);

            }
        });

        cityname.setText(SessionManager.getInstance(context).getsearchcity());
        // Maps each country's display name in the device's default locale to its ISO code. For
        // example, on an English device "France" maps to "FR", so the stored country name can be
        // turned into a flag code.
        HashMap<String, String> countryListWithCodes = new HashMap<String, String>();
        for (String countryCode : Locale.getISOCountries()) {
            Locale l = new Locale("", countryCode);
            countryListWithCodes.put(l.getDisplayCountry(), countryCode);
        }

        // An empty stored country leaves the flag untouched. A name that is not in the map gives a
        // null code.
        if (!"".equals(SessionManager.getInstance(context).getsearchcountry())) {
            String code = countryListWithCodes.get(SessionManager.getInstance(context).getsearchcountry());

            flag.setCountryCode(code);
        }

        // Each branch fills only the slot named by type. A picture is decoded from filePath into
        // that slot's image view and the other two image views are hidden; a video plays in that
        // slot's player view.
        if(type.equals("Top")){
            if(ispicture){

                Bitmap bitmap = null;
                try {
                    // If decoding throws, the error is only logged and all three image views stay
                    // visible.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    ImageView.setImageBitmap(bitmap);
                    ImageView2.setVisibility(View.GONE);
                    ImageView3.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }else{
                LoadVideo(video_player_view1);
            }

        }else if(type.equals("Middle")){
            if(ispicture){
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    ImageView2.setImageBitmap(bitmap);
                    ImageView.setVisibility(View.GONE);
                    ImageView3.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                LoadVideo(video_player_view2);
            }

        }else if(type.equals("Bottom")){
            if(ispicture){
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    ImageView3.setImageBitmap(bitmap);
                    ImageView2.setVisibility(View.GONE);
                    ImageView.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                LoadVideo(video_player_view3);
            }

        }
    }

    /**
     * Shows the given player view, plays filePath in it without controls, and hides the view again
     * when playback completes. The player is released when the screen is destroyed.
     */
    public void LoadVideo(final SimpleExoPlayerView video_player_view) {
        video_player_view.setVisibility(View.VISIBLE);
        // Mode 0 is the fit mode, which scales the video to fit inside the view while keeping its
        // aspect ratio.
        video_player_view.setResizeMode(0);
        // A new player is created on each call, replacing the field; onDestroy releases only the
        // one held last.
        mMyExoPlayer = new MyExoPlayer();
        // Of the listener callbacks, only onCompleted reacts: it hides the view, so the slot
        // collapses once the clip ends.
        mMyExoPlayer.loadPlayer(this, 1, video_player_view, new PlayerEventListener() {
            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onCompleted() {
                video_player_view.setVisibility(View.GONE);

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onVideoChanged(boolean isEmpty, boolean isDeleted) {


            }
        });

        // Playback controls are hidden, so the clip plays as a passive preview.
        video_player_view.setUseController(false);

        mMyExoPlayer.setMediaSource(buildMediaSource(filePath));
        play();
    }

    @Override
    public void onDestroy() {
        // The field is null when the screen showed a picture, so there is nothing to release.
        if (mMyExoPlayer != null) {
            mMyExoPlayer.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * Does nothing until LoadVideo has created a player.
     */
    private void play() {
        if (mMyExoPlayer != null)
            mMyExoPlayer.play();
    }

    /**
     * Builds a source for a single media file at uri. The default data source factory handles
     * file, content and http URIs, and "ua" is the user agent sent on HTTP requests.
     */
    private MediaSource buildMediaSource(Uri uri) {

        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"))
                .createMediaSource(uri);
    }

    /**
     * Requests every listing for the current user's phone number, sent as the msisdn query
     * parameter. The loader shown here is cancelled by Parse_data whether the request succeeds,
     * fails or returns malformed JSON.
     */
    private void Call_Api_For_get_Listing() {


        JSONObject parameter = new JSONObject();

        String urlpath = ApiUrls.getalllisting + "?msisdn=" + com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();

        com.chat.pickzon.app.Simpleclasses.LoaderUtils.Show_loader(context, false, false);
        // The parameter object is empty; only the query string carries data.
        ApiClient.Call_Api(context, urlpath, parameter, new com.chat.pickzon.app.Simpleclasses.ResponseCallback() {

            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });




    }

    private void call_api_category() {


        JSONObject parameter = new JSONObject();



        // No loader is shown for this request, and no body is sent.
        ApiClient.Call_Api(HomePreviewActivity.this, ApiUrls.allcategory, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_datacategory(resp);
            }
        });




    }
    /**
     * Parses the listing response. An errNum of "99" means success, and result then holds a JSON
     * array of listings that Gson decodes. Listings are dealt to the grids by index: with 9
     * results, list gets 0–1, list2 gets 2–5 and list3 gets 6–8. Fewer results leave the later
     * grids empty.
     */
    public void Parse_data(String resp) {
        ArrayList<Listing> datalist = new ArrayList<>();
        ArrayList<Listing> firstlist = new ArrayList<>();
        ArrayList<Listing> seconedlist = new ArrayList<>();
        ArrayList<Listing> thirdlist = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resp);

            // optString returns "" when errNum is absent, so a missing code is treated as failure.
            if (object.optString("errNum").equals("99")) {
                Type Listing_Type_one = new TypeToken<List<com.chat.pickzon.app.model.Listing>>() {
                }.getType();
                // result is read back as a string and re-parsed by Gson. A missing result becomes
                // "", which Gson decodes to null, and that case is handled below.
                List<Listing> listLinks = new Gson().fromJson(object.optString("result"), Listing_Type_one);

                if (listLinks == null) {
                    datalist = new ArrayList<>();
                }
                else {
                    for (int i = 0; i < listLinks.size(); i++) {

                        // Indexes 0–1 go to the first grid, 2–5 to the second and 6 onward to the
                        // third. With 3 results, for example, the third grid stays empty.
                        if(i==0) {
                            firstlist.add(listLinks.get(i));

                        }else if(i == 1){
                            firstlist.add(listLinks.get(i));

                        }else if(i == 2){
                            seconedlist.add(listLinks.get(i));

                        }else if(i == 3){
                            seconedlist.add(listLinks.get(i));

                        }else if(i == 4){
                            seconedlist.add(listLinks.get(i));

                        }else if(i == 5){
                            seconedlist.add(listLinks.get(i));

                        }else{
                            thirdlist.add(listLinks.get(i));


                        }

                    }

                }


                // Each grid gets a new adapter over its share, kept in the adaptor fields, which
                // replaces whatever an earlier response set.
                adaptor = new ListingAdapter(context, firstlist);
                list.setAdapter(adaptor);


                adaptor2 = new ListingAdapter(context, seconedlist);
                list2.setAdapter(adaptor2);


                adaptor3 = new ListingAdapter(context, thirdlist);
                list3.setAdapter(adaptor3);


                com.chat.pickzon.app.Simpleclasses.LoaderUtils.cancel_loader();
            } else {
                // Only the first grid is emptied; list2 and list3 keep their current adapters.
                datalist = new ArrayList<>();
                adaptor = new ListingAdapter(context, datalist);
                list.setAdapter(adaptor);
                com.chat.pickzon.app.Simpleclasses.LoaderUtils.cancel_loader();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            com.chat.pickzon.app.Simpleclasses.LoaderUtils.cancel_loader();
        }
    }
    /**
     * Builds a CategoryItem for each element of result when errNum is "99". Each image path gets
     * the fixed host prefix, and the strip is shown only after a full parse. category_list is
     * replaced on every call, even when the response fails.
     */
    public void Parse_datacategory(String resp) {
        category_list = new ArrayList<>();


        try {
            JSONObject object = new JSONObject(resp);

            if (object.optString("errNum").equals("99")) {

                // getJSONArray throws when result is missing or is not an array. The catch below
                // then skips the strip, leaving its visibility unchanged.
                JSONArray array=object.getJSONArray("result");
                for (int i=0;i<array.length();i++){
                    JSONObject jsonObject=array.getJSONObject(i);
                    com.chat.pickzon.app.model.CategoryItem categoryItem=new com.chat.pickzon.app.model.CategoryItem();
                    categoryItem._id =jsonObject.optString("_id");
                    categoryItem.name =jsonObject.optString("name");
                    // optInt gives 0 when subcategory is absent or is not a number.
                    categoryItem.subcategory = jsonObject.optInt("subcategory");
                    categoryItem.imagepath ="https://api.market.example/"+jsonObject.optString("imagepath");
                    category_list.add(categoryItem);

                }
                // The strip is made visible only here, once every element has parsed.
                recyclerView.setVisibility(View.VISIBLE);
                categoryadapter = new CategoryAdapter(category_list);
                recyclerView.setAdapter(categoryadapter);

            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
    ListingAdapter adaptor,adaptor2,adaptor3;

    /**
     * Backs each listing grid with a plain list. getItem returns null and every id is 0, so each
     * row carries its position in a tag instead.
     */
    public final class ListingAdapter extends BaseAdapter {
        public Context context;
        private LayoutInflater mInflater;
        List<Listing> datalist;


        public ListingAdapter(Context context, List<Listing> datalist) {
            this.context = context;
            this.datalist = datalist;
            mInflater = LayoutInflater.from(context);

        }
        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {

            // A new row is inflated on every call and the passed-in view is not reused, so each
            // holder is built fresh.
            view = mInflater.inflate(R.layout.item_listing, viewGroup, false);

            final ListingViewHolder holder = new ListingViewHolder();
            holder.amount = (TextView) view.findViewById(R.id.amount);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.image_view = (ImageView) view.findViewById(R.id.image_view);
            holder.listview = (RelativeLayout) view.findViewById(R.id.listview);
            holder.image_view2 = (ImageView) view.findViewById(R.id.image_view2);
            holder.title.setText(datalist.get(i).getTitle());

            // Joins currency and price with a space, for example "USD 20".
            holder.amount.setText(datalist.get(i).getCurrency()+" "+ datalist.get(i).getprice());
            // Each non-empty part is added with a leading space. A city "A", an empty state and a
            // country "C" give " A C".
            String address = "";
            if (datalist.get(i).getcity().length() > 0) {
                address = " " + datalist.get(i).getcity();
            }
            if (datalist.get(i).getstate().length() > 0) {
                address = address + " " + datalist.get(i).getstate();
            }
            if (datalist.get(i).getcountry().length() > 0) {
                address = address +  " " + datalist.get(i).getcountry();
            }
            holder.address.setText(address);

            // A positive wishlist count swaps in the filled favorite icon; otherwise the layout's
            // own icon stays.
            if(datalist.get(i).getwishlist() > 0){
                holder.image_view2.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite_add));

            }

            // Every "./" in the image URL is replaced with the fixed host prefix, turning
            // server-relative paths into absolute URLs. The image is centre-cropped to fill the
            // view.
            RequestBuilder<Drawable> imageRequest = Glide.with(context)
                    .load(datalist.get(i).getimageurl().replace("./","https://api.market.example/"))
                    .centerCrop();
            // Fade the image in over 500 ms
            imageRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500));
            imageRequest.into(holder.image_view);

            // The holder and the position are stored under separate tag keys; the position uses
            // R.string.position as its key.
            view.setTag(holder);
            view.setTag(R.string.position, i);
            return view;
        }


        /**
         * Holds the views of one listing row. getView fills it but only stores it on the row as a
         * tag and never reads it back.
         */
        public final class ListingViewHolder {

            TextView address;
            TextView title,amount;
            ImageView image_view;
            RelativeLayout listview;
            ImageView image_view2;

        }

    }

    /**
     * Feeds the horizontal category strip from the list built in Parse_datacategory. Each row
     * shows a name and a round image.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        private List<CategoryItem> moviesList;

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            CircleImageView imagepath;
            LinearLayout layoutcat;


            public CategoryViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                imagepath = (CircleImageView) itemView.findViewById(R.id.imagepath);

                layoutcat = (LinearLayout) itemView.findViewById(R.id.layoutcat);

            }


        }

        public CategoryAdapter(List<CategoryItem> moviesList) {
            this.moviesList = moviesList;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one categorylist_layout row without attaching it; the RecyclerView attaches
            // it itself.
            View itemView = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.categorylist_layout, parent, false);

            return new CategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
            CategoryItem movie = moviesList.get(position);
            holder.name.setText(moviesList.get(position).name);
            // Uses the activity's context field. The profile placeholder shows until the category
            // image has loaded into the circle view.
            RequestBuilder<Bitmap> categoryRequest = Glide.with(context).asBitmap();
            categoryRequest = categoryRequest.load(moviesList.get(position).imagepath);
            categoryRequest
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder))

                    .into(holder.imagepath);


        }

        @Override
        public int getItemCount() {
            return moviesList.size();
        }
    }


}
