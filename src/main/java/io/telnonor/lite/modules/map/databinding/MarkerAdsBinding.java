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

/**
 * Binds R.layout.marker_ads: its root and the 5 views that the code reads.
 */
public final class MarkerAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAds;

  @NonNull
  public final AppCompatImageView imgAdsZoomIn;

  @NonNull
  public final ConstraintLayout layoutAdsInfo;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final View vAnchor;

  private MarkerAdsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgAds, @NonNull AppCompatImageView imgAdsZoomIn, @NonNull ConstraintLayout layoutAdsInfo, @NonNull AppCompatImageView markerSmallIv, @NonNull View vAnchor) {
    this.rootView = rootView;
    this.imgAds = imgAds;
    this.imgAdsZoomIn = imgAdsZoomIn;
    this.layoutAdsInfo = layoutAdsInfo;
    this.markerSmallIv = markerSmallIv;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_ads;
      AppCompatImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.imgAdsZoomIn;
      AppCompatImageView imgAdsZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgAdsZoomIn == null) {
        break missingId;
      }

      id = R.id.layoutAdsInfo;
      ConstraintLayout layoutAdsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsInfo == null) {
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

      return new MarkerAdsBinding((ConstraintLayout) rootView, imgAds, imgAdsZoomIn, layoutAdsInfo, markerSmallIv, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
