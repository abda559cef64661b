/*
 * Wraps the may-know placeholder layout as a holder that exposes only its root view. inflate
 * builds the tree and hands it to bind, which rejects null and keeps the view as is.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class ItemDiscoverMayNowPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDiscoverMayNowPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverMayNowPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverMayNowPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the inflated placeholder view, not the parent.
    View root = inflater.inflate(R.layout.item_discover_may_now_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverMayNowPlaceholderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check is what stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so a root of any view type is accepted.
    return new ItemDiscoverMayNowPlaceholderBinding(rootView);
  }
}
