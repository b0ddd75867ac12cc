/*
 * Shows a three-column grid of gallery media for a status post and keeps the chosen items in a map
 * from Integer to StatusItem. The map is shared through the GallerySelection singleton. It is read
 * back from there on every onResume before a new GalleryAdapter is built. It is written there on
 * back and just before StatusCaptionActivity is started. The caption screen's result is passed on
 * to this screen's caller as RESULT_FIRST_USER with a status_uploaded flag.
 */
package com.chat.pickzon.status.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.status.controller.interfaces.StatusItemClickListener;
import com.chat.pickzon.status.view.adapter.GalleryAdapter;

import status.GallerySelection;
import app.status.model.StatusItem;

import java.util.HashMap;

public class StatusGalleryPickerActivity extends BaseActivity implements StatusItemClickListener, View.OnClickListener {

    private static final int CAPTION_REQ_CODE = 2;
    private static final String TAG = "StatusGalleryPicker";
    private RecyclerView mRvGallery;
    /**
     * Current selection. It starts as an empty map but is replaced by reference, from the
     * singleton in setAdapter and from the adapter's callback in onItemClick, so it may be null if
     * the singleton holds null.
     */
    private HashMap<Integer, StatusItem> selectedGalleryItems = new HashMap<>();
    private TextView tvSelectedCount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.d(TAG, "onActivityResult: resultCode: " + resultCode);

        // Tell the caller that a status was uploaded
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("status_uploaded", true);
            setResult(RESULT_FIRST_USER, intent);
        } else if (resultCode == 5 || resultCode == 6) {
            Intent intent = new Intent();
            intent.putExtra("status_uploaded", true);
            setResult(RESULT_FIRST_USER, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and stores the selection in the singleton, where
        // setAdapter reads it on the picker's next resume.
        GallerySelection.getInstance().selectedGalleryItems = selectedGalleryItems;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_ok) {
            // pass the list to caption activity...
            if (selectedGalleryItems != null && selectedGalleryItems.size() > 0) {
                // The intent carries only the from_gallery_picker flag, so the selection is
                // published here rather than sent in the intent.
                GallerySelection.getInstance().selectedGalleryItems = selectedGalleryItems;
                Intent intent = new Intent(StatusGalleryPickerActivity.this, StatusCaptionActivity.class);
                intent.putExtra("from_gallery_picker", true);
                startActivityForResult(intent, CAPTION_REQ_CODE);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_gallery_picker);

        mRvGallery = findViewById(R.id.rv_gallery_picker);
        tvSelectedCount = findViewById(R.id.tv_media_count);

        // Zero change duration turns off the item animator's change animation, so items redrawn on
        // selection update at once.
        mRvGallery.setLayoutManager(AppUtils.getGridLayoutManger(this, 3));
        mRvGallery.setDrawingCacheEnabled(true);
        mRvGallery.getItemAnimator().setChangeDuration(0);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // Here the field still holds the empty map from its initializer, so this shows 0 and
        // leaves tv_ok as the layout sets it; onResume then reloads the real selection.
        if (selectedGalleryItems != null) {
            int count = selectedGalleryItems.size();
            if (count > 0) {
                findViewById(R.id.tv_ok).setVisibility(View.VISIBLE);
            }
            tvSelectedCount.setText(String.valueOf(count));
        }

    }

    @Override
    public void onItemClick(int position, HashMap<Integer, StatusItem> selectedMediaItems) {
        AppLogger.d(TAG, "onItemClick: ");
        // The first argument is used as the selected count: above 0 shows tv_ok, 0 hides it, and
        // the same number goes into the counter.
        if (position > 0) {
            findViewById(R.id.tv_ok).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_ok).setVisibility(View.GONE);
        }
        tvSelectedCount.setText(String.valueOf(position));
        // Adopting the adapter's map lets onClick and onBackPressed publish what the user picked.
        this.selectedGalleryItems = selectedMediaItems;
    }

    @Override
    public void onResume() {
        super.onResume();
        setAdapter();
    }


    private void setAdapter() {
        // Reloaded on every resume, so after returning from the caption screen the grid reflects
        // whatever the singleton then holds.
        this.selectedGalleryItems = GallerySelection.getInstance().selectedGalleryItems;
        if (selectedGalleryItems != null) {
            tvSelectedCount.setText(String.valueOf(selectedGalleryItems.size()));
        }
        // the adapter is attached after a short delay
        mRvGallery.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> g_ = new GalleryAdapter(StatusGalleryPickerActivity.this,
                        StatusGalleryPickerActivity.this, null, true,
                        selectedGalleryItems);
                // RecyclerView accepts setHasStableIds only while the adapter has no observers, so
                // it must come before setAdapter.
                g_.setHasStableIds(true);
                mRvGallery.setAdapter(g_);
            }
        }, 100);
    }


}
