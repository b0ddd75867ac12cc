package com.chat.pickzon.app.new_ui.views.activitys

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheApplication
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.AddSongList
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import video.PostAdapter
import video.VideoDetailsModel

import java.io.File
import java.util.ArrayList
import java.util.HashSet

class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {
    var postPathList: MutableList<String>? = null

    var addSongList: List<AddSongList>? = null

    var simpleExoPlayer: SimpleExoPlayer? = null
    var postPermission: String? = null
    var tagFriendId: String? = null
    var tagFriendName: String? = null

    lateinit var feelingfeeling_chip: Chip
    var lat: String? = null
    var longs: String? = null

    lateinit var radioEveryone: RadioButton
    lateinit var radioFriend: RadioButton
    lateinit var radioPrivate: RadioButton
    lateinit var radioGroup: RadioGroup
    var tagsChip: ChipGroup? = null
    var add_photo_layout: LinearLayout? = null

    var hashString: String = ""
    var tagList: ArrayList<String>? = null
    var btnOk: TextView? = null
    var isImage: Boolean = false
    lateinit var isVisibleTo: String
    var count: Int? = null

    var feedsViewModel: SocialFeedRepository? = null
    var typeid: String? = null
    var payloadEditText: EditText? = null
    var groupid: String? = null
    var hashtagRecycle: RecyclerView? = null
    var hashtagAdapter: TagListAdapter? = null

    lateinit var adapter: PostAdapter

    private var postFellingText: String? = null
    private var postFellingIcon: String? = null
    var feelingId: String? = null

    var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    val data: MutableList<VideoDetailsModel> = mutableListOf()

    lateinit var tvOpenBottom: TextView

    var audio: MediaPlayer? = null

    var addMusicImage: ImageView? = null
    private var isFillingValid: Boolean = false
    var closeSheet: ImageView? = null

    var feeling_activity_layout: LinearLayout? = null

    var back_btn: ImageView? = null
    lateinit var location_chip: Chip
    /**
     * No-op: this screen takes no action when slider items are cancelled or selected.
     */
    override fun onCancelClicked(index:Int, isImage: Boolean) {}

    override fun onSelectClicked(index:Int, isImage: Boolean) {}

