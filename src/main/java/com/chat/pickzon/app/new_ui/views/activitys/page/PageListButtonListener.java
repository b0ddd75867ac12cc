/*
 * Routes taps from PageListAdapter rows back into PageList by the id of the tapped view. The
 * follow/unfollow text and the dots both open the manage bottom sheet, differing only in the
 * isFollowing flag, and any other view opens the page detail screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.content.Intent;
import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.adapter.PageListAdapter;

import java.util.Objects;

import com.chat.pickzon.app.new_ui.model_class.PageInfo;

public final class PageListButtonListener implements PageListAdapter.OnPageButtonClickListener {
    final PageList pageList;


    public PageListButtonListener(PageList pageList) {
        this.pageList = pageList;
    }

    @Override
    public void onBtnClick(int postion, PageInfo item, View v) {
        if (v.getId() == R.id.follow_unfollow_textView) {
            pageList.openBottomDialog(postion, item.getId().toString(), true, Objects.requireNonNull(pageList.getPagelistAdapter()), item.getImages(), item.getPageName(), item.getUserId());
        } else if (v.getId() == R.id.kabadots) {
            pageList.openBottomDialog(postion, item.getId().toString(), false, Objects.requireNonNull(pageList.getPagelistAdapter()), item.getImages(), item.getPageName(), item.getUserId());
        } else {
            // Stored first so that onActivityResult, matching request code 1001, knows which row
            // gets the returned image.
            pageList.clickedPostion = postion;
            Intent intent = new Intent(pageList, PageDetail.class);
            intent.putExtra("pageid", item.getId());
            pageList.startActivityForResult(intent, 1001);
        }
    }
}
