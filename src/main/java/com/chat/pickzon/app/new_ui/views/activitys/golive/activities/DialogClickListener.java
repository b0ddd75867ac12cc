/*
 * Routes a click inside a dialog to one of nine static handlers spread across several screens,
 * chosen by an action code fixed at construction. Each click passes the stored dialog and the
 * clicked view to that handler, so one listener class serves dialogs from many activities and
 * fragments.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.app.Dialog;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

public final class DialogClickListener implements View.OnClickListener {
   /**
    * Selects the handler. Codes 0 through 7 each map to a named case. Any other value, including 8
    * or a negative number, falls through to the profile feed dismissal.
    */
   public final int action;
   public final Dialog dialog;

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> PKGameActivity.onDialogViewClick(this.dialog, view);
         case 1 -> PlayLiveBroadcastActivity.dismissReportDialog(this.dialog, view);
         case 2 -> GroupDetails.handleCloseReportClick(this.dialog, view);
         case 3 -> CreatePage.dismissCountryDialog(this.dialog, view);
         case 4 -> PageDetail.onDialogViewClick(this.dialog, view);
         case 5 -> VerificationPagerActivity.dismissCountryDialog(this.dialog, view);
         case 6 -> FeedsFragment.reportPostVideoCancel(this.dialog, view);
         case 7 -> MoreFragment.dismissEmailDialog(this.dialog, view);
         default -> ProfileFeedsFragmentNew.reportPostVideoDismiss(this.dialog, view);
      }
   }

   /**
    * The parameter order here is dialog first, then action code.
    */
   public DialogClickListener(Dialog dialog, int action){
      this.dialog = dialog;
      this.action = action;
   }
}
