/*
 * Binds the place type filter layout, whose contents are inflated straight into a parent supplied
 * by the caller, which then serves as the root. inflate requires that parent, adds the layout's
 * children to it and binds the parent. bind finds the three views by ID and throws at the first
 * absent one, so getRoot returns the caller's parent, not a view of this layout.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutPlaceTypeFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgTypeFilter;

  @NonNull
  public final LinearLayout layoutPlaceType;

  /**
   * Found by its own ID, separately from layoutPlaceType, so both views must carry IDs in the
   * layout.
   */
  @NonNull
  public final HorizontalScrollView layoutScrollerPlaceType;

  private MapLayoutPlaceTypeFilterBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgTypeFilter, @NonNull LinearLayout layoutPlaceType,
      @NonNull HorizontalScrollView layoutScrollerPlaceType) {
    this.rootView = rootView;
    this.imgTypeFilter = imgTypeFilter;
    this.layoutPlaceType = layoutPlaceType;
    this.layoutScrollerPlaceType = layoutScrollerPlaceType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlaceTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the contents would have nowhere to go, so this fails at once with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to the parent; the returned view is ignored because bind
    // receives the parent directly.
    inflater.inflate(R.layout.map_layout_place_type_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutPlaceTypeFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The three lookups run in field order, and the first null result ends the block.
    missingId: {
      id = R.id.img_type_filter;
      AppCompatImageView imgTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeFilter == null) {
        break missingId;
      }

      id = R.id.layout_place_type;
      LinearLayout layoutPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceType == null) {
        break missingId;
      }

      id = R.id.layout_scroller_place_type;
      HorizontalScrollView layoutScrollerPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollerPlaceType == null) {
        break missingId;
      }

      // No cast is applied, so the parent can be of any view type.
      return new MapLayoutPlaceTypeFilterBinding(rootView, imgTypeFilter, layoutPlaceType,
          layoutScrollerPlaceType);
    }
    // Example: if img_type_filter and layout_place_type are present but layout_scroller_place_type
    // is not, the message names that last ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
