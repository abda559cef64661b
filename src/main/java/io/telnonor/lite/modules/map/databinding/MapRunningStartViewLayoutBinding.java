/*
 * Wraps the inflated map_running_start_view_layout, exposing a number text view and a circular
 * percent view on a ConstraintLayout root. Both inflate overloads pass through bind. bind looks up
 * the two children by id and throws with the resource name of the first one that is absent. The
 * view references are final and assigned only in the private constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.takePicture.widget.CirclePercentView;

public final class MapRunningStartViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumTextView numberRunningStartView;

  /**
   * A CirclePercentView child; the layout must declare R.id.runningCircle on a view of this type
   * for the lookup to return it.
   */
  @NonNull
  public final CirclePercentView runningCircle;

  private MapRunningStartViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumTextView numberRunningStartView, @NonNull CirclePercentView runningCircle) {
    this.rootView = rootView;
    this.numberRunningStartView = numberRunningStartView;
    this.runningCircle = runningCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRunningStartViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRunningStartViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the binding root is always the inflated layout; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.map_running_start_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRunningStartViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // numberRunningStartView is checked first, so if both children are missing the error names its
    // id.
    missingId: {
      id = R.id.numberRunningStartView;
      NumTextView numberRunningStartView = ViewBindings.findChildViewById(rootView, id);
      if (numberRunningStartView == null) {
        break missingId;
      }

      id = R.id.runningCircle;
      CirclePercentView runningCircle = ViewBindings.findChildViewById(rootView, id);
      if (runningCircle == null) {
        break missingId;
      }

      // Built only when both children exist; the root cast requires a ConstraintLayout, otherwise
      // ClassCastException.
      return new MapRunningStartViewLayoutBinding((ConstraintLayout) rootView,
          numberRunningStartView, runningCircle);
    }
    // id still holds the failed lookup's value, for example R.id.runningCircle when only that view
    // is missing, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
