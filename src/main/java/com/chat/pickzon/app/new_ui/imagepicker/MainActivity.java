/*
 * Shows a three-column grid of media files found through MediaStore, lets the user pick up to
 * maxSelection of them and hands the chosen file paths on. onCreate reads the extras, fills
 * mediaPaths once through loadMedia and builds the grid and done button in code. Each tap goes
 * through toggle, which keeps selected and the button's enabled state in step. finishSelection
 * then routes by addon_type: add and edit write the paths to SessionManager and PageCallbackPrefs,
 * add then opens UploadPostActivity, and every type but add returns the paths as the activity
 * result.
 */
package com.chat.pickzon.app.new_ui.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.core.SessionManager;

import app.ui.PageCallbackPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-app media picker: a grid of the device's photos (and videos, where the post takes them).
 * Extras: "addon_type" (add: new post, edit: more media for a post being edited, else the path
 * goes back to the caller), "feed_type", "typefrom", "feedsfrom", "maxselection", "title".
 * A caller that waits for a result gets the chosen paths as "photo" and "list".
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Filled only in onCreate; the adapter's positions index straight into this list.
     */
    private final List<String> mediaPaths = new ArrayList<>();
    /**
     * Paths in the order they were tapped; its toString form, such as "[a, b]", is what the
     * session receives.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxSelection;
    private String addonType;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        addonType = intent.getStringExtra("addon_type");
        String feedType = intent.getStringExtra("feed_type");
        // Profile pictures take one file, which also turns on replace-on-tap in toggle.
        boolean single = "profile".equals(addonType) || "edit_seller_profile".equals(addonType);
        maxSelection = single ? 1 : intent.getIntExtra("maxselection", 10);
        boolean videos = "video".equals(feedType);
        boolean photos = !videos;
        // "video" loads only videos, "image" and "image_edit" load videos and then photos, and any
        // other value, null included, loads only photos.
        boolean both = "image".equals(feedType) || "image_edit".equals(feedType);
        if (both || videos) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        if (both || photos) {
            loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new MediaAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(v -> finishSelection());
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Adds the files of one media collection, newest first. */
    private void loadMedia(Uri collection) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // DATA holds the file path; each collection is sorted on its own, so when both load the
        // videos come before the photos rather than being merged by date.
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path or whose file is gone are skipped, since the grid loads each
                // cell from a File.
                if (path != null && new File(path).exists()) {
                    mediaPaths.add(path);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * A selected path is removed; below the limit a path is added; at a limit of 1 it replaces the
     * pick; at a larger limit the tap is ignored. A limit of 0 or less lets nothing be picked.
     */
    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxSelection) {
            selected.add(path);
        } else if (maxSelection == 1) {
            selected.clear();
            selected.add(path);
        }
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishSelection() {
        // Both keys are written because the composer may read either store.
        if ("add".equals(addonType) || "edit".equals(addonType)) {
            // The post composer takes the pick up from the session when it resumes.
            SessionManager session = SessionManager.getInstance(this);
            session.setFeedImagelist(selected.toString());
            session.setPageCallBack("true");
            PageCallbackPrefs.getInstance(this).setFeedImagelist(selected.toString());
            PageCallbackPrefs.getInstance(this).setPageCallBack("true");
        }
        if ("add".equals(addonType)) {
            // A new post opens the composer, which answers a caller that waits for a result.
            Intent upload = new Intent(this, UploadPostActivity.class);
            // Forwards the result duty to the composer, so this activity can finish without
            // setting a result of its own.
            upload.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            upload.putExtra("islibrary", "yes");
            upload.putExtra("typeid", getIntent().getStringExtra("feedsfrom"));
            upload.putExtra("fromwhere", getIntent().getStringExtra("typefrom"));
            upload.putExtra("feed_type", getIntent().getStringExtra("feed_type"));
            startActivity(upload);
            finish();
            return;
        }
        // The same list goes under both "photo" and "list" so callers that read either key get the
        // pick.
        Intent result = new Intent();
        result.putExtra("photo", selected);
        result.putExtra("list", selected);
        result.putExtra("title", getIntent().getStringExtra("title"));
        if ("ads_post".equals(addonType) || "edit_post".equals(addonType)) {
            // The ad forms read the pick from the session when "path" is "yes".
            SessionManager.getInstance(this).setFeedImagelist(selected.toString());
            result.putExtra("path", "yes");
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A third of the screen width makes square cells that fill the three columns.
            int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = mediaPaths.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView).load(new File(path)).into(imageView);
            // The 2-pixel padding leaves the blue background visible as a border around a selected
            // cell.
            imageView.setBackgroundColor(selected.contains(path) ? Color.BLUE : Color.TRANSPARENT);
            imageView.setOnClickListener(v -> {
                toggle(path);
                // The whole grid is redrawn because replacing a single pick removes the highlight
                // from another cell.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mediaPaths.size();
        }
    }
}
