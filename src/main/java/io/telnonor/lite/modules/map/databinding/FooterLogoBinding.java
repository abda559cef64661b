/*
 * Wraps the footer_logo layout, whose ConstraintLayout root has no children bound by id, so the
 * binding holds only the root. The inflate overloads inflate the layout, optionally add it to
 * parent, and pass the root to bind.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;

public final class FooterLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FooterLogoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLogoBinding bind(@NonNull View rootView) {
    // This check turns a null argument into a NullPointerException that names rootView, before the
    // cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterLogoBinding((ConstraintLayout) rootView);
  }
}
