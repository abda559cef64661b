/*
 * Binds the toast_restart layout, a LinearLayout root holding one required UTTextView,
 * tvRestartTips. inflate builds the tree and passes its root to bind, which returns a binding with
 * both references or throws when tvRestartTips cannot be found below the root.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class ToastRestartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView tvRestartTips;

  private ToastRestartBinding(@NonNull LinearLayout rootView, @NonNull UTTextView tvRestartTips) {
    this.rootView = rootView;
    this.tvRestartTips = tvRestartTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.toast_restart, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastRestartBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvRestartTips;
      // Looks through the root's children and their subtrees; the root itself is not matched.
      UTTextView tvRestartTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartTips == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ToastRestartBinding((LinearLayout) rootView, tvRestartTips);
    }
    // Only R.id.tvRestartTips can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
