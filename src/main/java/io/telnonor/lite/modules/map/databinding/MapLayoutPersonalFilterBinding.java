/*
 * Binds the filter image and filter text of the map_layout_personal_filter layout. inflate places
 * the content directly into the required parent. bind then looks up img_filter and tv_filter
 * beneath that parent and either returns the binding or throws a NullPointerException naming the
 * first missing id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutPersonalFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final UTTextView tvFilter;

  private MapLayoutPersonalFilterBinding(@NonNull View rootView, @NonNull ImageView imgFilter,
      @NonNull UTTextView tvFilter) {
    this.rootView = rootView;
    this.imgFilter = imgFilter;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPersonalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content goes into parent and bind uses parent as root, so getRoot returns the caller's
    // own parent view, not a separate layout root.
    inflater.inflate(R.layout.map_layout_personal_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutPersonalFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      UTTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; if img_filter is missing, tv_filter is
      // never looked up and the exception names img_filter.
      return new MapLayoutPersonalFilterBinding(rootView, imgFilter, tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
