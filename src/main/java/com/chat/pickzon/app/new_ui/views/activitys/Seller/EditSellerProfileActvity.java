/*
 * Edits a seller profile: onCreate binds the views in initi, then getSellerDetails loads the
 * current user's profile through SellerViewModel and fills the form when errNum is "99". The
 * location, category and image pickers report back in different ways. Places autocomplete and the
 * camera, gallery and in-app image pickers return through onActivityResult, where the image is
 * shown and uploaded; the category dialog, backed by CategoryAdapter, returns its pick through
 * CategoryItemClickListener. The mobile switch and the int shownMobile are kept in step by a
 * confirmation dialog. Submit runs validateData, which sends the five text fields plus categoryID
 * and shownMobile to createSellerProfile and closes the screen on a "99" reply.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.model.SellerProfileModel;
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity;
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel.SellerViewModel;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.cache.CacheApplication;
import app.model4.CategoryModel;
import app.model4.SellerMessage;
import kotlin.text.StringsKt;
import unnamed.UiHelpers;

/**
 * Registers itself as the connection and failure callback for a Drive GoogleApiClient built in
 * onResume; the callback bodies are empty, so connecting changes nothing on screen.
 */
public final class EditSellerProfileActvity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private boolean isEnterClicked;
    /**
     * Null until the first onResume; each connectGoogleApiClient call replaces it with a newly
     * built client that is already connecting.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Views are public fields with getters and setters; initi fills them from the layout, so they
     * are null until onCreate has called it.
     */
    public Button btnSubmit;

    private TextInputLayout businessWrapper;
    public TextInputEditText businessname;

    /**
     * Set just before the camera launches; the camera writes to this file Uri, and the camera
     * branch of onActivityResult crops it from here.
     */
    private Uri cameraImageUri;
    /**
     * Created once in onCreate and reused for every category dialog; getCategory replaces its data
     * with each new list.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Package-private so CategoryItemClickListener can dismiss it; getCategory assigns a new
     * Dialog on each successful load.
     */
    Dialog categoryDialog;

    private TextInputLayout categorynameWrapper;
    /**
     * Starts empty, is filled from the loaded profile and by each category pick, and is sent with
     * the submit. String.valueOf turns a missing id from the profile into the text "null".
     */
    private String categoryID = "";
    /**
     * Category name from the last pick in the category dialog.
     */
    private String cateName = "";

    public TextInputEditText edCategory;
    public TextInputEditText edMobile;
    public ImageView editImage;
    public TextInputEditText edtWeblink;

    private String mDriveFileName;
    private final int REQUEST_CODE_RESOLUTION = 1;

    public ImageView iv_back;
    private boolean isChangesImage;

    public TextInputEditText location;

    private TextInputLayout locationWrapper;
    private final int AUTOCOMPLETE_REQUEST_CODE = 10;

    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * onActivityResult dispatches on request codes 1 (gallery), 2 (camera), 10 (autocomplete), 104
     * (in-app picker) and Crop.REQUEST_CROP (crop).
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;

    private String[] perms = {"android.permission.CAMERA"};

    private PlacesClient placesClient;

    public CircleImageView profile;

    private TextInputLayout mobileWrapper;
    public ProgressBar progress_bar_main;
    private ImageView selectImage_profileInfo;

    private SellerViewModel sellerViewModel;
    /**
     * 0 while the mobile number is private and the switch unchecked, 1 while it is public and
     * checked. Loaded from isPhoneNo, flipped only by the Yes button of aletDialog, and sent as
     * the last createSellerProfile argument.
     */
    private int shownMobile;
    public Switch switchMobile;

    private TextInputLayout websiteWrapper;

    private String profile_url = "";
    /**
     * Seller's first name from the loaded profile; String.valueOf makes it "null" when the name is
     * absent.
     */
    private String sellername = "";
    private String isVisible = "";
    private Handler mHandler;
    private Runnable mRunnableHandler;

    /**
     * Asks the user to confirm a visibility change. The switch is moved to the proposed state
     * before the answer, so Yes only has to update shownMobile and No has to put the switch back.
     */
    private final void aletDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");

        // Same as shownMobile == 0; any non-zero value is treated as public, and the dialog offers
        // to make it private.
        if (Integer.valueOf(shownMobile).equals(0)) {
            builder.setMessage("Are you sure you want to make mobile public ?");
            getSwitchMobile().setChecked(true);
        } else {
            builder.setMessage("Are you sure you want to make mobile private ?");
            getSwitchMobile().setChecked(false);
        }

        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.setPositiveButton(
                "Yes",
                (d, which) -> onPositiveClicked(this, d, which));
        builder.setNegativeButton(
                "No",
                (d, which) -> onNegativeClicked(this, d, which));

        Dialog dialog = builder.create();
        // Not cancelable, so the dialog can close only through Yes or No; each of them brings the
        // switch and shownMobile back in step after the preview above.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Flips shownMobile: 1 becomes 0 and any other value becomes 1. The switch was already moved
     * by aletDialog, so it is left alone. Example: with shownMobile 0 the dialog checks the
     * switch, and Yes sets shownMobile to 1.
     */
    private static final void handlePositiveMobileChoice(
            EditSellerProfileActvity activity,
            DialogInterface dialog,
            int id) {
        if (Integer.valueOf(activity.shownMobile)
                .equals(1)) {
            activity.shownMobile = 0;
        } else {
            activity.shownMobile = 1;
        }
    }

    /**
     * Keeps the current visibility and undoes the preview. With shownMobile 1 the switch is
     * checked again; with any other value shownMobile becomes 0 and the switch is unchecked.
     * Example: with shownMobile 1, aletDialog unchecks the switch and No rechecks it.
     */
    private static final void handleNegativeMobileChoice(
            EditSellerProfileActvity activity,
            DialogInterface dialog,
            int id) {
        Integer currentMobile = activity.shownMobile;
        Integer one = 1;

        if (currentMobile.equals(one)) {
            activity.shownMobile = 1;
            if (one.equals(one)) {
                activity.getSwitchMobile().setChecked(true);
            } else {
                activity.getSwitchMobile().setChecked(false);
            }
        } else {
            activity.shownMobile = 0;
            Integer zero = 0;
            if (zero.equals(zero)) {
                activity.getSwitchMobile().setChecked(false);
            } else {
                activity.getSwitchMobile().setChecked(true);
            }
        }
    }

    /**
     * Starts the crop screen for source. The output always goes to the same file, named cropped,
     * so each crop replaces the previous result.
     */
    private final void beginCrop(Uri source) {
        // Square crop written to the cache directory
        Intent intent =
                OutlinedExpressions.intentWithExtras(
                        source,
                        "output",
                        Uri.fromFile(new File(getCacheDir(), "cropped")),
                        "aspect_x",
                        1);

        intent.putExtra("aspect_y", 1);
        // Names the crop screen explicitly, so the intent goes to CropImageActivity.
        intent.setClass(this, CropImageActivity.class);
        // Crop.REQUEST_CROP is matched in onActivityResult, which reads the cropped file's Uri back
        // from the "output" extra.
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    /**
     * checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the
     * permission is held; only CAMERA is checked.
     */
    private final boolean checkCameraPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                "android.permission.CAMERA"
        ) == 0;
    }

    /**
     * Builds a fresh client with the Drive API and its file and app-folder scopes, and registers
     * this activity for both kinds of callback. It then stores the client and starts connecting,
     * replacing any earlier client in mGoogleApiClient.
     */
    private final void connectGoogleApiClient() {
        GoogleApiClient build =
                new GoogleApiClient.Builder(this)
                        .addApi(Drive.API)
                        .addScope(Drive.SCOPE_FILE)
                        .addScope(Drive.SCOPE_APPFOLDER)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();

        mGoogleApiClient = build;

        if (build != null) {
            build.connect();
        }
    }

    /**
     * Builds the name from the yyyyMMdd_HHmmss pattern followed by .jpg, so two captures within
     * the same second share a file name.
     */
    private final String createCameraImageFileName() {
        return OutlinedExpressions.concat(UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg");
    }

    /**
     * Fetches the category list and, when errNum is "99", builds a new dialog listing it; other
     * codes show nothing. The dialog appears only once the LiveData emits, not when this method
     * returns.
     */
    private final void getCategory() {
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);

        sellerViewModel.getCategory().observe(this, new Observer<CategoryModel>() {
            @Override
            public void onChanged(CategoryModel it) {
                if (it.getErrNum().equals("99")) {
                    categoryDialog = new Dialog(EditSellerProfileActvity.this);

                    // Window features have to be requested before the setContentView call below,
                    // or Android throws.
                    categoryDialog.requestWindowFeature(1);

                    categoryDialog.setCancelable(true);

                    Window dialogWindow = categoryDialog.getWindow();
                    if (dialogWindow != null) {
                        // Clears the window's default background so that only the popup layout's
                        // own drawing shows.
                        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                    }

                    categoryDialog.setContentView(R.layout.offer_popup_window);

                    Window window = categoryDialog.getWindow();
                    window.setLayout(-1, -2);

                    TextView headerText
                            = (TextView) categoryDialog.findViewById(R.id.tvTitle);
                    RecyclerView rec = (RecyclerView) categoryDialog.findViewById(R.id.recycler);
                    RecyclerView recyclerView = rec;

                    recyclerView.setLayoutManager(new LinearLayoutManager(EditSellerProfileActvity.this));
                    headerText.setText("Select Category");

                    // The adapter gets this response's list before it is attached. Because the
                    // adapter is shared, the list of any earlier dialog is replaced.
                    categoryAdapter.setData(it.getResult());
                    recyclerView.setAdapter(categoryAdapter);
                    recyclerView.setHasFixedSize(true);

                    // Set on every build, since the listener dismisses whatever dialog
                    // categoryDialog holds at the moment of the tap.
                    categoryAdapter.OnCategoryItemClick(new CategoryItemClickListener(EditSellerProfileActvity.this));

                    categoryDialog.show();
                }
            }
        });
    }

    /**
     * Looks up the current user id through SessionManager with the application context and
     * observes that user's profile; applySellerDetails fills the form when the data arrives.
     */
    private final void getSellerDetails() {
        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);
        Context context = CacheApplication.context;
        SessionManager manager = SessionManager.getInstance(context);
        String customerId = manager.getCurrentUserID();

        sellerViewModel.getSellerProfile(customerId).observe(this, it -> onSellerDetailsLoaded(this, it));
    }

    /**
     * Fills the form from a loaded profile, but only for errNum "99". It hides the progress bar,
     * sets the five text fields, keeps sellername and categoryID, sets the switch and shownMobile
     * from isPhoneNo, and loads the picture with Glide. Any other code leaves the screen as it
     * was.
     */
    private static final void applySellerDetails(
            EditSellerProfileActvity activity,
            SellerProfileModel sellerProfileModel) {

        String errorNum = sellerProfileModel != null ? sellerProfileModel.getErrNum() : null;

        // Kotlin's equals with ignoreCase false is a null-tolerant, case-sensitive compare, so a
        // null model or errNum just fails the test.
        if (StringsKt.equals(errorNum, "99", false)) {
            activity.getProgress_bar_main().setVisibility(View.GONE);

            // Each field falls back to null when result is missing, and setText(null) leaves the
            // field empty.
            activity.getLocation().setText(
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getLocation()
                            : null);

            activity.getEdtWeblink().setText(
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getWebsite()
                            : null);

            activity.getEdMobile().setText(
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getPhone()
                            : null);

            activity.getBusinessname().setText(
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getFirst_name()
                            : null);

            // The field shows the category name while categoryID keeps the id; submit sends both.
            activity.getEdCategory().setText(
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getCategoryName()
                            : null);

            String firstName = sellerProfileModel != null && sellerProfileModel.getResult() != null
                    ? sellerProfileModel.getResult().getFirst_name()
                    : null;
            activity.sellername = String.valueOf(firstName);

            String categoryId =
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getCategoryId()
                            : null;
            activity.categoryID = String.valueOf(categoryId);

            String isPhoneNo = sellerProfileModel != null && sellerProfileModel.getResult() != null
                    ? sellerProfileModel.getResult().isPhoneNo()
                    : null;

            // Only the exact text "0" unchecks the switch; "1", null and any other text check it.
            if (StringsKt.equals(isPhoneNo, "0", false)) {
                activity.getSwitchMobile().setChecked(false);
            } else {
                activity.getSwitchMobile().setChecked(true);
            }

            String phoneNo =
                    sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().isPhoneNo()
                            : null;
            // isPhoneNo must be a decimal integer string here; shownMobile then mirrors the switch
            // set above, 0 for unchecked and 1 for checked.
            activity.shownMobile = Integer.parseInt(phoneNo);

            Log.d(
                    "tag",
                    " profile pic https://media.example/"
                            + (sellerProfileModel != null && sellerProfileModel.getResult() != null
                            ? sellerProfileModel.getResult().getProfile_pic()
                            : null)
            );
            // The placeholder comes from the application context's resources and stays null when
            // CacheApplication.context or its resources are absent.
            Drawable drawable = null;
            CacheApplication.Companion.getClass();
            Context context = CacheApplication.context;
            if (context != null) {
                Resources resources = context.getResources();

                if (resources != null) {
                    drawable = resources.getDrawable(R.drawable.ic_profile_placeholder);
                }
            }
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(
                    activity
            );

            // The picture URL is the media host prefix followed by profile_pic, so a missing
            // picture name gives the prefix plus "null".
            RequestBuilder glideOptions = (RequestBuilder) requestManager
                    .load(
                            "https://media.example/"
                                    + (sellerProfileModel != null && sellerProfileModel.getResult() != null
                                    ? sellerProfileModel.getResult().getProfile_pic()
                                    : null)
                    ).placeholder(drawable);
            // Glide loads the image asynchronously and ties the request to the activity's
            // lifecycle.
            glideOptions.into(activity.getProfile());

        } else {
            StringsKt.equals(sellerProfileModel != null ? sellerProfileModel.getErrNum() : null, "100", false);
        }
    }

    /**
     * Initializes Places with the app key, creates the Places client, binds every view and wires
     * the click listeners. It must run after setContentView, because findViewById searches the
     * inflated layout.
     */
    private final void initi() {
        PickzonAppUtils appUtils = PickzonAppUtils.INSTANCE;
        // Places.initialize runs only when the key is non-null and non-empty.
        if (appUtils.getPassGKey() != null && !((appUtils.getPassGKey().length() == 0 ? true : false))) {
            Places.initialize(
                    getApplicationContext(),
                    appUtils.getPassGKey()
            );
        }

        placesClient = Places.createClient(this);
        View v1 = findViewById(R.id.selectImage_profileInfo);
        // The view with id selectImage_profileInfo becomes profile, the picture that is shown and
        // tapped to choose a new image.
        setProfile((CircleImageView) v1);

        View v2 = findViewById(R.id.businessname);
        setBusinessname((TextInputEditText) v2);

        View v3 = findViewById(R.id.edCategory);
        setEdCategory((TextInputEditText) v3);

        View v4 = findViewById(R.id.location);
        setLocation((TextInputEditText) v4);

        View v5 = findViewById(R.id.edtWeblink);
        setEdtWeblink((TextInputEditText) v5);

        View v6 = findViewById(R.id.btnSubmit);
        setBtnSubmit((Button) v6);

        View v7 = findViewById(R.id.iv_back);
        setIv_back((ImageView) v7);

        View v8 = findViewById(R.id.txtMobile);
        setEdMobile((TextInputEditText) v8);

        setSwitchMobile((Switch) findViewById(R.id.switchMobile));

        View v9 = findViewById(R.id.businessWrapper);
        businessWrapper = (TextInputLayout) v9;

        View v10 = findViewById(R.id.locationWrapper);
        locationWrapper = (TextInputLayout) v10;

        View v11 = findViewById(R.id.websiteWrapper);
        websiteWrapper = (TextInputLayout) v11;

        View v12 = findViewById(R.id.mobileWrapper);
        mobileWrapper = (TextInputLayout) v12;

        View v13 = findViewById(R.id.categorynameWrapper);
        categorynameWrapper = (TextInputLayout) v13;

        View v14 = findViewById(R.id.editImage);
        setEditImage((ImageView) v14);

        // Not focusable, so a tap raises no keyboard, yet clickable, so its listener still runs;
        // the category field below gets the same setup.
        getLocation().setFocusable(false);
        getLocation().setClickable(true);

        View v15 = findViewById(R.id.progress_bar_main);
        setProgress_bar_main((ProgressBar) v15);

        getEdCategory().setFocusable(false);
        getEdCategory().setClickable(true);

        // The same two listener classes each serve two views, told apart by the second argument, 0
        // or 1.
        getLocation().setOnClickListener(
                new EditProfileClickListener(this, 0));
        getEdCategory().setOnClickListener(
                new EditProfileSecondClickListener(this, 0));
        // These lambdas go through the public static wrappers further down.
        getIv_back().setOnClickListener(v -> onBackClicked(this, v));
        getProfile().setOnClickListener(v -> onSelectImageClicked(this, v));
        getSwitchMobile().setOnClickListener(
                new EditProfileClickListener(this, 1));

        getBtnSubmit().setOnClickListener(
                new EditProfileSecondClickListener(this, 1));
    }

    /**
     * Opens the full-screen Places autocomplete, limited to cities. onActivityResult reads the
     * lat/lng, address and name of the chosen place, so those fields must stay in this list.
     */
    private static final void launchPlacesAutocomplete(
            EditSellerProfileActvity activity,
            View view) {
        List<Place.Field> fields =
                Arrays.asList(
                        Place.Field.ID,
                        Place.Field.ADDRESS,
                        Place.Field.NAME,
                        Place.Field.LAT_LNG
                );


        AutocompleteActivityMode mode = AutocompleteActivityMode.FULLSCREEN;

        Intent intent =
                new Autocomplete.IntentBuilder(mode, fields)
                        .setTypeFilter(TypeFilter.CITIES)
                        .build(activity);

        // The pick returns in onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
        activity.startActivityForResult(
                intent,
                activity.AUTOCOMPLETE_REQUEST_CODE
        );
    }


    /**
     * Only starts the fetch; the dialog is built and shown by the observer in getCategory.
     */
    private static final void openCategoryDialog(EditSellerProfileActvity activity, View view) {
        activity.getCategory();
    }


    private static final void handleBackPressed(EditSellerProfileActvity activity, View view) {
        activity.onBackPressed();
    }


    /**
     * With CAMERA granted, opens the in-app picker under request code 104, with every source extra
     * set to edit_seller_profile. Otherwise it asks for storage and camera permissions instead of
     * opening the picker.
     */
    private static final void handleSelectImage(EditSellerProfileActvity activity, View view) {
        boolean hasPermission = activity.checkPermission();
        if (hasPermission) {
            Intent intent = new Intent(
                    activity,
                    MainActivity.class
            );
            intent.putExtra("addon_type", "edit_seller_profile");
            intent.putExtra(
                    "feed_type",
                    "edit_seller_profile"
            );
            intent.putExtra(
                    "fromwhere",
                    "edit_seller_profile"
            );
            intent.putExtra(
                    "typefrom",
                    "edit_seller_profile"
            );
            // 104 is matched in onActivityResult, which reads the chosen image path from the
            // "photo" extra and uploads the image without cropping.
            activity.startActivityForResult(
                    intent,
                    104
            );
        } else {
            activity.requestPermissionNew();
        }
    }


    private static final void handleMakeMobilePrivate(EditSellerProfileActvity activity, View view) {
        activity.makeMobilePrivate();
    }


    private static final void handleValidateSubmit(EditSellerProfileActvity activity, View view) {
        activity.validateData();
    }

    /**
     * Builds a two-item chooser. The list order sets the index passed to handleImageSourceChoice:
     * 0 for camera and 1 for gallery.
     */
    private final void openCamera_gallery_dialog() {
        List<ImageLabel> labelsList = new ArrayList<>();
        ImageLabel cameraLabel = new ImageLabel();
        cameraLabel.setImageResource(R.drawable.blue_camera);
        cameraLabel.setLabelText("Take Image From Camera");
        labelsList.add(cameraLabel);

        ImageLabel galleryLabel = new ImageLabel();
        galleryLabel.setImageResource(R.drawable.gallery);
        galleryLabel.setLabelText("Add Image From Gallery");
        labelsList.add(galleryLabel);

        ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
        imagePickerDialog.setTitleText("Profile Picture");
        imagePickerDialog.setNegativeButtonText("Cancel");
        imagePickerDialog.setLabelsList(labelsList);

        imagePickerDialog.setDialogItemClickListener(index -> onImageSourceSelected(this, index));
        imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
    }


    /**
     * Index 0 launches the camera into a new file and index 1 the gallery; any other index does
     * nothing. Both results are cropped in onActivityResult before upload.
     */
    private static final void handleImageSourceChoice(EditSellerProfileActvity activity, int index) {
        if (index != 0) {
            if (index == 1) {
                // The pick comes back under REQUEST_CODE_GALLERY, whose data Uri goes to
                // beginCrop.
                activity.startActivityForResult(
                        UiHelpers.createTypedIntent("android.intent.action.PICK", "image/*"),
                        activity.REQUEST_CODE_GALLERY
                );
            }
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt > 23) {
            UiHelpers.enableVmStrictPolicy();
        }

        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The full-size photo goes to a timestamped file in the public Pictures directory, because
        // its Uri is passed to the camera app as the "output" extra.
        Uri currentImageUri =
                Uri.fromFile(
                        new File(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES
                                ),
                                activity.createCameraImageFileName()
                        )
                );

        // Kept on the activity because the camera result is handled through this file Uri, not
        // through the returned intent.
        activity.cameraImageUri = currentImageUri;
        cameraIntent.putExtra("output", currentImageUri);
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(cameraIntent, activity.REQUEST_CODE_CAMERA);
    }

    /**
     * Same CAMERA check as checkCameraPermission, but with the application context; this is the
     * one handleSelectImage uses.
     */
    private final boolean checkPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(
                getApplicationContext(),
                "android.permission.CAMERA"
        ) == 0;
    }


    /**
     * Asks for storage write and camera permissions together, under request code 1000.
     */
    private final void requestPermissionNew() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}
        , 1000);
    }

    /**
     * Shows the shared progress dialog and uploads the image at uri_for_db;
     * handleProfileImageUploaded hides the dialog only on a "99" reply.
     */
    private final void upload_media(Uri uri_for_db) {
        BaseActivity.showProgres();

        sellerViewModel = new ViewModelProvider(this).get(SellerViewModel.class);

        sellerViewModel.saveSellerPorfileImage(uri_for_db)
                .observe(this, it -> onProfileImageUploaded(this, it));
    }


    /**
     * On "99", stores the media prefix plus the returned image name in SessionManager as the
     * seller picture, then hides the progress dialog. On any other code, or a null response,
     * nothing happens and the dialog stays up.
     */
    private static final void handleProfileImageUploaded(EditSellerProfileActvity activity, CoverProfileResponse it) {
        // errorState is 0 for a "99" reply and -1 for anything else, including null.
        int errorState = StringsKt.equals(

                it != null ? it.getErrNum() : null,
                "99",
                false
        ) ? 0 : -1;
        if (errorState == 0) {
            Log.d(
                    "tag ",
                    " profile pic response "
                            + it
            );
            Log.d(
                    "",
                    "images https://media.example/" +
                            (it != null ? it.getProfileImage() : null)
            );
            SessionManager instance = SessionManager.getInstance(activity);
            String profilePicUrl = "https://media.example/" +
                    (it != null ? it.getProfileImage() : null);

            instance.setSellerProfilePic(profilePicUrl);
            BaseActivity.hidepDialog();
        }
    }

    /**
     * Checks business name, location, website, mobile and category in that order; the first empty
     * one shows a snackbar and stops the check. When all are filled, the progress bar appears and
     * the profile is sent.
     */
    private final void validateData() {

        // The ternary yields 1 for null or empty text, so the branch runs on a missing value.
        // Example: an empty name has length 0, which gives 1, and "Enter Business name" is shown.
        if ((getBusinessname().getText() != null
                && getBusinessname().getText().length() != 0 ? 0 : 1) != 0) {

            Context context = this;
            View v = SnackbarHelper.setView( context);

            SnackbarHelper.setMessage(v, "Enter Business name");
            return;
        } else {

            if ((getLocation().getText() != null
                    && getLocation().getText().length() != 0 ? 0 : 1) != 0) {

                Context context = this;
                View v = SnackbarHelper.setView( context);

                SnackbarHelper.setMessage(v, "Enter location");
            } else {
                if ((getEdtWeblink().getText() != null
                        && getEdtWeblink().getText().length() != 0 ? 0 : 1) != 0) {

                    Context context = this;
                    View v = SnackbarHelper.setView( context);

                    SnackbarHelper.setMessage(v, "Enter website");
                    return;
                } else {
                    if ((getEdMobile().getText() != null
                            && getEdMobile().getText().length() != 0 ? 0 : 1) != 0) {

                        Context context = this;
                        View v = SnackbarHelper.setView( context);

                        SnackbarHelper.setMessage(v, "Enter Mobile");
                        return;
                    } else {
                        if ((getEdCategory().getText() != null
                                && getEdCategory().getText().length() != 0 ? 0 : 1) != 0) {

                            Context context = this;
                            View v = SnackbarHelper.setView( context);

                            SnackbarHelper.setMessage(v, "Select category");
                            return;
                        } else {
                            // Stays visible until the submit reply; only a "99" reply hides it.
                            getProgress_bar_main().setVisibility(View.VISIBLE);
                            sellerViewModel = new ViewModelProvider(this)
                                    .get(SellerViewModel.class);
                            // The argument order is name, location, mobile, website, category
                            // text, category id, shownMobile; mobile comes before website here,
                            // unlike the order of the checks above.
                            sellerViewModel.createSellerProfile(
                                    String.valueOf(getBusinessname().getText()),
                                    String.valueOf(getLocation().getText()),
                                    String.valueOf(getEdMobile().getText()),
                                    String.valueOf(getEdtWeblink().getText()),
                                    String.valueOf(getEdCategory().getText()),
                                    categoryID,
                                    shownMobile
                            ).observe(this, it -> onSellerSubmitted(this, it));
                        }
                    }
                }
            }
        }
    }

    /**
     * On the "99" branch: hide progress, show a short toast and close the screen. On the "100"
     * branch: show a long toast and keep the progress bar visible. Any other code does nothing, and the progress bar stays visible.
     */
    private static final void handleSellerProfileResponse(EditSellerProfileActvity activity, SellerMessage it) {
        // Reads the code from getValerrNum; a null response matches neither "99" nor "100", so
        // nothing happens.
        int errorState = StringsKt.equals(
                it != null ? it.getValerrNum() : null,
                "99",
                false

        ) ? 0 : -1;

        if (errorState == 0) {
            Log.d(" Offer Actvity", " pro response " + it);
            activity.getProgress_bar_main().setVisibility(View.GONE);
            Toast.makeText(
                    activity,
                    " " + (it != null ? it.getMessage() : null),
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (StringsKt.equals(
                it != null ? it.getValerrNum() : null,
                "100",
                false
        )) {
            Toast.makeText(
                    activity,
                    "" + (it != null ? it.getMessage() : null),
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Routes each returned result by request code. Camera and gallery images go through beginCrop.
     * The crop result and the in-app picker's image are decoded, shown in profile and uploaded. A
     * place pick fills the location field.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CAMERA) {
            // A cancel is silent, and any other code that is not RESULT_OK shows the failure
            // toast.
            if (resultCode == RESULT_OK) {
                // The capture intent carries no image, so the file Uri saved before launch is the
                // one cropped.
                Uri uri = cameraImageUri;
                beginCrop(uri);
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            // A gallery result without data is ignored.
            if (data != null) {
                Uri selectedUri = data.getData();
                beginCrop(selectedUri);
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // data must be non-null here; it carries the Uri that beginCrop passed as output.
            Uri outputUri = (Uri) data.getParcelableExtra("output");
            String path = outputUri.getPath();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // An IOException from getAlignedBitmap is only logged; the profile view stays
                // unchanged and no upload starts.
                Bitmap bitmap = ImageUtils.getAlignedBitmap(
                        BitmapFactory.decodeFile(path, options),
                        path
                );

                getProfile().setImageBitmap(bitmap);
                // Uploads the cropped file, not the originally picked image.
                upload_media(outputUri);
            } catch (IOException e) {
                AppLogger.e("", "", e);
            }
        } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            // Chooses the location text: the place address when present, else a reverse-geocoded
            // city and region, else the place name.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                double lat = latLng.latitude;
                double lng = latLng.longitude;
                String address = place.getAddress();
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                try {
                    if (address != null) {
                        getLocation().setText(address);
                    } else {
                        // Asks for at most one address; an IOException here is caught below and
                        // logged, and the location field stays unchanged.
                        List<Address> latlngList = geocoder.getFromLocation(lat, lng, 1);
                        if (latlngList == null || latlngList.size() <= 0) {
                            getLocation().setText(place.getName());
                        } else {
                            Address val = latlngList.get(0);
                            String district = val.getAdminArea();
                            String cityDownValue = val.getLocality();
                            val.getCountryName();
                            String name = place.getName();
                            // A non-empty locality replaces the place name.
                            if (cityDownValue != null && !((cityDownValue.length() == 0 ? true : false))) {
                                name = cityDownValue;
                            }
                            // "city,region" only when both are present and differ
                            String locationText = district != null && !((district.length() == 0 ? true : false))
                                    && cityDownValue != null && !((cityDownValue.length() == 0 ? true : false))
                                    && !kotlin.jvm.internal.Intrinsics.areEqual(cityDownValue, district)
                                    ? name + "," + district
                                    : name;
                            // Example: locality A with admin area B gives "A,B"; locality B with
                            // admin area B gives "B"; no locality gives the place name, even when
                            // an admin area exists.
                            getLocation().setText(locationText);

                        }
                    }
                } catch (IOException e) {
                    Log.e("", "Impossible to connect to Geocoder", e);
                }
            } else if (resultCode == 2) {
                Status status = Autocomplete.getStatusFromIntent(data);
                String statusMessage = status.getStatusMessage();
                Log.i("", statusMessage);
            }
        } else if (requestCode == 104 && data != null) {
            String pathStringData = String.valueOf(data.getSerializableExtra("photo"));
            pathStringData = pathStringData.replace("[", "");
            pathStringData = pathStringData.replace("]", "");

            // Exceptions anywhere in this block are swallowed without a log.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(pathStringData).getPath(), options);
                String path = Uri.parse(pathStringData).getPath();
                bitmap = ImageUtils.getAlignedBitmap(bitmap, path);
                getProfile().setImageBitmap(bitmap);
                Uri uri = Uri.parse(pathStringData);
                upload_media(uri);
            } catch (Exception e) {
            }
        }
    }


    /**
     * All three connection callbacks are empty, so neither connecting nor failing shows anything.
     */
    @Override
    public void onConnectionFailed(ConnectionResult p0) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Order matters here. The layout must be set before initi looks up views, categoryAdapter must
     * exist before any category dialog is built, and getSellerDetails runs last because its
     * observer writes into the bound views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_seller_profile_actvity);

        MediaHelpers.setStatusBarTranslucentWhiteBlack(
                true,
                this);
        // This direct instance is replaced by the ViewModelProvider instance in getSellerDetails
        // before the first fetch.
        sellerViewModel = new SellerViewModel();
        categoryAdapter = new CategoryAdapter();

        initi();
        getSellerDetails();
    }

    /**
     * Builds and connects a client on the first resume. On later resumes, a new client replaces
     * the old one only when the old one is connected; a client that is still connecting or has
     * failed is left as it is.
     */
    @Override
    public void onResume() {

        super.onResume();
        isEnterClicked = false;
        if (mGoogleApiClient == null) {
            connectGoogleApiClient();
        } else {
            GoogleApiClient client = mGoogleApiClient;
            if (client != null) {
                if (client.isConnected()) {
                    connectGoogleApiClient();
                }
            }
        }
    }

    /**
     * Public static wrappers: each forwards to one private static handler and is called from the
     * lambdas in this class.
     */
    public static void onBackClicked(EditSellerProfileActvity activity, View view) {
        handleBackPressed(activity, view);
    }


    public static void onSellerDetailsLoaded(EditSellerProfileActvity activity,
                                             SellerProfileModel data) {
        applySellerDetails(activity, data);
    }

    public static void onLocationClicked(EditSellerProfileActvity activity, View view) {
        launchPlacesAutocomplete(activity, view);
    }


    public static void onPositiveClicked(EditSellerProfileActvity activity,
                                         DialogInterface dialog, int which) {
        handlePositiveMobileChoice(activity, dialog, which);
    }

    /**
     * Leads through handleMakeMobilePrivate and makeMobilePrivate to the confirmation dialog in
     * aletDialog.
     */
    public static void onMakePrivateClicked(EditSellerProfileActvity activity, View view) {
        handleMakeMobilePrivate(activity, view);
    }

    public static void onImageSourceSelected(EditSellerProfileActvity activity, int index) {
        handleImageSourceChoice(activity, index);
    }

    public static void onProfileImageUploaded(EditSellerProfileActvity activity,
                                              CoverProfileResponse response) {
        handleProfileImageUploaded(activity, response);
    }


    public static void onSelectImageClicked(EditSellerProfileActvity activity, View view) {
        handleSelectImage(activity, view);
    }

    /**
     * Observer target for createSellerProfile; handleSellerProfileResponse decides whether the
     * screen closes.
     */
    public static void onSellerSubmitted(EditSellerProfileActvity activity,
                                         SellerMessage response) {
        handleSellerProfileResponse(activity, response);
    }


    public static void onSubmitClicked(EditSellerProfileActvity activity, View view) {
        handleValidateSubmit(activity, view);
    }


    private final void makeMobilePrivate() {
        aletDialog();
    }


    public static void onNegativeClicked(EditSellerProfileActvity activity,
                                         DialogInterface dialog, int which) {
        handleNegativeMobileChoice(activity, dialog, which);
    }

    public static void onCategoryClicked(EditSellerProfileActvity activity, View view) {
        openCategoryDialog(activity, view);
    }

    /**
     * The accessors below read and write the fields directly, with no checks.
     */
    public final Button getBtnSubmit() {
        return btnSubmit;
    }

    public final TextInputEditText getBusinessname() {
        return businessname;
    }

    /**
     * Null until the camera branch of handleImageSourceChoice has run.
     */
    public final Uri getCameraImageUri() {
        return cameraImageUri;
    }

    public final String getCateName() {
        return cateName;
    }

    public final void setCateName(final String cateName) {
        this.cateName = cateName;
    }

    public final String getCategoryID() {
        return categoryID;
    }

    /**
     * CategoryItemClickListener calls this on a pick; validateData sends the value as the category
     * id.
     */
    public final void setCategoryID(final String categoryID) {
        this.categoryID = categoryID;
    }

    public final TextInputEditText getEdCategory() {
        return edCategory;
    }


    public final TextInputEditText getEdMobile() {
        return edMobile;
    }


    public final ImageView getEditImage() {
        return editImage;
    }


    public final TextInputEditText getEdtWeblink() {
        return edtWeblink;
    }

    public final ImageView getIv_back() {
        return iv_back;
    }


    public final TextInputEditText getLocation() {
        return location;
    }

    public final String getMDriveFileName() {
        return mDriveFileName;
    }

    public final String[] getPerms() {
        return perms;
    }


    public final PlacesClient getPlacesClient() {
        return placesClient;
    }


    public final CircleImageView getProfile() {
        return profile;
    }


    public final String getProfile_url() {
        return profile_url;
    }

    public final void setProfile_url(final String profile_url) {
        this.profile_url = profile_url;
    }

    public final ProgressBar getProgress_bar_main() {
        return progress_bar_main;
    }

    public final int getREQUEST_CODE_CAMERA() {
        return REQUEST_CODE_CAMERA;
    }

    public final int getREQUEST_CODE_GALLERY() {
        return REQUEST_CODE_GALLERY;
    }


    /**
     * Stays null unless this setter is called; initi puts the view with this id into profile
     * instead.
     */
    public final ImageView getSelectImage_profileInfo() {
        return selectImage_profileInfo;
    }


    public final String getSellername() {
        return sellername;
    }


    public final int getShownMobile() {
        return shownMobile;
    }

    public final Switch getSwitchMobile() {
        return switchMobile;
    }

    public final boolean isChangesImage() {
        return isChangesImage;
    }

    public final String isVisible() {
        return isVisible;
    }

    public final void setBtnSubmit(Button btnSubmit) {
        this.btnSubmit = btnSubmit;
    }

    public final void setBusinessname(TextInputEditText businessname) {
        this.businessname = businessname;
    }

    public final void setCameraImageUri(Uri cameraImageUri) {
        this.cameraImageUri = cameraImageUri;
    }

    public final void setChangesImage(boolean isChangesImage) {
        this.isChangesImage = isChangesImage;
    }

    public final void setEdCategory(TextInputEditText edCategory) {
        this.edCategory = edCategory;
    }

    public final void setEdMobile(TextInputEditText edMobile) {
        this.edMobile = edMobile;
    }

    public final void setEditImage(ImageView editImage) {
        this.editImage = editImage;
    }

    public final void setEdtWeblink(TextInputEditText edtWeblink) {
        this.edtWeblink = edtWeblink;
    }

    public final void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public final void setLocation(TextInputEditText location) {
        this.location = location;
    }

    public final void setMDriveFileName(String mDriveFileName) {
        this.mDriveFileName = mDriveFileName;
    }

    public final void setPerms(final String[] perms) {
        this.perms = perms;
    }

    public final void setPlacesClient(PlacesClient placesClient) {
        this.placesClient = placesClient;
    }

    public final void setProfile(CircleImageView profile) {
        this.profile = profile;
    }

    public final void setProgress_bar_main(ProgressBar progress_bar_main) {
        this.progress_bar_main = progress_bar_main;
    }

    public final void setSelectImage_profileInfo(ImageView selectImage_profileInfo) {
        this.selectImage_profileInfo = selectImage_profileInfo;
    }

    public final void setSellername(String sellername) {
        this.sellername = sellername;
    }

    /**
     * Sets the value without going through the dialog or touching the switch. aletDialog treats
     * any non-zero value as public, and only 0 and 1 match the two switch states.
     */
    public final void setShownMobile(int shownMobile) {
        this.shownMobile = shownMobile;
    }

    public final void setSwitchMobile(Switch switchMobile) {
        this.switchMobile = switchMobile;
    }

    public final void setVisible(String isVisible) {
        this.isVisible = isVisible;
    }
}
