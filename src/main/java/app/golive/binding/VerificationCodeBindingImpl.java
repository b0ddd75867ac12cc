/*
 * Concrete binding for activity_verification_code. Eleven R.id keys and one plain integer key map
 * views to slots 1 through 12, and mapBindings fills a 13-slot array with the root at slot 0. The
 * private constructor passes slots to the superclass in its parameter order. No variables or
 * observable fields are bound, so rebinding only moves a dirty flag from its initial -1 to 1 and
 * then to 0.
 */
package app.golive.binding;

import android.view.View;

import com.chat.pickzon.R;

public final class VerificationCodeBindingImpl extends VerificationCodeBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(R.id.clOtpLayout, 1);
		sViewsWithIds.put(R.id.ivBack, 2);
		sViewsWithIds.put(R.id.tvVerificationCode, 3);
		sViewsWithIds.put(R.id.tvVerificationDetail, 4);
		sViewsWithIds.put(R.id.otpView, 5);
		sViewsWithIds.put(R.id.btnConfirm, 6);
		sViewsWithIds.put(R.id.clSuccessLayout, 7);
		sViewsWithIds.put(R.id.ivDone, 8);
		sViewsWithIds.put(R.id.tvSuccess, 9);
		sViewsWithIds.put(R.id.tvSuccessDetail, 10);
		sViewsWithIds.put(R.id.btnDone, 11);
		// The plain integer key maps whichever view carries that id to slot 12, which the
		// constructor casts to ProgressBar.
		sViewsWithIds.put(2131364419, 12);
	}
	// non-zero while a rebind is pending
	private long mDirtyFlags = -1L;
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public VerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}
	private VerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// For example, otpView comes from slot 5 and progressBar from slot 12. A slot whose view
		// was not found stays null, and so does the field it feeds.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[11]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[8]
			, (com.chat.pickzon.app.sms.OtpTextView) bindings[5]
			, (android.widget.ProgressBar) bindings[12]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[4]
			);
		// Root ConstraintLayout from slot 0, kept here so its binding tag can be cleared.
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Set under the lock before requestRebind, so hasPendingBindings reports true
				// until executeBindings clears the flag.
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
