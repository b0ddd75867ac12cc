/*
 * Lists the device's local videos in a four-column grid. When one is tapped while the isSongAdded
 * extra is "yes", it opens GallerySelectedVideoWithAudio with that video's path and the sound
 * extras this screen received, then closes itself. onCreate reads the extras, sets up the toolbar,
 * and builds the grid and adapter. Only then does it subscribe to the video loader, because the
 * loader's result is pushed into that adapter.
 */
package com.chat.pickzon.app.new_ui.videoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.videoeditor.adapter.VideoAlbumAdapter;
import com.chat.pickzon.app.new_ui.videoeditor.utils.VideoFileUtils;
import base.ClickHandler;
import app.toolbar.ToolbarController;
import videomodel.LocalVideoModel;
import decoration.GridSpacingDecoration;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoAlbumActivity extends ClickHandler
  implements VideoAlbumAdapter.OnItemClickListener {

  RecyclerView mRecyclerView;

  private VideoAlbumAdapter mAdapter;
 /**
  * Filled from intent extras in onCreate; getStringExtra returns null when an extra is missing,
  * and that null replaces these defaults.
  */
 String isSongAdded="",typeFrom="",sound_id="";
     private List<LocalVideoModel> mLocalVideoModels = new ArrayList<>();
  private String soundName=" ";

  /**
   * Launches with no extras, so isSongAdded ends up null and taps on videos open nothing.
   */
  public static void startActivity(Context context) {

    Intent intent = new Intent(context, VideoAlbumActivity.class);
    context.startActivity(intent);
  }

  /**
   * The loaded list replaces the field and is handed to the adapter. Errors are only printed,
   * leaving the grid with whatever it showed before, which is initially empty.
   */
  public void initDatas() {
    VideoFileUtils.getLocalVideoFiles(this)
        .subscribe(new Observer<ArrayList<LocalVideoModel>>() {
          @Override
          public void onSubscribe(Disposable d) {
           // Passes the subscription to the inherited subscribe method.
           subscribe(d);
          }

          @Override
          public void onNext(ArrayList<LocalVideoModel> localVideoModels) {

            mLocalVideoModels = localVideoModels;
            mAdapter.setData(mLocalVideoModels);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  public void initToolbarss(ToolbarController toolbarController) {
    toolbarController.setTitle("Gallery");
  }

  public void initViews() {
    // The adapter starts on the empty list the field is created with; the real data arrives later
    // through setData.
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addItemDecoration(new GridSpacingDecoration(this));
    mAdapter = new VideoAlbumAdapter(getApplicationContext(), mLocalVideoModels);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_album_editor;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_album_editor);
    MediaHelpers.setStatusBarTranslucent(false, this);
    mRecyclerView = findViewById(R.id.recyclerView);
    sound_id=getIntent().getStringExtra("sound_id");
    isSongAdded=getIntent().getStringExtra("isSongAdded");
    typeFrom=getIntent().getStringExtra("type");
    soundName=getIntent().getStringExtra("sound_name");

    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      toolbar.getNavigationIcon().setTint(Color.BLACK);

      getSupportActionBar().setDisplayShowTitleEnabled(false);
      initToolbarss(new ToolbarController(toolbar, getSupportActionBar()));
    }
    initViews();
    initDatas();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    mLocalVideoModels = null;
  }
 @Override
 public void onItemClick(int position, LocalVideoModel localVideoModel) {
  // Calling equalsIgnoreCase on the literal keeps a null extra from throwing; any value other than
  // yes, ignoring case, makes the tap do nothing.
  if("yes".equalsIgnoreCase(isSongAdded)){

   Intent intent=new Intent(VideoAlbumActivity.this, GallerySelectedVideoWithAudio.class);
   intent.putExtra("video_path",localVideoModel.getVideoPath());
   // The same path is sent under both keys, and type and typeBols are fixed strings.
   intent.putExtra("draft_file",localVideoModel.getVideoPath());
   intent.putExtra("type", "0");
   intent.putExtra("typeBols", "1");
   intent.putExtra("sound_id", sound_id);
   intent.putExtra("sound_name", soundName);
   intent.putExtra("isSongAdded", isSongAdded);
   startActivity(intent);
   // Finishing removes the album from the back stack, so going back from the next screen skips it.
   finish();
  }
 }









}
