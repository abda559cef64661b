/*
 * Maps layout resource ids and root-view tags to binding classes for six usercenter layouts.
 * getDataBinder turns a layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP and
 * requires the view to carry a tag. It builds the matching Impl only when that tag equals the
 * expected "layout/..._0" string, and it returns null for layouts it does not list. getLayoutId
 * goes the other way, from tag to resource id, and convertBrIdToString names variable ids. Both
 * rely on lookup tables that load on first use. collectDependencies lists five further mappers
 * from other modules.
 */
package io.telnonor.lite.modules.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.usercenter.databinding.ActivityLaunchCnBindingImpl;
import io.telnonor.lite.modules.usercenter.databinding.FragmentAccountBindingImpl;
import io.telnonor.lite.modules.usercenter.databinding.FragmentCodeBindingImpl;
import io.telnonor.lite.modules.usercenter.databinding.FragmentPhoneBindingImpl;
import io.telnonor.lite.modules.usercenter.databinding.FragmentTeenModeLayoutBindingImpl;
import io.telnonor.lite.modules.usercenter.databinding.FragmentTeenPasswordLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not handled here.
   */
  private static final int LAYOUT_ACTIVITYLAUNCHCN = 1;

  private static final int LAYOUT_FRAGMENTACCOUNT = 2;

  private static final int LAYOUT_FRAGMENTCODE = 3;

  private static final int LAYOUT_FRAGMENTPHONE = 4;

  private static final int LAYOUT_FRAGMENTTEENMODELAYOUT = 5;

  private static final int LAYOUT_FRAGMENTTEENPASSWORDLAYOUT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch_cn, LAYOUT_ACTIVITYLAUNCHCN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_code, LAYOUT_FRAGMENTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_mode_layout, LAYOUT_FRAGMENTTEENMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_password_layout, LAYOUT_FRAGMENTTEENPASSWORDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_code gives 3 and reaches the fragment_code case, while an
    // unlisted layout id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCHCN: {
          // The tag must be exactly this layout's string. Any other tag throws
          // IllegalArgumentException naming the received value, and each case below follows the
          // same pattern.
          if ("layout/activity_launch_cn_0".equals(tag)) {
            return new ActivityLaunchCnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch_cn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODE: {
          if ("layout/fragment_code_0".equals(tag)) {
            return new FragmentCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new FragmentPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEENMODELAYOUT: {
          if ("layout/fragment_teen_mode_layout_0".equals(tag)) {
            return new FragmentTeenModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEENPASSWORDLAYOUT: {
          if ("layout/fragment_teen_password_layout_0".equals(tag)) {
            return new FragmentTeenPasswordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_password_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only to throw when it is missing. A known layout
      // with a tag still ends in null, so this overload never builds a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_phone_0" gives R.layout.fragment_phone; an unlisted tag finds
    // no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id. For example, 7 gives "item" and 11 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added, and the list keeps the order in which they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.sinkmodule.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this table is built only when convertBrIdToString first reads it,
   * following Java's class initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is the "_all" entry; the variable names follow from id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "enabled");
      sKeys.put(2, "inputStr");
      sKeys.put(3, "isBackCamera");
      sKeys.put(4, "isLoadComplete");
      sKeys.put(5, "isOpenLight");
      sKeys.put(6, "isTakePhoto");
      sKeys.put(7, "item");
      sKeys.put(8, "itemData");
      sKeys.put(9, "positionAdapter");
      sKeys.put(10, "presenterAdapter");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so the two must be
     * kept in step when a layout is added or renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_launch_cn_0", R.layout.activity_launch_cn);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_code_0", R.layout.fragment_code);
      sKeys.put("layout/fragment_phone_0", R.layout.fragment_phone);
      sKeys.put("layout/fragment_teen_mode_layout_0", R.layout.fragment_teen_mode_layout);
      sKeys.put("layout/fragment_teen_password_layout_0", R.layout.fragment_teen_password_layout);
    }
  }
}
