/*
 * Binds the item_im_chat_sos_left_layout tree, a LinearLayout root with twelve required children.
 * These include agree, reject and invalid controls, an avatar frame with two avatar views, a type
 * icon and three text views. The inflate overloads create the tree detached, attach it by hand
 * when asked, then call bind. bind looks up each child by id in a fixed order and either returns a
 * holder with every field set or throws for the first id it cannot find. The private constructor
 * means instances come only from that checked path.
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

public final class ItemImChatSosLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTButton btnAgree;

  /**
   * Despite its name this is typed as UTTextView, so only text-view methods are available on it
   * without a cast.
   */
  @NonNull
  public final UTTextView btnInvalid;

  /**
   * Typed as AppCompatImageView rather than a button class.
   */
  @NonNull
  public final AppCompatImageView btnReject;

  /**
   * flAvatar, imgAvatarOther and imgAvatarSelf are each resolved directly from the root by id, so
   * bind does not depend on how they are nested.
   */
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AvatarImageView imgAvatarOther;

  @NonNull
  public final AvatarImageView imgAvatarSelf;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Found by id under the root and held apart from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Private, so each instance comes from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemImChatSosLeftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UTButton btnAgree, @NonNull UTTextView btnInvalid,
      @NonNull AppCompatImageView btnReject, @NonNull FrameLayout flAvatar,
      @NonNull AvatarImageView imgAvatarOther, @NonNull AvatarImageView imgAvatarSelf,
      @NonNull AppCompatImageView imgType, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llRoot, @NonNull UTTextView tvNotice, @NonNull UTTextView tvTime,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnInvalid = btnInvalid;
    this.btnReject = btnReject;
    this.flAvatar = flAvatar;
    this.imgAvatarOther = imgAvatarOther;
    this.imgAvatarSelf = imgAvatarSelf;
    this.imgType = imgType;
    this.llBtn = llBtn;
    this.llRoot = llRoot;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatSosLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatSosLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this call only uses parent for layout params, and attaching is
    // done by addView below when requested.
    View root = inflater.inflate(R.layout.item_im_chat_sos_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatSosLeftLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order from btnAgree to tvTitle. For example, if llBtn and tvTitle are
    // both missing, llBtn is reached first, so the exception names llBtn and tvTitle is never
    // looked up.
    missingId: {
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

      // imgType shares the AppCompatImageView type with btnReject, but each is resolved by its own
      // id.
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

      // Reached only after all twelve lookups succeed. The root cast requires the top element to
      // be a LinearLayout.
      return new ItemImChatSosLeftLayoutBinding((LinearLayout) rootView, btnAgree, btnInvalid,
          btnReject, flAvatar, imgAvatarOther, imgAvatarSelf, imgType, llBtn, llRoot, tvNotice,
          tvTime, tvTitle);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
