/*
 * Loads an existing listing into an edit form, lets the user change its photos, text, category,
 * condition, location and category-specific attributes, and sends the edits back to the server.
 * onCreate wires the views and handlers, then requests the listing by the id held in
 * SessionManager. Parselisting_data fills the form, copies location and category ids into
 * SessionManager, builds ten photo slots, and only then requests categories and the category's
 * form fields, because both parsers read the loaded listing. The save button checks the form, then
 * starts a chain of callbacks. SaveListing uploads each local photo in turn and posts the listing,
 * SaveAttribute posts each attribute one by one, and finish() closes the screen. image_list (photo
 * sources in display order) and data_list (ten PhotoItem slots) are shared by the adapters and
 * sheet handlers and are kept in the same order.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.CategoryItem;
import com.chat.pickzon.app.model.FieldOption;
import com.chat.pickzon.app.model.FormField;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.network.task.MultipartPictureUploadTask;
import app.network.task.ProgressHttpPostTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditlisingActivity extends AppCompatActivity {
    /**
     * Lowered before every new ImageListAdapter is attached. The first empty slot bound afterwards
     * raises it and shows the add button, so later empty slots stay without one.
     */
    boolean isshowicon = false;
    Context context;
    /**
     * Photo sources in display order. An entry holding the server base address is already
     * uploaded; any other entry is a local file path that SaveListing must upload first.
     */
    ArrayList<String> image_list;
    RecyclerView product_image_list;
    LinearLayoutManager layoutManager;
    /**
     * Always rebuilt with exactly ten slots. The first image_list.size() slots carry an image, the
     * rest hold an empty string, and only slot 0 is flagged as cover when it has an image.
     */
    ArrayList<PhotoItem> data_list;
    ImageListAdapter adapter;
    /**
     * imageurl1..imageurl10 receive the server-relative path for photo positions 0..9 during
     * SaveListing. They are sent as the imageurl, imageurl1..imageurl9 fields, so each field index
     * is one lower than the variable's number.
     */
    private String categoryid, subcategoryid, imageurl1, imageurl2, imageurl3, imageurl4, imageurl5, imageurl6, imageurl7, imageurl8, imageurl9, imageurl10;
    private LinearLayout bottom_sheet, bottom_sheet1, bottom_sheet2, conditionlayout;
    /**
     * sheetBehavior drives the photo action sheet (cover, delete, cancel), sheetBehavior2 the
     * attribute option picker, and sheetBehavior3 the condition picker (bottom_sheet2, looked up
     * as bottom_sheet3).
     */
    private BottomSheetBehavior sheetBehavior, sheetBehavior2, sheetBehavior3;
    private EditText title, description, price;
    private Button save;
    private TextView errortitle, errorprice, condition, location;
    TextView setcover;
    TextView setdelete;
    TextView cancel;
    ChipGroup chipgroup;
    private LinearLayout layoutlocation;
    /**
     * Static, so every instance of this screen shares it. onResume fills it from the
     * SessionManager country; the price field shows it as a prefix and SaveListing strips it
     * before sending.
     */
    private static String currencycode = "";
    private List<String> condition_item;
    private ArrayAdapter<String> conditionAdapter;
    /**
     * option is the spinner index of the listing's category, found in Parse_data. currentpostion
     * is the photo slot last tapped and is read by the cover and delete handlers.
     */
    int option = 0, currentpostion = 0;
    Spinner category;
    LinearLayout layoutsubcategory;
    OptionButtonAdapter adapter2;
    ArrayList<CategoryItem> datalist2;
    ArrayList<String> categorylistitem;
    ArrayList<FieldOption> categorylist;
    /**
     * Form fields of the current category, each holding its options and chosen value. Adapter rows
     * and the picker write values into it, the save handler checks it, and SaveAttribute posts
     * from it.
     */
    ArrayList<FormField> optionlist = new ArrayList<>();
    ListView customeoption;
    private ListView conditionlist;
    private ListView selectedlist;
    private ArrayAdapter<String> itemsAdapter;
    /**
     * Static text of the last tapped subcategory chip; the chip listener matches subcategories by
     * this name, not by id.
     */
    static String ischecked = "";
    private ImageView close, close1;
    /**
     * Set in Parselisting_data. Parse_option_data reads its stored attributes, so options must
     * only be parsed after the listing has loaded.
     */
    Listing listingdata;
    private TextView heading;
    /**
     * Index in optionlist of the dropdown field whose picker sheet is open; set on touch and read
     * when an option is picked.
     */
    int currentlistpostion = 0;
    /**
     * Requests all categories; the response goes to Parse_data, which selects the listing's
     * category and then asks for its subcategories.
     */
    private void call_api_category() {
        JSONObject parameters = new JSONObject();
        ApiClient.Call_Api(EditlisingActivity.this, ApiUrls.allcategory, null, new ResponseCallback() {
            @Override
            public void Responce(String data) {
                Parse_data(data);
            }
        });
    }
    /**
     * Starts the loading chain. It asks for the listing whose id SessionManager holds, together
     * with the current user's phone number, and hands the reply to Parselisting_data.
     */
    private void call_api_getlistingbyid() {
        JSONObject parameters = new JSONObject();
        ApiClient.Call_Api(EditlisingActivity.this, ApiUrls.getlistingbyid + "?listingid=" + SessionManager.getInstance(EditlisingActivity.this).getlistingid() + "&msisdn=" + SessionManager.getInstance(EditlisingActivity.this).getPhoneNumberOfCurrentUser(), null, new ResponseCallback() {
            @Override
            public void Responce(String data) {
                Parselisting_data(data);
            }
        });
    }
    /**
     * Requests the form fields for whatever category id SessionManager holds at call time. It is
     * called once after the listing loads and again on every spinner selection.
     */
    private void call_api_option() {
        JSONObject parameters = new JSONObject();
        ApiClient.Call_Api(EditlisingActivity.this, ApiUrls.optioncategory + "?categoryid=" + SessionManager.getInstance(context).getcategoryid().toString(), null, new ResponseCallback() {
            @Override
            public void Responce(String data) {
                Parse_option_data(data);
            }
        });
    }

    /**
     * Requests the subcategories of category pid; Parse2_data turns them into chips.
     */
    private void call_api_subcategory(String pid) {
        JSONObject parameters = new JSONObject();
        ApiClient.Call_Api(EditlisingActivity.this, ApiUrls.allsubcategory + "?categoryid=" + pid, null, new ResponseCallback() {
            @Override
            public void Responce(String data) {
                Parse2_data(data);
            }
        });
    }

    /**
     * On errNum "99", replaces the chips with one per subcategory and pre-checks the listing's own
     * one, showing the section only when there are subcategories. Any other errNum shows the
     * server's msg. datalist2 is reset even when the reply fails or cannot be parsed.
     */
    public void Parse2_data(String data) {
        datalist2 = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            if (json.optString("errNum").equals("99")) {
                JSONArray arr = json.getJSONArray("result");
                // Clears the chips of the previous category before adding new ones, so switching
                // categories never mixes sets.
                chipgroup.removeAllViews();
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject temp = arr.getJSONObject(i);
                        CategoryItem obj = new CategoryItem();
                        obj._id = temp.optString("_id");
                        obj.name = temp.optString("name");
                        obj.ischecked = false;
                        // Each chip lives inside an inflated chiplayout row; the row, not the Chip
                        // itself, is what goes into the group.
                        View rowLayout = LayoutInflater.from(context).inflate(R.layout.chiplayout, null);
                        Chip childobj = rowLayout.findViewById(R.id.childobj);
                        childobj.setText(temp.optString("name"));
                        childobj.setChecked(false);
                        // Pre-check the listing's current subcategory
                        if (obj._id.equals(subcategoryid)) {
                            obj.ischecked = true;
                            childobj.setChecked(true);
                        }
                        datalist2.add(obj);
                        chipgroup.addView(rowLayout);
                        // The flag is raised only after the last chip is added. The checked-change
                        // listener acts only while it is true, and the spinner listener lowers it
                        // before a new set is requested.
                        if (i == arr.length() - 1) {
                            ischipchecked = true;
                        }
                    }
                    // An empty result hides the whole subcategory section instead of showing an
                    // empty group.
                    layoutsubcategory.setVisibility(View.VISIBLE);
                } else {
                    layoutsubcategory.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(EditlisingActivity.this, "" + json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate for the chip group's checked-change listener; see Parse2_data and the spinner listener
     * for when it is raised and lowered.
     */
    boolean ischipchecked = false;

    /**
     * Builds two lists in the same order: categorylistitem holds names for the spinner and
     * categorylist holds id and name pairs. Spinner positions therefore index categorylist
     * directly. If no category matches the listing, option keeps its earlier value (0 at first).
     */
    public void Parse_data(String data) {
        categorylistitem = new ArrayList<>();
        categorylist = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            if (json.optString("errNum").equals("99")) {
                JSONArray arr = json.getJSONArray("result");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject temp = arr.getJSONObject(i);
                    // categoryid must already be set by Parselisting_data, since equals is called
                    // on it for every entry.
                    if (categoryid.equals(temp.optString("_id"))) {
                        option = i;
                    }
                    FieldOption ss = new FieldOption();
                    ss.setText(temp.optString("name"));
                    ss.setId(temp.optString("_id"));
                    categorylistitem.add(temp.optString("name"));
                    categorylist.add(ss);
                }
                ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categorylistitem);
                category.setAdapter(dataAdapter3);
                // Selecting an item can fire the spinner's onItemSelected listener, which itself
                // requests subcategories and options for that category.
                category.setSelection(option);
                // Uses the category id that Parselisting_data stored in SessionManager, which at
                // this point is the listing's category.
                call_api_subcategory(SessionManager.getInstance(context).getcategoryid());
            } else {
                Toast.makeText(EditlisingActivity.this, "" + json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On errNum "99", rebuilds optionlist from the result in server order. Each field gets its
     * options, and its stored value when the listing already has an attribute with the same name.
     * It then attaches a new adapter and resizes the list.
     */
    public void Parse_option_data(String data) {
        optionlist = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            if (json.optString("errNum").equals("99")) {
                JSONArray fieldcategory = json.getJSONArray("result");
                for (int i = 0; i < fieldcategory.length(); i++) {
                    JSONObject temp1 = fieldcategory.getJSONObject(i);
                    FormField formClasse = new FormField();
                    formClasse.setName(temp1.optString("name"));
                    formClasse.setId(temp1.optString("_id"));
                    formClasse.setcontroltype(temp1.optString("controltype"));
                    // displayorder is stored only; the list is not sorted by it here.
                    formClasse.setdisplayorder(temp1.optInt("displayorder"));
                    formClasse.optionlist = new ArrayList<>();
                    formClasse.options = new ArrayList<>();
                    JSONArray optionArray = temp1.optJSONArray("optionlist");
                    // A field without an optionlist array (optJSONArray gives null) has no options.
                    for (int j = 0; optionArray != null && j < optionArray.length(); j++) {
                        JSONObject temp = optionArray.getJSONObject(j);
                        FieldOption formClass = new FieldOption();
                        // getString throws when an option lacks _id or name, which abandons the
                        // whole parse through the catch below, so no new adapter is attached.
                        formClass.setId(temp.getString("_id"));
                        formClass.setText(temp.getString("name"));
                        formClasse.optionlist.add(formClass);
                        formClasse.options.add(temp.getString("name"));
                    }
                    // Prefill the value already saved for this attribute on the listing
                    if(listingdata.getadditionattribute().size()>0){
                        for(int j=0;j<listingdata.getadditionattribute().size();j++){
                            if(listingdata.getadditionattribute().get(j).getattributename().equals(temp1.getString("name")))
                            {
                                formClasse.setoptionvalue(listingdata.getadditionattribute().get(j).getattributevalue());
                                break;
                            }
                        }
                    }
                    optionlist.add(formClasse);
                }
                // A fresh adapter each time, then the ListView is stretched to the total height of
                // its rows so every field is laid out at once.
                CustomOptionAdapter customAdapter = new CustomOptionAdapter(context, optionlist);
                customeoption.setAdapter(customAdapter);
                setListViewHeightBasedOnChildren(customeoption);
            } else {
                Toast.makeText(EditlisingActivity.this, "" + json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Gson turns the result array into Listing objects and only the first is used. An empty result
     * leaves the form as it is and makes no further requests.
     */
    public void Parselisting_data(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (json.optString("errNum").equals("99")) {
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                List<Listing> arr = new Gson().fromJson(json.optString("result"), type);
                ArrayList<String> cities = new ArrayList<>();
                if (arr.size() > 0) {
                    listingdata = arr.get(0);
                    price.setText(arr.get(0).getprice());
                    title.setText(listingdata.getTitle());
                    description.setText(listingdata.getdescription());
                    condition.setText(listingdata.getcondition());
                    // Location fields go to SessionManager because the address shown in onResume
                    // and the fields sent by SaveListing are read from there, not from
                    // listingdata.
                    SessionManager.getInstance(context).setaddress(listingdata.getaddress());
                    SessionManager.getInstance(context).setstate(listingdata.getstate());
                    SessionManager.getInstance(context).setcity(listingdata.getcity());
                    SessionManager.getInstance(context).setcountry(listingdata.getcountry());
                    SessionManager.getInstance(context).setzipcode(listingdata.getpincode());
                    SessionManager.getInstance(context).setlat(listingdata.getlatitude());
                    SessionManager.getInstance(context).setlog(listingdata.getlonitude());
                    categoryid = listingdata.getcategoryid();
                    subcategoryid = listingdata.getsubcategoryid();
                    location.setText(listingdata.getaddress());
                    // SaveListing sends category and subcategory from SessionManager, so the
                    // listing's ids are stored there. A null subcategory leaves whatever
                    // SessionManager already held.
                    SessionManager.getInstance(EditlisingActivity.this).setcategoryid(categoryid);
                    if(subcategoryid!=null){
                        SessionManager.getInstance(EditlisingActivity.this).setsubcategoryid(subcategoryid);
                    }
                    // The server stores relative image paths; turn them into absolute URLs
                    image_list = new ArrayList<>();
                    // The ten image fields are read in order and empty ones are skipped, so the
                    // list is compacted. For example, if only imageurl and imageurl2 are set,
                    // imageurl2 ends up at index 1. Each relative "./" prefix is swapped for the
                    // server base address.
                    if (listingdata.getimageurl().length() > 0) {
                        image_list.add(listingdata.getimageurl().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl1().length() > 0) {
                        image_list.add(listingdata.getimageurl1().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl2().length() > 0) {
                        image_list.add(listingdata.getimageurl2().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl3().length() > 0) {
                        image_list.add(listingdata.getimageurl3().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl4().length() > 0) {
                        image_list.add(listingdata.getimageurl4().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl5().length() > 0) {
                        image_list.add(listingdata.getimageurl5().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl6().length() > 0) {
                        image_list.add(listingdata.getimageurl6().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl7().length() > 0) {
                        image_list.add(listingdata.getimageurl7().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl8().length() > 0) {
                        image_list.add(listingdata.getimageurl8().replace("./", "https://apps.marketplace.example/"));
                    }
                    if (listingdata.getimageurl9().length() > 0) {
                        image_list.add(listingdata.getimageurl9().replace("./", "https://apps.marketplace.example/"));
                    }
                    // The same ten-slot layout as onCreate. Slot 0 becomes cover when at least one
                    // image exists, and entries are trimmed for display.
                    data_list = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        PhotoItem item_list2 = new PhotoItem();
                        if (image_list != null) {
                            if (i < image_list.size()) {
                                item_list2.setImage(image_list.get(i).trim());
                                if (i == 0) {
                                    item_list2.setiscover(true);
                                }
                            } else {
                                item_list2.setImage("");
                            }
                        } else {
                            item_list2.setImage("");
                        }
                        if (i > 0) {
                            item_list2.setiscover(false);
                        }
                        data_list.add(item_list2);
                    }
                    // Reset so that the new adapter can show the add button on the first empty
                    // slot.
                    isshowicon = false;
                    adapter = new ImageListAdapter(context, data_list);
                    product_image_list.setAdapter(adapter);
                    // Both requests come only now because Parse_data reads categoryid and
                    // Parse_option_data reads listingdata, both of which were just set.
                    call_api_category();
                    call_api_option();
                }
            } else {
                Toast.makeText(EditlisingActivity.this, "" + json.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the attribute at position and, on any non-null reply, calls itself for position + 1.
     * Once position reaches optionlist.size() the screen finishes. For three fields this posts
     * indices 0, 1 and 2, then the call with 3 finishes. A null reply stops the chain and leaves
     * the screen open.
     */
    public void SaveAttribute(final int position, String pid) {
        if (position < optionlist.size()) {
            ProgressHttpPostTask ss = new ProgressHttpPostTask(EditlisingActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
                @Override
                public void processResponse(Object response) {
                    if (response != null) {
                       SaveAttribute(position + 1, pid);
                    }
                }
            });
            ArrayList<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("_id", pid));
            param.add(new BasicNameValuePair("fieldid", optionlist.get(position).getId()));
            // The save handler only starts the chain when every field's value is non-null.
            param.add(new BasicNameValuePair("fieldvalue", optionlist.get(position).getoptionvalue()));
            ss.setConfig("https://apps.marketplace.example/", "api/insertlistingattribute", param);
            ss.execute();
        } else {
            finish();
        }
    }
    /**
     * Walks image_list one position per call. A local file is read and uploaded, and the returned
     * path is stored in the matching imageurl variable. An uploaded URL is turned back into its
     * relative form. After the last position it posts the listing. Each step calls the next from
     * its own callback, so uploads run strictly one after another in list order.
     */
    public void SaveListing(final int position) {
        try {
            if (position < image_list.size()) {
                // An entry containing the server base address counts as already uploaded; anything
                // else is treated as a local file path.
                if (!image_list.get(position).contains("https://apps.marketplace.example/")) {
                    String useimagename = "";
                    // The upload name is the current time in milliseconds, with .mp4 when the path
                    // contains ".mp4" and .png otherwise.
                    if (image_list.get(position).contains(".mp4")) {
                        useimagename = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".mp4";
                    } else {
                        useimagename = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".png";
                    }
                    File file = new File(image_list.get(position).trim());
                    FileInputStream fin = new FileInputStream(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int ch;
                    // The file is read in 1 KB chunks into memory, and the whole byte array is
                    // handed to the upload task.
                    byte[] buffer = new byte[1024];
                    try {
                        while ((ch = fin.read(buffer)) != -1) {
                            baos.write(buffer, 0, ch);
                            System.out.println("read " + ch + " bytes,");
                        }
                    } catch (IOException e) {
                    } finally {
                        fin.close();
                    }
                    byte[] bytes = baos.toByteArray();
                    MultipartPictureUploadTask ss = new MultipartPictureUploadTask(this, 0, "Please Wait...", "without_progress", new app.network.task.ResponseCallback() {
                        @Override
                        public void processResponse(Object response) {
                            try {
                                JSONObject temp = new JSONObject(response.toString());
                                // Only errNum "99" stores the returned path. Other replies leave
                                // that slot's variable as it was, and the chain still moves to the
                                // next photo.
                                if (temp.getString("errNum").equals("99")) {
                                    if (position == 0) {
                                        imageurl1 = temp.getString("message");
                                    } else if (position == 1) {
                                        imageurl2 = temp.getString("message");
                                    } else if (position == 2) {
                                        imageurl3 = temp.getString("message");
                                    } else if (position == 3) {
                                        imageurl4 = temp.getString("message");
                                    } else if (position == 4) {
                                        imageurl5 = temp.getString("message");
                                    } else if (position == 5) {
                                        imageurl6 = temp.getString("message");
                                    } else if (position == 6) {
                                        imageurl7 = temp.getString("message");
                                    } else if (position == 7) {
                                        imageurl8 = temp.getString("message");
                                    } else if (position == 8) {
                                        imageurl9 = temp.getString("message");
                                    } else if (position == 9) {
                                        imageurl10 = temp.getString("message");
                                    }
                                }
                                // Continuing from inside the callback keeps the next upload from
                                // starting before this one has answered.
                                SaveListing(position + 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON, or lacks errNum or message,
                                // stops the chain here; the listing is not posted.
                                Toast.makeText(EditlisingActivity.this, "Upload failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    ArrayList<NameValuePair> postparam = new ArrayList<>();
                    ss.setConfig("https://apps.marketplace.example/", "api/picUpload", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), "0", "", useimagename, bytes);
                    ss.execute();
                } else {
                    // Entries split from the comma list in onResume can carry a leading space,
                    // which is trimmed before the base address is swapped.
                    image_list.set(position, image_list.get(position).trim());
                    if (position == 0) {
                        // Reverses the prefix swap done in Parselisting_data, so the server
                        // receives its own "./" relative form again.
                        imageurl1 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 1) {
                        imageurl2 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 2) {
                        imageurl3 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 3) {
                        imageurl4 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 4) {
                        imageurl5 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 5) {
                        imageurl6 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 6) {
                        imageurl7 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 7) {
                        imageurl8 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 8) {
                        imageurl9 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    } else if (position == 9) {
                        imageurl10 = image_list.get(position).replace("https://apps.marketplace.example/", "./");
                    }
                    SaveListing(position + 1);
                }
            } else {
                // Runs once every photo position has been handled. On a non-null reply, the
                // attributes are posted if the category has any, and otherwise the screen
                // finishes.
                ProgressHttpPostTask ss = new ProgressHttpPostTask(EditlisingActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
                    @Override
                    public void processResponse(Object response) {
                        if (response != null) {
                            try {
                                if (optionlist.size() > 0) {
                                    // Attributes are posted against the listing id held in
                                    // SessionManager, the same id the listing was loaded with.
                                    SaveAttribute(0, SessionManager.getInstance(context).getlistingid());
                                } else {
                                    finish();
                                }
                            } catch (Exception ss) {
                            }
                        }
                    }
                });
                ArrayList<NameValuePair> param = new ArrayList<>();
                param.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
                param.add(new BasicNameValuePair("listingid", SessionManager.getInstance(context).getlistingid()));
                param.add(new BasicNameValuePair("title", title.getText().toString()));
                param.add(new BasicNameValuePair("description", description.getText().toString()));
                // Removes the currency prefix added while the field was focused; with currencycode
                // "EUR", "EUR250" is sent as "250".
                param.add(new BasicNameValuePair("price", price.getText().toString().replace(currencycode, "")));
                // Category and subcategory come from SessionManager, which the spinner and chip
                // listeners update when the user changes them.
                param.add(new BasicNameValuePair("category", SessionManager.getInstance(context).getcategoryid()));
                param.add(new BasicNameValuePair("categoryitem", SessionManager.getInstance(context).getsubcategoryid()));
                param.add(new BasicNameValuePair("condition", condition.getText().toString()));
                param.add(new BasicNameValuePair("latitude", SessionManager.getInstance(context).getlat()));
                param.add(new BasicNameValuePair("lonitude", SessionManager.getInstance(context).getlog()));
                param.add(new BasicNameValuePair("city", SessionManager.getInstance(context).getcity()));
                param.add(new BasicNameValuePair("state", SessionManager.getInstance(context).getstate()));
                param.add(new BasicNameValuePair("pincode", SessionManager.getInstance(context).getzipcode()));
                param.add(new BasicNameValuePair("Currency", currencycode));
                param.add(new BasicNameValuePair("country", SessionManager.getInstance(context).getcountry()));
                param.add(new BasicNameValuePair("address", SessionManager.getInstance(context).getaddress()));
                // imageurl1 holds position 0 and goes out as "imageurl"; each later variable goes
                // to the field one number lower.
                param.add(new BasicNameValuePair("imageurl", imageurl1));
                param.add(new BasicNameValuePair("imageurl1", imageurl2));
                param.add(new BasicNameValuePair("imageurl2", imageurl3));
                param.add(new BasicNameValuePair("imageurl3", imageurl4));
                param.add(new BasicNameValuePair("imageurl4", imageurl5));
                param.add(new BasicNameValuePair("imageurl5", imageurl6));
                param.add(new BasicNameValuePair("imageurl6", imageurl7));
                param.add(new BasicNameValuePair("imageurl7", imageurl8));
                param.add(new BasicNameValuePair("imageurl8", imageurl9));
                param.add(new BasicNameValuePair("imageurl9", imageurl10));
                ss.setConfig("https://apps.marketplace.example/", "api/Editlisting", param);
                ss.execute();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not read a selected photo", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editlising);
        context = this;
        Intent intent = getIntent();
        // A "data" extra supplies an initial photo list; without it image_list stays null and
        // every slot is empty until the listing loads.
        if (intent.hasExtra("data")) {
            image_list = intent.getStringArrayListExtra("data");
        }
        data_list = new ArrayList<>();
        // Ten fixed slots. Slots past the end of image_list get an empty string, which the adapter
        // shows as an empty tile.
        for (int i = 0; i < 10; i++) {
            PhotoItem item_list2 = new PhotoItem();
            if (image_list != null) {
                if (i < image_list.size()) {
                    item_list2.setImage(image_list.get(i));
                    if (i == 0) {
                        item_list2.setiscover(true);
                    }
                } else {
                    item_list2.setImage("");
                }
            } else {
                item_list2.setImage("");
            }
            if (i > 0) {
                item_list2.setiscover(false);
            }
            data_list.add(item_list2);
        }
        title = (EditText) findViewById(R.id.title);
        price = (EditText) findViewById(R.id.price);
        condition = (TextView) findViewById(R.id.condition);
        description = (EditText) findViewById(R.id.description);
        errortitle = (TextView) findViewById(R.id.errortitle);
        errorprice = (TextView) findViewById(R.id.errorprice);
        save = (Button) findViewById(R.id.save);
        layoutlocation = (LinearLayout) findViewById(R.id.layoutlocation);
        location = (TextView) findViewById(R.id.location);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        bottom_sheet1 = findViewById(R.id.bottom_sheet1);
        bottom_sheet2 = findViewById(R.id.bottom_sheet3);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sheetBehavior2 = BottomSheetBehavior.from(bottom_sheet1);
        sheetBehavior3 = BottomSheetBehavior.from(bottom_sheet2);
        close1 = bottom_sheet2.findViewById(R.id.close1);
        heading = bottom_sheet1.findViewById(R.id.heading);
        close = bottom_sheet1.findViewById(R.id.close);
        conditionlist = bottom_sheet2.findViewById(R.id.conditionlist);
        selectedlist = bottom_sheet1.findViewById(R.id.selectedlist);
        setdelete = bottom_sheet.findViewById(R.id.setdelete);
        setcover = bottom_sheet.findViewById(R.id.setcover);
        cancel = bottom_sheet.findViewById(R.id.cancel);
        condition_item = new ArrayList<>();
        // The condition sheet offers only these five fixed choices; the chosen text is sent as the
        // condition.
        condition_item.add("New");
        condition_item.add("Like New");
        condition_item.add("Good");
        condition_item.add("Fair");
        condition_item.add("Poor");
        // Show the currency prefix while the price field is focused
        price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    String temp = currencycode + price.getText().toString().replace(currencycode, "");
                    price.setText(temp);
                } else {
                    if (price.getText().toString().replace(currencycode, "").length() == 0) {
                        price.setText("");
                    }
                }
            }
        });
        // Checks, in order, the attribute fields, title, price, at least three photos, and
        // location. The first failing check reports its error and nothing is sent; only when all
        // pass does SaveListing(0) start.
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks only the first field still without a value, then redraws the list to show
                // its error text and stops the save. optionlist is empty until the first option
                // response is parsed.
                boolean missing = false;
                for (int i = 0; i < optionlist.size(); i++) {
                    // Only null counts as missing. A text or number field edited back to empty
                    // holds "" and passes.
                    if (optionlist.get(i).getoptionvalue() == null) {
                        optionlist.get(i).setisrequired(true);
                        missing = true;
                        break;
                    }
                }
                // The field list is redrawn on every press, so a field flagged as required shows
                // its error text.
                CustomOptionAdapter customAdapter = new CustomOptionAdapter(context, optionlist);
                customeoption.setAdapter(customAdapter);
                setListViewHeightBasedOnChildren(customeoption);
                if (missing) {
                    return;
                }
                if (title.getText().length() > 0) {
                    if (price.getText().length() > 0) {
                        // image_list is null when no photos came in the intent and the listing has
                        // not loaded yet; the null check covers that.
                        if (image_list != null && image_list.size() >= 3) {
                            // The location text is filled from the SessionManager address in
                            // onResume and after the listing loads.
                            if (location.getText().length() > 0) {
                                SaveListing(0);
                            } else {
                                location.setError("Please add location");
                                Toast.makeText(context, "Please add location", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Add at least 3 photos", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        price.setError("");
                        // The message goes to the separate error TextView; the field's own error
                        // is set with empty text.
                        errorprice.setText("Please enter price.");
                    }
                } else {
                    title.setError("");
                    errortitle.setText("Please enter title.");
                }
            }
        });
        condition.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // Stores option i of the field whose picker is open as that field's value, closes the
        // sheet, and redraws the list so the dropdown shows it.
        selectedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> list, View container, int i, long id) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
                String itemname = optionlist.get(currentlistpostion).options.get(i).toString();
                optionlist.get(currentlistpostion).setoptionvalue(itemname);
                CustomOptionAdapter customAdapter = new CustomOptionAdapter(context, optionlist);
                customeoption.setAdapter(customAdapter);
                setListViewHeightBasedOnChildren(customeoption);
            }
        });
        // Copies the chosen condition into the condition text that SaveListing sends.
        conditionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> list, View container, int i, long id) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
                String itemname = condition_item.get(i).toString();
                condition.setText(itemname);
            }
        });
        conditionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, condition_item);
        conditionlist.setAdapter(conditionAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        close1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sheetBehavior3.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Removes the tapped photo from both lists and appends an empty slot so data_list keeps
        // ten entries. Deleting slot 1 of a, b, c leaves a, c followed by eight empty slots. The
        // loop matches currentpostion only once even though indices shift after the removal.
        setdelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (int i = 0; i < data_list.size(); i++) {
                    if (i == currentpostion) {
                        image_list.remove(i);
                        data_list.remove(i);
                        PhotoItem item_list2 = new PhotoItem();
                        item_list2.setImage("");
                        item_list2.setiscover(false);
                        data_list.add(item_list2);
                    }
                }
                isshowicon = false;
                adapter = new ImageListAdapter(context, data_list);
                product_image_list.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Moves the tapped photo to the front of both lists, flags it as cover and clears the flag
        // on every other slot. Tapping slot 2 of a, b, c gives c, a, b. Because image_list is
        // reordered too, SaveListing sends the cover first.
        setcover.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhotoItem item_list2 = data_list.get(currentpostion);
                image_list.add(0, image_list.remove(currentpostion));
                item_list2.setiscover(true);
                data_list.remove(currentpostion);
                data_list.add(0, item_list2);
                for (int j = 0; j < data_list.size(); j++) {
                    PhotoItem item_list = data_list.get(j);
                    if (j != 0) {
                        item_list.setiscover(false);
                        data_list.set(j, item_list);
                    }
                }
                isshowicon = false;
                adapter = new ImageListAdapter(context, data_list);
                product_image_list.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        layoutsubcategory = findViewById(R.id.layoutsubcategory);
        product_image_list = (RecyclerView) findViewById(R.id.product_image_list);
        category = findViewById(R.id.category);
        customeoption = findViewById(R.id.customeoption);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        product_image_list.setLayoutManager(layoutManager);
        product_image_list.setHasFixedSize(false);
        chipgroup = (ChipGroup) findViewById(R.id.chipgroup);
        // Shows the intent's photos, or ten empty slots, until the listing arrives and replaces
        // the adapter.
        adapter = new ImageListAdapter(context, data_list);
        product_image_list.setAdapter(adapter);
        layoutlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the location screen. Coming back runs onResume, which shows the address
                // held in SessionManager.
                Intent l = new Intent(EditlisingActivity.this, CheckLocationActivity.class);
                startActivity(l);
            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent l = new Intent(EditlisingActivity.this, CheckLocationActivity.class);
                startActivity(l);
            }
        });
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Spinner positions index categorylist because both lists were built in the same
                // order in Parse_data.
                String pid = categorylist.get(position).getId();
                // Lowers the chip gate before the new subcategory request. It is raised again only
                // after Parse2_data has added the new chips.
                ischipchecked = false;
                SessionManager.getInstance(context).setcategoryid(pid);
                call_api_subcategory(pid);
                // Reloading options rebuilds optionlist, so values typed for the previous category
                // are dropped. Only values stored on the listing under the same field name are
                // prefilled again.
                call_api_option();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Rebuild the chips so that only the tapped subcategory stays checked
        chipgroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Acts only while the gate is raised. It takes the tapped chip's text, marks every
                // datalist2 entry with that name as checked, stores its id as the subcategory, and
                // rebuilds every chip from datalist2. If two subcategories share a name, both are
                // checked and the id of the last one is stored.
                if (ischipchecked) {
                    Chip view = chipgroup.findViewById(checkedId);
                    if (view != null) {
                        ischecked = view.getText().toString();
                        chipgroup.removeView(view);
                        chipgroup.removeAllViews();
                        for (int j = 0; j < datalist2.size(); j++) {
                            if (ischecked.equals(datalist2.get(j).name)) {
                                datalist2.get(j).ischecked = true;
                                SessionManager.getInstance(context).setsubcategoryid(datalist2.get(j)._id);
                            } else {
                                datalist2.get(j).ischecked = false;
                            }
                        }
                        for (int i = 0; i < datalist2.size(); i++) {
                            View rowLayout = LayoutInflater.from(context).inflate(R.layout.chiplayout, null);
                            Chip childobj = rowLayout.findViewById(R.id.childobj);
                            childobj.setText(datalist2.get(i).name);
                            // Chips get ids 1..n, so the checkedId passed to this listener can be
                            // resolved with findViewById on the group.
                            childobj.setId(i + 1);
                            if (datalist2.get(i).ischecked) {
                                childobj.setChecked(true);
                            }
                            chipgroup.addView(rowLayout);

                        }
                        chipgroup.invalidate();

                    }
                }
            }
        });
        // Called last, once every view field has been found, because the response handlers write
        // into those views.
        call_api_getlistingbyid();
    }

    @Override
    public void onResume() {
        super.onResume();
        isshowicon = false;
        // Shows the address held in SessionManager, which Parselisting_data fills and the location
        // screen can change.
        location.setText(SessionManager.getInstance(this).getaddress());
        // The stored image list is bracketed, comma-separated text; the brackets are removed here.
        // It is then cleared in SessionManager so the same list is not applied again on the next
        // resume.
        String comma_seperated_values = SessionManager.getInstance(context).getimagelist().replace("[", "").replace("]", "");
        SessionManager.getInstance(context).setimagelist(null);
        if (comma_seperated_values != null && !comma_seperated_values.isEmpty()) {
            // Splitting on "," keeps the space that follows each comma, so entries after the first
            // start with a space. Display trims them here, and SaveListing trims them before use.
            List<String> links = Arrays.asList(comma_seperated_values.split(","));
            // A returned list replaces image_list and all ten slots completely, including the
            // cover flag, which goes back to slot 0.
            image_list = new ArrayList<String>(links);
            data_list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                PhotoItem item_list2 = new PhotoItem();
                if (image_list != null) {
                    if (i < image_list.size()) {
                        item_list2.setImage(image_list.get(i).trim());
                        if (i == 0) {
                            item_list2.setiscover(true);
                        }
                    } else {
                        item_list2.setImage("");
                    }
                } else {
                    item_list2.setImage("");
                }
                if (i > 0) {
                    item_list2.setiscover(false);
                }
                data_list.add(item_list2);
            }
            adapter = new ImageListAdapter(context, data_list);
            product_image_list.setAdapter(adapter);
        }
        // Entries hold the country name and its currency code; strip the country to get the code
        List<String> CurrencyCodes;
        CurrencyCodes = Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));
        if (SessionManager.getInstance(EditlisingActivity.this).getcountry() != null) {
            String country = SessionManager.getInstance(EditlisingActivity.this).getcountry();
            for (int i = 0; i < CurrencyCodes.size(); i++) {
                // The first entry containing the country name wins. The code is what remains after
                // removing the name and commas, so "France,EUR" gives "EUR". If nothing matches,
                // the earlier code is kept.
                if (CurrencyCodes.get(i).contains(country)) {
                    currencycode = CurrencyCodes.get(i).replace(country, "").replace(",", "");
                    break;
                }
            }
        }
    }

    /**
     * One row per form field. Each row's layout has four sections, and the field's control type
     * picks which one is shown. Typed values are written straight into the activity's optionlist
     * by position.
     */
    public final class CustomOptionAdapter extends BaseAdapter {
        private ArrayList<FormField> items;
        private Context context;

        public CustomOptionAdapter(Context context, ArrayList<FormField> objs) {
            this.items = objs;
            this.context = context;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.custom_layout, parent, false);
            }
            final FormField currentItem = (FormField) getItem(position);
            LinearLayout spinnerlayout = view.findViewById(R.id.spinnerlayout);
            LinearLayout radiolayout = view.findViewById(R.id.radiolayout);
            LinearLayout numberlayout = view.findViewById(R.id.numberlayout);
            LinearLayout textlayout = view.findViewById(R.id.textlayout);
            TextView error = view.findViewById(R.id.error);
            TextView itemheader2 = view.findViewById(R.id.itemheader2);
            TextInputLayout itemheader3 = view.findViewById(R.id.itemheader3);
            TextInputLayout itemheader4 = view.findViewById(R.id.itemheader4);
            TextInputLayout itemoptionlayout = view.findViewById(R.id.itemoptionlayout);
            TextInputEditText itemoption = view.findViewById(R.id.itemoption);
            RadioGroup itemoption2 = view.findViewById(R.id.itemoption2);
            TextInputEditText itemoption3 = view.findViewById(R.id.itemoption3);
            TextInputEditText itemoption4 = view.findViewById(R.id.itemoption4);
            // Four control types are recognised; any other value shows no section. A radio list
            // shows only its header here, with no choices filled in.
            if (currentItem.getcontroltype().equals("Dropdown list")) {
                spinnerlayout.setVisibility(View.VISIBLE);
                itemoptionlayout.setHint(currentItem.getName());
                itemoption.setText(currentItem.getoptionvalue());
            } else if (currentItem.getcontroltype().equals("Radio Button List")) {
                itemheader2.setText(currentItem.getName());
                radiolayout.setVisibility(View.VISIBLE);
            } else if (currentItem.getcontroltype().equals("TextBox")) {
                itemheader4.setHint(currentItem.getName());
                textlayout.setVisibility(View.VISIBLE);
                itemoption4.setText(currentItem.getoptionvalue());
            } else if (currentItem.getcontroltype().equals("Number")) {
                itemheader3.setHint(currentItem.getName());
                numberlayout.setVisibility(View.VISIBLE);
                itemoption3.setText(currentItem.getoptionvalue());
            }
            // Set by the save handler on the first field without a value; dropdown fields ask the
            // user to select, all others to enter.
            if (currentItem.getisrequired()) {
                if (currentItem.getcontroltype().equals("Dropdown list")) {
                    error.setText("Please Select " + currentItem.getName());
                } else {
                    error.setText("Please enter " + currentItem.getName());
                }
            }
            // Open the option picker sheet for dropdown fields
            itemoption.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    currentlistpostion = position;
                    sheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    itemsAdapter = new ArrayAdapter<String>(context,
                            android.R.layout.simple_list_item_1, currentItem.options);
                    selectedlist.setAdapter(itemsAdapter);
                    heading.setText(currentItem.getName());
                    return false;
                }
            });
            // Each edit of a number field is stored at once as this row's value. The watcher is
            // added after the setText above, so the prefill in this call does not pass through it.
            itemoption3.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    optionlist.get(position).setoptionvalue(editable.toString());
                }
            });
            // Same as the number watcher, for plain text fields.
            itemoption4.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    optionlist.get(position).setoptionvalue(editable.toString());
                }
            });
            return view;
        }
    }

    /**
     * Shows one button per CategoryItem name. The name is set only when a row view is first
     * inflated, and the click handler does nothing.
     */
    public final class OptionButtonAdapter extends BaseAdapter {
        ArrayList<CategoryItem> datalist;
        private LayoutInflater mInflater;
        public Context context;

        public OptionButtonAdapter(Context context, ArrayList<CategoryItem> datalist) {
            this.context = context;
            this.datalist = datalist;
            mInflater = LayoutInflater.from(context);
        }

        public final class ButtonHolder {
            Button name;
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

        @Override
        public View getView(int position1, View v, ViewGroup vg) {
            ButtonHolder holder;
            if (v == null) {
                v = mInflater.inflate(R.layout.layout_option_item, vg, false);
                holder = new ButtonHolder();
                holder.name = v.findViewById(R.id.name);
                holder.name.setText(datalist.get(position1).name);
                v.setTag(holder);
                // The row's position is kept as a second tag under the R.string.position key,
                // alongside the holder.
                v.setTag(R.string.position, position1);
            } else {
                holder = (ButtonHolder) v.getTag();
            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            return v;
        }
    }

    /**
     * Converts dp to pixels with the display density, rounding half up: 16 dp at density 2.75
     * gives 44.0 + 0.5, truncated to 44.
     */
    private int getPixelsToDP(int dpvalue) {
        float d = getResources().getDisplayMetrics().density;
        int margin = (int) (dpvalue * d + 0.5f);
        return margin;
    }

    /**
     * Binds the ten photo slots. Filled slots show a video frame or an image loaded by Glide, the
     * first empty slot shows the add button, and the cover slot shows its label. Tapping a filled
     * slot opens the photo action sheet.
     */
    public final class ImageListAdapter extends RecyclerView.Adapter<EditlisingActivity.ImageListAdapter.ImageViewHolder> {
        public Context context;
        private ArrayList<PhotoItem> dataList;

        public ImageListAdapter(Context context, ArrayList<PhotoItem> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(EditlisingActivity.ImageListAdapter.ImageViewHolder holder, final int position) {
            Bitmap bitmap = null;
            PhotoItem str = dataList.get(position);
            try {
                // The empty check compares string references with !=, not contents.
                if (str.getImage() != null && str.getImage() != "") {
                    String filePath = str.getImage();
                    // Any path containing ".mp4" is treated as a video and shown as a frame
                    // thumbnail instead of going through Glide.
                    if (filePath.contains(".mp4")) {
                        // Remote videos need a retriever; local files use the thumbnail helper
                        if (filePath.contains("www.media.example")) {
                            try {
                                bitmap = retriveVideoFrameFromVideo(filePath);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else {
                            // Builds a full-screen-kind thumbnail from a local video file; a null
                            // result leaves the tile unchanged.
                            bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        }
                        if (bitmap != null) {
                            holder.like_image.setImageBitmap(bitmap);
                        }
                    } else {
                        ((RequestBuilder) Glide.with(context).load(str.getImage()).centerCrop())
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500)).into(holder.like_image);
                    }
                } else {
                    // Only the first empty slot shows the "add new" button
                    if (!isshowicon) {
                        isshowicon = true;
                        holder.addnew.setVisibility(View.VISIBLE);
                    }
                }
                // The cover label is shown only for the slot flagged as cover.
                if (str.isiscover()) {
                    holder.cover.setVisibility(View.VISIBLE);
                }
            } catch (Exception ss) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
            holder.addnew.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Sends the current photo list to the camera selection screen. onResume then
                    // picks up any new list stored in SessionManager.
                    Intent createProductIntent = new Intent(EditlisingActivity.this, CameraselectionActivity.class);
                    createProductIntent.putStringArrayListExtra("data", image_list);
                    startActivity(createProductIntent);
                }
            });
            holder.like_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only filled slots open the action sheet. The cover photo gets no set-cover
                    // button, and the tapped slot is remembered for the cover and delete handlers.
                    if (str.getImage() != null && str.getImage() != "") {
                        if (str.isiscover()) {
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
        public EditlisingActivity.ImageListAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_image_layout, null);
            // Each tile is fixed at 200 by 200 pixels.
            v.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
            EditlisingActivity.ImageListAdapter.ImageViewHolder holder = new EditlisingActivity.ImageListAdapter.ImageViewHolder(v);
            return holder;
        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView like_image;
            TextView cover;
            LinearLayout addnew;

            public ImageViewHolder(View itemView) {
                super(itemView);
                addnew = itemView.findViewById(R.id.addnew);
                like_image = itemView.findViewById(R.id.like_image);
                cover = itemView.findViewById(R.id.cover);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each slot its own type, so a holder is
            // never reused for a different position.
            return position;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Opens the given path with an empty header map, takes the frame closest to 1 microsecond, and
     * always releases the retriever. Any failure is rethrown as a Throwable carrying the original
     * message.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }


    /**
     * Sets the grid's height to 90 pixels per column, not per row; a 3-column grid becomes 270
     * pixels tall.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        int columns = gridView.getNumColumns();
        int totalHeight = columns * 90;
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = totalHeight;
        gridView.setLayoutParams(layoutParams);
        gridView.requestLayout();
    }

    /**
     * Measures every row built fresh from the adapter and sums their heights, plus one divider
     * between each pair of rows. Three rows of 120 pixels with 2-pixel dividers give 360 + 4 =
     * 364. A list without an adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            // Rows are measured with no size limit in either direction, so each one reports its
            // natural height.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
