/*
 * Binds the item_chat_left_intimacy layout to typed fields for its LinearLayout root and fourteen
 * child views: one UTButton, five UTTextViews, three AppCompatImageViews, two AvatarImageViews, a
 * FrameLayout and two inner LinearLayouts. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves each child by ID in a fixed order and builds the object only when
 * every one is found. If the layout lacks any of these IDs, bind throws, so an ID removed from the
 * layout has to be removed here as well.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatLeftIntimacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTButton btnAgree;

  /**
   * Typed as UTTextView, not UTButton, despite its prefix.
   */
  @NonNull
  public final UTTextView btnInvalid;

  /**
   * Also typed as an image view rather than a button.
   */
  @NonNull
  public final AppCompatImageView btnReject;

  @NonNull
  public final FrameLayout flAvatar;

  /**
   * imgAvatarOther and imgAvatarSelf share one type, so swapping their IDs in the layout would
   * still bind without error.
   */
  @NonNull
  public final AvatarImageView imgAvatarOther;

  @NonNull
  public final AvatarImageView imgAvatarSelf;

  @NonNull
  public final AppCompatImageView imgLoversBg;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final UTTextView tvStatusNotice;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  private ItemChatLeftIntimacyBinding(@NonNull LinearLayout rootView, @NonNull UTButton btnAgree,
      @NonNull UTTextView btnInvalid, @NonNull AppCompatImageView btnReject,
      @NonNull FrameLayout flAvatar, @NonNull AvatarImageView imgAvatarOther,
      @NonNull AvatarImageView imgAvatarSelf, @NonNull AppCompatImageView imgLoversBg,
      @NonNull AppCompatImageView imgType, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llRoot, @NonNull UTTextView tvNotice,
      @NonNull UTTextView tvStatusNotice, @NonNull UTTextView tvTime,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnInvalid = btnInvalid;
    this.btnReject = btnReject;
    this.flAvatar = flAvatar;
    this.imgAvatarOther = imgAvatarOther;
    this.imgAvatarSelf = imgAvatarSelf;
    this.imgLoversBg = imgLoversBg;
    this.imgType = imgType;
    this.llBtn = llBtn;
    this.llRoot = llRoot;
    this.tvNotice = tvNotice;
    this.tvStatusNotice = tvStatusNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. The root is
    // added afterwards, which keeps the value passed to bind the inflated LinearLayout rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_chat_left_intimacy, parent, false);
    if (attachToParent) {
      // parent is used only here. With attachToParent false it may be null, and the one-argument
      // overload relies on that.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftIntimacyBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the IDs, so when several views are missing, the one
      // reported is the first in this order.
      id = R.id.btnAgree;
      UTButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnInvalid;
      UTTextView btnInvalid = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalid == null) {
        break missingId;
      }

      id = R.id.btnReject;
      AppCompatImageView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.imgAvatarOther;
      AvatarImageView imgAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarOther == null) {
        break missingId;
      }

      id = R.id.imgAvatarSelf;
      AvatarImageView imgAvatarSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarSelf == null) {
        break missingId;
      }

      id = R.id.imgLoversBg;
      AppCompatImageView imgLoversBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLoversBg == null) {
        break missingId;
      }

      id = R.id.imgType;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // llRoot is searched below the root, so it matches only a nested view with this ID and never
      // the outer LinearLayout itself.
      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      UTTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvStatusNotice;
      UTTextView tvStatusNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNotice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type fails with
      // ClassCastException after all fourteen lookups have succeeded.
      return new ItemChatLeftIntimacyBinding((LinearLayout) rootView, btnAgree, btnInvalid,
          btnReject, flAvatar, imgAvatarOther, imgAvatarSelf, imgLoversBg, imgType, llBtn, llRoot,
          tvNotice, tvStatusNotice, tvTime, tvTitle);
    }
    // Because id keeps the last value assigned, the message names the failed view in
    // package:type/name form. For example, if tvTime were absent, the report would name tvTime,
    // and tvTitle would never be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
