/*
 * Shows the current user's sold listings in a paged grid, backed by a ViewModel that fetches one
 * page at a time. onCreateView wires the views and calls loadListing, which requests page 0;
 * scrolling to the end requests further pages until totalPageCount is reached. Each response goes
 * through Parse_data, which appends the page to userSitesNew and creates or refreshes the
 * SoldListingAdapter. Each row can remove the listing after a confirmation dialog, relist it, or
 * open a detail screen chosen by whether the current user owns it. The adapter's constructor sets
 * the fragment's datalist field, so datalist names the list that adapter shows. checkUserPlan
 * posts the session phone number and hands the answer to parseUserPlane.
 */
package com.chat.pickzon.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

public class SoldListingFragment extends Fragment {
    View view;
    Context context;

    GridView list;
    /**
     * Set by the SoldListingAdapter constructor to the list it displays; the delete dialog and the
     * relist button read listing ids from it.
     */
    List<Listing> datalist;
    SoldListingAdapter adaptor;
    LinearLayout blanklayout;
    /**
     * Holds only the page parsed by the latest successful response.
     */
    List<Listing> userSites;
    /**
     * All rows loaded so far, in page order; loadListing replaces it with a new empty list.
     */
    List<Listing> userSitesNew = new ArrayList<>();
    int pageNumber = 0;

    ProgressBar progress_bar;
    String product_id = "";
    /**
     * Page size sent with every listing request.
     */
    private int pageLimit = 16;
    /**
     * Taken from the server's "totalPages" on each successful response; it stays 0 until the first
     * one arrives, so scrolling cannot request page 1 before then.
     */
    int totalPageCount = 0;
    boolean loading = false;

