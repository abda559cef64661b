/*
 * Binds the share-gather layout, a FrameLayout root with nine required descendants including a QR
 * code view, avatar views and several text views. inflate builds the tree and passes its root to
 * bind, which resolves the children in declaration order. bind aborts on the first child not found
 * by throwing NullPointerException with that id's resource name. A successful bind yields a holder
 * whose public final fields are all non-null, so callers can use them without checks.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

public final class ViewShareGatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGroupUser;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final UTTextView tvGatherTitle;

  @NonNull
  public final UTTextView tvTopGroupMember;

  @NonNull
  public final GradientTextView tvTopGroupName;

  @NonNull
  public final UTTextView tvUserName;

  @NonNull
  public final GroupAvatarView vTopGroupAvatar;

  private ViewShareGatherBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGroupUser, @NonNull ImageView imgBg,
      @NonNull QRCodeView imgQRCode, @NonNull AvatarImageView ivAvatar,
      @NonNull UTTextView tvGatherTitle, @NonNull UTTextView tvTopGroupMember,
      @NonNull GradientTextView tvTopGroupName, @NonNull UTTextView tvUserName,
      @NonNull GroupAvatarView vTopGroupAvatar) {
    this.rootView = rootView;
    this.clGroupUser = clGroupUser;
    this.imgBg = imgBg;
    this.imgQRCode = imgQRCode;
    this.ivAvatar = ivAvatar;
    this.tvGatherTitle = tvGatherTitle;
    this.tvTopGroupMember = tvTopGroupMember;
    this.tvTopGroupName = tvTopGroupName;
    this.tvUserName = tvUserName;
    this.vTopGroupAvatar = vTopGroupAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareGatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given. The parent then only supplies
    // LayoutParams for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.view_share_gather, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareGatherBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exit path below can report which id failed.
    int id;
    // The labelled block stands in for nine early returns: any break skips the constructor call
    // and falls through to the throw.
    missingId: {
      id = R.id.clGroupUser;
      ConstraintLayout clGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (clGroupUser == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvGatherTitle;
      UTTextView tvGatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGatherTitle == null) {
        break missingId;
      }

      id = R.id.tvTopGroupMember;
      UTTextView tvTopGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGroupMember == null) {
        break missingId;
      }

      id = R.id.tvTopGroupName;
      GradientTextView tvTopGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGroupName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      UTTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vTopGroupAvatar;
      GroupAvatarView vTopGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vTopGroupAvatar == null) {
        break missingId;
      }

      // Only runs once all nine lookups are non-null; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new ViewShareGatherBinding((FrameLayout) rootView, clGroupUser, imgBg, imgQRCode,
          ivAvatar, tvGatherTitle, tvTopGroupMember, tvTopGroupName, tvUserName, vTopGroupAvatar);
    }
    // If, say, tvUserName is the first missing view, id still holds R.id.tvUserName and the thrown
    // message carries its resource name; vTopGroupAvatar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
