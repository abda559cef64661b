/*
 * Holds typed references to the views of the ghost_list_item layout: a LinearLayout root with an
 * operate ImageView, an AvatarOnlineImageView and a UTTextView, so callers avoid repeated
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and, on the first id that is absent, throws with that
 * view's resource name.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Immutable once built: the private constructor sets every field, and bind is the only caller,
 * after all lookups succeed.
 */
public final class GhostListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ghostOperate;

  @NonNull
  public final AvatarOnlineImageView userAvatar;

  @NonNull
  public final UTTextView userName;

  private GhostListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ghostOperate,
      @NonNull AvatarOnlineImageView userAvatar, @NonNull UTTextView userName) {
    this.rootView = rootView;
    this.ghostOperate = ghostOperate;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static GhostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GhostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching makes inflate return the parent
    // rather than the item root that bind needs; passing parent still lets the root get matching
    // layout params.
    View root = inflater.inflate(R.layout.ghost_list_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GhostListItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.ghostOperate;
      ImageView ghostOperate = ViewBindings.findChildViewById(rootView, id);
      if (ghostOperate == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarOnlineImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      UTTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GhostListItemBinding((LinearLayout) rootView, ghostOperate, userAvatar, userName);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
