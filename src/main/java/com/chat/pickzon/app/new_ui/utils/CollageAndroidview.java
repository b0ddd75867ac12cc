/*
 * Builds a collage inside a vertical LinearLayout from either a list of URL or file path strings,
 * capped at five shown, or an array of drawable resource ids, all of which are shown. A loadPhotos
 * variant stores the source and calls init. Init clears the old rows, asks buildPhotosCounts how
 * many tiles each row holds, and adds one horizontal row per entry with equal-width tiles. Each
 * tile loads its image through Glide, Picasso or a decoded video frame, may carry a "+N" overlay
 * and an icon, and reports its photo index to the click listener. The fluent setters only store
 * values, so they must be called before loadPhotos.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UiHelpers;
import util.FileUtils;

public class CollageAndroidview extends LinearLayout{

    /**
     * Value an IconSelector returns to mean no icon for a position; init treats 0 the same way.
     */
    public static final int INVALID_ICON = -1;

    /**
     * Background color of the whole collage, applied by init.
     */
    private int color = Color.TRANSPARENT;
    private OnPhotoClickListener onPhotoClickListener;
    private IconSelector iconSelector;
    /**
     * Padding on all four sides of every image view; photoMargin below is the margin on all four
     * sides of each tile.
     */
    private int photoPadding = 0;
    private int photoMargin = 0;
    /**
     * Picasso placeholder drawable, 0 meaning none; Glide requests use a fixed placeholder
     * instead.
     */
    private int placeHolderResId = 0;
    private int photoFrameColor = Color.TRANSPARENT;
    private boolean useCards = false;
    private ImageForm photosForm = ImageForm.IMAGE_FORM_SQUARE;
    private ImageForm headerForm = ImageForm.IMAGE_FORM_SQUARE;
    /**
     * When urls is non-null it wins over resIds in both getPhotosSize and init, so after a URL
     * load a later resource-id load is not shown.
     */
    private List<String> urls;
    private int[] resIds;
    private boolean islocal = false;
    /**
     * When true, the first photo gets a row to itself.
     */
    private boolean useFirstAsHeader = true;
    /**
     * Tiles per row before buildPhotosCounts spreads the remainder; it must be positive because it
     * is used as a divisor.
     */
    private int defaultPhotosForLine = 2;
    /**
     * Width for Picasso resize, with -1 meaning no resize.
     */
    private int maxWidth = -1;
    /**
     * Count of URLs beyond the fifth, shown as "+N" on the fifth tile. Only getPhotosSize()
     * assigns it, and it is zero unless there are more than five URLs.
     */
    private int textvalue=0;

    /**
     * Icon edge in pixels; 0 means wrap content.
     */
    private int iconSize = 0;

    public CollageAndroidview(Context context) {
        super(context);
    }

    public CollageAndroidview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageAndroidview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CollageAndroidview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the tile count of each row in order; init reads entry r for row r and may leave
     * trailing entries unused. With a header, row 0 holds one photo. The other photos fill rows of
     * defaultPhotosForLine, and a remainder is either added as its own row after the header or
     * spread one extra tile each over the last rows. Example, 4 photos with header and 2 per line:
     * fullLine 1, lastLine 1, list [1,2,2], index 1 gains one to give [1,3,2], so rows of 1 and 3
     * are built.
     */
    private ArrayList<Integer> buildPhotosCounts() {
        int headerPlaceOnLine = useFirstAsHeader ? 1 : 0;
        int fullLine = (getPhotosSize() - headerPlaceOnLine) / defaultPhotosForLine;
        int lastLine = (getPhotosSize() - headerPlaceOnLine) % defaultPhotosForLine;
        ArrayList<Integer> array = new ArrayList<>();
        if (useFirstAsHeader) {
            array.add(1);
            // After this, fullLine also serves as an index into array, whose entry 0 is the
            // header; the loop below can then add a row that init never reaches, as 5 photos give
            // [1,2,2,2].
            fullLine += 1;
        }
        for (int i = 0; i < fullLine; i++) {
            array.add(defaultPhotosForLine);
        }
        // Example without header, 3 photos, 2 per line: fullLine 1, lastLine 1, so [2] becomes
        // [1,2]; with a header and 2 photos, [1,2] becomes [1,1,2].
        if (lastLine >= fullLine) {
            array.add(headerPlaceOnLine, lastLine);
        } else {
            // Adds one tile to each of the lastLine rows ending at index fullLine - 1, walking
            // backwards.
            for (int i = fullLine - 1; i > fullLine - lastLine - 1; i--) {
                array.set(i, array.get(i) + 1);
            }
        }
        return array;
    }

    // At most five url photos are shown; the rest are counted in textvalue for the "+N" overlay.
    private int getPhotosSize() {
        int photosSize = 0;
        // Reset on every call because buildPhotosCounts and init both call this and each call
        // recomputes the count.
        textvalue = 0;
        if (urls != null) {
            if (urls.size() > 5) {
                textvalue =  urls.size() -5 ;
                photosSize = 5;
            } else {
                photosSize = urls.size();
            }
        } else if (resIds != null) {
            photosSize = resIds.length;
        }
        return photosSize;
    }

    @SuppressLint("NewApi")
    private void init() {
        // Resource ids are used only when no URL list is set.
        boolean isIntegerPhotos = resIds != null && urls == null;
        setOrientation(VERTICAL);
        setBackgroundColor(color);
        // Rebuilding from scratch keeps getChildCount() equal to the rows added by this call,
        // which is how the loop picks its entry in array.
        removeAllViews();
        // loaded counts photos gathered for the current row; url and res hold those photos until
        // the row is built and are then cleared.
        int loaded = 0;
        List<String> url = new ArrayList<>();
        List<Integer> res = new ArrayList<>();
        ArrayList<Integer> array = buildPhotosCounts();
        if (urls != null || resIds != null) {
            int photosSize = getPhotosSize();
            if (photosSize > 0) {
                int imageCount = 0;
                for (int i = 0; i < photosSize; i++) {
                    int child = getChildCount();
                    int photosForLine = array.get(child);
                    if (isIntegerPhotos)
                        res.add(resIds[i]);
                    else
                        url.add(urls.get(i));
                    loaded++;
                    // A row is built once it has its full count or the photos run out.
                    if (loaded == photosForLine || photosSize == i + 1) {
                        LinearLayout childContainer = new LinearLayout(getContext());
                        childContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                        childContainer.setOrientation(HORIZONTAL);
                        // The weight sum equals the tile count and each tile has zero width and
                        // weight 1, so tiles share the row width equally; their height is a fixed
                        // dimension.
                        childContainer.setWeightSum(photosForLine);
                        for (int j = 0; j < photosForLine; j++) {
                            // CardView extends FrameLayout, so either choice stacks the image and
                            // its overlays.
                            FrameLayout layout = useCards ? new CardView(getContext()) : new FrameLayout(getContext());
                            int dimen = (int) getResources().getDimension(R.dimen._200sdp);
                            LayoutParams params = new LayoutParams(0, dimen, 1);

                            params.setMargins(photoMargin, photoMargin, photoMargin, photoMargin);
                            params.gravity = Gravity.CENTER;
                            layout.setLayoutParams(params);
                            TopCropImageView cropImageView = new TopCropImageView(getContext(),null);
                            cropImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            cropImageView.setAdjustViewBounds(true);
                            cropImageView.setBackgroundColor(photoFrameColor);
                            cropImageView.setPadding(photoPadding, photoPadding, photoPadding, photoPadding);
                            layout.addView(cropImageView);
                            // imageCount runs across all rows, so 4 is the fifth tile overall;
                            // with 8 URLs it shows "+3".
                            if (imageCount==4&&textvalue>0){
                                TextView textView = new TextView(getContext());
                                textView.setText ("+" +textvalue );
                                textView.setTextSize(30);
                                textView.setTextColor(Color.WHITE);
                                textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blurrtrasnparent));
                                textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                                textView.setGravity(Gravity.CENTER);
                                layout.addView(textView);

                            }
                            imageCount++;
                            if (!isIntegerPhotos)
                                Log.i("collage", "ItsVideo" + MediaHelpers.getFileTypeFromURL(url.get(j)));

                            if (iconSelector != null){
                                // k is the photo's index in source order: i is the index of the
                                // row's last photo, so the row starts at i - photosForLine + 1.
                                // Example: a row of 2 ending at i = 2 gives k = 1 for j = 0 and k
                                // = 2 for j = 1.
                                int k = i - (photosForLine - j) + 1;
                                // Both INVALID_ICON and 0 mean no icon.
                                if (iconSelector.getIconResId(k) != INVALID_ICON && iconSelector.getIconResId(k) != 0){
                                    LinearLayout frameLayout = new LinearLayout(getContext());
                                    frameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                                    frameLayout.setGravity(Gravity.CENTER);
                                    AspectImageView commentItem = new AspectImageView(getContext(), ImageForm.IMAGE_FORM_SQUARE);
                                    commentItem.setLayoutParams(new LayoutParams(iconSize == 0 ? LayoutParams.WRAP_CONTENT : iconSize, iconSize == 0 ? LayoutParams.WRAP_CONTENT : iconSize));
                                    commentItem.setImageResource(iconSelector.getIconResId(k));
                                    frameLayout.addView(commentItem);
                                    layout.addView(frameLayout);
                                }
                            }

                            String u = null;
                            int rs = 0;
                            // Set only for paths ending in one of the listed extensions; endsWith
                            // is case-sensitive.
                            Boolean itsVideo = false;
                            if (isIntegerPhotos)
                                rs = res.get(j);
                            else
                                u = url.get(j);
                            // The tile joins the row before its image request, so it stays in the
                            // row even if loading throws below.
                            childContainer.addView(layout);
                            try {
                                RequestCreator rc = null;
                                Picasso picasso = Picasso.get();
                                if (isIntegerPhotos) {
                                    // A zero resource id leaves rc null, so nothing is loaded into
                                    // that tile.
                                    if (rs != 0) {
                                        rc = picasso.load(rs);
                                    }
                                } else {
                                    if (u != null) {
                                        boolean imagefile = FileUtils.isImageFile(u);
                                        if (u.endsWith(".mp4") || u.endsWith(".avi")

                                                || u.endsWith(".3gpp")

                                                || u.endsWith(".3gp")

                                                || u.endsWith(".mov")

                                                || u.endsWith(".HEVC")) {
                                            itsVideo = true;

                                        }

                                        // Image files go through Glide with a half-size thumbnail
                                        // first, a 500 by 500 decode, source data cached on disk,
                                        // a center crop and the shared placeholder; the request is
                                        // the same whatever the list size or tile position.
                                        if (imagefile) {
                                            Log.d("Tag", " image type url");
                                            if (urls.size() > 1) {
                                                if (j == 0) {

                                                    Glide.with(getContext()).load(u).
                                                            thumbnail(0.5f)
                                                            .override(500, 500)
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .centerCrop()
                                                            .placeholder(R.drawable.place_holder_image)
                                                            .into(cropImageView);
                                                } else if (j == 1) {
                                                    Glide.with(getContext()).load(u).
                                                            thumbnail(0.5f)
                                                            .override(500, 500)
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .centerCrop()
                                                            .placeholder(R.drawable.place_holder_image)
                                                            .into(cropImageView);
                                                } else {
                                                    Glide.with(getContext()).load(u).
                                                            thumbnail(0.5f)
                                                            .override(500, 500)
                                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                            .centerCrop()
                                                            .placeholder(R.drawable.place_holder_image)
                                                            .into(cropImageView);
                                                }
                                            } else {
                                                Glide.with(getContext()).load(u).
                                                        thumbnail(0.5f)
                                                        .override(500, 500)
                                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                        .centerCrop()
                                                        .placeholder(R.drawable.place_holder_image)
                                                        .into(cropImageView);
                                            }
                                        } else {
                                            // For video paths a frame is decoded from the file
                                            // with ThumbnailUtils on the calling thread, shrunk to
                                            // 128 by 128, and handed to Glide as a bitmap.
                                            if (itsVideo) {
                                                File file = new File(u);

                                            Bitmap bitmap = ThumbnailUtils.
                                                    extractThumbnail(ThumbnailUtils.createVideoThumbnail(u, MediaStore.Images.Thumbnails.MINI_KIND), 128, 128);
                                                RequestOptions myOptions = new RequestOptions();

                                            RequestManager requestManager = Glide.with(getContext());
                                            requestManager.setDefaultRequestOptions(myOptions);
                                            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

                                            requestBuilder
                                                    .load(bitmap)
                                                    .into(cropImageView);
                                            } else {
                                                // Any other path is loaded by Picasso as a local
                                                // file, decoded as RGB_565, without fade, and fitted
                                                // to the view.
                                                rc = picasso.load("file://" + u);
                                                rc.noFade();
                                                rc.config(Bitmap.Config.RGB_565);
                                                rc.centerInside();
                                                rc.fit();
                                                Log.d("Tag", " image type local");
                                            }
                                        }
                                    }
                                }

                                // Only Picasso requests reach this point; Glide requests have
                                // already been started above.
                                if (rc != null) {
                                    if (maxWidth != -1) rc.resize(maxWidth, 0).onlyScaleDown();
                                    if (placeHolderResId != 0) rc.placeholder(placeHolderResId);
                                    if (!itsVideo) {
                                        rc.into(cropImageView, null);
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();}
                            layout.setOnClickListener(null);
                            int finalI = i;
                            int finalJ = j;
                            // Reports the same source index k as the icon lookup; the listener
                            // field is read at click time, so setting it after loading still takes
                            // effect.
                            layout.setOnClickListener(
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (onPhotoClickListener != null)
                                                onPhotoClickListener.onPhotoClick(finalI - (photosForLine - finalJ) + 1);
                                        }
                                    }
                            );
                        }
                        addView(childContainer);
                        // Clearing the buffers lets the next row's j index start from 0 again.
                        url.clear();
                        res.clear();
                        loaded = 0;
                    }
                }
            }
        }
    }


    /**
     * Scales the bitmap to 1000 by 1000 without keeping its aspect ratio, saves it to the shared
     * image store under a timestamped title, and parses the returned location string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Bitmap OutImage = Bitmap.createScaledBitmap(inImage, 1000, 1000,true);
        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String title = "Feeds_Image" + timeStamp;
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), OutImage, title, null);
        return Uri.parse(path);
    }

    /**
     * The fluent setters only store values; init reads them, so they take effect on the next
     * loadPhotos call.
     */
    public CollageAndroidview iconSelector(IconSelector iconSelector, int iconSize) {
        this.iconSelector = iconSelector;
        this.iconSize = iconSize;
        return this;
    }

    /**
     * Keeps the current iconSize.
     */
    public CollageAndroidview iconSelector(IconSelector iconSelector) {
        this.iconSelector = iconSelector;
        return this;
    }

    public CollageAndroidview backgroundColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * count must be positive, because buildPhotosCounts divides by it.
     */
    public CollageAndroidview defaultPhotosForLine(int count) {
        this.defaultPhotosForLine = count;
        return this;
    }


    public CollageAndroidview headerForm(ImageForm headerForm) {
        this.headerForm = headerForm;
        return this;
    }

    public CollageAndroidview isLocalImage(boolean islocal) {
        this.islocal = islocal;
        return this;
    }

    /**
     * Passed to Picasso resize with height 0, so height follows the aspect ratio, and images are
     * only scaled down.
     */
    public CollageAndroidview maxWidth(int width) {
        this.maxWidth = width;
        return this;
    }

    public CollageAndroidview photoFrameColor(int photoFrameColor) {
        this.photoFrameColor = photoFrameColor;
        return this;
    }

    public CollageAndroidview photoMargin(int photoMargin) {
        this.photoMargin = photoMargin;
        return this;
    }

    public CollageAndroidview photoPadding(int photoPadding) {
        this.photoPadding = photoPadding;
        return this;
    }

    public CollageAndroidview photosForm(ImageForm photosForm) {
        this.photosForm = photosForm;
        return this;
    }

    public CollageAndroidview placeHolder(int resId) {
        this.placeHolderResId = resId;
        return this;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public CollageAndroidview useCards(boolean useCards) {
        this.useCards = useCards;
        return this;
    }

    public CollageAndroidview useFirstAsHeader(boolean useFirstAsHeader) {
        this.useFirstAsHeader = useFirstAsHeader;
        return this;
    }

    /**
     * Copies the array into a new list, then rebuilds the rows.
     */
    public void loadPhotos(String [] urls) {
        this.urls = new ArrayList<String>(Arrays.asList(urls));
        init();
    }

    /**
     * Each entry that MediaHelpers classes as video is replaced by the thumbnail at the same
     * index, but only when thumUrls is non-empty and that entry is non-null. When thumUrls is
     * non-empty it must be at least as long as urlList. Example: if entry 1 is a video and
     * thumUrls[1] is t, the shown list is [urlList[0], t].
     */
    public void loadPhotosWithThum(List<String> urlList, List<String> thumUrls) {
        List<String> mergedlist=new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {

            if (MediaHelpers.getFileTypeFromURL(urlList.get(i).toString()).equals("video")){

                if (thumUrls.size()>0){
                    if (thumUrls.get(i)!=null){
                        mergedlist.add(thumUrls.get(i));
                    }else {
                        mergedlist.add(urlList.get(i));
                    }
                }else {
                    mergedlist.add(urlList.get(i));
                }
            }else {
                mergedlist.add(urlList.get(i));
            }

        }
        this.urls = mergedlist;
        init();
    }

    /**
     * Takes effect only while urls is null.
     */
    public void loadPhotos(int[] resIds) {
        this.resIds = resIds;
        init();
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void loadPhotos(List<String> urls) {
        this.urls = urls;
        init();
    }


    /**
     * divider is 1 for the square form and 2 for the half-height form.
     */
    public enum ImageForm {
        IMAGE_FORM_SQUARE(1), IMAGE_FORM_HALF_HEIGHT(2);
        private int divider;

        ImageForm(int value) {
            divider = value;
        }

        public int getDivider() {
            return divider;
        }
    }

    /**
     * Returns a drawable id for a photo's source index; INVALID_ICON or 0 draws no icon.
     */
    public interface IconSelector {
        int getIconResId(int position);
    }

    /**
     * position is the photo's index in source order, starting at 0.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }


}
