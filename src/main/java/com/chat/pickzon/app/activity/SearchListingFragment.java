/*
 * Runs a keyword search over listings and shows the matches in a paged grid. Next to the grid is a
 * list of the user's recent search hints, each with a notify switch. A search can start from the
 * autocomplete box, the search icon or a recent hint. The box and the icon first post the hint to
 * the server; then Call_Api_For_get_Listing requests page 0, and Parse_data appends each response
 * to userSitesMore, which backs ListingAdapter. The grid's scroll listener asks for further pages
 * while pageNumber is below totalPageCount, and the loading flag keeps scroll-triggered requests
 * to one at a time. Wishlist and notify toggles post small updates through HttpPostTask, each
 * request carrying the current user's phone number from SessionManager.
 */
package com.chat.pickzon.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.task.HttpPostTask;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.NotifySettings;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keyword search over listings. Results load into product_list pageLimit rows at a time, and
 * recent hints feed the autocomplete and the recent list.
 */
public class SearchListingFragment extends Fragment{
    ImageView searchImageView;
    AutoCompleteTextView autoCompleteSearch;
    ImageView back;
    ImageView filter;
    TextView search;
    ImageView cancelImageView;
    EditText searchtext;
    ListView listoption,recentlist;
    GridView product_list;
    LinearLayout noDataFoundLayout ;
    List<String> tagHintProductList;
    ScrollView scroll;
    RelativeLayout ouputlayout,searchlayout;
    /**
     * Holds every page of results for the current keyword. A new search replaces it with a fresh
     * empty list rather than clearing it, so whichever adapter is bound must be rebuilt when the
     * field points at a new list.
     */
    List<Listing> userSitesMore = new ArrayList<Listing>();
    /**
     * Zero-based page index sent with each listing request; a new search resets it to 0 and each
     * scroll-triggered request raises it by one.
     */
    int pageNumber=0;
    String product_id = "";
    /**
     * Rows requested per page, sent as the pageLimit query parameter.
     */
    private int pageLimit = 16;
    /**
     * Page count from the last successful response's "totalPages". It stays 0 until one arrives,
     * which keeps the scroll listener from requesting more pages.
     */
    int totalPageCount = 0;
    /**
     * Guards the scroll listener so a second page request is not sent while one is outstanding.
     */
    Boolean loading = false;
    SearchSuggestionAdapter searchadapter;
    RecentSearchAdapter recentadapter;
    ListingAdapter adaptor;
    /**
     * A single non-cancelable dialog shared by Savehint and Call_Api_For_get_Listing; each branch
     * of Parse_data dismisses it.
     */
    ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listingsearch, container, false);
        autoCompleteSearch = view.findViewById(R.id.autoCompleteSearch);
        back = view.findViewById(R.id.back);
        filter = view.findViewById(R.id.filter);
        search = view.findViewById(R.id.search);
        cancelImageView = view.findViewById(R.id.cancelImageView);
        searchtext = view.findViewById(R.id.searchtext);
        ouputlayout = view.findViewById(R.id.ouputlayout);
        searchlayout = view.findViewById(R.id.searchlayout);
        listoption = view.findViewById(R.id.listoption);
        recentlist = view.findViewById(R.id.recentlist);
        product_list = view.findViewById(R.id.product_list);
        searchImageView = view.findViewById(R.id.searchImageView);
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage(getString(R.string.please_wait_msg));
        noDataFoundLayout =  view.findViewById(R.id.noDataFoundLayout);
        searchtext.setFocusable(true);

        // An empty listener still makes the root view clickable, so taps on blank areas are
        // consumed by this fragment instead of passing to views beneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The adapter starts over the empty userSitesMore list; Parse_data binds a new adapter
        // once a fresh search list gets its first page.
        adaptor = new ListingAdapter(getActivity(), userSitesMore);
        product_list.setAdapter(adaptor);
        product_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last visible cell is the last loaded one. For example, with 16
                // cells loaded, first visible 12 and 4 visible, 12 + 4 >= 16.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // End has been reached
                    if (totalItemCount > 0 && totalItemCount <= userSitesMore.size( )) {
                        if(!loading)
                            if (pageNumber < totalPageCount) {
                                pageNumber=pageNumber+1;
                                // loading is set before the request and cleared when
                                // Parse_data handles the response.
                                loading = true;
                                // The next page reuses the keyword held in the search TextView,
                                // which each search sets to its hint.
                                if(!autoCompleteSearch.equals(""))
                                    Call_Api_For_get_Listing(search.getText().toString());
                            }
                    }
                }
            }
        });

        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the search screen by popping the activity's fragment back stack.
                FragmentManager fragmentManager = SearchListingFragment.this.getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
            }
        });

        searchtext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
            }
        });
        searchtext.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The second argument is compared with IME action constants. Returning true
                // consumes Enter and the done, next, previous and go actions, so the default
                // handling (moving focus or closing the keyboard) is skipped; this field starts no
                // search.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        (keyCode == EditorInfo.IME_ACTION_DONE) ||
                        (keyCode == EditorInfo.IME_ACTION_NEXT)||
                        (keyCode == EditorInfo.IME_ACTION_PREVIOUS)||
                        (keyCode == EditorInfo.IME_ACTION_GO)) {
                    return true;
                }
                return false;
            }
        });
        // getrecent must run before the ArrayAdapter is built, because it assigns
        // tagHintProductList. The hints arrive later in its callback and are added to that same
        // list object.
        getrecent();
        ArrayAdapter<String> userArrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, tagHintProductList);
        autoCompleteSearch.setTextSize(18f) ;
        // A threshold of 1 shows suggestions as soon as one character is typed.
        autoCompleteSearch.setThreshold(1);
        autoCompleteSearch.setAdapter(userArrayAdapter);
        autoCompleteSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
                // The search action saves the hint and starts a search with whatever text is
                // present, including empty text; the search icon below skips empty text.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {

                    String username = v.getText().toString();
                    Savehint(username);


                    return true;
                }
                return false;
            }
        });
        searchImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With nothing typed, tapping the icon sends no request.
                if(!autoCompleteSearch.getText().toString().equals("")) {
                    Savehint(autoCompleteSearch.getText().toString());
                }
            }
        });

        return view;
    }
    /**
     * Builds a query-string URL from the session's search location, the keyword and the paging
     * fields, then sends it with an empty JSON body. The response always goes to Parse_data, which
     * also handles pages requested by scrolling.
     */
    private void Call_Api_For_get_Listing(String keyword) {
        JSONObject jsonObject = new JSONObject();
        String city;
        // Runs of whitespace in the stored city collapse to single spaces, so "New   York" becomes
        // "New York". The text values are URL-encoded when appended.
        city= SessionManager.getInstance(getActivity()).getsearchcity().replaceAll("\\s+"," ");

        // For keyword "red bike" on page 0 this ends in
        // "&keyword=red+bike&pageNumber=0&pageLimit=16&latitude=...". The latitude and longitude
        // values are appended without encoding.
        String url = ApiUrls.Searchlisting+ "?msisdn=" +
                encodeParam(SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser())+"&city="+encodeParam(city)+"&state="+encodeParam(SessionManager.getInstance(getActivity()).getsearchstate())+"&country="+encodeParam(SessionManager.getInstance(getActivity()).getsearchcountry())+"&keyword="+encodeParam(keyword)   + "&pageNumber=" + pageNumber
                + "&pageLimit=" + pageLimit+"&latitude="+SessionManager.getInstance(getActivity()).getsearchlat()+"&longitude="+ SessionManager.getInstance(getActivity()).getSearchlog()  ;
        // Shown here and dismissed in Parse_data, so the user cannot act while a page loads.
        progressDialog.show();
        progressDialog.setCancelable(false);
        ApiClient.Call_Api(getActivity(), url, jsonObject, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });

    }

    /**
     * String.valueOf turns null into "null" rather than throwing. URLEncoder's form encoding turns
     * spaces into "+" and "&" into "%26", so a keyword cannot break the query string. UTF-8 is
     * always supported, so the fallback that returns the raw text is only there to satisfy the
     * checked exception.
     */
    private static String encodeParam(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Posts the hint for the current user to the inserthint endpoint. Only after a non-null
     * response does it reset paging and request page 0 for that hint. The dialog opened here stays
     * up through the listing request until Parse_data dismisses it.
     */
    private void Savehint(String hint) {
        progressDialog.show();
        progressDialog.setCancelable(false);
        HttpPostTask task= new HttpPostTask(getActivity(),0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object data) {
                if (data != null){
                    // Replacing the list leaves the bound adapter on the old rows; Parse_data then
                    // sees an empty userSitesMore and binds a new adapter over it.
                    userSitesMore = new ArrayList<>();
                    search.setText(hint);
                    pageNumber=0;
                    searchlayout.setVisibility(View.VISIBLE);
                    Call_Api_For_get_Listing(hint);
                    noDataFoundLayout.setVisibility(View.GONE);
                }
                else {
                    // With a null response no listing call follows, so the dialog opened above
                    // must be closed here.
                    progressDialog.dismiss();
                    noDataFoundLayout.setVisibility(View.VISIBLE);
                }
            }

        });
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));

        params.add(new BasicNameValuePair("hint", hint));


        // The base URL and path are combined by HttpPostTask, and params are sent as form fields.
        task.setConfig("https://api.example/","api/inserthint", params);
        task.execute();
    }

    /**
     * Sends the hint's notify flag ("1" on, "0" off) to the Updatehint endpoint; the response is
     * ignored, so the switch keeps its new state even if the update fails.
     */
    private void Savenotify(String hint,String action) {
        HttpPostTask task= new HttpPostTask(getActivity(),0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object data) {

            }

        });
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("hint", hint));
        params.add(new BasicNameValuePair("action", action));
        task.setConfig("https://api.example/","api/Updatehint", params);
        task.execute();
    }

    /**
     * Asks the Gethint endpoint about a hint and, on success, shows the returned entries in
     * listoption through SearchSuggestionAdapter.
     */
    private void Serchrecord(String hint) {
        HttpPostTask task= new HttpPostTask(getActivity(),0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object data) {
                if (data != null){
                    try {
                        JSONObject object=new JSONObject(data.toString());
                        // "99" marks success, as in Parse_data. Any other code, an empty result,
                        // or a body that is not JSON leaves listoption unchanged.
                        if (object.optString("errNum").equals("99")){
                            Type type = new TypeToken<List<NotifySettings>>(){}.getType();
                            List<NotifySettings> notifySettings = new Gson().fromJson(object.optString("result"), type);
                            if(notifySettings != null && notifySettings.size()>0) {
                                searchadapter = new SearchSuggestionAdapter(getActivity(), notifySettings);
                                listoption.setAdapter(searchadapter);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));

        params.add(new BasicNameValuePair("hint", hint));


        task.setConfig("https://api.example/","api/Gethint", params);
        task.execute();
    }
    /**
     * Sends the wishlist change for one listing; action "1" adds and "0" removes.
     */
    private void add_wishlist(String listingid,String action) {
        HttpPostTask task= new HttpPostTask(getActivity(),0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object data) {
                if (data != null){
                    // The row's wishlist flag was already flipped before this request, so this
                    // only redraws the heart. A null response leaves the flipped flag in place
                    // without a redraw.
                    adaptor.notifyDataSetChanged();
                    product_list.setAdapter(adaptor);

                }
            }

        });
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("listingid", listingid));
        params.add(new BasicNameValuePair("action", action));
        task.setConfig("https://api.example/","api/addwishlist", params);
        task.execute();
    }

    private void getrecent() {
        // Assigned before the request, so the list is never null when onCreateView builds the
        // autocomplete adapter over it.
        tagHintProductList = new ArrayList<>();
        HttpPostTask task= new HttpPostTask(getActivity(),0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object data) {
                if (data != null){
                    try {
                        JSONObject object=new JSONObject(data.toString());
                        if (object.optString("errNum").equals("99")){
                            Type type = new TypeToken<List<NotifySettings>>(){}.getType();
                            List<NotifySettings> notifySettings = new Gson().fromJson(object.optString("result"), type);
                            if(notifySettings != null && notifySettings.size()>0) {
                                for (int i=0;i <notifySettings.size();i++) {
                                   // Each recent hint also becomes an autocomplete suggestion, in
                                   // the order the server returns them.
                                   tagHintProductList.add(notifySettings.get(i).gethint());

                                }
                                recentadapter = new RecentSearchAdapter(getActivity(), notifySettings);
                                recentlist.setAdapter(recentadapter);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));


        task.setConfig("https://api.example/","api/Recenthint", params);
        task.execute();
    }
    /**
     * Handles one listing response. A "99" result appends its rows and updates totalPageCount; a
     * "100" result on page 0 means no matches. Any other code, including "100" on a later page,
     * keeps the rows already shown.
     */
    public void Parse_data(String resp)
    {
        List<Listing> newdata = new ArrayList<>();
        // Cleared before parsing so that every outcome, including errors, lets scroll paging
        // continue.
        loading = false;
        try {
            JSONObject jobj = new JSONObject(resp);
            Log.d( "responceresponce",resp.toString());

            String stringerrnum=jobj.optString("errNum");
            if(stringerrnum.equals("99")) {

                loading = false;
                // optInt yields 0 when "totalPages" is absent, which stops further scroll
                // requests.
                totalPageCount = jobj.optInt("totalPages");
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                // optString returns "" when "result" is absent, and Gson turns empty input into
                // null, which the check below replaces with an empty list.
                newdata = new Gson().fromJson(jobj.optString("result").toString(), type);
                if(newdata== null)
                {
                    newdata = new ArrayList<>();
                }
                // An empty list means a new search started, so a new adapter is bound over it.
                // Later pages only notify the existing adapter, which already wraps this list.
                if(userSitesMore.size() == 0) {
                    userSitesMore.addAll(newdata);
                    adaptor = new ListingAdapter(getActivity(), userSitesMore);
                    product_list.setAdapter(adaptor);
                }
                else {
                    userSitesMore.addAll(newdata);
                    adaptor.notifyDataSetChanged();
                }
                progressDialog.dismiss();
                noDataFoundLayout.setVisibility(View.GONE);
            } else if (pageNumber==0 && stringerrnum.equals("100")) {
                newdata = new ArrayList<>();
                // The new empty adapter clears any rows from a previous search from the grid.
                adaptor = new ListingAdapter(getActivity(), newdata);
                product_list.setAdapter(adaptor);
                noDataFoundLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            } else {
                // Hides the no-data view and leaves the rows in place, for example when page 3
                // returns "100" after pages 0 to 2 loaded.
                noDataFoundLayout.setVisibility(View.GONE);
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            // A body that is not JSON is shown as no data; the loading flag was already cleared
            // above.
            noDataFoundLayout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Binds listings to grid cells. Each cell shows a title, price, location and image, with tap
     * actions to open the listing and to toggle its wishlist state.
     */
    public final class ListingAdapter extends BaseAdapter {

        public Context context;
        List<Listing> datalist;
        private LayoutInflater mInflater;

        public ListingAdapter(Context context, List<Listing> data) {
            this.context = context;
            datalist = data;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return datalist.size();
        }

        /**
         * getItem returns null and getItemId returns 0, so rows are read from datalist by position
         * rather than through these methods.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ListingViewHolder holder;

            // A fresh row is inflated on every call and convertView is ignored, so no state from a
            // recycled row, such as a filled heart, can carry over.
            convertView = mInflater.inflate (R.layout.item_listing, parent, false);

            holder = new ListingViewHolder();
            holder.amount = convertView.findViewById (R.id.amount);
            holder.address = convertView.findViewById (R.id.address);
            holder.title = convertView.findViewById (R.id.title);
            holder.image_view = convertView.findViewById (R.id.image_view);
            holder.listview = convertView.findViewById (R.id.listview);
            holder.image_view2 = convertView.findViewById (R.id.image_view2);
            holder.cardViewMain = convertView.findViewById(R.id.cardViewMain);
            holder.title.setText(datalist.get(position).getTitle());
            holder.amount.setText(datalist.get(position).getCurrency()+" "+ datalist.get(position).getprice());

            // Attributes override the listing's own fields, matched case-insensitively; if "Price"
            // appears twice, the later value wins. The currency prefix always comes from the
            // listing.
            for(int i=0;i<datalist.get(position).getadditionattribute().size();i++)
            {
                if(datalist.get(position).getadditionattribute().get(i).getattributename().equalsIgnoreCase("ad Title"))
                    holder.title.setText(datalist.get(position).getadditionattribute().get(i).getattributevalue());
                if(datalist.get(position).getadditionattribute().get(i).getattributename().equalsIgnoreCase("Price"))
                {                    holder.amount.setText(datalist.get(position).getCurrency()+" "+ datalist.get(position).getadditionattribute().get(i).getattributevalue());
                }
            }
            // Each non-empty part is added with a leading space. City "Pune", empty state and
            // country "India" give " Pune India".
            String address="";

            if(datalist.get(position).getcity().length()>0) {
                address = address+" "+datalist.get(position).getcity();
            }
            if(datalist.get(position).getstate().length()>0) {
                address = address+" "+datalist.get(position).getstate();
            }
            if(datalist.get(position).getcountry().length()>0) {
                address = address+" "+datalist.get(position).getcountry();
            }
            holder.address.setText(address);
            // Any positive flag shows the filled icon; otherwise the layout's default icon
            // remains.
            if(datalist.get(position).getwishlist()>0)
                holder.image_view2.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite_add));

            Glide.with(context)
                    .load(datalist.get(position).getimageurl().toString().replace("./", "https://api.example/") )
                    .centerCrop()
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.image_view);
            convertView.setTag(holder);
            convertView.setTag(R.string.position, Integer.valueOf(position));

            holder.cardViewMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listing is treated as the viewer's own when its user's username equals
                    // the current phone number; owners get the detail screen and others the
                    // user-facing screen.
                    String channelitemid = datalist.get(position).getuser().getusername();
                    if(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser().equals(channelitemid)){
                        Listing comment = datalist.get(position);
                        // The listing id travels through SessionManager, not as an intent extra.
                        SessionManager.getInstance(context).setlistingid(comment.get_id());
                        Intent share = new Intent(getActivity(), ListingDetailActivity.class);
                        share.putExtra("noti_type","");
                        startActivity(share);
                        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    }
                    else {
                        Listing comment = datalist.get(position);
                        SessionManager.getInstance(context).setlistingid(comment.get_id());
                        Intent share = new Intent(getActivity(), ListinguserActivity.class);
                        startActivity(share);
                        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

                    }
                }
            });

            holder.image_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner check uses the numeric user id, not the username used for the card
                    // tap above.
                    if (SessionManager.getInstance(getActivity()).getCurrentUserID() == datalist.get(position).getuser().getid()) {
                        Toast.makeText(context,
                                "Sorry : Listing owner not able to add wishlist",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // A flag of 0 becomes 1 and sends "1"; any other value becomes 0 and sends
                        // "0". The local flag changes before the request is sent.
                        if (datalist.get(position).getwishlist()==0)
                        {
                            datalist.get(position).setwishlist(1);
                            add_wishlist(datalist.get(position).get_id(),"1");

                        }
                        else {
                            datalist.get(position).setwishlist(0);
                            add_wishlist(datalist.get(position).get_id(),"0");

                        }


                    }
                }
            });
            return convertView;
        }

        public final class ListingViewHolder {

            TextView amount;
            TextView address;
            TextView title;
            ImageView image_view;
            RelativeLayout listview;
            ImageView image_view2;
            CardView cardViewMain;
        }
    }
    /**
     * Shows hint rows from Serchrecord with the notify switch hidden; tapping a row fills the
     * search text and swaps the layouts.
     */
    public final class SearchSuggestionAdapter extends BaseAdapter {

        public Context context;
        List<NotifySettings> datalist;
        private LayoutInflater mInflater;

        public SearchSuggestionAdapter(Context context, List<NotifySettings> data) {
            this.context = context;
            datalist = data;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return datalist.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            SuggestionViewHolder holder;

            convertView = mInflater.inflate (R.layout.search_layout, parent, false);

            holder = new SuggestionViewHolder();
            holder.hint = convertView.findViewById (R.id.hint);
            holder.ischecked = convertView.findViewById (R.id.ischecked);

            holder.hint.setText(datalist.get(position).gethint());
            holder.ischecked.setVisibility(View.GONE);
            convertView.setTag(holder);
            convertView.setTag(R.string.position, Integer.valueOf(position));

            holder.hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only fills the search text and switches layouts; no listing request is
                    // sent here.
                    search.setText(datalist.get(position).gethint());
                    ouputlayout.setVisibility(View.VISIBLE);
                    searchlayout.setVisibility(View.GONE);
                }
            });
            return convertView;
        }

        public final class SuggestionViewHolder {

            TextView hint;
            Switch ischecked;
        }
    }
    /**
     * Shows the user's recent hints with a notify switch each; tapping a hint reruns its search
     * from page 0.
     */
    public final class RecentSearchAdapter extends BaseAdapter {

        public Context context;
        List<NotifySettings> datalist;
        private LayoutInflater mInflater;

        public RecentSearchAdapter(Context context, List<NotifySettings> data) {
            this.context = context;
            datalist = data;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return datalist.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            RecentSearchViewHolder holder;

            convertView = mInflater.inflate (R.layout.search_layout, parent, false);

            holder = new RecentSearchViewHolder();
            holder.hint = convertView.findViewById (R.id.hint);
            holder.ischecked = convertView.findViewById (R.id.ischecked);

            holder.hint.setText(datalist.get(position).gethint());
            // A switch starts unchecked unless the hint's isnotify is "1".
            if (datalist.get(position).getisnotify().equals("1")){
                holder.ischecked.setChecked(true);
            }
            convertView.setTag(holder);
            convertView.setTag(R.string.position, Integer.valueOf(position));
            // The listener is attached after setChecked, so setting the initial state does not
            // send a notify update.
            holder.ischecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Savenotify(datalist.get(position).gethint(),b ? "1" : "0");

                }
            });

            holder.hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the list and page index before the request so Parse_data treats the
                    // response as a new search and binds a new adapter.
                    userSitesMore = new ArrayList<>();
                    pageNumber = 0;
                    search.setText(datalist.get(position).gethint());
                    ouputlayout.setVisibility(View.VISIBLE);
                    searchlayout.setVisibility(View.GONE);
                    Call_Api_For_get_Listing(datalist.get(position).gethint());
                }
                });
            return convertView;
        }
        public final class RecentSearchViewHolder {

            TextView hint;
            Switch ischecked;
        }
    }


}
