/*
 * Wraps map_release_gold_foot_layout_1, whose root is a LinearLayout and which exposes no child
 * views. bind only checks the argument for null and casts it.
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

public final class MapReleaseGoldFootLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MapReleaseGoldFootLayout1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapReleaseGoldFootLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapReleaseGoldFootLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes layout parameters; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.map_release_gold_foot_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapReleaseGoldFootLayout1Binding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this explicit test makes a null argument fail with
    // the message rootView instead of a bare cast failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the passed view to be a LinearLayout; any other type throws
    // ClassCastException.
    return new MapReleaseGoldFootLayout1Binding((LinearLayout) rootView);
  }
}
