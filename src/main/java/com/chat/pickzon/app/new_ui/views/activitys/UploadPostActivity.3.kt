package com.chat.pickzon.app.new_ui.views.activitys

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import video.PostAdapter

/**
 * Post composer that sets privacy and tags, and either saves a draft under a per-post-type key or
 * discards it on exit.
 */
class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {

    private var postFellingText: String = ""
    private var postFellingIcon: String = ""
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var feelingId: String? = null
    private var longs: String? = null
    private var lat: String? = null
    private var payloadEditText: EditText? = null
    lateinit var tvOpenBottom: TextView
    lateinit var location_chip: Chip
    private var imgPrivacy: ImageView? = null
    private var tagsChip: ChipGroup? = null
    private var isGroup: Boolean = false
    private var isPage: Boolean = false
    private var isNormalPost: Boolean = false
    private var postPathList: List<String>? = null
    private var s3urlList: ArrayList<String>? = null
    private var s3urlListThumbnail: ArrayList<String>? = null
    private var tinyDB: TinyDB? = null
    private var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    private var uploadDataModel: PostCreateData? = null
    private var postPermission: String? = null
    private var pathStringData: String? = null
    private var hashString: String? = null
    private var tagFriendId: String? = null
    private var tagFriendName: String? = null
    private var postUserImage: String? = null
    private var postUserName: String? = null
    private var typeid: String? = null
    private var isFillingValid: Boolean = false
    lateinit var adapter: PostAdapter
    var tagList: java.util.ArrayList<String>? = null

    /**
     * Removes the chip from the group and the first matching entry from tagList. A null group or
     * list is only logged.
     */
    private fun removeTagChipOnReload(activity: UploadPostActivity, chip: Chip, item:String,view:View) {
        try {
            activity.tagsChip!!.removeView(chip)
            activity.tagList!!.remove(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }





    private fun handleAlertDialogChoice(
        activity: UploadPostActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        // Negative discards and closes, positive saves a draft and closes. Any other button does
        // nothing.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> try {
                dialog.dismiss()
                activity.clearPreviousDraft()
                // Discard resets fewer session fields than save does. postFillingIsTrue, the image
                // lists, area, city and refreshFeedApi are left unchanged.
                SessionManager.getInstance(activity.applicationContext).postFillingId = ""
                SessionManager.getInstance(activity.applicationContext).postFillingText = ""
                SessionManager.getInstance(activity.applicationContext).postFillingIcon = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendId = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendName = ""

                PickzonAppUtils.globalFeedLocation = ""
                PickzonAppUtils.globalFeedFeeling = ""
                PickzonAppUtils.globalFeedText = ""
                activity.finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            DialogInterface.BUTTON_POSITIVE -> try {
                dialog.dismiss()
                activity.clearPreviousDraft()
                activity.uploadDataModel = PostCreateData()
                val dataList = activity.postPathList
                var fellingId: String? = ""
                // When the feeling is marked valid, activityId is stored empty. Otherwise it takes
                // feelingId, and the field is cleared here, before the copy into the model below.
                if (activity.isFillingValid) {
                    fellingId = ""
                } else {
                    fellingId = activity.feelingId
                    activity.feelingId = ""
                }
                // A null postPathList throws here. Because the catch below only logs, the draft is
                // already cleared and the dialog dismissed, but nothing is saved and the activity
                // stays open.
                activity.uploadDataModel?.postPathList = dataList!!
                activity.uploadDataModel?.postUserImage = activity.postUserImage
                activity.uploadDataModel?.postUserName = activity.postUserName
                activity.uploadDataModel?.pathStringData = activity.pathStringData
                activity.uploadDataModel?.feelingId = activity.feelingId
                activity.uploadDataModel?.tagFriendId = activity.tagFriendId
                activity.uploadDataModel?.currentUname = SessionManager.getInstance(activity.applicationContext).getPhoneNumberOfCurrentUser()
                activity.uploadDataModel?.s3urlList = activity.s3urlList
                activity.uploadDataModel?.s3urlListThumbnail = activity.s3urlListThumbnail
                activity.uploadDataModel?.payloadText = activity.payloadEditText?.text.toString()
                activity.uploadDataModel?.payLoadLocation = activity.location_chip.text.toString()
                activity.uploadDataModel?.postPermission = activity.postPermission
                activity.uploadDataModel?.lat = activity.lat
                activity.uploadDataModel?.longs = activity.longs
                activity.uploadDataModel?.pageid = activity.typeid
                activity.uploadDataModel?.page = activity.isPage
                activity.uploadDataModel?.group = activity.isGroup
                activity.uploadDataModel?.normalPost = activity.isNormalPost
                activity.uploadDataModel?.activityId = fellingId
                activity.uploadDataModel?.hashTag = activity.hashString
                // Each tag is prefixed with a comma, so ["a","b"] becomes ",a,b". A null or empty
                // tagList gives "".
                var tag_names =""
                activity.tagList?.forEach {
                    tag_names += ","+it
                }
                activity.uploadDataModel?.tagFriendName = tag_names

                /*Add Video Intent Category*/
                activity.uploadDataModel?.videoPath = activity.postPathList!!.get(0).toString().trim()
                // A missing "feed_type" extra makes these equals calls false, so it is stored as
                // "image". "CaptureVideo" maps to an empty intentType.
                if (activity.intent.getStringExtra("feed_type").equals("video")) {
                    activity.uploadDataModel?.intentType = "video"
                } else if (activity.intent.getStringExtra("feed_type").equals("CaptureVideo")) {
                    activity.uploadDataModel?.intentType = ""
                } else {
                    activity.uploadDataModel?.intentType = "image"
                }

                activity.uploadDataModel?.postFellingText = activity.postFellingText
                activity.uploadDataModel?.postFellingIcon = activity.postFellingIcon
                activity.uploadDataModel?.isFillingValid = activity.isFillingValid
                // The draft key follows the first true flag: normal, then page, then group. With
                // none set, nothing is saved, but the session fields below are still reset.
                if (activity.isNormalPost) {
                    activity.tinyDB!!.putObject("savedraftnormal", activity.uploadDataModel)
                } else if (activity.isPage) {
                    activity.tinyDB!!.putObject("savedraftpage", activity.uploadDataModel)
                } else if (activity.isGroup) {
                    activity.tinyDB!!.putObject("savedraftgroup", activity.uploadDataModel)
                }

                SessionManager.getInstance(activity.applicationContext).postFillingId = ""
                SessionManager.getInstance(activity.applicationContext).postFillingText = ""
                SessionManager.getInstance(activity.applicationContext).postFillingIcon = ""
                SessionManager.getInstance(activity.applicationContext).postFillingIsTrue = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendId = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendName = ""
                SessionManager.getInstance(activity.applicationContext).setimagelist("")
                SessionManager.getInstance(activity.applicationContext).setareaFeed("")
                SessionManager.getInstance(activity.applicationContext).setcityFeed("")
                // Stored as the string "true", not a Boolean.
                SessionManager.getInstance(activity.applicationContext).refreshFeedApi = "true"
                SessionManager.getInstance(activity.applicationContext).feedImagelist = ""

                PickzonAppUtils.globalFeedText = ""
                PickzonAppUtils.globalFeedFeeling = ""
                PickzonAppUtils.globalFeedLocation = ""
                activity.finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Maps the stored privacy label to postPermission: "Public" to 1, "Friend" to 2, "Only me" to
     * 3 (the last one skipped for pages). Any other value leaves postPermission and the radios as
     * they were. The sheet then toggles between collapsed and expanded.
     */
    private fun setBottomSheet() {
        val strValuePrivacy = tinyDB?.getString("privacy")
        if (strValuePrivacy.equals("Public")) {
            postPermission = "1"
            radioEveryone.isChecked = true
            radioFriend.isChecked = false
            radioPrivate.isChecked = false
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_baseline_public_24
                )
            )

        } else if (strValuePrivacy.equals("Friend")) {
            postPermission = "2"
            radioEveryone.isChecked = false
            radioFriend.isChecked = true
            radioPrivate.isChecked = false
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_feed_frnd
                )
            )

        } else if (strValuePrivacy.equals("Only me") && !isPage) {
            postPermission = "3"
            radioEveryone.isChecked = false
            radioFriend.isChecked = false
            radioPrivate.isChecked = true
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_feed_prvcy
                )
            )

