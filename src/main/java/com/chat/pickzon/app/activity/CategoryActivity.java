/*
 * Shows a list of categories loaded from the server and, once a row is tapped, records that
 * category's id in SessionManager, opens CamerapickerActivity and closes this screen. The category
 * and subcategory lists sit in two separate panels that are switched by changing their visibility.
 * Each list has its own request, parser and adapter. A parser accepts a response only when its
 * errNum is "99"; any other response is shown to the user as a toast of its msg. A subcategory tap
 * follows the same path as a category tap, but stores a subcategory id instead.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity {


    ImageButton Goback, Goback2;
    ListView categorylist, subcategorylist;
    /**
     * datalist backs CategoryAdapter and datalist2 backs SubcategoryAdapter; each parse replaces
     * its list with a new one rather than clearing the old one.
     */
    ArrayList<CategoryItem> datalist, datalist2;
    CategoryAdapter adapter;
    SubcategoryAdapter adapter2;
    /**
     * Only one of these two panels is meant to be visible at a time; Goback2 moves from the
     * subcategory panel back to the category panel.
     */
    RelativeLayout layoutcategory, layoutsubcategory;

    /**
     * Shown only while the category request is in flight; the subcategory request does not touch
     * it.
     */
    ProgressBar progress_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        categorylist = findViewById(R.id.categorylist);

        subcategorylist = findViewById(R.id.subcategorylist);

        layoutcategory = findViewById(R.id.layoutcategory);

        layoutsubcategory = findViewById(R.id.layoutsubcategory);

        Goback = findViewById(R.id.Goback);
        Goback2 = findViewById(R.id.Goback2);

        progress_bar = findViewById(R.id.progress_bar);


        Goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns to the category panel without a new request, so the category list keeps its
        // current adapter and rows.
        Goback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutsubcategory.setVisibility(View.GONE);
                layoutcategory.setVisibility(View.VISIBLE);
            }
        });


        // Runs on every onCreate, so a recreated activity, for example after a rotation, fetches
        // the categories again.
        call_api_category();

    }


    /**
     * The progress bar is hidden in the callback before parsing, so it disappears even when the
     * response turns out to be malformed.
     */
    private void call_api_category() {
        progress_bar.setVisibility(View.VISIBLE);

        JSONObject parameters = new JSONObject();
        ApiClient.Call_Api(CategoryActivity.this, ApiUrls.allcategory, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                progress_bar.setVisibility(View.GONE);

                Parse_data(resp);

            }
        });

    }




    /**
     * Trace for
     * {"errNum":"99","result":[{"_id":"a1","name":"Food","subcategory":2,"imagepath":"img/f.png"}]}:
     * this yields one item with _id "a1", name "Food", subcategory 2 and imagepath set to the
     * fixed host followed by "img/f.png". Missing keys fall back to "" through optString and to 0
     * through optInt.
     */
    public void Parse_data(String resp) {

        datalist = new ArrayList<>();

        try {
            JSONObject mainobj = new JSONObject(resp);
            String code = mainobj.optString("errNum");


            // A missing errNum gives "", so it also falls into the toast branch.
            if (code.equals("99")) {

                // getJSONArray throws when "result" is absent or is not an array, and control
                // jumps to the catch block below.
                JSONArray msgarray = mainobj.getJSONArray("result");

                for (int i = 0; i < msgarray.length(); i++) {
                    JSONObject msgobj = msgarray.getJSONObject(i);
                    CategoryItem item = new CategoryItem();

                    item._id = msgobj.optString("_id");
                    item.name = msgobj.optString("name");
                    item.subcategory = msgobj.optInt("subcategory");
                    item.imagepath = "https://apps.host.example/" + msgobj.optString("imagepath");


                    datalist.add(item);


                }



                // A new adapter is built on every successful parse, so the list shows exactly the
                // rows of the latest response.
                adapter = new CategoryAdapter(CategoryActivity.this, datalist);
                categorylist.setAdapter(adapter);



            } else {
                // When msg is missing, optString returns "", so the toast is empty.
                Toast.makeText(CategoryActivity.this, "" + mainobj.optString("msg"), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(CategoryActivity.this, "Could not load categories", Toast.LENGTH_SHORT).show();
        }


    }



    /**
     * Rows are addressed only by position: getItem and getItemId return fixed values, so any code
     * that needs an item reads datalist directly.
     */
    public final class CategoryAdapter extends BaseAdapter {
        ArrayList<CategoryItem> datalist;
        public Context context;
        private LayoutInflater mInflater;

        public CategoryAdapter(Context dp, ArrayList<CategoryItem> datalist) {
            this.context = dp;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CategoryViewHolder holder;

            // A new row is inflated only when there is no view to reuse. The holder is kept in the
            // untagged slot, while the keyed position tag records only the position the row had
            // when it was first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_category_layout, parent, false);
                holder = new CategoryViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.imagepath=convertView.findViewById(R.id.imagepath);
                holder.picker=convertView.findViewById(R.id.picker);


                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            // Bound on every call so that recycled rows show the current item
            holder.name.setText(datalist.get(position).name);

            // Glide ties the load to the activity's lifecycle and replaces any earlier request on
            // the same ImageView, so a recycled row does not end up showing the previous item's
            // image.
            Glide.with(context)
                    .asBitmap()
                    .load(datalist.get(position).imagepath)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder))
                    .into(holder.imagepath);


            // The listener is rebuilt on each bind, so it captures the position being shown now.
            // Calling finish() removes this screen, so pressing back from the camera picker does
            // not return here.
            holder.picker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SessionManager.getInstance(context).setcategoryid(datalist.get(position)._id);
                    Intent myintent = new Intent(CategoryActivity.this, CamerapickerActivity.class);
                    startActivity(myintent);
                    finish();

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
     * Follows the same holder and rebinding pattern as CategoryAdapter, but each row has only a
     * name and no image.
     */
    public final class SubcategoryAdapter extends BaseAdapter {
        ArrayList<CategoryItem> datalist;
        public Context context;
        private LayoutInflater mInflater;

        public SubcategoryAdapter(Context dp, ArrayList<CategoryItem> datalist) {
            this.context = dp;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SubcategoryViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_subcategory_layout, parent, false);
                holder = new SubcategoryViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.name);


                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {
                holder = (SubcategoryViewHolder) convertView.getTag();
            }

            // Bound on every call so that recycled rows show the current item
            holder.name.setText(datalist.get(position).name);


            // Only the name TextView is clickable, not the whole row. A tap stores the subcategory
            // id instead of the category id, then follows the same navigation as a category tap.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SessionManager.getInstance(context).setsubcategoryid(datalist.get(position)._id);
                    Intent myintent = new Intent(CategoryActivity.this, CamerapickerActivity.class);
                    startActivity(myintent);
                    finish();


                }
            });
            return convertView;
        }

        public final class SubcategoryViewHolder {
            TextView name;
        }
    }



    /**
     * Unlike the category request, this one shows no progress bar. The category id is carried as
     * the categoryid query parameter, and the response goes to Parse2_data.
     */
    private void call_api_subcategory(String id)
    {

        JSONObject parameters = new JSONObject();

        ApiClient.Call_Api(CategoryActivity.this, ApiUrls.allsubcategory + "?categoryid="+id, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {

                Parse2_data(resp);

            }
        });

    }



    /**
     * Parses the same response shape as Parse_data but keeps only _id and name. It does not change
     * which panel is visible, and a JSON error is only printed, with no toast.
     */
    public void Parse2_data(String resp) {

        datalist2 = new ArrayList<>();

        try {
            JSONObject mainobj = new JSONObject(resp);
            String code = mainobj.optString("errNum");


            if (code.equals("99")) {

                JSONArray msgarray = mainobj.getJSONArray("result");

                for (int i = 0; i < msgarray.length(); i++) {
                    JSONObject msgobj = msgarray.getJSONObject(i);
                    CategoryItem item = new CategoryItem();

                    item._id = msgobj.optString("_id");
                    item.name = msgobj.optString("name");


                    datalist2.add(item);


                }



                adapter2 = new SubcategoryAdapter(CategoryActivity.this, datalist2);
                subcategorylist.setAdapter(adapter2);


            } else {
                // As with categories, a missing msg gives an empty toast.
                Toast.makeText(CategoryActivity.this, "" + mainobj.optString("msg"), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
