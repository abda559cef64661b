/*
 * Binds a layout whose only named view is its ConstraintLayout root. bind does no child lookups:
 * it casts the given view and stores the same object twice, as the private root and as
 * thmoneyRootView.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.common.R;

public final class CommonThMoneyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout thmoneyRootView;

  private CommonThMoneyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout thmoneyRootView) {
    this.rootView = rootView;
    this.thmoneyRootView = thmoneyRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonThMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated against parent for layout parameters only, and added through addView when
   * attachToParent is true; a null parent then throws.
   */
  @NonNull
  public static CommonThMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_th_money_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonThMoneyLayoutBinding bind(@NonNull View rootView) {
    // There are no lookups to dereference rootView, and casting null succeeds, so without this
    // check a null argument would yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    ConstraintLayout thmoneyRootView = (ConstraintLayout) rootView;

    return new CommonThMoneyLayoutBinding((ConstraintLayout) rootView, thmoneyRootView);
  }
}
