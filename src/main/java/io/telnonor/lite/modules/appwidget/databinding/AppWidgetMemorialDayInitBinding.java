/*
 * Gives typed access to the child views of the layout app_widget_memorial_day_init. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves 14 ids in order, stops at
 * the first missing one and throws with its resource name, and calls the private constructor only
 * after all of them are found. rootLayout and the value of getRoot are the same RelativeLayout.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;

public final class AppWidgetMemorialDayInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is final and set once from a view that bind found. Its declared type must match the
   * view's class in the layout, or bind throws ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final ImageView bgMarker;

  @NonNull
  public final ImageView bgMarkerS;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarS;

  @NonNull
  public final ImageView ivCenterTag;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlAvatarLayout;

  @NonNull
  public final RelativeLayout rlAvatarLayoutS;

  /**
   * This is the root view cast to RelativeLayout, not a child found by id; it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameS;

  /**
   * Only bind calls this, after every lookup has succeeded. Keep the argument order in step with
   * that call, because parameters of the same type can be swapped without a compile error.
   */
  private AppWidgetMemorialDayInitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgMarker, @NonNull ImageView bgMarkerS, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarS, @NonNull ImageView ivCenterTag, @NonNull ImageView ivHeart,
      @NonNull ImageView ivLine, @NonNull RelativeLayout rlAvatarLayout,
      @NonNull RelativeLayout rlAvatarLayoutS, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvDay, @NonNull TextView tvDayLabel, @NonNull TextView tvDayUnit,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameS) {
    this.rootView = rootView;
    this.bgMarker = bgMarker;
    this.bgMarkerS = bgMarkerS;
    this.ivAvatar = ivAvatar;
    this.ivAvatarS = ivAvatarS;
    this.ivCenterTag = ivCenterTag;
    this.ivHeart = ivHeart;
    this.ivLine = ivLine;
    this.rlAvatarLayout = rlAvatarLayout;
    this.rlAvatarLayoutS = rlAvatarLayoutS;
    this.rootLayout = rootLayout;
    this.tvDay = tvDay;
    this.tvDayLabel = tvDayLabel;
    this.tvDayUnit = tvDayUnit;
    this.tvNickname = tvNickname;
    this.tvNicknameS = tvNicknameS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetMemorialDayInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static AppWidgetMemorialDayInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which is
    // what bind needs. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.app_widget_memorial_day_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id under rootView in a fixed order, stops at the first one that is absent, and
   * throws naming only that id.
   */
  @NonNull
  public static AppWidgetMemorialDayInitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block, past the return, to the throw below, with id left
    // at the id that was not found.
    missingId: {
      id = R.id.bg_marker;
      ImageView bgMarker = ViewBindings.findChildViewById(rootView, id);
      if (bgMarker == null) {
        break missingId;
      }

      id = R.id.bg_marker_s;
      ImageView bgMarkerS = ViewBindings.findChildViewById(rootView, id);
      if (bgMarkerS == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_s;
      ImageView ivAvatarS = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarS == null) {
        break missingId;
      }

      id = R.id.iv_center_tag;
      ImageView ivCenterTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTag == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rl_avatar_layout;
      RelativeLayout rlAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarLayout == null) {
        break missingId;
      }

      id = R.id.rl_avatar_layout_s;
      RelativeLayout rlAvatarLayoutS = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarLayoutS == null) {
        break missingId;
      }

      // This cast does not change id. It throws ClassCastException if the root is not a
      // RelativeLayout, rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_label;
      TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // This is the last of the 14 lookups; past this point every required view was found.
      id = R.id.tv_nickname_s;
      TextView tvNicknameS = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameS == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rootLayout hold the same
      // view.
      return new AppWidgetMemorialDayInitBinding((RelativeLayout) rootView, bgMarker, bgMarkerS,
          ivAvatar, ivAvatarS, ivCenterTag, ivHeart, ivLine, rlAvatarLayout, rlAvatarLayoutS,
          rootLayout, tvDay, tvDayLabel, tvDayUnit, tvNickname, tvNicknameS);
    }
    // getResourceName turns the id into its package:type/entry form; for example, a missing tv_day
    // yields a name ending in id/tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so the absent view is named when binding fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
