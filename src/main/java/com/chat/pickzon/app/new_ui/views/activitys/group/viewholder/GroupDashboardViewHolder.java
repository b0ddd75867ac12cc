/*
 * Binds the header row of a groups dashboard list and opens group screens from its links. onBind
 * picks which create control is shown from whether the user's group list is empty, shows an
 * indicator bar only inside GroupDashboard with its flag set, and wires each link to a static
 * opener. Each opener starts GroupSuggestions with a "from" extra naming the list, or CreateGroup
 * with "from" set to "detail". The openers are public so the Group*ClickListener classes can reuse
 * them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.PageInfo;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDashboardViewHolder extends RecyclerView.ViewHolder {
    private ImageView createPageLeft;
    private TextView create_page_txt;
    private TextView folowing;
    private TextView invitation;
    private TextView request_group;
    private View parent;
    private TextView suggestion_txt;
    private TextView txtSuggestionSeeAll;
    private UserPagesAdapter userPagesRowListAdapter;
    private LinearLayout viewIndication;

    public GroupDashboardViewHolder(View view) {
        super(view);
        // Fails at once if view is null, before any lookup.
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.parent = view;
        // Views are looked up once per holder; txtSuggestionSeeAll and userPagesRowListAdapter
        // stay null until their setters run.
        this.create_page_txt = (TextView) view.findViewById(R.id.create_page_txt);
        this.folowing = (TextView) view.findViewById(R.id.folowing);
        this.invitation = (TextView) view.findViewById(R.id.invitation);
        this.suggestion_txt = (TextView) view.findViewById(R.id.suggestion_txt);
        this.request_group = (TextView) view.findViewById(R.id.request_group);
        this.createPageLeft = (ImageView) view.findViewById(R.id.createPageLeft);
        this.viewIndication = (LinearLayout) view.findViewById(R.id.viewIndication);
    }

    /**
     * Takes the user's group list and a context from which every opener starts its activity; only
     * the list's size is read.
     */
    public final void onBind(int i, ArrayList<PageInfo> arrayList, Context context, Fragment fragment) {
        Intrinsics.checkNotNullParameter(arrayList, "userpagesList");
        Intrinsics.checkNotNullParameter(context, "context");
        // Each checkNotNull below throws if a view id was missing from the row layout, since that
        // field would then be null.
        View view = this.parent;
        Intrinsics.checkNotNull(view);
        // Tagging the row with its holder lets code holding only the view get the holder back.
        view.setTag(this);
        LinearLayout linearLayout = this.viewIndication;
        Intrinsics.checkNotNull(linearLayout);
        // Reset to hidden on every bind because holders are recycled; otherwise a row once shown
        // with the bar would keep it when reused.
        linearLayout.setVisibility(View.GONE);
        // Any other host, or a false flag, leaves the bar hidden.
        if (context instanceof GroupDashboard) {
            GroupDashboard groupDashboard = (GroupDashboard) context;
            if (groupDashboard.getIsviewIndication()) {
                LinearLayout linearLayout2 = this.viewIndication;
                Intrinsics.checkNotNull(linearLayout2);
                linearLayout2.setVisibility(View.VISIBLE);
            }
        }
        // An empty list shows the create text and hides the icon; a list of, say, three groups
        // hides the text and shows the icon. Both controls start CreateGroup the same way.
        if (arrayList.size() > 0) {
            TextView textView = this.create_page_txt;
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.GONE);
            ImageView imageView = this.createPageLeft;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            TextView textView2 = this.create_page_txt;
            Intrinsics.checkNotNull(textView2);
            textView2.setVisibility(View.VISIBLE);
            ImageView imageView2 = this.createPageLeft;
            Intrinsics.checkNotNull(imageView2);
            imageView2.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind.
        TextView textView3 = this.create_page_txt;
        Intrinsics.checkNotNull(textView3);
        // Each lambda captures this bind's context, so the latest bind decides which activity
        // starts the screen.
        textView3.setOnClickListener(v -> openCreateGroup(context, v));
        ImageView imageView3 = this.createPageLeft;
        Intrinsics.checkNotNull(imageView3);
        imageView3.setOnClickListener(v -> openCreateGroupFromDetail(context, v));
        TextView textView4 = this.folowing;
        Intrinsics.checkNotNull(textView4);
        textView4.setOnClickListener(v -> openFollowingGroups(context, v));
        TextView textView5 = this.invitation;
        Intrinsics.checkNotNull(textView5);
        textView5.setOnClickListener(v -> openGroupInvitations(context, v));
        TextView textView6 = this.suggestion_txt;
        Intrinsics.checkNotNull(textView6);
        textView6.setOnClickListener(v -> openGroupSuggestions(context, v));
        TextView textView7 = this.request_group;
        Intrinsics.checkNotNull(textView7);
        textView7.setOnClickListener(v -> openGroupRequests(context, v));
    }

    /**
     * The GroupSuggestions openers differ only in their "from" value (request, invitation,
     * suggestion, folowing), so a receiver comparing these strings must use this exact spelling.
     */
    public static final void openGroupRequests(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent(context, GroupSuggestions.class);
        intent.putExtra("from", "request");
        context.startActivity(intent);
    }

    public static final void openGroupInvitations(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent(context, GroupSuggestions.class);
        intent.putExtra("from", "invitation");
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as openCreateGroupFromDetail; GroupPageClickListener type 0 calls
     * this one and GroupLinkClickListener type 0 the other.
     */
    public static final void openCreateGroup(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent(context, CreateGroup.class);
        intent.putExtra("from", "detail");
        context.startActivity(intent);
    }

    public static final void openGroupSuggestions(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent(context, GroupSuggestions.class);
        intent.putExtra("from", "suggestion");
        context.startActivity(intent);
    }

    public static final void openFollowingGroups(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent(context, GroupSuggestions.class);
        intent.putExtra("from", "folowing");
        context.startActivity(intent);
    }

    /**
     * Starts CreateGroup with from=detail, the same intent as openCreateGroup; reached from the
     * icon.
     */
    public static final void openCreateGroupFromDetail(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent(context, CreateGroup.class);
        intent.putExtra("from", "detail");
        context.startActivity(intent);
    }

    /**
     * The accessors replace the stored views; onBind reads the fields, so a view set here before
     * binding is the one it toggles and wires.
     */
    public final TextView getTxtSuggestionSeeAll() {
        return this.txtSuggestionSeeAll;
    }

    public final void setTxtSuggestionSeeAll(TextView textView) {
        this.txtSuggestionSeeAll = textView;
    }

    public final UserPagesAdapter getUserPagesRowListAdapter() {
        return this.userPagesRowListAdapter;
    }

    public final void setUserPagesRowListAdapter(UserPagesAdapter userPagesAdapter) {
        this.userPagesRowListAdapter = userPagesAdapter;
    }

    public final LinearLayout getViewIndication() {
        return this.viewIndication;
    }

    public final void setViewIndication(LinearLayout linearLayout) {
        this.viewIndication = linearLayout;
    }

    public final TextView getCreate_page_txt() {
        return this.create_page_txt;
    }

    public final void setCreate_page_txt(TextView textView) {
        this.create_page_txt = textView;
    }

    public final TextView getFolowing() {
        return this.folowing;
    }

    public final void setFolowing(TextView textView) {
        this.folowing = textView;
    }

    public final TextView getInvitation() {
        return this.invitation;
    }

    public final void setInvitation(TextView textView) {
        this.invitation = textView;
    }

    public final TextView getSuggestion_txt() {
        return this.suggestion_txt;
    }

    public final void setSuggestion_txt(TextView textView) {
        this.suggestion_txt = textView;
    }

    public final TextView getRequest_group() {
        return this.request_group;
    }

    public final void setRequest_group(TextView textView) {
        this.request_group = textView;
    }

    public final ImageView getCreatePageLeft() {
        return this.createPageLeft;
    }

    public final void setCreatePageLeft(ImageView imageView) {
        this.createPageLeft = imageView;
    }
}
