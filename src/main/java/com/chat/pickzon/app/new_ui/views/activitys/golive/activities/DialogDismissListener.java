/*
 * Forwards a dialog's dismissal to a static handler that receives the owning activity and the
 * dialog, chosen by an action code set at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final int action;
   /**
    * Stored as the base type and cast in onDismiss. Codes 0 and 1 need a GoLivePreviewActivity,
    * and any other code needs a PlayLiveBroadcastActivity. A mismatched owner throws
    * ClassCastException only when the dialog is dismissed.
    */
   public final AppCompatActivity dialogOwner;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.invokeBottomSheetDismiss((GoLivePreviewActivity) dialogOwner, dialog);
         case 1 -> GoLivePreviewActivity.relayUserBottomSheet((GoLivePreviewActivity) dialogOwner, dialog);
         default -> PlayLiveBroadcastActivity.onUserSheetDismissed((PlayLiveBroadcastActivity) dialogOwner, dialog);
      }
   }

   public DialogDismissListener(AppCompatActivity dialogOwner, int action){
      this.dialogOwner = dialogOwner;
      this.action = action;
   }
}
