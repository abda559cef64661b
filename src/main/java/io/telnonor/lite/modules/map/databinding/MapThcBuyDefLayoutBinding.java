/*
 * Binds map_thc_buy_def_layout, a FrameLayout root holding one required UTButton, tautologyBnt.
 * Both inflate overloads pass the inflated root to bind, which finds the button and then either
 * builds the binding or throws.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;

public final class MapThcBuyDefLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTButton tautologyBnt;

  private MapThcBuyDefLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull UTButton tautologyBnt) {
    this.rootView = rootView;
    this.tautologyBnt = tautologyBnt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThcBuyDefLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThcBuyDefLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view joins it through addView
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.map_thc_buy_def_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThcBuyDefLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tautologyBnt;
      UTButton tautologyBnt = ViewBindings.findChildViewById(rootView, id);
      // A missing button breaks out to the code below, which turns the id into its resource name
      // for the exception message.
      if (tautologyBnt == null) {
        break missingId;
      }

      return new MapThcBuyDefLayoutBinding((FrameLayout) rootView, tautologyBnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
