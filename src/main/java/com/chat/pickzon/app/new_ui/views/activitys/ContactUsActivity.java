/*
 * Runs a contact-us form: it loads the query types from AccountViewModel into a spinner, checks
 * the typed name, email, mobile and chosen type, and sends them with an optional image to
 * AccountViewModel.submitQuery. An image can come from the camera or the gallery, and either one
 * passes through CropImageActivity before it is stored. onActivityResult routes each result by its
 * request code, and the fields cameraImageUri and clickBy carry state across those round trips.
 * After a successful submit, a dialog that cannot be cancelled closes the screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.model_class.Category;
import com.chat.pickzon.app.new_ui.model_class.CategoryResponse;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import strings.StringUtils;
import unnamed.UiHelpers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for spinner selections and for clicks on the back and submit
 * views, so onItemSelected and onClick handle every event from those views.
 */
public final class ContactUsActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    /**
     * Index 0 holds the placeholder "Select Type", and index i+1 holds the value of the i-th
     * category from the server, so spinner positions map straight onto this list.
     */
    private ArrayList<String> cateValueList;
    private Spinner categoryTypeSpinner;
    private ArrayAdapter<?> arrayAdapter;
    private ImageView iv_back;
    private TextView chooseFileTextView;
    /**
     * Set from a crop result only when clickBy equals "user".
     */
    private Uri userPic;
    /**
     * Written just before the camera is launched and read back when the camera result arrives,
     * because the capture is then cropped from this Uri and not from the result intent.
     */
    private Uri cameraImageUri;
    private NewFontEditText edtName;
    private NewFontEditText edtEmail;
    private Button tvNext;
    private NewFontEditText edtMobile;
    private EditText edtDesc;
    /**
     * Cropped attachment sent with the query; it stays null when no image was picked.
     */
    private Uri docPic;
    /**
     * Decides which Uri field a finished crop fills; openDialogImage sets it to "doc".
     */
    private String clickBy = "";
    /**
     * This and REQUEST_CODE_GALLERY tell apart the results that come back to onActivityResult.
     */
    private final int REQUEST_CODE_CAMERA = 2;
    private final int REQUEST_CODE_GALLERY = 1;
    /**
     * Null until the user picks something, and empty once the placeholder is picked again;
     * validation treats both cases as no type.
     */
    private String IssueType;

    private AccountViewModel extraViewModel;



    public ContactUsActivity() {
    }

    private final boolean IscheckProfileCompleted() {
        AppCompatEditText input = this.edtName;
        Intrinsics.checkNotNull(input);
        Editable text = input.getText();
        Intrinsics.checkNotNull(text);
        CharSequence trimmed = StringsKt.trim(text.toString()).toString();
        boolean completed = false;
        int empty;
        // The flag is 1 for an empty field and 0 otherwise; text made only of spaces trims to
        // length 0 and so counts as empty.
        if (trimmed != null && trimmed.length() != 0) {
            empty = 0;
        } else {
            empty = 1;
        }

        if (empty != 0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.entername));
        } else {
            input = this.edtEmail;
            Intrinsics.checkNotNull(input);
            text = input.getText();
            Intrinsics.checkNotNull(text);
            trimmed = StringsKt.trim(text.toString()).toString();
            if (trimmed != null && trimmed.length() != 0) {
                empty = 0;
            } else {
                empty = 1;
            }

            if (empty != 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.enteremaill));
            } else {
                input = this.edtEmail;
                Intrinsics.checkNotNull(input);
                if (!ChatContactUtils.isEmailValid(String.valueOf(input.getText()))) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.emailinvalid));
                } else {
                    input = this.edtMobile;
                    Intrinsics.checkNotNull(input);
                    text = input.getText();
                    Intrinsics.checkNotNull(text);
                    trimmed = StringsKt.trim(text.toString()).toString();
                    if (trimmed != null && trimmed.length() != 0) {
                        empty = 0;
                    } else {
                        empty = 1;
                    }

                    if (empty != 0) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.entermobile));
                    } else {
                        input = this.edtMobile;
                        Intrinsics.checkNotNull(input);
                        CharSequence mobileText = input.getText();
                        Intrinsics.checkNotNull(mobileText);
                        // The length check uses the untrimmed text, so 9 characters fail and 10 or
                        // more pass.
                        if (mobileText.length() < 10) {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this), this.getString(R.string.invalidmobile));
                        } else {
                            // A null IssueType becomes "", so no selection and the placeholder
                            // selection both lead to the "Select Type" message.
                            trimmed = StringsKt.trim(this.IssueType == null ? "" : this.IssueType).toString();
                            if (trimmed != null && trimmed.length() != 0) {
                                empty = 0;
                            } else {
                                empty = 1;
                            }

                            if (empty != 0) {
                                SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Select Type");
                            } else {
                                completed = true;
                            }
                        }
                    }
                }
            }
        }

        return completed;
    }



    /**
     * The crop output goes to a file in the app cache directory, named "cropped" plus a
     * yyyyMMdd_HHmmss timestamp, so crops made in different seconds get separate files.
     */
    private final void beginCrop(Uri source) {
        Uri output = Uri.fromFile(new File(this.getCacheDir(), "cropped" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date())));
        Intent intent = new Intent();
        intent.setData(source);
        // onActivityResult reads the crop target back under this same "output" key.
        intent.putExtra("output", output);
        intent.setClass(this, CropImageActivity.class);
        // the cropped result comes back to onActivityResult with request code 6709
        this.startActivityForResult(intent, Crop.REQUEST_CROP);
    }


    /**
     * Checked just before the camera intent is built. If it fails, the picker dialog closes and no
     * capture starts.
     */
    private final boolean checkCameraPermission() {
        return PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows progress and then observes the query types. On status 1 it rebuilds the spinner list
     * with the placeholder first; on any other status it toasts the server message if there is
     * one. Progress is dismissed on every emission, including a null one.
     */
    private final void contactUsType() {
        try {
            AppUtils.showProgress(ContactUsActivity.this);
            extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
            extraViewModel.contactusQueryType()
                    .observe(this, new Observer<CategoryResponse>() {
                        @Override
                        public void onChanged(CategoryResponse response) {
                            if(response != null)
                            {
                                if(response.getStatus() == 1)
                                {
                                    cateValueList = new ArrayList<>();
                                    cateValueList.add("Select Type");
                                    // Each category's value is appended in server order, so with
                                    // two categories the list becomes placeholder, first value,
                                    // second value.
                                    for(Category category1 :response.getCategory()){
                                        System.out.println(String.valueOf(category1.getValue()));
                                        cateValueList.add(String.valueOf(category1.getValue()));
                                    }
                                    arrayAdapter = new ArrayAdapter<>(ContactUsActivity.this, android.R.layout.simple_list_item_1, cateValueList);
                                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    categoryTypeSpinner.setAdapter(arrayAdapter);
                                }
                                else {
                                    if(response.getMessage() != null)
                                    {
                                        Toast.makeText(ContactUsActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            }
                            AppUtils.dismissDialog();
                        }
                    });
        }
        catch (Exception e)
        {
            // If setting up the request throws, only the progress view is cleared, and the spinner
            // keeps whatever adapter it already had.
            hideProgressDialog();
            e.printStackTrace();
        }

        // The file picker listener is attached as soon as the observer is registered, without
        // waiting for the types to load.
        if(this.chooseFileTextView != null) {
            this.chooseFileTextView.setOnClickListener(view -> handleChooseFileClick(this, view));
        }

    }



    /**
     * With the camera permission granted it opens the picker dialog straight away; otherwise it
     * only asks for permissions, and the dialog is not opened in that call.
     */
    private static final void handleChooseFileClick(ContactUsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.checkPermission()) {
            activity.openDialogImage();
        } else {
            activity.requestPermissionNew();
        }

    }


    /**
     * The file name is the current time in yyyyMMdd_HHmmss form followed by ".jpg".
     */
    private final String createCameraImageFileName() {
        return OutlinedExpressions.concat(UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")),
                ".jpg");
    }


    /**
     * Position 0 is the camera and position 1 is the gallery, in the order openDialogImage adds
     * its labels; any other position does nothing.
     */
    private static final void handleImageDialogClick(ContactUsActivity activity, ImagePickerDialog dialog, int position) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (position != 0) {
            if (position == 1) {
                activity.startActivityForResult(UiHelpers.createTypedIntent("android.intent.action.PICK", "image/*"), activity.REQUEST_CODE_GALLERY);
            }
        } else {
            if (!activity.checkCameraPermission()) {
                dialog.dismiss();
                return;
            }

            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt > 23) {
                UiHelpers.enableVmStrictPolicy();
            }

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File imageFile;
            // Both branches build the same File in the public Pictures directory; the older-API
            // branch only adds a null check on the name.
            if (sdkInt < 24) {
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String fileName = activity.createCameraImageFileName();
                Intrinsics.checkNotNull(fileName);
                imageFile = new File(picturesDir, fileName);
            } else {
                imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.createCameraImageFileName());
            }

            // Kept on the activity so that the RESULT_OK branch for the camera can start the crop
            // from this Uri.
            activity.cameraImageUri = Uri.fromFile(imageFile);
            intent.putExtra("output", activity.cameraImageUri);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            activity.startActivityForResult(intent, activity.REQUEST_CODE_CAMERA);
        }

    }

    /**
     * Asks for storage write and camera together under request code 1000.
     */
    private final void requestPermissionNew() {
        String[] permissionsStorage = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"

        };
        ActivityCompat.requestPermissions(this, permissionsStorage,
                1000);
    }



    /**
     * Wraps each field as a text/plain RequestBody. It builds the description with appDesc and
     * passes docPic, which may be null, to submitQuery. On status 1 it shows the success dialog,
     * and otherwise it shows the server message in a snackbar.
     */
    private final void submitForm() {
      try{
          AppUtils.showProgress(ContactUsActivity.this);
          RequestBody name = RequestBody.Companion.create(String.valueOf(edtName != null ? edtName.getText() : null), MediaType.Companion.parse("text/plain"));
          RequestBody email = RequestBody.Companion.create(String.valueOf(edtEmail != null ? edtEmail.getText() : null), MediaType.Companion.parse("text/plain"));
          RequestBody mobile = RequestBody.Companion.create(String.valueOf(edtMobile != null ? edtMobile.getText() : null), MediaType.Companion.parse("text/plain"));
          RequestBody issueType = RequestBody.Companion.create(IssueType, MediaType.Companion.parse("text/plain"));
          // This overload takes the media type first, unlike the four calls above, and sends the
          // typed description with device details appended.
          RequestBody desc = RequestBody.Companion.create(MediaType.Companion.parse("text/plain"), appDesc(edtDesc.getText().toString()));
          extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
          extraViewModel.submitQuery(name, email, mobile, issueType, desc, docPic)
                  .observe(this, new Observer<ErrorResponse>() {
                      @Override
                      public void onChanged(ErrorResponse response) {
                          if(response != null)
                          {
                              if(response.getStatus() == 1) {
                                  successDialog();
                              }
                              else {
                                  SnackbarHelper.setMessage(SnackbarHelper.setView(ContactUsActivity.this), response.getMessage());
                              }
                          }
                          // Progress is dismissed on every emission, whether the result is a
                          // success, a failure or null.
                          AppUtils.dismissDialog();
                      }
                  });
      }
      catch (Exception e){
          hideProgressDialog();
      }

    }

    /**
     * Builds the text plus a blank line, then " Device Info: ", the manufacturer, a dash, the
     * brand and another dash. It then passes that builder, Build.MODEL and " :OS Android" to
     * StringUtils.appendWithSuffix and returns the result.
     */
    public final String appDesc(String editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        return StringUtils.appendWithSuffix(new StringBuilder().append(editText).append("\n\n Device Info: ").append(Build.MANUFACTURER)
                .append('-').append(Build.BRAND).append('-'), Build.MODEL, " :OS Android");
    }

    /**
     * Dismissing before finish closes the dialog before the activity goes away.
     */
    private static final void handleSuccessDialogClick(ContactUsActivity activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialogInterface.dismiss();
        activity.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture is silent, and any other code shows a toast.
        if (requestCode == this.REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                this.beginCrop(this.cameraImageUri);
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The crop activity returns its target Uri under the "output" extra, and getPath gives
            // the cache file path because the Uri was made with Uri.fromFile.
            Uri croppedUri = (Uri)data.getParcelableExtra("output");
            String path = croppedUri.getPath();

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The cropped file is decoded as ARGB_8888 and handed with its path to
                // ImageUtils.getAlignedBitmap. An IOException from it is logged, and the crop
                // result is then not stored.
                ImageUtils.getAlignedBitmap(BitmapFactory.decodeFile(path, options), path);
                // openDialogImage sets clickBy to "doc", so a crop started from the picker lands
                // in docPic and relabels the choose-file view.
                if (this.clickBy.equals("user")) {
                    this.userPic = croppedUri;
                } else {
                    this.docPic = croppedUri;
                    if(this.chooseFileTextView != null) {
                        this.chooseFileTextView.setText(this.getString(R.string.upload_doc));
                    }
                }
            } catch (IOException e) {
                AppLogger.e("ActionBarActivity", "", e);
            }

        } else if(requestCode == this.REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            // A gallery pick goes through the same crop step as a camera capture before it is
            // stored.
            Uri selectedUri = data.getData();
            Log.d("Value12345", "string123" + selectedUri);
            this.beginCrop(selectedUri);
        }

    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNull(view);
        if (view.getId() == R.id.tvNext) {
            if(this.IscheckProfileCompleted()) {
                this.submitForm();
            }
        }

        if(view.getId() == R.id.iv_back_img) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The layout must be set before the findViewById calls below, or they would find nothing.
        this.setContentView(R.layout.activity_contact_us);
        MediaHelpers.setStatusBarTranslucent(false,ContactUsActivity.this);

        this.categoryTypeSpinner = (Spinner) this.findViewById(R.id.categoryType);
        Spinner SpinnercompaniesProcess = this.categoryTypeSpinner;
        Intrinsics.checkNotNull(SpinnercompaniesProcess);
        SpinnercompaniesProcess.setOnItemSelectedListener(this);
        // Replaced by the ViewModelProvider instance once contactUsType or submitForm runs.
        this.extraViewModel = new AccountViewModel();
        this.edtName = (NewFontEditText) this.findViewById(R.id.edtName);
        Intrinsics.checkNotNull(edtName);
        edtName.setLongClickable(false);
        MediaHelpers.setFilter(edtName,50,false);
        this.edtEmail = (NewFontEditText) this.findViewById(R.id.edt_Email);
        this.edtMobile = (NewFontEditText) this.findViewById(R.id.edtMobile);
        this.chooseFileTextView = (TextView) this.findViewById(R.id.chooseFileTextView);
        this.edtDesc = (EditText) this.findViewById(R.id.edtDesc);
        this.iv_back = (ImageView) this.findViewById(R.id.iv_back_img);
        Intrinsics.checkNotNull(iv_back);
        iv_back.setOnClickListener(this);
        this.tvNext = (Button) this.findViewById(R.id.tvNext);
        Intrinsics.checkNotNull(tvNext);
        tvNext.setOnClickListener(this);
        TextView mobileView = this.edtMobile;
        Intrinsics.checkNotNull(mobileView);
        // The mobile field accepts digits only.
        mobileView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Runs last, so the spinner and the choose-file view are already bound when contactUsType
        // uses them.
        this.initView();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.cateValueList != null) {
            if(position>0) {
                ArrayList<String> values = this.cateValueList;
                Intrinsics.checkNotNull(values);
                this.IssueType = values.get(position);
            }
            else if(position==0)
            {
                IssueType = "";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets clickBy to "doc" before showing the dialog, so the crop that follows fills docPic. The
     * camera label is added first and the gallery label second, which gives positions 0 and 1 in
     * handleImageDialogClick.
     */
    public final void openDialogImage() {
        this.clickBy = "doc";
        ImageLabel camera = new ImageLabel();
        camera.setImageResource(R.drawable.blue_camera);
        camera.setLabelText("Take Image From Camera");
        ImageLabel gallery = new ImageLabel();
        gallery.setImageResource(R.drawable.gallery);
        gallery.setLabelText("Add Image From Gallery");
        List<ImageLabel> labels = new ArrayList<>();
        labels.add(camera);
        labels.add(gallery);

        ImagePickerDialog dialog = new ImagePickerDialog();
        dialog.setTitleText("Select From");
        dialog.setNegativeButtonText("Cancel");
        dialog.setLabelsList(labels);
        dialog.setDialogItemClickListener(position -> handleImageDialogClick(this, dialog, position));
        dialog.show(this.getSupportFragmentManager(), "Profile Pic");
    }


    public final void setClickBy(String clickBy) {
        Intrinsics.checkNotNullParameter(clickBy, "<set-?>");
        this.clickBy = clickBy;
    }

    /**
     * Not cancelable, so the only way out is the ok button, which also finishes the activity.
     */
    public final void successDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setMessage("Your query has been submitted successfully!")
                .setCancelable(false)
                .setPositiveButton("ok", (dialogInterface, which) -> handleSuccessDialogClick(this, dialogInterface, which)).show();
    }


    /**
     * Uses the application context. It decides whether a tap on the choose-file view opens the
     * picker or asks for permissions.
     */
    private final boolean checkPermission() {
        return PermissionChecker.checkSelfPermission(this.getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The getters and setters below read or replace the fields directly, with no checks.
     */
    public final ArrayAdapter<?> getArrayAdapter() {
        return this.arrayAdapter;
    }

    public final ArrayList<String> getCateValueList() {
        return this.cateValueList;
    }

    public final Spinner getCategoryTypeSpinner() {
        return this.categoryTypeSpinner;
    }

    public final TextView getChooseFileTextView() {
        return this.chooseFileTextView;
    }

    public final String getClickBy() {
        return this.clickBy;
    }

    public final Uri getDocPic() {
        return this.docPic;
    }

    public final EditText getEdtDesc() {
        return this.edtDesc;
    }

    public final NewFontEditText getEdtEmail() {
        return this.edtEmail;
    }

    public final NewFontEditText getEdtMobile() {
        return this.edtMobile;
    }

    public final NewFontEditText getEdtName() {
        return this.edtName;
    }


    public final AccountViewModel getExtraViewModel() {
        return this.extraViewModel;
    }

    public final String getIssueType() {
        return this.IssueType;
    }

    public final ImageView getIv_back() {
        return this.iv_back;
    }

    public final int getREQUEST_CODE_CAMERA() {
        return this.REQUEST_CODE_CAMERA;
    }

    public final int getREQUEST_CODE_GALLERY() {
        return this.REQUEST_CODE_GALLERY;
    }

    public final Button getTvNext() {
        return this.tvNext;
    }

    public final Uri getUserPic() {
        return this.userPic;
    }

    /**
     * Loads the query types and wires the choose-file view; onCreate calls it once the views are
     * found.
     */
    public final void initView() {
        contactUsType();
    }

    public final void setArrayAdapter(ArrayAdapter<?> arrayAdapter) {
        this.arrayAdapter = arrayAdapter;
    }

    public final void setCateValueList(ArrayList<String> cateValueList) {
        this.cateValueList = cateValueList;
    }

    public final void setCategoryTypeSpinner(Spinner categoryTypeSpinner) {
        this.categoryTypeSpinner = categoryTypeSpinner;
    }

    public final void setChooseFileTextView(TextView chooseFileTextView) {
        this.chooseFileTextView = chooseFileTextView;
    }

    /**
     * Setting this directly changes the attachment that the next submitForm sends.
     */
    public final void setDocPic(Uri docPic) {
        this.docPic = docPic;
    }

    public final void setEdtDesc(EditText edtDesc) {
        this.edtDesc = edtDesc;
    }

    public final void setEdtEmail(NewFontEditText edtEmail) {
        this.edtEmail = edtEmail;
    }

    public final void setEdtMobile(NewFontEditText edtMobile) {
        this.edtMobile = edtMobile;
    }

    public final void setEdtName(NewFontEditText edtName) {
        this.edtName = edtName;
    }

    public final void setExtraViewModel(AccountViewModel extraViewModel) {
        this.extraViewModel = extraViewModel;
    }

    /**
     * Bypasses the spinner, and validation then checks whatever value is stored here.
     */
    public final void setIssueType(String issueType) {
        this.IssueType = issueType;
    }

    public final void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public final void setTvNext(Button tvNext) {
        this.tvNext = tvNext;
    }

    /**
     * Stored only; submitForm does not send this field.
     */
    public final void setUserPic(Uri userPic) {
        this.userPic = userPic;
    }
}
