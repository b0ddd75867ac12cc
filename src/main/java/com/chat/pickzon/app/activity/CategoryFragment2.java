/*
 * Shows a server-fetched list of subcategories for the category passed in its arguments, and
 * routes a tap on one by intentType, either back to a hosting CategoryMainActivity or on to an
 * ad-posting screen. The layout also holds a category list, hidden at creation, that
 * call_api_category and Parse_data fill; its rows either drill into subcategories in the same view
 * or open the listing screen. checkUserPlan hands its reply to parseUserPlane, which sets the
 * shared checkLimit flag that every category tap reads and then loads categories. Both lists are
 * parsed from JSON in which an errNum of "99" marks success and the items sit under "result".
 */
package com.chat.pickzon.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.CommanAdPostActivity;
import com.chat.pickzon.core.SessionManager;
import app.network.task.HttpPostTask;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment2 extends Fragment {

    ListView categorylist,subcategorylist;
    RelativeLayout layoutcategory,layoutsubcategory;
    TextView txtwhatfor;
    ImageButton Goback,Goback2;
    CategoryAdapter adapter;
    SubCategoryAdapter adapter2;
    ArrayList<CategoryItem> datalist;
    ArrayList<CategoryItem> datalist2;
    /**
     * Starts true, so category taps go through until parseUserPlane sees a plan result of 0 and
     * sets it false.
     */
    Boolean checkLimit=true;
    ProgressBar progress_bar;
    /**
     * The empty defaults are replaced in onCreate by the argument values, which are null when a
     * key was never put.
     */
    String getCateId="",getCateName="",intentType="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set, as newInstance does; without them getArguments() returns
        // null and this line throws.
        getCateId = getArguments().getString("cateId", null);
        getCateName = getArguments().getString("cateName", null);
        intentType = getArguments().getString("intentType", null);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_category, container, false);
        categorylist=root.findViewById(R.id.categorylist);
        // Only the subcategory side is visible at first, so the fragment opens straight onto the
        // subcategories of getCateId.
        categorylist.setVisibility(View.GONE);
        subcategorylist=root.findViewById(R.id.subcategorylist);
        layoutcategory=root.findViewById(R.id.layoutcategory);
        layoutsubcategory=root.findViewById(R.id.layoutsubcategory);
        layoutsubcategory.setVisibility(View.VISIBLE);
        txtwhatfor=root.findViewById(R.id.txtwhatfor);
        Goback=root.findViewById(R.id.Goback);
        Goback2=root.findViewById(R.id.Goback2);
        progress_bar=root.findViewById(R.id.progress_bar);

        Goback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getActivity().onBackPressed();
            }
        });


        // Comparing from the constant side keeps a null intentType from throwing; any value other
        // than "no", null included, picks the lookingformall text.
        if("no".equals(intentType)){
            txtwhatfor.setText(getActivity().getResources().getString(R.string.sellingformall));
        } else {
            txtwhatfor.setText(getActivity().getResources().getString(R.string.lookingformall));
        }



        // The progress bar shown here is hidden at the start of Parse2_data once the response
        // arrives.
        call_api_subcategory(getCateId);
        return root;
    }



    /**
     * Shows the bar, requests every category, then hides the bar before parsing, because
     * Parse_data does not touch it.
     */
    private void call_api_category() {
        progress_bar.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        ApiClient.Call_Api(getActivity(), ApiUrls.allcategory, null, new ResponseCallback() {
            @Override
            public void Responce(String response) {
                progress_bar.setVisibility(View.GONE);
                Parse_data(response);
            }
        });
    }


    /**
     * Unlike the category call, the bar is left for Parse2_data to hide, which it does before
     * parsing, so it also goes away on an error reply or malformed JSON.
     */
    private void call_api_subcategory(String id) {
        progress_bar.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        ApiClient.Call_Api(getActivity(), ApiUrls.allsubcategory+"?categoryid="+id, null, new ResponseCallback() {
            @Override
            public void Responce(String response) {
                Parse2_data(response);
            }
        });
    }



    /**
     * Builds a fresh list on each call and swaps in a new adapter, so the previous subcategories
     * are replaced rather than appended to. For example,
     * {"errNum":"99","result":[{"_id":"a","name":"SUV"}]} yields one row reading SUV. On another
     * errNum the server's msg is toasted, and on malformed JSON the trace is printed and the old
     * adapter stays in place.
     */
    public void Parse2_data(String response){
        datalist2=new ArrayList<>();
        progress_bar.setVisibility(View.GONE);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            Log.e("TAG","reposn"+response.toString());
            // optString returns an empty string when errNum is absent, so a reply without it
            // counts as a failure.
            boolean success = jsonObject.optString("errNum").equals("99");
            if(success){

                // Throws if result is missing or not an array, which lands in the catch below
                // before any adapter is set.
                JSONArray messgaArray = jsonObject.getJSONArray("result");
                Log.d(" tag ", "messgaArray " + messgaArray);

                for(int i=0; i < messgaArray.length(); i++) {
                    JSONObject object = messgaArray.getJSONObject(i);
                    CategoryItem category = new CategoryItem();
                    category._id = object.optString("_id");
                    category.name = object.optString("name");
                    datalist2.add(category);
                }

                if(datalist2!=null) {
                    adapter2 = new SubCategoryAdapter(getActivity(), datalist2);
                }
                subcategorylist.setAdapter(adapter2);

            } else {
                Toast.makeText(getActivity(), ""+jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Same shape as Parse2_data, but each item also carries a subcategory count and an image URL
     * for the category rows.
     */
    public void Parse_data(String response){
        datalist=new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            boolean success = jsonObject.optString("errNum").equals("99");
            if(success){

                JSONArray messgaArray = jsonObject.getJSONArray("result");

                for(int i=0; i < messgaArray.length(); i++) {
                    JSONObject object = messgaArray.getJSONObject(i);

                    CategoryItem category = new CategoryItem();
                    category._id = object.optString("_id");
                    category.name = object.optString("name");
                    // optInt falls back to 0 when the field is missing, and the row click treats 0
                    // as having no subcategories.
                    category.subcategory = object.optInt("subcategory");
                    // The server path is appended to a fixed base, so a missing imagepath leaves
                    // just the base URL.
                    category.imagepath=  "https://apps.example/" +object.optString("imagepath");

                    datalist.add(category);

                }

                adapter = new CategoryAdapter(getActivity(), datalist);
                categorylist.setAdapter(adapter);

            } else {
                Toast.makeText(getActivity(), ""+jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Binds each category row's name, image and tap handler from the list it was built with; the
     * tap reads the fragment's checkLimit and layouts.
     */
    public final class CategoryAdapter extends BaseAdapter {
        public Context context;
        ArrayList<CategoryItem> datalist;
        private LayoutInflater mInflater;

        public CategoryAdapter(Context context, ArrayList<CategoryItem> datalist) {
            this.context = context;
            this.datalist = datalist;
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
        public View getView(final int position, View convertView, ViewGroup parent ) {
            final CategoryViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_category_layout, parent, false);
                holder = new CategoryViewHolder();
                holder.name = convertView.findViewById(R.id.name);
                holder.imagepath = convertView.findViewById(R.id.imagepath);
                holder.picker = convertView.findViewById(R.id.picker);

                convertView.setTag(holder);
                // Stored under a key, so it does not replace the holder tag. It is set only when
                // the row is first inflated, and the handlers below use the captured position
                // parameter instead.
                convertView.setTag(R.string.position, position);

            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            // bind the row on every call, recycled rows included
            holder.name.setText(datalist.get(position).name);
            // Glide loads the URL as a bitmap into the row's image, showing the profile
            // placeholder until it arrives.
            RequestBuilder builder = Glide.with(context).asBitmap();
            builder = builder.load(datalist.get(position).imagepath);
            ((RequestBuilder) builder.placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder))).into(holder.imagepath);

            // The listener is replaced on every bind, so a recycled row acts on the position it
            // now shows.
            holder.picker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the plan check has blocked posting, the tap only shows the limit
                    // dialog.
                    if(checkLimit){
                        int count = datalist.get(position).subcategory;
                        // With a count above zero the same fragment switches to the subcategory
                        // layout and fetches that category's children; with zero it opens
                        // CreateListingActivity directly. Both paths save the category id in the
                        // session first or alongside.
                        if(count>0){
                            layoutsubcategory.setVisibility(View.VISIBLE);
                            layoutcategory.setVisibility(View.GONE);
                            call_api_subcategory(datalist.get(position)._id);
                            SessionManager.getInstance(context).setcategoryid(datalist.get(position)._id);
                        } else { //no subcategory
                            SessionManager.getInstance(context).setcategoryid(datalist.get(position)._id);
                            Intent intent = new Intent(getActivity(), CreateListingActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        openLimitReachDialog();
                    }
                }
            });

            return convertView;
        }
        public final class CategoryViewHolder {
             TextView name;
             ImageView imagepath;
             RelativeLayout picker;
        }
    }

    /**
     * Binds only a name per row; all routing logic sits in the name's click handler and depends on
     * the fragment's intentType, getCateId and getCateName.
     */
    public final class SubCategoryAdapter extends BaseAdapter {
        public Context context;
        ArrayList<CategoryItem> datalist;
        private LayoutInflater mInflater;

        public SubCategoryAdapter(Context context, ArrayList<CategoryItem> datalist) {
            this.context = context;
            this.datalist = datalist;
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
        public View getView(int position, View convertView, ViewGroup parent ) {
            final SubCategoryViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_subcategory_layout, parent, false);
                holder = new SubCategoryViewHolder();
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {
                holder = (SubCategoryViewHolder) convertView.getTag();
            }
            // bind the row on every call, recycled rows included
            holder.name.setText(datalist.get(position).name);

            // The click is attached to the name text, not the whole row.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("intentType",""+intentType);
                    // With "searchSub" the selection is passed to the host through setIntentSub.
                    // Any other non-null value except "yes", such as "no", saves the subcategory
                    // id and opens CommanAdPostActivity. "yes" or null falls to the last branch.
                    // If the host is not a CategoryMainActivity, the first and last branches do
                    // nothing.
                    if (intentType != null && intentType.equals("searchSub")){
                        if (getActivity() instanceof CategoryMainActivity){
                            ((CategoryMainActivity) getActivity()).setIntentSub(datalist.get(position)._id,datalist.get(position).name,getCateId);
                        }
                    } else if (intentType != null && !intentType.equals("yes")){
                        SessionManager.getInstance(context).setsubcategoryid(datalist.get(position)._id);
                        Intent intent = new Intent(getActivity(), CommanAdPostActivity.class);
                        // The extra is the row's displayed text, which was just set from the
                        // item's name.
                        intent.putExtra("sub_cat",holder.name.getText().toString());
                        startActivity(intent);
                    } else {
                        if (getActivity() instanceof CategoryMainActivity){
                            CategoryMainActivity activity = ((CategoryMainActivity) getActivity());
                            // Combines category and subcategory names, e.g. "Cars" and "SUV" give
                            // "Cars (SUV)".
                            String n = getCateName+" ("+datalist.get(position).name+")";
                            activity.setINtent(n,getCateId,datalist.get(position)._id);
                        }
                    }
                }
            });

            return convertView;
        }
        public final class SubCategoryViewHolder {
            TextView name;
        }
    }


    /**
     * Posts the current user's phone number as msisdn to the checkUserPlan endpoint, showing a
     * please-wait message. A null response is ignored, so checkLimit keeps its value and no
     * categories load.
     */
    private void checkUserPlan() {
        HttpPostTask httpPostTask = new HttpPostTask(getActivity(), 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if(response!=null){
                    parseUserPlane(response.toString());
                }
            }
        });
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        httpPostTask.setConfig("https://apps.example/", "api/checkUserPlan/", params);
        httpPostTask.execute();

    }

    /**
     * The only place the three argument keys that onCreate reads are written.
     */
    public static CategoryFragment2 newInstance(String categoryID, String cateName, String intentType) {

        CategoryFragment2 myFragment = new CategoryFragment2();

        Bundle args = new Bundle();
        args.putString("cateId", categoryID);
        args.putString("cateName", cateName);
        args.putString("intentType", intentType);
        myFragment.setArguments(args);

        return myFragment;
    }


    /**
     * A new dialog is built on each call. Both the close icon and the update text only dismiss it.
     */
    private void openLimitReachDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps leave it open until one of the two
        // views is tapped.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reached_limit_layout);
        ImageView closeImageView = dialog.findViewById(R.id.closeImageView);
        TextView updateLimitTextView = dialog.findViewById(R.id.updateLimitTextView);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        updateLimitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A result of 1 allows category taps, and 0 blocks them while still loading categories and
     * showing the limit dialog. Because optInt returns 0 for a missing or non-numeric result, such
     * replies are also treated as limit reached. Failure toasts read "message", whereas the list
     * parsers read "msg".
     */
    private void parseUserPlane(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optString("errNum").equals("99")) {
                if(jsonObject.optInt("result") == 1){
                    checkLimit = true;
                    call_api_category();
                }else if(jsonObject.optInt("result") == 0){
                    checkLimit = false;
                    call_api_category();
                    openLimitReachDialog();
                }else{
                    Toast.makeText(getActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
