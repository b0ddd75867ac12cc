/*
 * Lists incoming PK requests with picture, display name, badge, a description line and optional
 * Accept and Reject buttons. A tap on either button calls PkRequestButtonListener.onBtnClick with
 * the row position and the button view, and the view is what tells Accept from Reject. The list
 * and the showButton flag can both be replaced through setters. onBindViewHolder reads both, so
 * changes show only on rows bound after the change.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import app.live.model.PkRequestData;

import java.util.ArrayList;

public final class PkRequestAdapter extends RecyclerView.Adapter<PkRequestAdapter.PkRequestViewHolder> {
    /**
     * The same listener handles both buttons of every row.
     */
    private final PkRequestButtonListener btnlistener;
    /**
     * The list is held by reference. setListPkRequest swaps it without notifying RecyclerView, so
     * the caller has to trigger a refresh.
     */
    private ArrayList<PkRequestData> listPkRequest;
    /**
     * The flag is read only in onBindViewHolder. It applies to every row at once, never to a
     * single request.
     */
    private boolean showButton;

    public static final class PkRequestViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView imgProfile;
        private final TextView tvUserName;
        private final CircleImageView verfiybadge;
        private final TextView tvDisc;
        private final TextView tvAccept;
        private final TextView tvReject;

        /**
         * All six views are looked up once per holder and kept in fields, so binding does no
         * lookups.
         */
        public PkRequestViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById((int) R.id.imgProfile);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imgProfile)");
            this.imgProfile = (CircleImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvUserName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvUserName)");
            this.tvUserName = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.verfiybadge);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.verfiybadge)");
            this.verfiybadge = (CircleImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvDisc);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tvDisc)");
            this.tvDisc = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvAccept);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tvAccept)");
            this.tvAccept = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tvReject);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.tvReject)");
            this.tvReject = (TextView) findViewById6;
        }

        public final CircleImageView getImgProfile() {
            return this.imgProfile;
        }

        public final TextView getTvAccept() {
            return this.tvAccept;
        }

        public final TextView getTvDisc() {
            return this.tvDisc;
        }

        public final TextView getTvReject() {
            return this.tvReject;
        }

        public final TextView getTvUserName() {
            return this.tvUserName;
        }

        public final CircleImageView getVerfiybadge() {
            return this.verfiybadge;
        }
    }

    public interface PkRequestButtonListener {
        void onBtnClick(int i, View view);
    }

    /**
     * showButton sets the initial showButton. The list is kept by reference, not copied.
     */
    public PkRequestAdapter(ArrayList<PkRequestData> listPkRequest, PkRequestButtonListener btnlistener, boolean showButton) {
        Intrinsics.checkNotNullParameter(listPkRequest, "listPkRequest");
        Intrinsics.checkNotNullParameter(btnlistener, "btnlistener");
        this.listPkRequest = listPkRequest;
        this.btnlistener = btnlistener;
        this.showButton = showButton;
    }

    /**
     * Accept passes the holder's tvAccept view, not the clicked view argument. The listener
     * compares the view to find out which button was used.
     */
    private static final void onBindViewHolder$lambda_1(PkRequestAdapter pkRequestAdapter, int i, PkRequestViewHolder pkRequestViewHolder, View view) {
        Intrinsics.checkNotNullParameter(pkRequestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(pkRequestViewHolder, "$viewHolder");
        pkRequestAdapter.btnlistener.onBtnClick(i, pkRequestViewHolder.getTvAccept());
    }

    /**
     * Reject passes tvReject with the same position. This is the only difference from the accept
     * handler.
     */
    private static final void onBindViewHolder$lambda_2(PkRequestAdapter pkRequestAdapter, int i, PkRequestViewHolder pkRequestViewHolder, View view) {
        Intrinsics.checkNotNullParameter(pkRequestAdapter, "this$0");
        Intrinsics.checkNotNullParameter(pkRequestViewHolder, "$viewHolder");
        pkRequestAdapter.btnlistener.onBtnClick(i, pkRequestViewHolder.getTvReject());
    }

    /**
     * Wired to tvReject in onBindViewHolder. onAcceptClicked is wired to tvAccept.
     */
    public static void onRejectClicked(PkRequestAdapter pkRequestAdapter, int i, PkRequestViewHolder pkRequestViewHolder, View view) {
        onBindViewHolder$lambda_2(pkRequestAdapter, i, pkRequestViewHolder, view);
    }

    public static void onAcceptClicked(PkRequestAdapter pkRequestAdapter, int i, PkRequestViewHolder pkRequestViewHolder, View view) {
        onBindViewHolder$lambda_1(pkRequestAdapter, i, pkRequestViewHolder, view);
    }

    public final PkRequestButtonListener getBtnlistener() {
        return this.btnlistener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The size is read live from the current list, which setListPkRequest may have replaced.
        return this.listPkRequest.size();
    }

    public final ArrayList<PkRequestData> getListPkRequest() {
        return this.listPkRequest;
    }

    public final boolean getShowButton() {
        return this.showButton;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public PkRequestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Each row uses item_pk_friend_request and is not attached, so RecyclerView can add it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pk_friend_request, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new PkRequestViewHolder(inflate);
    }

    /**
     * Only the reference changes here. The adapter calls no notify method itself.
     */
    public final void setListPkRequest(ArrayList<PkRequestData> listPkRequest) {
        Intrinsics.checkNotNullParameter(listPkRequest, "<set-?>");
        this.listPkRequest = listPkRequest;
    }

    /**
     * The new value shows only on rows bound afterwards, so the caller has to rebind visible rows
     * to show or hide their buttons.
     */
    public final void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(PkRequestViewHolder pkRequestViewHolder, int i) {
        // The profile URL is turned into a string with toString() and loaded with a placeholder
        // drawable that shows until the image arrives.
        Intrinsics.checkNotNullParameter(pkRequestViewHolder, "viewHolder");
        ((RequestBuilder) Glide.with(pkRequestViewHolder.itemView.getContext()).load(this.listPkRequest.get(i).getProfilePic().toString()).placeholder((int) R.drawable.ic_profile_placeholder)).into(pkRequestViewHolder.getImgProfile());
        // The badge view is set from the item's celebrity value through MediaHelpers.
        MediaHelpers.setUserBadgeStatus(this.listPkRequest.get(i).getCelebrity(), pkRequestViewHolder.getVerfiybadge());
        // Only an empty name falls back to the Pickzon ID. A null name does not equal "", so the
        // name branch runs with null.
        if (Intrinsics.areEqual(this.listPkRequest.get(i).getName(), "")) {
            pkRequestViewHolder.getTvUserName().setText(this.listPkRequest.get(i).getPickzonId());
        } else {
            pkRequestViewHolder.getTvUserName().setText(this.listPkRequest.get(i).getName());
        }
        // The description always starts with the Pickzon ID, even when the title shows the name.
        pkRequestViewHolder.getTvDisc().setText(this.listPkRequest.get(i).getPickzonId() + " send you PK request");
        // Both branches set visibility because holders are recycled. Setting it only when true
        // would leave a reused row showing buttons it should hide.
        if (this.showButton) {
            pkRequestViewHolder.getTvAccept().setVisibility(View.VISIBLE);
            pkRequestViewHolder.getTvReject().setVisibility(View.VISIBLE);
        } else {
            pkRequestViewHolder.getTvAccept().setVisibility(View.GONE);
            pkRequestViewHolder.getTvReject().setVisibility(View.GONE);
        }
        // Both listeners capture the bind position i, and every bind replaces them, so a recycled
        // holder reports its current row.
        pkRequestViewHolder.getTvAccept().setOnClickListener(v -> onAcceptClicked(this, i, pkRequestViewHolder, v));
        pkRequestViewHolder.getTvReject().setOnClickListener(v -> onRejectClicked(this, i, pkRequestViewHolder, v));
    }
}
