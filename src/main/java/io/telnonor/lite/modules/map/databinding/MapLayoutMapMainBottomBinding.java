package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.map_layout_map_main_bottom: its root and the 3 views that the code reads.
 */
public final class MapLayoutMapMainBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout iconFootsteps;

  @NonNull
  public final FrameLayout iconMyPosition;

  @NonNull
  public final FrameLayout reportIcon;

  private MapLayoutMapMainBottomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout iconFootsteps, @NonNull FrameLayout iconMyPosition, @NonNull FrameLayout reportIcon) {
    this.rootView = rootView;
    this.iconFootsteps = iconFootsteps;
    this.iconMyPosition = iconMyPosition;
    this.reportIcon = reportIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMapMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMapMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_layout_map_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMapMainBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconFootsteps;
      FrameLayout iconFootsteps = ViewBindings.findChildViewById(rootView, id);
      if (iconFootsteps == null) {
        break missingId;
      }

      id = R.id.iconMyPosition;
      FrameLayout iconMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (iconMyPosition == null) {
        break missingId;
      }

      id = R.id.reportIcon;
      FrameLayout reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      return new MapLayoutMapMainBottomBinding((ConstraintLayout) rootView, iconFootsteps, iconMyPosition, reportIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
