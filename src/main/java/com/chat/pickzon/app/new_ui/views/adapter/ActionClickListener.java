package com.chat.pickzon.app.new_ui.views.adapter;

import android.os.Handler;
import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost;

// Forwards the click together with the captured state to the holder's like handler
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Holds everything the like handler needs, so it can run later without reading the adapter
    * again. Position and post are the values at construction time, not at click time.
    */
   public final mg.h_2 firstRef;
   public final mg.j_2 secondRef;
   public final Handler handler;
   public final AdapterActions adapter;
   public final int position;
   public final FeedPost post;
   public final AdapterActions.CommentViewHolder holder;
   public final mg.l_2 thirdRef;

   public ActionClickListener(mg.h_2 firstRef, mg.j_2 secondRef, Handler handler, AdapterActions adapter, int position, FeedPost post, AdapterActions.CommentViewHolder holder, mg.l_2 thirdRef) {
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
      // The argument order must match the handler's parameters, with the clicked view last.
      AdapterActions.CommentViewHolder.onLikeButtonClick$lambda$2(this.firstRef, this.secondRef, this.handler, this.adapter, this.position, this.post, this.holder, this.thirdRef, it);
   }
}
