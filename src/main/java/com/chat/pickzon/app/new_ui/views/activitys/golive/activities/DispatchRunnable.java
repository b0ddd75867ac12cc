/*
 * Runs one of four static callbacks that each take a target object and a boolean, chosen by an
 * action code. As a Runnable, it can be passed to anything that executes Runnables.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment;

import io.antmedia.webrtcandroidframework.WebRTCClientOpponent;

public final class DispatchRunnable implements Runnable {
   public final int action;
   /**
    * Typed as Object and cast only inside run. Code 0 needs a GoLivePreviewActivity, 1 a
    * GroupDetails, 2 a GroupPageFragment, and any other code a WebRTCClientOpponent. A wrong type
    * fails when run executes, not at construction.
    */
   public final Object target;
   public final boolean flag;

   @Override
   public final void run() {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.relayReinit((GoLivePreviewActivity) target, flag);
         case 1 -> GroupDetails.handleResetPageNo(flag, (GroupDetails) target);
         case 2 -> GroupPageFragment.onCallApiShimmerReady(flag, (GroupPageFragment) target);
         default -> WebRTCClientOpponent.relay((WebRTCClientOpponent) target, flag);
      }
   }

   public DispatchRunnable(Object target, boolean flag, int action){
      this.target = target;
      this.flag = flag;
      this.action = action;
   }

   /**
    * Sets the same three fields as the constructor above; only the order of the first two
    * parameters differs.
    */
   public DispatchRunnable(boolean flag, Object target, int action) {
      this.target = target;
      this.flag = flag;
      this.action = action;
   }
}
