/*
 * Shows the user's blocked accounts in a paged, searchable list and lets each one be unblocked.
 * onCreate wires the views, loads page 1 with an empty filter and installs a scroll listener that
 * asks for later pages. Each page arrives as a raw JSON body through AccountViewModel LiveData,
 * and parseBlockedUserData appends its rows as SearchItem objects to the shared data_list. The
 * adapter is built on page 1 and only notified after that. pageNo, totalPageCount, isLoading and
 * currentSearch are shared by the scroll listener, the search and reset handlers and the response
 * parser.
 */
package com.chat.pickzon.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchItem;
import com.chat.pickzon.app.Simpleclasses.ItemClickListener;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.core.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.transition.Transition;

public class BlockuserActivity extends BaseActivity {

    ImageButton back_btn;
    RecyclerView recyclerview;
    /**
     * Backing list for the rows; the adapter holds this same reference, so adding or clearing here
     * changes what it shows.
     */
    ArrayList<SearchItem> data_list;
    /**
     * Stays null until a first page with a non-empty payload arrives; later pages only notify it.
     */
    BlockuserAdapter blockuserAdapter=null;
    TextView noBlockUserTextView;
    LinearLayoutManager layoutManager;
    /**
     * Page count from the last response, or 0 when absent; with 0, pageNo < totalPageCount is
     * false and no further page is requested.
     */
    private int totalPageCount=0;
    /**
     * Set by the scroll listener before a request and cleared by the observer and the parser, so a
     * page is not requested twice while one is in flight.
     */
    private Boolean isLoading=false;
    /**
     * 1-based page index; the search and reset handlers set it back to 1.
     */
    int pageNo = 1;
    private ProgressBar progressBar;
    ImageView backicon;
    EditText searchEDT;
    /**
     * Filter of the latest request, reused by the scroll listener for later pages.
     */
    private String currentSearch = "";

    ImageView searchIMG;
    CardView Searchcard;
    TextView search_tv;

    AccountViewModel viewModel;


