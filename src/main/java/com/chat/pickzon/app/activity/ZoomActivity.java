/*
 * Shows a full-screen viewer for a list of media paths passed in the "data" extra, with a
 * horizontal thumbnail strip below it. Paths containing ".mp4" play in an ExoPlayer view, and all
 * other paths are loaded by Glide into a zoomable image view. onCreate fills the viewer with the
 * first item, builds one PhotoItem per path and hands the list to the nested adapter. Tapping a
 * thumbnail swaps the viewer's content. The adapter also shares getCurrentItem, mImage and
 * video_player_view1 with the activity, so the save button always downloads the item last
 * selected.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.Transition;

public class ZoomActivity extends FragmentActivity {

    ImageViewTouch mImage;
    /**
     * Replaced by the "data" extra when present; its indexes match the thumbnail positions in the
     * adapter.
     */
    ArrayList<String> selectedImageList = new ArrayList<>();
    PlayerView video_player_view1;
    ImageView back, save;
    /**
     * clickedPosition is the start index from the Intent. getCurrentItem is the index the save
     * button downloads; it begins at clickedPosition or 0 and is changed by thumbnail taps.
     */
    int clickedPosition, getCurrentItem;
    /**
     * Static, so it is shared by all instances of this activity, and each onCreate replaces it
     * with a new player.
     */
    private static MyExoPlayer mMyExoPlayer;
    private RecyclerView galleryView;
    boolean gotoPoistion;

    /**
     * Releases only a SimpleExoPlayer attached to the main video view; with no player attached,
     * the instanceof test is false and nothing happens.
     */
    private void releaseVideoPostPlayer() {
        if (video_player_view1.getPlayer() instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) video_player_view1.getPlayer()).release();
        }
    }
    /**
     * Each call releases the previous player first, then builds a new one for the given path,
     * prepared but paused until the user presses play. So switching between videos never keeps two
     * decoders alive on this view.
     */
    private void loadVideoAdPost(String videoPath){
        releaseVideoPostPlayer();
        SimpleExoPlayer simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        // The second argument is the user agent string sent with HTTP requests for the video.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "test");
        Uri videoUri = Uri.parse(videoPath);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        simpleExoPlayer.prepare(mediaSource);
        simpleExoPlayer.setPlayWhenReady(false);
        video_player_view1.setPlayer(simpleExoPlayer);
    }
    /**
     * Does nothing when no MyExoPlayer has been created.
     */
    private void play() {
        if (mMyExoPlayer != null) {
            mMyExoPlayer.play();
        }
    }
    /**
     * Reads one frame near the start of the video to use as a thumbnail. It may block on network
     * or disk, which is why the adapter calls it off the main thread.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // The empty header map uses the setDataSource overload meant for remote URLs as well
            // as local paths.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            // The time is in microseconds, so 1 asks for the frame closest to the very start of
            // the clip.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is wrapped and rethrown, so callers get a Throwable instead of a null
            // bitmap; the finally block still releases the retriever.
            throw new Throwable(
                    "Exception in retrive Video Frame From Video(String videoPath)"
                            + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }
    /**
     * Drives a passed-in player view through the shared MyExoPlayer, with a listener whose only
     * action hides that view once playback completes.
     */
    public void LoadVideo(final SimpleExoPlayerView video_player_view,String items) {
        video_player_view .setVisibility(View.VISIBLE);
        video_player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mMyExoPlayer.loadPlayer(this, 1, video_player_view, new PlayerEventListener() {
            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onVideoChanged(boolean full_screen, boolean is_fit) {
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCompleted() {
                video_player_view .setVisibility(View.GONE);
            }
        });
        video_player_view.setUseController(true);
        // The source is built from the URL in items and set before play(), so playback starts
        // right after loading.
        mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(this, items));
        play();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        MediaHelpers.setStatusBarTranslucent(true,this);

        mImage = (ImageViewTouch) findViewById(R.id.image);
        mImage.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        video_player_view1=(PlayerView) findViewById(R.id.video_player_view1);
        back = (ImageView) findViewById(R.id.back);
        save=(ImageView)findViewById(R.id.save) ;
        selectedImageList = new ArrayList<>();
        // Created before the list loop below, which calls releasePlayer on it.
        mMyExoPlayer=new MyExoPlayer();

        Intent intent = getIntent();

        if (intent.hasExtra("data")) {
            selectedImageList = intent.getStringArrayListExtra("data");
        }
        if (intent.hasExtra("clickedPosition")) {
            gotoPoistion = true;
            // The position comes as a string extra. A non-numeric value makes parseInt throw
            // NumberFormatException, which ends onCreate.
            clickedPosition = Integer.parseInt(intent.getStringExtra("clickedPosition"));
            getCurrentItem = clickedPosition;
        }
        // When this flag is set the save button is hidden, although its click listener is still
        // attached below.
        if(PickzonAppUtils.INSTANCE.isImageSAve())
        {

            save.setVisibility(View.INVISIBLE);
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Downloads the path at getCurrentItem. An empty list skips the download; an index
                // past the end would throw IndexOutOfBoundsException.
                if(selectedImageList!=null&&selectedImageList.size()>0) {
                    MediaHelpers.downloadFile(selectedImageList.get(getCurrentItem).toString(), ZoomActivity.this, 0, "Feeds",false);
                }

            }
        });
        galleryView = (RecyclerView) findViewById(R.id.scroll_gallery_view);

        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

        // Every path gets a PhotoItem for the strip, but only index 0 is shown in the main viewer
        // here. A clicked start position other than 0 is shown later, when the adapter binds that
        // row.
        for (int i = 0; i < selectedImageList.size(); i++) {

            if (i == 0) {
                // A simple substring test: any path containing ".mp4" anywhere, including in a
                // query string, is treated as video.
                if (selectedImageList.get(i).contains(".mp4")) {
                    if (mMyExoPlayer != null) {
                        mMyExoPlayer.releasePlayer();
                    }
                    mImage.setVisibility(View.GONE);
                    video_player_view1.setVisibility(View.VISIBLE);
                    loadVideoAdPost(selectedImageList.get(i).toString().trim());
                    Log.e("data", "clips......" + selectedImageList.get(i).toString());
                } else {
                    mImage.setVisibility(View.VISIBLE);
                    video_player_view1.setVisibility(View.GONE);

                    RequestBuilder builder = Glide.with(this).asBitmap();
                    builder = builder.load(selectedImageList.get(i));
                    builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> resourceTransition) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            MediaHelpers.setImagebackground(bitmap,ZoomActivity.this,mImage,null);
                                        }
                                    });
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                }
            }

            PhotoItem item = new PhotoItem();
            item.setImage(selectedImageList.get(i));
            photos.add(item);
        }
        //Create object of the adapter class
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ZoomActivity.this, LinearLayoutManager.HORIZONTAL, false);
        galleryView.setLayoutManager(horizontalLayoutManager);
        galleryView.setHasFixedSize(false);
        // The adapter gets its own copy of clickedPosition, which it may reset, while the
        // activity's copy drives the scroll below.
        ImageGalleryAdapter galleryImageAdapter = new ImageGalleryAdapter(ZoomActivity.this, photos, clickedPosition);

        //set the adapter object to the Recyclerview
        galleryView.setAdapter(galleryImageAdapter);
        // Scrolling to the row is what makes the adapter bind it, which then loads that item into
        // the main viewer.
        if (intent.hasExtra("clickedPosition")) {
            galleryView.scrollToPosition(clickedPosition);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        // Both players are released before super.onDestroy: the MyExoPlayer and the
        // SimpleExoPlayer attached to the main view.
        if (mMyExoPlayer != null) {
            mMyExoPlayer.releasePlayer();
        }
        releaseVideoPostPlayer();
        super.onDestroy();
    }
    /**
     * A non-static inner class, so it reads and writes the activity's getCurrentItem, mImage,
     * video_player_view1 and mMyExoPlayer directly.
     */
    public final class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder> {
        boolean isVisible;
        private ArrayList<PhotoItem> dataList;
        private int clickedPosition;
        public Context context;
        public ImageGalleryAdapter(Context context, ArrayList<PhotoItem> dataList, int clickedPosition) {
            this.context = context;
            this.dataList = dataList;
            this.clickedPosition = clickedPosition;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.simple_image_layout, null);
            // Each thumbnail is fixed at 200 by 200 pixels, whatever the screen density.
            view.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
            ImageViewHolder viewHolder = new ImageViewHolder(view);
            return viewHolder;
        }



        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView like_image;
            public ImageViewHolder(View view) {

                super(view);
                like_image = (ImageView) view.findViewById(R.id.like_image);

            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses a
         * holder for another position. A late thumbnail from the background thread therefore lands
         * on the row it was started for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, final int position) {

            final PhotoItem item = dataList.get(position);
            try {
                if (item.getImage() != null && !item.getImage().equals("")) {

                    if (item.getImage().contains(".mp4")) {
                        // Frame extraction runs on a new thread for each bind of a video row; a
                        // failure only prints a stack trace and leaves the thumbnail empty.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap image = retriveVideoFrameFromVideo(item.getImage());
                                    if (image != null) {
                                        // post moves the setImageBitmap call back onto the main
                                        // thread, where view updates must run.
                                        holder.like_image.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                holder.like_image.setImageBitmap(image);
                                            }
                                        });
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        // Binding any image row releases the shared MyExoPlayer, while the main
                        // view's SimpleExoPlayer is left alone.
                        if (mMyExoPlayer != null) {
                            mMyExoPlayer.releasePlayer();
                        }
                        RequestBuilder builder = (RequestBuilder) Glide.with(context)
                                .load(item.getImage())
                                .centerCrop();
                        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(500);
                        builder.transition(transitionOptions);
                        builder.into(holder.like_image);
                    }

                }
            } catch (Exception e) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
            holder.like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Recorded first so the save button targets this item, whichever branch runs
                    // below.
                    getCurrentItem = position;
                    if (item.getImage().contains(".mp4")) {
                        if (mMyExoPlayer != null) {
                            mMyExoPlayer.releasePlayer();
                        }

                        mImage.setVisibility(View.GONE);
                        video_player_view1.setVisibility(View.VISIBLE);
                        // loadVideoAdPost releases the old player, so tapping video after video
                        // keeps one player on the view.
                        loadVideoAdPost(item.getImage().trim());
                        Log.e("Video", "Url" + item.getImage());
                    } else {
                        // For an image the video is only paused, not released, so its player stays
                        // attached until another video replaces it or the activity is destroyed.
                        if (video_player_view1.getPlayer() != null) {
                            video_player_view1.getPlayer().setPlayWhenReady(false);
                        }
                        mImage.setVisibility(View.VISIBLE);
                        video_player_view1.setVisibility(View.GONE);
                        RequestBuilder builder = Glide.with(ZoomActivity.this).asBitmap();
                        builder = builder.load(item.getImage());
                        builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> resourceTransition) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                MediaHelpers.setImagebackground(bitmap,ZoomActivity.this,mImage,null);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                    }
                                });
                    }
                }
            });

            try {
            // An out-of-range start index is reset to 0; for example, with three items and
            // clickedPosition 5 it becomes 0, and the check below then never fires.
            if (clickedPosition > dataList.size()) {
                clickedPosition = 0;
            }
            // Loads the start item into the viewer once its row is bound, unless the user has
            // already tapped another thumbnail. For example, opening with clickedPosition 2 shows
            // item 0 from onCreate, then item 2 when row 2 binds. With 0 the check is skipped
            // because onCreate already showed item 0. This path always loads the item as an image.
            if (position == clickedPosition && clickedPosition > 0 && getCurrentItem == clickedPosition) {
                String image = dataList.get(clickedPosition).getImage();
                Log.d("visibleImage", image.toString());

                final String finalVisibleImage = image;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mImage.setVisibility(View.VISIBLE);
                            video_player_view1.setVisibility(View.GONE);

                            RequestBuilder builder = Glide.with(context).asBitmap();
                            builder = builder.load(finalVisibleImage);
                            builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> resourceTransition) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MediaHelpers.setImagebackground(bitmap,ZoomActivity.this,mImage,null);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                        }
                                    });
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
