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

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.map.marker.view.MarkerUploadStatusView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_now: its root and the 6 views that the code reads.
 */
public final class MarkerNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView countTv;

  @NonNull
  public final MarkerUploadStatusView layoutStatus;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final AppCompatImageView nowBg;

  @NonNull
  public final AppCompatImageView nowIv;

  private MarkerNowBinding(@NonNull ConstraintLayout rootView, @NonNull UTTextView countTv, @NonNull MarkerUploadStatusView layoutStatus, @NonNull AppCompatImageView markerSmallIv, @NonNull UTTextView nicknameTv, @NonNull AppCompatImageView nowBg, @NonNull AppCompatImageView nowIv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.layoutStatus = layoutStatus;
    this.markerSmallIv = markerSmallIv;
    this.nicknameTv = nicknameTv;
    this.nowBg = nowBg;
    this.nowIv = nowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countTv;
      UTTextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.layout_status;
      MarkerUploadStatusView layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.nowBg;
      AppCompatImageView nowBg = ViewBindings.findChildViewById(rootView, id);
      if (nowBg == null) {
        break missingId;
      }

      id = R.id.nowIv;
      AppCompatImageView nowIv = ViewBindings.findChildViewById(rootView, id);
      if (nowIv == null) {
        break missingId;
      }

      return new MarkerNowBinding((ConstraintLayout) rootView, countTv, layoutStatus, markerSmallIv, nicknameTv, nowBg, nowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
