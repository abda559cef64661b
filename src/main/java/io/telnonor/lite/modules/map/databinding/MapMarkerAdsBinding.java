/*
 * Gives typed access to the two child views, imgAds and vAnchor, of the map_marker_ads layout,
 * whose root bind casts to ConstraintLayout. inflate builds the layout and passes its root to
 * bind, which looks up both children by ID and throws a NullPointerException naming whichever one
 * is missing first.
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

public final class MapMarkerAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAds;

  @NonNull
  public final View vAnchor;

  /**
   * Private, so instances come only from bind once both views are found.
   */
  private MapMarkerAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAds, @NonNull View vAnchor) {
    this.rootView = rootView;
    this.imgAds = imgAds;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned and bound; attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If img_ads is missing, the break skips the v_anchor lookup and the message names img_ads.
    missingId: {
      id = R.id.img_ads;
      AppCompatImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // A root of another type fails here with a ClassCastException, even when both children were
      // found.
      return new MapMarkerAdsBinding((ConstraintLayout) rootView, imgAds, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
