/*
 * Binds layout_footstep_mock, whose FrameLayout root holds three included layouts and one
 * NewFootstepButton. For each included layout, bind finds its top view by ID and wraps it with
 * that layout's own binding class, so callers reach the nested views through ItemFootStepBinding,
 * ItemFootStepDarkBinding and MarkerUnknownFootstepZoomInBinding. inflate never attaches during
 * inflation; it adds the root to the parent itself when asked and then binds it.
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
import io.cybezo.ui.footsetp.widget.NewFootstepButton;

public final class LayoutFootstepMockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemFootStepBinding layoutMockFootstepInfo;

  @NonNull
  public final ItemFootStepDarkBinding layoutMockFootstepInfoDark;

  @NonNull
  public final NewFootstepButton layoutMockFootstepNew;

  @NonNull
  public final MarkerUnknownFootstepZoomInBinding layoutMockUnknownFootstepInfo;

  private LayoutFootstepMockBinding(@NonNull FrameLayout rootView,
      @NonNull ItemFootStepBinding layoutMockFootstepInfo,
      @NonNull ItemFootStepDarkBinding layoutMockFootstepInfoDark,
      @NonNull NewFootstepButton layoutMockFootstepNew,
      @NonNull MarkerUnknownFootstepZoomInBinding layoutMockUnknownFootstepInfo) {
    this.rootView = rootView;
    this.layoutMockFootstepInfo = layoutMockFootstepInfo;
    this.layoutMockFootstepInfoDark = layoutMockFootstepInfoDark;
    this.layoutMockFootstepNew = layoutMockFootstepNew;
    this.layoutMockUnknownFootstepInfo = layoutMockUnknownFootstepInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootstepMockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootstepMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_footstep_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootstepMockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so the exception after the block reports the first view
      // that was not found.
      id = R.id.layout_mock_footstep_info;
      View layoutMockFootstepInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMockFootstepInfo == null) {
        break missingId;
      }
      // The nested binding is created before the next outer ID is looked up, so anything its own
      // bind rejects is met before the later outer views are checked.
      ItemFootStepBinding binding_layoutMockFootstepInfo = ItemFootStepBinding.bind(layoutMockFootstepInfo);

      id = R.id.layout_mock_footstep_info_dark;
      View layoutMockFootstepInfoDark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMockFootstepInfoDark == null) {
        break missingId;
      }
      ItemFootStepDarkBinding binding_layoutMockFootstepInfoDark = ItemFootStepDarkBinding.bind(layoutMockFootstepInfoDark);

      id = R.id.layout_mock_footstep_new;
      // This child is a plain widget, not an included layout, so it is stored as found with no
      // nested binding.
      NewFootstepButton layoutMockFootstepNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutMockFootstepNew == null) {
        break missingId;
      }

      id = R.id.layout_mock_unknown_footstep_info;
      View layoutMockUnknownFootstepInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMockUnknownFootstepInfo == null) {
        break missingId;
      }
      MarkerUnknownFootstepZoomInBinding binding_layoutMockUnknownFootstepInfo = MarkerUnknownFootstepZoomInBinding.bind(layoutMockUnknownFootstepInfo);

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after every child was found.
      return new LayoutFootstepMockBinding((FrameLayout) rootView, binding_layoutMockFootstepInfo,
          binding_layoutMockFootstepInfoDark, layoutMockFootstepNew,
          binding_layoutMockUnknownFootstepInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
