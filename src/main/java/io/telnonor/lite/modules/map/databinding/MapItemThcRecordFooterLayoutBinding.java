/*
 * Wraps map_item_thc_record_footer_layout, whose root is a single UTTextView, so binding only
 * casts that root and getRoot returns it with no child lookups.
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

public final class MapItemThcRecordFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final UTTextView rootView;

  private MapItemThcRecordFooterLayoutBinding(@NonNull UTTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UTTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemThcRecordFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemThcRecordFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true requires a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.map_item_thc_record_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemThcRecordFooterLayoutBinding bind(@NonNull View rootView) {
    // A null view is rejected with the parameter name as the message; a root that is not a
    // UTTextView fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapItemThcRecordFooterLayoutBinding((UTTextView) rootView);
  }
}
