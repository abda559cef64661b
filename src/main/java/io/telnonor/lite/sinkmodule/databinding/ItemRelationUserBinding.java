/*
 * Binds the item_relation_user layout, a FrameLayout root with six required descendants, to typed
 * final fields. A caller inflates through either inflate overload, both of which end in bind, or
 * passes an already inflated view to bind directly. bind resolves the ids one after another and
 * fails on the first one it cannot find. Nothing is shared between instances; each binding owns
 * references into exactly one inflated tree.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemRelationUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final FrameLayout itemRelation;

  @NonNull
  public final FrameLayout lytUser;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvWait;

  private ItemRelationUserBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgAdd,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull FrameLayout itemRelation,
      @NonNull FrameLayout lytUser, @NonNull UTTextView tvName, @NonNull UTTextView tvWait) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgAvatar = imgAvatar;
    this.itemRelation = itemRelation;
    this.lytUser = lytUser;
    this.tvName = tvName;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned root is the item view itself; attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.item_relation_user, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps past the constructor call, and id
    // identifies which view was absent. For example, a layout without tvWait passes the first five
    // checks and exits with id equal to R.id.tvWait.
    missingId: {
      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.itemRelation;
      // itemRelation is looked up as a descendant, not taken from the root, so it must be a
      // separate view inside the root FrameLayout.
      FrameLayout itemRelation = ViewBindings.findChildViewById(rootView, id);
      if (itemRelation == null) {
        break missingId;
      }

      id = R.id.lytUser;
      FrameLayout lytUser = ViewBindings.findChildViewById(rootView, id);
      if (lytUser == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWait;
      UTTextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemRelationUserBinding((FrameLayout) rootView, imgAdd, imgAvatar, itemRelation,
          lytUser, tvName, tvWait);
    }
    // The resource name turns the failing numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
