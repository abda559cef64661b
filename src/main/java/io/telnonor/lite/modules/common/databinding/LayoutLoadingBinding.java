/*
 * Binds the loading layout, a FrameLayout root holding one frame-animation view. inflate creates
 * the view unattached, adds it to the parent only when asked, and passes it to bind. bind requires
 * that animation view to exist and otherwise throws with its resource name.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTFrameAnimView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTFrameAnimView animFuncLoading;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull UTFrameAnimView animFuncLoading) {
    this.rootView = rootView;
    this.animFuncLoading = animFuncLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one failure path serve every lookup; reaching its end means the view
    // was not found.
    missingId: {
      id = R.id.anim_func_loading;
      UTFrameAnimView animFuncLoading = ViewBindings.findChildViewById(rootView, id);
      if (animFuncLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new LayoutLoadingBinding((FrameLayout) rootView, animFuncLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
