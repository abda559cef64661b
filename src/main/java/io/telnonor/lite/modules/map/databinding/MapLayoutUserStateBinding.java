/*
 * Binds the map_layout_user_state layout, a FrameLayout root holding a NoLocationView and a
 * NoShareLocationView. The inflate overloads build the tree and call bind, which looks up the two
 * views in order, reuses the root as otherLayout, and throws a NullPointerException naming the
 * first missing ID.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.main.view.NoLocationView;
import io.telnonor.lite.map.main.view.NoShareLocationView;
import io.telnonor.lite.modules.map.R;

public final class MapLayoutUserStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoLocationView noLocationView;

  @NonNull
  public final NoShareLocationView noShareLocationView;

  /**
   * Same object as rootView, taken from the cast root in bind instead of an ID lookup.
   */
  @NonNull
  public final FrameLayout otherLayout;

  private MapLayoutUserStateBinding(@NonNull FrameLayout rootView,
      @NonNull NoLocationView noLocationView,
      @NonNull NoShareLocationView noShareLocationView, @NonNull FrameLayout otherLayout) {
    this.rootView = rootView;
    this.noLocationView = noLocationView;
    this.noShareLocationView = noShareLocationView;
    this.otherLayout = otherLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutUserStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutUserStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.map_layout_user_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutUserStateBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.no_location_view;
      NoLocationView noLocationView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationView == null) {
        break missingId;
      }

      id = R.id.no_share_location_view;
      NoShareLocationView noShareLocationView = ViewBindings.findChildViewById(rootView, id);
      if (noShareLocationView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout otherLayout = (FrameLayout) rootView;

      return new MapLayoutUserStateBinding((FrameLayout) rootView, noLocationView,
          noShareLocationView, otherLayout);
    }
    // If no_location_view is found but no_share_location_view is absent, id still holds
    // R.id.no_share_location_view and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
