/*
 * Shows the current user's blocked users in a list and lets each one be unblocked. The list is
 * fetched through AccountViewModel each time the screen resumes. A successful unblock fetches it
 * again by calling onResume, then shows the server message and notifies the socket layer. A
 * second, HTTP-based path posts to block-listing endpoints: Call_Api_For_get_Report fetches and
 * hands the body to Parse_data, and Unblockuser fetches again after any non-null response. Each
 * row's button calls unBlock, so taps on the rows go through the same view-model flow.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.chat.model2.BlockUserPayload;
import app.chat.model2.MallBlockUserModel;
import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchItem;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.core.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingBlockActivity extends AppCompatActivity {
    ImageView cancel;
    ListView reportlist;
    /**
     * Holds the rows currently in use; it is replaced with a new list at the start of each list
     * update.
     */
    List<BlockUserPayload> reportdata;
    TextView description;
    BlockedUsersAdapter adaptor;
    TextView noDataTextView;

    /**
     * The initial instance is a placeholder value. callList and unBlock replace it with the
     * activity-scoped instance from ViewModelProvider, which returns the same object on each call
     * for this activity.
     */
    AccountViewModel extraViewModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_block);

        MediaHelpers.setStatusBarTranslucent(false, ListingBlockActivity.this);

        extraViewModel = new AccountViewModel();
        reportlist = (ListView) findViewById(R.id.reportlist);
        cancel = (ImageView) findViewById(R.id.cancel);
        noDataTextView = (TextView) findViewById(R.id.noDataTextView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here reloads the list on first show, on every return to the screen, and
        // whenever unBlock calls onResume after a success.
        callList();
    }

    private void callList() {

        // The loader is shown before the request and closed as soon as the observer receives a
        // result, whether or not that result holds data.
        LoaderUtils.loadDialog(ListingBlockActivity.this, false, getResources().getString(R.string.please_wait_msg));

        extraViewModel = new ViewModelProvider(ListingBlockActivity.this).get(AccountViewModel.class);

        // LiveData observers run on the main thread, so the runOnUiThread body runs at once. A
        // null model throws on getPayload, the inner try catches it, and the list is left as it
        // was.
        extraViewModel.callListBlockUser().observe(ListingBlockActivity.this, new Observer<MallBlockUserModel>() {
            @Override
            public void onChanged(MallBlockUserModel model) {
                LoaderUtils.cancel_dialog();

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reportdata = new ArrayList<>();
                            try {
                                if (model.getPayload()!=null) {
                                    // Rows are shown only when status is 1 and the payload has at
                                    // least one entry. Status 1 with an empty payload, or any
                                    // other status, shows the empty message instead.
                                    if (model.getStatus()==1 && model.getPayload().size()>0) {
                                        noDataTextView.setVisibility(View.GONE);
                                        // A new adapter is built on each successful load instead
                                        // of updating the old one, so the list shows exactly this
                                        // payload.
                                        reportdata.addAll(model.getPayload());
                                        adaptor = new BlockedUsersAdapter(ListingBlockActivity.this, reportdata);
                                        reportlist.setAdapter(adaptor);
                                    } else {
                                        reportdata = new ArrayList<>();
                                        if (adaptor != null) {
                                            // Clears the list the current adapter draws from, so
                                            // rows from an earlier load disappear behind the empty
                                            // message.
                                            adaptor.datalist.clear();
                                            adaptor.notifyDataSetChanged();
                                        }
                                        noDataTextView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    reportdata = new ArrayList<>();
                                    if (adaptor != null) {
                                        adaptor.datalist.clear();
                                        adaptor.notifyDataSetChanged();
                                    }
                                    noDataTextView.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    LoaderUtils.cancel_dialog();

                    Log.d("String", "value" + e);
                }
            }
        });

    }

    /**
     * Sends a block-state change for blockUserID; the row button passes 0 as block. The loader is
     * shown before the call and closed on the first result.
     */
    private void unBlock(String blockUserID,int block) {
        try {
            LoaderUtils.loadDialog(ListingBlockActivity.this, true, getResources().getString(R.string.please_wait_msg));

            extraViewModel = new ViewModelProvider(ListingBlockActivity.this).get(AccountViewModel.class);

            extraViewModel.userBlockUnblock(blockUserID,block).observe(ListingBlockActivity.this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse model) {
                    LoaderUtils.cancel_dialog();

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reportdata = new ArrayList<>();
                                try {
                                    // Only errNum "99" counts as success. A null errNum throws
                                    // inside the try and is caught, and nothing changes on screen.
                                    if (model.getErrNum().equals("99")) {
                                        // Calling onResume runs callList again, so the unblocked
                                        // user drops out once the fresh list arrives.
                                        onResume();
                                        SnackbarHelper.setMessage(SnackbarHelper.setView(ListingBlockActivity.this),  model.getMessage());
                                        // The socket layer is told about the same user ID after
                                        // the list reload has been requested.
                                        PickzonAppUtils.callBlockUserSocket(blockUserID);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        LoaderUtils.cancel_dialog();

                        Log.d("String", "value" + e);
                    }
                }
            });
        }catch (Exception ex){
            LoaderUtils.cancel_dialog();
            ex.printStackTrace();
        }

    }

    ///////////////// Call Api for get Report Listing///////////////////
    private void Call_Api_For_get_Report() {

        // Posts the current user's phone number to the block-listing endpoint. A null response is
        // ignored; any other response is parsed by Parse_data.
        ProgressHttpPostTask task = new ProgressHttpPostTask(ListingBlockActivity.this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                if (response != null) {
                    Parse_data(response.toString());
                }
            }
        });
        ArrayList<NameValuePair> mPairs = new ArrayList<>();
        mPairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ListingBlockActivity.this).getPhoneNumberOfCurrentUser()));
        task.setConfig("https://service.example/", "api/blocklistinguserlist", mPairs);
        task.execute();
    }

    /**
     * Expects a JSON object holding errNum and a result array, where errNum "99" means success.
     * Each entry's listingid and to fields, plus its nested touser fields, are read into a
     * SearchItem. A missing result array or touser object throws JSONException, which shows the
     * empty message.
     */
    public void Parse_data(String output) {
        reportdata = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(output);

            // When errNum is "99" but the array is empty, neither branch sets visibility, so the
            // empty message keeps whatever state it had.
            if (jsonObject.optString("errNum").equals("99")) {

                JSONArray jArray = jsonObject.getJSONArray("result");

                if (jArray.length() > 0) {
                    noDataTextView.setVisibility(View.GONE);
                    for (int j = 0; j < jArray.length(); j++) {
                        JSONObject json_data = jArray.optJSONObject(j);

                        JSONObject userJson = json_data.getJSONObject("touser");
                        SearchItem item = new SearchItem();
                        item.fb_id = json_data.optString("listingid");
                        item.Tiktokname = json_data.optString("to");
                        item.username = userJson.optString("username");
                        item.first_name = userJson.optString("first_name");
                        item.profile_pic = userJson.optString("profile_pic").replace("./", "https://service.example/");

                    }

                }

            } else {
                noDataTextView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            noDataTextView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Posts the current user, the target user and the listing ID to the unblock endpoint. It
     * reloads through Call_Api_For_get_Report on any non-null response, without checking the
     * response content.
     */
    public void Unblockuser(String touserid, String listingid) {
        ProgressHttpPostTask task = new ProgressHttpPostTask(ListingBlockActivity.this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                if (response != null) {

                    Call_Api_For_get_Report();
                }
            }
        });
        ArrayList<NameValuePair> mPairs = new ArrayList<>();
        mPairs.add(new BasicNameValuePair("from", SessionManager.getInstance(ListingBlockActivity.this).getCurrentUserID()));
        mPairs.add(new BasicNameValuePair("to", touserid));
        mPairs.add(new BasicNameValuePair("listingid", listingid));
        task.setConfig("https://service.example/", "api/unblocklistinguser", mPairs);
        task.execute();
    }


    /**
     * Draws one row per blocked user, showing the name, the picture and an Unblock button.
     * datalist is the list passed in, and callList may clear it in place.
     */
    public final class BlockedUsersAdapter extends BaseAdapter {

        public Context context;
        List<BlockUserPayload> datalist;
        private LayoutInflater mInflater;

        public BlockedUsersAdapter(Context con, List<BlockUserPayload> arrayList) {
            this.context = con;
            datalist = arrayList;
            mInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // The row count reads datalist directly, so clearing it and then calling
            // notifyDataSetChanged empties the list view.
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
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call rather than reusing the recycled view. The
            // holder is stored as the row's tag and the position under the R.string.position key.
            View v = mInflater.inflate(R.layout.item_notification, parent, false);
            BlockedUserViewHolder holder = new BlockedUserViewHolder();

            holder.username = (TextView) v.findViewById(R.id.nametitle);
            holder.watch_btn = (TextView) v.findViewById(R.id.watch_btn);
            holder.user_image = (CircleImageView) v.findViewById(R.id.user_image);

            holder.username.setText(datalist.get(position).getName());
            holder.watch_btn.setText("Unblock");

            // The picture path gets the same "./" to base-URL rewrite as Parse_data, and the
            // placeholder shows while the image loads.
            Glide.with(context).load(datalist.get(position).getProfilePic().replace("./", "https://service.example/")).centerCrop().placeholder(R.drawable.placeholder_icon).
                    transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500)).into(holder.user_image);

            v.setTag(holder);
            v.setTag(R.string.position, position);
            holder.watch_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured per row, so each button unblocks the user shown in its
                    // own row, with 0 as the block flag.
                    unBlock(datalist.get(position).get_id(),0);
                }
            });
            return v;
        }

        public final class BlockedUserViewHolder {
            TextView username;
            CircleImageView user_image;
            TextView watch_btn;
        }
    }

}
