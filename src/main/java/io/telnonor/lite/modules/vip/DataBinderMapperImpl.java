/*
 * Connects six layouts of this module to their binding classes for the androidx data binding
 * framework. getDataBinder turns a layout resource id into a local number from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the view's tag to equal that layout's
 * "layout/<name>_0" string before it builds the matching BindingImpl. getLayoutId goes the other
 * way, from that tag string back to the resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding variable ids, and collectDependencies returns five further
 * mappers from other packages.
 */
package io.telnonor.lite.modules.vip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.databinding.FragmentVipBecomMemberVideoBindingImpl;
import io.telnonor.lite.modules.vip.databinding.PlaceRemindersBindingImpl;
import io.telnonor.lite.modules.vip.databinding.VipMarkBindingImpl;
import io.telnonor.lite.modules.vip.databinding.VipMemberredeptionBindingImpl;
import io.telnonor.lite.modules.vip.databinding.VisitorHideBindingImpl;
import io.telnonor.lite.modules.vip.databinding.VisitorLogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean "not a layout of this mapper".
   */
  private static final int LAYOUT_FRAGMENTVIPBECOMMEMBERVIDEO = 1;

  private static final int LAYOUT_PLACEREMINDERS = 2;

  private static final int LAYOUT_VIPMARK = 3;

  private static final int LAYOUT_VIPMEMBERREDEPTION = 4;

  private static final int LAYOUT_VISITORHIDE = 5;

  private static final int LAYOUT_VISITORLOG = 6;

  /**
   * Capacity 6 matches the six entries put below; each R.layout id maps to one distinct local
   * number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_becom_member_video, LAYOUT_FRAGMENTVIPBECOMMEMBERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_reminders, LAYOUT_PLACEREMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_mark, LAYOUT_VIPMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_memberredeption, LAYOUT_VIPMEMBERREDEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visitor_hide, LAYOUT_VISITORHIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visitor_log, LAYOUT_VISITORLOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.vip_mark yields 3 and reaches the VipMarkBindingImpl case, while a
    // layout id from another module yields 0 and skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched, so it fails here rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTVIPBECOMMEMBERVIDEO: {
          // The tag must equal this exact string; any other tag on a known layout throws instead
          // of falling through to null.
          if ("layout/fragment_vip_becom_member_video_0".equals(tag)) {
            return new FragmentVipBecomMemberVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_becom_member_video is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEREMINDERS: {
          if ("layout/place_reminders_0".equals(tag)) {
            return new PlaceRemindersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for place_reminders is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPMARK: {
          if ("layout/vip_mark_0".equals(tag)) {
            return new VipMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPMEMBERREDEPTION: {
          if ("layout/vip_memberredeption_0".equals(tag)) {
            return new VipMemberredeptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_memberredeption is invalid. Received: " + tag);
        }
        case  LAYOUT_VISITORHIDE: {
          if ("layout/visitor_hide_0".equals(tag)) {
            return new VisitorHideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visitor_hide is invalid. Received: " + tag);
        }
        case  LAYOUT_VISITORLOG: {
          if ("layout/visitor_log_0".equals(tag)) {
            return new VisitorLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visitor_log is invalid. Received: " + tag);
        }
      }
    }
    // Null is the result for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] is only read when at least one
    // view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/visitor_log_0" gives R.layout.visitor_log. The ternary keeps a missing
    // key from being unboxed from null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 4; for example, 3 gives "positionAdapter".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.purchase.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes this holder on its first use from getLayoutId. Its keys must match, character
   * for character, the tag strings tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_vip_becom_member_video_0", R.layout.fragment_vip_becom_member_video);
      sKeys.put("layout/place_reminders_0", R.layout.place_reminders);
      sKeys.put("layout/vip_mark_0", R.layout.vip_mark);
      sKeys.put("layout/vip_memberredeption_0", R.layout.vip_memberredeption);
      sKeys.put("layout/visitor_hide_0", R.layout.visitor_hide);
      sKeys.put("layout/visitor_log_0", R.layout.visitor_log);
    }
  }

  /**
   * Id 0 is named "_all", and ids 1 to 4 are variable names; capacity 5 matches the five entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "enabled");
      sKeys.put(2, "itemData");
      sKeys.put(3, "positionAdapter");
      sKeys.put(4, "presenterAdapter");
    }
  }
}
