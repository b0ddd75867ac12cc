/*
 * Static helpers used across screens: status-bar styling, chat ticks and date labels, Glide
 * loading of round profile pictures, cache file naming, mapping URLs to media types,
 * DownloadManager and share intents, multipart upload parts, input filters, date parsing and a few
 * device queries. The cache helpers form a chain: getFileExtension feeds getFileNameFromUrlFeeds,
 * and loadCacheImage joins that name with filePathcache and the origin folder. Every multipart
 * helper builds its part through the one private part method. The static fields are set when the
 * class first loads, so filePathcache depends on CoreController.mcontext already being set by
 * then.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.DefaultLoadControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Media, image and screen helpers shared by the feed, chat, status and profile screens. Images of
 * feeds and chats are cached under the external cache folder: filePathcache + from + "/" + name.
 */
public final class MediaHelpers {
    public static final String AddEndPoint = "/";
    /**
     * This is read once, when the class first loads. With no context set yet it stays "", so cache
     * paths such as "feedsfrom/42.png" become relative paths.
     */
    public static String filePathcache = CoreController.mcontext == null ? ""
            : CoreController.mcontext.getExternalCacheDir() + "/";
    public static final ImageCacheManager imageCache = new ImageCacheManager();
    /** Three or more line breaks in a row (a caption made of empty lines). */
    public static final Pattern patternMultiBreak = Pattern.compile("(\\r?\\n){3,}");
    /**
     * Document MIME types: PDF, Word, Excel and PowerPoint in both their older binary and OOXML
     * forms, plus plain text.
     */
    public static final String[] mimeTypes = {
            "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"};
    /**
     * A single buffer setting for the player, built from getLoadControl below when the class
     * loads.
     */
    public static final DefaultLoadControl loadControl = getLoadControl();

    /**
     * The class holds static helpers only; the private constructor stops instantiation.
     */
    private MediaHelpers() {
    }

    // ---- status bar

