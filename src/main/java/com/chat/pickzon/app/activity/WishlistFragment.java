/*
 * Shows the current user's wishlist as a paged grid, loading pages through MallViewModel and
 * letting the user open, chat about or remove each listing. loadListing resets the page counter
 * and the accumulated list, then Call_Api_For_get_Listing asks for one page and Parse_data appends
 * the decoded listings to userSitesNew. The grid's scroll listener asks for the next page when the
 * last row shows, guarded by the loading flag and by totalPageCount from the previous response.
 * The inner adapter writes its list into the fragment's datalist field, so the adapter and the
 * delete dialog read and change the same list. Removing an item drops it locally at once and sends
 * a wishlist update with flag "0".
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.network.task.HttpPostTask;
import app.network.task.ResponseCallback;
import okhttp3.ResponseBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WishlistFragment extends Fragment {
    private View view;
    private Context context;
    private GridView list;
    private LinearLayout blankLayout;
    private Button finish;
    private WishlistAdapter adaptor;
    /**
     * List the adapter draws from; the adapter's constructor assigns it, so it points at whichever
     * list the newest adapter was built with.
     */
    private List<Listing> datalist;
    private ProgressBar progress_bar;
    /**
     * userSites holds only the page decoded from the latest response, while userSitesNew gathers
     * every page since the last loadListing and is what the scroll check compares against.
     */
    private List<Listing> userSites, userSitesNew = new ArrayList<>();
    private MallViewModel mallViewModel;
    /**
     * Page index sent with each request, starting at 0; only the scroll listener increments it and
     * loadListing resets it.
     */
    private int pageNumber = 0;
    private String product_id = "";
    /**
     * Number of items asked for per page.
     */
    private int pageLimit = 16;
    /**
     * totalPages from the last successful response; while it is 0, no scroll-triggered request can
     * start.
     */
    private int totalPageCount = 0;
    /**
     * Stops duplicate page requests while one is in flight; set when a scroll triggers a request
     * and cleared when the response to that request arrives.
     */
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wishlist, container, false);
        context= getContext();
        mallViewModel = new MallViewModel();
        list = (GridView)view.findViewById(R.id.list);
        blankLayout= (LinearLayout)view.findViewById(R.id.blanklayout);
        finish= (Button)view.findViewById(R.id.finish);
        progress_bar = (ProgressBar)view.findViewById(R.id.progressbar);
        // Goes to CategoryMainActivity and finishes the host activity, so pressing back does not
        // return to this screen.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(getActivity(),CategoryMainActivity.class);
                intent.putExtra("callBack","no");
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Built on the initial empty userSitesNew; loadListing then replaces that field, and
        // Parse_data rebuilds the adapter on the first page so datalist and userSitesNew become
        // one list again.
        adaptor = new WishlistAdapter(context, userSitesNew);
        list.setAdapter(adaptor);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the last item is visible
                if (firstVisibleItem + visibleItemCount >= totalItemCount)
                    if (totalItemCount > 0 && totalItemCount <= userSitesNew.size()) if (!loading && (pageNumber < totalPageCount)) {
                        pageNumber = pageNumber + 1;
                        // Set before the call so further onScroll events during the request fall
                        // through; Parse_data or the observer's error path clears it.
                        loading = true;
                        Call_Api_For_get_Listing();
                    }
            }
        });
        loadListing();
        return view;
    }
    /**
     * Starts over from page 0 with a fresh accumulator, so Parse_data treats the next response as
     * the first page and rebuilds the adapter.
     */
    public void loadListing(){
        pageNumber=0;
        userSitesNew= new ArrayList<>();
        Call_Api_For_get_Listing();
    }

    /**
     * Binds each Listing in the fragment's datalist to a card with image, title, price, and chat,
     * remove and open actions.
     */
    public final class WishlistAdapter extends BaseAdapter {
        public Context context;
        private LayoutInflater mInflater;

        ViewHolder holder= new ViewHolder();

        public WishlistAdapter(Context context, List<Listing> datalist) {
            this.context = context;
            // Writes the outer field rather than one of its own, so getCount, getView and the
            // delete dialog all read the list of the last adapter created.
            WishlistFragment.this.datalist=datalist;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return WishlistFragment.this.datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates and caches the child views only for a new row; recycled rows take their
            // holder back from the plain tag set below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.wishlist_item_layout, parent, false);
                holder = new WishlistAdapter.ViewHolder();
                holder.amount= (TextView)convertView.findViewById(R.id.amount);
                holder.chat= (TextView)convertView.findViewById(R.id.chat);
                holder.title= (TextView)convertView.findViewById(R.id.title);
                holder.image_view= (CircleImageView) convertView.findViewById(R.id.image_view);
                holder.chatImageView = (ImageView) convertView.findViewById(R.id.chatImageView);
                holder.listview= (CardView)convertView.findViewById(R.id.listview);
                holder.remove= (ImageView) convertView.findViewById(R.id.remove);
                convertView.setTag(holder);
                convertView.setTag(R.string.position, Integer.valueOf(position));
                convertView.setTag(holder);
            } else {
                holder = (WishlistAdapter.ViewHolder) convertView.getTag();
            }
            holder.title.setText(datalist.get(position).getTitle());
            // Shows the currency and the price joined by a space, e.g. "INR 250".
            holder.amount.setText(datalist.get(position).getCurrency()+" "+datalist.get(position).getprice());

            Glide.with(context)
                    .load(datalist.get(position).getimageurl().replace("./", "https://api.shop.example/"))
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(holder.image_view);
            // The chat icon is hidden on the user's own listings, found by an exact comparison of
            // the session phone number with the owner's username.
            if((SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser().equals(datalist.get(position).user.getusername()))){
                holder.chatImageView.setVisibility(View.GONE);
            }else{
                holder.chatImageView.setVisibility(View.VISIBLE);
            }
            // Listeners are set on every bind because a recycled view may show a new position;
            // each one captures the position it was bound with.
            holder.chatImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the listing id in the session, then opens a chat addressed to the
                    // owner's id from the current user's id, with productId set to the same
                    // listing.
                    SessionManager.getInstance(context).setlistingid(WishlistFragment.this.datalist.get(position).get_id());
                    Intent intent=new Intent(getActivity(), MallAllUsersChatDetail.class);
                    intent.putExtra("to",datalist.get(position).getuser().getid());
                    intent.putExtra("from", SessionManager.getInstance(getActivity()).getCurrentUserID());
                    intent.putExtra("type",0);
                    intent.putExtra("noti_type", "");
                    intent.putExtra("productId",WishlistFragment.this.datalist.get(position).get_id());
                    getActivity().startActivity(intent);
                }
            });
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal waits for the user to confirm in openDeleteDialog.
                    openDeleteDialog(position);;
                }
            });
            holder.listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the ownership check ignores case; owners open ListingDetailActivity and
                    // others open ListinguserActivity, both with product_id, after the id is saved
                    // to the session.
                    if ((SessionManager.getInstance(context).getPhoneNumberOfCurrentUser().equalsIgnoreCase(WishlistFragment.this.datalist.get(position).getuser().getusername()))) {
                        SessionManager.getInstance(context).setlistingid(WishlistFragment.this.datalist.get(position).get_id());
                        Intent intent = new Intent(context, ListingDetailActivity.class);
                        intent.putExtra("noti_type", "");
                        intent.putExtra("product_id",WishlistFragment.this.datalist.get(position).get_id());
                        context.startActivity(intent);
                    } else {
                        SessionManager.getInstance(context).setlistingid(WishlistFragment.this.datalist.get(position).get_id());
                        Intent newsfeedintent = new Intent(context, ListinguserActivity.class);
                        newsfeedintent.putExtra("product_id",WishlistFragment.this.datalist.get(position).get_id());
                        context.startActivity(newsfeedintent);
                    }
                }
            });
            return convertView;
        }

        public final class ViewHolder {
            CircleImageView image_view;
            TextView title,chat,amount;
            ImageView remove, chatImageView;
            CardView listview;
        }
    }
    /**
     * Requests page pageNumber with pageLimit items; the response is observed with the fragment's
     * view lifecycle as owner.
     */
    private void Call_Api_For_get_Listing() {
        // Shown for every page request; each branch of Parse_data and the catch below hide it
        // again.
        progress_bar.setVisibility(View.VISIBLE);
        // Gets the fragment-scoped ViewModel, which takes the place of the instance built in
        // onCreateView.
        mallViewModel= new ViewModelProvider(this).get(MallViewModel.class);
        // Sends the session phone number with the current pageNumber and pageLimit; the observer
        // is tied to the view lifecycle, so it stops once the view is destroyed.
        mallViewModel.getUserWishList(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser(),pageNumber,pageLimit).observe(getViewLifecycleOwner(), new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody value) {
                try {
                    // An OkHttp body can be read only once; any failure reading or handling it,
                    // including exceptions thrown out of Parse_data, ends in the catch, which
                    // frees the loading flag.
                    String response= value.string();
                    Parse_data(response);
                }catch (Exception e){
                    loading = false;
                    progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Decodes one page response: errNum "99" means success with totalPages and a result array,
     * "100" on page 0 means an empty wishlist, and other codes just hide the progress bar.
     */
    public void Parse_data(String result) {
        // Cleared first so the next scroll can ask for a page, whatever this response holds.
        loading=false;
        try {
            userSites = new ArrayList<>();
            JSONObject object = new JSONObject(result);
            Log.d("PrintRespinse", result.toString());
            String errNum= object.optString("errNum");
            if (errNum.equals("99")) {
                totalPageCount = object.optInt("totalPages");
                Type type = new TypeToken<List<Listing>>(){}.getType();
                // optString returns the result array as JSON text, which Gson turns into Listing
                // objects.
                userSites=new Gson().fromJson(object.optString("result"), type);
                // An empty accumulator means this is page 0 after loadListing, so the adapter is
                // rebuilt on userSitesNew; later pages are appended in place and only trigger a
                // notify.
                if(userSitesNew.size()==0) {
                    userSitesNew.addAll(userSites);
                    list.setVisibility(View.VISIBLE);
                    adaptor = new WishlistFragment.WishlistAdapter(context, userSitesNew);
                    list.setAdapter(adaptor);
                }else{
                    userSitesNew.addAll(userSites);
                    adaptor.notifyDataSetChanged();
                }
                blankLayout.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }else{
                if((pageNumber==0)&& errNum.equals("100")){
                    blankLayout.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                }else{
                    blankLayout.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // Unparseable JSON is shown as an empty wishlist.
            e.printStackTrace();
            progress_bar.setVisibility(View.GONE);
            blankLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends the wishlist flag for a listing id and the current user; the caller has already
     * changed the local list, so success only refreshes the grid and failure only shows a toast.
     */
    private void add_wishlist(String _id, String isWishlist){
        mallViewModel= new ViewModelProvider(this).get(MallViewModel.class);
        // Observed with the fragment itself, not its view, as the lifecycle owner.
        mallViewModel.addToWishList(_id,SessionManager.getInstance(requireContext()).getPhoneNumberOfCurrentUser(),isWishlist).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody value) {
                try {
                    String response= value.string();
                    JSONObject jsonArray= new JSONObject(response);
                    String errorNumber= jsonArray.optString("errNum");
                    if(errorNumber.equals("99")){
                        adaptor.notifyDataSetChanged();
                        WishlistFragment.this.list.setAdapter(adaptor);
                    }else{
                        Toast.makeText(context, "Could not remove the item from your wishlist.", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "Could not remove the item from your wishlist.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Asks for confirmation before removing the item at the given adapter position.
     */
    private void openDeleteDialog(final int position) {
        AlertDialog.Builder dialog= new AlertDialog.Builder(context, R.style.MyTimePickerDialogTheme);
        dialog.setMessage(getString(R.string.delete_fav_message));
        dialog.setCancelable(true);
        dialog.setPositiveButton(getString(R.string.yes),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int buttonId) {
                        // The id is read before remove(position) because the list shifts
                        // afterwards and the same position would then name the next item.
                        add_wishlist(WishlistFragment.this.datalist.get(position).get_id(), "0");
                        WishlistFragment.this.datalist.remove(position);
                        adaptor.notifyDataSetChanged();
                        // Removing the last item swaps the grid for the blank layout; otherwise
                        // the grid redraws at once so rows keep matching their positions.
                        if(WishlistFragment.this.datalist.size()==0){
                            blankLayout.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);
                            list.setVisibility(View.GONE);
                        }
                        dialog.cancel();
                    }
                });

        dialog.setNegativeButton(getString(R.string.no),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = dialog.create();

        alertDialog.show();
    }

    /**
     * Posts the current user's phone number as msisdn to the plan-check endpoint and passes any
     * non-null response text to parseUserPlane.
     */
    private void checkUserPlan() {
        HttpPostTask checkUserPlan = new HttpPostTask(context, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    parseUserPlane(response.toString());
                }
            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
        checkUserPlan.setConfig("https://api.shop.example/", "api/checkUserPlan/", nameValuePairs);
        checkUserPlan.execute(new Void[0]);
    }

    /**
     * On errNum "99", result 1 opens CategoryActivity and closes the host activity, result 0 shows
     * a limit toast, and any other result or error code shows the server's message.
     */
    private void parseUserPlane(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if(obj.optString("errNum").equals("99")) {
                if (obj.optInt("result") == 1) {
                    startActivity(new Intent(context, CategoryActivity.class));
                    getActivity().finish();
                }else if(obj.optInt("result")== 0){
                    Toast.makeText(context, "You have reached the limit.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
