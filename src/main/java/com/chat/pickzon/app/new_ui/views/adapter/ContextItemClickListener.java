/*
 * Forwards taps from the clip strip adapter to ClipViewHolder.intentToCLip, opening the clip
 * screen for the tapped post with the label held in the shared Ref.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

import kotlin.jvm.internal.Ref;

public final class ContextItemClickListener implements WallPostAdapter2.OnBtnClickListener {
    final Context context;
    final ClipViewHolder clipViewHolder;
    final Ref.ObjectRef<String> from;

    public ContextItemClickListener(Context context, ClipViewHolder clipViewHolder, Ref.ObjectRef<String> from) {

        this.context = context;
        this.clipViewHolder = clipViewHolder;
        this.from = from;
    }

    @Override
    public void onBtnClick(int type, FeedPost2 item, View view) {
        // Only a tap on the view with id stories_bg_imageview opens the clip screen; the type
        // argument is not read and other views do nothing.
        if (view.getId() == R.id.stories_bg_imageview) {

            Log.i("contexttt", this.context.toString());
            clipViewHolder.intentToCLip(this.context, item, from.element);


        }


    }
}