    @SuppressLint("ResourceAsColor")
    fun reloadResume() {
        tagFriendId = SessionManager.getInstance(applicationContext).tagFriendId
        tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
        lat = SessionManager.getInstance(applicationContext).getlat()
        longs = SessionManager.getInstance(applicationContext).getlog()

        // Only a non-null name string that is neither empty nor the literal "null" is split into
        // chips. The first character is dropped before splitting: ",Ann,Bob" becomes ["Ann",
        // "Bob"].
        if (!tagFriendName.equals("null") && tagFriendName != null && !tagFriendName.equals("")
        ) {
            val str: String = tagFriendName!!.substring(1)
            val names = str.split(",").toTypedArray()
            val list = ArrayList<String>()
            list.addAll(names)
            tagList = list.toCollection(ArrayList())
            tagsChip?.removeAllViews()
            // drop duplicate tagged names
            val hashSet: MutableSet<String> = HashSet()
            hashSet.addAll(tagList!!)
            // Refilling from a HashSet loses the original order, so the chips may not appear in
            // the order the names were stored.
            tagList!!.clear()
            tagList!!.addAll(hashSet)
            Log.i("tagFriendName", tagFriendName!!)
            for (name in tagList!!) {
                // Empty entries from consecutive or trailing commas get no chip.
                if (name != "") {
                    val view: LayoutInflater = LayoutInflater.from(CacheApplication.Companion.context)
                    val chip_back = view.inflate(R.layout.chip_item, null).findViewById<View>(R.id.childobj)
                    val chip: Chip = chip_back as Chip
                    chip.chipBackgroundColor = ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDark))
                    chip.setEnsureMinTouchTargetSize(false)
                    chip.text = name
                    chip.setOnCloseIconClickListener(CaptureSessionFactory(this, chip,
                        name, 1))
                    tagsChip?.addView(chip)
                }
            }
            tagsChip?.setVisibility(View.VISIBLE)
            // Disabled whenever tag chips are shown.
            tvOpenBottom.setEnabled(false)
        } else {
            tagsChip?.setVisibility(View.GONE)
        }
        // With permission "3", the stored tag names are cleared from the session and the chips are
        // hidden, even though they were just built above.
        if (postPermission.equals("3") && !tagFriendName.equals("")
        ) {
            SessionManager.getInstance(applicationContext).tagFriendName = ""
            tagsChip?.setVisibility(View.GONE)
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick save or discard. Both buttons share
     * one listener, which tells them apart by the button argument. Errors while showing the dialog
     * are only printed.
     */
    fun setAlertDialog(){
        try {
            val listener: DialogInterface.OnClickListener = CoinsPurchaseResponse(this, 3)
            val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            builder.setCancelable(false)
            builder.setMessage("Do you want to save as Draft?")
                .setPositiveButton(resources.getString(R.string.save), listener)
                .setNegativeButton("Discards", listener).show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Restores a saved draft into the form. Any exception clears the form through clearIfError.
     */
    fun setPreviewSavedData(uploadDataModel: PostCreateData){
        try {
            feelingId = uploadDataModel.getFeelingId()
            tagFriendId = uploadDataModel.getTagFriendId()
            tagFriendName = uploadDataModel.getTagFriendName()
            lat = uploadDataModel.getLat()
            longs = uploadDataModel.getLongs()
            // These locals shadow the fields of the same name, so the fields keep their previous
            // values.
            val postFellingText = uploadDataModel.getPostFellingText()
            val postFellingIcon = uploadDataModel.getPostFellingIcon()
            isFillingValid = uploadDataModel.isFillingValid
            location_chip.setVisibility(View.GONE)
            // The payload text is restored only together with a usable location; otherwise the
            // edit text is left as it is.
            if (uploadDataModel.getPayLoadLocation() != null && !uploadDataModel.getPayLoadLocation().equals("null") && !uploadDataModel.getPayLoadLocation().equals(
                    ""
                )
            ) {
                location_chip.setText(uploadDataModel.getPayLoadLocation())
                location_chip.setVisibility(View.VISIBLE)
                location_chip.setText(uploadDataModel.getPayLoadLocation())
                payloadEditText?.setText(uploadDataModel.getPayloadText())
            } else {
                location_chip.setVisibility(View.GONE)
            }
            if (!postFellingText.equals("null") && !postFellingText.equals("")
            ) {
                feelingfeeling_chip.setVisibility(View.VISIBLE)
                feelingfeeling_chip.setText("$postFellingIcon $postFellingText")
            } else {
                feelingfeeling_chip.setVisibility(View.GONE)
            }
            // Unlike reloadResume, duplicates are kept here and the stored order is preserved.
            if (!tagFriendName.equals("null") && tagFriendName != null && !tagFriendName.equals("")
            ) {
                val str: String = tagFriendName!!.substring(1)
                val names = str.split(",").toTypedArray()
                val list = ArrayList<String>()
                list.addAll(names)
                tagList = list.toCollection(ArrayList())
                tagsChip?.removeAllViews()
                for (name in tagList!!) {
                    if (name != "") {
                        tagsChip?.setVisibility(View.VISIBLE)
                        val view: LayoutInflater = LayoutInflater.from(CacheApplication.Companion.context)
                        val chip_back = view.inflate(R.layout.chip_item, null)
                            .findViewById<View>(R.id.childobj)
                        val chip: Chip = chip_back as Chip
                        chip.chipBackgroundColor = ColorStateList.valueOf(
                            resources
                                .getColor(R.color.colorPrimaryDark)
                        )
                        chip.setEnsureMinTouchTargetSize(false)
                        chip.text = name
                        chip.setOnCloseIconClickListener(ConfirmPasswordVisibilityListener(this, 3, chip, name

                        ))
                        tagsChip?.addView(chip)
                    }
                }
                tvOpenBottom.setEnabled(false)
            } else {
                tagsChip?.setVisibility(View.GONE)
            }
            // A null page id leaves any typeid already set unchanged.
            if (uploadDataModel.getPageid() != null) {
                typeid = uploadDataModel.getPageid()
            }
            // Mirrors reloadResume: permission "3" with tag names clears the session value and
            // hides the chips.
            if (uploadDataModel.getPostPermission().equals("3") && !uploadDataModel.getTagFriendName()
                    .equals("")
            ) {
                SessionManager.getInstance(applicationContext).tagFriendName = ""
                tagsChip?.setVisibility(View.GONE)
            }
        } catch (ce: Exception) {
            ce.printStackTrace()
            clearIfError()
        }

    }

    /**
     * Not cancellable by back press or an outside touch. Only Ok or Cancel closes it.
     */
    fun showdialog(){
        val builder = AlertDialog.Builder(this)
        //set message for alert dialog
        builder.setMessage("Your account is private. Please update your account privacy to public to post your feed as public")
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        //performing positive action
        builder.setPositiveButton("Ok", com.chat.pickzon.app.new_ui.views.activitys.Seller.SellerDialogClickListener(this, 1))
        //performing cancel action
        builder.setNeutralButton("Cancel") { di, _ -> di.dismiss() }
        // Create the alert dialog
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Only pauses playback. The player is not released.
     */
    fun stopVideo(){
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.setPlayWhenReady(false)
        }
    }


    /**
     * Acts only for images: more than one path runs UploadPostTask, exactly one runs
     * UploadPreviewTask, and an empty list does nothing. postPathList must be non-null whenever
     * isImage is true.
     */
    fun updateUI(){
        if ((isImage)) {
            AppLogger.d("YesCalll ", "updateUI")
            if ((postPathList!!.size > 1)) {
                runOnUiThread(UploadPostTask(this, 3))
            } else if ((postPathList!!.size == 1)) {
                runOnUiThread(UploadPreviewTask(this, 1))
            }
        }
    }



    /**
     * Returns the duration in milliseconds, or 0 if creating or reading the player throws.
     * runOnUiThread runs the block inline only when called on the main thread; from any other
     * thread it is queued, and this method returns before the duration is assigned.
     */
    fun getmediaTime(folderPath: String?): Long{
        var millSecond = 0L
        // The player is stopped, reset and released right after reading the duration so that no
        // native player is left open per call.
        runOnUiThread {
            try {
                val mp = MediaPlayer.create(CacheApplication.Companion.context, Uri.parse(folderPath))
                val duration = mp.getDuration()
                mp.stop()
                mp.reset()
                mp.release()
                millSecond = duration.toLong()
            } catch (ex: Exception) {
                millSecond = 0
            }
        }
        return millSecond
    }


    /**
     * Posted to the main thread, unlike clearUploadImageAndroidName, which clears on the caller's
     * thread.
     */
    private fun clearPreviousDraft(){
        runOnUiThread {
            PickzonAppUtils.clearPostUploadDetail()
        }
    }


    /**
     * The shared public Movies directory on external storage, not the app's private storage.
     */
    private val androidMoviesFolder: File
        get(){
            val picturesFolder =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            return picturesFolder
        }

    fun clearUploadImageAndroidName(){
        PickzonAppUtils.clearPostUploadDetail()
    }


}