    MallViewModel mallViewModel;
    // getting response in Parse_data
    public void Parse_data(String result) {
        // errNum "99" means success. "100" on page 0 means the user has no sold listings, and any
        // other answer just hides the progress bar.
        String errNum;
        progress_bar.setVisibility(View.GONE);
        loading = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            errNum = jsonObject.optString("errNum");
            if (errNum.equals("99")) {
                userSites = new ArrayList<>();
                loading = false;
                totalPageCount = jsonObject.optInt("totalPages");
                Type listType = new TypeToken<List<Listing>>() {
                }.getType();
                userSites = new Gson().fromJson(jsonObject.optString("result"), listType);
                // An empty userSitesNew marks the first page after loadListing. A new adapter is
                // built on the current list so that datalist and userSitesNew are the same list
                // again; later pages only append and notify.
                if (userSitesNew.size() == 0) {
                    userSitesNew.addAll(userSites);
                    list.setVisibility(View.VISIBLE);
                    adaptor = new SoldListingAdapter(context, userSitesNew);
                    list.setAdapter(adaptor);
                } else {
                    userSitesNew.addAll(userSites);
                    adaptor.notifyDataSetChanged();
                }
                blanklayout.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            } else if (pageNumber == 0 && errNum.equals("100")) {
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
     * Starts from page 0 with a fresh list, so Parse_data builds a new adapter on the first
     * response instead of appending to old rows.
     */
    public void loadListing() {
        pageNumber = 0;
        userSitesNew = new ArrayList<>();
        Call_Api_For_get_Listing();
    }

    Button finish;

    /**
     * Binds the views, sets the finish button and the paging scroll listener, then triggers the
     * first load. The adapter set here shows the empty userSitesNew until the first page replaces
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sold_listing, container, false);
        context = getContext();
        mallViewModel = new MallViewModel();
        list = (GridView) view.findViewById(R.id.list);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        blanklayout = (LinearLayout) view.findViewById(R.id.blanklayout);
        finish = (Button) view.findViewById(R.id.finish);

        // Opens CategoryMainActivity with callBack "no" and closes the host activity, so back does
        // not return here.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent discoverActivityIntent = new Intent(getActivity(), CategoryMainActivity.class);
                discoverActivityIntent.putExtra("callBack", "no");
                startActivity(discoverActivityIntent);
                getActivity().finish();
            }
        });
        adaptor = new SoldListingAdapter(context, userSitesNew);
        list.setAdapter(adaptor);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int first_visible_item, int visible_item_count, int total_item_count) {
                // Fires when the last cell is on screen. For example, first 12 plus 4 visible
                // against a total of 16 gives 16 >= 16. total_item_count > 0 skips the empty grid,
                // and the size check makes sure the grid's count comes from the loaded rows.
                if (first_visible_item + visible_item_count >= total_item_count && total_item_count > 0 && total_item_count <= userSitesNew.size()) {
                    // loading stops repeated scroll callbacks from sending overlapping requests.
                    // Any response or failure clears it.
                    if (!loading && pageNumber < totalPageCount) {
                        // The page number is checked before it is raised. With totalPages 3,
                        // scrolling asks for pages 1, 2 and 3 after page 0.
                        pageNumber++;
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
     * Requests the sold listings of the user whose phone number is stored in the session. The
     * result is observed for as long as the fragment's view lives.
     */
    private void Call_Api_For_get_Listing() {

        progress_bar.setVisibility(View.VISIBLE);
        // ViewModelProvider scoped to this fragment returns the same MallViewModel each time, so
        // the instance built in onCreateView is replaced by the provider's.
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        // Each call adds a new observer to the LiveData this returns. Observing with the view
        // lifecycle owner detaches it when the view is destroyed.
        mallViewModel.getSoldUserListing(
                SessionManager.getInstance(requireContext()).getPhoneNumberOfCurrentUser(), pageNumber, pageLimit).observe(getViewLifecycleOwner()
                , new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody responseBody) {
                        try {
                            String responseBodyStr = responseBody.string();
                            Parse_data(responseBodyStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            progress_bar.setVisibility(View.GONE);
                            loading = false;
                        }
                    }

                });
    }

    /**
     * Removes the listing on the server and, when the answer is "99", drops the row at position
     * from userSitesNew. When the response cannot be read or parsed, only the progress bar is
     * hidden and the grid is left as it was.
     */
    private void DeleteListing(String id, int position) {
        progress_bar.setVisibility(View.VISIBLE);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.deletUserMallListing(id).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody responseBody) {
                try {
                    String responseBodyStr = responseBody.string();
                    progress_bar.setVisibility(View.GONE);
                    if (responseBodyStr != null && new JSONObject(responseBodyStr).optString("errNum").equals("99")) {
                        userSitesNew.remove(position);
                        adaptor.notifyDataSetChanged();
                        // Reattaching the adapter redraws every cell. The remove and relist
                        // buttons capture their row position at bind time, so they point at the
                        // shifted rows only after a rebind.
                        list.setAdapter(adaptor);
                        // The blank layout is shown again once the last sold listing is deleted.
                        if (userSitesNew.size() < 1) {
                            blanklayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Relisting shows a toast when the server answers errNum "99". The row stays in the grid.
     */
    private void RelistListing(String id, int position) {
        progress_bar.setVisibility(View.VISIBLE);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.relistingApiCall(id).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody responseBody) {
                try {
                    String responseBodyStr = responseBody.string();
                    progress_bar.setVisibility(View.GONE);
                    if (responseBodyStr != null && new JSONObject(responseBodyStr).optString("errNum").equals("99")) {
                        Toast.makeText(getActivity(), getString(R.string.relisted_text), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

        });
    }


    /**
     * Binds each listing to a card with title, price, image, a relist link and a remove icon. Rows
     * come from datalist, but the card click reads userSitesNew at the same position.
     */
    public final class SoldListingAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public Context context;

        public SoldListingAdapter(Context context, List<Listing> result) {
            this.context = context;
            // Assigns the outer fragment's datalist, not a field of the adapter, so building a new
            // adapter changes which list the fragment's delete dialog reads from.
            datalist = result;

            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return datalist.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell reuses the holder stored as its tag, so findViewById runs once per
            // inflated cell.
            SoldItemHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.sold_item_layout, parent, false);
                holder = new SoldItemHolder();
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.relist = (TextView) convertView.findViewById(R.id.relist);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.image_view = (ImageView) convertView.findViewById(R.id.image_view);
                holder.listview = (CardView) convertView.findViewById(R.id.listview);
                holder.remove = (ImageView) convertView.findViewById(R.id.remove);
                convertView.setTag(holder);
                // Kept under a separate key so it does not replace the holder tag. It records the
                // position the cell was first inflated for and is not updated on reuse.
                convertView.setTag(R.string.position, position);
            } else {
                holder = (SoldItemHolder) convertView.getTag();
            }
            // Text and image are bound on every call, so a recycled cell shows its current listing.
            holder.title.setText(datalist.get(position).getTitle());
            // Shown as currency, a space, then price, for example "USD 25".
            holder.amount.setText(datalist.get(position).getCurrency() + " " + datalist.get(position).getprice());
            // Each "./" in the image path is replaced with the server base address, so a relative
            // path becomes a full URL; the placeholder shows while loading and when the load
            // fails.
            Glide.with(context).load(datalist.get(position).getimageurl().replace("./", "https://apps.market.example/")).placeholder(R.drawable.ic_profile_placeholder).into(
                    holder.image_view);
            // Listeners are set again on each bind so that they capture this call's position
            // rather than the one the cell was inflated for.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDeleteDialog(position);
                }
            });
            holder.relist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelistListing(datalist.get(position).get_id(), position);
                }
            });
            holder.listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner check compares the session phone number with the listing user's
                    // username, ignoring case. Owners get ListingDetailActivity with an empty
                    // noti_type; others get ListinguserActivity. Both store the listing id in the
                    // session first.
                    if (SessionManager.getInstance(context).getPhoneNumberOfCurrentUser().equalsIgnoreCase(userSitesNew.get(position).getuser().getusername())) {
                        SessionManager.getInstance(context).setlistingid(userSitesNew.get(position).get_id());
                        Intent intent = new Intent(context, ListingDetailActivity.class);
                        intent.putExtra("noti_type", "");
                        intent.putExtra("product_id", userSitesNew.get(position).get_id());
                        context.startActivity(intent);
                    } else {
                        SessionManager.getInstance(context).setlistingid(userSitesNew.get(position).get_id());
                        Intent intent = new Intent(context, ListinguserActivity.class);
                        intent.putExtra("product_id", userSitesNew.get(position).get_id());
                        context.startActivity(intent);
                    }

                }
            });
            return convertView;
        }


        public final class SoldItemHolder {
            TextView relist;
            TextView title, amount;
            ImageView image_view;
            CardView listview;
            ImageView remove;

        }
    }

    /**
     * Asks for confirmation before deleting. Yes sends the id of the listing at pos in datalist,
     * and a tap outside or No just closes the dialog.
     */
    private void openDeleteDialog(int pos) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, R.style.MyTimePickerDialogTheme);
        builder.setMessage(getString(R.string.delete_message))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DeleteListing(datalist.get(pos).get_id(), pos);
                        dialog.cancel();
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Posts the current user's phone number as "msisdn" to the user-plan endpoint, showing a
     * please-wait message while the request runs. A null response is ignored.
     */
    private void checkUserPlan() {
        HttpPostTask task = new HttpPostTask(context, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object Response) {
                if (Response != null) {
                    parseUserPlane(Response.toString());
                }
            }
        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
        task.setConfig("https://apps.market.example/", "api/checkUserPlan/", params);
        task.execute();
    }

    // parsing response of check user plan api
    private void parseUserPlane(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errNum = jsonObject.optString("errNum");
            if (errNum.equals("99")) {
                // A result of 1 means the user may create a listing, so CategoryActivity opens and
                // the host activity closes. A result of 0 shows the limit message, and any other
                // value shows the server's message.
                if (jsonObject.optInt("result") == 1) {
                    startActivity(new Intent(context, CategoryActivity.class));
                    getActivity().finish();
                } else if (jsonObject.optInt("result") == 0) {
                    Toast.makeText(context, "You have reached the limit.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
