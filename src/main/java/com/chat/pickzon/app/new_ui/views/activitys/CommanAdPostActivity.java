/*
 * Builds and submits a classified listing from three inputs: a form whose fields the server
 * supplies for the session's subcategory, a horizontal strip of picked photos or videos, and a
 * location taken from session values. Parse_option_data turns the field response into FormField
 * objects. OptionAdapter renders those objects and writes the user's choices and typing back into
 * them. ImageAdapter, onActivityResult and onResume keep image_list (file paths) and data_list
 * (PhotoItem rows) filled with picked media. The save button checks fields, photos and location,
 * then SaveListing uploads the files one after another and finally posts every field and returned
 * URL in a single request. On success it posts a bus event, flags the session for a refresh and
 * opens the home screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.task.MultipartPictureUploadTask;
import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.CheckLocationActivity;
import com.chat.pickzon.app.model.FieldOption;
import com.chat.pickzon.app.model.FormField;
import com.chat.pickzon.app.model.PhotoItem;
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

import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both inner adapters read and write this activity's fields directly, including sheetBehavior,
 * currentpostion, isshowicon, data_list, image_list and currencycode, so changing any of them
 * affects the adapters as well.
 */
public class CommanAdPostActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used by the adapters and SessionManager calls, so it is
     * null before onCreate runs.
     */
    private Context context;
    /**
     * Request code passed to requestPermissions by the location row and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Request code for the camera and storage request made from the add tile, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISIONS = 3;
    private RecyclerView customRecyclerview,imageRecyclerview;
    private ImageAdapter adapter;
    private OptionAdapter customPostViewAdapter;
    private LinearLayoutManager customLayoutmanager,layoutManager;
    private Button save;
    private TextView location,headerTextview,setdelete,setcover,cancel;
    private Spinner category;
    /**
     * Form fields in server order. It stays null until call_api_option's response is parsed or
     * fails, and the save handler iterates it.
     */
    private ArrayList<FormField> optionlist;
    /**
     * Set to true only when the field response carries errNum "99"; set to false on an error code
     * or a JSON failure.
     */
    private boolean  checkOptionList = false;
    private String path="";
    /**
     * Server URLs for uploaded files at positions 0 to 9, filled in by SaveListing's upload
     * callbacks; a file at position 10 or higher gets no slot. For example, position 2 fills
     * imageurl3, which is sent under the key "imageurl2".
     */
    private String imageurl1,imageurl2,imageurl3,imageurl4,imageurl5,imageurl6,imageurl7,imageurl8,imageurl9,imageurl10;
    /**
     * Local file paths in upload order. onCreate seeds it with one empty placeholder, and the save
     * handler drops that placeholder before uploading.
     */
    private ArrayList<String> image_list;
    /**
     * Rows shown by ImageAdapter; a row with an empty image is an empty slot that can show the add
     * tile.
     */
    private ArrayList<PhotoItem> data_list = new ArrayList<>();
    /**
     * Payload of the upload in progress, overwritten at each SaveListing position.
     */
    private byte[] bytes;
    /**
     * Lets only the first empty row bound after a reset show the add tile. Every handler that
     * rebuilds the adapter, and onResume, sets it back to false first.
     */
    private boolean isshowicon= false;
    private LinearLayout bottom_sheet,locationlayout;
    /**
     * Controls the delete, set-cover and cancel sheet. Image taps expand it, and focusing a form
     * field collapses it.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Index of the image last tapped in the strip; the delete and set-cover handlers act on this
     * index.
     */
    private int currentpostion = 0;
    private MallViewModel mallViewModel;
    /**
     * Result of the last field check in the save handler. It keeps its previous value when
     * optionlist is empty.
     */
    private Boolean checkValidation = true;
    /**
     * Comma-joined path list taken from the session in onActivityResult, or the raw "path" extra
     * when that extra is not "yes".
     */
    private String pathStringData ="";
    /**
     * The picker's "path" extra; the value "yes" means the picked paths are waiting in
     * SessionManager's feed image list.
     */
    private String videoPath ="";
    /**
     * Set to true once onActivityResult has flagged an item as cover, so later picks are added
     * without the flag.
     */
    boolean isCoverselected = false;
    /**
     * Static, so it outlives this activity instance within the process. loadcurrency and the
     * currency dialog set it; Price rows display it and the submit request sends it as "Currency".
     */
    private static String currencycode = "";

    /**
     * Shows the loader, then observes the view model's LiveData for the session's subcategory id.
     * The body is read as text and handed to Parse_option_data, which closes the loader; the catch
     * closes it on any failure.
     */
    private void call_api_option() {
        LoaderUtils.Show_loader(this,false,false);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        mallViewModel.getOptionSubCategory(SessionManager.getInstance(context).getsubcategoryid().toString()).observe(this, new Observer<okhttp3.ResponseBody>() {
            @Override
            public void onChanged(okhttp3.ResponseBody jsonObject) {
                try {
                    // If the observed value is null, this call throws and the catch below runs
                    // instead of the parser.
                    String body = jsonObject.string();

                    Parse_option_data(body);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Leaves an empty list after a failure, so the save handler's loop over
                    // optionlist can run.
                    if (optionlist == null) {
                        optionlist = new ArrayList<>();
                    }
                    LoaderUtils.cancel_loader();
                }
            }
        });
    }

    /*
     * Posts a new-listing event on the event bus.
     * */
    private void sendMessage(String msg) {
        EventMessage message = new EventMessage();
        // A JSONException while filling this object is swallowed, and the event is still posted
        // with whatever keys were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("message", msg);
            jsonObject.put("title", "New listing posted");
        }
        catch (JSONException e) {
        }

        // The event name is the same for every call, whatever media the listing holds. The message
        // goes on the default EventBus to subscribers of EventMessage.
        message.setEventName("sc_push_video");
        message.setMessageObject(jsonObject);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }

    /**
     * Replaces optionlist with the fields parsed from the server reply. errNum "99" marks success
     * here, as in the upload and submit replies. Any other code shows the reply's "msg" in a toast
     * and leaves the list empty.
     */
    public void Parse_option_data(String result)
    {
        // The list is reset before parsing, so a failed parse never leaves the previous fields in
        // place.
        optionlist = new ArrayList<>();
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // The check compares text, so a numeric 99 in the JSON also matches, because optString
            // turns it into "99".
            if (jsonObject.optString("errNum").equals("99"))
            {
                checkOptionList = true;
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                LoaderUtils.cancel_loader();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject json= jsonArray.optJSONObject(i);
                    FormField classadfield = new FormField();
                    classadfield.setName(json.optString("name"));
                    classadfield.setId(json.optString("_id"));
                    classadfield.setcontroltype(json.optString("controltype"));
                    // optInt gives 0 when the key is missing. Fields stay in the order the server
                    // sends them; this value is stored but is not used for sorting here.
                    classadfield.setdisplayorder(json.optInt("displayorder"));
                    classadfield.optionlist = new ArrayList<>();
                    classadfield.options = new ArrayList<>();
                    // Each field's choices are kept twice, as FieldOption objects in optionlist
                    // and as plain names in options, at matching indexes.
                    JSONArray jsonoptionlist = json.optJSONArray("optionlist");
                    for (int j = 0; j < jsonoptionlist.length(); j++)
                    {
                        JSONObject jsones = jsonoptionlist.optJSONObject(j);
                        FieldOption option = new FieldOption();
                        option.setId(jsones.optString("_id"));
                        option.setText(jsones.optString("name"));
                        classadfield.optionlist.add(option);
                        classadfield.options.add(jsones.optString("name"));
                    }
                    optionlist.add(classadfield);
                }

                // The adapter holds a reference to this same list, so values entered in the rows
                // land in the objects that the save handler and SaveListing read.
                customPostViewAdapter = new OptionAdapter(this, optionlist);
                customRecyclerview.setAdapter(customPostViewAdapter);


            }
            else
            {
                checkOptionList = false;
                LoaderUtils.cancel_loader();
                Toast.makeText(this,""+jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            checkOptionList = false;
            e.printStackTrace();
            LoaderUtils.cancel_loader();
        }

    }

    /**
     * Renders one row per FormField, either as a text box or as a drop-down, and writes the user's
     * selection or typing into that FormField's option value.
     */
    public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

        CommanAdPostActivity commanAdPostActivity;
        ArrayList<FormField> optionList;

        public OptionAdapter(CommanAdPostActivity commanAdPostActivity, ArrayList<FormField> optionList ) {
            this.commanAdPostActivity = commanAdPostActivity;
            this.optionList = optionList;
        }

        /**
         * Lists the field's option names in order and turns the tapped index back into that name.
         * For example, options [Red, Blue] and a tap on the second item store "Blue" in the field
         * and show it in the box.
         */
        private void openBrandDialog(ArrayList<FieldOption> list, String title, int position, AppCompatEditText dropDownTextView) {


            // Dialog items are plain strings, so the names are copied into an array with the same
            // order as the list.
            final String[] listItems = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                listItems[i] = list.get(i).getText();
            }

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(commanAdPostActivity,R.style.MyTimePickerDialogTheme);
            mBuilder.setIcon(R.mipmap.ic_launcher_round);
            mBuilder.setTitle(title);
            mBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Only the visible text and the option value are stored; the chosen
                    // FieldOption's id is not kept.
                    optionList.get(position).setoptionvalue(listItems[which]);
                    dropDownTextView.setText(listItems[which]);
                    dialog.dismiss();

                }
            });

            mBuilder.setNegativeButton(commanAdPostActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
        }

        /**
         * Offers every CurrencyCodes entry and keeps only the text after the entry's last comma,
         * trimmed. For example, "A, B, XYZ" yields "XYZ"; an entry with no comma gives lastIndexOf
         * -1, so substring starts at 0 and the whole trimmed entry is used.
         */
        private void openCurrency(int position, AppCompatEditText dropDownTextView) {

            // Read from resources each time the dialog opens.
            final List currencylist = Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));

            final String[] listItems = new String[currencylist.size()];

            for (int i = 0; i < currencylist.size(); i++)
            {
                listItems[i] = currencylist.get(i).toString();
            }

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(commanAdPostActivity,R.style.MyTimePickerDialogTheme);
            mBuilder.setIcon(R.mipmap.ic_launcher_round);
            mBuilder.setTitle("Select Currency");
            mBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The code goes into the static currencycode, not into the row's FormField, so
                    // every Price row shows it and the submit request sends it.
                    currencycode = listItems[which].toString()
                            .substring(listItems[which].toString().lastIndexOf(',')+1).trim();
                    dropDownTextView.setText(listItems[which].toString().substring(listItems[which].toString().lastIndexOf(',')+1).trim());
                    dialog.dismiss();

                }
            });

            mBuilder.setNegativeButton(commanAdPostActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
        }

        /**
         * Inflates the row layout that holds all three inputs; onBindViewHolder decides which ones
         * are visible.
         */
        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_holder, parent, false);
            return new OptionViewHolder(listItem);
        }

        /**
         * A control type of "TextBox" or "Number" (case ignored) shows the text box; any other
         * type shows the drop-down. A text-box field named "Price" also shows the currency picker.
         * Input types are chosen from the field's name.
         */
        @Override
        public void onBindViewHolder(OptionViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // The test compares controltype strings, so an unknown or empty type falls into the
            // drop-down branch.
            if (!optionList.get(position).getcontroltype().equalsIgnoreCase("TextBox") && !optionList.get(position).getcontroltype().equalsIgnoreCase("Number")) {
                holder.textInputLayout.setVisibility(View.GONE);
                holder.dropDownInputLayout.setVisibility(View.VISIBLE);

            } else {
                holder.textInputLayout.setVisibility(View.VISIBLE);
                holder.dropDownInputLayout.setVisibility(View.GONE);
                if (optionList.get(position).getName().equalsIgnoreCase("Price")) {

                    // The currency box is prefilled with the current static code each time the row
                    // binds.
                    holder.dropDownInputLayoutPrice.setHint(context.getResources().getString(R.string.Currency));
                    holder.dropDownTextViewPrice.setText(currencycode);
                    // TYPE_NULL keeps the soft keyboard away, so this box changes only through
                    // openCurrency.
                    holder.dropDownTextViewPrice.setInputType(InputType.TYPE_NULL);
                    holder.dropDownInputLayoutPrice.setVisibility(View.VISIBLE);
                }
                else {
                    holder.dropDownInputLayoutPrice.setVisibility(View.GONE);
                }
            }

            // Both hints are set because only one of the two layouts is visible, and which one
            // depends on the branch above.
            holder.dropDownInputLayout.setHint(optionList.get(position).getName());
            holder.textInputLayout.setHint(optionList.get(position).getName());

            // Price takes a decimal keyboard and a DecimalDigitsInputFilter built with 10 and 2.
            if (optionList.get(position).getName().equalsIgnoreCase("Price")) {
                holder.textFieldTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.textFieldTextView.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10,2)});
            }
            // These name checks switch the text box to a digits keyboard; they run whatever the
            // control type is.
            if (optionList.get(position).getName().equalsIgnoreCase("Contact Number")) {
                holder.textFieldTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if (optionList.get(position).getName().equalsIgnoreCase("Year")) {
                holder.textFieldTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (optionList.get(position).getName().equalsIgnoreCase("Km driven")) {
                holder.textFieldTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (optionList.get(position).getName().equalsIgnoreCase("Total Floor")) {
                holder.textFieldTextView.setInputType(InputType.TYPE_CLASS_NUMBER);

            }
            // Tapping the drop-down opens the option dialog for this row's field.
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

            // Gaining focus also opens the dialog, for example when the focus moves into the box,
            // and it collapses the photo sheet so the sheet does not cover the form.
            holder.dropDownTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        openBrandDialog(optionList.get(position).optionlist, optionList.get(position).getName(), position, holder.dropDownTextView);
                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }

                    }
                }
            });

            // The row's current watcher is kept in the view's tag. It is removed before setText,
            // so filling a recycled row does not write into the field this holder showed before,
            // and watchers do not pile up on the box.
            if (holder.textFieldTextView.getTag() instanceof TextWatcher) {
                holder.textFieldTextView.removeTextChangedListener((TextWatcher) holder.textFieldTextView.getTag());
            }
            // Restores the stored value when the row binds; a null value shows an empty box.
            holder.textFieldTextView.setText(optionList.get(position).getoptionvalue());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied box stores "", not null. The save check rejects null and empty values.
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
            // The new watcher is tagged so that the next bind of this holder can remove it.
            holder.textFieldTextView.addTextChangedListener(textWatcher);
            holder.textFieldTextView.setTag(textWatcher);

            // Focusing a text box collapses the photo sheet.
            holder.textFieldTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }

                    }
                }
            });


        }

        /**
         * One row per form field.
         */
        @Override
        public int getItemCount() {
            return this.optionList.size();
        }

        /**
         * Finds all three inputs and their layouts once per inflated row.
         */
        public final class OptionViewHolder extends RecyclerView.ViewHolder {


            AppCompatEditText textFieldTextView, dropDownTextView,dropDownTextViewPrice;
            TextInputLayout textInputLayout, dropDownInputLayout,dropDownInputLayoutPrice;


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
    }

    /**
     * Binds data_list rows in the photo strip. Tapping an empty slot's add tile opens the media
     * picker; tapping a filled slot opens the sheet with the delete and set-cover actions.
     */
    public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public Context context;
        private ArrayList<PhotoItem> dataList;

        public ImageAdapter(Context context, ArrayList<PhotoItem> data) {
            this.context = context;
            dataList = data;
        }

        /**
         * Holds the thumbnail, the cover label and the add tile for one slot.
         */
        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView like_image;
            TextView cover;
            LinearLayout addnew;

            public ImageViewHolder(View v) {
                super(v);
                addnew = v.findViewById(R.id.addnew);
                like_image = v.findViewById(R.id.ivPhotosThumbnail);
                cover = v.findViewById(R.id.cover);

            }
        }


        /**
         * A non-empty path that contains ".mp4" gets a thumbnail decoded from the file on this
         * thread; other paths load through Glide, center-cropped with a 500 ms cross-fade. An
         * empty path decides whether the add tile shows.
         */
        @Override
        public void onBindViewHolder(ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // Looked up by position, so callers must keep data_list in step with the adapter that
            // holds it.
            final PhotoItem item = dataList.get(position);
            try {
                if (item.getImage() != null && !item.getImage().isEmpty()) {
                    if (item.getImage().contains(".mp4")) {
                        // createVideoThumbnail returns null when the file can't be decoded; the
                        // view then keeps its previous content.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.getImage(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                        if(bitmap!=null) {
                            holder.like_image.setImageBitmap(bitmap);
                        }
                    } else {
                        RequestBuilder builder = (RequestBuilder) Glide.with(context)
                                .load(item.getImage()).centerCrop();
                        DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade(500);
                        builder.transition(transition);
                        builder.into(holder.like_image);
                    }
                } else {
                    // Only the first empty row bound after isshowicon was reset shows the add
                    // tile; empty rows bound later hide it. With three images and seven empty
                    // slots, one empty slot shows the tile.
                    if (!isshowicon) {
                        isshowicon = true;
                        holder.addnew.setVisibility(View.VISIBLE);
                    } else {
                        holder.addnew.setVisibility(View.GONE);
                    }
                }
                // The cover label is only ever made visible here; this bind never hides it.
                if (item.isiscover()) {

                    holder.cover.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e) {
                Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
            }
            ((RequestBuilder) Glide.with(context).load(item.getImage().trim().replace("./","https://api.listings.example/")).diskCacheStrategy(DiskCacheStrategy.DATA)).into(holder.like_image);

            // When the required permissions are in place, the picker MainActivity opens with
            // "ads_post" extras and request code 101, and onActivityResult reads the picked media.
            holder.addnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Permissions are requested only when camera, read and write storage are all
                    // denied; if any one is granted, the picker opens.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(CommanAdPostActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(CommanAdPostActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(CommanAdPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                        androidx.core.app.ActivityCompat.requestPermissions(CommanAdPostActivity.this, new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISIONS);
                        Toast.makeText(context, "Please enable your permissions !", Toast.LENGTH_SHORT).show();
                    } else {

                        ArrayList<String> stringimagelist = new ArrayList<>();
                        for (int i = 0; i < data_list.size(); i++) {
                            stringimagelist.add(data_list.get(i).getImage());
                        }
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("addon_type","ads_post");
                        intent.putExtra("feed_type", "ads_post");
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("fromwhere", "ads_post");
                        intent.putExtra("typefrom", "ads_post");
                        // Code 101 is the only request code that onActivityResult handles.
                        startActivityForResult(intent, 101);
                    }

                }
            });

            // Only slots that have media open the sheet. The tapped index is kept in
            // currentpostion for the delete and set-cover handlers.
            holder.like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.getImage() != null && !item.getImage().isEmpty()) {

                        // Set cover is hidden for the item that is already the cover.
                        if (item.isiscover()) {
                            setcover.setVisibility(View.GONE);
                        }else {
                            setcover.setVisibility(View.VISIBLE);
                        }
                        currentpostion = position;
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    }
                }
            });

        }

        /**
         * Each slot gets fixed 200 by 200 pixel layout params.
         */
        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_image_layout, null);
            gridView.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
            ImageViewHolder imageViewHolder = new ImageViewHolder(gridView);
            return imageViewHolder;
        }

        /**
         * Returning the position as the view type gives every position its own type, so
         * RecyclerView never reuses a holder from one position for another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Counts every row, empty slots included.
         */
        @Override
        public int getItemCount() {
            return this.dataList.size();



        }

    }

    /**
     * Uploads image_list one file per call and posts the listing once the index passes the end.
     * Each upload's callback calls SaveListing(position + 1). With three paths the calls run 0, 1,
     * 2 and then 3; call 3 sends the form with imageurl1 to imageurl3 set and the other URL fields
     * left as they were.
     */
    public void SaveListing(int position) {

        LoaderUtils.Show_loader(this,false,false);

        try
        {
            // The index runs from 0 to image_list.size(); reaching the size switches to the final
            // form submission.
            if (position < image_list.size())
            {
                String extension = ".mp4";
                String filename = "";
                // The file type is decided by whether the path contains ".mp4"; the upload name is
                // the current time in milliseconds plus that extension.
                if (image_list.get(position).contains(".mp4")) {
                    filename = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".mp4";
                } else {
                    filename = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                    extension = ".jpg";
                }


                Log.d("image_list Size", String.valueOf(image_list.size()));
                // Paths from the session can carry a leading space after splitting on commas, so
                // the path is trimmed before the file is opened.
                File file = new File(image_list.get(position).trim());
                // BitmapFactory returns null for files it cannot decode. The bitmap is used only
                // in the ".jpg" branch.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getPath());
                // A missing file throws FileNotFoundException, which the outer catch handles by
                // closing the loader and ending the upload chain.
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                try {
                    // Copies the file in 1024-byte chunks. A read error is swallowed, and the
                    // bytes read before it are kept.
                    for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                        bos.write(buf, 0, readNum);
                        System.out.println("read " + readNum + " bytes,");
                    }
                } catch (IOException ex) {
                } finally {
                    fis.close();
                }
                // Images are re-encoded through MediaHelpers; videos are sent as the raw bytes
                // read above.
                if (extension.equals(".jpg")) {
                    bytes = MediaHelpers.convertBitmapToByteArrayAdPost(myBitmap, file);
                } else {
                    bytes = bos.toByteArray();
                }
                // errNum "99" stores the reply's "message" as the URL for this position. Any other
                // code still moves on to the next file and leaves that URL field unchanged. A
                // JSONException closes the loader and ends the chain.
                MultipartPictureUploadTask multipartPictureUploadTask = new MultipartPictureUploadTask(this, 0, "Please Wait...", "without_progress", new ResponseCallback() {
                    @Override
                    public void processResponse(Object responseData) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseData.toString());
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
                            // The next file is sent only after this reply arrives, so uploads run
                            // one at a time in image_list order.
                            SaveListing(position + 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LoaderUtils.cancel_loader();
                        }
                    }
                });
                new ArrayList<>();
                // Each upload sends the current user's phone number, the generated file name and
                // the bytes prepared above.
                multipartPictureUploadTask.setConfig("https://api.listings.example/", "api/picUpload", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), "0", "", filename, bytes);
                multipartPictureUploadTask.execute();
            }
            else
            {
                // Sends the whole listing. errNum "99" means success: a bus event is posted, the
                // session refresh and reload flags are set, the home screen opens with "reload"
                // set to "yes", and this activity finishes. Any other code shows the server
                // message. A parse error only closes the loader.
                ProgressHttpPostTask progressHttpPostTask = new ProgressHttpPostTask(this, 0, null, new ResponseCallback() {
                    @Override
                    public void processResponse(Object responseData) {
                        if (responseData != null) {
                            try {

                                JSONObject jobjectmain = new JSONObject(responseData.toString());
                                if (jobjectmain.getString("errNum").equals("99")) {
                                    // The event text is the value of the first field in server
                                    // order.
                                    sendMessage(optionlist.get(0).getoptionvalue());
                                    SessionManager.getInstance(context).setisrefresh(true);
                                    Toast.makeText(getApplicationContext(), getString(R.string.success_msg), Toast.LENGTH_LONG).show();

                                    Intent homeIntent = new Intent(getApplicationContext(), AppHomeScreenActivty.class);
                                    SessionManager.getInstance(CommanAdPostActivity.this).setReload_view(true);
                                    homeIntent.putExtra("reload", "yes");
                                    startActivity(homeIntent);
                                    finish();
                                    LoaderUtils.cancel_loader();
                                }else {
                                    Toast.makeText(getApplicationContext(), jobjectmain.getString("message"), Toast.LENGTH_LONG).show();
                                    LoaderUtils.cancel_loader();
                                }
                            } catch (Exception wgh) {
                                LoaderUtils.cancel_loader();
                            }
                        }
                    }
                });

                // Location values, category ids and the phone number come from SessionManager, not
                // from this form.
                ArrayList<NameValuePair> valuepairs = new ArrayList<>();
                valuepairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
                valuepairs.add(new BasicNameValuePair("category", SessionManager.getInstance(context).getcategoryid()));
                valuepairs.add(new BasicNameValuePair("categoryitem", SessionManager.getInstance(context).getsubcategoryid()));

                valuepairs.add(new BasicNameValuePair("latitude", SessionManager.getInstance(context).getlat()));
                valuepairs.add(new BasicNameValuePair("lonitude", SessionManager.getInstance(context).getlog()));

                valuepairs.add(new BasicNameValuePair("city", SessionManager.getInstance(context).getcity()));
                valuepairs.add(new BasicNameValuePair("state", SessionManager.getInstance(context).getstate()));
                valuepairs.add(new BasicNameValuePair("pincode", SessionManager.getInstance(context).getzipcode()));
                valuepairs.add(new BasicNameValuePair("Currency", currencycode));
                valuepairs.add(new BasicNameValuePair("country", SessionManager.getInstance(context).getcountry()));
                valuepairs.add(new BasicNameValuePair("address", SessionManager.getInstance(context).getaddress()));
                // Each key is one lower than its field's number: imageurl1 goes under "imageurl",
                // imageurl2 under "imageurl1", and so on up to imageurl10 under "imageurl9".
                valuepairs.add(new BasicNameValuePair("imageurl", imageurl1));
                valuepairs.add(new BasicNameValuePair("imageurl1", imageurl2));
                valuepairs.add(new BasicNameValuePair("imageurl2", imageurl3));
                valuepairs.add(new BasicNameValuePair("imageurl3", imageurl4));
                valuepairs.add(new BasicNameValuePair("imageurl4", imageurl5));
                valuepairs.add(new BasicNameValuePair("imageurl5", imageurl6));
                valuepairs.add(new BasicNameValuePair("imageurl6", imageurl7));
                valuepairs.add(new BasicNameValuePair("imageurl7", imageurl8));
                valuepairs.add(new BasicNameValuePair("imageurl8", imageurl9));
                valuepairs.add(new BasicNameValuePair("imageurl9", imageurl10));
                // Fields named "Ad Title", "Price" and "Description" (case ignored) are also sent
                // under title, price and description.
                for (int i = 0; i < optionlist.size(); i++) {
                    if (optionlist.get(i).getName().equalsIgnoreCase("Ad Title")) {
                        valuepairs.add(new BasicNameValuePair("title", optionlist.get(i).getoptionvalue()));
                    }
                    if (optionlist.get(i).getName().equalsIgnoreCase("Price")) {
                        valuepairs.add(new BasicNameValuePair("price", optionlist.get(i).getoptionvalue()));
                    }
                    if (optionlist.get(i).getName().equalsIgnoreCase("Description")) {
                        valuepairs.add(new BasicNameValuePair("description", optionlist.get(i).getoptionvalue()));
                    }
                    // Every field adds one fieldid and one fieldvalue pair with repeated keys, so
                    // two fields produce fieldid, fieldvalue, fieldid, fieldvalue, matched by
                    // order.
                    valuepairs.add(new BasicNameValuePair("fieldid", optionlist.get(i).getId()));
                    valuepairs.add(new BasicNameValuePair("fieldvalue", optionlist.get(i).getoptionvalue()));
                }

                progressHttpPostTask.setConfig("https://api.listings.example/", "api/addMallData", valuepairs);
                progressHttpPostTask.execute();
            }
        } catch (IOException e) {
            // Reached when opening or closing a file fails; the loader closes and nothing is
            // posted.
            LoaderUtils.cancel_loader();
            e.printStackTrace();
        }
    }

    /**
     * Picks the default currency from the session's country: the first CurrencyCodes entry whose
     * text contains the country string wins, and the code is the text after its last comma. With
     * no match or a null country, currencycode keeps its current value.
     */
    public void loadcurrency() {
        try {

            List currencylist = Arrays.asList(getResources().getStringArray(R.array.CurrencyCodes));

            // A null country skips the search.
            if (SessionManager.getInstance(CommanAdPostActivity.this).getcountry() != null) {
                String _iso = SessionManager.getInstance(CommanAdPostActivity.this).getcountry();

                for (int i =0 ; i < currencylist.size();i++)
                {
                    // The match is a plain substring test, and the loop breaks at the first entry
                    // that contains the country string.
                    if (currencylist.get(i).toString().contains(_iso))
                    {
                        currencycode = currencylist.get(i).toString()
                                .substring(currencylist.get(i).toString().lastIndexOf(',')+1).trim();
                        break;
                    }
                }
            }
        } catch (Exception nullable) {
            nullable.printStackTrace();
        }
    }

    /**
     * Handles only request code 101 and does not check the result code. With "path" equal to
     * "yes", the picked paths are read from the session and appended to both lists. Any other
     * request code shows an "Error" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101) {
            if (intent != null) {
                String identifier =  intent.getStringExtra("title");
                String filepaths = String.valueOf(intent.getSerializableExtra("list"));
                // The "yes" comparison ignores case.
                videoPath  = intent.getStringExtra("path");

                if (videoPath.equalsIgnoreCase("yes"))
                {
                    // The stored value looks like a list printed as text. For example, "[a, b]"
                    // loses its brackets and splits into "a" and " b".
                    pathStringData = SessionManager.getInstance(CommanAdPostActivity.this).getFeedImagelist()
                            .replace("[", "").replace("]", "");
                    List<String> s = Arrays.asList(pathStringData.split(","));
                    List<String> strList = new ArrayList<>(s);
                    Log.d("Printafaf", "Ifff" + String.valueOf(strList.size()));

                    // Appended after the existing entries, including the "" placeholder from
                    // onCreate, which the save handler removes before uploading.
                    image_list.addAll(strList);
                    if (data_list != null && data_list.size() < 2) {
                        Log.d("Printafaf", "OOOOOOO");
                    }
                    // Only the first item added across all picks gets the cover flag. Paths are
                    // trimmed for display, while image_list keeps the untrimmed strings, which
                    // SaveListing trims later.
                    for (int d = 0; d < strList.size(); d++)
                    {
                        if (!isCoverselected) {
                            PhotoItem itemind = new PhotoItem();
                            itemind.setImage(strList.get(d).trim());
                            itemind.setiscover(true);
                            isCoverselected = true;
                            data_list.add(itemind);
                        }else {
                            PhotoItem itemind = new PhotoItem();
                            itemind.setImage(strList.get(d).trim());
                            itemind.setiscover(false);
                            data_list.add(itemind);
                        }

                    }
                    Log.d("PrintSizee", String.valueOf(image_list.size()));
                    Log.d("PrintSizee", String.valueOf(data_list.size()));
                    // A new adapter is built over the same data_list so the strip redraws with the
                    // added rows.
                    adapter = new ImageAdapter(context,data_list);
                    imageRecyclerview.setAdapter(adapter);

                } else {
                    // For any other value the raw extra is kept, and neither list changes.
                    pathStringData = videoPath;
                }

            }
        } else {
            // Any request code other than 101, with or without data, shows this toast.
            Toast toast = Toast.makeText(this, "Error", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Wires the views, seeds one empty photo slot with a matching "" path, registers the click
     * handlers, then starts the field download and sets the default currency.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_listing);
        MediaHelpers.setStatusBarTranslucent(false, this);
        getSupportActionBar().hide();
        context = this;
        // This instance is replaced by the ViewModelProvider one that call_api_option creates.
        mallViewModel = new MallViewModel();
        data_list.clear();

        customRecyclerview = findViewById(R.id.custom_view_RecyclerView);
        headerTextview = findViewById(R.id.headerTextview);
        // The header shows the "sub_cat" extra from the launching intent.
        headerTextview.setText(getIntent().getStringExtra("sub_cat"));
        save = findViewById(R.id.save);
        location = findViewById(R.id.location);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws when the view has no bottom-sheet behavior in its
        // CoordinatorLayout parent, so the layout must set one.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        setdelete = bottom_sheet.findViewById(R.id.setdelete);
        setcover = bottom_sheet.findViewById(R.id.setcover);
        cancel = bottom_sheet.findViewById(R.id.cancel);
        locationlayout = findViewById(R.id.layoutlocation);
        imageRecyclerview = findViewById(R.id.product_image_list);
        category = findViewById(R.id.category);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        imageRecyclerview.setLayoutManager(layoutManager);
        imageRecyclerview.setHasFixedSize(false);
        image_list = new ArrayList<>();


        // Both managers are vertical; the second one replaces the first and is the one that gets
        // attached.
        customLayoutmanager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        customLayoutmanager = new LinearLayoutManager(this);
        customRecyclerview.setLayoutManager(customLayoutmanager);
        customRecyclerview.setHasFixedSize(false);


        // The placeholder row shows the add tile. The matching "" in image_list keeps the two
        // lists at the same indexes for the delete handler.
        PhotoItem itemind = new PhotoItem();
        itemind.setImage("");
        itemind.setiscover(false);
        data_list.add(itemind);
        image_list.add("");
        adapter = new ImageAdapter(context, data_list);
        imageRecyclerview.setAdapter(adapter);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 holds the empty placeholder that onCreate added. It is dropped, while
                // still there, once a real path has been added behind it.
                if(image_list.size()>1 && image_list.get(0).isEmpty()){
                    image_list.remove(0);
                }
                if (image_list != null) {
                    // Every failure branch below closes this loader again.
                    LoaderUtils.Show_loader(CommanAdPostActivity.this, false, false);
                    for (int k = 0; k < optionlist.size(); k++) {
                        // Any field whose name contains "Link" is optional. Every other field
                        // fails when its value is null or empty, as an emptied text box stores "".
                        // The first failing field marks itself required and stops the
                        // loop.
                        if (!optionlist.get(k).getName().contains("Link")) {
                            if (optionlist.get(k).getoptionvalue() != null && !optionlist.get(k).getoptionvalue().isEmpty()) {
                                // If the loop finishes without a failure, the last field it
                                // checked leaves the flag true.
                                checkValidation = true;
                            } else {
                                optionlist.get(k).setisrequired(true);
                                Toast.makeText(getApplicationContext(), "Please Enter All Fields.", Toast.LENGTH_LONG).show();
                                checkValidation = false;
                                LoaderUtils.cancel_loader();
                                break;
                            }
                        } else {
                            checkValidation = true;
                        }
                    }
                    // With only the placeholder left, size is 1 and entry 0 is "", so the user
                    // sees "Add at least 1 photos".
                    if (image_list.size() > 0 && !image_list.get(0).trim().isEmpty()) {
                        // The location text is rebuilt from session values in onResume.
                        if (location.getText().length() > 0) {
                            if (checkValidation) {
                                // The upload chain always starts at index 0 of the path list,
                                // after the placeholder has been removed.
                                LoaderUtils.Show_loader(CommanAdPostActivity.this, false, false);
                                SaveListing(0);
                            }
                        } else {
                            LoaderUtils.cancel_loader();
                            location.setError("Please add location");
                            Toast.makeText(context, "Please add location", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        LoaderUtils.cancel_loader();
                        Toast.makeText(context, "Add at least 1 photos", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoaderUtils.cancel_loader();
                    Toast.makeText(context, "Add at at least 1 photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens CheckLocationActivity when either location permission is granted; otherwise it
        // asks for fine location only. The label is refreshed from the session the next time
        // onResume runs.
        locationlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(CommanAdPostActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(CommanAdPostActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    androidx.core.app.ActivityCompat.requestPermissions(CommanAdPostActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                    Toast.makeText(context, "Please enable yur location !", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intient3 = new Intent(CommanAdPostActivity.this, CheckLocationActivity.class);
                    startActivity(intient3);
                }

            }
        });

        // Closes the sheet without changing any image.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Removes the tapped index from both lists, then resets isshowicon and rebuilds the
        // adapter so an add tile can show again.
        setdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("PrintSizee", String.valueOf(image_list.size()));
                Log.d("PrintSizee", String.valueOf(data_list.size()));
                // The index test matches once, so exactly one entry leaves each list even though
                // the loop keeps running after the removal.
                for (int d = 0; d < data_list.size(); d++) {
                    if (d == currentpostion) {
                        image_list.remove(d);
                        data_list.remove(d);
                    }
                }
                isshowicon = false;
                adapter = new ImageAdapter(context, data_list);
                imageRecyclerview.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Clears the cover flag on every row except index 0, flags the tapped row, then swaps it
        // into index 1. For example, tapping index 3 moves that row to index 1 with the flag set,
        // and the old row 1 moves to index 3.
        setcover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int d = 0; d < data_list.size(); d++) {

                   PhotoItem photoItem =  data_list.get(d);
                   if (d != 0)
                   {

                       photoItem.setiscover(false);
                       data_list.set(d, photoItem);
                   }
                }
                // The row is read again after the loop because the loop may have cleared its flag.
                PhotoItem photoItem =  data_list.get(currentpostion);
                photoItem.setiscover(true);
                photoItem.setImage(data_list.get(currentpostion).getImage());
                data_list.remove(currentpostion);
                data_list.add(currentpostion,photoItem);
                // Only data_list is reordered here.
                Collections.swap(data_list,currentpostion,1);

                isshowicon = false;
                adapter = new ImageAdapter(context, data_list);
                imageRecyclerview.setAdapter(adapter);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // The back arrow behaves like the system back button.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommanAdPostActivity.this.onBackPressed();
            }
        });

        // The field request is asynchronous, so loadcurrency runs before its reply arrives.
        call_api_option();
        loadcurrency();
    }

    /**
     * Only the first grant result is checked; the request is then confirmed with
     * checkSelfPermission before anything opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location granted opens the location screen, as a tap on the location row
                    // would.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Intent intient1 = new Intent(this, CheckLocationActivity.class);
                        startActivity(intient1);
                    }
                } else {
                    // A refusal, or an empty result from a cancelled request, shows the shared
                    // permission-denied dialog.
                    PermissionDialogHelper.showPermissionDeniedDialog(this);
                }
            }
            break;
            // The media request needs the camera and both storage permissions before the picker
            // opens again.
            case REQUEST_PERMISIONS: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("addon_type","ads_post");
                        intent.putExtra("feed_type", "ads_post");
                        intent.putExtra("title", "");
                        intent.putExtra("fromwhere", "ads_post");
                        intent.putExtra("typefrom", "ads_post");
                        // The picker reopens with an empty title, because the tapped row is not
                        // known here.
                        startActivityForResult(intent, 101);
                    }
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(this);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Consumes the image list that another screen left in the session. If it is not empty,
     * image_list is replaced and data_list is rebuilt as exactly ten rows. The location label is
     * rebuilt every time.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reset so that the first empty row in the rebuilt strip shows the add tile.
        isshowicon = false;

        // For example, "[a, b]" becomes "a, b", which splits into "a" and " b".
        String stringimagelist = SessionManager.getInstance(context).getimagelist()
                .replace("[", "").replace("]", "");
        // Clearing the session value means the same list is not loaded again on the next resume.
        SessionManager.getInstance(context).setimagelist(null);
        if (stringimagelist != null && !stringimagelist.equals("")) {

            List<String> s = Arrays.asList(stringimagelist.split(","));
            // Replaces the old list, placeholder included, with the session's paths.
            image_list = new ArrayList<>(s);

            data_list = new ArrayList<>();
            // Ten rows are built whatever the path count: the first n hold paths, with row 0 as
            // the cover, and the rest are empty. More than ten paths show only the first ten,
            // although image_list keeps all of them.
            for (int d = 0; d < 10; d++) {

                PhotoItem itemind = new PhotoItem();
                if (image_list != null) {
                    if (d < image_list.size()) {
                        itemind.setImage(image_list.get(d).trim());
                        if (d == 0)
                        {
                            itemind.setiscover(true);
                        }

                    } else {
                        itemind.setImage("");
                    }
                } else {
                    itemind.setImage("");
                }
                if (d > 0) {
                    itemind.setiscover(false);
                }
                data_list.add(itemind);
            }
            // A new adapter is needed because data_list now points to a new list.
            adapter = new ImageAdapter(context, data_list);
            imageRecyclerview.setAdapter(adapter);
        }

        // Shows "searcharea, city, country" from the session each time the activity comes back to
        // the front.
        location.setText(SessionManager.getInstance(context).getsearcharea()
                + ", " + SessionManager.getInstance(context).getcity()
                + ", " + SessionManager.getInstance(context).getcountry());

    }

    /**
     * Registration runs from start to stop, so bus events reach onMessageEvent only while the
     * activity is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // EventBus.register throws when the class has no @Subscribe method; onMessageEvent is this
        // class's only one.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop balances the register call in onStart.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /*
     * Receives bus events; nothing is handled here.
     * */
@Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
    }


}