    /**
     * Nothing is added to the list or shown unless status is 1, but totalPageCount is read first
     * and so updates even for a failed response.
     */
    private void parseBlockedUserData(String messageResponse) {
        try {
            JSONObject jsonReslt = new JSONObject(messageResponse);
            int status = jsonReslt.optInt("status");
            // For example, "totalPages":3 lets the scroll listener request pages 2 and 3.
            totalPageCount=jsonReslt.optInt("totalPages", 0);
            if (status == 1) {
                JSONArray jsonArray = jsonReslt.optJSONArray("payload");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tempJsonObj = jsonArray.optJSONObject(i);

                        SearchItem item = new SearchItem();
                        item.fb_id = tempJsonObj.optString("_id");
                        item.userId = tempJsonObj.optString("userId");
                        item.username = tempJsonObj.optString("name");
                        // The same name goes into both username and first_name; the adapter shows
                        // first_name under the handle.
                        item.first_name = tempJsonObj.optString("name");
                        // profile pictures come back as paths relative to the server root
                        item.profile_pic = tempJsonObj.optString("profilePic").replace("./", "https://api.social.example/");
                        item.Tiktokname=tempJsonObj.optString("pickzonId");
                        // Rows are appended, so pages pile up until a search or reset clears the
                        // list.
                        data_list.add(item);
                    }
                    isLoading = false;
                    if (data_list.isEmpty() && data_list == null) {
                        if(pageNo==1) {
                            noBlockUserTextView.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        noBlockUserTextView.setVisibility(View.GONE);
                        // Page 1 attaches a new adapter over data_list; its click listener is
                        // empty because unblocking goes through the row button.
                        if (pageNo==1){
                            blockuserAdapter = new BlockuserAdapter(BlockuserActivity.this, data_list, new ItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position, Object value) {
                                }
                            });
                            recyclerview.setAdapter(blockuserAdapter);
                        }
                        else
                            blockuserAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty payload hides the list only on the first page.
                    if (pageNo==1) {
                        noBlockUserTextView.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of blocked users filtered by searchStrng. Each call observes a new LiveData,
     * and any exception while reading or parsing the body is logged. A null response only hides
     * the progress bar and clears the loading flag.
     */
    public void BlockUser(int pagNo, String searchStrng){
        // Stored so that scrolling keeps paging with this filter.
        currentSearch = searchStrng;
        progressBar.setVisibility(View.VISIBLE);
        // ViewModelProvider returns the AccountViewModel scoped to this activity, so repeated
        // calls reuse one instance.
        viewModel= new ViewModelProvider(this).get(AccountViewModel.class);
        viewModel.getBlockedUser(pagNo,searchStrng).observe(BlockuserActivity.this, new Observer<ResponseBody>() {
            @Override public void onChanged(ResponseBody s) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if (s != null) {
                    try {
                        // ResponseBody.string() reads the whole body once and can throw
                        // IOException, which the catch below logs.
                        parseBlockedUserData(s.string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    /**
     * position is the index in data_list that was captured when the row was bound.
     */
    public void Unblockuser(String BlocUserid, int position){
        ProgressHttpPostTask task=new ProgressHttpPostTask(this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                // Any non-null response counts as success; its content is not inspected before the
                // row is removed.
                if (response!=null){
                    // Removal is by index; notifyDataSetChanged rebinds every row, so each button
                    // picks up its new position.
                    data_list.remove(position);
                    blockuserAdapter.notifyDataSetChanged();
                    if (data_list.isEmpty()){
                        noBlockUserTextView.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }

                }
            }
        });
        ArrayList<NameValuePair> params=new ArrayList<>();
        params.add(new BasicNameValuePair("blockuserId",BlocUserid));
        params.add(new BasicNameValuePair("key","0"));
        task.setConfig("https://api.social.example/","user/block-unblock-user",params);

        task.execute();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockuser);
        MediaHelpers.setStatusBarTranslucent(false,this);
        getSupportActionBar().hide();
        viewModel =new AccountViewModel();
        recyclerview = findViewById(R.id.userlist);
        progressBar = findViewById(R.id.pbar);
        back_btn = findViewById(R.id.back_btn);
        backicon = findViewById(R.id.backicon);
        searchEDT = findViewById(R.id.searchEDT);
        searchIMG = findViewById(R.id.searchIMG);
        Searchcard = findViewById(R.id.Searchcard);


        // The list must exist before the first BlockUser call, because the parser appends to it.
        data_list = new ArrayList<>();
        data_list.clear();
        noBlockUserTextView = findViewById(R.id.noBlockUserTextView);
        search_tv = findViewById(R.id.search_tv);
        // Kept in a field because the scroll listener reads its child and item counts.
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // The first load uses page 1 and no filter; pagination is attached right after.
        BlockUser(pageNo,"");
        setPagination();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Reset: drops all rows and reloads unfiltered page 1, which also sets currentSearch
            // back to "".
            pageNo = 1;
            data_list.clear();
            BlockUser(pageNo,"");
            Searchcard.setVisibility(View.GONE);

            }
        });

        searchIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Searchcard.setVisibility(View.VISIBLE);


            }
        });

        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new search starts from page 1 and clears the rows first, so results are not
                // appended to the old ones; the adapter only refreshes when the response arrives.
                pageNo = 1;
                data_list.clear();
                BlockUser(pageNo,searchEDT.getText().toString());
            }
        });

    }



    /**
     * Requests the next page when the list is scrolled to its end.
     */
    private void setPagination() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 10 visible rows with the first at index 40 and 50 items in total gives
                // 50 >= 50, so the end is reached.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastCompletelyVisibleItemPosition();
                // load the next page once the end of the list is reached
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // findFirstVisibleItemPosition returns -1 when no row is visible, which blocks
                    // a request on an empty list.
                    if (pastVisiblesItems >= 0) {
                        // Example: with pageNo 2 and totalPageCount 3, page 3 is requested; after
                        // that 3 < 3 stops further requests.
                        if ((pageNo < totalPageCount) && !isLoading) {
                            pageNo++;
                            isLoading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // Later pages use the filter of the last search.
                            BlockUser(pageNo,currentSearch);

                        }


                    }
                }
            }
        });
    }


    /**
     * Binds each SearchItem to an item_notification row whose button unblocks that user.
     */
    public final class BlockuserAdapter extends RecyclerView.Adapter<BlockuserAdapter.BlockuserViewHolder> {
        public Context context;
         ItemClickListener adapter_click_listener;
        ArrayList<SearchItem> datalist;

        public BlockuserAdapter( Context context, ArrayList<SearchItem> data_list,ItemClickListener adapter_click_listener) {
            this.context = context;
            this.datalist = data_list;
            this.adapter_click_listener = adapter_click_listener;
        }

        @Override
        public BlockuserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.item_notification, parent, false);
            // Full width and wrap-content height are set on the inflated row explicitly.
            convertView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BlockuserViewHolder(convertView);
        }

    @SuppressLint("SuspiciousIndentation")
    @Override
        public void onBindViewHolder(final BlockuserViewHolder holder, final int position) {
            // With recycling off, each row keeps its own holder, so a bitmap that arrives late is
            // set on the row it was requested for.
            holder.setIsRecyclable(false);
            final SearchItem item = datalist.get(position);
            // The handle goes on the top line and the display name on the second.
            holder.username.setText(item.Tiktokname);
            holder.message.setText(item.first_name);
            if (item.profile_pic != null && !item.profile_pic.equals("")) {

                // The picture is loaded as a Bitmap into a plain target that sets it on the
                // CircleImageView once ready; the placeholder shows while it loads.
                Glide.with(context).asBitmap().load(item.profile_pic).placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder)).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.user_image.setImageBitmap(resource);
                    }
                });

            } else
                holder.user_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));

            // The row button is relabelled for unblocking and sends userId, not the _id field,
            // along with the bound position.
            holder.watch_btn.setText("Unblock");
            holder.watch_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Unblockuser(item.userId, position);

                }
            });

        }


        @Override
        public int getItemCount() {
            return datalist.size();
        }


        public  final class BlockuserViewHolder extends RecyclerView.ViewHolder {
            CircleImageView user_image;
            TextView username,message,watch_btn;

            public BlockuserViewHolder(View itemView) {
                super(itemView);
                user_image = itemView.findViewById(R.id.user_image);
                username = itemView.findViewById(R.id.username);
                message = itemView.findViewById(R.id.message);
                watch_btn =itemView.findViewById(R.id.watch_btn);

            }
        }
    }




}
