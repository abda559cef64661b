/*
 * Binds the four views of the map_layout_nearby_stranger_tips layout. inflate adds the inflated
 * content straight into the required parent and then binds against that parent, so the parent
 * becomes the binding's root and the four views are found among its descendants. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutNearbyStrangerTipsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind received, which for inflate is the
   * caller's own parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgNearbyTips;

  @NonNull
  public final FrameLayout layoutNearbyStrangerPermissionTips;

  @NonNull
  public final UTSwitchView switchNearbyStranger;

  @NonNull
  public final UTTextView tvNearbyStrangerTips;

  private MapLayoutNearbyStrangerTipsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgNearbyTips,
      @NonNull FrameLayout layoutNearbyStrangerPermissionTips,
      @NonNull UTSwitchView switchNearbyStranger, @NonNull UTTextView tvNearbyStrangerTips) {
    this.rootView = rootView;
    this.imgNearbyTips = imgNearbyTips;
    this.layoutNearbyStrangerPermissionTips = layoutNearbyStrangerPermissionTips;
    this.switchNearbyStranger = switchNearbyStranger;
    this.tvNearbyStrangerTips = tvNearbyStrangerTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutNearbyStrangerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check makes
    // a null parent fail at once with the message parent instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent and
    // returns parent, so its result is unused and bind is handed parent directly.
    inflater.inflate(R.layout.map_layout_nearby_stranger_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutNearbyStrangerTipsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_nearby_tips;
      AppCompatImageView imgNearbyTips = ViewBindings.findChildViewById(rootView, id);
      if (imgNearbyTips == null) {
        break missingId;
      }

      id = R.id.layout_nearby_stranger_permission_tips;
      FrameLayout layoutNearbyStrangerPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutNearbyStrangerPermissionTips == null) {
        break missingId;
      }

      id = R.id.switch_nearby_stranger;
      UTSwitchView switchNearbyStranger = ViewBindings.findChildViewById(rootView, id);
      if (switchNearbyStranger == null) {
        break missingId;
      }

      id = R.id.tv_nearby_stranger_tips;
      UTTextView tvNearbyStrangerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyStrangerTips == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View can serve as root as long as all four ids are
      // found beneath it.
      return new MapLayoutNearbyStrangerTipsBinding(rootView, imgNearbyTips,
          layoutNearbyStrangerPermissionTips, switchNearbyStranger, tvNearbyStrangerTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
