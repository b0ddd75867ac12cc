/*
 * Holds the header row that offers to create a page. Only create_page_txt and createPageLeft are
 * looked up from the layout, so the other view fields and the adapter stay null until their
 * setters are called. onBind shows the text prompt when the user has no pages and the left icon
 * when there is at least one. Tapping either view opens the CreatePage activity with the extra
 * "from" set to "add", but only when AppUtils.isAllowPost(context, 2) returns true.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.PageInfo;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppUtils;

import java.util.ArrayList;

public final class CreatePageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's root view, which onBind tags with this holder.
     */
    private View parent;
    private TextView create_page_txt, folowing, invitation, suggestion_txt, txtSuggestionSeeAll;
    private ImageView createPageLeft;
    private UserPagesAdapter userPagesRowListAdapter;
    public FeedsFragment feedsFragment2;
    /**
     * Only two views are looked up here. folowing, invitation, suggestion_txt and
     * txtSuggestionSeeAll are filled only through their setters.
     */
    public CreatePageViewHolder(@NonNull View itemView) {
        super(itemView);
        this.parent = itemView;
        this.create_page_txt = (TextView)itemView.findViewById(R.id.create_page_txt);

        this.createPageLeft = (ImageView)itemView.findViewById(R.id.createPageLeft);

    }

    public final void setFeedsFragment2(@NonNull FeedsFragment fragment) {
        feedsFragment2 = fragment;
    }

    public final FeedsFragment getFeedsFragment2() {
        return feedsFragment2;
    }

    public final TextView getCreate_page_txt() {
        return create_page_txt;
    }

    public final void setCreate_page_txt(TextView create_page_txt) {
        this.create_page_txt = create_page_txt;
    }

    public final ImageView getCreatePageLeft() {
        return createPageLeft;
    }

    public final void setCreatePageLeft(ImageView createPageLeft) {
        this.createPageLeft = createPageLeft;
    }

    public final UserPagesAdapter getUserPagesRowListAdapter() {
        return userPagesRowListAdapter;
    }

    public final void setUserPagesRowListAdapter(UserPagesAdapter userPagesRowListAdapter) {
        this.userPagesRowListAdapter = userPagesRowListAdapter;
    }

    public final TextView getFolowing() {
        return folowing;
    }

    public final void setFolowing(TextView folowing) {
        this.folowing = folowing;
    }

    public final TextView getInvitation() {
        return invitation;
    }

    public final void setInvitation(TextView invitation) {
        this.invitation = invitation;
    }

    public final TextView getSuggestion_txt() {
        return suggestion_txt;
    }

    public final void setSuggestion_txt(TextView suggestion_txt) {
        this.suggestion_txt = suggestion_txt;
    }

    public final TextView getTxtSuggestionSeeAll() {
        return txtSuggestionSeeAll;
    }

    public final void setTxtSuggestionSeeAll(TextView txtSuggestionSeeAll) {
        this.txtSuggestionSeeAll = txtSuggestionSeeAll;
    }

    /**
     * Opens CreatePage only if the post check passes; if it fails, the tap does nothing.
     */
    public static void openCreatePageFromText(Context context, View view) {
        if (AppUtils.isAllowPost(context, 2)) {
            Intent intent = new Intent(context, CreatePage.class);
            intent.putExtra("from", "add");
            context.startActivity(intent);
        }
    }

    /**
     * Behaves exactly like openCreatePageFromText and is kept as a separate entry point for the
     * icon.
     */
    public static void openCreatePageFromIcon(Context context, View view) {
        if (AppUtils.isAllowPost(context, 2)) {
            Intent intent = new Intent(context, CreatePage.class);
            intent.putExtra("from", "add");
            context.startActivity(intent);
        }
    }

    /**
     * Switches the prompt based on the page list size and reattaches both click handlers.
     * userpagesList must not be null.
     */
    public final void onBind(int position, ArrayList<PageInfo> userpagesList, Context context, Fragment fragment) {
        this.parent.setTag(this);
        // For example, with 0 pages the text prompt is visible and the icon is gone; with 3 pages
        // the icon is visible and the text is gone.
        if (userpagesList.size() > 0) {
            this.create_page_txt.setVisibility(View.GONE);
            this.createPageLeft.setVisibility(View.VISIBLE);
        } else {
            this.create_page_txt.setVisibility(View.VISIBLE);
            this.createPageLeft.setVisibility(View.GONE);
        }
        // The handlers are set again on every bind, so they always use the context passed to the
        // latest bind.
        this.create_page_txt.setOnClickListener(view -> openCreatePageFromText(context, view));
        this.createPageLeft.setOnClickListener(view -> openCreatePageFromIcon(context, view));
    }
}
