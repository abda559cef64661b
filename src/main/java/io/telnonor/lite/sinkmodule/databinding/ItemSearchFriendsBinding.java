/*
 * Binds the item_search_friends layout, a ConstraintLayout root with an avatar, an image button
 * and two text views, to typed final fields. clContactRootView is not looked up; it is the root
 * view itself, so it and getRoot return the same object. The other four children are resolved by
 * id in order, and bind throws, naming the first missing one. Inflation always finishes in bind.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemSearchFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContactRootView;

  @NonNull
  public final ImageView goChat;

  @NonNull
  public final AvatarImageView itemIvAvatar;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  private ItemSearchFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContactRootView, @NonNull ImageView goChat,
      @NonNull AvatarImageView itemIvAvatar, @NonNull UTTextView tvDescription,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.clContactRootView = clContactRootView;
    this.goChat = goChat;
    this.itemIvAvatar = itemIvAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_search_friends, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking the root directly means this field needs no null check, but a non-ConstraintLayout
      // root throws ClassCastException here before any child is searched.
      ConstraintLayout clContactRootView = (ConstraintLayout) rootView;

      id = R.id.goChat;
      ImageView goChat = ViewBindings.findChildViewById(rootView, id);
      if (goChat == null) {
        break missingId;
      }

      // Ids mix styles, goChat versus item_iv_avatar, so each lookup must match the exact id in
      // the layout.
      id = R.id.item_iv_avatar;
      AvatarImageView itemIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and clContactRootView receive the same instance, so changes made through either
      // reference affect the same view.
      return new ItemSearchFriendsBinding((ConstraintLayout) rootView, clContactRootView, goChat,
          itemIvAvatar, tvDescription, tvName);
    }
    // The missing id's resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
