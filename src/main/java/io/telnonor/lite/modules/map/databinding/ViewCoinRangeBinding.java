/*
 * Wraps the view_coin_range layout, whose root is itself the single text view, so the binding
 * holds the same UTTextView twice: as root and as tvCoinRange. Both inflate overloads funnel into
 * bind, which only null-checks and casts the given view and throws ClassCastException for any
 * other type.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCoinRangeBinding implements ViewBinding {
  @NonNull
  private final UTTextView rootView;

  @NonNull
  public final UTTextView tvCoinRange;

  private ViewCoinRangeBinding(@NonNull UTTextView rootView, @NonNull UTTextView tvCoinRange) {
    this.rootView = rootView;
    this.tvCoinRange = tvCoinRange;
  }

  @Override
  @NonNull
  public UTTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoinRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout parameters, and
    // attaching is done by hand afterwards, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.view_coin_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinRangeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    UTTextView tvCoinRange = (UTTextView) rootView;

    return new ViewCoinRangeBinding((UTTextView) rootView, tvCoinRange);
  }
}
