/*
 * Lets the user reshare a feed post with their own caption, a privacy level, tagged friends, a
 * feeling or activity and hashtags. onCreate reads the post and the page context from the
 * launching Intent. initView then draws a preview of the original post: the inner shared post when
 * there is one, otherwise the post itself through setPageData. The last chosen privacy is restored
 * from TinyDB under the key "privacy", and tagged friends are read from SessionManager on every
 * onResume. The feeling or activity comes back through onActivityResult with request 1012. The
 * share button checks the hashtag limit and then calls shareUserPost, sometimes via a dialog that
 * asks whether to share as the page or as the user.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.HashTagModel;
import com.chat.pickzon.app.new_ui.model_class.TagDataClass;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.adapter.ImageSliderAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ImageLabel;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;
import listener.PlayerClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements TagListAdapter.OnTagClickListener so that a tap on a hashtag suggestion in
 * hashtagRecycle comes back to onBtnClick, which completes the partial hashtag in the caption.
 */
public class SharedPostEditActivity extends AppCompatActivity implements TagListAdapter.OnTagClickListener {
    ViewPager image_PostSlider;
    ImageSliderAdapter feedPostSliderAdapter;

    /**
     * Click listener handed to ImageSliderAdapter for the preview media; its body is empty, so
     * player clicks on this screen do nothing.
     */
    PlayerClickListener sharedPostEditActivity;
    /**
     * Parallel lists of media URLs and thumbnail URLs for the preview, filled in the same order by
     * initView or setPageData and passed together to the slider adapter.
     */
    ArrayList<String> urlList;
    ArrayList<String> urlListThubNail;
    RelativeLayout relMainImage;
    LinearLayout tag_layout, feeling_activity_layout,bottom_sheet;
    TextView shareUserNameText,  location_share_textView, postTime_share_TextView, share_aboutTextView, share_tagFriendTextView, sharePostTextView,tagShareWithFriendTextView;
    CircleImageView shareProfile, userProfileImage;
    EditText payloadEditText;
    RecyclerView  hashtagRecycle;
    TagListAdapter hashtagAdapter;
    ChipGroup tagsChip;
    TextView tvOpenBottom,tvUserName;
    BottomSheetBehavior sheetBehavior;
    RadioGroup radioGroup;
    TextView btnOk;
    ImageView imgPrivacy,closeSheet;
    RadioButton radioEveryone, radioFriend, radioPrivate;
    RelativeLayout privacy_layout;
    String permissionName;
    ArrayList<TagDataClass> taglistdata;
    SocialFeedRepository feedsViewModel;
    String tag;
    ProgressDialog progressDialog;
    String[] permissionType ={"Public", "Only me","Friend"};
    /**
     * postPermission is the privacy code sent to sharePostInWall: "1" for Public, "2" for Friend,
     * "3" for Only me. It defaults to "1". isVisibleTo holds the matching label that is saved to
     * TinyDB.
     */
    String postPermission ="1", tagFriend="",isVisibleTo = "";
    /**
     * tagFriendName is a comma-separated list of names read from SessionManager in onResume.
     * wallPostId is the id passed to shareUserPost as the post being shared.
     */
    String postType = "", tagFriendId,  tagFriendName = "", wallPostId;
    /**
     * True when the picker returned a feeling rather than an activity; shareUserPost uses it to
     * keep only one of feelingId and activityId.
     */
    boolean isFillingValid = false;
    /**
     * page comes from the "page" extra. "frompage" and "fromgroup" also read pageid, which
     * otherwise stays "" when it is sent with the share.
     */
    String postFellingText = "", postFellingIcon = "", feelingId = "",activityId, pageid = "", page = "";
    TinyDB tinyDB=null;
    FeedPost2 wallPost;
    /**
     * Comma-joined hashtags built by the share button, for example "#a,#b".
     */
    String hashString="";
    ImageView back_btn;
    boolean isGroup;
    /**
     * Sent as the last argument of sharePostInWall. It becomes true only when the "Share as page
     * admin/subadmin" row of showGroupDpAlert is chosen.
     */
    Boolean shareAspage=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_post_edit);
        getSupportActionBar().hide();
        feedsViewModel=new SocialFeedRepository();
        tinyDB=new TinyDB(this);
        sharedPostEditActivity = new PlayerClickListener() {
            @Override
            public void onClick(boolean flag, SimpleExoPlayer player) {
            }
        };
        wallPost=new FeedPost2();
        // The post arrives as the parcelable "WallPost" inside the "bundle" extra, and it replaces
        // the empty FeedPost2 created on the line above.
        wallPost = getIntent().getBundleExtra("bundle").getParcelable("WallPost");
        postType = getIntent().getStringExtra("postType");
        page=getIntent().getExtras().getString("page");
        tagsChip = findViewById(R.id.tagsChip);
        feelingfeeling_chip = findViewById(R.id.feelingfeeling_chip);
        tvUserName=findViewById(R.id.tvUserName);
        privacy_layout=findViewById(R.id.privacy_layout);
        imgPrivacy=findViewById(R.id.imgPrivacy);
        tvOpenBottom=findViewById(R.id.tvOpenBottom);
        // The privacy sheet's behaviour. bottomsheet() toggles it between expanded and collapsed,
        // and closeBottomSheet() collapses it and applies the selection.
        sheetBehavior = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.bottom_sheet));
        tvUserName.setText(SessionManager.getInstance(SharedPostEditActivity.this).getnameOfCurrentUser());
        radioGroup=findViewById(R.id.radioGroup);
        btnOk=findViewById(R.id.btnOk);
        closeSheet=findViewById(R.id.closeSheet);
        radioEveryone=findViewById(R.id.radioEveryone);
        radioFriend=findViewById(R.id.radioFriend);
        radioPrivate=findViewById(R.id.radioPrivate);
        tvUserName=findViewById(R.id.tvUserName);
        // A "nameKey" extra overrides the session user's name shown in the header, which was set a
        // few lines above.
        if (getIntent().getExtras().getString("nameKey") != null) {
            tvUserName.setText(getIntent().getExtras().getString("nameKey"));
        } else {
            tvUserName.setText(SessionManager.getInstance(SharedPostEditActivity.this).getnameOfCurrentUser());
        }
        // Shares from a page hide the privacy selector. Both page and group shares take the target
        // id from the "pageid" extra.
        if(page.equalsIgnoreCase("frompage")){
            isGroup=false;
            privacy_layout.setVisibility(View.GONE);
            pageid=getIntent().getExtras().getString("pageid");
        }else if(page.equalsIgnoreCase("fromgroup")){
            isGroup=true;
            pageid=getIntent().getExtras().getString("pageid");
        }
        // initView must run before the TextWatcher is added below, because payloadEditText and
        // hashtagRecycle are only looked up inside initView.
        initView();
        setUserPrivacy();
        // Tracks the checked button's label as the user taps. postPermission and the icon change
        // only when the sheet is closed through closeBottomSheet.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton u=findViewById(radioGroup.getCheckedRadioButtonId());
                isVisibleTo= u.getText().toString();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
            }
        });
        feelingfeeling_chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
        // Clearing the chip's text also matters for sharing: shareUserPost treats an empty chip
        // text as "no feeling or activity" and sends both ids empty.
        feelingfeeling_chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feelingfeeling_chip.setText("");
                feelingfeeling_chip.setVisibility(View.GONE);
            }
        });
        payloadEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String comment = s.toString();
                if (comment.lastIndexOf("#") > comment.lastIndexOf(" ")) {
                    String hash_Tag_search = comment.substring(comment.lastIndexOf("#"), comment.length());
                    tag = hash_Tag_search;
                    gethashtag(hash_Tag_search);
                } else {
                    hashtagRecycle.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvOpenBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomsheet();
            }
        });
        closeSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
            }
        });
    }
    /**
     * Syncs the radio buttons with the saved privacy label, then toggles the sheet. An empty or
     * unknown label leaves the radios as they were. Choosing "Only me" also clears the tagged
     * friend names in SessionManager, because private posts cannot carry tags.
     */
    private void bottomsheet(){
       String privacy= tinyDB.getString("privacy");
        if(privacy.equals("Public")){
            postPermission = "1";
            radioEveryone.setChecked(true);
            radioFriend.setChecked(false);
            radioPrivate.setChecked(false);

        }
        else if(privacy.equals("Friend"))
        {
            postPermission = "2";
            radioEveryone.setChecked(false);
            radioFriend.setChecked(true);
            radioPrivate.setChecked(false);
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(SharedPostEditActivity.this, R.drawable.ic_feed_frnd));

        }else if(privacy.equals("Only me")) {
            postPermission = "3";
            radioEveryone.setChecked(false);
            radioFriend.setChecked(false);
            radioPrivate.setChecked(true);
            if (!tagFriendName.equals("")) {
                SessionManager.getInstance(SharedPostEditActivity.this).setTagFriendName("");
            }
        }
        // Any state other than collapsed, such as expanded, is set to collapsed, so repeated taps
        // alternate the sheet.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
    /**
     * Turns the radio selection into the label, the code and the icon, then saves the label so
     * setUserPrivacy and bottomsheet restore it next time. With no radio checked, the else branch
     * picks "Only me" and code "3".
     */
    private void closeBottomSheet() {

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (radioEveryone.isChecked()){
            isVisibleTo="Public";
            postPermission="1";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_public_24));
        }else if (radioFriend.isChecked()){
            isVisibleTo="Friend";
            postPermission="2";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_feed_frnd));
        }else{
            isVisibleTo="Only me";
            postPermission="3";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_feed_prvcy));
        }
        tinyDB.putString("privacy",isVisibleTo);
        tvOpenBottom.setText(isVisibleTo);
    }
    /**
     * Looks up the preview and caption views, creates the media lists, loads profile images and
     * renders the original post. It also wires the tag and feeling rows.
     */
    private void initView() {
        progressDialog = new ProgressDialog(SharedPostEditActivity.this);
        progressDialog.setMessage("Please Wait...");
        shareProfile = findViewById(R.id.shareProfile);
        userProfileImage = findViewById(R.id.userProfileImage);
        hashtagRecycle = findViewById(R.id.hashtagRecycle);
        shareUserNameText = findViewById(R.id.shareUserNameText);
        location_share_textView = findViewById(R.id.location_share_textView);
        postTime_share_TextView = findViewById(R.id.postTime_share_TextView);
        share_aboutTextView =findViewById(R.id.share_aboutTextView);
        share_tagFriendTextView = findViewById(R.id.share_tagFriendTextView);
        stories_bg_imageview=findViewById(R.id.stories_bg_imageview);
        image_PostSlider = findViewById(R.id.image_PostSlider);
        payloadEditText = findViewById(R.id.payloadEditText);
        relMainImage = findViewById(R.id.relMainImage);
        tag_layout = findViewById(R.id.tag_layout);
        feeling_activity_layout = findViewById(R.id.feeling_activity_layout);
        tagShareWithFriendTextView = findViewById(R.id.tagShareWithFriendTextView);
        sharePostTextView=findViewById(R.id.sharePostTextView);
        back_btn = findViewById(R.id.back_btn);
        urlList = new ArrayList<>();
        urlListThubNail = new ArrayList<>();
        taglistdata = new ArrayList<>();
        // A profile picture path that starts with "./" has that prefix replaced by the media host
        // so Glide gets an absolute URL.
        String profile_image = SessionManager.getInstance(SharedPostEditActivity.this).getUserProfilePic().replace("./", "https://media.example/");
        Glide.with(SharedPostEditActivity.this).load(profile_image).into(userProfileImage);
        // A "profileimage" extra takes precedence. The later Glide request into userProfileImage
        // replaces the one started above.
        if(getIntent().getExtras().getString("profileimage")!=null){
            Glide.with(SharedPostEditActivity.this).load(getIntent().getExtras().getString("profileimage")).into(userProfileImage);
        }else {
            Glide.with(SharedPostEditActivity.this).load(profile_image).into(userProfileImage);
        }
        // When the post wraps shared data with user info, the preview shows that inner original
        // post and wallPostId is the inner id. Without shared data or its user info, setPageData
        // renders wallPost itself.
        if (wallPost.getSharedWallData() != null) {
                if (wallPost.getSharedWallData().getUserInfo() != null) {
                    wallPostId = wallPost.getSharedWallData().getId().toString();
                    if (wallPost.getSharedWallData().getUserInfo().getProfilePic() != null && !wallPost.getSharedWallData().getUserInfo().getProfilePic().equals("")) {
                        Glide.with(SharedPostEditActivity.this).load(wallPost.getSharedWallData().getUserInfo().getProfilePic().replace("./", "https://media.example/")).into(shareProfile);
                    } else {
                        shareProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_placeholder));
                    }
                    postTime_share_TextView.setText(wallPost.getSharedWallData().getFeedtime().toString());
                        Log.i("sharename", wallPost.getSharedWallData().getUserInfo().getFirstName());
                        shareUserNameText.setText(wallPost.getSharedWallData().getUserInfo().getTiktokname());
                    if (!wallPost.getSharedWallData().getPlace().equals("")) {
                        location_share_textView.setVisibility(View.VISIBLE);
                        location_share_textView.setText(wallPost.getSharedWallData().getPlace());
                    } else {
                        location_share_textView.setVisibility(View.GONE);
                    }
                    if (!wallPost.getSharedWallData().getPayload().equals("")) {
                        share_aboutTextView.setVisibility(View.VISIBLE);
                        share_aboutTextView.setText(Html.fromHtml(wallPost.getSharedWallData().getPayload()));
                    } else {
                        share_aboutTextView.setVisibility(View.GONE);
                    }
                        // Builds the tag line as " @name" per entry and trims the leading space.
                        // For example, tags ["a","b"] give " @a @b", shown as "@a @b".
                        if (wallPost.getSharedWallData().getTag().size() > 0) {
                            share_tagFriendTextView.setVisibility(View.VISIBLE);
                            for (int tagIndex = 0; tagIndex < wallPost.getSharedWallData().getTag().size(); tagIndex++) {
                                tagFriend += " @" + wallPost.getSharedWallData().getTag().get(tagIndex).toString();
                            }
                        } else {
                            share_tagFriendTextView.setVisibility(View.GONE);
                        }
                        share_tagFriendTextView.setText(tagFriend.trim());
                    // Media and thumbnails are copied index by index. The slider is shown only
                    // when at least one URL exists; otherwise the media block is hidden.
                    for (int i = 0; wallPost.getSharedWallData().getUrl().size() > i; i++) {
                        urlList.add(wallPost.getSharedWallData().getUrl().get(i).toString());
                    }
                    for (int thumbIndex = 0; wallPost.getSharedWallData().getThumbUrl().size() > thumbIndex; thumbIndex++) {
                        urlListThubNail.add(wallPost.getSharedWallData().getThumbUrl().get(thumbIndex).toString());
                    }
                    if (urlList.size() > 0) {
                        relMainImage.setVisibility(View.VISIBLE);
                        feedPostSliderAdapter = new ImageSliderAdapter(SharedPostEditActivity.this, urlList, urlListThubNail, sharedPostEditActivity);
                        image_PostSlider.setAdapter(feedPostSliderAdapter);
                    } else {
                        relMainImage.setVisibility(View.GONE);
                    }
                } else {
                    setPageData();
                }
        } else {
            setPageData();
        }
        tag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tagging is refused when the post is private, whether that shows in the checked
                // radio or in the label restored from TinyDB. Otherwise TagFriendPostActivity
                // opens, and its choice is read back from SessionManager in onResume.
                if (radioPrivate.isChecked()||tvOpenBottom.getText().toString().equals("Only me")) {
                    Toast.makeText(SharedPostEditActivity.this, "You can't tag your friends in private post.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SharedPostEditActivity.this, TagFriendPostActivity.class);
                    intent.putExtra("from", "uploadpost");
                    startActivity(intent);
                }
            }
        });
        feeling_activity_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1012 is the one onActivityResult checks for the returned feeling or
                // activity.
                Intent intent = new Intent(SharedPostEditActivity.this, PostActivitesFeelingActivity.class);
                startActivityForResult(intent, 1012);
            }
        });
    }
    /**
     * Renders wallPost itself as the preview. Everything sits in one try block, so an exception
     * from any field stops the rest of the preview, prints the stack trace, and leaves the
     * remaining views as the layout defines them.
     */
    private void setPageData() {
        try {
            // Posts opened with page "save" take their id from getPostId; every other source uses
            // getId.
            if(getIntent().getStringExtra("page").equals("save")){
                wallPostId=wallPost.getPostId().toString();
            }else {
                wallPostId=wallPost.getId().toString();
            }
            if (wallPost.getUserInfo().getProfilePic() != null && !wallPost.getUserInfo().getProfilePic().equals("")) {
                Glide.with(SharedPostEditActivity.this).load(wallPost.getUserInfo().getProfilePic().replace("./", "https://media.example/")).placeholder(getResources().getDrawable(R.drawable.ic_profile_placeholder)).into(shareProfile);
            } else {
                shareProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_placeholder));
            }
            postTime_share_TextView.setText(wallPost.getFeedtime().toString());
            shareUserNameText.setText(wallPost.getUserInfo().getTiktokname());
            // A null place and an empty place both hide the location line.
            if (wallPost.getPlace() != null) {
                if (!wallPost.getPlace().equals("")) {
                    location_share_textView.setVisibility(View.VISIBLE);
                    location_share_textView.setText(wallPost.getPlace());
                } else {
                    location_share_textView.setVisibility(View.GONE);
                }
            } else {
                location_share_textView.setVisibility(View.GONE);
            }
            if (!wallPost.getPayload().equals("")) {
                share_aboutTextView.setVisibility(View.VISIBLE);
                share_aboutTextView.setText(Html.fromHtml(wallPost.getPayload()));
            } else {
                share_aboutTextView.setVisibility(View.GONE);
            }
            if (wallPost.getTag().size() > 0) {
                share_tagFriendTextView.setVisibility(View.VISIBLE);
                for (int tagIndex = 0; tagIndex < wallPost.getTag().size(); tagIndex++) {
                    tagFriend += " @" + wallPost.getTag().get(tagIndex);
                }
            } else {
                share_tagFriendTextView.setVisibility(View.GONE);
            }
            share_tagFriendTextView.setText(tagFriend.trim());
            for (int i = 0; wallPost.getUrl().size() > i; i++) {
                urlList.add(wallPost.getUrl().get(i).toString());
            }
            for (int thumbIndex = 0; wallPost.getThumbUrl().size() > thumbIndex; thumbIndex++) {
                urlListThubNail.add(wallPost.getThumbUrl().get(thumbIndex).toString());
            }
            if (urlList.size() > 0) {
                relMainImage.setVisibility(View.VISIBLE);
                feedPostSliderAdapter = new ImageSliderAdapter(SharedPostEditActivity.this, urlList, urlListThubNail, sharedPostEditActivity);
                image_PostSlider.setAdapter(feedPostSliderAdapter);
            } else {
                relMainImage.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the screen returns, including after TagFriendPostActivity, so the tagged
     * friends read from SessionManager are rebuilt as chips every time.
     */
    @Override
    public void onResume() {
        super.onResume();
        tagFriendId = SessionManager.getInstance(this).getTagFriendId();
        tagFriendName = SessionManager.getInstance(this).getTagFriendName();
        if (tagFriendName.equals("null") || tagFriendName == null || tagFriendName.equals("")) {
            tagShareWithFriendTextView.setVisibility(View.GONE);
            tagsChip.setVisibility(View.GONE);
        } else {
            tagShareWithFriendTextView.setVisibility(View.GONE);
            tagsChip.setVisibility(View.VISIBLE);
            // The text form joins names with " @". For example, "a,b" becomes "a @b".
            String friendNames=tagFriendName.replace(","," @");
            tagShareWithFriendTextView.setText(friendNames.replace("null", ""));
            // The chips are cleared first so that a repeated resume does not duplicate them. Empty
            // entries from the split, such as from "a,,b", are skipped.
            tagsChip.removeAllViews();
            final String[] strings = tagFriendName.split(",");
            final ArrayList<String> tagFriendNameObjSub = new ArrayList<>();
            for (String data : strings) {
                if (!data.equals("")) {
                    tagFriendNameObjSub.add(data);
                    View chipid = LayoutInflater.from(SharedPostEditActivity.this).inflate(R.layout.chip_item, null);
                    final Chip chopobj = chipid.findViewById(R.id.childobj);
                    chopobj.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                    chopobj.setEnsureMinTouchTargetSize(false);
                    chopobj.setText(data);
                    // Removing a chip also removes its name from the local list. When the last one
                    // goes, the privacy selector is enabled again, because adding any chip
                    // disables it below.
                    chopobj.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tagsChip.removeView(chopobj);
                            tagFriendNameObjSub.remove(data);
                            if (tagFriendNameObjSub.size() == 0) {
                                tvOpenBottom.setEnabled(true);
                            }
                        }
                    });
                    tagsChip.addView(chopobj);
                    // While friends are tagged, tvOpenBottom is disabled, so the privacy cannot be
                    // switched to one that forbids tags.
                    tvOpenBottom.setEnabled(false);
                }
            }
        }
        // For a private post ("3"), any tagged names are dropped from the session and hidden
        // again.
        if (postPermission.equals("3")) {
            if (!tagFriendName.equals("")) {
                SessionManager.getInstance(SharedPostEditActivity.this).setTagFriendName("");
                tagShareWithFriendTextView.setVisibility(View.GONE);
                tagsChip.setVisibility(View.GONE);
            }
        }
        // The listeners are set again on every resume; each call replaces the previous listener.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sharePostTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payloadText = payloadEditText.getText().toString();
                Pattern MY_PATTERN = Pattern.compile("(#\\w+)");
                Matcher mat = MY_PATTERN.matcher(payloadText);
                // collect the hashtags of the post text as a comma separated list
                while (mat.find()) {
                    String hash_s = mat.group(1);
                    if(hashString.equals("")){
                        hashString= hashString + hash_s;
                    }else {
                        hashString= hashString + "," + hash_s;
                    }
                }
                // gethashcount recounts the tags in the current caption. With 21 or more, sharing
                // is blocked and an error is shown on the field.
                if (gethashcount() > 20) {
                    payloadEditText.setError("Only 20 hashtag allowed!!");
                    Toast.makeText(SharedPostEditActivity.this, "Only 20 hashtag allowed!!", Toast.LENGTH_LONG).show();
                }else {
                    // For a page share of a post whose author id equals the current user id, a
                    // dialog asks how to share. In every other case the post is shared as the
                    // user, with shareAspage still at its default of false.
                    if(page.equalsIgnoreCase("frompage")){
                        if(Objects.equals(wallPost.getUserInfo().getFromId(), SessionManager.getInstance(SharedPostEditActivity.this).getCurrentUserID())){
                            showGroupDpAlert();
                        }else {
                            shareUserPost(wallPostId);
                        }
                    }else {
                        shareUserPost(wallPostId);
                    }
                }
            }
        });
    }
    /**
     * Replaces the partial hashtag at the end of the caption with the chosen suggestion plus a
     * space, then moves the cursor to the end. For example, with "hi #tr" and tag "#tr", the text
     * becomes "hi " + section name + " ". It relies on tag having been set by the TextWatcher.
     */
    @Override
    public void onBtnClick(int position, TagDataClass tagDataClass, View view, String type) {
        String payloadText = payloadEditText.getText().toString();
        String finalstr = payloadText.substring(0, payloadText.length() - tag.length());
        payloadEditText.setText(finalstr + tagDataClass.getSectionname() + " ");
        payloadEditText.setSelection(payloadEditText.getText().toString().length());

    }
    /**
     * Counts matches of '#' followed by one or more word characters. "#a #b" and "#a#b" both give
     * 2, because '#' is not a word character. A lone "#" or "# x" gives 0.
     */
    private int gethashcount() {
        String comment = payloadEditText.getText().toString();
        int tagCount = 0;
        Pattern MY_PATTERN = Pattern.compile("(#\\w+)");
        Matcher mat = MY_PATTERN.matcher(comment);
        while (mat.find()) {
            tagCount++;
        }
        return tagCount;
    }
    /**
     * Asks the repository for hashtags matching str and observes the result. ViewModelProvider
     * returns the activity's one SocialFeedRepository instance; the object created in onCreate is
     * replaced by it here.
     */
    private void gethashtag(String str){
        feedsViewModel=new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.gettaglist(str).observe(this, new Observer<HashTagModel>() {
            @Override
            public void onChanged(HashTagModel groupFriendModel) {
                try {
                    // An empty payload hides the list before the status is checked. With payload
                    // and status 1, the shared list is refilled and bound. Any other status hides
                    // the list and toasts the server message.
                    if (groupFriendModel.getPayload().size() > 0) {
                        if (groupFriendModel.getStatus() == 1) {
                            taglistdata.clear();
                            taglistdata.addAll(groupFriendModel.getPayload());
                            if (taglistdata.size() == 0) {
                                hashtagRecycle.setVisibility(View.GONE);
                            } else {
                                bindadapter();
                            }
                        } else {
                            hashtagRecycle.setVisibility(View.GONE);
                            Toast.makeText(SharedPostEditActivity.this, groupFriendModel.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        hashtagRecycle.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    Log.d("String", "value" + e);
                }
            }
        });
    }
    /**
     * Builds a new vertical adapter over taglistdata on each call and makes the list visible. The
     * adapter reports taps back through this activity's onBtnClick.
     */
    private void bindadapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        hashtagRecycle.setLayoutManager(llm);
        hashtagAdapter = new TagListAdapter(this, taglistdata, this);
        hashtagRecycle.setAdapter(hashtagAdapter);
        hashtagRecycle.setVisibility(View.VISIBLE);
        hashtagRecycle.setHasFixedSize(false);
        hashtagAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the feeling/activity picker's result (1012, RESULT_OK, with a "checkType" extra) is
        // handled.
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                if (data.getStringExtra("checkType") != null) {
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    String image = data.getStringExtra("image");
                    String checkType = data.getStringExtra("checkType");
                    if (checkType != null || !checkType.equalsIgnoreCase("")) {
                        // A checkType of "true" means a feeling was picked: its id is kept and the
                        // activity id is cleared. Any other value takes "activityid" from the
                        // result and clears the feeling id.
                        if(checkType.equals("true")) {
                            isFillingValid = true;
                            feelingId = id;
                            activityId="";
                        }else {
                            isFillingValid = false;
                            feelingId ="";
                            activityId=data.getStringExtra("activityid");
                        }

                    }
                    postFellingText = name;
                    postFellingIcon = image;
                    // The chip shows the icon followed by the name, for example icon + " happy". A
                    // name that is "" or the literal text "null" hides the chip.
                    if (postFellingText.equalsIgnoreCase("") || postFellingText.equals("null")) {
                        feelingfeeling_chip.setVisibility(View.GONE);
                    } else {
                        feelingfeeling_chip.setVisibility(View.VISIBLE);
                        feelingfeeling_chip.setText(postFellingIcon + " " + postFellingText);
                    }
                }
            }
        }
    }
    /**
     * Leaving the screen clears the draft feeling and tag data held in SessionManager, so the next
     * composer does not inherit them.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SessionManager.getInstance(SharedPostEditActivity.this).setPostFillingId("");
        SessionManager.getInstance(SharedPostEditActivity.this).setPostFillingText("");
        SessionManager.getInstance(SharedPostEditActivity.this).setPostFillingIcon("");
        SessionManager.getInstance(SharedPostEditActivity.this).setTagFriendId("");
        SessionManager.getInstance(SharedPostEditActivity.this).setTagFriendName("");
    }
    ImageView stories_bg_imageview;
    Chip feelingfeeling_chip;
    /**
     * Restores the privacy label, code and icon from TinyDB. An empty value means Public. An
     * unrecognised label is shown as text while postPermission keeps its current value, which is
     * "1" unless changed.
     */
    private void setUserPrivacy() {
        if (tinyDB.getString("privacy").equalsIgnoreCase("")) {
            tvOpenBottom.setText("Public");
            postPermission ="1";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(SharedPostEditActivity.this, R.drawable.ic_baseline_public_24));

        } else if (tinyDB.getString("privacy").equals("Public")) {

            tvOpenBottom.setText("Public");
            postPermission ="1";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(SharedPostEditActivity.this, R.drawable.ic_baseline_public_24));
        }
        else if(tinyDB.getString("privacy").equals("Friend"))
        {
            tvOpenBottom.setText(tinyDB.getString("privacy"));
            postPermission ="2";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(SharedPostEditActivity.this, R.drawable.ic_feed_frnd));
        }
        else if(tinyDB.getString("privacy").equals("Only me")) {
            tvOpenBottom.setText(tinyDB.getString("privacy"));
            postPermission ="3";
            imgPrivacy.setImageDrawable(ContextCompat.getDrawable(SharedPostEditActivity.this, R.drawable.ic_feed_prvcy));
        }
        else {
            tvOpenBottom.setText(tinyDB.getString("privacy"));
        }
    }
    /**
     * Shows the progress dialog, collects the remaining chip texts as the tag list, and settles
     * which of feelingId or activityId to send. It then submits the share with the user's phone
     * number, the privacy code, the caption, pageid and shareAspage.
     */
    private void shareUserPost(String ShareId) {
        progressDialog.show();
        LinkedList<String> tagFriendNameObj = new LinkedList<String>(Arrays.asList(tagFriendName.split("\\s*,\\s*")));
        if (tagFriendNameObj.size() > 1) {
            tagFriendNameObj.remove(0);
        } else {
            tagFriendNameObj = new LinkedList<String>();
        }
        ArrayList<String> tag = new ArrayList<String>();
        // The tags are read from the chips still in tagsChip, so names removed through a chip's
        // close icon are not sent.
        int chipId = tagsChip.getChildCount();
        for (int chipIndex = 0; chipIndex < chipId; chipIndex++) {
            tag.add(((Chip) (tagsChip.getChildAt(chipIndex))).getText().toString());
        }
        // With no text on the feeling chip, both ids are sent empty. Otherwise only the id
        // matching isFillingValid is kept, so at most one of the two ids is non-empty.
        if (feelingfeeling_chip.getText().toString().equals("")) {
            activityId = "";
            feelingId = "";
        } else {
            if (isFillingValid) {
                activityId = "";
            } else {
                feelingId = "";
            }
        }
        Log.d("tag", "sharePostInWall tagliast " + tag.size());
        feedsViewModel=new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.sharePostInWall(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),ShareId,postPermission,payloadEditText.getText().toString(),feelingId,activityId,tag,pageid,shareAspage)
                .observe(this, new Observer<ErrorResponse>() {
                    @Override
                    public void onChanged(ErrorResponse singleImagePost2Response) {
                        // The dialog is dismissed first in every path. Status 1 clears the draft
                        // data in SessionManager and closes the screen; other statuses only toast
                        // the message. A null response just dismisses the dialog.
                        try {
                            progressDialog.dismiss();
                            if (singleImagePost2Response != null) {
                                if (singleImagePost2Response.getStatus() == 1) {
                                    SessionManager.getInstance(SharedPostEditActivity.this).setPostFillingId("");
                                    SessionManager.getInstance(SharedPostEditActivity.this).setPostFillingText("");
                                    SessionManager.getInstance(SharedPostEditActivity.this).setPostFillingIcon("");
                                    SessionManager.getInstance(SharedPostEditActivity.this).setTagFriendId("");
                                    SessionManager.getInstance(SharedPostEditActivity.this).setTagFriendName("");
                                    feelingId="";
                                    activityId="";
                                    finish();
                                    Toast.makeText(SharedPostEditActivity.this, singleImagePost2Response.getMessage().toString(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(SharedPostEditActivity.this, singleImagePost2Response.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            Log.d("String", "value" + e);
                        }
                    }
                });
    }
    /**
     * Offers two rows. Index 0 shares as the page (shareAspage true) and index 1 shares as the
     * user (false). The flag is set before shareUserPost reads it. Cancel shares nothing.
     */
    private void showGroupDpAlert() {
        ArrayList<ImageLabel> ar = new ArrayList<>();
        ImageLabel imageLabel1 = new ImageLabel();
        imageLabel1.setLabelText("Share as page admin/subadmin");
        ar.add(imageLabel1);
        ImageLabel imageLabel2 = new ImageLabel();
        imageLabel2.setLabelText("Share as user");
        ar.add(imageLabel2);
        ImagePickerDialog bottomSheetDialog = new ImagePickerDialog();
        bottomSheetDialog.setTitleText("Share Post");
        bottomSheetDialog.setNegativeButtonText("Cancel");
        bottomSheetDialog.setLabelsList(ar);
        bottomSheetDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
            @Override
            public void onDialogItemClick(int index) {
                switch (index) {
                    case 0:
                        shareAspage=true;
                        shareUserPost(wallPostId);
                        break;
                    case 1:
                        shareAspage=false;
                        shareUserPost(wallPostId);
                        break;
                }
            }
        });
        bottomSheetDialog.show(getSupportFragmentManager(), "Share Post");
    }
}
