/*
 * Resets the fragment's keyboard-tracking flags and pass counter; the layout listener posts it 800
 * ms after the keyboard hides.
 */
package com.chat.pickzon.app.new_ui.views.fragment

class ResetStateRunnable(private val fragment: StatusMessageDialogFragment) : Runnable {
    override fun run() {
        fragment.isLastUp = false
        fragment.isFirst = false
        fragment.isKeyDown = false
        fragment.pageNo = 0
    }
}
