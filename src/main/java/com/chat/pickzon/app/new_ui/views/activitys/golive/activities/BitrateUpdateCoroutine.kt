/*
 * Extends GoLivePreviewActivity with a bitrate check that updates its network icon. The icon is
 * hidden first and then shown with the image for the bitrate band, after which callImageShow is
 * called.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.utils.AppLogger

/**
 * Picks the network icon from the bitrate in kbps: above 700 shows good, 200 to 700 average, below
 * 200 low.
 */
internal fun GoLivePreviewActivity.updateBitrate(bitrate: Long) {
    AppLogger.d(" Video bitrate: ","$bitrate kbps")
    // Because the icon is hidden here, each of the visibility checks below always passes. Every
    // call therefore sets the image again and calls callImageShow.
    binding.imageNetwork.visibility=View.GONE
       if (bitrate > 700) {
            if (binding.imageNetwork.visibility == View.GONE) {
                binding.imageNetwork.visibility = View.VISIBLE
                binding.imageNetwork.setImageResource(R.drawable.network_wireless_good)
                callImageShow()
            }
        } else if (bitrate in 200..700) {
           if (binding.imageNetwork.visibility == View.GONE) {
                binding.imageNetwork.visibility = View.VISIBLE
                binding.imageNetwork.setImageResource(R.drawable.network_wireless_average)
               callImageShow()
            }
        } else if (bitrate < 200) {
            if (binding.imageNetwork.visibility == View.GONE) {
                binding.imageNetwork.visibility = View.VISIBLE
                binding.imageNetwork.setImageResource(R.drawable.network_wireless_low)
                callImageShow()
            }
        }
}
