/*
 * Concrete binding for activity_select_frame. A six-entry id table guides mapBindings to fill a
 * 7-slot array, with slot 0 holding the root ConstraintLayout kept privately. The private
 * constructor hands slots 4, 1, 6, 5, 3 and 2 to the superclass in its parameter order. The
 * binding holds no variables, so its only state is a dirty flag that invalidateAll sets to 1 and
 * executeBindings clears.
 */
package app.golive.binding;

import android.view.View;

import com.chat.pickzon.R;

public final class SelectFrameBindingImpl extends SelectFrameBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rlProfilePic, 1);
		sViewsWithIds.put(R.id.userprofile1, 2);
		sViewsWithIds.put(R.id.upload_progress, 3);
		sViewsWithIds.put(R.id.imagenotileftlogo, 4);
		sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
		sViewsWithIds.put(R.id.rvFrames, 6);
	}
	// non-zero while a rebind is pending
	private long mDirtyFlags = -1L;
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public SelectFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// 7 is one more than the highest slot, 6, in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private SelectFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.RelativeLayout) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[6]
			, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
			, (android.widget.ProgressBar) bindings[3]
			, (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
			);
		// Slot 0 is the root, which is not among the superclass fields, so it is kept here to
		// clear its binding tag.
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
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
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		return variableSet;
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
}
