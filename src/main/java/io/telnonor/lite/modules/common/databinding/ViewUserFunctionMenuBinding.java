package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

/**
 * Binds R.layout.view_user_function_menu: its root and the 3 views that the code reads.
 */
public final class ViewUserFunctionMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivPoint;

  private ViewUserFunctionMenuBinding(@NonNull View rootView, @NonNull AvatarOnlineImageView ivAvatar, @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivPoint) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.ivPoint = ivPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_user_function_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserFunctionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarOnlineImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_point;
      AppCompatImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      return new ViewUserFunctionMenuBinding(rootView, ivAvatar, ivMenu, ivPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
