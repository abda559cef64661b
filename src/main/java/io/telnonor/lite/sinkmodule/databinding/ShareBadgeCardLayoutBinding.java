/*
 * Binds share_badge_card_layout, a ConstraintLayout root, to ten required descendants. These are
 * an AvatarOnlineImageView, an AppCompatImageView, a QRCodeView, three ImageViews, a nested
 * ConstraintLayout and three UTTextViews. inflate creates the tree detached, optionally adds it to
 * parent, and delegates to bind. bind checks the ids strictly in field order and stops at the
 * first absent one. So each failing call reports exactly one missing id, even when several are
 * absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ShareBadgeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  /**
   * A separate ConstraintLayout found by id inside the root. It is not the root object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTime;

  private ShareBadgeCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull AppCompatImageView imgBg,
      @NonNull QRCodeView imgQRCode, @NonNull ImageView ivCopy, @NonNull ImageView ivDownload,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout layoutCard, @NonNull UTTextView tvID,
      @NonNull UTTextView tvName, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBg = imgBg;
    this.imgQRCode = imgQRCode;
    this.ivCopy = ivCopy;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.layoutCard = layoutCard;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBadgeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false). The new root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBadgeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root instead of parent.
    // Attaching manually afterwards keeps the bound root pointing at this layout. A true
    // attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.share_badge_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBadgeCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      // Each lookup searches only the children of rootView and casts the match to the field type.
      // A child with the right id but the wrong class throws ClassCastException rather than
      // reaching the missing-view message.
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // Example: if both iv_download and tvTime are absent, the block is left here with id =
      // R.id.iv_download. The message names iv_download, and tvTime is never looked up.
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_card;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tvID;
      UTTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The root cast then throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ShareBadgeCardLayoutBinding((ConstraintLayout) rootView, imgAvatar, imgBg,
          imgQRCode, ivCopy, ivDownload, ivShare, layoutCard, tvID, tvName, tvTime);
    }
    // id holds the last id assigned before the break, so getResourceName resolves exactly the
    // lookup that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
