/*
 * Declares typed references to the views of the item_top_live_users layout and the static entry
 * points that create a binding for it. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.item_top_live_users. The bind overloads end in
 * ViewDataBinding.bind with the same layout id. The concrete subclass ItemTopLiveUsersBindingImpl
 * finds the views and passes them to the constructor. Each field is final and set once there, so
 * it keeps the same view for the binding's whole life.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

/**
 * Abstract, so an instance exists only through a subclass that has already located the views, such
 * as ItemTopLiveUsersBindingImpl; callers hold and use this type.
 */
public abstract class ItemTopLiveUsersBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final android.widget.LinearLayout clLeader;
    @NonNull
    public final CardView clMain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout coinlayout;
    @NonNull
    public final android.widget.LinearLayout gifterLayout;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imgBadge;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imgView;
    @NonNull
    public final android.widget.ImageView ivPKLogo;
    @NonNull
    public final android.widget.ImageView ivUserPic;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView topGifter1;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView topGifter2;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView topGifter3;
    @NonNull
    public final android.widget.TextView tvCoins;
    @NonNull
    public final android.widget.TextView tvCoins2;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Stores each view into its matching field in parameter order. The subclass must pass views in
     * exactly this order: several parameters share a type, such as the three CircleImageView
     * gifters and the two ConstraintLayouts, so a swap would compile but bind the wrong view.
     */
    public ItemTopLiveUsersBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clHeader,
            android.widget.LinearLayout clLeader,
            CardView clMain,
            androidx.constraintlayout.widget.ConstraintLayout coinlayout,
            android.widget.LinearLayout gifterLayout,
            de.hdodenhof.circleimageview.CircleImageView imgBadge,
            de.hdodenhof.circleimageview.CircleImageView imgView,
            android.widget.ImageView ivPKLogo,
            android.widget.ImageView ivUserPic,
            de.hdodenhof.circleimageview.CircleImageView topGifter1,
            de.hdodenhof.circleimageview.CircleImageView topGifter2,
            de.hdodenhof.circleimageview.CircleImageView topGifter3,
            android.widget.TextView tvCoins,
            android.widget.TextView tvCoins2,
            android.widget.TextView tvName) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // ItemTopLiveUsersBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clHeader = clHeader;
        this.clLeader = clLeader;
        this.clMain = clMain;
        this.coinlayout = coinlayout;
        this.gifterLayout = gifterLayout;
        this.imgBadge = imgBadge;
        this.imgView = imgView;
        this.ivPKLogo = ivPKLogo;
        this.ivUserPic = ivUserPic;
        this.topGifter1 = topGifter1;
        this.topGifter2 = topGifter2;
        this.topGifter3 = topGifter3;
        this.tvCoins = tvCoins;
        this.tvCoins2 = tvCoins2;
        this.tvName = tvName;
    }

    /**
     * Usual entry point for inflating one item. It passes a null binding component and so goes
     * through the four-argument overload.
     */
    @NonNull
    public static ItemTopLiveUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @SuppressWarnings("unchecked") @NonNull
    public static ItemTopLiveUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_top_live_users into root, attaching it only when
        // attachToRoot is true, and returns the binding for the new view. The cast relies on that
        // layout's binding being this type.
        return (ItemTopLiveUsersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_top_live_users, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTopLiveUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, null);
    }

    @Deprecated
    @SuppressWarnings("unchecked") @NonNull
    public static ItemTopLiveUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same result as the three-argument path with root null and attachToRoot false.
        return (ItemTopLiveUsersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_top_live_users, null, false, component);
    }

    public static ItemTopLiveUsersBinding bind(@NonNull View view) {
        // For a view already inflated from item_top_live_users; the component defaults to null.
        return bind(view, null);
    }

    @Deprecated
    public static ItemTopLiveUsersBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against R.layout.item_top_live_users and casts it. A view
        // from another layout would not yield this type.
        return (ItemTopLiveUsersBinding)bind(component, view, R.layout.item_top_live_users);
    }
}
