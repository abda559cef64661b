/*
 * Gives typed access to the test_rainbow layout: a ConstraintLayout root holding two ImageViews,
 * noiseIm and rainbowView. inflate creates the view tree and hands its root to bind. bind resolves
 * noiseIm first and rainbowView second, builds the binding only when both resolve, and otherwise
 * throws with the name of the first missing id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;

public final class TestRainbowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noiseIm;

  @NonNull
  public final ImageView rainbowView;

  private TestRainbowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noiseIm,
      @NonNull ImageView rainbowView) {
    this.rootView = rootView;
    this.noiseIm = noiseIm;
    this.rainbowView = rainbowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestRainbowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestRainbowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the branch
    // below so that root stays the inflated view.
    View root = inflater.inflate(R.layout.test_rainbow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestRainbowBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noiseIm;
      // Lookup order matters for error reporting: if noiseIm is missing, rainbowView is never
      // searched, so a layout lacking both reports noiseIm.
      ImageView noiseIm = ViewBindings.findChildViewById(rootView, id);
      if (noiseIm == null) {
        break missingId;
      }

      id = R.id.rainbowView;
      // Found anywhere in the subtree below the root, not only among its direct children.
      ImageView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new TestRainbowBinding((ConstraintLayout) rootView, noiseIm, rainbowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
