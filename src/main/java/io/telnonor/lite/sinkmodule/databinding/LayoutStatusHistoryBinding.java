/*
 * Binds a layout that exposes no child views and is inflated straight into a required parent,
 * which then serves as the binding's root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class LayoutStatusHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutStatusHistoryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, and bind(parent) just wraps parent, so getRoot
    // returns the caller's container rather than a new view.
    inflater.inflate(R.layout.layout_status_history, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStatusHistoryBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException with the message rootView. Any non-null view
    // is accepted, since no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStatusHistoryBinding((View) rootView);
  }
}
