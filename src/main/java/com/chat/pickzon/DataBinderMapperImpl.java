/*
 * Resolves data-binding objects for this module's layouts. A static table turns each Android
 * layout resource id into a local code from 1 to 9. getDataBinder switches on that code, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding class. LayoutKeys gives the reverse path, from tag string to resource id, for
 * getLayoutId, and BrIdKeys maps binding variable ids back to names. Layouts not in the table
 * yield null or 0, so the caller can fall back to the mapper returned by collectDependencies.
 */
package com.chat.pickzon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.golive.binding.ActivityGoLiveBaseBinding;
import app.golive.binding.ActivityGoLiveGiftsformBinding;
import app.golive.binding.GoLivePreviewBindingImpl;
import app.golive.binding.LivePkBindingImpl;
import app.golive.binding.ProfileFeedsFragmentBindingImpl;
import app.golive.binding.ItemTopLiveUsersBindingImpl;
import app.golive.binding.LivePkBindingImpl2;
import app.golive.binding.VerificationCodeBindingImpl;
import app.golive.binding.SelectFrameBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYGOLIVEBASE = 1;

  private static final int LAYOUT_ACTIVITYGOLIVEGIFTSFORM = 2;

  private static final int LAYOUT_ACTIVITYGOLIVELEADERBOARD = 3;

  private static final int LAYOUT_ACTIVITYGOLIVEPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYSELECTFRAME = 5;

  private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 6;

  private static final int LAYOUT_FRAGMENTGOLIVEPREVIEW = 7;

  private static final int LAYOUT_ITEMTOPLIVEUSERS = 8;

  private static final int LAYOUT_PROFILEFEEDSFRAGMENT = 9;

  /**
   * Capacity 9 matches the nine entries put below; the table is filled once at class load and only
   * read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_live_base, LAYOUT_ACTIVITYGOLIVEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_live_giftsform, LAYOUT_ACTIVITYGOLIVEGIFTSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_live_leaderboard, LAYOUT_ACTIVITYGOLIVELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_live_preview, LAYOUT_ACTIVITYGOLIVEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_frame, LAYOUT_ACTIVITYSELECTFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_live_preview, LAYOUT_FRAGMENTGOLIVEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_live_users, LAYOUT_ITEMTOPLIVEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_feeds_fragment, LAYOUT_PROFILEFEEDSFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the single dependency, the data-binding library's base adapters mapper, which the
    // caller also consults for ids this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown resource ids read back as 0 and fall through to the null return. For example,
    // R.layout.activity_select_frame reads back 5, and a root tagged
    // "layout/activity_select_frame_0" then yields a SelectFrameBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout, so a view without a tag cannot be matched; that is
      // treated as an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Adding a layout needs a new code constant, an entry in both lookup tables and a case here
      // with its exact tag and binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOLIVEBASE: {
          // Each case accepts only its exact tag string; any other tag throws
          // IllegalArgumentException naming the received value.
          if("layout/activity_go_live_base_0".equals(tag)) {
            return new ActivityGoLiveBaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_live_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOLIVEGIFTSFORM: {
          if("layout/activity_go_live_giftsform_0".equals(tag)) {
            return new ActivityGoLiveGiftsformBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_live_giftsform is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOLIVELEADERBOARD: {
          if("layout/activity_go_live_leaderboard_0".equals(tag)) {
            return new GoLivePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_live_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOLIVEPREVIEW: {
          if("layout/activity_go_live_preview_0".equals(tag)) {
            return new LivePkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_live_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFRAME: {
          if("layout/activity_select_frame_0".equals(tag)) {
            return new SelectFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONCODE: {
          if("layout/activity_verification_code_0".equals(tag)) {
            return new VerificationCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLIVEPREVIEW: {
          if("layout/fragment_go_live_preview_0".equals(tag)) {
            return new LivePkBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_go_live_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPLIVEUSERS: {
          if("layout/item_top_live_users_0".equals(tag)) {
            return new ItemTopLiveUsersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_live_users is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFEEDSFRAGMENT: {
          if("layout/profile_feeds_fragment_0".equals(tag)) {
            return new ProfileFeedsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_feeds_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table, which lets the caller try the dependency
    // mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from LayoutKeys both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout. Every path after this
      // check returns null, so this mapper builds no binding from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id is absent from the SparseArray and returns null.
    String tmpVal = BrIdKeys.sKeys.get(localId);
    return tmpVal;
  }

  public static final class BrIdKeys {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private BrIdKeys() {
    }
  }

  public static final class LayoutKeys {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Each key must equal the tag tested in
     * the matching getDataBinder case, or getLayoutId and getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_go_live_base_0", R.layout.activity_go_live_base);
      sKeys.put("layout/activity_go_live_giftsform_0", R.layout.activity_go_live_giftsform);
      sKeys.put("layout/activity_go_live_leaderboard_0", R.layout.activity_go_live_leaderboard);
      sKeys.put("layout/activity_go_live_preview_0", R.layout.activity_go_live_preview);
      sKeys.put("layout/activity_select_frame_0", R.layout.activity_select_frame);
      sKeys.put("layout/activity_verification_code_0", R.layout.activity_verification_code);
      sKeys.put("layout/fragment_go_live_preview_0", R.layout.fragment_go_live_preview);
      sKeys.put("layout/item_top_live_users_0", R.layout.item_top_live_users);
      sKeys.put("layout/profile_feeds_fragment_0", R.layout.profile_feeds_fragment);
    }

    private LayoutKeys() {
    }
  }
}
