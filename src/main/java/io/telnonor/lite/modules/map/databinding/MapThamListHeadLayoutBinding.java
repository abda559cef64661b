/*
 * Wraps the single UTTextView that forms the whole of map_tham_list_head_layout, so the binding
 * has no child fields and getRoot returns the text view itself. Both inflate overloads pass the
 * inflated view to bind, which only checks it for null and casts it.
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

public final class MapThamListHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final UTTextView rootView;

  private MapThamListHeadLayoutBinding(@NonNull UTTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UTTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThamListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThamListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_tham_list_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThamListHeadLayoutBinding bind(@NonNull View rootView) {
    // There is no child to look up, so the only failure checked here is a null view, reported with
    // the parameter name; a root of any other type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapThamListHeadLayoutBinding((UTTextView) rootView);
  }
}
