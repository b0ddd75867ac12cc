/*
 * Abstract binding for activity_verification_code that exposes twelve views as public final
 * fields: OtpTextView, image views, text views, two ConstraintLayouts and a progress bar. Static
 * inflate overloads all reach inflateInternal with that layout id, and bind overloads reach the
 * base bind with it. Overloads without a component pass null.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;
import com.chat.pickzon.app.sms.OtpTextView;

public abstract class VerificationCodeBinding extends ViewDataBinding {
  public final TextView btnConfirm;

  public final TextView btnDone;

  public final ConstraintLayout clOtpLayout;

  public final ConstraintLayout clSuccessLayout;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDone;

  public final OtpTextView otpView;

  public final ProgressBar progressBar;

  public final TextView tvSuccess;

  public final TextView tvSuccessDetail;

  public final TextView tvVerificationCode;

  public final TextView tvVerificationDetail;

  /**
   * The argument order here fixes the order in which the concrete subclass must pass its slots.
   * Changing it requires changing the casts there as well.
   */
  public VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, TextView btnDone, ConstraintLayout clOtpLayout,
      ConstraintLayout clSuccessLayout, AppCompatImageView ivBack, AppCompatImageView ivDone,
      OtpTextView otpView, ProgressBar progressBar, TextView tvSuccess, TextView tvSuccessDetail,
      TextView tvVerificationCode, TextView tvVerificationDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnDone = btnDone;
    this.clOtpLayout = clOtpLayout;
    this.clSuccessLayout = clSuccessLayout;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.tvSuccess = tvSuccess;
    this.tvSuccessDetail = tvSuccessDetail;
    this.tvVerificationCode = tvVerificationCode;
    this.tvVerificationDetail = tvVerificationDetail;
  }

  public static VerificationCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; with attachToRoot true, the inflated layout is added to root
    // and the binding is still returned.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static VerificationCodeBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null);
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static VerificationCodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<VerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verification_code, root, attachToRoot, component);
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static VerificationCodeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<VerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verification_code, null, false, component);
  }

  public static VerificationCodeBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static VerificationCodeBinding bind(View view, Object component) {
    // The cast expects view to be the root of an inflated activity_verification_code, since bind
    // is asked for that layout id.
    return (VerificationCodeBinding)bind(component, view, R.layout.activity_verification_code);
  }
}
