/*
 * Declares typed references to the five views of the profile_feeds_fragment layout, with static
 * inflate and bind entry points for it. Each inflate path ends in ViewDataBinding.inflateInternal
 * with R.layout.profile_feeds_fragment, and each bind path ends in ViewDataBinding.bind with that
 * layout id. ProfileFeedsFragmentBindingImpl supplies the views to the constructor.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

/**
 * Abstract, so instances come only from a subclass that has already located the views, such as
 * ProfileFeedsFragmentBindingImpl.
 */
public abstract class ProfileFeedsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dataNotFound;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView exploreRecyclerView;
    @NonNull
    public final android.widget.LinearLayout noDataLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer;

    /**
     * Views must be passed in this parameter order; ProfileFeedsFragmentBindingImpl casts each
     * slot of its lookup array to the matching type.
     */
    public ProfileFeedsFragmentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.TextView dataNotFound,
            androidx.recyclerview.widget.RecyclerView exploreRecyclerView,
            android.widget.LinearLayout noDataLayout,
            android.widget.ProgressBar progressBar,
            com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataNotFound = dataNotFound;
        this.exploreRecyclerView = exploreRecyclerView;
        this.noDataLayout = noDataLayout;
        this.progressBar = progressBar;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    public static ProfileFeedsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component and so goes through the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @SuppressWarnings("unchecked") @NonNull
    public static ProfileFeedsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.profile_feeds_fragment into root, attaching only when attachToRoot is
        // true, and casts the resulting binding to this type.
        return (ProfileFeedsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_feeds_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileFeedsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, null);
    }

    @Deprecated
    @SuppressWarnings("unchecked") @NonNull
    public static ProfileFeedsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same result as the three-argument path with root null and attachToRoot false.
        return (ProfileFeedsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_feeds_fragment, null, false, component);
    }

    public static ProfileFeedsFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from profile_feeds_fragment; the component defaults to null.
        return bind(view, null);
    }

    @Deprecated
    public static ProfileFeedsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against R.layout.profile_feeds_fragment and casts it. A
        // view from another layout would not yield this type.
        return (ProfileFeedsFragmentBinding)bind(component, view, R.layout.profile_feeds_fragment);
    }
}
