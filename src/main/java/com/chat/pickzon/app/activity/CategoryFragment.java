/*
 * Shows a list of ad categories, checking the user's plan before it fetches the list. When the
 * view is created, checkUserPlan posts the user's phone number, and parseUserPlane sets
 * checkLimit. On a recognised plan result it calls call_api_category, whose response Parse_data
 * turns into CategoryAdapter rows. Tapping a row does one of three things: it hands the choice
 * back to CategoryMainActivity, pushes CategoryFragment2, or opens the limit dialog when
 * checkLimit is false. A second panel, filled by Parse2_data through SubCategoryAdapter, stores a
 * tapped subcategory id in SessionManager and opens CommanAdPostActivity.
 */
package com.chat.pickzon.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.CommanAdPostActivity;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import app.network.task.HttpPostTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

public class CategoryFragment extends Fragment{

    ListView categorylist, subcategorylist;
    CategoryAdapter adapter;
    SubCategoryAdapter adapter2;

    ArrayList<CategoryItem> datalist;
    ArrayList<CategoryItem> datalist2;

    RelativeLayout layoutcategory, layoutsubcategory;
    ImageButton Goback, Goback2;
    ProgressBar progress_bar;
    /**
     * Starts true, so row taps are allowed until the plan response arrives. parseUserPlane sets it
     * false when the plan result is 0, and every later tap then opens the limit dialog instead.
     */
    Boolean checkLimit = true;
    /**
     * Holds the mode read from the fragment arguments. "no" (also the fallback) hides the static
     * category and shows the selling heading. "searchCat" makes taps report back to
     * CategoryMainActivity instead of navigating.
     */
    String intentType = "";
    TextView txtwhatfor;


    /**
     * The static "All Categories" row is detected later only by comparing its name to this label.
     * A server category with exactly this name would be handled the same way.
     */
    public static String allCate = "All Categories";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are expected to come from newInstance, which puts the "intentType" key
        // into the Bundle.
        intentType = getArguments().getString("intentType", null);
        if (intentType == null || intentType.isEmpty()) {
            intentType = "no";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_category, container, false);
        categorylist = v.findViewById(R.id.categorylist);
        subcategorylist = v.findViewById(R.id.subcategorylist);
        layoutcategory = v.findViewById(R.id.layoutcategory);
        layoutsubcategory = v.findViewById(R.id.layoutsubcategory);
        Goback = v.findViewById(R.id.Goback);
        Goback2 = v.findViewById(R.id.Goback2);
        txtwhatfor = v.findViewById(R.id.txtwhatfor);
        progress_bar = v.findViewById(R.id.progress_bar);
        // Nothing else starts the category request. The list stays empty until the plan check
        // answers with result 1 or 0.
        checkUserPlan();

        Goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // Returns from the subcategory panel to the category panel by swapping visibility only. No
        // request is made and the subcategory list keeps its adapter.
        Goback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutsubcategory.setVisibility(View.GONE);
                layoutcategory.setVisibility(View.VISIBLE);

            }
        });

        // Only the exact value "no" selects the selling heading. Any other mode, including
        // "searchCat", shows the looking-for heading.
        if (intentType.equals("no")) {
            txtwhatfor.setText(getActivity().getResources().getString(R.string.sellingformall));
        } else {
            txtwhatfor.setText(getActivity().getResources().getString(R.string.lookingformall));
        }

        return v;
    }

    /**
     * Shows the progress bar and requests the full category list with no body. The bar is hidden
     * as soon as the response arrives, before Parse_data runs.
     */
    private void call_api_category() {
        try {
            progress_bar.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            ApiClient.Call_Api(getActivity(), ApiUrls.allcategory, null, new ResponseCallback() {
                @Override
                public void Responce(String resp) {

                    progress_bar.setVisibility(View.GONE);
                    Parse_data(resp);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the category id as a query parameter. Unlike call_api_category, it leaves the progress
     * bar visible; Parse2_data hides it after parsing.
     */
    private void call_api_subcategory(String categoryid) {
            progress_bar.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            ApiClient.Call_Api(getActivity(), ApiUrls.allsubcategory + "?categoryid=" + categoryid, null, new ResponseCallback() {
                @Override
                public void Responce(String resp) {

                    Parse2_data(resp);
                }
            });

        }

    /**
     * Rebuilds datalist2 from scratch on each call, keeping only _id and name per entry. An errNum
     * of "99" counts as success; any other value shows the server's "msg" text. The progress bar
     * is hidden at the end in both cases and after a JSON error.
     */
    public void Parse2_data(String resp) {
        datalist2 = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(resp);
            Log.e("TAG", "reposn" + resp.toString());
            if (jsonObject.optString("errNum").equals("99")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem._id = json.optString("_id");
                    categoryItem.name = json.optString("name");

                    datalist2.add(categoryItem);
                }
                adapter2 = new SubCategoryAdapter(getActivity(), datalist2);
                subcategorylist.setAdapter(adapter2);


            } else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        progress_bar.setVisibility(View.GONE);

    }

    /**
     * Builds a fresh datalist filtered by intentType. For example, an entry with staticCategory
     * "1" is dropped when intentType is "no". In any other mode it becomes an "All Categories" row
     * with no id, a subcategory count of 0 and no image path. Other entries keep id, name and
     * subcategory count, and get the image path prefixed with a fixed base URL.
     */
    public void Parse_data(String resp) {

        datalist = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(resp);
            if (jsonObject.optString("errNum").equals("99")) {
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();

                    if (intentType.equalsIgnoreCase("no")) {
                        if (!json.optString("staticCategory").equalsIgnoreCase("1")) {
                            categoryItem._id = json.optString("_id");
                            categoryItem.name = json.optString("name");
                            categoryItem.subcategory = json.optInt("subcategory");
                            categoryItem.imagepath = "https://market.example/" + json.optString("imagepath");
                            datalist.add(categoryItem);
                        }
                    } else {
                        if (json.optString("staticCategory").equalsIgnoreCase("1")) {
                            categoryItem.name = allCate;
                            datalist.add(categoryItem);
                        } else {
                            categoryItem._id = json.optString("_id");
                            categoryItem.name = json.optString("name");
                            categoryItem.subcategory = json.optInt("subcategory");
                            categoryItem.imagepath = "https://market.example/" + json.optString("imagepath");
                            datalist.add(categoryItem);
                        }
                    }


                }
                if (datalist != null) {
                    adapter = new CategoryAdapter(getActivity(), datalist, intentType);
                }
                // Replacing the adapter, rather than updating the old one, discards any rows from
                // an earlier response.
                categorylist.setAdapter(adapter);


            } else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only intentType is written into the arguments. The chatId parameter is accepted but not
     * stored.
     */
    public static CategoryFragment newInstance(String intentType, String chatId) {
        CategoryFragment myFragment = new CategoryFragment();

        Bundle args = new Bundle();
        args.putString("intentType", intentType);
        myFragment.setArguments(args);

        return myFragment;
    }


    /**
     * Binds category rows to an icon, a name and a click area. Although type is stored, the click
     * handler reads the enclosing fragment's intentType and checkLimit directly.
     */
    public final class CategoryAdapter extends BaseAdapter {


        public final class CategoryViewHolder {
            TextView name;
            ImageView imagepath;
            RelativeLayout picker;
        }

        ArrayList<CategoryItem> datalist;
        public Context context;
        private LayoutInflater mInflater;

        private String type;

        public CategoryAdapter(Context context, ArrayList<CategoryItem> experts, String type) {
            try {
                this.context = context;
                this.datalist = experts;
                this.type = type;
                mInflater = LayoutInflater.from(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0L;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CategoryViewHolder holder;


            // The holder is kept as the view's default tag so a recycled row skips the
            // findViewById lookups. Views are refilled below on every bind.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.item_category_layout, parent, false);
                holder = new CategoryViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.imagepath = (ImageView) convertView.findViewById(R.id.imagepath);
                holder.picker = (RelativeLayout) convertView.findViewById(R.id.picker);

                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            holder.name.setText(datalist.get(position).name);

            // The static row loads a local drawable through Glide with disk caching off. Every
            // other row loads its image URL as a bitmap, with a placeholder shown until it
            // arrives.
            if (datalist.get(position).name.equals(allCate)) {
                RequestManager requestManager = Glide.with(context);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_category_iconcategory_icon);
                RequestBuilder builder = requestManager.asDrawable();
                builder = builder.load(drawable);
                ((RequestBuilder) builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_category_iconcategory_icon))).into(holder.imagepath);
            } else {
                RequestBuilder builder = Glide.with(context).asBitmap();
                builder = builder.load(datalist.get(position).imagepath);
                ((RequestBuilder) builder
                        .placeholder(context.getResources().getDrawable(R.drawable.place_holder_image)))
                        .into(holder.imagepath);
            }

            // The listener is set again on every bind so that it captures the position the
            // recycled row now shows.
            holder.picker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // checkLimit is read at tap time, not bind time, so rows bound before the plan
                    // check still obey the latest value.
                    if (checkLimit) {

                        // For the "All Categories" row, searchCat mode passes the row's id and
                        // label to CategoryMainActivity. Any other mode calls setCancelled. Both
                        // do nothing if the host is a different activity.
                        if (datalist.get(position).name.equalsIgnoreCase(allCate)) {
                            if (intentType.equals("searchCat")) {
                                if (getActivity() instanceof CategoryMainActivity) {
                                    ((CategoryMainActivity) getActivity()).setIntentCat(datalist.get(position)._id, allCate);
                                }
                            } else {
                                if (getActivity() instanceof CategoryMainActivity) {
                                    ((CategoryMainActivity) getActivity()).setCancelled();
                                }
                            }
                        }

                        // Only rows with a positive subcategory count reach this branch. The
                        // static row has a count of 0 and skips it. In searchCat mode the choice
                        // goes back to the host; otherwise the category id is saved in
                        // SessionManager and CategoryFragment2 is shown.
                        if (datalist.get(position).subcategory > 0) {
                            if (intentType.equals("searchCat")) {
                                if (getActivity() instanceof CategoryMainActivity) {
                                    ((CategoryMainActivity) getActivity()).setIntentCat(datalist.get(position)._id, datalist.get(position).name);
                                }
                            } else {
                                SessionManager.getInstance(context).setcategoryid(datalist.get(position)._id);

                                // The transaction uses add, not replace, so this fragment stays
                                // underneath. Because it is added to the back stack, Back pops
                                // CategoryFragment2 and reveals the list again.
                                FragmentManager manager = getFragmentManager();
                                FragmentTransaction trans = manager.beginTransaction();
                                trans.add(R.id.home_framecateg,
                                        CategoryFragment2.newInstance(datalist.get(position)._id, datalist.get(position).name, intentType), "SubCategoryFragment");
                                trans.addToBackStack(null);
                                trans.commit();
                            }

                        }
                    }else{
                        openLimitReachDialog();
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Builds a title-less dialog that cannot be cancelled, so back presses and outside taps do not
     * close it. It closes only through the close icon, or through the upgrade text, which first
     * starts UpgradePlanActivity.
     */
    private void openLimitReachDialog(){
        Dialog dialog=new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reached_limit_layout);
        ImageView closeImagewView =dialog.findViewById(R.id.closeImageView);
        TextView updateLimitTextView=dialog.findViewById(R.id.updateLimitTextView);
        closeImagewView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        updateLimitTextView.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UpgradePlanActivity.class));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Binds subcategory rows that show only a name. Its data comes from Parse2_data.
     */
    public final class SubCategoryAdapter extends BaseAdapter {


        public final class SubCategoryViewHolder {
            TextView name;
        }

        ArrayList<CategoryItem> datalist;
        public Context context;
        private LayoutInflater mInflater;

        public SubCategoryAdapter(Context context, ArrayList<CategoryItem> experts) {
            this.context = context;
            this.datalist = experts;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0L;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SubCategoryViewHolder holder;


            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.item_subcategory_layout, parent, false);
                holder = new SubCategoryViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);

                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {
                holder = (SubCategoryViewHolder) convertView.getTag();
            }
            holder.name.setText(datalist.get(position).name);
            // The listener sits on the name text, not the whole row. A tap saves the row's id in
            // SessionManager and opens CommanAdPostActivity with "sub_cat" set to the shown name,
            // which equals the current row's name because the holder belongs to this view.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionManager.getInstance(context).setsubcategoryid(datalist.get(position)._id);
                    Intent intent = new Intent(getActivity(), CommanAdPostActivity.class);
                    intent.putExtra("sub_cat", holder.name.getText().toString());
                    startActivity(intent);

                }
            });

            return convertView;
        }
    }


    /**
     * Posts the current user's phone number as "msisdn" to the plan-check endpoint, with request
     * code 0 and a please-wait message. A null result is ignored, which leaves the category list
     * unloaded.
     */
    private void checkUserPlan() {
        HttpPostTask task = new HttpPostTask(getActivity(), 0,
                getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {

            @Override
            public void processResponse(Object result) {
                if (result != null) {
                    parseUserPlane(result.toString());
                }
            }
        });
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        task.setConfig("https://market.example/", "api/checkUserPlan/", pairs);
        task.execute();
    }

        /**
         * Success requires errNum "99". A plan result of 1 allows taps and loads categories. A
         * result of 0 still loads them so the list is visible, but blocks taps and shows the limit
         * dialog at once. Any other result, or any other errNum, shows the "message" text and
         * loads nothing; note that Parse_data reads "msg" instead.
         */
        private void parseUserPlane(String response) {
            try {
                JSONObject json=new JSONObject(response);
                if(json.optString("errNum").equals("99")) {
                        if(json.optInt("result")==1){
                            checkLimit=true;
                            call_api_category();

                        }else if(json.optInt("result")==0){
                            checkLimit=false;
                            call_api_category();
                            openLimitReachDialog();
                        }else{
                            Toast.makeText(getActivity(), ""+json.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                }else{
                    Toast.makeText(getActivity(), ""+json.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



}
