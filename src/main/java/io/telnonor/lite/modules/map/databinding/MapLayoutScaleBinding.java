/*
 * Binds the map_layout_scale layout, which shows a UTTextView and a MapScaleView. The layout is
 * inflated straight into a required parent, and the views are then looked up under that parent, so
 * getRoot returns the parent rather than a separate root. bind finds each child by id in a fixed
 * order and stops at the first one that is missing.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.view.MapScaleView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutScaleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTTextView tvScaleValue;

  @NonNull
  public final MapScaleView viewMapScale;

  private MapLayoutScaleBinding(@NonNull View rootView, @NonNull UTTextView tvScaleValue,
      @NonNull MapScaleView viewMapScale) {
    this.rootView = rootView;
    this.tvScaleValue = tvScaleValue;
    this.viewMapScale = viewMapScale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutScaleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent, which is why bind is given parent.
    inflater.inflate(R.layout.map_layout_scale, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutScaleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor; id still holds
    // the id that was not found.
    missingId: {
      id = R.id.tv_scale_value;
      UTTextView tvScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue == null) {
        break missingId;
      }

      id = R.id.view_map_scale;
      MapScaleView viewMapScale = ViewBindings.findChildViewById(rootView, id);
      if (viewMapScale == null) {
        break missingId;
      }

      return new MapLayoutScaleBinding(rootView, tvScaleValue, viewMapScale);
    }
    // For example, if tv_scale_value is found but view_map_scale is not, id is R.id.view_map_scale
    // and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
