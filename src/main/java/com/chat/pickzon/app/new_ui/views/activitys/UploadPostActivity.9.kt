package com.chat.pickzon.app.new_ui.views.activitys

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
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
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.model_class.AddSongList
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.PostImagesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView
import video.PostAdapter
import callback.FeedsUploadCallback
import java.util.ArrayList

class UploadPostActivity : AppCompatActivity() ,  PostMediaSliderAdapter.PostMediaListener {

    var tvUserName: TextView? = null
    var userProfileImage: CircleImageView? = null
    var placesClient: PlacesClient? = null
    var locationLayout: LinearLayout? = null
    var back_btn: ImageView? = null
    var img_dynamic: DynamicImageView? = null
    /**
     * Reading any of these lateinit views before they are assigned throws
     * UninitializedPropertyAccessException, so they must be set before the first use.
     */
    lateinit var radioGroup: RadioGroup
    lateinit var radioPrivate: RadioButton
    lateinit var radioEveryone: RadioButton
    lateinit var radioFriend: RadioButton
    var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Starts as an empty string rather than null, so a null check alone does not tell whether a
     * permission was chosen.
     */
    var postPermission: String? = ""
    var btnOk: TextView? = null
    var groupid: String ?= null
    var typeid: String ?= null
    var isGroup = false
    var isImage = false
    var isPage = false
    var postUserName: String ?= ""
    var postUserImage: String ?= ""
    var progress_bar: ProgressBar? = null
    var addSongList: MutableList<AddSongList> ?= null
    var tagList: ArrayList<String> ?= null
    var audio: MediaPlayer? = null
    var sound_id: String ?= null

    var permissionName: String? = null
    var payloadEditText : EditText ?= null
    var closeSheet: ImageView? = null
    lateinit var tvOpenBottom: TextView
    var isAudioAdd = false
    var addMusicImage: ImageView? = null
    var sound_url: String? = ""
    var sound_imagethumb: String? = ""
    var sound_name: String? = ""
    var uritimestamp: String? = ""
    /**
     * Nullable even though it starts at 0, so readers must handle null before doing arithmetic
     * with it.
     */
    var count: Int ?= 0
    var tinyDB: TinyDB? = null
    var isVisibleTo = ""
    lateinit var location_chip: Chip

    var isSavedDraft = false
    var tagsChip: ChipGroup? = null

    var postPathList: List<String>? = null

    var feedsViewModel: SocialFeedRepository ?= null



    var selectedPosition = 0
    var isEnableComment = 0
    var isvalidNext = false
    var isFillingValid = false

    var isEnableStory = 0


    lateinit var adapter: PostAdapter
    var isOnlyVideo = false

    var locationLinear: LinearLayout? = null
    var pathStringData: String ?= ""
    var videoPath : String?= ""
    var s3urlList: ArrayList<String>?= null
    var s3urlListThumbnail: ArrayList<String>? = null



    var hashtagRecycle: RecyclerView? = null

    var hashtagAdapter: TagListAdapter? = null
    var post_recyclerView: RecyclerView? = null
    var uploadFeedsCallBack: FeedsUploadCallback ?= null

    var uploadDataModel: PostCreateData?= null
    var lat: String? = null
    var longs: String? = null
    var isSingleImagesCompress: Boolean = false
    var time_zone: String? = ""

    var nextedScrollView: NestedScrollView ?= null

/**
 * The array is created with zero length and the reference is a val, so this is always an empty
 * array; arrays cannot grow, and any lookup by index here throws.
 */
val permissionType : Array<String> = arrayOf<String>()

    var isNormalPost = false

    var tagFriendName: String? = null
    var tagFriendId: String? = null

    var path: String?= null
    var feelingId : String ?= null
    var videoStatusListener:PostMediaSliderAdapter.PostMediaListener ?=null
    var tag_layout:LinearLayout ?= null
    var feeling_activity_layout:LinearLayout ?= null
    var privacy_layout:RelativeLayout ?= null
    var add_photo_layout: LinearLayout ?= null
    var layoutManager: LinearLayoutManager ?= null
    var recyclerview: RecyclerView?= null
    var feedPostSliderAdapter : PostMediaSliderAdapter?= null
    var imagePostSlider: ViewPager? = null
    var postFeedAdapter:PostImagesAdapter?= null
    var imageViewBackgroundTemp:DynamicImageView ?= null
    var postTextView:TextView ?= null
    var postFellingText: String? = null
    var postFellingIcon: String? = null
    var taglistdata: ArrayList<TagDataClass>? = null

    var tagFriendList: ArrayList<String>? = null

    var imgSettings : ImageView ?= null

    /**
     * Typed as a read-only List over an empty ArrayList, so nothing can be added through this
     * property and it stays empty.
     */
    val uris: List<Uri> = ArrayList()
    var lablayout: TabLayout? = null
    var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * The four PostMediaSliderAdapter callbacks have empty bodies, so music, delete, text-change
     * and tag events sent from the slider are accepted but change nothing in this activity.
     */
    override fun onmusicClick(postion: Int, dynamicImageView: DynamicImageView) {

    }

    override fun onDeleteClick(postion: Int) {

    }

    override fun onTextChanged(len: Int, postions: String?) {

    }

    override fun ontagClick(position: Int, v: View) {

    }

    /**
     * Any Int is stored as given; no range is checked, and the flag stays 0 until this is called.
     */
    fun setCommentData(isEnableComment: Int) {
        this.isEnableComment = isEnableComment
    }

    /**
     * Same rule as the comment setter: the value is stored unchecked and starts at 0.
     */
    fun setStoryData(isEnableStory: Int) {
        this.isEnableStory = isEnableStory
    }


}
