/*
 * View binding for the view_word_egg_animation layout, whose only referenced view is its root
 * FrameLayout. inflate inflates the layout and passes it to bind. bind performs no child lookups
 * and only checks for null and casts.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class ViewWordEggAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  private ViewWordEggAnimationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordEggAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWordEggAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view.
    // addView does that only when attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_word_egg_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWordEggAnimationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the field named root, so both fields refer to the same FrameLayout.
    // Any other root type throws ClassCastException.
    FrameLayout root = (FrameLayout) rootView;

    return new ViewWordEggAnimationBinding((FrameLayout) rootView, root);
  }
}
