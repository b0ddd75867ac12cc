/*
 * Abstract binding for the activity_go_live_giftsform layout, exposing its thirteen views as
 * public final fields set once by the constructor: six check boxes, three LinearLayouts, two
 * ImageViews, a RelativeLayout and a TextView. Subclasses such as ActivityGoLiveGiftsformBinding
 * locate the views and pass them in; callers obtain an instance through the static inflate and
 * bind factories, whose non-deprecated forms prime DataBindingUtil's default component before
 * delegating with a null component.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

public abstract class GoLiveGiftsFormBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a Button, so any click handling is attached to the layout itself;
   * the same holds for btnSubmit.
   */
  public final LinearLayout btnSelectAll;

  public final LinearLayout btnSubmit;

  public final CheckBox chocoCheckBox;

  public final ImageView imageBanner;

  public final ImageView ivBack;

  public final CheckBox kissCheckBox;

  public final LinearLayout linear;

  public final CheckBox proposeCheckBox;

  public final CheckBox roseCheckBox;

  /**
   * Held as a RelativeLayout; the subclass casts bindings[4] to this type, so the view with this
   * id in the layout must be one.
   */
  public final RelativeLayout swipeRefreshLayout;

  public final CheckBox teddyCheckBox;

  public final TextView tvTitle;

  public final CheckBox valenCheckBox;

  /**
   * Parameters are in alphabetical field order, which callers must match position by position,
   * since several share a type and a swap would still compile.
   */
  public GoLiveGiftsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSelectAll, LinearLayout btnSubmit, CheckBox chocoCheckBox,
      ImageView imageBanner, ImageView ivBack, CheckBox kissCheckBox, LinearLayout linear,
      CheckBox proposeCheckBox, CheckBox roseCheckBox, RelativeLayout swipeRefreshLayout,
      CheckBox teddyCheckBox, TextView tvTitle, CheckBox valenCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectAll = btnSelectAll;
    this.btnSubmit = btnSubmit;
    this.chocoCheckBox = chocoCheckBox;
    this.imageBanner = imageBanner;
    this.ivBack = ivBack;
    this.kissCheckBox = kissCheckBox;
    this.linear = linear;
    this.proposeCheckBox = proposeCheckBox;
    this.roseCheckBox = roseCheckBox;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teddyCheckBox = teddyCheckBox;
    this.tvTitle = tvTitle;
    this.valenCheckBox = valenCheckBox;
  }

  @Deprecated
  public static GoLiveGiftsFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<GoLiveGiftsFormBinding>inflateInternal(inflater, R.layout.activity_go_live_giftsform, root, attachToRoot, component);
  }

  public static GoLiveGiftsFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GoLiveGiftsFormBinding inflate(LayoutInflater inflater) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    // Passes a null parent, so the inflated root is not attached to any ViewGroup.
    return inflate(inflater, null);
  }

  @Deprecated
  public static GoLiveGiftsFormBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<GoLiveGiftsFormBinding>inflateInternal(inflater, R.layout.activity_go_live_giftsform, null, false, component);
  }

  @Deprecated
  public static GoLiveGiftsFormBinding bind(View view, Object component) {
    return (GoLiveGiftsFormBinding)bind(component, view, R.layout.activity_go_live_giftsform);
  }

  public static GoLiveGiftsFormBinding bind(View view) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
