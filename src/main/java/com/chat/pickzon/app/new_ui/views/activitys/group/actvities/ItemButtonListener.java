/*
 * Handles taps on a group row and chooses the action by the tapped view's id. The
 * follow_unfollow_textView and kabadots views both open the bottom dashboard through
 * GroupsList.openBottomDialog and differ only in the boolean they pass (true or false). Any other
 * view records the row position and opens GroupDetails for a result with request code 101.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities;

import android.content.Intent;
import android.view.View;

import app.group.model.BannerItem;
import app.pages.BannerAdapter;

import com.chat.pickzon.R;

import kotlin.jvm.internal.Intrinsics;
public final class ItemButtonListener implements BannerAdapter.OnBtnClickListener {
    final GroupsList groupsList;

    public ItemButtonListener(GroupsList groupsList) {
        this.groupsList = groupsList;
    }

    @Override
    public void onBtnClick(int position, BannerItem item, View view) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNull(view);

        Intent intent;
        if (view.getId() == R.id.follow_unfollow_textView) {
            String groupId = String.valueOf(item.getId());
            BannerAdapter grouplistAdapter = this.groupsList.getGrouplistAdapter();
            Intrinsics.checkNotNull(grouplistAdapter);
            String images = item.getImages();
            // The row's image URL must be non-null, or checkNotNull throws before the dashboard
            // opens. The same holds for the kabadots branch.
            Intrinsics.checkNotNull(images);
            this.groupsList.openBottomDialog(position, groupId, true, grouplistAdapter, images, item.getName(), item.getUserId());
        } else if (view.getId() == R.id.kabadots) {
            String groupId = String.valueOf(item.getId());
            BannerAdapter grouplistAdapter = this.groupsList.getGrouplistAdapter();
            Intrinsics.checkNotNull(grouplistAdapter);
            String images = item.getImages();
            Intrinsics.checkNotNull(images);
            this.groupsList.openBottomDialog(position, groupId, false, grouplistAdapter, images, item.getName(), item.getUserId());
        } else {
            // Stored before GroupDetails starts so that onActivityResult knows which row to
            // update.
            this.groupsList.setClickedPostion(position);
            intent = new Intent(this.groupsList, GroupDetails.class);
            intent.putExtra("group_id", item.getId());
            this.groupsList.startActivityForResult(intent, 101);
        }

    }
}
