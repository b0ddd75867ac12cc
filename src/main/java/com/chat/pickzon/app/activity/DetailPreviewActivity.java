/*
 * Shows a preview of a chosen image: onCreate reads type, path and ispicture from the launching
 * intent and decodes the image at that path into one of two GIF-capable views. It also runs an
 * auto-cycling slider holding one remote banner image, and the cancel view closes the activity.
 * Video playback goes through LoadVideo, which binds a new player to the given view, feeds it a
 * media source built by buildMediaSource from filePath, and starts it through play(), so filePath
 * must already be set by onCreate.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ImageSliderAdapter;
import com.chat.pickzon.app.model.SliderItem;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class DetailPreviewActivity extends AppCompatActivity {

    String type;
    Uri filePath;
    ImageView cancel;
    SimpleExoPlayerView video_player_view1, video_player_view2;
    boolean ispicture = false;
    /**
     * Held statically, so it is shared by every instance of this activity; play() does nothing
     * until LoadVideo has assigned it.
     */
    private static MyExoPlayer mMyExoPlayer;

    private void play() {
        if (mMyExoPlayer != null) {
            mMyExoPlayer.play();
        }
    }

    /**
     * Shows the view with fit scaling, creates a fresh player on it, and hides the view again when
     * playback completes; the other listener callbacks do nothing.
     */
    public void LoadVideo(final SimpleExoPlayerView videoPlayerView) {
        videoPlayerView.setVisibility(View.VISIBLE);
        videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mMyExoPlayer = new MyExoPlayer();

        mMyExoPlayer.loadPlayer(this, 1, videoPlayerView, new PlayerEventListener() {
            @Override
            public void onCompleted() {
                videoPlayerView.setVisibility(View.GONE);
            }

            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onVideoChanged(boolean isFront, boolean isZoom) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }
        });
        // With the controller hidden there are no on-screen controls to pause or seek, so the view
        // disappears only when onCompleted fires.
        videoPlayerView.setUseController(false);
        mMyExoPlayer.setMediaSource(buildMediaSource(filePath));
        play();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_preview);

        // A missing "ispicture" extra defaults to false; "path" is turned into a Uri with
        // Uri.parse before any image or video code reads filePath.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            filePath = Uri.parse(intent.getStringExtra("path"));

            ispicture = intent.getBooleanExtra("ispicture", false);
        }
        video_player_view1 = findViewById(R.id.video_player_view1);
        video_player_view2 = findViewById(R.id.video_player_view2);

        GifImageView imageView1 = findViewById(R.id.imageView1);
        GifImageView imageView2 = findViewById(R.id.imageView2);

        cancel = findViewById(R.id.cancel);
        SliderView imageSlider = findViewById(R.id.imageSlider);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is attached before it has items; renewItems below supplies the one-item
        // list. The slider auto-cycles every 4 seconds with direction value 2 and a white selected
        // and gray unselected indicator.
        ImageSliderAdapter adapter = new ImageSliderAdapter(this);

        imageSlider.setSliderAdapter(adapter);
        ArrayList<SliderItem> mSliderItems = new ArrayList<>();

        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(2);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        imageSlider.setScrollTimeInSec(4);
        imageSlider.startAutoCycle();

        // A single fixed remote image is the only slide.
        SliderItem sliderItem = new SliderItem();
        sliderItem.setImageUrl("https://apps.example/uploads/images/images/homeslider.png");
        mSliderItems.add(sliderItem);
        adapter.renewItems(mSliderItems);

        // "Top" decodes into imageView1, while "Middle" and "Bottom" both decode into imageView2;
        // any other type loads no image. A failed read is only printed, leaving the view empty.
        if (type.equals("Top")) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), filePath);
                imageView1.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (type.equals("Middle")) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), filePath);
                imageView2.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (type.equals("Bottom")) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), filePath);
                imageView2.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No media-source events are reported. "ua" is the user agent for network reads.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // DefaultDataSourceFactory opens local content and file URIs as well as network ones, and
        // the extractor source detects the container format from the data.
        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"))
                .createMediaSource(uri);
    }
}
