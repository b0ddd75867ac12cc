/*
 * Shows the current user's expired listings in a paged grid and loads more pages as the user
 * scrolls to the end. onCreateView sets up the scroll listener and calls loadListing, which resets
 * to page 0 and requests it through MallViewModel. Each response goes to Parse_data, which appends
 * the results to userSitesNew and either creates ListingAdapter or refreshes it. The pageNumber,
 * totalPageCount and loading fields are shared by the scroll listener and Parse_data to decide
 * whether another page may be fetched. Row buttons mark a listing sold or delete it, and when
 * errNum is "99" the row is removed from userSitesNew by position.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpireListingFragment extends Fragment {
    ProgressBar progress_bar;
    /**
     * Holds only the listings from the latest page and is replaced on each parse.
     */
    List<Listing> userSites;
    /**
     * Holds all listings loaded so far, in page order. The adapter built in Parse_data shows this
     * same list, so appends and removals here show up after notifyDataSetChanged.
     */
    List<Listing> userSitesNew = new ArrayList<>();
    View view;
    Context context;
    ListingAdapter adaptor;
    GridView list;
    /**
     * Zero-based index of the page last requested; the scroll listener raises it and loadListing
     * resets it.
     */
    int pageNumber = 0;
    LinearLayout blanklayout;
    MallViewModel mallViewModel;
    String product_id = "";
    private int pageLimit = 16;
    /**
     * Page count from the last response with errNum "99"; paging stops once pageNumber + 1 reaches
     * it.
     */
    int totalPageCount = 0;
    /**
     * Blocks a second page request while one is pending. It is set before the request and cleared
     * when the response arrives or fails to be read.
     */
    boolean loading = false;
    /**
     * Requests page pageNumber of the current user's expired listings. The observer is tied to the
     * fragment view's lifecycle.
     */
    private void Call_Api_For_get_Listing() {
        progress_bar.setVisibility(View.VISIBLE);
        // A ViewModelProvider scoped to this fragment returns the same MallViewModel on repeated
        // calls, and it replaces the one built directly in onCreateView.
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getExpireListByUserid(SessionManager.getInstance(requireContext()).
                                getPhoneNumberOfCurrentUser(),
                        pageNumber, pageLimit).
                observe(getViewLifecycleOwner(), new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody value) {
                        try {
                            String volleyResponse = value.string();
                            Parse_data(volleyResponse);
                        } catch (Exception e) {
                            progress_bar.setVisibility(View.GONE);
                            loading = false;
                        }
                    }
                });
    }

    /**
     * Asks the server to delete listing id; when errNum in the reply is "99", it removes the entry
     * at postion from userSitesNew, and any other reply or read error only hides the spinner. The
     * observer is tied to the fragment's own lifecycle, not its view's.
     */
    private void DeleteListing(String id, final int postion) {
        progress_bar.setVisibility(View.VISIBLE);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.deletUserMallListing(id).
                observe(this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody value) {
                        try {
                            String volleyResponse = value.string();
                            progress_bar.setVisibility(View.GONE);
                            if (volleyResponse != null && new JSONObject(volleyResponse).optString("errNum").equals("99")) {
                                // Removing by index moves every later entry down one place;
                                // setting the adapter again makes each row rebind, so its click
                                // listeners pick up the new positions.
                                userSitesNew.remove(postion);
                                adaptor.notifyDataSetChanged();
                                list.setAdapter(adaptor);
                            }
                        } catch (Exception e) {
                            progress_bar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Reports listing id as sold under the current user's phone number and, when errNum is "99",
     * removes the entry at postion as DeleteListing does. It shows no spinner, and read errors are
     * ignored.
     */
    private void SoldListing(String id, final int postion) {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.updateSoldItems(id, SessionManager.getInstance(requireContext()).
                getPhoneNumberOfCurrentUser()).
                observe(this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody value) {
                        try {
                            String volleyResponse = value.string();
                            if (volleyResponse != null && new JSONObject(volleyResponse).optString("errNum").equals("99")) {
                                userSitesNew.remove(postion);
                                adaptor.notifyDataSetChanged();
                                list.setAdapter(adaptor);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Handles one page response, whose JSON carries errNum, totalPages and a result array that
     * Gson decodes into listings. When errNum is "99", an empty first page shows the blank layout,
     * the first page with results fills userSitesNew and builds a new adapter, and later pages are
     * appended to the existing adapter. errNum "100" on page 0 also shows the blank layout, and
     * any other reply hides it. Only JSONException is caught here, and it shows the blank layout.
     */
    public void Parse_data(String res) {
        progress_bar.setVisibility(View.GONE);
        loading = false;
        try {
            Log.d("tag","expire response "+res);
            userSites = new ArrayList<>();
            JSONObject json = new JSONObject(res);
            String errnum = json.optString("errNum");
            if (errnum.equals("99")) {
                loading = false;
                totalPageCount = json.optInt("totalPages");
                Type listType = new TypeToken<List<Listing>>() {}.getType();
                userSites = new Gson().fromJson(json.optString("result"), listType);
                // For example, page 0 with result [] shows the blank layout, while page 2 with
                // result [] and items already loaded goes to the append branch and adds nothing.
                if (pageNumber == 0 && (userSites == null || userSites.size() == 0)) {
                    blanklayout.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                } else if (userSitesNew.size() == 0) {
                    userSitesNew.addAll(userSites);
                    list.setVisibility(View.VISIBLE);
                    adaptor = new ListingAdapter(context, userSitesNew);
                    list.setAdapter(adaptor);
                } else {
                    userSitesNew.addAll(userSites);
                    adaptor.notifyDataSetChanged();
                }

            } else if (pageNumber == 0 && errnum.equals("100")) {
                blanklayout.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            } else {
                blanklayout.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            progress_bar.setVisibility(View.GONE);
            blanklayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts paging at page 0 with a new empty userSitesNew, so the next response with results
     * takes the adapter-creating branch of Parse_data.
     */
    public void loadListing() {
        pageNumber = 0;
        userSitesNew = new ArrayList<>();
        Call_Api_For_get_Listing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_expire_listing, container, false);
        progress_bar = view.findViewById(R.id.progress_bar);
        context = getContext();
        mallViewModel = new MallViewModel();
        list = view.findViewById(R.id.list);
        blanklayout = view.findViewById(R.id.blanklayout);
        // Gives the grid an adapter over the empty list right away; loadListing then swaps in a
        // new list, and Parse_data builds the adapter that shows it.
        adaptor = new ListingAdapter(context, userSitesNew);
        list.setAdapter(adaptor);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first 12, visible 4, total 16 gives 16 >= 16, which triggers a load.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                // load the next page once the end of the loaded items is visible
                if ((lastInScreen >= totalItemCount) && totalItemCount > 0 && totalItemCount <= userSitesNew.size()) {
                    // With totalPageCount 3, pageNumber 1 goes on to request page 2; at pageNumber
                    // 2 the check 3 < 3 fails, so no request goes past the last page.
                    if (!loading && (pageNumber + 1 < totalPageCount)) {
                        pageNumber += 1;
                        loading = true;
                        Call_Api_For_get_Listing();
                    }
                }
            }
        });
        loadListing();
        return view;
    }


    /**
     * Text and image come from datalist, while row clicks read userSitesNew and call the
     * fragment's SoldListing and DeleteListing with the row position.
     */
    public final class ListingAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public Context context;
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

        /**
         * Holds the views of one row; it is stored as the row view's tag so recycled rows skip
         * findViewById.
         */
        public final class ViewHolder {
            TextView title, amount, sold;
            ImageView image_view,remove;
            CardView listview;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.expire_item_layout, parent, false);
                holder = new ViewHolder();
                holder.amount = convertView.findViewById(R.id.amount);
                holder.sold = convertView.findViewById(R.id.sold);
                holder.title = convertView.findViewById(R.id.title);
                holder.image_view = convertView.findViewById(R.id.image_view);
                holder.listview = convertView.findViewById(R.id.listview);
                holder.remove = convertView.findViewById(R.id.remove);

                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text and image are filled on every bind, so recycled rows show the current listing.
            holder.title.setText(datalist.get(position).getTitle());
            // The amount is the currency, a space, then the price: currency "USD" and price 20
            // give "USD 20".
            holder.amount.setText(datalist.get(position).getCurrency() + " " + datalist.get(position).getprice());
            // Every "./" in the image path is replaced by a fixed base address before loading, and
            // the placeholder shows until the image arrives.
            Glide.with(context).
                    load(datalist.get(position).getimageurl().replace("./", "https://apps.listings.example/")).
                    placeholder(R.drawable.placeholder_icon).into(holder.image_view);
            // Listeners are set on every bind and replace those of a recycled row, so each click
            // acts on the position this row now shows.
            holder.sold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoldListing(datalist.get(position).get_id(),position);
                }
            });
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteListing(datalist.get(position).get_id(),position);
                }
            });
            holder.listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the current user's phone number with the listing owner's username,
                    // ignoring case. A match opens ListingDetailActivity with an empty noti_type;
                    // otherwise ListinguserActivity opens. Both paths first store the listing id
                    // in the session and pass it as product_id.
                    if(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()
                            .equalsIgnoreCase( userSitesNew.get(position).getuser().getusername())){
                        SessionManager.getInstance(context).setlistingid(userSitesNew.get(position).get_id());
                        Intent intent = new Intent(context, ListingDetailActivity.class);
                        intent.putExtra("noti_type", "");
                        intent.putExtra("product_id", userSitesNew.get(position).get_id());
                        context.startActivity(intent);
                    }else{
                        SessionManager.getInstance(context).setlistingid(userSitesNew.get(position).get_id());
                        Intent intent = new Intent(context, ListinguserActivity.class);
                        intent.putExtra("product_id", userSitesNew.get(position).get_id());
                        context.startActivity(intent);
                    }
                }
            });

            return convertView;
        }
    }
}
