/*
 * Binds the map_layout_show_target_ui layout, a ConstraintLayout holding two image views plus two
 * plain views. Each inflate path produces the layout root and passes it to bind. bind looks up all
 * four children by id and returns a binding only if every one is present. Because all fields are
 * final and set once, a binding object always points at the views found at bind time.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutShowTargetUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgResetLocation;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View vAnchor;

  private MapLayoutShowTargetUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgResetLocation,
      @NonNull View statusBar, @NonNull View vAnchor) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgResetLocation = imgResetLocation;
    this.statusBar = statusBar;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutShowTargetUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutShowTargetUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; passing true would
    // return parent instead. Setting attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_show_target_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutShowTargetUiBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a null result at any step leaves this block with id set
    // to that step's id.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_reset_location;
      AppCompatImageView imgResetLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgResetLocation == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; rootView must also be a ConstraintLayout, or
      // the cast fails.
      return new MapLayoutShowTargetUiBinding((ConstraintLayout) rootView, imgBack,
          imgResetLocation, statusBar, vAnchor);
    }
    // For example, if img_back and img_reset_location are found but status_bar is not, the message
    // names status_bar; later ids such as v_anchor are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
