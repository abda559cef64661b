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

import io.cybezo.utwidget.UTFrameAnimView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_event: its root and the 4 views that the code reads.
 */
public final class MarkerEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTFrameAnimView frameAnimView;

  @NonNull
  public final AppCompatImageView imgFireworks;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final View vAnchor;

  private MarkerEventBinding(@NonNull ConstraintLayout rootView, @NonNull UTFrameAnimView frameAnimView, @NonNull AppCompatImageView imgFireworks, @NonNull AppCompatImageView markerSmallIv, @NonNull View vAnchor) {
    this.rootView = rootView;
    this.frameAnimView = frameAnimView;
    this.imgFireworks = imgFireworks;
    this.markerSmallIv = markerSmallIv;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameAnimView;
      UTFrameAnimView frameAnimView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimView == null) {
        break missingId;
      }

      id = R.id.imgFireworks;
      AppCompatImageView imgFireworks = ViewBindings.findChildViewById(rootView, id);
      if (imgFireworks == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      return new MarkerEventBinding((ConstraintLayout) rootView, frameAnimView, imgFireworks, markerSmallIv, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
