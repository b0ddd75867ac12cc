/*
 * Shows the signed-in user's QR image and id from the "dataQR" and "userId" extras. The image is
 * loaded with Glide only when a payload exists and its URL is not empty. The share button sends
 * that URL as plain text through a chooser, and the back button closes the screen.
 */
package com.chat.pickzon.app.new_ui.views

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.QrPayload

/**
 * Shows the user's profile QR code (the "dataQR" extra) with the user's id; share sends the QR
 * image link to another app.
 */
class ProfileCodeQRActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_code_qr)
        // The safe cast yields null instead of throwing, whether the extra is missing or of
        // another type.
        val dataQR = intent.getSerializableExtra("dataQR") as? QrPayload
        val userId = intent.getStringExtra("userId")
        val qrImage = findViewById<ImageView>(R.id.qrImageView)
        // A missing id shows an empty label rather than the text "null".
        findViewById<TextView>(R.id.qrUserIdText).text = userId ?: ""
        if (dataQR != null && dataQR.qrUrl.isNotEmpty()) {
            Glide.with(this).load(dataQR.qrUrl).into(qrImage)
        }
        findViewById<ImageView>(R.id.qrBackButton).setOnClickListener { finish() }
        findViewById<TextView>(R.id.qrShareButton).setOnClickListener {
            // Without a payload, tapping share does nothing. A payload with an empty URL is still
            // shared.
            if (dataQR == null) return@setOnClickListener
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, dataQR.qrUrl)
            startActivity(Intent.createChooser(share, "Share"))
        }
    }
}
