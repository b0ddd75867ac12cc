/*
 * Abstract binding type for the activity_go_live_base layout, with static factories that inflate
 * that layout or attach to an already inflated root. The non-deprecated overloads first touch
 * DataBindingUtil's default component and then delegate to the deprecated ones with a null
 * component; the concrete subclass returned is chosen by the data binding mapper for the layout
 * id.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

public abstract class GoLiveBaseBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observable fields tracked; ActivityGoLiveBaseBinding
   * passes 0.
   */
  public GoLiveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static GoLiveBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<GoLiveBaseBinding>inflateInternal(inflater, R.layout.activity_go_live_base, root, attachToRoot, component);
  }

  @Deprecated
  public static GoLiveBaseBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<GoLiveBaseBinding>inflateInternal(inflater, R.layout.activity_go_live_base, null, false, component);
  }

  public static GoLiveBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GoLiveBaseBinding inflate(LayoutInflater inflater) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, null);
  }

  @Deprecated
  public static GoLiveBaseBinding bind(View view, Object component) {
    // The view must be the root of activity_go_live_base, or the cast fails.
    return (GoLiveBaseBinding)bind(component, view, R.layout.activity_go_live_base);
  }

  public static GoLiveBaseBinding bind(View view) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
