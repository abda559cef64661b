/*
 * Holds typed handles to the two image views and three text views of the map_item_place_operate
 * layout, rooted in a LinearLayout. inflate produces the view hierarchy and hands it to bind; bind
 * can also be called on a view inflated elsewhere. bind checks the five ids in order and
 * constructs the binding only when all are found. Otherwise it throws a NullPointerException that
 * names the first missing one.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapItemPlaceOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatImageView imgPlaceOperate;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvPlaceName;

  private MapItemPlaceOperateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatImageView imgPlaceOperate,
      @NonNull UTTextView tvAddress, @NonNull UTTextView tvDistance,
      @NonNull UTTextView tvPlaceName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgPlaceOperate = imgPlaceOperate;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemPlaceOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemPlaceOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does so instead when requested;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.map_item_place_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemPlaceOperateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it points at the view that was absent,
    // for example R.id.tv_distance if only that one is missing.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_place_operate;
      AppCompatImageView imgPlaceOperate = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceOperate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      UTTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      UTTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; another root type throws
      // ClassCastException.
      return new MapItemPlaceOperateBinding((LinearLayout) rootView, imgIcon, imgPlaceOperate,
          tvAddress, tvDistance, tvPlaceName);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
