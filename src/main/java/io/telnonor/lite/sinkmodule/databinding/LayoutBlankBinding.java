/*
 * Holds typed references to the blank layout's two text views, each looked up once when bound.
 * inflate creates the layout without attaching it, adds the root to the parent only when asked,
 * and hands the root to bind. bind finds tv1 and then tv2, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTTextView tv1;

  @NonNull
  public final UTTextView tv2;

  private LayoutBlankBinding(@NonNull LinearLayoutCompat rootView, @NonNull UTTextView tv1,
      @NonNull UTTextView tv2) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its layout attributes are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root rather than the parent; a
    // true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv1 is missing, id still holds R.id.tv1 when the block is left, so the message names
      // tv1 and tv2 is never searched.
      id = R.id.tv1;
      UTTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      UTTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat.
      return new LayoutBlankBinding((LinearLayoutCompat) rootView, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
