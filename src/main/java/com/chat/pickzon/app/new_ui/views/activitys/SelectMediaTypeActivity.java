/*
 * Lets the user gather photos or videos for a post by tapping tiles in a four-column grid of
 * device media, by capturing a camera photo, or by picking one video from the system picker.
 * Chosen file paths collect in selectedImageList. The matching grid indices are kept in
 * selectedItemPosition so their tiles can be cleared later. Done checks each path's extension and
 * duration, saves the list's string form through SessionManager and leaves the screen. A camera
 * shot skips Done and goes straight to a preview or upload screen. The grid adapter must exist,
 * via setImageList in onCreate, before any selection method runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.FileUtils;
import com.chat.pickzon.app.adapter.GalleryAdapter;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.status.controller.interfaces.SwipeTouchListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.status.model.StatusItem;
import life.knowledge4.videotrimmer.K4LVideoTrimmerNew;
import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class SelectMediaTypeActivity extends AppCompatActivity implements OnTrimVideoListener, OnK4LVideoListener {

    ImageButton closeImageView;
    TextView clearAllTextView;
    TextView pictureCountTextView;
    Button doneBtn;
    ImageView doneImageView;
    Uri filePath;

    /**
     * Gallery rows in the same order as mData from getAllImages; grid positions and
     * selectedItemPosition entries index into this list.
     */
    ArrayList<PhotoItem> imageList;
    /**
     * Paths the user has chosen, in choice order. Done and the camera result store it with
     * ArrayList.toString, so two paths become one string such as [/a.jpg, /b.mp4].
     */
    ArrayList<String> selectedImageList;
    ArrayList<String> resize_selectedImageList;
    /**
     * Grid indices of chosen tiles, kept so removeAllSelectedItem can clear their selected flags.
     * The picker and camera results add to selectedImageList without adding an index here.
     */
    ArrayList<Integer> selectedItemPosition;
    GalleryAdapter imageAdapter;
    String video_path;
    /**
     * Shared by createImageFile, which stores the new camera file here, and by getRealPathFromURI;
     * the camera result reads it back once the capture returns.
     */
    String path;
    ImageButton captureImageView;
    private static final int CAMERA_REQUEST = 1888;
    String[] projection = {MediaStore.MediaColumns.DATA};

    RecyclerView gallery_image_recycler_view;
    private LinearLayout trimmerLayoutHolder;
    /**
     * Media entries from AppUtils.getAllShownImagesPath, replaced on each getAllImages call.
     */
    private List<StatusItem> mData = new ArrayList<StatusItem>();

    RelativeLayout layoutGallery;


    /**
     * Creates an empty .jpg in the app's external Pictures folder for the camera to write into.
     * createTempFile adds random digits between the prefix IMG_<yyyyMMdd_HHmmss>_ and the suffix,
     * so two captures in the same second still get distinct names. The absolute path is kept in
     * path for onActivityResult.
     */
    private File createImageFile() throws IOException {
        String timeStamp = unnamed.UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = (File) getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        path = image.getAbsolutePath();
        return image;
    }

    private void getCaptureCameraImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE; then
        // nothing is launched and no file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // If the temp file cannot be created the exception is swallowed and photoFile stays
            // null, so the camera is simply not opened.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider is given the package name as its authority, so the manifest's
                // provider entry must declare that same authority or getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName(), photoFile);
                // EXTRA_OUTPUT makes the camera write the full-size image into photoFile, so the
                // result handler reads the file through path rather than from the returned Intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }


    /**
     * Verdict of the Done loop: set for each checked path and left false at the first rejected
     * one.
     */
    Boolean checkVideoSize=true;
    com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository feedsViewModel;
    private K4LVideoTrimmerNew videoTrimmer;


    /**
     * Inflates the trimmer layout without a parent and clears the holder so only one trimmer is
     * shown before adding it. The activity registers itself for both trim and video callbacks,
     * whose bodies below are empty.
     */
    private void initAndShowVideoTrimmer(String videopath) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.status_video_trimmer_layout, null);
        trimmerLayoutHolder.removeAllViews();
        videoTrimmer = view.findViewById(R.id.trimmer_view);
        videoTrimmer.setVideoURI(Uri.parse(videopath));
        trimmerLayoutHolder.addView(videoTrimmer);
        videoTrimmer.setOnTouchListener(onSwipeTouchListener);
        videoTrimmer.setVisibility(View.VISIBLE);
        videoTrimmer.setOnTrimVideoListener(this);
        videoTrimmer.setOnK4LVideoListener(this);
        videoTrimmer.setVideoInformationVisibility(true);
    }



    /**
     * Builds a title-less, non-cancelable chooser dialog. Type "image" gets image wording and
     * actions, and any other value gets the video ones. Back and outside taps are ignored, so only
     * the cancel text or an action closes it.
     */
    private void openPostDialog(String type ){

        final Dialog dialog = new Dialog(this, R.style.MyTimePickerDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.select_post_item);


        TextView titleTextView = dialog.findViewById(R.id.titleTextView);
        TextView captureImageTextView = dialog.findViewById(R.id.captureImageTextView);
        TextView selectImageTextView = dialog.findViewById(R.id.selectImageTextView);
        TextView cancelTextView = dialog.findViewById(R.id.cancelTextView);

        cancelTextView.setText(getString(R.string.cancel));
        if (type.equals("image")) {
            captureImageTextView.setText(getString(R.string.capture_image));
            selectImageTextView.setText(getString(R.string.select_image));
            titleTextView.setText(getString(R.string.upload_title));
        } else {
            captureImageTextView.setText(getString(R.string.capture_video));
            selectImageTextView.setText(getString(R.string.select_video));
            titleTextView.setText(getString(R.string.upload_video_title));
        }


        selectImageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image pick clears the previous selection while the stored indices still point
                // into the current imageList, then getAllImages rebuilds the list and setImageList
                // attaches a fresh adapter.
                if (type.equals("image")) {
                    layoutGallery.setVisibility(View.VISIBLE);
                    removeAllSelectedItem();
                    getAllImages();
                    setImageList();
                    dialog.dismiss();
                } else {
                    // Video pick hides the grid and opens the system picker; the chosen file
                    // returns through onActivityResult with request code 791.
                    layoutGallery.setVisibility(View.GONE);
                    Pick_video_from_gallery();
                    dialog.dismiss();
                }

            }
        });

        captureImageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("image")) {
                    layoutGallery.setVisibility(View.GONE);
                    getCaptureCameraImage();
                    dialog.dismiss();
                } else {
                    // Capturing video only hides the grid and closes the dialog; no capture is
                    // started here.
                    layoutGallery.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }
        });


        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Clears each selected flag through the stored indices, empties both selection lists and
     * resets the Done label to its plain text with no count. Every stored index must still be a
     * valid position in imageList, or get throws IndexOutOfBoundsException.
     */
    private void removeAllSelectedItem() {
        for (int i = 0; i < selectedItemPosition.size(); i++) {
            imageList.get(selectedItemPosition.get(i)).setSelected(false);
        }
        selectedImageList.clear();
        selectedItemPosition.clear();
        imageAdapter.notifyDataSetChanged();
        doneBtn.setText(getString(R.string.post_text));
    }


    /**
     * Re-encodes each chosen image as a JPEG at quality 100 into a new file and collects the new
     * paths. On Q and later the name comes from getAlbumStorageDirForQ. Older versions use a
     * random four-digit folder under external storage, so nextInt returning 42 gives
     * 0042/photo.jpg.
     */
    private void resizeFeedPost(ArrayList<String> selectedImageList) {
        resize_selectedImageList = new ArrayList<>();
        for (int i = 0; i < selectedImageList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImageList.get(i).toString().trim());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Random rand = new Random();
            String dirPath = String.format("%04d", rand.nextInt(10000));
            File photo;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                photo = new File(getAlbumStorageDirForQ());
            }
            else{
                photo = new File(Environment.getExternalStorageDirectory(), dirPath + "/photo.jpg");
            }
            // A failed write is only logged; the path is still added to the new list.
            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(photo);
                fo.write(bytes.toByteArray());
                fo.flush();
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("String", "path...." + Uri.parse(photo.toString()));
            resize_selectedImageList.add(photo.getPath());

        }

        // The new paths are stored as one string, then UploadPostActivity starts with the caller's
        // feed_type under key type, and its result returns as request 1012.
        SessionManager.getInstance(SelectMediaTypeActivity.this).setFeedImagelist(resize_selectedImageList.toString());
        Intent intent = new Intent(getApplicationContext(), UploadPostActivity.class);
        intent.putExtra("type", getIntent().getStringExtra("feed_type"));
        startActivityForResult(intent, 1012);
    }

    public void Pick_video_from_gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        startActivityForResult(intent, 791);

    }

   //create folder function in android  Q
    public String getAlbumStorageDirForQ() {
        // Folder inside the public Downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                      Environment.DIRECTORY_DOWNLOADS), "/Snapnest/Feed");
        // Creates the Feed folder under public Downloads, with any missing parents, on first use.
        // It then names the file by the current second, as <yyyyMMdd_HHmmss>.jpg. The video copy
        // in onActivityResult swaps .jpg for .mp4 on this same path.
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = unnamed.UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        return file.getAbsolutePath() + "/" + timeStamp + ".jpg";
    }

    //create folder function in android  Q
    public String getAlbumStorageImageDirForQ() {
        // Folder inside the public Downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "/Snapnest/Image_Feeds");
        // Same scheme as getAlbumStorageDirForQ, but under an Image_Feeds folder in public
        // Downloads.
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = unnamed.UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        return file.getAbsolutePath() + "/" + timeStamp + ".jpg";
    }


    /**
     * Rebuilds imageList from the device media list, one PhotoItem per entry, so grid positions
     * match mData indices. Extensions jpeg, jpg and png get resImg 1 and mp4 gets 2, both with the
     * path set. Any other or missing extension still adds an item with neither setter called.
     */
    public void getAllImages() {
        imageList.clear();

        mData = AppUtils.getAllShownImagesPath(this);

        for (int i = 0; i < mData.size(); i++) {

            PhotoItem photoItem = new PhotoItem();
            String extension = null;
            extension = getMimeType(Uri.parse(mData.get(i).getLocalPath().toString()));
            if (extension != null) {
                if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")) {
                    photoItem.setResImg(1);
                    photoItem.setImage(mData.get(i).getLocalPath());
                }
            }
            if (extension != null && extension.equals("mp4")){
                photoItem.setResImg(2);
                photoItem.setImage(mData.get(i).getLocalPath());
            }
            imageList.add(photoItem);
        }
    }




    /**
     * Returns the duration string from the file's metadata, in milliseconds as
     * MediaMetadataRetriever reports it. If setDataSource throws, the result stays "0". If the key
     * is absent, extractMetadata gives null and that null is returned, which Long.parseLong in the
     * callers turns into a NumberFormatException.
     */
    public String getDuration(String path) {
        String type = "0";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            type = duration;
            Log.d("check", "click........." + type + "....12");

        } catch (Exception e) {
        } finally {
            // release runs even after a failure so the retriever's native resources are freed;
            // errors from release itself are ignored.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return type;
    }


    /**
     * Scales the bitmap to exactly 1000 by 1000 pixels without keeping its aspect ratio, so a 4000
     * by 3000 photo is squeezed to a square. It then inserts the result into the shared image
     * collection, titled Feeds_Image plus a timestamp, and parses the URI string insertImage
     * returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Bitmap OutImage = Bitmap.createScaledBitmap(inImage, 1000, 1000, true);
        String timeStamp = unnamed.UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), OutImage, "Feeds_Image" + timeStamp, null);
        return Uri.parse(path);
    }


    // Returns the file extension of the given uri, not the full MIME type.
    public String getMimeType(Uri uri) {
        // Starts as an empty string, so an exception in either branch yields "" instead of null.
        // Content URIs ask the ContentResolver for the MIME type and map it back, so video/mp4
        // gives mp4. Anything else, including bare paths that Uri.parse leaves without a scheme,
        // takes the extension from the path text, so /sdcard/DCIM/a.jpg gives jpg.
        String mimeType = "";
        Log.e("String", "path..." + uri.toString());
        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                ContentResolver cr = getContentResolver();
                mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath()))
                        .toString());
                mimeType = fileExtension;
                Log.e("String_mimeType", "path..." + uri.toString());
            }
        } catch (Exception ex) {
            Log.e("String_mimeType", "path..." + ex);
        }
        return mimeType;
    }

    /**
     * Reads the DATA column of the query's first row into the shared path field and returns it;
     * when the resolver or cursor is null, the previous value of path is returned unchanged.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }

        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The copy runs only for a successful pick that returned data; a cancelled pick leaves the
        // selection untouched.
        if (requestCode == 791 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            File file = null;
            try {
                file = FileUtils.getFileFromUri(SelectMediaTypeActivity.this, uri);
                FileChannel src = null, dst = null;
                try {
                    File file_get = new File(file.getPath());
                    // The picked video is copied byte for byte, from position 0 through
                    // src.size(). On Q and later the destination is a fresh timestamped .mp4 path
                    // under Downloads. Earlier versions reuse whatever ApiUrls.outputfile2 already
                    // holds.
                    src = new FileInputStream(file_get).getChannel();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        ApiUrls.outputfile2 = getAlbumStorageDirForQ().replace(".jpg", ".mp4");
                        dst = new FileOutputStream(ApiUrls.outputfile2).getChannel();
                        video_path=ApiUrls.outputfile2;
                    }
                    else{
                        dst = new FileOutputStream(ApiUrls.outputfile2).getChannel();
                        video_path=ApiUrls.outputfile2;
                    }
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    // The copy becomes the whole selection, which Done checks and hands on.
                    removeAllSelectedItem();
                    selectedImageList.add(video_path);
                    // The label shows the count, so the single copied video gives the post text
                    // followed by (1).
                    doneBtn.setText(getString(R.string.post_text) + "(" + selectedImageList.size() + ")");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the channels again in case the copy threw before
                    // the explicit closes; closing an already closed channel has no effect.
                    if (src != null) try { src.close(); } catch (IOException ignored) { }
                    if (dst != null) try { dst.close(); } catch (IOException ignored) { }
                }
            } catch (Exception e) {
                // Exceptions other than IOException, such as a null file from FileUtils reaching
                // getPath, land here and are only logged.
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Camera success: path still holds the file from createImageFile that the camera wrote
            // into, and it is added to whatever is already selected.
            Log.e("value", "path" + path);
            selectedImageList.add(path);

            // feed_type decides the next screen. status_image opens StatusPreviewActivity with
            // by_cammera set to yes. Any other value opens UploadPostActivity for request 1012,
            // with feed_type passed on as type. Either way the list is stored in SessionManager
            // first.
            if (getIntent().getStringExtra("feed_type").equals("status_image")) {
                if (selectedImageList.size() > 0) {
                    SessionManager.getInstance(SelectMediaTypeActivity.this).setFeedImagelist(selectedImageList.toString());
                    Intent intent = new Intent(getApplicationContext(), StatusPreviewActivity.class);
                    intent.putExtra("by_cammera", "yes");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.select_atleast_message), Toast.LENGTH_SHORT).show();
                }
            } else {
                SessionManager.getInstance(SelectMediaTypeActivity.this).setFeedImagelist(selectedImageList.toString());
                Intent intent = new Intent(getApplicationContext(), UploadPostActivity.class);
                intent.putExtra("type", getIntent().getStringExtra("feed_type"));
                startActivityForResult(intent, 1012);
            }
        }
    }




    /**
     * Creates the lists before anything reads them, then loads the gallery and attaches the
     * adapter. This way the grid shows at start and imageAdapter exists before any clear or select
     * call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_post_media_type);

        getSupportActionBar().hide();

        feedsViewModel = new SocialFeedRepository();
        imageList = new ArrayList<>();
        selectedImageList = new ArrayList<>();
        selectedItemPosition = new ArrayList<>();
        doneBtn = findViewById(R.id.done);
        closeImageView = findViewById(R.id.closeImageView);
        clearAllTextView = findViewById(R.id.clearAllTextView);
        gallery_image_recycler_view = findViewById(R.id.gallery_image_recycler_view);
        trimmerLayoutHolder = findViewById(R.id.trimmer_view_holder);
        layoutGallery = findViewById(R.id.layoutGallery);




        findViewById(R.id.uploadImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostDialog("image");
            }
        });

        findViewById(R.id.uploadVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPostDialog("video");
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks each chosen path and stops at the first rejected one, leaving
                // checkVideoSize false. Images pass, mp4 files pass only up to 30000 ms, and other
                // extensions show an extension warning. With [a.jpg, b.mp4 of 45000 ms], a.jpg
                // passes, b.mp4 fails, and the duration message follows.
                for (int i = 0; i < selectedImageList.size(); i++) {
                    String extension = null;
                    extension = getMimeType(Uri.parse(selectedImageList.get(i).toString()));
                    if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")) {
                        checkVideoSize = true;
                    } else if (extension.equals("mp4")) {
                        if (Long.parseLong(getDuration(selectedImageList.get(i).toString())) > 30000) {
                            checkVideoSize = false;
                        } else {
                            checkVideoSize = true;
                        }
                    } else {
                        Toast.makeText(SelectMediaTypeActivity.this, getString(R.string.check_post_extension), Toast.LENGTH_SHORT).show();
                        checkVideoSize = false;
                    }
                    if (!checkVideoSize) break;


                }
                // A passing, non-empty selection is stored along with a page callback flag of
                // "true", and the screen closes through onBackPressed; an empty list with the flag
                // true only shows the select-at-least message.
                if (checkVideoSize) {
                    if (selectedImageList.size() > 0) {
                        SessionManager.getInstance(SelectMediaTypeActivity.this).setFeedImagelist(selectedImageList.toString());
                        SessionManager.getInstance(SelectMediaTypeActivity.this).setPageCallBack("true");
                        onBackPressed();
                    } else {
                        Toast.makeText(SelectMediaTypeActivity.this, getString(R.string.select_atleast_message), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SelectMediaTypeActivity.this, getString(R.string.duration_message), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The gallery is visible and loaded at start, so a first selection does not need the image
        // dialog.
        layoutGallery.setVisibility(View.VISIBLE);
        getAllImages();
        setImageList();

        clearAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllSelectedItem();
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!mData.isEmpty()) {
            Log.d("Data", "ImageList" + mData.get(0).getLocalPath());
        }

    }




    /**
     * Adds one grid tile to the selection unless its path is already chosen. Five is the cap: a
     * sixth tap shows the max-items message and selects nothing. The tile is marked selected first
     * and unmarked again when a check rejects it.
     */
    public void selectImage(int position) {
        if (!selectedImageList.contains(imageList.get(position).getImage())) {
            if (selectedImageList.size() < 5) {
                try {
                    imageList.get(position).setSelected(true);
                    String extension = null;
                    extension = getMimeType(Uri.parse(imageList.get(position).getImage()));
                    if (extension != null) {
                        if (extension.equals("mp4")) {
                            // Grid videos may run up to 300000 ms, five minutes; a longer one is
                            // unmarked and the max-duration message is shown.
                            if (Long.parseLong(getDuration(imageList.get(position).getImage())) > 300000) {
                                imageList.get(position).setSelected(false);
                                Toast.makeText(this, getString(R.string.duration_max_message), Toast.LENGTH_SHORT).show();
                            } else {
                                selectedImageList.add(imageList.get(position).getImage());
                                selectedItemPosition.add(position);

                            }
                        } else if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")) {
                            selectedImageList.add(imageList.get(position).getImage());
                            selectedItemPosition.add(position);
                        } else {
                            imageList.get(position).setSelected(false);
                            Toast.makeText(this, getString(R.string.extension_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a null duration reaching Long.parseLong, unmarks the
                    // tile and is only logged.
                    imageList.get(position).setSelected(false);
                    Log.e("Error", "value" + e);
                }
            } else {
                Toast.makeText(this, getString(R.string.max_upload_select_item_msg), Toast.LENGTH_SHORT).show();
            }
            // The refresh and label update run for every tap on a tile not yet chosen, within the
            // cap or beyond it. The label reads the post text plus the count, such as (3), or the
            // plain text at zero.
            imageAdapter.notifyDataSetChanged();

            if (selectedImageList.size() > 0) {
                String selectCount = String.valueOf(selectedImageList.size());
                doneBtn.setText(getString(R.string.post_text)+ "(" + selectCount + ")");
            } else {
                doneBtn.setText(getString(R.string.post_text));
            }
        }
    }


    /**
     * Attaches a new four-column GridLayoutManager and a new GalleryAdapter over imageList,
     * replacing any earlier adapter. Each tap toggles by the tile's current flag: unselected tiles
     * go through selectImage and selected ones through unSelectImage.
     */
    public void setImageList() {
        gallery_image_recycler_view.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAdapter = new GalleryAdapter(getApplicationContext(), imageList);
        gallery_image_recycler_view.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    if (!imageList.get(position).isSelected()) {
                        selectImage(position);
                    } else {
                        unSelectImage(position);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // An out-of-range array position from the click is logged instead of crashing.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes the tile's path from selectedImageList by matching text, along with its grid index
     * from selectedItemPosition, then refreshes the grid and the Done count.
     */
    public void unSelectImage(int position) {
        for (int i = 0; i < selectedImageList.size(); i++) {
            if (imageList.get(position).getImage() != null) {
                if (selectedImageList.get(i).equals(imageList.get(position).getImage())) {
                    imageList.get(position).setSelected(false);
                    selectedImageList.remove(i);
                    // Integer.valueOf makes this remove(Object), which drops the stored index
                    // equal to position; a plain int would call remove(int) and drop whatever sits
                    // at that list slot.
                    selectedItemPosition.remove(Integer.valueOf(position));
                    imageAdapter.notifyDataSetChanged();
                    if (selectedImageList.size() > 0) {
                        String selectCount = String.valueOf(selectedImageList.size());
                        doneBtn.setText(getString(R.string.post_text) + "(" + selectCount + ")");
                    } else {
                        doneBtn.setText(getString(R.string.post_text));
                    }
                }
            }
        }


    }


    public void cancelAction(){


    }

    /**
     * Done and the close button both leave through here; it only defers to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();



    }

    /**
     * The trim and video listener callbacks here are all empty, so trimmer events from
     * initAndShowVideoTrimmer do not change the selection.
     */
    @Override
    public void getResult(Uri uri) {

    }



    /**
     * Touch listener set on the trimmer view in initAndShowVideoTrimmer.
     */
    private SwipeTouchListener onSwipeTouchListener;

    @Override
    public void onError(String message) {
    }

    /**
     * The duration the trimmer reports when its video is ready is not stored.
     */
    @Override
    public void onVideoPrepared(int duration) {
    }

    @Override
    public void getCurrentPosition(int duration, int timeFormat) {

    }

    public void onTrimStarted() {

    }
}
