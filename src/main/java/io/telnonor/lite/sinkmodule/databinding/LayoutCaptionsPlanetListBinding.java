/*
 * Wraps the planet list captions layout, whose ConstraintLayout root holds one StrokeTextView, so
 * callers read the view through a field instead of searching for it. inflate creates the layout
 * unattached, adds the root to the parent only when asked, and passes the root to bind. bind finds
 * the text view or throws a NullPointerException naming the missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.view.StrokeTextView;

public final class LayoutCaptionsPlanetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StrokeTextView tvCaptions39;

  private LayoutCaptionsPlanetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrokeTextView tvCaptions39) {
    this.rootView = rootView;
    this.tvCaptions39 = tvCaptions39;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptionsPlanetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptionsPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false returns the inflated root itself, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_captions_planet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptionsPlanetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_captions_3_9;
      // A view under this id that is not a StrokeTextView fails at this assignment with a
      // ClassCastException, not with the missing-view exception.
      StrokeTextView tvCaptions39 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptions39 == null) {
        break missingId;
      }

      // The root cast fails if the layout's root is not a ConstraintLayout.
      return new LayoutCaptionsPlanetListBinding((ConstraintLayout) rootView, tvCaptions39);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