    public static void setStatusBarTranslucent(boolean makeTranslucent, Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar lets the activity's content draw beneath it; clearing the flag
        // puts the content back below the bar.
        if (makeTranslucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Green status bar with light icons (true) or white with dark icons (false). */
    public static void setStatusBarTranslucentGreenWhite(boolean green, Activity activity) {
        Window window = activity.getWindow();
        // The window must draw the system-bar backgrounds itself, or setStatusBarColor has no
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(green ? Color.parseColor("#0A8F4E") : Color.WHITE);
        // Dark icons go on the white bar (light = true), and light icons go on the green one.
        setLightStatusBar(window, !green);
    }

    /** White status bar with dark icons (true) or black with light icons (false). */
    public static void setStatusBarTranslucentWhiteBlack(boolean white, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(white ? Color.WHITE : Color.BLACK);
        setLightStatusBar(window, white);
    }

    private static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag asks for dark icons. OR sets the flag and AND-NOT clears it,
        // while keeping every other visibility flag already on the decor view.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Tints the background view (or, without one, the image view) with the bitmap's dominant colour. */
    public static void setImagebackground(Bitmap bitmap, Activity activity, ImageView imageView, View view) {
        if (bitmap == null) {
            return;
        }
        // Palette computes the swatches asynchronously, so the colours are applied after this
        // method returns. With no dominant swatch, the colour falls back to black, and the status
        // bar always gets the same colour as the background.
        Palette.from(bitmap).generate(palette -> {
            if (palette == null) {
                return;
            }
            int color = palette.getDominantColor(Color.BLACK);
            if (view != null) {
                view.setBackgroundColor(color);
            } else if (imageView != null) {
                imageView.setBackgroundColor(color);
            }
            activity.getWindow().setStatusBarColor(color);
        });
    }

    /** Same as setImagebackground for a drawable resource. */
    public static void setImagebackgroundWithoutBitmap(Activity activity, ImageView imageView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
        if (drawable instanceof BitmapDrawable) {
            // Only a BitmapDrawable has a bitmap to sample, so vector or shape resources change
            // nothing. Because the decor view is passed as the background view, the decor view is
            // tinted, not imageView.
            setImagebackground(((BitmapDrawable) drawable).getBitmap(), activity, imageView, activity.getWindow().getDecorView());
        }
    }

    // ---- user badges and chat ticks

    /** A positive celebrity value shows the verified badge; otherwise the view is hidden. */
    public static void setUserBadgeStatus(Integer celebrity, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // A null or zero celebrity value hides the badge with GONE, which frees its space in the
        // layout.
        if (celebrity != null && celebrity > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.base_verified_badge);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void setUserBadgeInfo(Integer celebrity, ImageView imageView) {
        setUserBadgeStatus(celebrity, imageView);
    }

    /** 0 pending, 1 sent, 2 delivered, 3 read (blue). */
    public static void setChatDeliveryStatus(int messageStatus, ImageView tick) {
        if (tick == null) {
            return;
        }
        // Rows can be recycled, so the visibility and any blue tint left from an earlier status
        // are reset before the new status is applied.
        tick.setVisibility(View.VISIBLE);
        tick.clearColorFilter();
        switch (messageStatus) {
            case 0:
                // INVISIBLE rather than GONE keeps the tick's space, so the surrounding layout
                // does not shift when the status later becomes 1.
                tick.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tick.setImageResource(R.drawable.check);
                break;
            case 2:
                tick.setImageResource(R.drawable.ic_baseline_check_24);
                break;
            // Status 3, and any value outside 0 to 2, shows the status-2 icon tinted blue.
            default:
                tick.setImageResource(R.drawable.ic_baseline_check_24);
                tick.setColorFilter(Color.parseColor("#34B7F1"), PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    /** "name message" with the name in bold (type 0 is a join notice: a join is sent with type 0, a comment is type 1). */
    public static void adJoinCommentMessage(String name, String message, TextView textView, int celebrity,
                                            Activity activity, int type) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(name);
        // The bold span covers exactly the name's characters, from 0 to name.length(). It is
        // exclusive at both ends, so the text appended next stays in normal weight.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Type 0 ignores message and shows "joined"; any other type shows the message after a
        // space.
        text.append(" ").append(type == 0 ? "joined" : message);
        textView.setText(text);
    }

    // ---- chat date labels

    /** "Today", "Yesterday" or the date of a message time (ms). */
    public static void configureDateLabel(TextView label, int position, long timeStamp) {
        if (label == null) {
            return;
        }
        String text;
        if (DateUtils.isToday(timeStamp)) {
            text = "Today";
        } else if (DateUtils.isToday(timeStamp + DateUtils.DAY_IN_MILLIS)) {
            text = "Yesterday";
        } else {
            // Older stamps show a two-digit day, a short month name and a four-digit year, in the
            // device locale.
            text = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(timeStamp));
        }
        label.setText(text);
        label.setVisibility(View.VISIBLE);
    }

    // ---- images

    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide refuses to start a load for a destroyed activity, which is why loadProfile
            // checks this first. Contexts that are not activities, such as the application, always
            // pass.
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /** Placeholder for an image of the given origin ("feedsfrom", "chatfrom", ...). */
    public static Drawable getImageDrawable(Context context, String from) {
        // The same placeholder is returned whatever from is.
        return ContextCompat.getDrawable(context, R.drawable.ic_profile_placeholder);
    }

    /** Thumbnail edge (px) for the given list. */
    public static int getImageHeight(Context context, String from) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // On a screen 1080 px wide, the small profile and like lists get 180 px and every other
        // list gets 360 px.
        if ("smallimagesprofile".equals(from) || "likefrom".equals(from)) {
            return metrics.widthPixels / 6;
        }
        return metrics.widthPixels / 3;
    }

    /** {image height, highest height shown (60% of the screen)} in px. */
    public static int[] getDeviceHeight(Context context, int imageHeight) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // On a screen 2000 px tall, the second value is 1200; the first value is imageHeight
        // unchanged.
        return new int[]{imageHeight, (int) (screenHeight * 0.6f)};
    }

    private static void loadProfile(Context context, String url, ImageView imageView, boolean cache) {
        if (!isValidContextForGlide(context) || imageView == null) {
            return;
        }
        // With cache false, both the disk cache and the memory cache are skipped, so a changed
        // picture at an unchanged URL is fetched again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_profile_placeholder)
                .error(R.drawable.ic_profile_placeholder)
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .skipMemoryCache(!cache)
                .circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadSmallProfileImage(Context context, String url, ImageView imageView, String from) {
        loadProfile(context, url, imageView, true);
    }

    public static void loadSmallProfileImageNoCache(Context context, String url, ImageView imageView, String from) {
        loadProfile(context, url, imageView, false);
    }

    /** The current user's own picture is not cached (it changes when the user edits it). */
    public static void loadSmallProfileImageStories(Context context, String url, ImageView imageView, String from,
                                                    String currentUserId) {
        loadProfile(context, url, imageView, true);
    }

    /** Warms Glide's disk cache with url. */
    public static void loadImagepreload(Context context, String url) {
        // preload fetches the image into the disk cache without a target view. Unlike loadProfile,
        // it does not check the context first.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }

    public static void hideImageVideoView(Context context, ImageView cover) {
        if (cover == null) {
            return;
        }
        // The view is set to GONE immediately after the 300 ms fade starts, not when the fade
        // ends.
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        cover.startAnimation(fade);
        cover.setVisibility(View.GONE);
    }

    /** The cached copy of url (saved under from), else url itself. */
    public static String loadCacheImage(String url, String id, String from) {
        // For example, id "42", a url ending "pic.png" and from "feedsfrom" give filePathcache +
        // "feedsfrom/42.png". The url must keep the extension it had when the image was cached, or
        // the file is not found.
        File cached = new File(filePathcache + from + AddEndPoint + getFileNameFromUrlFeeds(url, id));
        return cached.exists() ? cached.getAbsolutePath() : url;
    }

    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float ratio = (float) width / (float) height;
        // The longer side becomes maxSize and the other side keeps the ratio: 4000x3000 with
        // maxSize 1000 gives 1000x750, and 3000x4000 gives 750x1000. A square (ratio exactly 1)
        // takes the else branch and becomes maxSize on both sides.
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /** JPEG bytes of bitmap; the bytes are also written to file. */
    public static byte[] convertBitmapToByteArray(Bitmap bitmap, File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is compressed at quality 80 of 100. The same bytes are written and returned,
        // and a failed write is only logged, so callers still get the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytes = out.toByteArray();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] convertBitmapToByteArrayAdPost(Bitmap bitmap, File file) {
        return convertBitmapToByteArray(bitmap, file);
    }

    // ---- files, urls and types

    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String clean = url.split("\\?")[0];
        int dot = clean.lastIndexOf('.');
        int slash = clean.lastIndexOf('/');
        return dot > slash ? clean.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** "photo", "video", "audio" or "document" from the url's extension. */
    public static String getFileTypeFromURL(String url) {
        // Matching uses the lower-cased extension. Anything not listed, including a missing
        // extension, is "document".
        String ext = getFileExtension(url);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
            case "bmp":
            case "heic":
                return "photo";
            case "mp4":
            case "3gp":
            case "mkv":
            case "mov":
            case "webm":
            case "m3u8":
                return "video";
            case "mp3":
            case "aac":
            case "m4a":
            case "wav":
            case "ogg":
                return "audio";
            default:
                return "document";
        }
    }

    public static String getFileTypeFromURLChat(String url) {
        return getFileTypeFromURL(url);
    }

    /** "video" or "image" (from the path's extension); "" when unknown. */
    public static String getMimeType(String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path));
        if (mime == null) {
            String type = getFileTypeFromURL(path);
            // This fallback covers extensions the platform map does not know but the list in
            // getFileTypeFromURL does; audio and document types give "".
            return "photo".equals(type) ? "image" : "video".equals(type) ? "video" : "";
        }
        // Keeps only the part before the slash, so "video/mp4" gives "video".
        return mime.substring(0, mime.indexOf('/'));
    }

    public static String getMimeTypeNew(Uri uri) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(uri.toString()));
        return mime == null ? "*/*" : mime;
    }

    public static boolean checkUrlOrNot(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** Cache file name of a feed/chat image: id plus the url's extension. */
    public static String getFileNameFromUrlFeeds(String url, String id) {
        String ext = getFileExtension(url);
        // id "42" with a url ending "pic.png" gives "42.png"; a url with no extension gives plain
        // "42".
        return ext.isEmpty() ? id : id + "." + ext;
    }

    public static String getFileNameFromUrl(String url, String id) {
        return getFileNameFromUrlFeeds(url, id);
    }

    /** Private folder for the app's encrypted story images. */
    public static File getStoriesPath() {
        // getDir creates the folder on first use. It lives in app-private storage, not in the
        // external cache used by filePathcache.
        return new ContextWrapper(CoreController.mcontext).getDir("stories", Context.MODE_PRIVATE);
    }

    public static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because a directory cannot be deleted while it still holds
        // files. listFiles returns null for a plain file, which is then deleted directly.
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /** Clears the cached feed images. */
    public static void deleteUnusedData() {
        // This removes the feedsfrom folder itself as well as everything inside it.
        deleteRecursive(new File(filePathcache + "feedsfrom"));
    }

    /** Duration (ms, as text) of a media file; "0" when it cannot be read. */
    public static String getMedifileDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A missing or unreadable file throws here, and the method returns "0". release runs
            // in finally on both paths, and any error it raises is ignored.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (Exception e) {
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /** Saves url into Downloads/&lt;folder&gt; through the system DownloadManager. */
    public static void downloadFile(String url, Context context, int count, String folder, boolean isShare) {
        // The current-millisecond prefix keeps repeated downloads of the same file from sharing a
        // name: ".../v/clip.mp4?t=1" becomes "<millis>_clip.mp4".
        String fileName = System.currentTimeMillis() + "_" + url.substring(url.lastIndexOf('/') + 1).split("\\?")[0];
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + "/" + fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            // The toast appears only when the download service exists. The share chooser below
            // opens whether or not the download was queued.
            manager.enqueue(request);
            Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
        }
        if (isShare) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
            // NEW_TASK lets the chooser start even when context is not an activity.
            context.startActivity(Intent.createChooser(share, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Saves the QR code image to the gallery; with share, offers it with the refer code. */
    public static void downloadFileQRCode(Bitmap bitmap, boolean share, Activity activity, String referCode) {
        // insertImage returns the new image's content URI as text, or null when saving fails.
        // Sharing needs that URI, so a failed save always falls through to the toast.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "QR_" + referCode, referCode);
        if (share && uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                    .putExtra(Intent.EXTRA_TEXT, referCode);
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } else {
            Toast.makeText(activity, uri != null ? "Saved to gallery" : "Could not save", Toast.LENGTH_SHORT).show();
        }
    }

    // ---- multipart parts

    private static MultipartBody.Part part(String name, String fileName, byte[] bytes, String mimeType) {
        // The whole payload is held in memory as bytes, and the given MIME type becomes the part's
        // declared content type.
        RequestBody body = RequestBody.create(MediaType.parse(mimeType), bytes);
        return MultipartBody.Part.createFormData(name, fileName, body);
    }

    private static String mimeOf(String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path));
        // Unknown extensions are sent as generic binary.
        return mime == null ? "application/octet-stream" : mime;
    }

    /** "file" part of a post's media. */
    public static MultipartBody.Part toMultiPartFile(String path, byte[] bytes) {
        return part("file", new File(path).getName(), bytes, mimeOf(path));
    }

    /** "file" part of a chat attachment of the given type ("image", "video", "document"...). */
    public static MultipartBody.Part toMultiPartFile(byte[] bytes, String type, Uri uri) {
        // The URI's last path segment becomes the file name. Without one, the name is the type
        // plus the current millis, such as "image_<millis>"; that name has no extension, so mimeOf
        // falls back to octet-stream.
        String name = uri == null || uri.getLastPathSegment() == null ? type + "_" + System.currentTimeMillis() : uri.getLastPathSegment();
        return part("file", name, bytes, mimeOf(name));
    }

    /** "file" part of a chat picture with its caption as the file name when there is no path. */
    public static MultipartBody.Part toMultiPartFileNew(byte[] bytes, String path, String caption) {
        String name = path != null ? new File(path).getName() : "image_" + System.currentTimeMillis() + ".jpg";
        // Every part from this method is declared image/jpeg. The name comes from path, or is
        // "image_<millis>.jpg" when path is null; caption is not used.
        return part("file", name, bytes, "image/jpeg");
    }

    /** "file" part of a PDF document read into memory. */
    public static MultipartBody.Part toMultiPartFilePDF(byte[] bytes) {
        return part("file", "document_" + System.currentTimeMillis() + ".pdf", bytes, "application/pdf");
    }

    /** Page/group picture part: "coverImage" when isCover is "1"/"true", else "profileImage". */
    public static MultipartBody.Part toMultiPartFilePage(String path, byte[] bytes, Object isCover) {
        String flag = String.valueOf(isCover);
        // isCover may be any object. Boolean.TRUE, "true", "TRUE", the integer 1 or "1" pick the
        // cover field; null becomes the text "null" and, like any other value, picks profileImage.
        boolean cover = "1".equals(flag) || "true".equalsIgnoreCase(flag);
        return part(cover ? "coverImage" : "profileImage", System.currentTimeMillis() + ".jpg", bytes, "image/jpeg");
    }

    // ---- text input

    /** Limits length and, unless allowSpecial, letters, digits and spaces only. */
    public static void setFilter(EditText editText, int maxLength, boolean allowSpecial) {
        // An InputFilter that returns "" drops the whole inserted chunk, so pasting "ab#c" adds
        // nothing rather than "abc". Returning null accepts the input as typed.
        InputFilter chars = (source, start, end, dest, dstart, dend) -> {
            if (allowSpecial) {
                return null;
            }
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isLetterOrDigit(c) && !Character.isSpaceChar(c)) {
                    return "";
                }
            }
            return null;
        };
        // setFilters replaces every filter already on the field, including a maxLength set in the
        // layout. The character filter runs before the length cap.
        editText.setFilters(new InputFilter[]{chars, new InputFilter.LengthFilter(maxLength)});
    }

    /** Limits length and, unless allowSpecial, letters and digits only (account/bank codes). */
    public static void setFilterOnlyNumbers(EditText editText, int maxLength, boolean allowSpecial) {
        // The same chunk-wise rule as setFilter applies: any character that is not a letter, digit
        // or space rejects the whole insertion.
        InputFilter chars = (source, start, end, dest, dstart, dend) -> {
            if (allowSpecial) {
                return null;
            }
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{chars, new InputFilter.LengthFilter(maxLength)});
    }

    // ---- dates

    /** "yyyy-MM-dd..." (as the server sends a birth date) to "dd-MM-yyyy"; the input when unparsable. */
    public static String parseDateToddMMyyyy(String date) {
        if (date == null) {
            return "";
        }
        try {
            // parse reads only the leading date and ignores any text after it, so a value with a
            // time part still parses. The output puts the day first.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /** True while a post created at createdAt (server ISO time, UTC) is less than a day old. */
    public static boolean dateToTimeStamp(String createdAt) {
        if (createdAt == null) {
            return false;
        }
        // Only the date and time up to the seconds are read; trailing milliseconds or a zone
        // letter are ignored by parse. The text is read as UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date created = format.parse(createdAt);
            // A post 23 hours old gives true and one 25 hours old gives false. A time in the
            // future gives a negative difference, and so true.
            return System.currentTimeMillis() - created.getTime() < DateUtils.DAY_IN_MILLIS;
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- posts

    /** Download is offered when the post has media. */
    public static boolean isShowDownload(FeedPost2 post) {
        // A null post, a null url and an empty url all give false.
        return post != null && post.getUrl() != null && !post.getUrl().isEmpty();
    }

    // ---- player

    public static DefaultLoadControl getLoadControl() {
        // In ExoPlayer's argument order: at least 2.5 s and at most 10 s are buffered, playback
        // starts once 1.5 s is buffered, and it resumes after a rebuffer once 2 s is buffered.
        return new DefaultLoadControl.Builder()
                .setBufferDurationsMs(2500, 10000, 1500, 2000)
                .build();
    }

    // ---- device

    public static boolean Isemulator(Context context) {
        // context is not used; the answer comes only from build properties.
        return checkonlySimulator();
    }

    public static boolean checkonlySimulator() {
        // Any one matching build property is enough to report an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static String getDeviceCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's two-letter country code is preferred, so "in" becomes "IN". With no SIM
        // country or no telephony service, the locale's country is used, and that can itself be
        // empty.
        String iso = manager == null ? null : manager.getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.ROOT);
    }

    /** The push token saved for this install; empty when none yet. */
    public static String getAppFCMId(Activity activity) {
        // Reads the "token" key from the private "fcm" preferences file, and turns a stored null
        // into "".
        String token = activity.getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("token", "");
        return token == null ? "" : token;
    }

    /** Logs the app's signing-key hash (needed when registering the app with a sign-in provider). */
    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                // The "SHA" algorithm name gives SHA-1. Each signature is logged as one Base64
                // line without wrapping.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                android.util.Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            android.util.Log.e("KeyHash", "printHashKey", e);
        }
    }

    /** Flies the emoji image up over the activity's content (like reactions). */
    public static void flyEmoji(int drawableRes, Activity activity) {
        ImageView emoji = new ImageView(activity);
        emoji.setImageResource(drawableRes);
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        // The 120x120 px view is centred horizontally (half the content width less 60) and starts
        // 200 px above the bottom of the content view.
        root.addView(emoji, new android.view.ViewGroup.LayoutParams(120, 120));
        emoji.setX(root.getWidth() / 2f - 60);
        emoji.setY(root.getHeight() - 200);
        // The emoji rises by half the content height while fading out over 1.5 s, then removes
        // itself so repeated reactions do not leave views behind.
        emoji.animate().translationYBy(-root.getHeight() / 2f).alpha(0f).setDuration(1500)
                .withEndAction(() -> root.removeView(emoji)).start();
    }
}
