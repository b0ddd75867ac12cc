/*
 * Lets the user build a marketplace listing from photos, title, price, condition, location, a
 * category with its subcategory, and category-specific fields, then uploads it. Photo paths arrive
 * through the data extra or, on resume, through SessionManager, and are shown as ten PhotoItem
 * slots whose bottom-sheet actions reorder or remove them. The category spinner drives the
 * requests for subcategory chips and option fields, while SessionManager holds the chosen category
 * and subcategory ids and the location. Saving validates the form, then SaveListing uploads each
 * photo in turn and posts the listing, SaveAttribute posts each option value, and the last step
 * posts an EventBus message and closes the screen. Each network step starts from the callback of
 * the one before.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.app.model.FieldOption;
import com.chat.pickzon.app.model.FormField;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.task.MultipartPictureUploadTask;
import app.network.task.ProgressHttpPostTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in this activity's fields, and the inner adapters read and write them
 * directly: ImageListAdapter sets currentpostion for the photo sheet, CustomOptionAdapter sets
 * currentlistpostion and writes entered values into optionlist, and the sheet click handlers
 * registered in onCreate consume those indexes.
 */
public class CreateListingActivity extends AppCompatActivity {
    RecyclerView product_image_list;
    private TextView location,condition;
    private  EditText price;
    Context context;
    private  EditText description;
    private ImageView close,close1;
    /**
     * File paths of the chosen photos or videos, in display order. Index 0 is the cover, and this
     * order is the upload order in SaveListing. It stays null when the screen opens without a data
     * extra and no list comes back through the session.
     */
    ArrayList<String> image_list;
    /**
     * Ten PhotoItem slots shown by the strip. The first image_list.size() slots hold paths and the
     * rest hold an empty string. Delete keeps the count at ten by appending a blank slot.
     */
    ArrayList<PhotoItem> data_list;
    LinearLayoutManager layoutManager;
    private EditText title;
    private  Button save;
    private TextView errortitle,errorprice;
    private LinearLayout bottom_sheet,bottom_sheet2,bottom_sheet1,conditionlayout,locationlayout;
    LinearLayout layoutsubcategory;
    private  TextView heading;
    private BottomSheetBehavior sheetBehavior;
    private BottomSheetBehavior sheetBehavior2;
    private BottomSheetBehavior sheetBehavior3;
    private ListView conditionlist;
    ListView customeoption;
    private ListView selectedlist;
    /**
     * Set to true by ImageListAdapter when it shows an add button, and reset to false before each
     * rebuild of the strip.
     */
    boolean isshowicon = false;
    /**
     * Server URLs of uploaded photos, filled by position in SaveListing: imageurl1 for position 0
     * up to imageurl10 for position 9. Any left unset are sent as null.
     */
    private String imageurl1,imageurl2,imageurl3,imageurl4,imageurl5,imageurl6,imageurl7,imageurl8,imageurl9,imageurl10;
    TextView setcover,setdelete,cancel;
    Spinner category;
    /**
     * Index in the category spinner of the category whose id matches the one in SessionManager;
     * Parse_data finds it.
     */
    int option=0;
    ImageListAdapter adapter;
    private ArrayAdapter<String> itemsAdapter;
    SubcategoryAdapter adapter2;
    /**
     * Currency code for the user's country. It is put in front of the price while the field has
     * focus and stripped again before sending. Because it is static, its value is shared by every
     * instance and lasts until onCreate or onResume recomputes it.
     */
    private static   String currencycode="";
    /**
     * currentpostion is the photo slot last tapped, read by the delete and cover actions.
     * currentlistpostion is the option row whose dropdown sheet is open, read by the selectedlist
     * click handler.
     */
    int currentpostion = 0 ,currentlistpostion =0;
    private ArrayAdapter<String> conditionAdapter;
    private List<String> condition_item;
    ArrayList<CategoryItem> datalist2;
    ArrayList<String> categorylistitem;
    ArrayList<FieldOption> categorylist;
    /**
     * Category-specific fields from the option API. Each entry's option value is null until the
     * user picks or types one, and save stops while any is null.
     */
    ArrayList<FormField> optionlist = new ArrayList<>();
    ArrayList<Object> CurrencyCodelist;
    ChipGroup chipgroup;
    /**
     * Name of the last chip the user checked; subcategories are matched by this name, not by id.
     */
    static String ischecked="";
    /**
     * Gates the chip listener. It is false while Parse2_data adds chips and after a category
     * change, and true once the last chip is added, so only checks made by the user rebuild the
     * group.
     */
    boolean ischipchecked = false;
    /**
     * Builds the photo slots from the data extra, binds the views and bottom sheets, wires their
     * listeners and then starts the category and option requests. Listeners read fields only when
     * they fire, so views found later in this method, such as customeoption, are set by then.
     * Example: three paths in data fill slots 0 to 2 with slot 0 as cover, and slots 3 to 9 stay
     * empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_listing);
        context= this;
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
             image_list = intent.getStringArrayListExtra("data");
        }
        data_list = new ArrayList<>();
        // Exactly ten slots are built whatever the number of paths, so paths beyond the tenth get
        // no slot in the strip.
        for (int i = 0;i<10;i++)
        {
            PhotoItem photoItem = new PhotoItem();
            if(image_list!=null) {
                if (i < image_list.size()) {
                    photoItem.setImage(image_list.get(i));
                    if(i==0) {
                        photoItem.setiscover(true);
                    }
                } else {
                    photoItem.setImage("");
                }
            }else
            {
                photoItem.setImage("");
            }
            // Clearing the flag on every slot after the first leaves at most slot 0 marked as
            // cover.
            if(i>0) {
                photoItem.setiscover(false);
            }
            data_list.add(photoItem);
        }

         title = findViewById(R.id.title);
         price = findViewById(R.id.price);
         condition = findViewById(R.id.condition);
         description = findViewById(R.id.description);
         errortitle = findViewById(R.id.errortitle);
         errorprice = findViewById(R.id.errorprice);
         save = findViewById(R.id.save);
         location = findViewById(R.id.location);
         // Three sheets are used: bottom_sheet holds the photo actions (set cover, delete,
         // cancel), bottom_sheet1 lists dropdown options under a heading, and the layout
         // bottom_sheet3, kept in bottom_sheet2, lists conditions.
         bottom_sheet=  findViewById(R.id.bottom_sheet);
         bottom_sheet1= findViewById(R.id.bottom_sheet1);
         bottom_sheet2 = findViewById(R.id.bottom_sheet3);
         sheetBehavior =  BottomSheetBehavior.from(bottom_sheet);
         sheetBehavior2 =  BottomSheetBehavior.from(bottom_sheet1);
         sheetBehavior3 =  BottomSheetBehavior.from(bottom_sheet2);
         close1 = bottom_sheet2.findViewById(R.id.close1);
         heading = bottom_sheet1.findViewById(R.id.heading);
         close = bottom_sheet1.findViewById(R.id.close);
         conditionlist = bottom_sheet2.findViewById(R.id.conditionlist);
         selectedlist =  bottom_sheet1.findViewById(R.id.selectedlist);
         setdelete = bottom_sheet.findViewById(R.id.setdelete);
         setcover = bottom_sheet.findViewById(R.id.setcover);
         cancel= bottom_sheet.findViewById(R.id.cancel);
         locationlayout = findViewById(R.id.layoutlocation);

        // These four labels fill the condition sheet, and the chosen one is sent as the condition
        // text.
        condition_item = new ArrayList<>();
        condition_item.add("New");
        condition_item.add("Like New");
        condition_item.add("Good");
        condition_item.add("Average");

        // Finds the first CurrencyCodes entry that contains the saved country name and keeps what
        // is left after removing that name and all commas. For an entry made of the country name,
        // a comma and a code, only the code remains. With no country in the session, the previous
        // code stays in place.
        List CurrencyCodelist= Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));
        if(SessionManager.getInstance(this).getcountry()!=null) {
            String currentcountry = SessionManager.getInstance(this).getcountry();
            for (int i = 0; i < CurrencyCodelist.size(); i++) {
                if (CurrencyCodelist.get(i).toString().contains(currentcountry)) {
                    currencycode = CurrencyCodelist.get(i).toString().replace(currentcountry, "").replace(",", "");
                    break;
                }
            }
        }
        // While focused, the field shows the currency code in front of the number. Leaving the
        // field with only the code in it clears it, so an empty price still fails the length check
        // on save.
        price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    // Removing any code already present before adding it stops the code from
                    // doubling on repeated focus: with code C, both 50 and C50 become C50.
                    String newcurrencycode = currencycode;
                    String final_price = newcurrencycode+price.getText().toString().replace(newcurrencycode,"");
                    price.setText(final_price);
                }   else
            {
                String newcurrencycode = currencycode;
                String final_price = price.getText().toString().replace(newcurrencycode,"");
                // Text that still holds a number keeps its prefix here; SaveListing strips the
                // code before sending.
                if(final_price.length()==0) {
                    price.setText("");
                }
            }
            }
        });
        // Checks run in this order: option fields, title, price, at least three photos, location.
        // Each later check runs only once the earlier ones pass, and only a full pass starts
        // SaveListing at photo 0.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first option without a value is flagged. The flag changes the message
                // the option list shows and stops the save.
                boolean missing = false;
                for (int i = 0;i<optionlist.size();i++)
                {
                    if(optionlist.get(i).getoptionvalue()==null) {
                        optionlist.get(i).setisrequired(true);
                        missing = true;
                        break;
                    }
                }
                // The option list is rebuilt before returning so the flagged row shows its
                // message, and its height is recomputed because the row content may change.
                CustomOptionAdapter carsAdapter = new CustomOptionAdapter(context,optionlist);
                customeoption.setAdapter(carsAdapter);
                setListViewHeightBasedOnChildren(customeoption);
                if (missing) {
                    return;
                }
                if(title.getText().length()>0)
                {
                    if(price.getText().length()>0)
                    {
                        // The photo count comes from image_list, not from the filled slots; when
                        // no photos were passed in, the list is null and this check fails.
                        if (image_list != null && image_list.size() >= 3) {
                            if(location.getText().length()>0) {
                                SaveListing(0);
                            }
                            else
                            {
                                location.setError("Please add location");
                                Toast.makeText(context, "Please add location", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Add alteast 3 photos", Toast.LENGTH_SHORT).show();
                        }
                        // The price error is cleared as soon as a price is present, even when the
                        // photo or location check after it fails.
                        errorprice.setVisibility(View.GONE);
                    }
                    else
                    {
                        price.setError("");
                        errorprice.setVisibility(View.VISIBLE);
                        errorprice.setText("Please enter price");
                    }
                    errortitle.setVisibility(View.GONE);
                }
                else
                {
                    title.setError("");
                    errortitle.setVisibility(View.VISIBLE);
                    errortitle.setText("Please enter title");
                }



            }
        });
        // Opens the condition sheet; a pick in conditionlist fills the field and collapses the
        // sheet.
        condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        // Both the location row and the location text open CheckLocationActivity. On return,
        // onResume rebuilds the location text from the area, city and country stored in
        // SessionManager.
        locationlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateListingActivity.this, CheckLocationActivity.class);
                startActivity(intent);
            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateListingActivity.this, CheckLocationActivity.class);
                startActivity(intent);
            }
        });
        // Handles a pick in the dropdown sheet. The chosen text goes to the option at
        // currentlistpostion, which was set when the user touched that row's field, and the option
        // list is rebuilt to show it.
        selectedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
              String selectedtem = optionlist.get(currentlistpostion).options.get(i).toString();
              optionlist.get(currentlistpostion).setoptionvalue(selectedtem);
                CustomOptionAdapter carsAdapter = new CustomOptionAdapter(context,optionlist);
                customeoption.setAdapter(carsAdapter);
                setListViewHeightBasedOnChildren(customeoption);
            }
        });
        conditionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
               // The index i follows condition_item because that list backs conditionAdapter.
               String f = condition_item.get(i).toString();
               condition.setText(f);
            }
        });
        conditionAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, condition_item);
        conditionlist.setAdapter(conditionAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Removes the photo at currentpostion from both image_list and data_list and appends a
        // blank slot, so the strip keeps ten slots and later photos shift left by one. Example:
        // deleting slot 1 of A, B, C leaves A, C and eight blanks, and the add button moves to
        // slot 2.
        setdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i=0;i<data_list.size();i++)
                {
                    if(i==currentpostion)
                    {
                        image_list.remove(i);
                        data_list.remove(i);
                        PhotoItem photoitem = new PhotoItem();
                        photoitem.setImage("");
                        photoitem.setiscover(false);
                        data_list.add(photoitem);
                    }
                }
                isshowicon =false;
                adapter = new ImageListAdapter(context,data_list);
                product_image_list.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Moves the tapped photo to the front of both lists so the upload order matches the
        // display order, then clears the cover flag on every other slot. Example: tapping slot 2
        // of A, B, C gives C, A, B with C as cover.
        setcover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoItem photoItem = data_list.get(currentpostion);
                photoItem.setiscover(true);
                data_list.remove(currentpostion);
                data_list.add(0,photoItem);
                image_list.add(0, image_list.remove(currentpostion));
                for(int i=0;i<data_list.size();i++) {
                   PhotoItem photoItem2 = data_list.get(i);
                   if(i!=0) {
                       photoItem2.setiscover(false);
                       data_list.set(i,photoItem2);
                   }
                }
                isshowicon =false;
                adapter = new ImageListAdapter(context,data_list);
                product_image_list.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        layoutsubcategory = findViewById(R.id.layoutsubcategory);
        product_image_list = findViewById(R.id.product_image_list);
        category= findViewById(R.id.category);
        customeoption = findViewById(R.id.customeoption);
        // Photos scroll horizontally in a single row.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        product_image_list.setLayoutManager(layoutManager);
        product_image_list.setHasFixedSize(false);
        chipgroup = findViewById(R.id.chipgroup);

        adapter = new ImageListAdapter(context,data_list);
        product_image_list.setAdapter(adapter);
             // Selecting a category saves its id in SessionManager, resets ischipchecked so the
             // chip listener ignores events while the new chips are built, and fetches that
             // category's subcategories and option fields. The position indexes categorylist
             // because Parse_data builds that list in the same order as the spinner's names.
             category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                 @Override
                 public void onItemSelected(AdapterView<?> parent, android.view.View view,
                                            int position, long id) {
                       String catid = categorylist.get(position).getId();
                       ischipchecked =false;
                     SessionManager.getInstance(context).setcategoryid(catid);
                       call_api_subcategory(catid);
                     call_api_option();
                 }

                 @Override
                 public void onNothingSelected(AdapterView<?> adapterView) {

                 }
             });

             // On a check by the user, the group is cleared and rebuilt from datalist2. Only chips
             // whose name matches the checked one are marked, and the id of the matching
             // subcategory is stored. If names repeat, each match is checked and the id of the
             // last one is kept.
             chipgroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(ChipGroup group, int checkedId) {
                     if(ischipchecked) {
                         Chip chip = (Chip) chipgroup.findViewById(checkedId);
                         if (chip != null) {
                             ischecked = chip.getText().toString();
                             chipgroup.removeView(chip);
                             chipgroup.removeAllViews();
                             for (int s = 0; s < datalist2.size(); s++) {
                                 if (ischecked.equals(datalist2.get(s).name)) {
                                     datalist2.get(s).ischecked = true;
                                     SessionManager.getInstance(context).setsubcategoryid(datalist2.get(s)._id);
                                 } else {
                                     datalist2.get(s).ischecked = false;
                                 }
                             }
                             for (int j = 0; j < datalist2.size(); j++) {
                                 LayoutInflater inflater = LayoutInflater.from(context);
                                 View rootView = inflater.inflate(R.layout.chiplayout, null);
                                 Chip chip1 = (Chip) rootView.findViewById(R.id.childobj);
                                 chip1.setText(datalist2.get(j).name);
                                 // Each id is the list index plus one; the findViewById(checkedId)
                                 // call above relies on these ids to find the checked chip.
                                 chip1.setId(j + 1);
                                 if (datalist2.get(j).ischecked) {
                                     chip1.setChecked(true);
                                 }
                                 chipgroup.addView(rootView);

                             }
                             chipgroup.invalidate();
                         }
                     }
                 }
             });
            // Both requests start together. call_api_option uses the category id already in
            // SessionManager, before any spinner selection.
            call_api_category();
            call_api_option();
    }

    /**
     * Fetches every category; Parse_data fills the spinner from the response.
     */
    private void call_api_category() {
        JSONObject job = new JSONObject();
        ApiClient.Call_Api(CreateListingActivity.this, ApiUrls.allcategory, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });
    }
    /**
     * Fetches the extra fields for the category whose id is stored in SessionManager, so that id
     * must be set before the call. Parse_option_data replaces optionlist with the result.
     */
    private void call_api_option() {
        JSONObject job = new JSONObject();

        ApiClient.Call_Api(CreateListingActivity.this, ApiUrls.optioncategory+"?categoryid="+SessionManager.getInstance(context).getcategoryid().toString(), null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_option_data(resp);
            }
        });
    }

    /**
     * Fetches the subcategories of the given category id; Parse2_data turns them into chips.
     */
    private void call_api_subcategory(String item) {
        JSONObject job = new JSONObject();
        String catid = item;
        Log.e("categoryid","value====="+catid);
        ApiClient.Call_Api(CreateListingActivity.this, ApiUrls.allsubcategory+"?categoryid="+catid, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse2_data(resp);
            }
        });
    }


    /**
     * Picks up photos and the location chosen in other screens. An image list string in
     * SessionManager replaces image_list and data_list, and the location text and currency code
     * are recomputed from the session.
     */
    @Override
    public void onResume() {
        super.onResume();
        isshowicon =false;
        String images = SessionManager.getInstance(context).getimagelist();
        // The stored string is a bracketed, comma-separated list such as [a, b]. Stripping the
        // brackets and splitting on commas gives a and, with a leading space, b. The slots store
        // trimmed paths, and SaveListing trims again when it opens each file.
        String newimages = images.replace("[", "").replace("]", "");
        // Clearing the stored list means it is applied only once; a later resume without a new
        // list keeps the current photos.
        SessionManager.getInstance(context).setimagelist(null);
        if(newimages!=null&&!newimages.isEmpty()) {
            List<String> myList = new ArrayList<String>(Arrays.asList(newimages.split(",")));
            image_list = new ArrayList<>(myList);
            data_list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                PhotoItem photoItem = new PhotoItem();
                if (image_list != null) {
                    if (i < image_list.size()) {
                        photoItem.setImage(image_list.get(i).trim());
                        if (i == 0) {
                            photoItem.setiscover(true);
                        }
                    } else {
                        photoItem.setImage("");
                    }
                } else {
                    photoItem.setImage("");
                }
                if (i > 0) {
                    photoItem.setiscover(false);
                }
                data_list.add(photoItem);
            }
            adapter = new ImageListAdapter(context, data_list);
            product_image_list.setAdapter(adapter);
        }
        String locationtext = SessionManager.getInstance(context).getarea()+", "+SessionManager.getInstance(context).getcity()+", "+SessionManager.getInstance(context).getcountry();
        // Shows the text only when something other than null markers and commas remains. With
        // area, city and country all null, the built text is null, null, null; that reduces to
        // blanks and leaves the field empty.
        location.setText(locationtext.replace("null", "").replace(",", "").trim().length() > 0 ? locationtext : "");

        // Recomputed here because the country may have changed in CheckLocationActivity.
        List CurrencyCodelist= Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));
        if(SessionManager.getInstance(this).getcountry()!=null) {
            String currentcountry = SessionManager.getInstance(this).getcountry();
            for (int i = 0; i < CurrencyCodelist.size(); i++) {
                if (CurrencyCodelist.get(i).toString().contains(currentcountry)) {
                    currencycode = CurrencyCodelist.get(i).toString().replace(currentcountry, "").replace(",", "");
                    break;
                }
            }
        }
    }
    /**
     * Binds the ten photo slots of the strip. Filled slots show the image or a video thumbnail and
     * open the photo action sheet when tapped. The first empty slot shows an add button that opens
     * CameraselectionActivity with the current paths.
     */
    public final class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {
        public Context context;
        private ArrayList<PhotoItem> dataList;
        public final class ImageHolder extends RecyclerView.ViewHolder {
            LinearLayout addnew;
            ImageView like_image;
            TextView cover;
            public ImageHolder(@NonNull View itemView) {
                super(itemView);
                addnew = itemView.findViewById(R.id.addnew);
                like_image =itemView.findViewById(R.id.like_image);
                cover =itemView.findViewById(R.id.cover);
            }
        }
        public ImageListAdapter(Context context2, ArrayList<PhotoItem> dataList1) {
            this.context = context2;
            this.dataList = dataList1;
        }
        @Override
        public ImageListAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each cell is fixed at 200 by 200 pixels, whatever the inflated layout's own
                // size.
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_image_layout, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(200,
                    200);
            rootView.setLayoutParams(layoutParams);
            return new  ImageListAdapter.ImageHolder(rootView);
        }
        @Override
        public void onBindViewHolder(ImageListAdapter.ImageHolder holder, int position) {
            final PhotoItem item = dataList.get(position);
            try {
                // Paths containing .mp4 get a thumbnail made from the video file; all others are
                // loaded by Glide with center cropping.
                if (item.getImage() != null&&item.getImage()!="") {
                    String path = item.getImage();
                    if(path.contains(".mp4"))
                    {
                        Bitmap thump = ThumbnailUtils.createVideoThumbnail(item.getImage(),
                                2);
                        if(thump!=null)
                        {
                            holder.like_image.setImageBitmap(thump);
                        }
                    }
                    else {
                        ((RequestBuilder) Glide.with(context).load(item.getImage()).centerCrop()).transition(GenericTransitionOptions.with(500)).into(holder.like_image);
                    }
                } else {
                    // Only the first empty slot, the one right after the filled slots, shows the
                    // add button, and later empty slots hide it.
                    if (position == 0 || !"".equals(dataList.get(position - 1).getImage())) {
                        isshowicon = true;
                        holder.addnew.setVisibility(View.VISIBLE);
                    } else {
                        holder.addnew.setVisibility(View.GONE);
                    }
                }

                // The cover label is only ever made visible. A holder is only reused at its own
                // position (see getItemViewType), and the whole adapter is replaced after each
                // change.
                if(item.isiscover())
                {
                    holder.cover.setVisibility(View.VISIBLE);
                }
            }  catch (Exception e) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
            holder.addnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current paths go along as the data extra; onResume later reads a
                    // replacement list from SessionManager.
                    Intent intent = new Intent(CreateListingActivity.this, CameraselectionActivity.class);
                    intent.putStringArrayListExtra("data", image_list);
                    startActivity(intent);
                }
            });
            holder.like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only filled slots open the action sheet. Set cover is hidden for the slot
                    // that is already the cover, and currentpostion tells the delete and cover
                    // handlers which slot to act on.
                    if (item.getImage() != null&&item.getImage()!="") {
                        if(item.isiscover()) {
                            setcover.setVisibility(View.GONE);
                        } else {
                            setcover.setVisibility(View.VISIBLE);
                        }
                        currentpostion = position;
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });

        }

        @Override
        public long getItemId(int id) {
            return id;
        }
        /**
         * Returning the position makes each slot its own view type, so RecyclerView only reuses a
         * holder at the position it was made for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
        @Override
        public int getItemCount() {
            return dataList.size();
        }

    }
    /**
     * List adapter that shows each subcategory name as a button row. getItem returns null and
     * getItemId returns 0 for every row, so callers can only use the position.
     */
    public final class SubcategoryAdapter extends BaseAdapter {
        public Context context;
        ArrayList<CategoryItem> datalist;
        private LayoutInflater mInflater;

        public SubcategoryAdapter(Context c, ArrayList<CategoryItem> result) {

            context = c;
            datalist = result;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            SubcategoryAdapter.OptionHolder holder;
            // A new row gets its name set and its holder stored in its tag, plus a second tag
            // under R.string.position holding the row index. A recycled row is taken back through
            // its holder as it is.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.layout_option_item, parent, false);
                holder = new SubcategoryAdapter.OptionHolder();
                holder.name =  convertView.findViewById(R.id.name);
                holder.name.setText(datalist.get(position).name);
                convertView.setTag(holder);
                convertView.setTag(R.string.position, position);
            } else {

                holder = (SubcategoryAdapter.OptionHolder) convertView.getTag();
            }

                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            return convertView;
        }

        public final class OptionHolder {
          Button name;
        }

    }
    /**
     * Posts an EventMessage on the default EventBus that carries the current user id, the given
     * text and a fixed title. A JSONException while filling the object is ignored, and the message
     * is still posted with whatever fields were set.
     */
    private void sendMessage(String m) {
        EventMessage eventChatMessage = new EventMessage();


        JSONObject loaJsonObject = new JSONObject();
        try {

            loaJsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            loaJsonObject.put("message",m);
            loaJsonObject.put("title","New listing posted");


        } catch (JSONException e) {

        }
        eventChatMessage.setEventName("sc_push_video");
        eventChatMessage.setMessageObject(loaJsonObject);

        EventBus.getDefault().post(eventChatMessage);
    }
    /**
     * Sends option values one request at a time. Each response that is not null starts the request
     * for the next position. Once position reaches optionlist.size(), the listing is announced, a
     * refresh flag is set and the screen closes. Example: with three options the calls run for 0,
     * 1 and 2, and the call with 3 finishes. A null response ends the chain and leaves the screen
     * open.
     */
    public void SaveAttribute(int position,String Id)
    {
       if(position<optionlist.size()) {
           ProgressHttpPostTask task = new ProgressHttpPostTask(CreateListingActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
               @Override
               public void processResponse(Object o) {
                   if (o != null) {
                       SaveAttribute(position + 1, Id);
                   }
               }
           });
           ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
           parameters.add(new BasicNameValuePair("_id", Id));
           parameters.add(new BasicNameValuePair("fieldid", optionlist.get(position).getId()));
           // Each request ties one field id and its value to the listing id returned by the insert
           // call.
           parameters.add(new BasicNameValuePair("fieldvalue", optionlist.get(position).getoptionvalue()));
           task.setConfig("https://apps.marketplace.example/", "api/insertlistingattribute", parameters);
           task.execute();
       }else
       {
           sendMessage(title.getText().toString());
           SessionManager.getInstance(context).setisrefresh(true);
           finish();
       }
    }
    /**
     * Uploads photos one at a time, starting each upload from the callback of the one before, and
     * posts the listing itself once position passes the last photo. Example: with three photos,
     * the calls for 0, 1 and 2 are uploads and the call with 3 sends the listing.
     */
    public void SaveListing(int position) {
        String name = null;
        try {
            if(position<image_list.size()) {

                // The upload file name is the current time in milliseconds, ending in .mp4 for
                // paths containing .mp4 and .png for all others.
                if (image_list.get(position).contains(".mp4")) {
                    name = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".mp4";
                } else {
                    name = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".png";
                }
                File f = new File(image_list.get(position).trim());
                FileInputStream inputStream = new FileInputStream(f);

                // The whole file is read into memory in 1024-byte chunks, and the resulting byte
                // array is what the multipart upload sends.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                try {
                    while ((len = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                        System.out.println("read " + len + " bytes,");
                    }
                } catch (IOException e) {

                }
                inputStream.close();
                byte[] bytes = bos.toByteArray();
                MultipartPictureUploadTask task = new MultipartPictureUploadTask(CreateListingActivity.this, 0, "Please Wait...", "without_progress", new app.network.task.ResponseCallback() {
                    @Override
                    public void processResponse(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            // Only an errNum of 99 stores the returned URL, in the field for this
                            // position. Any other errNum still moves on to the next photo and
                            // leaves that field unset, and positions above 9 match no field.
                            if (jsonObject.getString("errNum").equals("99")) {
                                if (position == 0) {
                                    imageurl1 = jsonObject.getString("message");
                                } else if (position == 1) {
                                    imageurl2 = jsonObject.getString("message");
                                } else if (position == 2) {
                                    imageurl3 = jsonObject.getString("message");
                                } else if (position == 3) {
                                    imageurl4 = jsonObject.getString("message");
                                } else if (position == 4) {
                                    imageurl5 = jsonObject.getString("message");
                                } else if (position == 5) {
                                    imageurl6 = jsonObject.getString("message");
                                } else if (position == 6) {
                                    imageurl7 = jsonObject.getString("message");
                                } else if (position == 7) {
                                    imageurl8 = jsonObject.getString("message");
                                } else if (position == 8) {
                                    imageurl9 = jsonObject.getString("message");
                                } else if (position == 9) {
                                    imageurl10 = jsonObject.getString("message");
                                }
                            }
                            // Moving on from inside the callback keeps the uploads in order and
                            // one at a time.
                            SaveListing(position+1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that is not valid JSON stops the chain here with a toast,
                            // so the listing is not posted.
                            Toast.makeText(CreateListingActivity.this, "Upload failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                ArrayList<File> list = new ArrayList<>();
                task.setConfig("https://apps.marketplace.example/", "api/picUpload", SessionManager.getInstance(CreateListingActivity.this).getPhoneNumberOfCurrentUser(), "0", "", name, bytes);
                task.execute();
            } else
            {
                // Posts the listing with the form values, the location from SessionManager and the
                // stored URLs. The listing id in result then starts SaveAttribute; with no option
                // fields, the screen announces the listing and closes at once.
                ProgressHttpPostTask task = new ProgressHttpPostTask(CreateListingActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
                    @Override
                    public void processResponse(Object o) {
                        if (o != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(o.toString());
                                String Id = jsonObject.getString("result");
                                  if(optionlist.size()>0)
                                  {
                                      SaveAttribute(0,Id);

                                  }else
                                  {
                                      sendMessage(title.getText().toString());
                                      SessionManager.getInstance(context).setisrefresh(true);
                                      finish();
                                  }
                            } catch (Exception e) {
                                Toast.makeText(CreateListingActivity.this, "Could not post listing, please try again", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });

                ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

                parameters.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
                parameters.add(new BasicNameValuePair("title", title.getText().toString()));
                parameters.add(new BasicNameValuePair("description", description.getText().toString()));
                // The currency code is removed so only the typed number is sent, while the code
                // goes separately as Currency.
                parameters.add(new BasicNameValuePair("price", price.getText().toString().replace(currencycode,"")));
                parameters.add(new BasicNameValuePair("category", SessionManager.getInstance(context).getcategoryid()));
                parameters.add(new BasicNameValuePair("categoryitem", SessionManager.getInstance(context).getsubcategoryid()));
                parameters.add(new BasicNameValuePair("condition",condition.getText().toString()));
                parameters.add(new BasicNameValuePair("latitude", SessionManager.getInstance(context).getlat()));
                parameters.add(new BasicNameValuePair("lonitude", SessionManager.getInstance(context).getlog()));
                parameters.add(new BasicNameValuePair("city", SessionManager.getInstance(context).getcity()));
                parameters.add(new BasicNameValuePair("state", SessionManager.getInstance(context).getstate()));
                parameters.add(new BasicNameValuePair("pincode", SessionManager.getInstance(context).getzipcode()));
                parameters.add(new BasicNameValuePair("Currency", currencycode));
                parameters.add(new BasicNameValuePair("country", SessionManager.getInstance(context).getcountry()));
                parameters.add(new BasicNameValuePair("address", SessionManager.getInstance(context).getaddress()));
                // The parameter names are shifted by one: imageurl1 is sent as imageurl, imageurl2
                // as imageurl1, and so on up to imageurl10 as imageurl9.
                parameters.add(new BasicNameValuePair("imageurl", imageurl1));
                parameters.add(new BasicNameValuePair("imageurl1", imageurl2));
                parameters.add(new BasicNameValuePair("imageurl2", imageurl3));
                parameters.add(new BasicNameValuePair("imageurl3", imageurl4));
                parameters.add(new BasicNameValuePair("imageurl4", imageurl5));
                parameters.add(new BasicNameValuePair("imageurl5", imageurl6));
                parameters.add(new BasicNameValuePair("imageurl6", imageurl7));
                parameters.add(new BasicNameValuePair("imageurl7", imageurl8));
                parameters.add(new BasicNameValuePair("imageurl8", imageurl9));
                parameters.add(new BasicNameValuePair("imageurl9", imageurl10));
                task.setConfig("https://apps.marketplace.example/", "api/insertlisting", parameters);
                task.execute();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not read a selected photo", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sets the grid's height to its column count times 90 pixels, so 3 columns give 270; the
     * number of rows does not affect it.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        int desiredWidth = 90;
        int noofcolumn = gridView.getNumColumns();
        int totalheight = noofcolumn*desiredWidth;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalheight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    /**
     * Rebuilds datalist2 and the chip group from the subcategory response and checks the chip
     * whose id equals the subcategory id in SessionManager. ischipchecked becomes true only after
     * the last chip is added, so building the chips does not trigger the rebuild in the chip
     * listener; an empty result leaves it false.
     */
    public void Parse2_data(String Responce) {
        datalist2 = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(Responce);
            if (json.optString("errNum").equals("99")) {

                JSONArray jresult = json.getJSONArray("result");
                Log.e("sub_category_list","value====="+jresult.toString());
                // Old chips are removed only on a successful response, before the new category's
                // chips are added.
                chipgroup.removeAllViews();
                if(jresult.length()>0) {

                    for (int i = 0; i < jresult.length(); i++) {

                        JSONObject jobj = jresult.getJSONObject(i);

                        CategoryItem catitem = new CategoryItem();
                        catitem._id = jobj.optString("_id");
                        catitem.name = jobj.optString("name");
                        catitem.ischecked = false;
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View rootView = inflater.inflate(R.layout.chiplayout, null);
                        Chip chip1 =   (Chip) rootView.findViewById(R.id.childobj);
                        chip1.setText(jobj.optString("name"));
                        chip1.setChecked(false);
                        if(SessionManager.getInstance(context).getsubcategoryid().equals(catitem._id))
                        {
                            catitem.ischecked=true;
                            chip1.setChecked(true);
                        }
                        datalist2.add(catitem);
                        chipgroup.addView(rootView);
                      if(i==jresult.length()-1)
                      {
                          ischipchecked = true;
                      }

                    }layoutsubcategory.setVisibility(View.GONE);
                }else
                {
                    layoutsubcategory.setVisibility(View.GONE);
                }
            } else
            {
                Toast.makeText(this, ""+json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the spinner with category names and keeps the matching ids in categorylist at the same
     * indexes, then selects the category saved in SessionManager and fetches its subcategories. If
     * no id matches, option keeps its previous value, which is 0 on first load. Setting the
     * selection can also fire onItemSelected, which fetches subcategories and options for that
     * category too.
     */
    public void Parse_data(String Responce) {
        categorylistitem = new ArrayList<>();
        categorylist = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(Responce);

            if (json.optString("errNum").equals("99")) {

                JSONArray jresult = json.getJSONArray("result");

                Log.e("categoryid_all","value====="+jresult.toString());

                for(int i=0;i<jresult.length();i++) {
                    JSONObject Jobj = jresult.getJSONObject(i);

                    // If the saved id appears more than once, the last match wins.
                    if(SessionManager.getInstance(context).getcategoryid().equals(Jobj.optString("_id")))
                    {
                        option =i;
                    }
                    FieldOption fieldOption = new FieldOption();
                    fieldOption.setText(Jobj.optString("name"));
                    fieldOption.setId(Jobj.optString("_id"));
                    categorylistitem.add(Jobj.optString("name"));
                    categorylist.add(fieldOption);

                }
                //  ArrayAdapter is created
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                        this,
                        android.R.layout.simple_spinner_item,
                        categorylistitem);
                category.setAdapter(adapter2);
                category.setSelection(option);
                call_api_subcategory(SessionManager.getInstance(context).getcategoryid());
            } else
            {
                Toast.makeText(this, ""+json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces optionlist with the fields from the response. Each field carries its control type
     * and display order and, for list types, both FieldOption objects and a plain list of option
     * names used by the dropdown sheet. Values entered earlier are lost because the list is
     * rebuilt.
     */
    public void Parse_option_data(String Responce) {
       optionlist = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(Responce);
            if (json.optString("errNum").equals("99")) {

                JSONArray jresult = json.getJSONArray("result");

                Log.e("optiondata","value====="+jresult.toString());

                for(int i=0;i<jresult.length();i++) {
                    JSONObject Jobj = jresult.getJSONObject(i);
                    FormField fieldOption = new FormField();
                    fieldOption.setName(Jobj.optString("name"));
                    fieldOption.setId(Jobj.optString("_id"));
                    fieldOption.setcontroltype(Jobj.optString("controltype"));
                    fieldOption.setdisplayorder(Jobj.optInt("displayorder"));
                    fieldOption.optionlist = new ArrayList<>();
                    fieldOption.options = new ArrayList<>();
                    JSONArray jresult2 = Jobj.optJSONArray("optionlist");

                       // The null check sits in the loop condition, so a field without an
                       // optionlist array gets empty option lists.
                       for(int j =0;jresult2!=null&&j<jresult2.length();j++)
                       {
                           JSONObject jobj = jresult2.getJSONObject(j);
                           FieldOption optionfield = new FieldOption();
                           optionfield.setId(jobj.getString("_id"));
                           optionfield.setText(jobj.getString("name"));
                           fieldOption.optionlist.add(optionfield);
                           fieldOption.options.add(jobj.getString("name"));
                       }
                    optionlist.add(fieldOption);

                }
                // The list view is sized to fit all rows once the adapter is set.
                CustomOptionAdapter carsAdapter = new CustomOptionAdapter(context,optionlist);
                customeoption.setAdapter(carsAdapter);
                setListViewHeightBasedOnChildren(customeoption);

            } else
            {
                Toast.makeText(this, ""+json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Renders each FormField as one of four input styles chosen by its control type and shows a
     * required message when the save check flagged it. It feeds the user's input back into
     * optionlist at the row position: dropdown picks go through the bottom sheet, and number and
     * text fields through text watchers.
     */
    public final class CustomOptionAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<FormField> items;

        public CustomOptionAdapter(Context context, ArrayList<FormField> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            FormField currentItem = (FormField) getItem(position);

            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.custom_layout, parent,false);
            }
            LinearLayout spinnerlayout = (LinearLayout) v.findViewById(R.id.spinnerlayout);
            LinearLayout radiolayout = (LinearLayout) v.findViewById(R.id.radiolayout);
            LinearLayout numberlayout = (LinearLayout) v.findViewById(R.id.numberlayout);
            LinearLayout textlayout = (LinearLayout) v.findViewById(R.id.textlayout);
            TextView error = (TextView) v.findViewById(R.id.error);
            TextView itemheader2 = (TextView) v.findViewById(R.id.itemheader2);
            TextInputLayout itemheader3 = (TextInputLayout) v.findViewById(R.id.itemheader3);
            TextInputLayout itemheader4 = (TextInputLayout) v.findViewById(R.id.itemheader4);
            TextInputLayout itemoptionlayout = (TextInputLayout) v.findViewById(R.id.itemoptionlayout);
            TextInputEditText itemoption = (TextInputEditText) v.findViewById(R.id.itemoption);
            RadioGroup itemoption2 = (RadioGroup) v.findViewById(R.id.itemoption2);
            TextInputEditText itemoption3 = (TextInputEditText) v.findViewById(R.id.itemoption3);
            TextInputEditText itemoption4 = (TextInputEditText) v.findViewById(R.id.itemoption4);

            // Set the data for each item

            if (currentItem.getcontroltype().equals("Dropdown list")) {
                spinnerlayout.setVisibility(View.VISIBLE);
                itemoptionlayout.setHint(currentItem.getName());
                itemoption.setText(currentItem.getoptionvalue());
            }  else if (currentItem.getcontroltype().equals("Radio Button List")) {
                itemheader2.setText(currentItem.getName());
                radiolayout.setVisibility(View.VISIBLE);
            }   else if (currentItem.getcontroltype().equals("TextBox")) {
                itemheader4.setHint(currentItem.getName());
                textlayout.setVisibility(View.VISIBLE);
                itemoption4.setText(currentItem.getoptionvalue());
            }  else if (currentItem.getcontroltype().equals("Number")) {
                itemheader3.setHint(currentItem.getName());
                numberlayout.setVisibility(View.VISIBLE);
                itemoption3.setText(currentItem.getoptionvalue());
            }

            // The wording depends on the type: Please Select for dropdowns and Please enter for
            // the rest, each followed by the field name.
            if(currentItem.getisrequired())
            {
               if (currentItem.getcontroltype().equals("Dropdown list"))
                {
                    error.setText("Please Select "+currentItem.getName());
                }else
               {
                   error.setText("Please enter "+currentItem.getName());
               }
            }
            // Touching the dropdown field stores this row in currentlistpostion, loads its option
            // names into the shared sheet and opens it. Returning false leaves the touch to the
            // field's own handling.
            itemoption.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    currentlistpostion =position;
                    sheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    itemsAdapter = new ArrayAdapter<String>(context,
                            android.R.layout.simple_list_item_1, currentItem.options);
                    selectedlist.setAdapter(itemsAdapter);
                    heading.setText(currentItem.getName());
                    return false;

                }
            });
            // Each edit writes the full text into optionlist at this position, so an emptied field
            // holds an empty string rather than null and passes the save check.
            itemoption3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    optionlist.get(position).setoptionvalue(editable.toString());
                }
            });
            itemoption4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    optionlist.get(position).setoptionvalue(editable.toString());
                }
            });


            // Return the view
            return v;
        }
    }
    /**
     * Sizes a list view to show every row at once by measuring each row with no size limit and
     * adding the dividers between rows. Example: three rows of 100 pixels with 2-pixel dividers
     * give 300 plus 4, so 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    /**
     * Converts a dp count to pixels using the screen density, adding 0.5 so the cast rounds to the
     * nearest value. At density 1.5, 15 dp gives 22.5 plus 0.5, so 23 pixels.
     */
    private int getPixelsToDP(int i) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
        return (int) (i * scale + 0.5f);
    }
    /**
     * Registration is tied to onStart and onStop, so events arrive only between those two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {

    }
}
