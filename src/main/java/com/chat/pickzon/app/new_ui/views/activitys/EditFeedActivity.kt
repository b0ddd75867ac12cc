/*
 * Lets the user edit an existing feed post and send the changes back through
 * SocialFeedRepository.updatePostFeedsS3url. The post arrives as a FeedPost2 in the launching
 * intent, and its text, feeling or activity, place, tagged friends and media are shown for
 * editing. Draft state is shared with other screens through SessionManager (feeling, tagged
 * friends, picked media, location) and re-read in onResume, so those screens must write it before
 * this activity resumes. Existing media are kept as index-aligned lists of URLs, thumbnails and
 * dimensions. Newly picked files are turned into multipart parts by uploadFile, and the update is
 * sent once the last part exists, while privacy is tracked as a code in postPermission and chosen
 * through a bottom sheet of radio buttons.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import app.cache.CacheApplication
import app.message.MediaDimensions
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.model_class.ActivityResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeelingResponse
import com.chat.pickzon.app.new_ui.model_class.HashTagModel
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.new_ui.views.adapter.PostImagesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.UploadFeedsSettingsDialog
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.utils.NetworkUtils

class EditFeedActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {
  /**
   * Request code that routes the Places autocomplete result in onActivityResult; the feeling and
   * activity picker uses 1012 instead.
   */
  private val AUTOCOMPLETE_REQUEST_CODE: Int = 1
  var btnOk: TextView? = null
  private val bytes: ByteArray? = null

  var closeSheet: ImageView? = null
  private var currentWindow = 0


  var feedPostSliderAdapter: PostMediaSliderAdapter? = null

  var feedsViewModel: SocialFeedRepository? = null
  /**
   * Holds a feeling id when isFillingValid is true and an activity id when it is false;
   * callUploadS3UrlData decides which request field receives it.
   */
  var feelingId: String? = null


  var hashtagAdapter: TagListAdapter? = null
  var hashtagRecycle: RecyclerView? = null


  var imagePostSlider: ViewPager? = null
  /**
   * True when the chip shows a feeling and false for an activity; it is set from the loaded post
   * in onCreate and from the picker's checkType extra.
   */
  var isFillingValid = false
  /**
   * Set in onResume once newly picked media exist; uploadFeedsPostData builds multipart parts only
   * when this is true and pathStringData is non-empty.
   */
  var isUploadedImages = false


  /**
   * Last page selected in imagePostSlider; the slider is snapped back to it when scrolling
   * settles.
   */
  private var lastPosition = 0
  var layoutManager: LinearLayoutManager? = null
  var payloadEditText: EditText? = null

  var permissionName: String? = null


  var placesClient: PlacesClient? = null
  private var playbackPosition: Long = 0


  var tvUserName: TextView? = null
  var videoStatusListener: PostMediaSliderAdapter.PostMediaListener? = null

  val permissionType = arrayOf("Public", "Only me", "Friend")
  /**
   * Comma-prefixed list of tagged friend names, so names a and b are held as ",a,b"; onResume
   * drops the first character before splitting.
   */
  var tagFriendName: String? = ""
  var tagFriendId: String? = null
  /**
   * Privacy code sent with the update: "1" public, "2" friends, "3" only me, as mapped by
   * setBottomSheet, closeBottomSheet and setUserPrivacy.
   */
  var postPermission: String? = "1"

  /**
   * Number of newly picked files; uploadFile sends the update when partsUploads reaches this size.
   */
  var count: Int? = 0
  /**
   * Multipart parts for newly picked files, cleared before each batch in uploadFeedsPostData.
   */
  var partsUploads: ArrayList<MultipartBody.Part> = arrayListOf()


  var longs: String? = null
  var taglistdata: ArrayList<TagDataClass>? = null
  var from: String = ""
  var id: String = ""
  var privacy_layout: RelativeLayout? = null
  var time_zone: String? = ""
  /**
   * Post being edited; replaced in onCreate by the one from the intent bundle.
   */
  var wallPost = FeedPost2()
  var location: String = ""
  var lat: String? = null
  /**
   * Label of the chosen privacy, updated by the radio group and by closeBottomSheet, then shown in
   * tvOpenBottom.
   */
  var isVisibleTo: String = ""
  /**
   * Picked media paths as one comma-separated string with brackets removed, read from
   * SessionManager in onResume; empty means nothing new was picked.
   */
  var pathStringData: String? = ""
  /**
   * Comment setting sent with the update; it starts from the post's commentType and can be changed
   * through setCommentData.
   */
  var isEnableComment = 0
  var postType: String? = null
  /**
   * Comma-joined hashtags found in the text, rebuilt on each post tap, so "#a x #b" gives "#a,#b".
   */
  var hashString: String = ""
  var tagFriendList: ArrayList<String>? = null
  var postFellingText: String? = null
  var postFellingIcon: String? = null


  var glideurl: String = ""
  var postUserName: String = ""
  var postTextView: TextView? = null
  var userProfileImage: CircleImageView? = null
  var feeling_activity_layout: LinearLayout? = null
  var tag_layout: LinearLayout? = null
  var add_photo_layout: LinearLayout? = null
  var tagsChip: ChipGroup? = null
  var post_recyclerView: RecyclerView? = null
  var postFeedAdapter: PostImagesAdapter? = null
  var progress_bar: ProgressBar? = null
  lateinit var back_btn: ImageView
  lateinit var feelingfeeling_chip: Chip
  var locationLayout: LinearLayout? = null
  lateinit var location_chip: Chip
  var tinyDB: TinyDB? = null

  var totalCompress = 0

  lateinit var tvOpenBottom: TextView
  var imgSettings: ImageView? = null
  lateinit var radioGroup: RadioGroup
  lateinit var radioEveryone: RadioButton
  lateinit var radioFriend: RadioButton
  lateinit var radioPrivate: RadioButton
  var sheetBehavior: BottomSheetBehavior<*>? = null
  private var imgPrivacy: ImageView? = null
  /**
   * All media shown in the slider: the existing post URLs first, then newly picked local paths
   * appended in onResume.
   */
  var postPathList: MutableList<String>? = null
  /**
   * Existing media URLs; s3urlThumbList and imageHeightDimensionArray are kept at the same
   * indexes, so one delete removes the matching entry from each.
   */
  var s3urlList: MutableList<String>? = null
  var s3urlThumbList: MutableList<String>? = null
  var videoPath: String? = ""

  var imageHeightDimensionArray: MutableList<MediaDimensions>? = null

  /**
   * Only the local paths picked in this session; these are the files turned into multipart parts.
   */
  var selectNewMediaList: List<String>? = null
  var urlWidth: MutableList<Int>? = null
  var urlHeight: MutableList<Int>? = null
  /**
   * Player of the media item that last reported playing, so stopVideo can pause it.
   */
  var simpleExoPlayer: SimpleExoPlayer? = null

  @SuppressLint("NewApi")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_edit_feed)
    supportActionBar?.hide()
    tinyDB = TinyDB(this)
    // Places is initialized with the runtime key when one is set and non-empty, otherwise with the
    // key from string resources; it must run before createClient below.
    if (PickzonAppUtils.passGKey != null && !PickzonAppUtils.passGKey!!
        .isEmpty()
    ) {
      Places.initialize(applicationContext, PickzonAppUtils.passGKey)
    } else {
      Places.initialize(
        applicationContext,
        resources.getString(R.string.google_maps_key)
      )
    }
    MediaHelpers.setStatusBarTranslucent(false, this)
    placesClient = Places.createClient(this)
    feedsViewModel = SocialFeedRepository()
    videoStatusListener = this

    imagePostSlider = findViewById<ViewPager>(R.id.imagePostSlider)
    postTextView = findViewById<TextView>(R.id.postTextView)
    back_btn = findViewById<ImageView>(R.id.back_btn)
    feeling_activity_layout = findViewById<LinearLayout>(R.id.feeling_activity_layout)
    locationLayout = findViewById<LinearLayout>(R.id.locationLayout)
    privacy_layout = findViewById<RelativeLayout>(R.id.privacy_layout)
    add_photo_layout = findViewById<LinearLayout>(R.id.add_photo_layout)
    tag_layout = findViewById<LinearLayout>(R.id.tag_layout)
    imgPrivacy = findViewById<ImageView>(R.id.imgPrivacy)
    imgSettings = findViewById<ImageView>(R.id.imgSettings)
    feelingfeeling_chip = findViewById<Chip>(R.id.feelingfeeling_chip)
    payloadEditText = findViewById<EditText>(R.id.payloadEditText)
    progress_bar = findViewById<ProgressBar>(R.id.progress_bar)
    userProfileImage = findViewById<CircleImageView>(R.id.userProfileImage)

    // The launching intent must carry a "bundle" with a WallPost plus the "from", "id" and
    // "postType" extras; each is force-unwrapped, so a missing one throws here.
    val viewId = intent.getBundleExtra("bundle")
    from = intent.extras!!.getString("from")!!
    id = intent.extras!!.getString("id")!!

    wallPost = viewId?.getParcelable<FeedPost2>("WallPost")!!
    postType = intent.extras!!.getString("postType")!!
    // The post's privacy is stored so setBottomSheet can later preselect the matching radio
    // button.
    tinyDB!!.putString("privacy", postType)

    postPathList = ArrayList<String>()
    s3urlList = (ArrayList<String>())
    s3urlThumbList = (ArrayList<String>())
    urlWidth = (ArrayList<Int>())
    urlHeight = (ArrayList<Int>())
    imageHeightDimensionArray = (ArrayList<MediaDimensions>())
    selectNewMediaList = (ArrayList<String>())
    tagFriendList = ArrayList<String>()
    tagFriendList!!.clear()
    // The post's URL list is turned into a string here only to decide below whether existing media
    // should be loaded into the slider.
    videoPath = wallPost.url.toString()
    payloadEditText?.setText(wallPost.payload)
    hashtagRecycle = findViewById<RecyclerView>(R.id.hashtagRecycle)
    location_chip = findViewById<Chip>(R.id.location_chip)

    // The privacy bottom sheet's views (btnOk, closeSheet and the three radio buttons) are looked
    // up inside the sheet's own layout.
    sheetBehavior = BottomSheetBehavior.from<LinearLayout>(
      findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!
    )
    tvOpenBottom = findViewById<TextView>(R.id.tvOpenBottom)
    radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
    btnOk = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.btnOk)
    closeSheet =
      findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.closeSheet)
    radioEveryone = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!
      .findViewById(R.id.radioEveryone)
    radioFriend = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!
      .findViewById(R.id.radioFriend)
    radioPrivate = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!
      .findViewById(R.id.radioPrivate)
    tvUserName = findViewById<TextView>(R.id.userName)

    // The displayed name comes from the "nameKey" extra when present; otherwise it comes from the
    // post's user info, which must then be non-null.
    if (intent.extras!!.getString("nameKey") != null) {
      postUserName = intent.extras!!.getString("nameKey")!!
      tvUserName?.text = intent.extras!!.getString("nameKey")
    } else {
      postUserName = wallPost.getUserInfo()!!.firstName.toString()
      tvUserName?.text = wallPost.getUserInfo()!!.firstName
    }
    // A post without commentType keeps isEnableComment at 0 and hides the settings icon, so the
    // comment dialog cannot be opened.
    if (wallPost.commentType != null) {
      isEnableComment = wallPost.commentType!!
    }

    if (wallPost.commentType == null) {
      imgSettings!!.visibility = View.GONE
    }
    imgSettings!!.setOnClickListener {
      openBottomDialog()
    }
    tagsChip = findViewById<ChipGroup>(R.id.tagsChip)
    layoutManager = LinearLayoutManager(this)
    hashtagRecycle?.layoutManager = layoutManager
    taglistdata = ArrayList()

    feelingfeeling_chip.chipBackgroundColor =
      ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDark));
    location_chip.chipBackgroundColor =
      ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDark));


    // Closing a chip only clears its text; callUploadS3UrlData treats an empty feeling chip as no
    // feeling and no activity.
    feelingfeeling_chip.setOnCloseIconClickListener { v ->
      feelingfeeling_chip.text = ""
      feelingfeeling_chip.visibility = View.GONE
    }
    location_chip.setOnCloseIconClickListener { v ->
      location_chip.visibility = View.GONE
      location_chip.text = ""
      location_chip.visibility = View.GONE
    }


    payloadEditText!!.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // The word being typed is a hashtag when its last '#' comes after the last space
        if (s.toString()
            .lastIndexOf("#") > s.toString().lastIndexOf(" ")
        ) {

          val text: String = s.toString()
          val secondLetter: Int = text.lastIndexOf("#")

          // For "hi #ca", '#' is at 3 and the space at 2, so "#ca" is looked up; "#ca b" has its
          // space later and hides the list instead.
          getHashTag(text.substring(secondLetter, text.length))
        } else {
          Log.i("TC", "afterTC Not Tag")
          hashtagRecycle!!.visibility = View.GONE
        }

        // Only non-empty text is stored globally, so deleting all text leaves the last non-empty
        // value there.
        if (s.toString().length > 0) {
          PickzonAppUtils.globalFeedText = s.toString()
        }

      }

      override fun afterTextChanged(s: Editable?) {}
    })

    // A feeling restored from the post is also written to SessionManager so other screens see the
    // same draft; isFillingValid is set before getFeelingId because that lookup stores an id only
    // when it is true.
    if (wallPost.feeling?.image != null) {

      feelingfeeling_chip.visibility = View.VISIBLE
      SessionManager.getInstance(this).setPostFillingId(wallPost.feeling?.id)
      SessionManager.getInstance(this).setPostFillingText(wallPost.feeling?.name)
      SessionManager.getInstance(this).setPostFillingIcon(wallPost.feeling?.image)
      feelingfeeling_chip.text = "${wallPost.feeling?.image} ${wallPost.feeling!!.name}"
      isFillingValid = true
      getFeelingId(wallPost.feeling?.name!!)
    }
    // An activity restored from the post overwrites the same chip text and session fields and sets
    // isFillingValid to false, so its id is later sent as activityId.
    if (wallPost.activities?.image != null) {
      SessionManager.getInstance(this).setPostFillingId(wallPost.activities?.id)
      SessionManager.getInstance(this).setPostFillingText(wallPost.activities?.name)
      SessionManager.getInstance(this).setPostFillingIcon(wallPost.activities?.image)
      feelingfeeling_chip.text = "${wallPost.activities?.image} ${wallPost.activities?.name}"
      isFillingValid = false
      getActivityId(wallPost.activities?.name!!)
    }

    if (wallPost.place != null && wallPost.place != "") {

      location_chip.text = wallPost.place
      location_chip.visibility = View.VISIBLE
    } else {
      location_chip.visibility = View.GONE
    }
    // Each tag is appended with a leading comma, and the field starts empty, so tags a and b
    // become ",a,b", the format onResume expects.
    if (wallPost.tag != null) {
      val divide: List<String> = wallPost.tag!!
      for (item: String in divide) {
        tagFriendName = tagFriendName + "," + item
      }
      SessionManager.getInstance(this).setTagFriendName(tagFriendName)
    }

    // Existing media fill postPathList and s3urlList; when the post has no thumbnails the media
    // URLs are used as thumbnails, so the three lists stay the same length.
    if (videoPath != "" && videoPath != null) {
      imagePostSlider?.visibility = View.VISIBLE
      postPathList!!.addAll(wallPost.url!!)
      s3urlList!!.addAll(wallPost.url!!)
      if (wallPost.thumbUrl != null && !wallPost.thumbUrl!!.isEmpty()) {
        s3urlThumbList!!.addAll(wallPost.thumbUrl!!)
      } else {
        s3urlThumbList!!.addAll(wallPost.url!!)
      }
      if (!wallPost.url!!.isEmpty()) {
        setDimentionInArray()
      }
    } else {
      imagePostSlider?.visibility = View.GONE
    }

    // Page and group posts hide the privacy picker and show the post owner's picture; other posts
    // show the current user's picture.
    if (wallPost.isPage != null && wallPost.isPage == 1) {
      privacy_layout!!.visibility = View.GONE
      Glide.with(this).load(wallPost.getUserInfo()!!.profilePic).into(userProfileImage!!)
    } else if (wallPost.isGroup != null && wallPost.isGroup == 1) {
      privacy_layout!!.visibility = View.GONE
      Glide.with(this).load(wallPost.getUserInfo()!!.profilePic).into(userProfileImage!!)
    } else {
      val userProfilePic = SessionManager.getInstance(this).userProfilePic
      // A profile path starting with "./" is made absolute by replacing that prefix with the media
      // host.
      glideurl = userProfilePic.replace("./", "https://media.feedapp.example/")
      Glide.with(this).load(glideurl).into(userProfileImage!!)
    }
    // Request code 1012 routes the picker's result to the feeling branch of onActivityResult.
    feeling_activity_layout?.setOnClickListener { v ->
      startActivityForResult(
        Intent(this, PostActivitesFeelingActivity::class.java),
        1012
      )
    }
    // pageCallBack is set to "false" so that, on return, onResume merges picked media only if
    // another screen sets it back to "true".
    locationLayout?.setOnClickListener { v ->
      initAutoLocation()
      SessionManager.getInstance(applicationContext).setPageCallBack("false")
      SessionManager.getInstance(applicationContext).setPageCallBack("false")
    }
    add_photo_layout?.setOnClickListener { v ->
      Log.i("listsize", postPathList!!.size.toString())
      // At most 5 media items per post
      val remaining = 5 - postPathList!!.size
      // With 3 items already shown, remaining is 2 and the picker is opened limited to 2
      // selections.
      if (remaining > 0) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("addon_type", "edit")
        intent.putExtra("maxselection", remaining)
        intent.putExtra("feed_type", "image_edit")
        startActivity(intent)
      } else {
        Toast.makeText(this, "You can't upload more than 5", Toast.LENGTH_SHORT).show()
      }
    }

    // Tagging is refused while the post is private, judged by either the checked radio or the
    // label; the tag screen's choice comes back through SessionManager.tagFriendName in onResume.
    tag_layout?.setOnClickListener { v ->
      if (!radioPrivate.isChecked && tvOpenBottom.text != "Only me") {
        val intent = Intent(this, TagFriendPostActivity::class.java)
        intent.putExtra("from", "uploadpost")
        startActivity(intent)
        SessionManager.getInstance(applicationContext).setPageCallBack("false")
        SessionManager.getInstance(applicationContext).setPageCallBack("false")
      } else {
        Toast.makeText(this, "You can't tag your friends in private post.", Toast.LENGTH_SHORT)
          .show()
      }
    }

    // Tapping post collects hashtags, pauses video, enforces the 20-hashtag cap and then takes one
    // of three paths. With media present it goes through uploadFeedsPostData; with no text and no
    // media it shows a message; with text only it sends the update directly. Nothing happens when
    // offline.
    postTextView?.setOnClickListener { view1 ->
      val text = payloadEditText?.text.toString()
      val matcher = Pattern.compile("(#\\w+)").matcher(text)
      hashString = ""
      while (matcher.find()) {
        val hashTag = matcher.group(1)
        if (hashString == "") {
          hashString = hashString + hashTag
        } else {
          hashString = hashString + "," + hashTag
        }
      }
      stopVideo()
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
      if (gethashcount() > 20) {
        payloadEditText!!.error = "Only 20 hashtag allowed!!"
        Toast.makeText(this, "Only 20 hashtag allowed!!", Toast.LENGTH_LONG).show()
      } else {
        val internetConnected: Boolean = NetworkUtils.isInternetConnected(this)
        if (internetConnected) {
          // postPathList holds both kept and new media, so a post with only existing media also
          // goes through uploadFeedsPostData, which then sends directly because no new files were
          // picked.
          if (postPathList!!.size > 0) {
            uploadFeedsPostData()
          } else if (payloadEditText?.text.toString() == "") {
            Toast.makeText(
              applicationContext,
              getString(R.string.post_select_message),
              Toast.LENGTH_LONG
            ).show()
          } else {
            LoaderUtils.loadDialog(
              this, true,
              resources.getString(R.string.updating)
            )
            callUploadS3UrlData()
          }
        }
      }
    }
    // Clears the shared draft state before leaving so the next compose or edit screen starts
    // empty.
    back_btn.setOnClickListener { view ->
      SessionManager.getInstance(applicationContext).setPostFillingId("")
      SessionManager.getInstance(applicationContext).setPostFillingText("")
      SessionManager.getInstance(applicationContext).setPostFillingIcon("")
      SessionManager.getInstance(applicationContext).setTagFriendId("")
      SessionManager.getInstance(applicationContext).setTagFriendName("")
      SessionManager.getInstance(applicationContext).setFeedImagelist("")
      PickzonAppUtils.globalFeedText = ""
      PickzonAppUtils.globalFeedFeeling = ""
      PickzonAppUtils.globalFeedLocation = ""
      onBackPressed()
    }
    tvOpenBottom = findViewById<TextView>(R.id.tvOpenBottom)
    // The private icon is set first; setUserPrivacy just below replaces it for public and friend
    // posts.
    imgPrivacy!!.setImageDrawable(
      ContextCompat.getDrawable(
        this, R.drawable.ic_feed_prvcy
      )
    )
    tvOpenBottom.setOnClickListener {
      setBottomSheet()
    }

    //Set User Privacy
    setUserPrivacy()

    // isVisibleTo follows the checked radio's text, but postPermission changes only when the sheet
    // is confirmed.
    radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
      override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val radio: RadioButton = radioGroup.findViewById(checkedId)
        isVisibleTo = radio.text.toString()
      }
    })

    // Both the OK button and the close icon confirm the current selection.
    btnOk?.setOnClickListener { view ->
      onPrivacyConfirmed()
    }
    closeSheet?.setOnClickListener(View.OnClickListener { view ->
      onPrivacyConfirmed()
    })
  }

  // A private account may not post publicly, so it is asked to update its profile first
  private fun onPrivacyConfirmed() {
    // For userType 1, choosing Public shows the dialog instead of applying the choice.
    if (PickzonAppUtils.userType == 1) {
      if (!radioEveryone.isChecked) {
        closeBottomSheet()
      } else {
        showdialog()
      }
    } else {
      closeBottomSheet()
    }
  }

  /**
   * Clears the same shared draft state as the back button, so leaving by system back also discards
   * it.
   */
  override fun onBackPressed() {
    SessionManager.getInstance(applicationContext).setPostFillingId("")
    SessionManager.getInstance(applicationContext).setPostFillingText("")
    SessionManager.getInstance(applicationContext).setPostFillingIcon("")
    SessionManager.getInstance(applicationContext).setTagFriendId("")
    SessionManager.getInstance(applicationContext).setTagFriendName("")
    SessionManager.getInstance(applicationContext).setFeedImagelist("")
    PickzonAppUtils.globalFeedText = ""
    PickzonAppUtils.globalFeedFeeling = ""
    PickzonAppUtils.globalFeedLocation = ""

    super.onBackPressed()
  }

  /**
   * Looks up a feeling by name and, on status 1 while isFillingValid is true, stores the first
   * match's id in feelingId; the progress bar is hidden once a response arrives.
   */
  private fun getFeelingId(name: String) {
    progress_bar?.visibility = View.VISIBLE
    // The repository comes from ViewModelProvider, and the observer uses this activity as
    // lifecycle owner, so responses are delivered only while it is active.
    feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
    var feelingData: LiveData<ResponseBody>? =
      feedsViewModel!!.getFeelingData(name)
    feelingData?.observe(
      this, Observer {
        try {

          progress_bar?.visibility = View.GONE
          val responsedata: ResponseBody? = it
          val data = responsedata?.string()!!
          val gson = Gson()

          val response = gson.fromJson(data, FeelingResponse::class.java)

          if (response != null) {
            var status = response.status
            if (status == 1) {
              // When the lookup succeeds and a feeling is selected, the first match for the name is
              // taken as the id.
              if (isFillingValid) {
                feelingId = response.feeling?.get(0)?.id
              }
            }

          }
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    )
  }

  /**
   * Looks up an activity by name and, on status 1, stores the first match's id in feelingId
   * whatever isFillingValid holds.
   */
  private fun getActivityId(name: String) {
    progress_bar?.visibility = View.VISIBLE
    feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
    var activityData: LiveData<ResponseBody>? =
      feedsViewModel!!.getActivities(name)
    activityData?.observe(
      this, Observer {
        try {

          progress_bar?.visibility = View.GONE
          val responsedata: ResponseBody? = it
          val data = responsedata?.string()!!
          val gson = Gson()

          val response = gson.fromJson(data, ActivityResponse::class.java)

          if (response != null) {
            var status = response.status
            if (status == 1) {
              feelingId = response.activites?.get(0)?.id
            }

          }
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    )
  }

  /**
   * Fetches hashtag suggestions for the typed tag and shows them in hashtagRecycle; the list is
   * hidden when the response is null, empty or not status 1. taglistdata is cleared before each
   * request.
   */
  private fun getHashTag(tag: String) {
    taglistdata!!.clear()
    feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)

    var hashTagModelLiveData: LiveData<HashTagModel>? =
      feedsViewModel!!.gettaglist(tag)
    hashTagModelLiveData?.observe(
      this, Observer { hashTagResponse ->
        if (hashTagResponse != null) {
          try {
            if (hashTagResponse.payload.size > 0) {
              if (hashTagResponse.status == 1) {
                taglistdata?.addAll(hashTagResponse.payload!!)
                if (taglistdata!!.size == 0) {
                  hashtagRecycle!!.visibility = View.GONE
                } else {
                  hashtagAdapter =
                    TagListAdapter(this@EditFeedActivity, taglistdata!!) { _, tagData, _, _ ->
                      val callback = tagData.sectionname
                      // Replace the typed part of the hashtag with the chosen suggestion
                      val cydata = callback.replace("#", "").trim()
                      // For text "hi #ca" and tag "#ca", start is 4 and end is 4 + 3 - 1 = 6, so
                      // "ca" is replaced by the suggestion without its '#', giving "hi #cat" for
                      // suggestion "#cat".
                      val start = payloadEditText!!.text.toString().lastIndexOf("#") + 1
                      val end = start + tag.length - 1
                      val str = payloadEditText!!.text.replace(start, end, cydata, 0, cydata.length)
                      // The text is reset and appended so the cursor can then be put at the end.
                      payloadEditText!!.setText("")
                      payloadEditText!!.append(str)
                      payloadEditText!!.setSelection(payloadEditText!!.text.length)
                      hashtagRecycle!!.visibility = View.GONE
                    }
                  val manager = LinearLayoutManager(this)
                  manager.orientation = LinearLayoutManager.VERTICAL
                  hashtagRecycle!!.visibility = View.VISIBLE
                  hashtagRecycle!!.layoutManager = manager
                  hashtagRecycle!!.adapter = hashtagAdapter
                  hashtagRecycle!!.setHasFixedSize(true)
                  hashtagAdapter!!.notifyDataSetChanged()
                }
              } else {
                hashtagRecycle!!.visibility = View.GONE
              }
            } else {
              hashtagRecycle!!.visibility = View.GONE
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        } else {
          hashtagRecycle!!.visibility = View.GONE
        }
      }

    )

  }

  /**
   * Preselects the radio button from the privacy stored at startup and sets postPermission and the
   * icon to match. It drops tags when that privacy is private, then toggles the sheet open or
   * closed.
   */
  private fun setBottomSheet() {
    val newPrivacy: String? = tinyDB?.getString("privacy")
    if (newPrivacy == "Public") {
      postPermission = "1"
      radioEveryone.isChecked = true
      radioFriend.isChecked = false
      radioPrivate.isChecked = false
      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.ic_baseline_public_24
        )
      )
    } else if (newPrivacy == "Friend") {
      postPermission = "2"
      radioEveryone.isChecked = false
      radioFriend.isChecked = true
      radioPrivate.isChecked = false
      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.ic_feed_frnd
        )
      )
    } else if (newPrivacy == "Only me" || newPrivacy == "Private") {
      postPermission = "3"
      radioEveryone.isChecked = false
      radioFriend.isChecked = false
      radioPrivate.isChecked = true
      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.ic_feed_prvcy
        )
      )
      if (tagFriendName != "") {
        SessionManager.getInstance(applicationContext).setTagFriendName("")
        tagsChip?.visibility = View.GONE
      }
    }
    // This toggles the
    // privacy sheet.
    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
      sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    } else {
      sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  /**
   * Applies the checked radio: collapses the sheet if open, maps the choice to postPermission and
   * isVisibleTo, and shows the label. With no radio checked, the else branch treats the post as
   * only me.
   */
  fun closeBottomSheet() {

    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
      sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }
    if (radioEveryone.isChecked) {
      postPermission = "1"
      isVisibleTo = "Public"
      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.ic_baseline_public_24
        )
      )
    } else if (radioFriend.isChecked) {
      isVisibleTo = "Friend"
      postPermission = "2"

      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.ic_feed_frnd
        )
      )
    } else {
      postPermission = "3"
      isVisibleTo = "Only me"

      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.ic_feed_prvcy
        )
      )
    }

    tvOpenBottom.text = isVisibleTo

  }

  /**
   * Shows the post's starting privacy from postType: empty or "Public" gives code "1", "Friend"
   * gives "2", and "Private" gives "3" with the label "Only me". Any other value keeps the current
   * code and is shown as it is.
   */
  private fun setUserPrivacy() {

    if (postType == "" || postType == "Public") {
      imgPrivacy!!.setImageDrawable(
        ContextCompat.getDrawable(this, R.drawable.ic_baseline_public_24)
      )
      tvOpenBottom.text = "Public"
      postPermission = "1"
    } else {
      if (postType == "Friend") {
        postPermission = "2"
        imgPrivacy!!.setImageDrawable(
          ContextCompat.getDrawable(this, R.drawable.ic_feed_frnd)
        )
      } else if (postType == "Private") {
        postPermission = "3"
        imgPrivacy!!.setImageDrawable(
          ContextCompat.getDrawable(this, R.drawable.ic_feed_prvcy)
        )
      }
      if (postType == "Private") {
        tvOpenBottom.text = "Only me"
      } else {
        tvOpenBottom.text = postType
      }
    }
  }


  /**
   * Rebuilds the screen from SessionManager after other screens return: location, tagged friends,
   * newly picked media, and a fresh slider adapter over postPathList.
   */
  @SuppressLint("SetTextI18n")
  public override fun onResume() {
    super.onResume()

    val sessionManager = SessionManager.getInstance(applicationContext)
    tagFriendId = sessionManager.tagFriendId
    tagFriendName = sessionManager.tagFriendName

    lat = sessionManager.getlat()
    longs = sessionManager.getlog()

    // The chip shows "area, city" when either part is set, so an empty area with city C gives ",
    // C".
    if (!sessionManager.getareaFeed().equals("") || !sessionManager.getcityFeed().equals("")) {
      location_chip.text = sessionManager.getareaFeed() + ", " + sessionManager.getcityFeed()
      location_chip.visibility = View.VISIBLE
    }

    if (tagFriendName != "null" && tagFriendName != null && tagFriendName != "") {
      // ",a,b" drops its first comma and splits into a and b, each becoming a removable chip;
      // empty names are skipped.
      val friendNames = tagFriendName!!.substring(1).split(",").toTypedArray()
      val friend_idarrayList = ArrayList<String>()
      friend_idarrayList.addAll(friendNames)
      tagFriendList = friend_idarrayList.toCollection(ArrayList())
      tagsChip?.removeAllViews()
      for ((i, chipFriend) in tagFriendList!!.withIndex()) {

        if (chipFriend != "") {
          val inflater = LayoutInflater.from(this)
          val view = inflater.inflate(R.layout.chip_item, null)

          val chip = view.findViewById<View>(R.id.childobj) as Chip

          chip.chipBackgroundColor =
            ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDark));
          chip.setEnsureMinTouchTargetSize(false)
          chip.text = chipFriend


          chip.setOnCloseIconClickListener { v ->
            try {
              tagsChip!!.removeView(chip)
              tagFriendList!!.remove(chipFriend)
              // The remaining names are rejoined in the same leading-comma form, so a and c give
              // ",a,c", and saved back to the session.
              tagFriendName = tagFriendList!!.joinToString("") { "," + it }
              sessionManager.setTagFriendName(tagFriendName)
              friend_idarrayList.removeAt(i)
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          tagsChip?.addView(chip)
        }
      }
      // Privacy cannot be changed while friends are tagged.
      tvOpenBottom.isEnabled = false
      tagsChip?.visibility = View.VISIBLE
    }

    // A private post keeps no tags: the session name list is cleared and the chips are hidden.
    if (postPermission == "3" && tagFriendName != "") {
      SessionManager.getInstance(applicationContext).setTagFriendName("")
      tagsChip?.visibility = View.GONE
    }
    // pageCallBack "true" marks a return with newly picked media; both branches strip the brackets
    // from the stored list, so "[p1, p2]" becomes "p1, p2".
    if (SessionManager.getInstance(applicationContext).pageCallBack.equals("true")) {
      Log.d("tag", " instaaaa " + SessionManager.getInstance(this).getFeedImagelist());

      if (SessionManager.getInstance(this).getFeedImagelist() != "") {
        this.pathStringData =
          SessionManager.getInstance(applicationContext).getFeedImagelist().replace(
            "[", ""
          ).replace("]", "")


      } else {
        this.pathStringData = SessionManager.getInstance(applicationContext).feedImagelist
        this.pathStringData = pathStringData!!.replace("[", "")
        this.pathStringData = pathStringData!!.replace("]", "")
      }
    }


    if (pathStringData != "") {
      imagePostSlider?.visibility = View.VISIBLE

      if (SessionManager.getInstance(applicationContext).pageCallBack.equals("true")) {

        // The split is on commas only, so later items keep a leading space, such as " p2", and
        // uploadFeedsPostData trims them. pageCallBack is reset so the same selection is not
        // appended twice on the next resume.
        selectNewMediaList =
          Arrays.asList(*pathStringData!!.split(",").toTypedArray())
        postPathList?.addAll(selectNewMediaList as MutableList<String>)
        SessionManager.getInstance(applicationContext).setPageCallBack("false")
        SessionManager.getInstance(applicationContext).setPageCallBack("false")

      }

      // count must match the number of parts uploadFile will build before the update is sent.
      isUploadedImages = true
      count = selectNewMediaList!!.size
    }

    // The adapter is rebuilt on every resume over the same postPathList, so deletions made through
    // it change the list that is shown and sent.
    val adapterData = PostMediaSliderAdapter(this, postPathList!!, "", "", "yes",
      object : PostMediaSliderAdapter.PostMediaListener {
        override fun onTextChanged(position: Int, text: String) {
        }

        // Deleting an item removes it from the slider list and, when it is an existing URL, from
        // the same index of the URL, thumbnail and dimension lists. A newly picked path is also
        // removed from selectNewMediaList, and count follows its size.
        override fun onDeleteClick(position: Int) {

          if (s3urlList!!.size > 0) {
            for (i in 0 until s3urlList!!.size) {
              if (s3urlList!![i].toString() == postPathList!![position].toString()) {

                s3urlList!!.removeAt(i);
                s3urlThumbList!!.removeAt(i)
                if (i < imageHeightDimensionArray!!.size) {
                  imageHeightDimensionArray!!.removeAt(i)
                }

                break
              }
            }
          }
          val removedPath = postPathList!![position]
          if (selectNewMediaList!!.contains(removedPath)) {
            selectNewMediaList = selectNewMediaList!! - removedPath
            count = selectNewMediaList!!.size
            if (selectNewMediaList!!.isEmpty()) {
              pathStringData = ""
            }
          }
          postPathList!!.removeAt(position)
          // With no media left, the slider is hidden and the picked-media state is cleared.
          if (postPathList!!.size < 1) {
            pathStringData = ""
            imagePostSlider?.visibility = View.GONE
            SessionManager.getInstance(applicationContext).setFeedImagelist("")
          } else {
            imagePostSlider?.visibility = View.VISIBLE
          }
          feedPostSliderAdapter?.notifyDataSetChanged()
        }

        override fun onClick(playWhenReady: Boolean, simpleExoPlayers: SimpleExoPlayer) {
          simpleExoPlayer = simpleExoPlayers

        }

        override fun ontagClick(position: Int, view: View) {


        }

        override fun onmusicClick(instance: Int, dynamicImageView: DynamicImageView) {


        }

      }
    )
    feedPostSliderAdapter = adapterData
    imagePostSlider?.adapter = adapterData
    imagePostSlider!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        lastPosition = position
      }

      // When scrolling settles, the slider is set back to the last selected page.
      override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          imagePostSlider!!.currentItem = lastPosition
        }
      }
    })


  }

  /**
   * Handles two results: the Places autocomplete, which fills the location chip, and request 1012
   * from the feeling and activity picker.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {

      // Check that the result was from the autocomplete widget.
      if (resultCode == RESULT_OK) {
        if (data != null) {
          val place: Place = Autocomplete.getPlaceFromIntent(data)


          // latLng is present because initAutoLocation requests LAT_LNG; it is used for reverse
          // geocoding only when the place has no address.
          val address = place.address
          val strvalLatitude = place.latLng!!.latitude
          val strvalLongitude = place.latLng!!.longitude
          if (address != null) {

            location_chip.visibility = View.VISIBLE
            location_chip.text = address
          } else {
            val gcd = Geocoder(this, Locale.getDefault())

            try {
              val addresses: List<Address>? =
                gcd.getFromLocation(strvalLatitude, strvalLongitude, 1)
              val state: String? = addresses?.firstOrNull()?.adminArea
              val city: String? = addresses?.firstOrNull()?.locality
              // The chip prefers the city and adds the state when it differs: city C and state S
              // give "C,S", a city equal to the state gives just the city, and no city falls back
              // to the place name.
              var ChipName = place.name
              if (city != null && city.isNotEmpty()) {
                ChipName = city
              }

              if (state != null && state.isNotEmpty() && city != null && city.isNotEmpty() && !city.equals(
                  state
                )
              ) {
                ChipName = ChipName + "," + state

              }
              location_chip.visibility = View.VISIBLE
              location_chip.text = ChipName
            } catch (e: IOException) {
              e.printStackTrace()
            }
          }
        }

      } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
        if (data != null) {
          val status: Status = Autocomplete.getStatusFromIntent(data)
          Toast.makeText(applicationContext, status.statusMessage, Toast.LENGTH_SHORT).show()

        }
      }
      return
    }
    // The picker's result is used only when it carries checkType; "true" means a feeling, and any
    // other non-empty value means an activity.
    if (requestCode == 1012 &&
      resultCode == RESULT_OK
    ) {
      if (data!!.getStringExtra("checkType") != null) {
        var postFellingId = data.getStringExtra("id")
        var postFellingText = data.getStringExtra("name")
        var postFellingIcon = data.getStringExtra("image")
        var isFillingIcon = data.getStringExtra("checkType")
        if (isFillingIcon != null && isFillingIcon.isNotEmpty()) {
          isFillingValid = isFillingIcon == "true"
        }
        feelingId = postFellingId
        this.postFellingText = postFellingText
        this.postFellingIcon = postFellingIcon

        // The chip is filled only when the name is present, not empty and not the text "null".
        if (postFellingText != "null") {
          if (this.postFellingText != null && this.postFellingText != "") {
            feelingfeeling_chip.visibility = View.VISIBLE
            feelingfeeling_chip.text = this.postFellingIcon + " " + this.postFellingText
          }
        }
      }


    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Returns a file extension, not a MIME type: content URIs map the resolver's MIME type to an
   * extension, and other URIs take it from the file path.
   */
  fun getMimeType(context: Context, uri: Uri): String? {
    return if (uri.scheme == "content") {
      MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
    } else {
      MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
    }
  }

  /**
   * Opens the full-screen Places autocomplete asking for id, name, address and coordinates; the
   * result comes back under AUTOCOMPLETE_REQUEST_CODE.
   */
  fun initAutoLocation() {
    val fields: List<Place.Field> =
      listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)

    val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
      .build(this)
    startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
  }


  /**
   * Copies the post's stored dimensions into imageHeightDimensionArray, one per existing URL by
   * index; an entry that is missing or has a null field throws inside the try and is skipped.
   */
  fun setDimentionInArray() {
    if (wallPost.dimension != null && !wallPost.dimension!!.isEmpty()) {
      for (i in s3urlList!!.indices) {
        try {
          val singleDimenstion = MediaDimensions()
          singleDimenstion.width = wallPost.dimension!![i].width!!.toInt()
          singleDimenstion.height = wallPost.dimension!![i].height!!.toInt()
          singleDimenstion.type = wallPost.dimension!![i].type!!
          imageHeightDimensionArray!!.add(singleDimenstion)
        } catch (e: java.lang.Exception) {
        }
      }
    }

  }


  /**
   * Shows the loader, then either converts each newly picked file into a multipart part, where
   * uploadFile sends the update after the last one, or sends the update straight away when there
   * are no new files.
   */
  fun uploadFeedsPostData() {
    LoaderUtils.loadDialog(
      this, true,
      resources.getString(R.string.updating)
    )
    if (pathStringData != "" && isUploadedImages) {
      partsUploads.clear()
      // Paths are trimmed because the comma split in onResume leaves leading spaces.
      for (i in 0 until selectNewMediaList!!.size) {
        uploadFile(selectNewMediaList!![i].toString().trim())
      }
    } else {
      callUploadS3UrlData()
    }
  }

  /**
   * Shows the comment settings dialog as a fragment over the whole content view, added to the back
   * stack so back closes it.
   */
  fun openBottomDialog() {
    val bottomSheetBehavior = UploadFeedsSettingsDialog(
      "",
      false, this,
      isEnableComment, 0, false
    )
    val fm: FragmentManager = supportFragmentManager
    val ft: FragmentTransaction = fm.beginTransaction()
    ft.setCustomAnimations(
      R.anim.in_from_bottom, R.anim.out_to_top,
      R.anim.in_from_top, R.anim.out_from_bottom
    )
    ft.addToBackStack(null)
    ft.add(android.R.id.content, bottomSheetBehavior, "UploadPostActivity")
    ft.commit()

  }

  /**
   * Turns one picked file into a multipart part and sends the update once partsUploads.size equals
   * count, so with 3 picked files the third call sends it. An empty path sends directly only if
   * existing URLs remain.
   */
  private fun uploadFile(filePath: String?) {
    if (filePath.isNullOrEmpty()) {
      if (s3urlList?.size!! > 0) {
        callUploadS3UrlData()
      }
    } else {
      progress_bar?.visibility = View.VISIBLE
      try {
        partsUploads.add(MediaHelpers.toMultiPartFile(filePath, bytes))

        // Send the post once every selected file has been turned into a part
        if (count == partsUploads.size) {

          callUploadS3UrlData()
        }
      } catch (e: IOException) {
        // A read failure hides the progress indicators and the loader; parts already built stay in
        // partsUploads until the next batch clears them.
        e.printStackTrace()
        progress_bar?.visibility = View.GONE
        LoaderUtils.cancel_dialog()
        Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_SHORT).show()
      }
    }
  }

  /**
   * Builds and sends the update request from the current screen state. On status 1 it clears the
   * shared draft, asks the feed to refresh and returns to the screen named by from.
   */
  private fun callUploadS3UrlData() {
    progress_bar?.visibility = View.GONE
    location = location_chip.text.toString()
    time_zone = TimeZone.getDefault().id.toString()

    var selectFriend = ArrayList<String>()
    val strArray = tagFriendName!!.split(",").toTypedArray()
    // Tagged friends are read from the chips actually shown, not from tagFriendName.
    for (i in 0 until tagsChip!!.childCount) {
      val chipFriend = tagsChip!!.getChildAt(i) as Chip
      selectFriend.add(chipFriend.text.toString())
      Log.d("tag", "friend size " + selectFriend.size)
    }
    // A private post is sent with no tagged friends.
    if (postPermission == "3") {
      selectFriend.clear()
    }

    var activityId: String? = ""
    var sentFeelingId: String? = feelingId
    // An empty chip sends neither a feeling nor an activity; otherwise isFillingValid decides
    // which field gets feelingId.
    if (feelingfeeling_chip.text == "") {
      feelingId = ""
      sentFeelingId = ""
    } else {
      if (!isFillingValid) {
        // An activity is sent in its own field, not as a feeling
        activityId = feelingId
        sentFeelingId = ""
      }
    }
    feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
    var data: LiveData<ResponseBody>? =
      feedsViewModel!!.updatePostFeedsS3url(
        s3urlThumbList!!, wallPost.id.toString(), s3urlList!!,
        payloadEditText?.text.toString(), postPermission!!, location_chip.text.toString(),
        lat, longs, selectFriend, sentFeelingId.toString(), hashString, activityId.toString(), partsUploads,
        urlWidth!!, urlHeight!!, imageHeightDimensionArray, isEnableComment
      )
    data?.observe(this, Observer<ResponseBody> { result ->
      progress_bar?.visibility = View.GONE
      LoaderUtils.cancel_dialog()
      try {
        progress_bar?.visibility = View.GONE
        val responsedata: ResponseBody? = result
        // A null body becomes an empty string, which Gson parses to null, so no message is shown.
        val data = if (responsedata != null) responsedata.string()!! else ""
        val gson = Gson()
        val response =
          gson.fromJson(data, ErrorResponse::class.java)
        if (response != null) {
          val status = response.status
          if (status == 1) {
            SessionManager.getInstance(applicationContext).setPostFillingId("")
            SessionManager.getInstance(applicationContext).setPostFillingText("")
            SessionManager.getInstance(applicationContext).setPostFillingIcon("")
            SessionManager.getInstance(applicationContext).setTagFriendId("")
            SessionManager.getInstance(applicationContext).setTagFriendName("")
            SessionManager.getInstance(applicationContext).setimagelist("")
            SessionManager.getInstance(applicationContext).setareaFeed("")
            SessionManager.getInstance(applicationContext).setcityFeed("")
            SessionManager.getInstance(applicationContext).setRefreshFeedApi("true")
            PickzonAppUtils.globalFeedText = ""
            PickzonAppUtils.globalFeedFeeling = ""
            PickzonAppUtils.globalFeedLocation = ""

            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()

            // On success, "groupdetail" returns to the group and "pagedetail" to the page, each by
            // id; any other value, including "savepost", goes to the home screen.
            if (from == "groupdetail") {
              startActivity(Intent(this, GroupDetails::class.java).putExtra("group_id", id))
              finish()
            } else if (from == "savepost") {
              startActivity(Intent(this, AppHomeScreenActivty::class.java))
              finish()
            } else if (from == "pagedetail") {
              startActivity(Intent(this, PageDetail::class.java).putExtra("pageid", id))
              finish()
            } else {
              startActivity(Intent(this, AppHomeScreenActivty::class.java))
              finish()
            }

          } else {
            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
          }
        }
      } catch (e: IOException) {
        e.printStackTrace()
      }
    })
  }


  /**
   * Pauses any playing video when the activity leaves the foreground.
   */
  override fun onPause() {
    super.onPause()
    stopVideo()
  }

  override fun onDeleteClick(position: Int) {
    TODO("Not yet implemented")
  }

  /**
   * Keeps the player only while it is playing, so stopVideo has nothing to pause after a pause
   * report.
   */
  override fun onClick(playWhenReady: Boolean, simpleExoPlayerss: SimpleExoPlayer) {
    if (playWhenReady) {
      simpleExoPlayer = simpleExoPlayerss;
      Toast.makeText(this, "Playing", Toast.LENGTH_SHORT).show()
    } else {

      simpleExoPlayer = null
      Toast.makeText(this, "Pause", Toast.LENGTH_SHORT).show()
    }
  }

  override fun ontagClick(position: Int, view: View) {
  }

  override fun onmusicClick(instance: Int, dynamicImageView: DynamicImageView) {
  }

  override fun onTextChanged(position: Int, text: String) {
    TODO("Not yet implemented")
  }


  /**
   * Counts '#' followed by word characters, and matches need no preceding space, so "#a #b c#d"
   * counts 3.
   */
  private fun gethashcount(): Int {
    var cout = 0
    val curseStr = payloadEditText?.text.toString()
    val p = Pattern.compile("(#\\w+)")
    val m = p.matcher(curseStr)
    while (m.find()) {
      cout = cout + 1
    }

    return cout
  }

  /**
   * Sets the comment setting sent with the next update, replacing the value taken from the post in
   * onCreate.
   */
  fun setCommentData(isEnableComment: Int) {
    this.isEnableComment = isEnableComment
  }

  /**
   * Only pauses playback; the player itself is kept.
   */
  fun stopVideo() {
    simpleExoPlayer?.playWhenReady = false;

  }

  /**
   * Tells a private account it must become public before posting publicly. OK opens the profile
   * update screen with the current name, picture and user id, and the dialog can be closed only by
   * its buttons.
   */
  fun showdialog() {


    val builder = AlertDialog.Builder(this)
    builder.setMessage("Your account is private. Please update your account privacy to public to post your feed as public")
    builder.setIcon(android.R.drawable.ic_dialog_alert)
    builder.setPositiveButton("Ok") { dialogInterface, which ->

      var i = Intent(this, ProfileCompleteAndUpdate::class.java)
      i.putExtra("name", postUserName)
      i.putExtra("type", "normal")
      i.putExtra("userType", "" + PickzonAppUtils.userType)
      i.putExtra("urlCoverImage", "")
      i.putExtra(
        "urlImage",
        glideurl
      )
      i.putExtra(
        "userTickTokName",
        SessionManager.getInstance(CoreController.mcontext).currentUserID
      )
      i.putExtra("userNumber", postUserName)
      i.putExtra("from", "end")
      startActivity(i)

    }
    builder.setNeutralButton("Cancel") { dialogInterface, which ->

      dialogInterface.dismiss()


    }

    val alertDialog: AlertDialog = builder.create()
    // Set other dialog properties
    alertDialog.setCancelable(false)
    alertDialog.show()

  }

}
