/*
 * Wraps the view_check_status_message layout in a typed holder without the data binding runtime.
 * inflate expands the layout and hands its root to bind. bind finds the tvCheckMessage child by ID
 * and pairs it with the root cast to LinearLayout.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCheckStatusMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView tvCheckMessage;

  private ViewCheckStatusMessageBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView tvCheckMessage) {
    this.rootView = rootView;
    this.tvCheckMessage = tvCheckMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckStatusMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckStatusMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent;
    // attaching happens separately below, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.view_check_status_message, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckStatusMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break past the constructor to the shared error path,
    // with id still holding the ID that was searched for.
    missingId: {
      id = R.id.tvCheckMessage;
      UTTextView tvCheckMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ViewCheckStatusMessageBinding((LinearLayout) rootView, tvCheckMessage);
    }
    // Converts the numeric ID to its resource name so the exception text names the absent view,
    // ending in id/tvCheckMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