            // Choosing private clears the session's tag friend name and hides the tag chips.
            if (!tagFriendName.equals("")) {
                SessionManager.getInstance(applicationContext).tagFriendName = ""
                tagsChip?.visibility = View.GONE
            }
        }
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }







    /**
     * Same removal as on reload: the chip leaves the view and its first match leaves tagList. Null
     * fields are only logged.
     */
    private fun removeTagChipOnPreview(activity: UploadPostActivity, chip: Chip, item:String,view:View) {
        try {
            activity.tagsChip!!.removeView(chip)
            activity.tagList!!.remove(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }






    /**
     * An empty or "Public" label gives userType 1 "Friend" (2) and everyone else "Public" (1). A
     * null tinyDB makes checkPrivacy null, so the else branch runs.
     */
    private fun setUserPrivacy() {
        val checkPrivacy = tinyDB?.getString("privacy")
        if (checkPrivacy.equals("") || checkPrivacy.equals(
                "Public"
            )
        ) {
            if (PickzonAppUtils.userType == 1) {
                postPermission = "2"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_feed_frnd
                    )
                )
                tvOpenBottom.text = "Friend"
            } else {
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_baseline_public_24
                    )
                )
                tvOpenBottom.text = "Public"
                postPermission = "1"
            }
        } else {
            if (checkPrivacy.equals("Friend")) {
                postPermission = "2"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_feed_frnd
                    )
                )
            } else if (checkPrivacy.equals("Only me") && !isPage) {
                postPermission = "3"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_feed_prvcy
                    )
                )
            }
            // The label shows the stored string even when "Only me" was skipped for a page, so it
            // can differ from postPermission.
            tvOpenBottom.text = tinyDB?.getString("privacy")
        }
    }

    private fun showProfileCompleteScreen(
        activity: UploadPostActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        val intent = Intent(
            activity, ProfileCompleteAndUpdate::class.java
        )
        intent.putExtra("name", activity.postUserName)
        intent.putExtra("type", "normal")
        // userType is sent as a String, not an Int.
        intent.putExtra("userType", "" + PickzonAppUtils.userType)
        intent.putExtra("urlCoverImage", "")
        intent.putExtra("urlImage", activity.postUserImage)
        intent.putExtra(
            "userTickTokName",
            SessionManager.getInstance(CoreController.mcontext).currentUserID
        )
        intent.putExtra("userNumber", activity.postUserName)
        intent.putExtra("from", "end")
        activity.startActivity(intent)
    }



    /**
     * Throws if feedPostSliderAdapter has not been set.
     */
    private fun notifySliderDataChanged(activity: UploadPostActivity) {
        activity.feedPostSliderAdapter!!.notifyDataSetChanged()
    }


}
