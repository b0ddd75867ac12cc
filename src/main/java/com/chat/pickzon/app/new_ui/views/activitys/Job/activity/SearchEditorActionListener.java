/*
 * Routes a keyboard editor action to a static handler on the host activity, chosen by the fixed
 * route number, and returns that handler's boolean, which tells the framework whether the action
 * was consumed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageSearchActivity;

// Shared editor action listener; routeId selects the host screen's handler.
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public final int routeId;
   public final AppCompatActivity host;

   public SearchEditorActionListener(AppCompatActivity host, int routeId) {
      this.routeId = routeId;
      this.host = host;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
      // Each route casts host to its own activity type, so a host of any other type throws
      // ClassCastException on the first editor action, not at construction.
      switch(this.routeId) {
      case 0:
         return SearchJob.handleEditorAction((SearchJob)this.host, textView, actionId, keyEvent);
      case 1:
         return SignUpUserProcess.onFirstEditorAction((SignUpUserProcess)this.host, textView, actionId, keyEvent);
      default:
         return PageSearchActivity.onEditorAction((PageSearchActivity)this.host, textView, actionId, keyEvent);
      }
   }
}
