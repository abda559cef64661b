/*
 * Holds one inflated copy of the app_widget_friend_small_init layout and exposes fourteen of its
 * views as final public fields. Both inflate overloads inflate that layout and defer to bind for
 * every lookup. bind checks thirteen ids in a fixed order and builds the binding only if none is
 * missing. Otherwise it throws a NullPointerException naming the first id it could not find. Apart
 * from the extra ivNow and ivNowShade views, the field set and the lookup flow follow the mid-size
 * friend binding.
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

public final class AppWidgetFriendSmallInitBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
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
   * The root cast to RelativeLayout rather than a searched child, so it has no id check.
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

  /**
   * Private, so every argument has already passed bind's null checks.
   */
  private AppWidgetFriendSmallInitBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Leaves the root detached with no parent, so the root element's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static AppWidgetFriendSmallInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFriendSmallInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams without
    // adding the view.
    View root = inflater.inflate(R.layout.app_widget_friend_small_init, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, a failed check still leaves the root added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must contain all thirteen ids beneath it, or this
   * throws.
   */
  @NonNull
  public static AppWidgetFriendSmallInitBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in {@code id}.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds exactly the failing
    // one; for example, with iv_now absent the loop stops at the fifth lookup and reports iv_now
    // even if tv_title is also absent.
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

      // A non-RelativeLayout root throws ClassCastException here, after eight lookups have already
      // passed.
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

      // Reached only when all thirteen lookups are non-null; the root appears twice, once as the
      // private root and once as rootLayout.
      return new AppWidgetFriendSmallInitBinding((RelativeLayout) rootView, bgMarker, ivAvatar,
          ivBattery, ivIcon, ivNow, ivNowShade, llBattery, llShade, rootLayout, tvBattery, tvName,
          tvNickname, tvShade, tvTitle);
    }
    // Converts the failing numeric id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
