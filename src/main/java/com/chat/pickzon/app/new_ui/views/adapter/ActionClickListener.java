/*
 * Turns a View click into a call to a static handler in AdapterActions.CommentViewHolder, passing
 * the eight values given to the constructor and then the clicked view. The three Kotlin Ref fields
 * are mutable holders, so changes the handler makes to their element stay visible to later clicks
 * and to any other code holding the same Ref objects.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.os.Handler;
import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost;

// Forwards the click together with the captured state to the holder's like handler
public final class ActionClickListener implements View.OnClickListener {
   /**
    * These are stored by reference and not copied, which is what lets state carry over from one
    * click to the next.
    */
   public final kotlin.jvm.internal.Ref.BooleanRef firstRef;
   public final kotlin.jvm.internal.Ref.IntRef secondRef;
   public final Handler handler;
   public final AdapterActions adapter;
   public final int position;
   public final FeedPost post;
   public final AdapterActions.CommentViewHolder holder;
   public final kotlin.jvm.internal.Ref.ObjectRef thirdRef;

   public ActionClickListener(kotlin.jvm.internal.Ref.BooleanRef firstRef, kotlin.jvm.internal.Ref.IntRef secondRef, Handler handler, AdapterActions adapter, int position, FeedPost post, AdapterActions.CommentViewHolder holder, kotlin.jvm.internal.Ref.ObjectRef thirdRef) {
      this.firstRef = firstRef;
      this.secondRef = secondRef;
      this.handler = handler;
      this.adapter = adapter;
      this.position = position;
      this.post = post;
      this.holder = holder;
      this.thirdRef = thirdRef;
   }

   @Override
   public final void onClick(View it) {
      AdapterActions.CommentViewHolder.onLikeButtonClick$lambda$2(this.firstRef, this.secondRef, this.handler, this.adapter, this.position, this.post, this.holder, this.thirdRef, it);
   }
}
