/*
 * Builds a leaderboard binding: it collects 21 views from an inflated layout and hands them to the
 * GoLiveLeaderboardBinding constructor. The public constructor lets mapBindings walk the view tree
 * and fill an array whose slots come from sViewsWithIds, with slot 0 as the root. The private
 * constructor then casts each slot to the type the superclass expects. The class has no bindable
 * variables or observed fields, so a rebind only clears mDirtyFlags under a lock on this.
 */
package app.golive.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GoLivePreviewBindingImpl extends GoLiveLeaderboardBinding  {

    /**
     * A null value means the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This maps view ids to array slots 1 through 20. Slot 0 is kept for the root, which is
        // found without an id, so the 21 passed to mapBindings is these 20 slots plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.clBanner, 5);
        sViewsWithIds.put(R.id.ivGift1st, 6);
        sViewsWithIds.put(R.id.tvGiftCount1st, 7);
        sViewsWithIds.put(R.id.tvTitleCard, 8);
        sViewsWithIds.put(R.id.ivRedHeart, 9);
        sViewsWithIds.put(R.id.ivGift, 10);
        sViewsWithIds.put(R.id.ivSecondUserPic, 11);
        sViewsWithIds.put(R.id.ivCrown, 12);
        sViewsWithIds.put(R.id.tvName1st, 13);
        sViewsWithIds.put(R.id.verfiybadge, 14);
        sViewsWithIds.put(R.id.thirdProfile, 15);
        sViewsWithIds.put(R.id.secondProfile, 16);
        sViewsWithIds.put(R.id.firstProfile, 17);
        sViewsWithIds.put(R.id.ivInfo, 18);
        sViewsWithIds.put(R.id.rvLeaderboard, 19);
        sViewsWithIds.put(R.id.ivInfoBanner, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GoLivePreviewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private GoLivePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parameter type at that position. bindings[5], the clBanner
        // view, goes first, so this order must track the superclass constructor exactly.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[12]
            , (AppCompatImageView) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[18]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[9]
            , (CircleImageView) bindings[11]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[19]
            , (SwipeRefreshLayout) bindings[4]
            , (CircleImageView) bindings[17]
            , (CircleImageView) bindings[15]
            , (CircleImageView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (CircleImageView) bindings[14]
            );
        // The root's tag is cleared after mapBindings has used it to locate views.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // This marks the binding dirty and schedules a rebind so that executeBindings runs once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used. It is set here and cleared in executeBindings, so
                // hasPendingBindings is true in between.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call passes 0 local fields, so no observable ever
        // reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to apply, this only resets the dirty state under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
