/*
 * Binds the right-side intimacy chat-item layout, whose root is a LinearLayout, and exposes twelve
 * child views as final fields: text views, two avatar images, two plain images and three
 * containers. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing view straight to bind, and the inflate overloads also end in bind. bind walks the
 * twelve ids in a fixed order, keeping the current id in one variable. If a lookup returns null,
 * it leaves the labeled block and throws NullPointerException naming that id. The root is not
 * looked up; it is cast only when the binding is constructed.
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
import io.cybezo.utwidget.UTTextView;

public final class ItemChatRightIntimacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView btnInvalid;

  @NonNull
  public final FrameLayout flAvatar;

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

  /**
   * Found by id under the root like the other children, so it is held apart from rootView.
   */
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

  private ItemChatRightIntimacyBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView btnInvalid, @NonNull FrameLayout flAvatar,
      @NonNull AvatarImageView imgAvatarOther, @NonNull AvatarImageView imgAvatarSelf,
      @NonNull AppCompatImageView imgLoversBg, @NonNull AppCompatImageView imgType,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llRoot, @NonNull UTTextView tvNotice,
      @NonNull UTTextView tvStatusNotice, @NonNull UTTextView tvTime, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnInvalid = btnInvalid;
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
  public static ItemChatRightIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attaching off, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with false leaves the view detached while still using the parent for layout
    // params. addView below attaches it only on request, and it throws NullPointerException when
    // the flag is true and parent is null.
    View root = inflater.inflate(R.layout.item_chat_right_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightIntimacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked from btnInvalid down to tvTitle, and this sequence decides which name the
      // error reports when more than one child is absent.
      id = R.id.btnInvalid;
      UTTextView btnInvalid = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalid == null) {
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

      // This lookup only searches under rootView, so the root's own id cannot satisfy it.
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

      // The cast to LinearLayout happens after every lookup succeeds. A wrong root type therefore
      // surfaces as ClassCastException only when no child is missing.
      return new ItemChatRightIntimacyBinding((LinearLayout) rootView, btnInvalid, flAvatar,
          imgAvatarOther, imgAvatarSelf, imgLoversBg, imgType, llBtn, llRoot, tvNotice,
          tvStatusNotice, tvTime, tvTitle);
    }
    // id holds whichever lookup broke out. For example, with tvTime and tvTitle both absent, the
    // first ten checks pass, tvTime fails eleventh, and the message ends in package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
