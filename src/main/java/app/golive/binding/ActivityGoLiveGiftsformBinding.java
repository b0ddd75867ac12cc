/*
 * Concrete data binding for the gifts form layout: a static table maps thirteen view ids to slots
 * 1 to 13 of the bindings array, with the root at slot 0. The constructor casts each slot to its
 * widget type and hands the views to GoLiveGiftsFormBinding in that class's parameter order, then
 * tags the root and marks itself dirty. No expressions are bound, so executeBindings only clears
 * the dirty flags.
 */
package app.golive.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

public final class ActivityGoLiveGiftsformBinding extends GoLiveGiftsFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with its index in the bindings array; mapBindings fills that
        // index with the view carrying the id.
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.linear, 1);
                sViewsWithIds.put(R.id.ivBack, 2);
                sViewsWithIds.put(R.id.tvTitle, 3);
                sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
                sViewsWithIds.put(R.id.imageBanner, 5);
                sViewsWithIds.put(R.id.roseCheckBox, 6);
                sViewsWithIds.put(R.id.proposeCheckBox, 7);
                sViewsWithIds.put(R.id.chocoCheckBox, 8);
                sViewsWithIds.put(R.id.teddyCheckBox, 9);
                sViewsWithIds.put(R.id.kissCheckBox, 10);
                sViewsWithIds.put(R.id.valenCheckBox, 11);
                sViewsWithIds.put(R.id.btnSelectAll, 12);
                sViewsWithIds.put(R.id.btnSubmit, 13);
    }
    private final ConstraintLayout mboundView0;

    public ActivityGoLiveGiftsformBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0 plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGoLiveGiftsformBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the index order: bindings[12] comes
        // first because R.id.btnSelectAll maps to 12 and the first parameter is btnSelectAll. Each
        // cast throws ClassCastException if the layout holds a different widget type at that id.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (CheckBox) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (CheckBox) bindings[10]
            , (LinearLayout) bindings[1]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[6]
            , (RelativeLayout) bindings[4]
            , (CheckBox) bindings[9]
            , (TextView) bindings[3]
            , (CheckBox) bindings[11]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so a pending binding exists right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
