/*
 * Binds the map_layout_user_group_map_ui layout, whose ConstraintLayout root contains an avatar
 * image, close and reset images, an EarthAnimLayout, a status-bar view and a title text view. The
 * inflate overloads create the tree and pass it to bind, which looks up the six IDs in order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.group.view.EarthAnimLayout;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutUserGroupMapUiBinding implements ViewBinding {
  /**
   * Unlike the title-info bindings, no public field points at the root here, so getRoot is the
   * only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final EarthAnimLayout layoutEarthAnim;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final UTTextView mapTitleView;

  private MapLayoutUserGroupMapUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAvatar, @NonNull ImageView imgClose, @NonNull ImageView imgReset,
      @NonNull EarthAnimLayout layoutEarthAnim, @NonNull View mStatusBar,
      @NonNull UTTextView mapTitleView) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgClose = imgClose;
    this.imgReset = imgReset;
    this.layoutEarthAnim = layoutEarthAnim;
    this.mStatusBar = mStatusBar;
    this.mapTitleView = mapTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutUserGroupMapUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutUserGroupMapUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides LayoutParams; parent must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.map_layout_user_group_map_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutUserGroupMapUiBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Six lookups in a fixed order; the first one that returns null breaks out with id still set
    // to that ID.
    missingId: {
      id = R.id.img_avatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_reset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.layout_earth_anim;
      EarthAnimLayout layoutEarthAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarthAnim == null) {
        break missingId;
      }

      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.mapTitleView;
      UTTextView mapTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MapLayoutUserGroupMapUiBinding((ConstraintLayout) rootView, imgAvatar, imgClose,
          imgReset, layoutEarthAnim, mStatusBar, mapTitleView);
    }
    // For example, with img_avatar, img_close and img_reset found but layout_earth_anim absent,
    // the message names package:id/layout_earth_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
