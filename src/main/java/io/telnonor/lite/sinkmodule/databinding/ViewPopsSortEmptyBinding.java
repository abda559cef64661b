/*
 * Wraps the view_pops_sort_empty layout, whose FrameLayout root must contain one
 * LinearLayoutCompat with id lytPops0. The inflate overloads create the tree and pass it to bind,
 * which returns a binding holding the root and that child, or throws naming the missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ViewPopsSortEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat lytPops0;

  private ViewPopsSortEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat lytPops0) {
    this.rootView = rootView;
    this.lytPops0 = lytPops0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopsSortEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopsSortEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the new FrameLayout rather than the parent. The view
    // is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pops_sort_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopsSortEmptyBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the block is left by break the message always names
    // lytPops0.
    missingId: {
      id = R.id.lytPops0;
      LinearLayoutCompat lytPops0 = ViewBindings.findChildViewById(rootView, id);
      if (lytPops0 == null) {
        break missingId;
      }

      return new ViewPopsSortEmptyBinding((FrameLayout) rootView, lytPops0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
