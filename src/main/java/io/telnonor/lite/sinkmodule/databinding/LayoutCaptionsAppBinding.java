/*
 * Wraps the captions layout, whose ConstraintLayout root contains one UTTextView, and gives typed
 * access to it after a single id lookup. inflate creates the layout without attaching it, adds the
 * root to the parent only when asked, and passes the root to bind. bind throws a
 * NullPointerException naming the resource if the text view is absent.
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
import io.cybezo.utwidget.UTTextView;

public final class LayoutCaptionsAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvCaptions173;

  private LayoutCaptionsAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView tvCaptions173) {
    this.rootView = rootView;
    this.tvCaptions173 = tvCaptions173;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptionsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptionsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view as the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_captions_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptionsAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name is this id in camel case, and the lookup depends only on the id.
      id = R.id.tv_captions_17_3;
      UTTextView tvCaptions173 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptions173 == null) {
        break missingId;
      }

      return new LayoutCaptionsAppBinding((ConstraintLayout) rootView, tvCaptions173);
    }
    // Reached only when the lookup returned null; id still holds R.id.tv_captions_17_3, so the
    // message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
