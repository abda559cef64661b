/*
 * Binds a notification item layout whose UTShadowLayout root holds six children: an action button,
 * a group avatar, two ShapeableImageViews and two text views. The inflate overloads inflate the
 * layout detached, add it to the parent only on request, and pass the root to bind. bind looks
 * each child up by id in a fixed order and constructs the binding only when all six are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTShadowLayout;
import io.cybezo.utwidget.UTTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final UTShadowLayout rootView;

  /**
   * Field names are camelCase forms of snake_case ids, so btnAction comes from R.id.btn_action.
   */
  @NonNull
  public final UTButton btnAction;

  @NonNull
  public final GroupAvatarView groupAvatar;

  /**
   * ivNotificationAvatar and ivNotificationImage share a type and come from different ids, so
   * swapping their ids in bind would silently swap the two images.
   */
  @NonNull
  public final ShapeableImageView ivNotificationAvatar;

  @NonNull
  public final ShapeableImageView ivNotificationImage;

  @NonNull
  public final UTTextView tvNotificationContent;

  @NonNull
  public final UTTextView tvNotificationTitle;

  /**
   * Parameters arrive in field order, the same order bind uses to pass the looked-up views.
   */
  private ItemNotificationBinding(@NonNull UTShadowLayout rootView, @NonNull UTButton btnAction,
      @NonNull GroupAvatarView groupAvatar, @NonNull ShapeableImageView ivNotificationAvatar,
      @NonNull ShapeableImageView ivNotificationImage,
      @NonNull UTTextView tvNotificationContent, @NonNull UTTextView tvNotificationTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.groupAvatar = groupAvatar;
    this.ivNotificationAvatar = ivNotificationAvatar;
    this.ivNotificationImage = ivNotificationImage;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public UTShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the item root; with attachToParent
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Lookups run in the order of the fields, and each null breaks out before the later ids are
      // tried.
      id = R.id.btn_action;
      UTButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      // This lookup and the next both use ShapeableImageView, so each is checked against its own
      // id rather than its type.
      id = R.id.iv_notification_avatar;
      ShapeableImageView ivNotificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationAvatar == null) {
        break missingId;
      }

      id = R.id.iv_notification_image;
      ShapeableImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationImage == null) {
        break missingId;
      }

      id = R.id.tv_notification_content;
      UTTextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      UTTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // Each argument is non-null here, because every lookup above either succeeded or broke out
      // to the throw.
      return new ItemNotificationBinding((UTShadowLayout) rootView, btnAction, groupAvatar,
          ivNotificationAvatar, ivNotificationImage, tvNotificationContent, tvNotificationTitle);
    }
    // id names the first view that was not found, for example tv_notification_content when only
    // that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
