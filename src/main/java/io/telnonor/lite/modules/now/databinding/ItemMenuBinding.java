/*
 * Wraps item_menu, a layout made of a single UTTextView, so the root and tvTitle are the same view
 * and bind needs no child lookup.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final UTTextView rootView;

  @NonNull
  public final UTTextView tvTitle;

  private ItemMenuBinding(@NonNull UTTextView rootView, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public UTTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored in both fields. Here it is
    // rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a UTTextView fails this cast with ClassCastException.
    UTTextView tvTitle = (UTTextView) rootView;

    return new ItemMenuBinding((UTTextView) rootView, tvTitle);
  }
}
