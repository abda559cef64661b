/*
 * Wraps the map_layout_planet_member_empty layout, whose root is a LinearLayout and which exposes
 * no child views. Both inflate methods end in bind; a caller that already holds the inflated view
 * can call bind directly.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutPlanetMemberEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MapLayoutPlanetMemberEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlanetMemberEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPlanetMemberEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, and parent, if given, only
    // supplies layout parameters. Passing attachToParent true needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.map_layout_planet_member_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPlanetMemberEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the view is not a LinearLayout, the cast throws ClassCastException.
    return new MapLayoutPlanetMemberEmptyBinding((LinearLayout) rootView);
  }
}
