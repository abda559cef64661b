/*
 * Binds a layout holding two text views under a FrameLayout root. Inflation defers to bind, which
 * looks up each child in turn and builds the holder only once both are found; otherwise it throws,
 * naming the first missing view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutTwoNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView tvName1;

  @NonNull
  public final UTTextView tvName2;

  private LayoutTwoNameBinding(@NonNull FrameLayout rootView, @NonNull UTTextView tvName1,
      @NonNull UTTextView tvName2) {
    this.rootView = rootView;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_two_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoNameBinding bind(@NonNull View rootView) {
    // Leaves the labelled block when a required child view is missing.
    int id;
    // The lookups run in order, so a missing tvName1 is reported even when tvName2 is absent too.
    missingId: {
      id = R.id.tvName1;
      UTTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the exception can name the view. If tvName1 is
      // found but tvName2 is not, id holds R.id.tvName2, and getResourceName returns its full
      // resource name.
      id = R.id.tvName2;
      UTTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      return new LayoutTwoNameBinding((FrameLayout) rootView, tvName1, tvName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
