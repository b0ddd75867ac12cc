package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.HashTagModel
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.SessionManager
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity
import app.video.VideoEncoder
import video.PostAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {

    private var postPathList: List<String>? = null
    private var isGroup: Boolean = false
    private var isPage: Boolean = false
    private var selectedPosition: Int = 0
    private var progress_bar: ProgressBar? = null
    private var typeid: String? = null
    private var pathStringData: String? = null
    private var isSingleImagesCompress = false
    private var isAudioAdd: Boolean = false
    private var hashtagAdapter: TagListAdapter? = null
    private var hashtagRecycle: RecyclerView? = null
    private var taglistdata: ArrayList<TagDataClass>? = null


    private val videoFilePath: String
        get() {
            var path: String
            // Above Q the output name is fixed, so each encode reuses the same path. On Q and
            // below a second-resolution timestamp prefixes the name, so two encodes within the
            // same second share a file.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                path =
                    AppUtils.getAlbumStorageDirForQMp3Audio(this@UploadPostActivity) + "image_video.mp4"
            } else {
                val movies: File = getAndroidMoviesFolder()
                path = movies.absolutePath + "/" + SimpleDateFormat(
                    "yyyyMM_dd-HHmmss"
                ).format(Date()) + "image_video.mp4"
            }
            return path
        }


    private var img_dynamic: DynamicImageView? = null
    private var imageViewBackgroundTemp: DynamicImageView? = null

    /**
     * Counts "#" followed by one or more word characters. "hi #one #two" gives 2, and "#a-b"
     * counts once as "#a".
     */
    private fun gethashcount(): Int {
        val str: String = payloadEditText?.text.toString()
        var hashCount = 0
        val pattern: Pattern =
            Pattern.compile("(#\\w+)")
        val matcher: Matcher = pattern.matcher(str)
        while (matcher.find()) {
            hashCount++
        }
        return hashCount
    }

    private var payloadEditText: EditText? = null
    lateinit var adapter: PostAdapter

    private fun openStatusAddon() {
        val mActivity: AppCompatActivity = this
        val intent = Intent(mActivity, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", "image")

        // Group takes precedence over page. If neither is set, no typefrom extra is sent.
        if (isGroup) {
            intent.putExtra("typefrom", "group")
        } else if (isPage) {
            intent.putExtra("typefrom", "page")
        }
        intent.putExtra("feedsfrom", typeid)
        this.startActivity(intent)
    }


    private var hashString: String = ""

    private fun processImagetoVideo(currentImageOverlaypath: String, seconds: Long, imageHeight: Int, imageWidth: Int) {
        var w: Int
        var h: Int

        // Output size comes from whichever image view is visible, not from the decoded image size.
        // isSingleImagesCompress records which view was used.
        if (img_dynamic!!.visibility == View.VISIBLE) {

            isSingleImagesCompress = true
            AppLogger.d("HeightWidth Newok ${img_dynamic!!.height} ${img_dynamic!!.width}")
            h = img_dynamic!!.height
            w = img_dynamic!!.width

            // The encoder needs even dimensions
            h = if (h % 2 != 0) {
                img_dynamic!!.height - 1
            } else {
                img_dynamic!!.height
            }

            w = if (w % 2 != 0) {
                img_dynamic!!.width - 1
            } else {
                img_dynamic!!.width
            }

        } else {

            isSingleImagesCompress = false
            h = imageViewBackgroundTemp!!.height
            w = imageViewBackgroundTemp!!.width

            // Same even rounding as above, applied to the background view, e.g. 721 → 720.
            h = if (h % 2 != 0) {
                imageViewBackgroundTemp!!.height - 1
            } else {
                imageViewBackgroundTemp!!.height
            }

            w = if (w % 2 != 0) {
                imageViewBackgroundTemp!!.width - 1
            } else {
                imageViewBackgroundTemp!!.width
            }

        }

        AppLogger.d("HeightWidth NewokNew $h $w")

        LoaderUtils.loadDialog(this, false, resources.getString(R.string.progress_dialog_mergeaudio))
        var outputVideoPath: String? = null
        outputVideoPath = videoFilePath

        val mWidth: Int
        val mHeight: Int
        mWidth = w
        mHeight = h
        if (outputVideoPath != null) {
            val imagePath = currentImageOverlaypath
            val size = Size(mWidth, mHeight)
            // The encoder takes the duration in microseconds, e.g. 5 s → 5,000,000.
            val videoDuration = TimeUnit.SECONDS.toMicros(seconds)
            val callback = UploadPostProcessCallback(this, outputVideoPath)
            val encoder = VideoEncoder(
                outputVideoPath, imagePath, callback,
                size, videoDuration
            )
            // started is set before startIfReady so the encoder begins once it reports ready.
            encoder.started = true
            encoder.startIfReady()
        }
    }


    private fun onHashTagLoaded(keyword: String, response: HashTagModel?) {

        // The suggestion list is hidden for a null response, an empty payload or any status other
        // than 1.
        if (response != null) {
            try {
                if (response.payload.size > 0) {
                    if (response.status == 1) {
                        // Results are added to the existing taglistdata rather than replacing it,
                        // and a new adapter is built on every response.
                        taglistdata?.addAll(response.payload)
                        if (taglistdata!!.size == 0) {
                            hashtagRecycle!!.visibility = View.GONE
                        } else {

                            hashtagAdapter = TagListAdapter(this, taglistdata!!, object : OnItemClickListener {
                                override fun onAdapterItemClick(view: View, position: Int, model: Any, isDelete: Boolean) {
                                    hashtagRecycle!!.visibility = View.GONE
                                    val hashtagname = (model as TagDataClass).h
                                    val LastWord = keyword
                                    val num = payloadEditText!!.text.toString()
                                    // Every occurrence of the typed keyword is replaced by the
                                    // chosen tag plus a space, so "hi #ca" with keyword "#ca" and
                                    // tag "#cat" becomes "hi #cat ". If the keyword is no longer
                                    // in the text, the tag is appended after a space.
                                    val new: String = if (LastWord != null && num.contains(LastWord)) {
                                        num.replace(LastWord!!, "$hashtagname ")
                                    } else {
                                        num + " " + hashtagname
                                    }
                                    payloadEditText!!.setText(new)
                                    // Moves the caret to the end so typing continues after the
                                    // inserted tag.
                                    payloadEditText!!.setSelection(payloadEditText!!.getText().toString().length)
                                }
                            })
                            val mLayoutManager = LinearLayoutManager(this)
                            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                            hashtagRecycle!!.visibility = View.VISIBLE
                            hashtagRecycle!!.layoutManager = mLayoutManager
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

    // Reads the media duration in milliseconds into millSecond, "0" if the file can't be read
    private fun readMediaDuration(path: String, millSecond: Ref.LongRef) {
        var mediaDuration: String? = "0"
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever().apply {
                setDataSource(path)
            }
            mediaDuration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
        }
        // A read failure leaves "0", and a null metadata value also maps to 0.
        millSecond.element =
            (mediaDuration ?: "0").toLong()
    }

    private fun processSelectedImage(activity: UploadPostActivity, seconds: Ref.LongRef) {
        val options = BitmapFactory.Options()
        // Reads only the dimensions without allocating a bitmap. If decoding fails, outHeight and
        // outWidth are -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(
            File(activity.postPathList!![activity.selectedPosition].trim().toString()).absolutePath,
            options
        )
        val h = options.outHeight
        val w = options.outWidth
        val density = activity.resources.displayMetrics.density
        AppLogger.d("HeightWidth Newj  $h $w")
        // Uses the item at selectedPosition, trimmed the same way as for the bounds read.
        activity.processImagetoVideo(activity.postPathList!![activity.selectedPosition].trim().toString(), seconds.element, h, w)
    }

    private fun onSoundButtonClick() {
        // Resets the audio flag before a new sound is picked. The result returns under
        // sounds_list_Request_code.
        isAudioAdd = false

        val intent = Intent(this, AddSpotifySoundActivity::class.java)
        intent.putExtra("fromType", "1")
        startActivityForResult(intent, GallerySelectedVideoWithAudio.sounds_list_Request_code)
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
    }

    private fun onBottomDialogClick() {
        openBottomDialog()
    }

    private fun onUploadClick() {
        // The upload path runs only while isUploadRunning is true. Otherwise the
        // already-in-process toast is shown.
        if (isUploadRunning) {
            var isTooLong = false
            // Only a single selected item gets the length check; lists with two or more items skip
            // it.
            if (postPathList!!.size == 1) {
                if (postPathList!![0].trim().toString()
                        .replace("./", "https://files.sharehub.example/")
                        .contains(".")
                ) {
                    if (MediaHelpers.getFileTypeFromURL(postPathList!![0].toString()).equals("video")) {
                        val getmediaTime = getmediaTime(
                            this,
                            Uri.parse(
                                postPathList!![0].trim().toString()
                                    .replace("./", "https://files.sharehub.example/")
                            )
                        )
                        val toSeconds = TimeUnit.MILLISECONDS.toSeconds(getmediaTime)
                        // Duration is truncated to whole seconds before the 300-second (5 minute)
                        // check, so 305000 ms becomes 305 and is rejected, while 300999 ms becomes
                        // 300 and passes.
                        isTooLong = toSeconds > 300L

                        AppLogger.d(
                            "medialsize",
                            "" + toSeconds
                        )

                    }
                }


            }

            if (isTooLong) {
                Toast.makeText(
                    this,
                    "Video length should be less than 5 minutes", Toast.LENGTH_SHORT
                ).show()
            } else {
                val mainSettings = if (PickzonAppUtils.mainSettings != null) {
                    PickzonAppUtils.mainSettings
                } else {
                    null
                }
                // If mainSettings is null, the video validity check is skipped entirely. A failed
                // check opens the media editor with the feed video duration and stops the upload.
                if (mainSettings != null) {
                    if (!checkvalidVideo(
                            postPathList!!,
                            this,
                            mainSettings
                        )
                    ) {
                        InstagramMediaProcessActivity.B(this, mainSettings.getFeedVideoDuration())

                        return
                    }
                }


                // Hides the soft keyboard before validation messages and the upload.
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )

                val str: String = payloadEditText?.text.toString()
                val pattern: Pattern =
                    Pattern.compile("(#\\w+)")
                val matcher: Matcher = pattern.matcher(str)
                // Joins the tags with commas without spaces, so "#a text #b" yields "#a,#b".
                while (matcher.find()) {
                    val data = matcher.group(1)
                    if (hashString == "") {
                        hashString = "$hashString$data"
                    } else {
                        hashString = "$hashString,$data"
                    }
                }

                // The limit is checked after hashString is built. Exactly 20 tags is allowed and
                // 21 blocks the upload with an error on the field.
                if (gethashcount() > 20) {
                    payloadEditText!!.error = "Only 20 hashtag allowed!!"
                    Toast.makeText(
                        this,
                        "Only 20 hashtag allowed!!", Toast.LENGTH_LONG
                    ).show()
                    return
                } else {
                    if (checkMulltiLinebreak()) {

                        val text: Editable = payloadEditText!!.text
                        val payload: String = text.trim().toString()
                        // Upload goes ahead if either media or text exists. A null pathStringData
                        // is not equal to "", so it counts as having media.
                        if (!pathStringData.equals("", false) || !TextUtils.isEmpty(payload)) {
                            uploadDataToServer()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.post_select_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }


            }


        } else {
            Toast.makeText(
                this, "Uploading files already in process",
                Toast.LENGTH_LONG
            ).show()
        }
    }


    private fun onUnlinkClick() {
        // Leaving is blocked unless the progress bar exists and is GONE, so an upload in progress
        // cannot be abandoned here.
        if (progress_bar == null || progress_bar!!.visibility != View.GONE) {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(
                    this@UploadPostActivity
                ), getString(R.string.unable_to_back)
            )
        } else {

            // Clears the stored draft (feeling, tagged friends, images) and the global feed values
            // so the next post starts empty.
            SessionManager.getInstance(applicationContext).postFillingId = ""
            SessionManager.getInstance(applicationContext).postFillingText = ""
            SessionManager.getInstance(applicationContext).postFillingIcon = ""

            SessionManager.getInstance(applicationContext).tagFriendId = ""
            SessionManager.getInstance(applicationContext).tagFriendName = ""

            SessionManager.getInstance(applicationContext).feedImagelist = ""

            PickzonAppUtils.globalFeedLocation = ""
            PickzonAppUtils.globalFeedFeeling = ""
            PickzonAppUtils.globalFeedText = ""

            onBackPressed()
        }
    }

    private fun onFeelingRemoveClick() {
        PickzonAppUtils.globalFeedFeeling = ""
        feelingfeeling_chip.text = ""
        feelingfeeling_chip.visibility = View.GONE
    }

    private fun onLocationRemoveClick() {
        location_chip.text = ""
        location_chip.visibility = View.GONE
    }


    private fun onAdapterRefresh() {
        manageAdapter(false, null)
    }

    private fun onBottomSheetClick() {
        setBottomSheet()
    }

    private fun onCloseSheetClick() {
        // Only userType 1 with a public audience gets the confirmation dialog. Every other case
        // closes the sheet directly.
        if (PickzonAppUtils.userType == 1) {
            if (radioEveryone.isChecked
                || tvOpenBottom.text.equals("Public")
            ) {
                showdialog()
            } else {
                closeBottomSheet()
            }
        } else {
            closeBottomSheet()
        }
    }

    private fun onCloseSheetClickAgain() {
        if (PickzonAppUtils.userType == 1) {
            if (radioEveryone.isChecked
                || tvOpenBottom.text.equals("Public")
            ) {
                showdialog()
            } else {
                closeBottomSheet()
            }
        } else {
            closeBottomSheet()
        }
    }

    private fun onFeelingClick() {
        this.startActivityForResult(
            Intent(
                this,
                PostActivitesFeelingActivity::class.java
            ), 1012
        )
    }

    private fun onLocationClick() {
        initAutoLocation()
    }

    private fun onStatusClick() {
        this.openStatusAddon()
        // Finishes after launching so this screen is not returned to from the status flow.
        this.finish()
    }

    private fun onTagFriendClick() {
        // For private ("Only me") posts, tagging is allowed only when posting as a page. Other
        // audiences can always tag.
        if (radioPrivate.isChecked || tvOpenBottom.text.equals("Only me")) {
            if (isPage) {
                val intent = Intent(this, TagFriendPostActivity::class.java)
                intent.putExtra("from", "uploadpost")
                startActivity(intent)

            } else {
                Toast.makeText(
                    this,
                    "You can't tag your friends in private post.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            val intent = Intent(this, TagFriendPostActivity::class.java)
            intent.putExtra("from", "uploadpost")
            startActivity(intent)
        }
    }


}
