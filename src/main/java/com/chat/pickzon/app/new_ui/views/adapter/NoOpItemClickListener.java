/*
 * Tap listener that ignores every tap; initView gives it to WallPostAdapter2 so the strip shows
 * posts without opening anything.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class NoOpItemClickListener implements WallPostAdapter2.OnBtnClickListener {
    public NoOpItemClickListener() {

    }

    @Override
    public void onBtnClick(int type, FeedPost2 item, View view) {

    }
}
