/*
 * Resolves data bindings for sixteen layouts by pairing each layout resource id with a local id
 * from 1 to 16, and each view tag of the form layout/<name>_0 with its resource id. getDataBinder
 * turns the resource id into a local id, checks that the view's tag names the same layout, then
 * constructs the matching binding class. getLayoutId runs the reverse path from tag to resource
 * id. The two tables and the switch must list the same layouts and tag strings.
 * convertBrIdToString and collectDependencies supply property names and seven further mappers.
 */
package io.telnonor.lite.modules.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.databinding.FrUserCenterNowBindingImpl;
import io.telnonor.lite.modules.user.databinding.FragmentDrawerOtherV2BindingImpl;
import io.telnonor.lite.modules.user.databinding.FragmentDrawerV2BindingImpl;
import io.telnonor.lite.modules.user.databinding.FragmentMeBindingImpl;
import io.telnonor.lite.modules.user.databinding.FragmentSettingsBindingImpl;
import io.telnonor.lite.modules.user.databinding.FragmentUserInfoBindingImpl;
import io.telnonor.lite.modules.user.databinding.FragmentVisitorListBindingImpl;
import io.telnonor.lite.modules.user.databinding.SnowstormAdLayBindingImpl;
import io.telnonor.lite.modules.user.databinding.UserFragmentStepsMainLayoutBindingImpl;
import io.telnonor.lite.modules.user.databinding.UserFragmentStepsPermisstionLayoutBindingImpl;
import io.telnonor.lite.modules.user.databinding.UserItemStepsListLayoutBindingImpl;
import io.telnonor.lite.modules.user.databinding.ViewMemorialDayBindingImpl;
import io.telnonor.lite.modules.user.databinding.ViewRelationshipBindingImpl;
import io.telnonor.lite.modules.user.databinding.ViewUserPlaceRemindBindingImpl;
import io.telnonor.lite.modules.user.databinding.ViewUserStepCountBindingImpl;
import io.telnonor.lite.modules.user.databinding.ViewUserVisitorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are distinct and all above 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP.get
   * returns for a layout outside this table and getDataBinder treats it as no match; a new layout
   * needs the next unused value, 17.
   */
  private static final int LAYOUT_FRAGMENTDRAWEROTHERV2 = 2;

  private static final int LAYOUT_FRAGMENTDRAWERV2 = 3;

  private static final int LAYOUT_FRAGMENTME = 4;

  private static final int LAYOUT_FRAGMENTSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTUSERINFO = 6;

  private static final int LAYOUT_FRAGMENTVISITORLIST = 7;

  /**
   * Declared out of numeric order, yet holds 1; only distinctness and positivity matter to the
   * switch.
   */
  private static final int LAYOUT_FRUSERCENTERNOW = 1;

  private static final int LAYOUT_SNOWSTORMADLAY = 8;

  private static final int LAYOUT_USERFRAGMENTSTEPSMAINLAYOUT = 9;

  private static final int LAYOUT_USERFRAGMENTSTEPSPERMISSTIONLAYOUT = 10;

  private static final int LAYOUT_USERITEMSTEPSLISTLAYOUT = 11;

  private static final int LAYOUT_VIEWMEMORIALDAY = 12;

  private static final int LAYOUT_VIEWRELATIONSHIP = 13;

  private static final int LAYOUT_VIEWUSERPLACEREMIND = 14;

  private static final int LAYOUT_VIEWUSERSTEPCOUNT = 15;

  private static final int LAYOUT_VIEWUSERVISITOR = 16;

  /**
   * Keyed by layout resource id, valued by local id; capacity 16 matches the sixteen puts below,
   * and each key must also have a case in getDataBinder or that layout yields null without error.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Sixteen puts, one per local id, so no key is overwritten; a repeated resource id would keep
    // only the last local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_user_center_now, LAYOUT_FRUSERCENTERNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer_other_v2, LAYOUT_FRAGMENTDRAWEROTHERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer_v2, LAYOUT_FRAGMENTDRAWERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitor_list, LAYOUT_FRAGMENTVISITORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snowstorm_ad_lay, LAYOUT_SNOWSTORMADLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_steps_main_layout, LAYOUT_USERFRAGMENTSTEPSMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_fragment_steps_permisstion_layout, LAYOUT_USERFRAGMENTSTEPSPERMISSTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_steps_list_layout, LAYOUT_USERITEMSTEPSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_memorial_day, LAYOUT_VIEWMEMORIALDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_relationship, LAYOUT_VIEWRELATIONSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_place_remind, LAYOUT_VIEWUSERPLACEREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_step_count, LAYOUT_VIEWUSERSTEPCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_visitor, LAYOUT_VIEWUSERVISITOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: passing R.layout.fragment_me gives 4 here, so the LAYOUT_FRAGMENTME case runs; an
    // id not in the table gives 0 and the method returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other layouts may
      // be untagged; a known layout with no tag throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: the tag must equal layout/<name>_0 for the same layout
        // the id selected, otherwise an IllegalArgumentException reports the layout and the tag
        // received, so a view inflated from one layout cannot be bound with another layout's id.
        case  LAYOUT_FRUSERCENTERNOW: {
          if ("layout/fr_user_center_now_0".equals(tag)) {
            return new FrUserCenterNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_user_center_now is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWEROTHERV2: {
          if ("layout/fragment_drawer_other_v2_0".equals(tag)) {
            return new FragmentDrawerOtherV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer_other_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWERV2: {
          if ("layout/fragment_drawer_v2_0".equals(tag)) {
            return new FragmentDrawerV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer_v2 is invalid. Received: " + tag);
        }
        // Worked case: id R.layout.fragment_me maps to 4 and a tag of layout/fragment_me_0 builds
        // FragmentMeBindingImpl; the tag layout/fragment_settings_0 on the same call throws rather
        // than falling to case 5.
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITORLIST: {
          if ("layout/fragment_visitor_list_0".equals(tag)) {
            return new FragmentVisitorListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SNOWSTORMADLAY: {
          if ("layout/snowstorm_ad_lay_0".equals(tag)) {
            return new SnowstormAdLayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snowstorm_ad_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFRAGMENTSTEPSMAINLAYOUT: {
          if ("layout/user_fragment_steps_main_layout_0".equals(tag)) {
            return new UserFragmentStepsMainLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_steps_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFRAGMENTSTEPSPERMISSTIONLAYOUT: {
          if ("layout/user_fragment_steps_permisstion_layout_0".equals(tag)) {
            return new UserFragmentStepsPermisstionLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_fragment_steps_permisstion_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERITEMSTEPSLISTLAYOUT: {
          if ("layout/user_item_steps_list_layout_0".equals(tag)) {
            return new UserItemStepsListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_item_steps_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEMORIALDAY: {
          if ("layout/view_memorial_day_0".equals(tag)) {
            return new ViewMemorialDayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_memorial_day is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRELATIONSHIP: {
          if ("layout/view_relationship_0".equals(tag)) {
            return new ViewRelationshipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_relationship is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERPLACEREMIND: {
          if ("layout/view_user_place_remind_0".equals(tag)) {
            return new ViewUserPlaceRemindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_place_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERSTEPCOUNT: {
          if ("layout/view_user_step_count_0".equals(tag)) {
            return new ViewUserStepCountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_step_count is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERVISITOR: {
          if ("layout/view_user_visitor_0".equals(tag)) {
            return new ViewUserVisitorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_visitor is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, or is in the table with no matching case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is dereferenced.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case is listed in the switch, so for a known
      // layout with a tagged first view the method still returns null, and with an untagged first
      // view it throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the value also used for an unknown tag, so callers get one not-found result.
    if (tag == null) {
      return 0;
    }
    // Reverse of the lookup in getDataBinder: layout/view_user_visitor_0 yields
    // R.layout.view_user_visitor, whereas a tag with a different suffix such as _1 is absent and
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 10 map to the names in InnerBrLookup; any other id returns null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of seven new mapper instances, sized exactly for them; no
    // instance is kept between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.share.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.usercenter.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.sinkmodule.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initialises it, and runs its static block, only on the first
   * convertBrIdToString call, so the names are not built when the mapper is constructed.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 10 are contiguous, with _all at 0 and the other names after it in alphabetical
     * order; the same eleven pairs are listed in the share.way mapper.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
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

  /**
   * Holder loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sixteen tag-to-resource pairs; each tag string must equal the one tested in the matching
     * getDataBinder case, since a tag accepted here but spelled differently there would resolve to
     * a layout that then fails to bind.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/fr_user_center_now_0", R.layout.fr_user_center_now);
      sKeys.put("layout/fragment_drawer_other_v2_0", R.layout.fragment_drawer_other_v2);
      sKeys.put("layout/fragment_drawer_v2_0", R.layout.fragment_drawer_v2);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/fragment_visitor_list_0", R.layout.fragment_visitor_list);
      sKeys.put("layout/snowstorm_ad_lay_0", R.layout.snowstorm_ad_lay);
      sKeys.put("layout/user_fragment_steps_main_layout_0", R.layout.user_fragment_steps_main_layout);
      sKeys.put("layout/user_fragment_steps_permisstion_layout_0", R.layout.user_fragment_steps_permisstion_layout);
      sKeys.put("layout/user_item_steps_list_layout_0", R.layout.user_item_steps_list_layout);
      sKeys.put("layout/view_memorial_day_0", R.layout.view_memorial_day);
      sKeys.put("layout/view_relationship_0", R.layout.view_relationship);
      sKeys.put("layout/view_user_place_remind_0", R.layout.view_user_place_remind);
      sKeys.put("layout/view_user_step_count_0", R.layout.view_user_step_count);
      sKeys.put("layout/view_user_visitor_0", R.layout.view_user_visitor);
    }
  }
}
