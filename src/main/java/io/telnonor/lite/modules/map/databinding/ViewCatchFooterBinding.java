/*
 * Wraps the view_catch_footer layout, which exposes no child views, so the binding holds only its
 * root. inflate adds the layout into parent and returns a binding whose root is parent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;

public final class ViewCatchFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCatchFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_catch_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCatchFooterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, bind checks rootView itself so that a null is never
    // stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCatchFooterBinding(rootView);
  }
}
