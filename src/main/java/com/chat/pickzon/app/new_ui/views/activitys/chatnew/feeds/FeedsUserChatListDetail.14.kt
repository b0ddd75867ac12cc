package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.message.LocationShare
import app.chat.model.FeedChatUserInfoPayload
import app.chat.model2.FeedsUsersChatPayload
import app.chat.model2.LocationPassRequest
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.gms.maps.model.LatLng
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener, View.OnLongClickListener, View.OnClickListener {

    private var reply: Boolean = false
    private var isSelectedAll = false
    private var feedsUserChatNewAdapter: FeedsUserChatAdapter? = null
    private var feedChatUserInfoPayload: FeedChatUserInfoPayload? = null
    private var feedsPayloadClicked: FeedsUsersChatPayload? = null

    private var message_old: TextView? = null
    private var messagesetmedio: TextView? = null
    private var Ifname: TextView? = null
    private var r1messagetoreplay: RelativeLayout? = null
    private var personimage: ImageView? = null
    private var cameraphoto: ImageView? = null
    private var audioimage: ImageView? = null
    private var Documentimage: ImageView? = null
    private var sentimage: ImageView? = null
    private var ivLocation: ImageView? = null
    private var videoimage: ImageView? = null
    private var toolbarMain: Toolbar? = null
    private var toolbarMulti: Toolbar? = null


    private var close: ImageView? = null


    /**
     * Needs feedsPayloadClicked, feedChatUserInfoPayload and every preview view to be set, or a !!
     * throws. Every preview view is hidden first, then only the ones for the message type are
     * shown. Types other than 0, 1, 3, 4 and 6 leave just the name header visible.
     */
    fun replayMessageClick() {
        reply = true

        r1messagetoreplay!!.visibility = View.VISIBLE
        personimage!!.visibility = View.GONE
        Documentimage!!.visibility = View.GONE
        cameraphoto!!.visibility = View.GONE
        audioimage!!.visibility = View.GONE
        sentimage!!.visibility = View.GONE
        ivLocation!!.visibility = View.GONE
        videoimage!!.visibility = View.GONE
        message_old!!.visibility = View.GONE
        messagesetmedio!!.visibility = View.GONE

        // The current user's own messages are labelled "You" instead of the contact's name.
        if (SessionManager.getInstance(this)
                .getCurrentUserID().equals(feedsPayloadClicked!!.senderId)
        ) {
            Ifname!!.text = "You"
        } else {
            Ifname!!.text = feedChatUserInfoPayload!!.name
        }

        if (feedsPayloadClicked!!.type == 0) {
            message_old!!.visibility = View.VISIBLE
            message_old!!.text = feedsPayloadClicked!!.payload
        } else if (feedsPayloadClicked!!.type == 1) {
            if (feedsPayloadClicked!!.media != null) {
                when (MediaHelpers.getFileTypeFromURLChat(feedsPayloadClicked!!.media!![0].url)) {
                    "document" -> {
                        // Takes the text after the last '/', so ".../docs/a.pdf" gives "a.pdf".
                        // With no '/', lastIndexOf returns -1 and the whole URL is kept.
                        val documentName = feedsPayloadClicked!!.media!![0].url.substring(
                            feedsPayloadClicked!!.media!![0].url.lastIndexOf('/') + 1,
                        )
                        messagesetmedio!!.visibility = View.VISIBLE
                        messagesetmedio!!.text = documentName
                        Documentimage!!.visibility = View.VISIBLE
                    }

                    "photo" -> {
                        sentimage!!.visibility = View.VISIBLE
                        cameraphoto!!.visibility = View.VISIBLE
                        PickzonAppUtils.loadDefaultImage(
                            this,
                            feedsPayloadClicked!!.media!![0].url.toString().replace(
                                "./",
                                "https://apps.example/"
                            ),
                            sentimage!!, feedsPayloadClicked!!._id, "chatfrom"
                        )
                    }

                    "video" -> {
                        sentimage!!.visibility = View.VISIBLE
                        videoimage!!.visibility = View.VISIBLE
                        // The thumbnail is used when it is present and non-empty; otherwise the
                        // video URL itself is loaded.
                        PickzonAppUtils.loadDefaultImage(
                            this, if (!feedsPayloadClicked!!.media!![0].thumbUrl.isNullOrEmpty()) feedsPayloadClicked!!.media!![0].thumbUrl.toString().replace(
                                "./",
                                "https://apps.example/"
                            ) else feedsPayloadClicked!!.media!![0].url.toString().replace(
                                "./",
                                "https://apps.example/"
                            ), sentimage!!, feedsPayloadClicked!!._id, "chatfrom"
                        )
                    }

                }

            }
        } else if (feedsPayloadClicked!!.type == 3) {
            personimage!!.visibility = View.VISIBLE
            if (feedsPayloadClicked != null) {
                messagesetmedio!!.visibility = View.VISIBLE
                messagesetmedio!!.text = feedsPayloadClicked!!.contactDetails!!.name
            }
        } else if (feedsPayloadClicked!!.type == 4) {
            ivLocation!!.visibility = View.VISIBLE
            sentimage!!.visibility = View.VISIBLE
            if (feedsPayloadClicked!!.location != null) PickzonAppUtils.loadDefaultImage(
                this,
                feedsPayloadClicked!!.location!!.image.toString().replace(
                    "./",
                    "https://apps.example/"
                ),
                sentimage!!, feedsPayloadClicked!!._id, "chatfrom"
            )
            if (!feedsPayloadClicked!!.location!!.title.isNullOrEmpty()) {
                messagesetmedio!!.visibility = View.VISIBLE
                messagesetmedio!!.text = feedsPayloadClicked!!.location!!.title
            }
        } else if (feedsPayloadClicked!!.type == 6) {
            val documentName = feedsPayloadClicked!!.media!![0].url.substring(
                feedsPayloadClicked!!.media!![0].url.lastIndexOf('/') + 1,
            )
            messagesetmedio!!.visibility = View.VISIBLE
            messagesetmedio!!.text = documentName
            audioimage!!.visibility = View.VISIBLE
        }
    }

    /**
     * The flag is set before the adapter refresh. INVISIBLE keeps the main toolbar's space, so the
     * layout does not shift when the multi-select toolbar appears.
     */
    fun selectAllforDelete() {
        isSelectedAll = true
        feedsUserChatNewAdapter!!.notifyDataSetChanged()
        toolbarMain!!.visibility = View.INVISIBLE
        toolbarMulti!!.visibility = View.VISIBLE
        showCount()
    }


    fun sendCompressVideo(userPic: String, caption: String, type: Int) {
        val list = ArrayList<Any>()
        val sourceUri = ArrayList<Uri>()
        val videoFile = File(userPic)
        val videoURI = FileProvider.b(
            this,
            videoFile, "com.chat.pickzon.provider"
        )
        val videoSourceUri = Uri.fromFile(videoFile)
        sourceUri.add(videoSourceUri)
        // The name is made different on each call by appending the current time in milliseconds.
        val librarySource = n2.b_2("trim_" + System.currentTimeMillis())
        val targetBitrateInMbps = PickzonAppUtils.getVideoBitrateInMbps()
        val configVideo =
            n2.a_2(isMinBitrateCheckEnabled = true, videoBitrateInMbps = targetBitrateInMbps)
        l2.c_2.b(this, sourceUri, librarySource, configVideo, object : l2.a_2 {
            override fun onStart(index: Int) {}
            // On success the compressed file at outputPath is sent. On failure or cancel, the
            // original file at userPic is sent instead, so the video goes out either way.
            override fun onSuccess(index: Int, sizeByte: Long, outputPath: String?) {
                try {
                    AppLogger.d("PrintCompressVideo ", "onSuccess")
                    createbyes(outputPath!!, caption, type)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(index: Int, failureMessage: String) {
                try {
                    AppLogger.d("PrintCompressVideo ", "onFailure")
                    createbyes(userPic, caption, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(index: Int) {
                try {
                    AppLogger.d("PrintCompressVideo ", "Cancelled")
                    createbyes(userPic, caption, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(index: Int, percent: Float) {
                if (percent <= 100) {
                    try {
                        val percentage = percent.toInt() % 5
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    fun sendLocationMessage(
        latlng: LatLng,
        addressName: String,
        address: String,
        locationPassRequest: LocationPassRequest
    ) {

        val urlStart = "https://maps.googleapis.com/maps/api/staticmap?center="
        // A latitude of 12.5 and a longitude of 77.25 give "12.5,77.25".
        val urlCenter =
            latlng.latitude.toString() + "," + latlng.longitude

        // The marker sits on the same point as the map center; %7C is an encoded '|'.
        val urlEnd =
            "&zoom=13&size=600x400&maptype=roadmap&markers=color:red%7Clabel:N%7C" + latlng.latitude.toString() + "," + latlng.longitude.toString() +
                    "&key=" + PickzonAppUtils.getPassGKey()
        val url = urlStart + urlCenter + urlEnd
        // The dialog is shown before the request. It is hidden in onErrorResponse and on the first
        // call that carries a non-null bitmap.
        initProgress(getString(R.string.loading_address), true)
        showProgressDialog()
        CoreController.getInstance().imageLoader.get(
            url,
            object : ImageLoader.ImageListener {

                override fun onErrorResponse(error: VolleyError) {
                    hideProgressDialog()

                    val networkResponse = error.networkResponse
                    if (networkResponse != null && networkResponse.data != null) {
                        // The billing message appears only for a 403 that carries a body. A
                        // response with no data at all shows the network error.
                        if (networkResponse.statusCode == 403) {
                            val body = String(networkResponse.data, Charsets.UTF_8)
                            Toast.makeText(
                                this@FeedsUserChatListDetail,
                                this@FeedsUserChatListDetail.getString(R.string.enablepayment),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@FeedsUserChatListDetail,
                            this@FeedsUserChatListDetail.getString(R.string.networkerror),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // Volley's ImageLoader can call onResponse once right away with a null bitmap when
                // the image is not cached, then again once it loads. The null check skips that
                // first call, so the progress dialog stays up until the real bitmap arrives.
                override fun onResponse(imageContainer: ImageLoader.ImageContainer, b: Boolean) {
                    val response = imageContainer.bitmap
                    if (response != null) {
                        hideProgressDialog()

                        // This matches the size=600x400 asked for in the static map URL, so a
                        // full-size response is left unchanged.
                        val photo = Bitmap.createScaledBitmap(
                            response, 600, 400, true
                        )
                        val outStream = ByteArrayOutputStream()
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        val bytes: ByteArray = outStream.toByteArray()
                        val img_str: String?
                        try {
                            // Closing a ByteArrayOutputStream has no effect; the bytes were
                            // already copied out above.
                            outStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Base64.DEFAULT breaks the output into lines, which is why the newlines
                        // are stripped before the prefix check below.
                        img_str = Base64.encodeToString(bytes, Base64.DEFAULT)
                        if (img_str != null) {
                            // The result of this prefix check is not used
                            img_str.replace("\n", "").startsWith("data:image/jpeg;base64,")

                            // The link uses zoom 15, while the static image above is fetched at
                            // zoom 13.
                            val s = "https://maps.google.com/maps?q=" + latlng.latitude.toString() + "," +
                                    latlng.longitude.toString() + " (" + addressName + ")&amp;z=15&amp;hl=en"
                            // The shared location carries the static map URL, the coordinates and
                            // the maps link; the encoded bytes are not passed to it.
                            val locationShare = LocationShare("", url, latlng.latitude.toString(), latlng.longitude.toString(), s, addressName)


                            sendLocation(locationShare)

                        }
                    }
                }
            })

    }

}
