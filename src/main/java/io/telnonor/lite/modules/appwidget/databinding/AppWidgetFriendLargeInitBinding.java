/*
 * Gives typed access to the children of the app_widget_friend_large_init layout, whose root is a
 * RelativeLayout. bind resolves thirteen children by id: six ImageViews, two LinearLayouts and
 * five TextViews. It also exposes the root itself a second time as rootLayout. The inflate methods
 * create the tree and delegate to bind. The result is either a binding with every field non-null,
 * or a NullPointerException naming the first missing child.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;

public final class AppWidgetFriendLargeInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgMarker;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNow;

  @NonNull
  public final ImageView ivNowShade;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llShade;

  /**
   * Holds the same object as the private rootView. bind sets it by casting the root rather than by
   * an id lookup, so it is never missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShade;

  @NonNull
  public final TextView tvTitle;

  private AppWidgetFriendLargeInitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgMarker, @NonNull ImageView ivAvatar, @NonNull ImageView ivBattery,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNow, @NonNull ImageView ivNowShade,
      @NonNull LinearLayout llBattery, @NonNull LinearLayout llShade,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvBattery, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvShade, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgMarker = bgMarker;
    this.ivAvatar = ivAvatar;
    this.ivBattery = ivBattery;
    this.ivIcon = ivIcon;
    this.ivNow = ivNow;
    this.ivNowShade = ivNowShade;
    this.llBattery = llBattery;
    this.llShade = llShade;
    this.rootLayout = rootLayout;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvShade = tvShade;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetFriendLargeInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFriendLargeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so parent only supplies layout
    // params. The explicit addView below attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_friend_large_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetFriendLargeInitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's parameter order, and each stores its id before searching. A
    // null result breaks out with id naming that child, and the later children are never looked
    // up.
    missingId: {
      id = R.id.bg_marker;
      ImageView bgMarker = ViewBindings.findChildViewById(rootView, id);
      if (bgMarker == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_now;
      ImageView ivNow = ViewBindings.findChildViewById(rootView, id);
      if (ivNow == null) {
        break missingId;
      }

      id = R.id.iv_now_shade;
      ImageView ivNowShade = ViewBindings.findChildViewById(rootView, id);
      if (ivNowShade == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_shade;
      LinearLayout llShade = ViewBindings.findChildViewById(rootView, id);
      if (llShade == null) {
        break missingId;
      }

      // Unlike its neighbours, this step casts the root instead of searching, so it cannot break
      // out. A root that is not a RelativeLayout throws ClassCastException here, but only once
      // bg_marker through ll_shade have all been found. If any of those is missing, the
      // NullPointerException below is thrown first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_shade;
      TextView tvShade = ViewBindings.findChildViewById(rootView, id);
      if (tvShade == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same RelativeLayout instance, so getRoot and
      // rootLayout return one object.
      return new AppWidgetFriendLargeInitBinding((RelativeLayout) rootView, bgMarker, ivAvatar,
          ivBattery, ivIcon, ivNow, ivNowShade, llBattery, llShade, rootLayout, tvBattery, tvName,
          tvNickname, tvShade, tvTitle);
    }
    // The message names the first child that was missing. For example, if tv_name is absent,
    // tv_battery was found and tv_nickname, tv_shade and tv_title were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
