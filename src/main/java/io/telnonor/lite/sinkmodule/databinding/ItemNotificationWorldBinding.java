/*
 * Binds the item_notification_world layout to four typed views: a more-action image, a shapeable
 * image, and content and title text views. inflate optionally attaches the root and then calls
 * bind. bind looks up the four ids in order and throws, naming the id, at the first one that is
 * absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTShadowLayout;
import io.cybezo.utwidget.UTTextView;

public final class ItemNotificationWorldBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast performed in bind.
   */
  @NonNull
  private final UTShadowLayout rootView;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ShapeableImageView ivNotificationWorld;

  @NonNull
  public final UTTextView tvNotificationContent;

  @NonNull
  public final UTTextView tvNotificationTitle;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ItemNotificationWorldBinding(@NonNull UTShadowLayout rootView,
      @NonNull ImageView ivMoreAction, @NonNull ShapeableImageView ivNotificationWorld,
      @NonNull UTTextView tvNotificationContent, @NonNull UTTextView tvNotificationTitle) {
    this.rootView = rootView;
    this.ivMoreAction = ivMoreAction;
    this.ivNotificationWorld = ivNotificationWorld;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public UTShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it receives addView.
   */
  @NonNull
  public static ItemNotificationWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is a separate step that depends on the flag.
    View root = inflater.inflate(R.layout.item_notification_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationWorldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup. For example, if the icon and content are present but the
      // title is not, id is R.id.tv_notification_title at the break.
      id = R.id.iv_more_action;
      // The search covers descendants of rootView. A view with this id that is not an ImageView
      // fails with ClassCastException here.
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.iv_notification_world;
      ShapeableImageView ivNotificationWorld = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationWorld == null) {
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

      // All four lookups succeeded; a root that is not a UTShadowLayout makes this cast throw.
      return new ItemNotificationWorldBinding((UTShadowLayout) rootView, ivMoreAction,
          ivNotificationWorld, tvNotificationContent, tvNotificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
