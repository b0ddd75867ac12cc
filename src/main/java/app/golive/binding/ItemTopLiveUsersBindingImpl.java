/*
 * Binds the item_top_live_users layout by finding its views by id, handing them to
 * ItemTopLiveUsersBinding's constructor, and running a dirty-flag cycle with nothing to apply. The
 * public constructor calls ViewDataBinding.mapBindings with the static id-to-slot table to fill a
 * 16-slot array. The private constructor casts each slot to its field's type. invalidateAll sets
 * the flag and requests a rebind, hasPendingBindings reports it, and executeBindings only clears
 * it, because the layout declares no variables.
 */
package app.golive.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

public final class ItemTopLiveUsersBindingImpl extends ItemTopLiveUsersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clMain, 1);
        sViewsWithIds.put(2131362511, 2);
        sViewsWithIds.put(2131363543, 3);
        sViewsWithIds.put(2131365681, 4);
        sViewsWithIds.put(2131363381, 5);
        sViewsWithIds.put(2131363512, 6);
        sViewsWithIds.put(2131362573, 7);
        sViewsWithIds.put(R.id.imgView, 8);
        sViewsWithIds.put(2131365614, 9);
        sViewsWithIds.put(2131363162, 10);
        sViewsWithIds.put(2131365541, 11);
        sViewsWithIds.put(2131365542, 12);
        sViewsWithIds.put(2131365543, 13);
        sViewsWithIds.put(2131362515, 14);
        sViewsWithIds.put(2131365615, 15);
    }
    /**
     * A nonzero value means a rebind is pending. The field starts at -1, and the constructor's
     * invalidateAll sets it to 1, so a new binding reports pending work until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTopLiveUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: slot 0 holds the root, and slots 1 to 15 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemTopLiveUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
                );
        // Slot 0 is the root LinearLayout, kept here because the superclass has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the views have been looked up.
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pending rebind through ViewDataBinding; that rebind ends in executeBindings.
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
        // The layout has no variables, so the value is ignored and true is returned for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since _localFieldCount is 0, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
