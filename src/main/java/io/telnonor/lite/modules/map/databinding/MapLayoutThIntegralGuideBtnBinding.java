/*
 * Wraps the map_layout_th_integral_guide_btn layout, whose root is itself a UTTextView with no
 * children exposed. Both inflate overloads end in bind, which only casts the root.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutThIntegralGuideBtnBinding implements ViewBinding {
  @NonNull
  private final UTTextView rootView;

  private MapLayoutThIntegralGuideBtnBinding(@NonNull UTTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UTTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutThIntegralGuideBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutThIntegralGuideBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the UTTextView root. The caller must pass a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_layout_th_integral_guide_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutThIntegralGuideBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root view is a UTTextView.
    return new MapLayoutThIntegralGuideBtnBinding((UTTextView) rootView);
  }
}
