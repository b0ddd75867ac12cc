/*
 * Abstract binding that exposes six views of the activity_select_frame layout as public final
 * fields and offers static factories to inflate that layout or bind an already inflated view.
 * Every inflate overload ends in inflateInternal with that layout id, passing null as the
 * component when none is given. Both bind overloads end in the base bind call with the same layout
 * id. A concrete subclass supplies the views once, through the constructor.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectFrameBinding extends ViewDataBinding {
  public final LinearLayout imagenotileftlogo;

  public final RelativeLayout rlProfilePic;

  public final RecyclerView rvFrames;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ProgressBar uploadProgress;

  public final CircleImageView userprofile1;

  /**
   * Called by the concrete subclass with the views already looked up. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  public SelectFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout imagenotileftlogo, RelativeLayout rlProfilePic, RecyclerView rvFrames,
      SwipeRefreshLayout swipeRefreshLayout, ProgressBar uploadProgress,
      CircleImageView userprofile1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagenotileftlogo = imagenotileftlogo;
    this.rlProfilePic = rlProfilePic;
    this.rvFrames = rvFrames;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.uploadProgress = uploadProgress;
    this.userprofile1 = userprofile1;
  }

  public static SelectFrameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With no component given, this overload forwards null as the component to the four-argument
    // inflate.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static SelectFrameBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null);
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static SelectFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SelectFrameBinding>inflateInternal(inflater, R.layout.activity_select_frame, root, attachToRoot, component);
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static SelectFrameBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SelectFrameBinding>inflateInternal(inflater, R.layout.activity_select_frame, null, false, component);
  }

  public static SelectFrameBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static SelectFrameBinding bind(View view, Object component) {
    // The cast expects view to be the root of an inflated activity_select_frame, since bind is
    // asked for that layout id.
    return (SelectFrameBinding)bind(component, view, R.layout.activity_select_frame);
  }
}
