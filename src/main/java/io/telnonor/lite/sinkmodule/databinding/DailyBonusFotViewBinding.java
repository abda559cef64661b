/*
 * Binds the daily_bonus_fot_view layout, whose FrameLayout root must contain a UTTextView with id
 * tv1. Both inflate overloads route to bind, which throws NullPointerException naming tv1 if that
 * view is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class DailyBonusFotViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView tv1;

  private DailyBonusFotViewBinding(@NonNull FrameLayout rootView, @NonNull UTTextView tv1) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBonusFotViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params from its XML until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBonusFotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it is done with addView below so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.daily_bonus_fot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBonusFotViewBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the only id that can appear in the exception is tv1.
    missingId: {
      id = R.id.tv1;
      UTTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DailyBonusFotViewBinding((FrameLayout) rootView, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
