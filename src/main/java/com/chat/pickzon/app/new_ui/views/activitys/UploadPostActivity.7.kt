package com.chat.pickzon.app.new_ui.views.activitys

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.AddSongList
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.UploadFeedsSettingsDialog
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter.PostMediaListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import app.core.SliderRunnable
import callback.FeedsUploadCallback
import video.PostAdapter
import video.VideoDetailsModel

/**
 * 🧩 Upload Post Screen
 *
 * Handles:
 * ✅ Video or image post creation
 * ✅ Tagging, location, feelings, and privacy options
 */


class UploadPostActivity : AppCompatActivity(),
    PostMediaListener

{

    private var tagFriendList: ArrayList<String>? = null
    private var locationLayout: LinearLayout? = null
    private var add_photo_layout: LinearLayout? = null
    private var tag_layout: LinearLayout? = null
    private var privacy_layout: RelativeLayout? = null
    private var feeling_activity_layout: LinearLayout? = null
    private var typeid: String? = null
    private var postTextView: TextView? = null
    private var back_btn: ImageView? = null
    private var imgSettings: ImageView? = null
    private var imgPrivacy: ImageView? = null
    private var tvUserName: TextView? = null
    private var addMusicImage: ImageView? = null
    private var nextedScrollView: NestedScrollView? = null
    private var lablayout: TabLayout? = null
    private var imagePostSlider: ViewPager? = null
    private var placesClient: PlacesClient? = null
    var isOnlyVideo: Boolean = false
    private var payloadEditText: EditText? = null
    private var isGroup: Boolean = false
    private var isPage: Boolean = false
    private var isEnableComment: Int = 0
    private var isEnableStory: Int = 0
    private var s3urlList: ArrayList<String>? = null
    private var s3urlListThumbnail: ArrayList<String>? = null
    private var postPathList: List<String>? = null
    private var isNormalPost: Boolean = false
    private lateinit var img_dynamic: DynamicImageView
    private var userProfileImage: CircleImageView? = null
    lateinit var adapter: PostAdapter
    private var recyclerview: RecyclerView? = null
    private val data: MutableList<VideoDetailsModel> = ArrayList()
    private lateinit var videoStatusListener: PostMediaListener
    private lateinit var progress_bar: ProgressBar
    var hashtagRecycle: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    private var taglistdata: ArrayList<TagDataClass>? = null
    private var videoPath: String? = null
    private var tagsChip: ChipGroup? = null
    private var btnOk: TextView? = null
    private var closeSheet: ImageView? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    lateinit var radioGroup: RadioGroup
    lateinit var radioEveryone: RadioButton
    lateinit var radioFriend: RadioButton
    lateinit var radioPrivate: RadioButton
    lateinit var tvOpenBottom: TextView
    lateinit var feelingfeeling_chip: Chip
    lateinit var location_chip: Chip
    var addSongList: List<AddSongList>? = null
    val permissionType = arrayOf<String>()
    var tinyDB: TinyDB? = null
    var isVisibleTo: String = ""

    private var feedsViewModel  : SocialFeedRepository? = null
    private var uploadFeedsCallBack: FeedsUploadCallback ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_post)
        MediaHelpers.setStatusBarTranslucent(false, this)
        val apiKey = PickzonAppUtils.passGKey
        // A null or empty passGKey falls back to the key from string resources, so Places is
        // always initialised before createClient.
        if (apiKey.isNullOrEmpty()) {
            Places.initialize(applicationContext, resources.getString(R.string.google_maps_key))
        } else {
            Places.initialize(applicationContext, apiKey)
        }
        nextedScrollView = findViewById(R.id.nextedScrollView)
        addMusicImage = findViewById(R.id.addMusicImage)
        addSongList = ArrayList()
        // The safe cast gives null instead of throwing when this activity is not a
        // FeedsUploadCallback.
        uploadFeedsCallBack = this as? FeedsUploadCallback

        placesClient = Places.createClient(this)
        tinyDB = TinyDB(this)
        val actionBar = supportActionBar
        actionBar?.hide()
        feedsViewModel = SocialFeedRepository()
        videoStatusListener = this
        imagePostSlider = findViewById(R.id.imagePostSlider)
        imagePostSlider!!.setOffscreenPageLimit(0)
        hashtagRecycle = findViewById(R.id.hashtagRecycle)
        location_chip = findViewById(R.id.location_chip)
        postTextView = findViewById(R.id.postTextView)
        back_btn = findViewById(R.id.back_btn)
        imgSettings = findViewById(R.id.imgSettings)
        tvUserName = findViewById(R.id.tvUserName)
        privacy_layout = findViewById(R.id.privacy_layout)
        feeling_activity_layout = findViewById(R.id.feeling_activity_layout)
        locationLayout = findViewById(R.id.locationLayout)
        add_photo_layout = findViewById(R.id.add_photo_layout)
        tag_layout = findViewById(R.id.tag_layout)
        imgPrivacy = findViewById(R.id.imgPrivacy)
        // Bottom Sheet Dialog
        sheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.upload_bottom_sheett))
        tvOpenBottom = findViewById(R.id.tvOpenBottom)

        radioGroup = findViewById(R.id.radioGroup)
        // These controls are looked up inside the bottom sheet container, so their ids resolve
        // only within it.
        btnOk = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.btnOk)
        closeSheet = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.closeSheet)
        radioEveryone =
            findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.radioEveryone)
        radioFriend =
            findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.radioFriend)
        radioPrivate =
            findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.radioPrivate)
        // Bottom Sheet Dialog End

        img_dynamic = findViewById(R.id.img_dynamic)
        feelingfeeling_chip = findViewById(R.id.feelingfeeling_chip)
        lablayout = findViewById(R.id.tabDots)
        payloadEditText = findViewById(R.id.payloadEditText)
        progress_bar = findViewById(R.id.progress_bar)
        userProfileImage = findViewById(R.id.userProfileImage)
        tagsChip = findViewById(R.id.tagsChip)
        postPathList = ArrayList()
        s3urlList = ArrayList()
        s3urlListThumbnail = ArrayList()
        tagFriendList = ArrayList()
        videoPath = intent.getStringExtra("path")
        layoutManager = LinearLayoutManager(this)
        hashtagRecycle?.setLayoutManager(layoutManager)
        taglistdata = ArrayList()
        addMusicImage!!.setOnClickListener(UploadPostClickListener(this, 0))
        payloadEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val dataValue: String = s.toString()
                // Compares only the first "#" with the first space, so suggestions show when the
                // first "#" comes after the first space or there is no space at all. "hello #fun"
                // gives 6 > 5 and looks up "#fun". "#fun today" gives 0 > 4, false, so the list is
                // hidden. With neither character both sides are -1 and the list is hidden.
                if (dataValue.indexOf("#") > dataValue.indexOf(" ")) {
                    val substring: String =
                        dataValue.substring(dataValue.indexOf("#"), dataValue.length)
                    getHashTag(substring)
                } else {
                    hashtagRecycle!!.visibility = View.GONE
                }
                // Empty text never overwrites the saved global text, so clearing the field leaves
                // the earlier text in place.
                if (s.toString().length > 0) {
                    PickzonAppUtils.globalFeedText = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        recyclerview = findViewById(R.id.compressionRecycle)
        recyclerview!!.setLayoutManager(LinearLayoutManager(this))
        adapter = PostAdapter(applicationContext, data)
        recyclerview!!.setAdapter(adapter)

        imgSettings!!.setOnClickListener(UploadPostButtonClickListener(this, 1))
        // Any non-empty typeid hides the privacy row. A missing extra leaves typeid as "", never
        // null.
        if (intent.getStringExtra("typeid") != null) {
            typeid = intent.getStringExtra("typeid")
            if (typeid != null && typeid!!.isNotEmpty()) {
                privacy_layout!!.setVisibility(View.GONE)
            }
            Log.d("typeid", typeid.toString())
        } else {
            typeid = ""
        }
        if (intent.getStringExtra("fromwhere") != null) {
            val fromwhere: String? = intent.getStringExtra("fromwhere")
            // Matching is case-sensitive ("Group" is not "group"). Any other value falls through
            // to a normal post, as a missing extra does.
            if (fromwhere.equals("group", false)) {
                isGroup = true
            } else if (fromwhere.equals("page", false)) {
                isPage = true
            } else {
                isNormalPost = true
                // Only normal posts restore the feeling, location and text saved in
                // PickzonAppUtils; group and page posts start without them.
                if (PickzonAppUtils.globalFeedFeeling != "") {
                    feelingfeeling_chip?.setText(PickzonAppUtils.globalFeedFeeling)
                    feelingfeeling_chip.setVisibility(View.VISIBLE)
                }
                if (PickzonAppUtils.globalFeedLocation != "") {
                    location_chip?.setText(PickzonAppUtils.globalFeedLocation)
                    location_chip.setVisibility(View.VISIBLE)
                }
                if (PickzonAppUtils.globalFeedText != "") {
                    // setText fires the TextWatcher above, which runs the hashtag check on the
                    // restored text and stores it again.
                    payloadEditText!!.setText(PickzonAppUtils.globalFeedText)
                }
            }
        } else {
            isNormalPost = true
            if (PickzonAppUtils.globalFeedFeeling != "") {
                feelingfeeling_chip?.setText(PickzonAppUtils.globalFeedFeeling)
                feelingfeeling_chip.setVisibility(View.VISIBLE)
            }
            if (PickzonAppUtils.globalFeedLocation != "") {
                location_chip?.setText(PickzonAppUtils.globalFeedLocation)
                location_chip.setVisibility(View.VISIBLE)
            }
            if (PickzonAppUtils.globalFeedText != "") {
                payloadEditText!!.setText(PickzonAppUtils.globalFeedText)
            }
        }
        if (intent.getStringExtra("islibrary") != null) {
            val islibrary: String? = intent.getStringExtra("islibrary")
            // "yes" shows the library slider instead of checking for a draft; any other value or
            // no extra runs checkDraft. runOnUiThread runs the task at once here because onCreate
            // is already on the UI thread.
            if (islibrary.equals("yes", false)) {
                runOnUiThread(SliderRunnable(this, 10))
            } else {
                checkDraft()
            }
        } else {
            checkDraft()
        }
        setUserPrivacy()
        tvOpenBottom.setOnClickListener(UploadPostMenuClickListener(this, 1))
        btnOk?.setOnClickListener(UploadPostClickListener(this, 2))
        closeSheet?.setOnClickListener(UploadPostButtonClickListener(this, 2))
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The label text of the checked button is what gets stored under "privacy", so
                // changing a button's label changes the stored value.
                val radioButton: RadioButton = radioGroup.findViewById(checkedId)
                val selectedtext = radioButton.text.toString()
                isVisibleTo = selectedtext
                tinyDB!!.putString("privacy", isVisibleTo)
            }
        })
        imagePostSlider!!.addOnPageChangeListener(UploadPostPageChangeListener())
        feeling_activity_layout?.setOnClickListener(UploadPostOptionClickListener(this, 1))
        ArrayAdapter(this, R.layout.dropdown_item, R.id.text1, permissionType)
        locationLayout?.setOnClickListener(UploadPostMenuClickListener(this, 2))
        add_photo_layout?.setOnClickListener(UploadPostClickListener(this, 3))
        tag_layout?.setOnClickListener(UploadPostButtonClickListener(this, 3))
        postTextView?.setOnClickListener(UploadPostButtonClickListener(this, 0))
        back_btn?.setOnClickListener(UploadPostOptionClickListener(this, 0))
        feelingfeeling_chip.setChipBackgroundColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
        )
        location_chip.setChipBackgroundColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
        )
        // This runs for every entry path, so the feeling chip gets the global text even for group
        // and page posts.
        feelingfeeling_chip.setText(PickzonAppUtils.globalFeedFeeling)
        feelingfeeling_chip.setOnCloseIconClickListener(UploadPostMenuClickListener(this, 0))
        location_chip.setOnCloseIconClickListener(UploadPostClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        stopVideo()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        reloadResume()
    }

    // Sets isOnlyVideo to the same value as the argument.
    fun onyvideo(onlyVideo: Boolean) {
        if (onlyVideo) {
            isOnlyVideo = true
        } else if (!onlyVideo) {
            isOnlyVideo = false
        }
    }

    // Shows the post settings dialog; privacy options are hidden for page posts
    fun openBottomDialog() {
        // Page posts open the settings dialog with privacy options hidden.
        val showPrivacy = !isPage
        val settingsDialog = UploadFeedsSettingsDialog(
            "", false, this, isEnableComment, isEnableStory, showPrivacy
        )
        val transaction = supportFragmentManager.beginTransaction()
        // The four animations are, in order, enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        // With the back-stack entry, Back removes the dialog fragment before it leaves this
        // activity.
        transaction.addToBackStack(null)
        // The fragment is drawn over the whole content area and can be found again by this tag.
        transaction.add(android.R.id.content, settingsDialog, "UploadPostActivity")
        transaction.commit()
    }
}
