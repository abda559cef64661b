/*
 * Wraps the inflated map_release_gold_empty_layout, exposing its image view and a single text view
 * beside the ConstraintLayout root. The two-argument inflate path adds the view to the parent only
 * on request, then calls bind, which requires both children to be present.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapReleaseGoldEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView tv1;

  private MapReleaseGoldEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull UTTextView tv1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapReleaseGoldEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapReleaseGoldEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters; adding the view
    // afterwards keeps the returned binding rooted at the inflated view.
    View root = inflater.inflate(R.layout.map_release_gold_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapReleaseGoldEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // imageView is checked before tv1; if both are missing, the exception names imageView because
    // the first break wins.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv1;
      UTTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; a layout with any other top-level type fails
      // here with ClassCastException.
      return new MapReleaseGoldEmptyLayoutBinding((ConstraintLayout) rootView, imageView, tv1);
    }
    // The thrown message carries the full resource name of the id held at the break, for example
    // the name for R.id.tv1 when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
