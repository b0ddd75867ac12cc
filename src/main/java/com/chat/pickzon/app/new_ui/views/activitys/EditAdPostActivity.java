/*
 * Edits an existing marketplace listing received as JSON. It shows the listing's media in a
 * horizontal strip, loads the subcategory's form fields from the server and pre-fills them from
 * the listing's attributes, and tracks location and currency. data_list holds a blank add tile at
 * index 0 and then one item per entry of image_list, so path i sits at data_list index i + 1.
 * Listing images reach the strip through SessionManager: onCreate stores them and onResume reads
 * them back. Saving validates fields, media and location, then SaveListing uploads local files one
 * at a time, keeps remote URLs, and posts the edit.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.CheckLocationActivity;
import com.chat.pickzon.app.model.FieldOption;
import com.chat.pickzon.app.model.FormField;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.app.model.ProductAttribute;
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity;
import com.chat.pickzon.app.new_ui.utils.DecimalDigitsInputFilter;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.network.task.MultipartPictureUploadTask;
import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAdPostActivity extends AppCompatActivity {
    Context context;
    ProgressDialog progressDialog;
    /**
     * Address parts sent with the edit. onResume fills them from the listing while the location
     * field is empty, and from SessionManager once the field has text.
     */
    String area;
    String city;
    String state;
    String pinCode;
    String country;
    RecyclerView custom_view_RecyclerView;
    private TextView headerTextview;
    Listing listing_get_set;
    RecyclerView productImageRecycler;
    private Button save;
    private TextView location;
    private BottomSheetBehavior sheetBehavior;
    private LinearLayout bottom_sheet;
    TextView setdelete,setcover,cancel;
    Spinner category;
    /**
     * Form fields parsed from the subcategory reply. Each entry's option value is what the save
     * check and the final request read, and the list stays null until the reply has been parsed.
     */
    ArrayList<FormField> optionlist;
    ArrayList<Object> currencyCodeList;
    /**
     * Paths or URLs of the listing's media, in upload and submit order. Index i matches data_list
     * index i + 1 because of the add tile.
     */
    ArrayList<String> image_list;
    ListView customeoption;
    MallViewModel mallViewModel;
    ImageAdapter adapter;
    CustomOptionAdapter customPostViewAdapter;
    /**
     * pathStringData receives the picker's raw path list. videoPath holds the picker's "path"
     * extra, where the value yes means the picked paths were stored in SessionManager.
     */
    private String pathStringData = "", videoPath = "";
    /**
     * isCoverselected records that some media item already carries the cover flag, so later picks
     * are added without it. isshowicon is set once the add tile has been shown in an adapter pass
     * and is reset before each rebuild.
     */
    boolean isCoverselected=false,isshowicon=false;
    /**
     * currentpostion is the data_list index of the media tile last tapped, read by the bottom
     * sheet's delete and set-cover actions.
     */
    int option = 0,currentpostion=0;
    ArrayList<PhotoItem> data_list;
    /**
     * Bytes of the file being uploaded; each SaveListing step overwrites them.
     */
    byte[] bytes;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final int REQUEST_PERMISIONS = 3;
    /**
     * checkValidation keeps the outcome of the last field check and starts as true.
     * checkOptionList records whether the field reply parsed as a success.
     */
    Boolean checkOptionList,checkValidation = true;
    LinearLayoutManager layoutManager;
    private LinearLayout locationlayout;
    /**
     * Number of attributes the listing carried; only fields at a position below this count are
     * pre-filled.
     */
    int findarrtsize = 0;
    ArrayList<ProductAttribute> attributeModelList;
    /**
     * Static, so the chosen code is shared by every instance of this screen and kept after it
     * closes. It is set from the intent, from the session country or from the currency dialog, and
     * sent as Currency.
     */
    private static String currencycode = "";
    /**
     * URLs collected in order during SaveListing. They become imageurl, imageurl1 and so on in the
     * final request.
     */
    ArrayList<String> selectedImageList;
    /**
     * Wires the views and click handlers, parses the listing from the listing_data extra, requests
     * the form fields, and seeds image_list and the session image list from the listing's image
     * URLs. The media strip is filled later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ad_post);
        Objects.requireNonNull(getSupportActionBar()).hide();
        context = this;
        mallViewModel = new MallViewModel();
        data_list = new ArrayList<>();
        image_list = new ArrayList<>();
        selectedImageList = new ArrayList<>();
        listing_get_set = new Listing();
        attributeModelList = new ArrayList<>();
        // The blank item at index 0 acts as the add tile, so every other data_list index is one
        // higher than the matching image_list index.
        PhotoItem item = new PhotoItem();
        item.setImage("");
        item.setiscover(false);
        data_list.add(item);
        // Shown while SaveListing runs and dismissed when the save finishes or fails with a caught
        // exception.
        progressDialog = new ProgressDialog(EditAdPostActivity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("" + getString(R.string.please_wait_msg));
        custom_view_RecyclerView = findViewById(R.id.custom_view_RecyclerView);

        headerTextview = findViewById(R.id.headerTextview);
        headerTextview.setText(getIntent().getStringExtra("sub_cat"));
        save = findViewById(R.id.save);
        location = findViewById(R.id.location);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        // The bottom sheet holds the delete, set-cover and cancel actions for the tapped media
        // tile.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        setdelete = bottom_sheet.findViewById(R.id.setdelete);
        setcover = bottom_sheet.findViewById(R.id.setcover);
        cancel = bottom_sheet.findViewById(R.id.cancel);
        locationlayout = findViewById(R.id.layoutlocation);
        productImageRecycler =  findViewById(R.id.product_image_list);
        category = findViewById(R.id.category);
        customeoption = findViewById(R.id.customeoption);
        // Horizontal layout for the media strip. The field is later reassigned to a vertical
        // manager for the form list, but the strip keeps this instance.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        productImageRecycler.setLayoutManager(layoutManager);
        productImageRecycler.setHasFixedSize(false);
        Gson gson = new Gson();
        // The listing arrives as JSON in the listing_data extra. Its additionattribute list
        // supplies the values that pre-fill the form by position.
        listing_get_set = gson.fromJson( getIntent().getStringExtra("listing_data"), Listing.class);
        attributeModelList.addAll(listing_get_set.additionattribute);
        if(attributeModelList!=null){
            findarrtsize = attributeModelList.size();
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order: all fields, then at least one image, then a non-empty
                // location. The first field with a null or empty value is marked required and stops
                // the loop.
                if( image_list!=null)
                {
                    // With an empty field list the loop does nothing and checkValidation keeps its
                    // previous value, which is true on the first click.
                    for (int i = 0; i < optionlist.size(); i++) {
                        Log.d("data", "value..." + optionlist.get(i).getoptionvalue());
                        if (optionlist.get(i).getoptionvalue() == null || optionlist.get(i).getoptionvalue().isEmpty()) {
                            // Only the first empty field is flagged; the break leaves any later
                            // empty fields as they are.
                            optionlist.get(i).setisrequired(true);
                            checkValidation = false;
                            Toast.makeText(getApplicationContext(), "Please Enter All Fields.", Toast.LENGTH_LONG).show();
                            break;

                        } else {
                            // A filled field resets the flag, but the loop stops at the first
                            // empty field. After the loop the flag is therefore true only when
                            // every field is filled.
                            checkValidation = true;
                        }

                    }
                    // The media count is checked before the location. SaveListing(0) starts only
                    // when both pass and the field check holds.
                    if (image_list.size()>0){
                        if (location.getText().length()> 0) {
                            if (checkValidation) {
                                SaveListing(0);
                            }
                        } else {
                            location.setError("Please add location");
                            Toast.makeText(context, "Please add location", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "Add alteast 1 photos", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(context, "Add alteast 1 photos", Toast.LENGTH_SHORT).show();

                }


            }
        });

        locationlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the location screen needs either fine or coarse location. A value of 0
                // here is PackageManager.PERMISSION_GRANTED.
                int permissionLocation = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                int permissionLocation2 = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionLocation != 0 && permissionLocation2 != 0) {
                    // Only fine location is requested. The answer is handled under
                    // REQUEST_LOCATION in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(EditAdPostActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                    Toast.makeText(context, "Please enable yur location !", Toast.LENGTH_SHORT).show();
                } else {
                    // When this screen resumes with text already in the location field, onResume
                    // reads the address parts from SessionManager.
                    Intent intent = new Intent(EditAdPostActivity.this, CheckLocationActivity.class);
                    startActivity(intent);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        setdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the tapped tile and its path. image_list is one index behind data_list
                // because of the add tile: tapping data_list index 2 removes image_list index 1.
                for(int i=0;i<data_list.size();i++){
                    if (i== currentpostion){
                        data_list.remove(i);
                        image_list.remove(i - 1);
                    }
                }
                // Reset so the rebuilt adapter decides about the add tile again.
                isshowicon=false;
                // A new adapter is set instead of notifying the old one, so every tile is bound
                // again with fresh positions.
                adapter = new ImageAdapter(context, data_list);
                productImageRecycler.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        setcover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the cover flag from every item except index 0, which is the add tile.
                for(int i=0;i<data_list.size();i++){
                    PhotoItem item = data_list.get(i);
                    if(i!=0) {
                        item.setiscover(false);
                        data_list.set(i,item);
                    }
                }
                // The tapped item gets the flag. Removing it and adding it back at the same index
                // leaves the order unchanged.
                PhotoItem item = data_list.get(currentpostion);
                item.setiscover(true);
                item.setImage(data_list.get(currentpostion).getImage());
                data_list.remove(currentpostion);
                data_list.add(currentpostion,item);
                // Moves the cover to the first media slot in both lists so they stay aligned.
                // Example: currentpostion 3 swaps data_list 3 with 1 and image_list 2 with 0, so
                // the cover becomes the first URL and is sent as imageurl.
                Collections.swap(data_list, currentpostion, 1);
                Collections.swap(image_list, currentpostion - 1, 0);
                isshowicon=false;
                adapter = new ImageAdapter(context, data_list);
                productImageRecycler.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });
        // At this point data_list holds only the add tile. onResume replaces this adapter once the
        // listing images have been read back.
        adapter = new ImageAdapter(context, data_list);
        productImageRecycler.setAdapter(adapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Vertical manager for the form fields list.
        layoutManager = new LinearLayoutManager(this);

        custom_view_RecyclerView.setLayoutManager(layoutManager);
        call_api_option(listing_get_set.getsubcategoryid());

        // image_list is built from imageurl, then imageurl1 to imageurl8, skipping empty ones.
        // This order is the order used for uploads and for the submitted keys.
        if (listing_get_set.getimageurl().length() > 0) {
            image_list.add(listing_get_set.getimageurl());
        }
        if (listing_get_set.getimageurl1().length() > 0) {
            image_list.add(listing_get_set.getimageurl1());
        }
        if (listing_get_set.getimageurl2().length() > 0) {
            image_list.add(listing_get_set.getimageurl2());
        }
        if (listing_get_set.getimageurl3()!= null && listing_get_set.getimageurl3().length() > 0) {
            image_list.add(listing_get_set.getimageurl3());
        }
        if (listing_get_set.getimageurl4()!= null && listing_get_set.getimageurl4().length() > 0) {
            image_list.add(listing_get_set.getimageurl4());
        }
        if (listing_get_set.getimageurl5()!= null && listing_get_set.getimageurl5().length() > 0) {
            image_list.add(listing_get_set.getimageurl5());
        }
        if (listing_get_set.getimageurl6()!= null && listing_get_set.getimageurl6().length() > 0) {
            image_list.add(listing_get_set.getimageurl6());
        }
        if (listing_get_set.getimageurl7()!= null && listing_get_set.getimageurl7().length() > 0) {
            image_list.add(listing_get_set.getimageurl7());
        }
        if (listing_get_set.getimageurl8()!= null && listing_get_set.getimageurl8().length() > 0) {
            image_list.add(listing_get_set.getimageurl8());
        }
        // The list is stored as ArrayList.toString text, for example "[a, b]". onResume strips the
        // brackets and splits on commas to rebuild both lists.
        SessionManager.getInstance(EditAdPostActivity.this).setimagelist(image_list.toString());
        try {
            // A non-empty postcurrency extra takes precedence; otherwise the code is derived from
            // the session country.
            if(getIntent().getStringExtra("postcurrency")!=null && !getIntent().getStringExtra("postcurrency").isEmpty()) {
                currencycode = getIntent().getStringExtra("postcurrency");

            }else {
                loadCurrency();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the form fields for the listing's subcategory. Any exception while reading or parsing
     * the reply closes the loader and shows an error.
     */
    private void call_api_option(String id) {
        // The loader stays up until Parse_option_data reads errNum, or until the catch below
        // closes it.
        LoaderUtils.Show_loader(EditAdPostActivity.this, false, false);
        // This view model from the provider replaces the one made in onCreate, and the observer is
        // tied to this activity's lifecycle.
        mallViewModel = new ViewModelProvider(EditAdPostActivity.this).get(MallViewModel.class);
        mallViewModel.getOptionSubCategory(id.toString()).observe(EditAdPostActivity.this, new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody responseBody) {
                try {
                    // Reading the body and parsing both run here. A null body, or any exception
                    // that Parse_option_data does not catch itself, lands in the catch below,
                    // which closes the loader.
                    String response = responseBody.string();
                    Parse_option_data(response);

                } catch (Exception ignore) {
                    LoaderUtils.cancel_loader();
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows data_list as tiles: media items show a video thumbnail or a Glide image, and the empty
     * item shows the add tile that opens the picker. Tapping a media tile records its index and
     * opens the bottom sheet.
     */
    public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public Context context;
        private ArrayList<PhotoItem> dataList;

        public ImageAdapter(Context context, ArrayList<PhotoItem> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             // Inflated without a parent, then given a fixed size of 200 by 200 pixels for the
             // horizontal strip.
             View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_image_layout, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
            return new ImageViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type means RecyclerView never reuses a holder
            // from one position at another, so each tile gets its own view.
            return position;
        }

        @Override
        public void onBindViewHolder(ImageAdapter.ImageViewHolder holder, @SuppressLint("RecyclerView") int position) {
            PhotoItem item;
            item = dataList.get(position);
            try {
                // Non-empty items are media. A path containing .mp4 gets a thumbnail made from the
                // file; any other path is loaded by Glide with a centre crop.
                if (item.getImage() != null && item.getImage() != "") {
                    if(item.getImage().contains(".mp4"))
                {
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(item.getImage(), 2);
                    // A null thumbnail leaves the image view unset.
                    if (thumb != null)
                        holder.like_image.setImageBitmap(thumb);
                }
                    else {
                        RequestBuilder builder = (RequestBuilder) Glide.with(context).load(item.getImage()).centerCrop();
                        DrawableTransitionOptions requestBuilder = DrawableTransitionOptions.withCrossFade(500);
                        // 500 ms transition set directly on the request
                        builder.transition(requestBuilder);
                        builder.into(holder.like_image);

                    }

                } else {
                    // An empty item shows the add tile at position 0, or when no add tile has been
                    // shown yet in this pass. isshowicon hides the tile on any later empty item.
                    if (!isshowicon || position == 0) {
                        isshowicon = true;
                        holder.addnew.setVisibility(View.VISIBLE);
                    } else {
                        holder.addnew.setVisibility(View.GONE);
                    }

                }
                // The cover label is shown when the item carries the flag; nothing in this method
                // hides it again.
                if (item.isiscover()) {
                    holder.cover.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }

            // Opens the picker when at least one of camera, read storage or write storage is
            // granted; the request asks for all three. The result arrives in onActivityResult with
            // code 103.
            holder.addnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int permissionCAMERA = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                            Manifest.permission.CAMERA);
                    int permissionReadTORAGE = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionWriteTORAGE = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCAMERA != 0 && permissionReadTORAGE != 0 && permissionWriteTORAGE != 0) {
                        ActivityCompat.requestPermissions(EditAdPostActivity.this,
                                new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISIONS);
                        Toast.makeText(context, "Please enable your permissions !", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        // Every mode extra is edit_post. Request code 103 is the only code that
                        // onActivityResult handles.
                        intent.putExtra("addon_type","edit_post");
                        intent.putExtra("feed_type", "edit_post");
                        intent.putExtra("title", "");
                        intent.putExtra("fromwhere", "edit_post");
                        intent.putExtra("typefrom", "edit_post");
                        startActivityForResult(intent, 103);
                    }
                }
            });

            holder.like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an empty item do nothing here. For media, the set-cover action is
                    // hidden when the item is already the cover.
                    if (item.getImage() != null && item.getImage() != "") {
                        if (item.isiscover()) {
                            setcover.setVisibility(View.GONE);
                        } else {
                            setcover.setVisibility(View.VISIBLE);
                        }
                        // The position is captured at bind time. Each change to the lists sets a
                        // new adapter, so it matches the current data_list index when the sheet
                        // acts on it.
                        currentpostion = position;
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {

            ImageView like_image;
            LinearLayout addnew;
            TextView cover;

            public ImageViewHolder(View itemView) {
                super(itemView);

                addnew = itemView.findViewById(R.id.addnew);
                like_image = itemView.findViewById(R.id.avatar);
                cover = itemView.findViewById(R.id.cover);
            }
        }
    }
    /**
     * Renders one row per form field. Text and number fields show a text input; any other control
     * type shows a field whose click or focus opens a choice dialog. Typed or chosen values are
     * written straight into the field's option value.
     */
    public final class CustomOptionAdapter extends RecyclerView.Adapter<EditAdPostActivity.CustomOptionAdapter.OptionViewHolder> {

        ArrayList<FormField> optionList;
        EditAdPostActivity activity;
        /**
         * Pre-filled values are read from the activity's attributeModelList, and the row values
         * are kept in the shared optionlist objects.
         */
        public CustomOptionAdapter(EditAdPostActivity edt_Ad, ArrayList<FormField> optionlist, ArrayList<ProductAttribute> attributeList) {
            this.activity = edt_Ad;
            this.optionList = optionlist;
        }

        @Override
        public EditAdPostActivity.CustomOptionAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_holder, parent, false);
            return new EditAdPostActivity.CustomOptionAdapter.OptionViewHolder(view);
        }


        /**
         * Holds both input styles plus the currency picker used beside Price; each bind shows one
         * style and hides the other. textWatcher keeps the listener attached by the last bind so
         * the next bind can remove it.
         */
        public final class OptionViewHolder extends RecyclerView.ViewHolder {
            AppCompatEditText textFieldTextView;
            AppCompatEditText dropDownTextView;
            TextInputLayout textInputLayout;
            TextInputLayout dropDownInputLayout;

            AppCompatEditText dropDownTextViewPrice;
            TextInputLayout dropDownInputLayoutPrice;
            TextWatcher textWatcher;

            public OptionViewHolder(View itemView) {
                super(itemView);
                textFieldTextView = itemView.findViewById(R.id.textFieldTextView);
                dropDownTextView = itemView.findViewById(R.id.dropDownTextView);
                textInputLayout = itemView.findViewById(R.id.textInputLayout);
                dropDownInputLayout = itemView.findViewById(R.id.dropDownInputLayout);

                dropDownTextViewPrice = itemView.findViewById(R.id.dropDownTextViewPrice);
                dropDownInputLayoutPrice = itemView.findViewById(R.id.dropDownInputLayoutPrice);

            }
        }

        @Override
        public void onBindViewHolder(EditAdPostActivity.CustomOptionAdapter.OptionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The control type decides the style. Only TextBox and Number, in any case, get the
            // text input.
            if (optionList.get(position).getcontroltype().equalsIgnoreCase("TextBox")
                    || optionList.get(position).getcontroltype().equalsIgnoreCase("Number")) {
                holder.textInputLayout.setVisibility(View.VISIBLE);
                holder.dropDownInputLayout.setVisibility(View.GONE);
                // A field named Price also shows the currency picker. TYPE_NULL keeps the keyboard
                // from opening there, so the code comes only from the dialog opened on click.
                if (optionList.get(position).getName().equalsIgnoreCase("Price")) {
                    holder.dropDownInputLayoutPrice.setHint(context.getResources().getString(R.string.Currency));
                    holder.dropDownTextViewPrice.setText(currencycode);
                    holder.dropDownTextViewPrice.setInputType(InputType.TYPE_NULL);
                    holder.dropDownInputLayoutPrice.setVisibility(View.VISIBLE);
                }else{
                    holder.dropDownInputLayoutPrice.setVisibility(View.GONE);
                }

            } else {
                holder.textInputLayout.setVisibility(View.GONE);
                holder.dropDownInputLayout.setVisibility(View.VISIBLE);
            }

            holder.dropDownInputLayout.setHint(optionList.get(position).getName());
            holder.textInputLayout.setHint(optionList.get(position).getName());
            if(optionList.get(position).getName().equalsIgnoreCase("Price")){
                // Price accepts decimal numbers, limited by DecimalDigitsInputFilter(10, 2).
                holder.textFieldTextView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                holder.textFieldTextView.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            }
            // The position is captured at bind time, so the dialog writes into the field that was
            // bound to this row.
            holder.dropDownTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openBrandDialog(optionList.get(position).optionlist, optionList.get(position).getName(), position, holder.dropDownTextView);
                }
            });

            holder.dropDownTextViewPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCurrency(position, holder.dropDownTextViewPrice);
                }
            });

            // Focus opens the same dialog as a click, and collapses the media sheet if it is
            // expanded so the two do not show together.
            holder.dropDownTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        openBrandDialog(optionList.get(position).optionlist, optionList.get(position).getName(), position, holder.dropDownTextView);
                        if(sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                }
            });


            if (optionList.get(position).getName().equalsIgnoreCase("TextBox")) {
            }

            // Removing the previous watcher first means the pre-fill below sets the text without
            // firing it, so the value is copied into the model by hand instead.
            if (holder.textWatcher != null) {
                holder.textFieldTextView.removeTextChangedListener(holder.textWatcher);
            }
            try {
                // Field i takes attribute i by index, so this relies on the server's field order
                // matching the listing's attribute order. Example: with 3 attributes, fields 0 to
                // 2 are filled and field 3 onward starts empty. An exception here is printed and
                // binding goes on.
                if(position<findarrtsize) {
                    if (attributeModelList.get(position).getattributevalue() != null) {
                        holder.dropDownTextView.setText(attributeModelList.get(position).getattributevalue());
                        holder.textFieldTextView.setText(attributeModelList.get(position).getattributevalue());
                        optionList.get(position).setoptionvalue(String.valueOf(attributeModelList.get(position).getattributevalue()));
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            // Every change, including clearing the text, updates the model, so a field the user
            // empties fails the save check.
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        optionList.get(position).setoptionvalue(String.valueOf(s));
                    } else {
                        optionList.get(position).setoptionvalue("");
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.textFieldTextView.addTextChangedListener(holder.textWatcher);
            holder.textFieldTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if(sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return optionList.size();
        }

        /**
         * Lists the option texts in a dialog. The chosen text, not its id, becomes both the
         * field's value and its shown text; Cancel leaves the value unchanged.
         */
        private void openBrandDialog(final ArrayList<FieldOption> selectvalue, String title, final int position, final AppCompatEditText dropDownTextView) {
            final String[] listItems = new String[selectvalue.size()];
            for (int i = 0; i < selectvalue.size(); i++) {

                listItems[i] = selectvalue.get(i).getText();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyTimePickerDialogTheme);

            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle(title);
            builder.setItems(listItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String selectValue = listItems[which];
                    Log.d("selectValue", "type" + selectValue);
                    optionList.get(position).setoptionvalue(selectValue);
                    dropDownTextView.setText(selectValue);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            AlertDialog dialog1 = builder.create();
            dialog1.show();
        }

        /**
         * Shows the CurrencyCodes resource entries. On a pick, the text after the last comma,
         * trimmed, becomes the static currency code and the field text. An entry without a comma
         * gives lastIndexOf -1, so the whole entry is kept.
         */
        private void openCurrency(final int postion, final AppCompatEditText dropDownTextView) {
            List<String> setList = Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));
            final String[] listItems = new String[setList.size()];
            for (int i = 0; i < setList.size(); i++) {
                listItems[i] = setList.get(i).toString();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyTimePickerDialogTheme);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle("Select Currency");
            builder.setItems(listItems, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // entries end with ",<code>"; keep only the code
                    currencycode = listItems[which].toString().substring(listItems[which].toString().lastIndexOf(",") + 1).trim();
                    dropDownTextView.setText(listItems[which].toString().substring(listItems[which].toString().lastIndexOf(",") + 1).trim());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            AlertDialog dialog1 = builder.create();
            dialog1.show();
        }
    }


    /**
     * Posts an EventMessage named sc_push_video on the default EventBus, carrying the current user
     * id, the given message and a fixed title. A JSONException while filling the object is
     * ignored, and the event is posted with whatever keys were already set.
     */
    private void sendMessage(String message) {
        EventMessage event = new EventMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(EditAdPostActivity.this).getCurrentUserID());
            jsonObject.put("message", message);
            jsonObject.put("title", "New listing posted");
        } catch (JSONException ignored) {
        }
        event.setEventName("sc_push_video");
        event.setMessageObject(jsonObject);
        EventBus.getDefault().post(event);
    }

    /**
     * Builds optionlist from the reply and attaches a new field adapter. errNum 99 is the only
     * success value; any other value shows the reply's msg and leaves the list empty. The loader
     * is closed as soon as errNum has been read.
     */
    public void Parse_option_data(String s) {
        optionlist = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            String errNum1 = jsonObject.optString("errNum");
            LoaderUtils.cancel_loader();
            if (errNum1.equals("99")) {
                checkOptionList = true;
                JSONArray result = jsonObject.optJSONArray("result");
                // A missing result array gives null here. The exception that follows is not a
                // JSONException, so it reaches the catch in call_api_option.
                for (int i = 0; i < result.length(); i++) {
                    JSONObject subCatJson = result.optJSONObject(i);
                    FormField optionModel = new FormField();
                    optionModel.setName(subCatJson.optString("name"));
                    optionModel.setId(subCatJson.optString("_id"));
                    optionModel.setcontroltype(subCatJson.optString("controltype"));
                    optionModel.setdisplayorder(subCatJson.optInt("displayorder"));
                    // Each field keeps its choices twice: as FieldOption objects with id and name,
                    // and as plain names in options. getString throws on a choice without _id or
                    // name, which ends the parse in the catch below.
                    optionModel.optionlist = new ArrayList<>();
                    optionModel.options = new ArrayList<>();
                    JSONArray optionListjsonArray = subCatJson.optJSONArray("optionlist");
                    for (int j = 0; j < optionListjsonArray.length(); j++) {
                        JSONObject optionjsonObject = optionListjsonArray.optJSONObject(j);
                        FieldOption subOptionModel = new FieldOption();

                        subOptionModel.setId(optionjsonObject.getString("_id"));
                        subOptionModel.setText(optionjsonObject.getString("name"));
                        optionModel.optionlist.add(subOptionModel);
                        optionModel.options.add(optionjsonObject.getString("name"));

                    }
                    optionlist.add(optionModel);
                }
                // The adapter shares optionlist, so values entered in rows land in the same
                // objects the save handler checks and SaveListing sends.
                customPostViewAdapter = new CustomOptionAdapter(this, optionlist, attributeModelList);
                custom_view_RecyclerView.setAdapter(customPostViewAdapter);
                } else {

                checkOptionList = false;
                Toast.makeText(this, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        } catch (JSONException e) {
            checkOptionList = false;

            e.printStackTrace();
            progressDialog.dismiss();
        }
    }





    // Uploads local media one item at a time, then submits the edited listing.
    public void SaveListing(final int position) {

        // filetype starts as .mp4 and switches to .jpg for any local path that does not contain
        // .mp4.
        String filename = null,filetype=".mp4";
        progressDialog.show();
        // Position 0 starts a new save, so URLs collected by an earlier attempt are dropped.
        if (position == 0) {
            selectedImageList.clear();
        }
        try {
            Log.d("String", "value..." + image_list.size());
            if (position < image_list.size()) {
                // Entries containing s3.ap or cloudfront.net are treated as already uploaded;
                // anything else is read as a local file.
                if (!image_list.get(position).toString().contains("s3.ap") && !image_list.get(position).toString().contains("cloudfront.net")) {
                    Log.d("String", "value..." + image_list.get(position).toString());
                    if(image_list.get(position).contains(".mp4")){
                        // The file name is the current time in milliseconds plus the extension.
                        filename = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".mp4";

                    }
                    else {
                        filename = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                        filetype=".jpg";
                    }
                    // trim removes the space left after the session list text was split on commas.
                    File sourceFile = new File(image_list.get(position).trim());
                    // The decoded bitmap is used only for images; videos are sent as the raw file
                    // bytes read below.
                    final Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getPath());
                    FileInputStream fis = new FileInputStream(sourceFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    try {
                        // Copies the whole file in 1024-byte chunks. A read error ends the copy
                        // with the bytes read so far.
                        while (-1 != (n = fis.read(buf))) {
                            bos.write(buf, 0, n);
                            System.out.println("read " + n + " bytes,");
                        }
                    } catch (IOException ignored) {
                    } finally {
                        fis.close();
                    }

                    if (filetype.equals(".jpg")) {
                        // Images are re-encoded by MediaHelpers from the decoded bitmap and the
                        // file.
                        bytes = MediaHelpers.convertBitmapToByteArrayAdPost(bitmap, sourceFile);
                    } else {
                        bytes = bos.toByteArray();
                    }
                    MultipartPictureUploadTask mTask = new MultipartPictureUploadTask(this, 0, "Please Wait...", "without_progress", new ResponseCallback() {

                        // Continues the chain after every parsed reply, but only errNum 99 adds
                        // the returned message as a URL. A failed upload therefore drops that item
                        // and later URLs move up one slot. Example: with [remote, local, remote]
                        // and the local upload failing, the second remote URL is sent as
                        // imageurl1.
                        public void processResponse(Object response) {
                            try {
                                JSONObject jsonObject;
                                if (response.toString() != null) {
                                    jsonObject = new JSONObject(response.toString());
                                    String errNum = jsonObject.getString("errNum");
                                    Log.d("read12345", " bytes");
                                    if (errNum.equals("99")) {
                                        Log.d("read12345", jsonObject.getString("message") + " bytes,");
                                        selectedImageList.add(jsonObject.getString("message"));
                                    }

                                    // The recursion runs from the task callback, so uploads happen
                                    // one after another and never in parallel.
                                    SaveListing(position + 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    });
                    ArrayList<String> list_image = new ArrayList<>();
                    String url = "https://api.marketplace.example/";
                    String filePoprt = "api/picUpload";
                   // Uploads with the user's phone number from the session, the generated file
                   // name and the bytes.
                   mTask.setConfig( url, filePoprt, SessionManager.getInstance(EditAdPostActivity.this).getPhoneNumberOfCurrentUser(),
                            "0", "", filename, bytes);
                    mTask.execute();


                } else {
                    // Remote URLs are kept as they are, and the next entry is handled at once on
                    // the same call stack.
                    selectedImageList.add(image_list.get(position).toString());
                    SaveListing(position + 1);
                }
            } else {
                // Past the last entry, the edit is posted. On errNum 99 it notifies listeners with
                // the first field's value, flags the home screen to reload, opens it and finishes;
                // any other errNum shows the reply's message.
                ProgressHttpPostTask mTask = new ProgressHttpPostTask(this, 0, null, new ResponseCallback() {
                    public void processResponse(Object response) {
                        if (response != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.toString());
                                String errNum = jsonObject.getString("errNum");
                                if (errNum.equals("99")) {
                                    Log.d("read ", errNum.concat(" bytes,"));
                                    sendMessage(optionlist.get(0).getoptionvalue());
                                    // setisrefresh, setReload_view and the reload extra all tell
                                    // the home screen to refresh. finish removes this screen from
                                    // the back stack.
                                    SessionManager.getInstance(context).setisrefresh(true);
                                    Toast.makeText(getApplicationContext(), getString(R.string.update_ad_msg), Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(getApplicationContext(), AppHomeScreenActivty.class);
                                    SessionManager.getInstance(EditAdPostActivity.this).setReload_view(true);
                                    i.putExtra("reload","yes");
                                    startActivity(i);
                                    finish();
                                    progressDialog.dismiss();

                                } else {
                                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });

                // Latitude and longitude go out empty; the address parts come from the fields set
                // in onResume.
                ArrayList<NameValuePair> pairList = new ArrayList<>();
                pairList.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
                pairList.add(new BasicNameValuePair("listingid", listing_get_set.get_id()));
                pairList.add(new BasicNameValuePair("latitude", ""));
                pairList.add(new BasicNameValuePair("lonitude", ""));
                pairList.add(new BasicNameValuePair("city", city));
                pairList.add(new BasicNameValuePair("state", state));
                pairList.add(new BasicNameValuePair("pincode", pinCode));
                pairList.add(new BasicNameValuePair("Currency",currencycode));
                pairList.add(new BasicNameValuePair("country", country));
                pairList.add(new BasicNameValuePair("address", area));
                // The first URL is sent as imageurl and the rest as imageurl1, imageurl2 and so
                // on. Example: three URLs give imageurl, imageurl1 and imageurl2.
                for (int i = 0; selectedImageList.size() > i; i++) {
                    if (i == 0) {
                        pairList.add(new BasicNameValuePair("imageurl", selectedImageList.get(i).toString()));
                    } else {
                        pairList.add(new BasicNameValuePair("imageurl" + i, selectedImageList.get(i).toString()));
                    }
                }

                // Fields named Ad Title, Price and Description, in any case, are also sent under
                // their own keys. Every field adds one fieldid pair and one fieldvalue pair, so
                // those names repeat once per field, in field order.
                for (int i = 0; i < optionlist.size(); i++) {
                    if (optionlist.get(i).getName().equalsIgnoreCase("Ad Title")) {
                        pairList.add(new BasicNameValuePair("title", optionlist.get(i).getoptionvalue()));

                    }
                    if (optionlist.get(i).getName().equalsIgnoreCase("Price")) {
                        pairList.add(new BasicNameValuePair("price", optionlist.get(i).getoptionvalue()));

                    }
                    if (optionlist.get(i).getName().equalsIgnoreCase("Description")) {
                        pairList.add(new BasicNameValuePair("description", optionlist.get(i).getoptionvalue()));

                    }
                    pairList.add(new BasicNameValuePair("fieldid", optionlist.get(i).getId()));
                    pairList.add(new BasicNameValuePair("fieldvalue", optionlist.get(i).getoptionvalue()));
                }

                String url = "https://api.marketplace.example/";
                String filePoprt = "api/Editlisting";
                mTask.setConfig(url, filePoprt, pairList);
                mTask.execute();


            }


        } catch (IOException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Picks the first CurrencyCodes entry whose text contains the session country and keeps the
     * part after its last comma, trimmed; for example "Name,XYZ" gives "XYZ". With no session
     * country or no match, the static code keeps its current value.
     */
    public void loadCurrency()
    {
        List<String> setList = Arrays.asList(this.getResources().getStringArray(R.array.CurrencyCodes));
        if(SessionManager.getInstance(EditAdPostActivity.this).getcountry() != null) {
            String country = SessionManager.getInstance(EditAdPostActivity.this).getcountry();
            for (int i = 0; i < setList.size(); i++) {
                if (setList.get(i).contains(country)) {
                    currencycode = setList.get(i).toString().substring(setList.get(i).toString().lastIndexOf(",") + 1).trim();
                    break;
                }
            }
        }
    }
    /**
     * Handles the picker's result. A path extra of yes means the picked paths were stored in
     * SessionManager as bracketed, comma-separated text; they are appended to image_list and
     * data_list, and the first gets the cover flag only if no item has it yet. Any request code
     * other than 103 shows an error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==103) {
            if (data != null) {
                String title = data.getStringExtra("title");
                Object list = data.getSerializableExtra("list");
                videoPath = data.getStringExtra("path");
                if(videoPath.equalsIgnoreCase("yes")) {
                    pathStringData = SessionManager.getInstance(EditAdPostActivity.this).getFeedImagelist().replace("[", "").replace("]", "");
                    // Splitting on commas leaves a leading space on later entries. data_list items
                    // are trimmed, image_list keeps the space, and SaveListing trims when it opens
                    // files.
                    List<String> items = Arrays.asList(pathStringData.split(","));
                    ArrayList<String> imagelist = new ArrayList<>(items);
                    Log.d("Printafaf", "Ifff" + String.valueOf(imagelist.size()));
                    image_list.addAll(imagelist);
                    if (data_list!= null && data_list.size()<2) {
                        Log.d("Printafaf", "OOOOOOO");
                    }
                    for (int k = 0; k < imagelist.size(); k++) {

                        if (!isCoverselected) {
                            PhotoItem item = new PhotoItem();
                            item.setImage(imagelist.get(k).trim());
                            item.setiscover(true);
                            isCoverselected = true;
                            data_list.add(item);
                        } else {
                            PhotoItem item = new PhotoItem();
                            item.setImage(imagelist.get(k).trim());
                            item.setiscover(false);
                            data_list.add(item);

                        }
                    }
                    Log.d("PrintSizee", String.valueOf(image_list.size()));
                    Log.d("PrintSizee", String.valueOf(data_list.size()));
                    // A new adapter shows the appended items together with the existing ones.
                    adapter = new ImageAdapter(context, data_list);
                    productImageRecycler.setAdapter(adapter);

                }else{
                    // Any other path value is kept as the raw path text.
                    pathStringData = videoPath;
                }
            }

        }else {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs after the user answers a permission request and opens the same screens as the click
     * handlers. Only the first entry of grantResults decides; a denied or cancelled request shows
     * the permission-denied dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int permissionLocation = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permissionLocation == 0) {
                        Intent intent = new Intent(context, CheckLocationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(this);
                }
                break;

            } case REQUEST_PERMISIONS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int permissionCAMERA = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CAMERA);
                    int permissionReadTORAGE = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionWriteTORAGE = ContextCompat.checkSelfPermission(EditAdPostActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Here all three permissions must be granted before the picker opens.
                    if (permissionCAMERA == 0 && permissionReadTORAGE == 0 && permissionWriteTORAGE == 0) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("addon_type","edit_post");
                        intent.putExtra("feed_type", "edit_post");
                        intent.putExtra("title", "");
                        intent.putExtra("fromwhere", "edit_post");
                        intent.putExtra("typefrom", "edit_post");
                        startActivityForResult(intent, 103);
                    }
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(this);
                }
                break;
            }

        }
    }


    /**
     * Rebuilds the media strip from the session image list, then refreshes the location text and
     * the address fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        isshowicon = false;
        // Runs only when the listing has a first image. The stored list text is read and then
        // cleared in the session, so it is used once.
        if(listing_get_set.getimageurl() != null && !listing_get_set.getimageurl().equals("")) {
            String savedImages = SessionManager.getInstance(context).getimagelist().replace("[", "").replace("]", "");
            SessionManager.getInstance(context).setimagelist(null);
            if (savedImages != null && savedImages != "") {

                // Rebuilds both lists: data_list gets the add tile first, then one item per path,
                // with the first marked as cover. Example: "[a, b]" gives image_list ["a", " b"]
                // and data_list [tile, a as cover, b].
                List<String> items = Arrays.asList(savedImages.split(","));
                image_list = new ArrayList<>(items);
                data_list = new ArrayList<>();
                PhotoItem Item = new PhotoItem();
                Item.setImage("");
                Item.setiscover(false);
                data_list.add(Item);
                for (int k = 0; k < image_list.size(); k++) {
                    PhotoItem item = new PhotoItem();
                    if (image_list != null) {
                        if (k < image_list.size()) {
                            item.setImage(image_list.get(k).trim());
                            if (k == 0) {
                                isCoverselected = true;
                                item.setiscover(true);
                            }
                        } else {
                            item.setImage("");
                        }
                    } else {
                        item.setImage("");
                    }
                    if (k > 0) {
                        item.setiscover(false);
                    }
                    data_list.add(item);
                }
            }
            adapter = new ImageAdapter(context, data_list);
            productImageRecycler.setAdapter(adapter);
        } if (location.getText().toString().equals("")) {
            area = listing_get_set.getaddress();
            city = listing_get_set.getcity();
            state = listing_get_set.getstate();
            pinCode = listing_get_set.getpincode();
            country = listing_get_set.getcountry();
            String full_area = "";
            if (listing_get_set.getcity() != null && !listing_get_set.getcity().isEmpty()){
                full_area = listing_get_set.getcity();
            }
            if (listing_get_set.getstate() != null && !listing_get_set.getstate().isEmpty()){
                if (listing_get_set.getcity() != null && !listing_get_set.getcity().isEmpty()) {
                    full_area = full_area.concat(",").concat(listing_get_set.getstate());
                } else{
                    full_area = listing_get_set.getstate();
                }
            }
            if (listing_get_set.getcountry() != null && !listing_get_set.getcountry().isEmpty()){
                full_area = full_area.concat(",").concat(listing_get_set.getcountry());
            }
            location.setText(full_area);
        } else {
            // Once the field has text, the address parts come from SessionManager's search area,
            // city, state, zip code and country.
            area = SessionManager.getInstance(context).getsearcharea();
            city = SessionManager.getInstance(context).getcity();
            state = SessionManager.getInstance(context).getstate();
            pinCode = SessionManager.getInstance(context).getzipcode();
            country = SessionManager.getInstance(context).getcountry();
            // The shown text is the search area and the city, joined by a comma and a space.
            location.setText(SessionManager.getInstance(context).getsearcharea() + ", " + SessionManager.getInstance(context).getcity());
        }

    }
    /**
     * Registration lasts from onStart to onStop, so events posted while this screen is stopped are
     * not delivered to it.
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
    public void onMessageEvent(EventData event) {

    }

}
