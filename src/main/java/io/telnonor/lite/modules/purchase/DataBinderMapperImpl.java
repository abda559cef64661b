/*
 * Maps this module's three data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked against the expected layout tag before the binding is built. getLayoutId goes
 * the other way, from a tag string to a resource id, and convertBrIdToString turns a local
 * property id into its name. collectDependencies returns the mappers of the other libraries and
 * modules this one relies on.
 */
package io.telnonor.lite.modules.purchase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.purchase.databinding.VipComboBindingImpl;
import io.telnonor.lite.modules.purchase.databinding.VipIntroductionFraBindingImpl;
import io.telnonor.lite.modules.purchase.databinding.VipSubscribeWayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_VIPCOMBO = 1;

  private static final int LAYOUT_VIPINTRODUCTIONFRA = 2;

  private static final int LAYOUT_VIPSUBSCRIBEWAY = 3;

  /**
   * Keys are R.layout ids and values the local constants 1 to 3; get returns 0 for any other key,
   * which both getDataBinder methods treat as not one of these layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_combo, LAYOUT_VIPCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_introduction_fra, LAYOUT_VIPINTRODUCTIONFRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_subscribe_way, LAYOUT_VIPSUBSCRIBEWAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag is rejected before the switch, since each case identifies its layout
      // by that tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIPCOMBO: {
          // The tag must match exactly; for example a vip_combo root tagged layout/vip_combo_1
          // falls through to the exception.
          if ("layout/vip_combo_0".equals(tag)) {
            return new VipComboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_combo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPINTRODUCTIONFRA: {
          if ("layout/vip_introduction_fra_0".equals(tag)) {
            return new VipIntroductionFraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_introduction_fra is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPSUBSCRIBEWAY: {
          if ("layout/vip_subscribe_way_0".equals(tag)) {
            return new VipSubscribeWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_subscribe_way is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the three layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a known layout this variant only checks that the first view has a tag and then returns
    // null, so it never builds a binding.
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
    if (tag == null) {
      return 0;
    }
    // Unknown tags yield 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, e.g. 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/vip_combo_0", R.layout.vip_combo);
      sKeys.put("layout/vip_introduction_fra_0", R.layout.vip_introduction_fra);
      sKeys.put("layout/vip_subscribe_way_0", R.layout.vip_subscribe_way);
    }
  }
}
