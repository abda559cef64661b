/*
 * Binds the item_im_chat_sos_right_layout tree, a LinearLayout root with twelve required children.
 * These include a recall button, an invalid label, an avatar frame with two avatars, a type icon,
 * two button and root containers, and four text views. Each inflate overload builds the tree
 * detached, optionally adds it to the parent, and passes it to bind. bind resolves every child by
 * id in a fixed order and returns a holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemImChatSosRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named like a button but typed as UTTextView, so only text-view methods are available on it
   * without a cast.
   */
  @NonNull
  public final UTTextView btnInvalid;

  /**
   * The only view here typed as UTButton.
   */
  @NonNull
  public final UTButton btnRecall;

  /**
   * The frame and both avatars are each looked up from the root directly, so bind does not rely on
   * the frame containing them.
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

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UTTextView tvNotice;

  /**
   * A second notice text view with its own id; bind requires it just as strictly as tvNotice.
   */
  @NonNull
  public final UTTextView tvNotice1;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ItemImChatSosRightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView btnInvalid, @NonNull UTButton btnRecall, @NonNull FrameLayout flAvatar,
      @NonNull AvatarImageView imgAvatarOther, @NonNull AvatarImageView imgAvatarSelf,
      @NonNull AppCompatImageView imgType, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llRoot, @NonNull UTTextView tvNotice, @NonNull UTTextView tvNotice1,
      @NonNull UTTextView tvTime, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnInvalid = btnInvalid;
    this.btnRecall = btnRecall;
    this.flAvatar = flAvatar;
    this.imgAvatarOther = imgAvatarOther;
    this.imgAvatarSelf = imgAvatarSelf;
    this.imgType = imgType;
    this.llBtn = llBtn;
    this.llRoot = llRoot;
    this.tvNotice = tvNotice;
    this.tvNotice1 = tvNotice1;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatSosRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatSosRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent only shapes the layout params, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_im_chat_sos_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatSosRightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order runs btnInvalid, btnRecall, flAvatar, the avatars, imgType, llBtn, llRoot,
    // tvNotice, tvNotice1, tvTime, tvTitle. For example, if tvNotice1 and tvTime are both absent,
    // the exception names tvNotice1.
    missingId: {
      id = R.id.btnInvalid;
      UTTextView btnInvalid = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalid == null) {
        break missingId;
      }

      id = R.id.btnRecall;
      UTButton btnRecall = ViewBindings.findChildViewById(rootView, id);
      if (btnRecall == null) {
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

      // id is updated before this lookup, so a failure here reports tvNotice1 rather than
      // tvNotice.
      id = R.id.tvNotice1;
      UTTextView tvNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice1 == null) {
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

      // All twelve children are non-null here; the root cast requires a LinearLayout top element.
      return new ItemImChatSosRightLayoutBinding((LinearLayout) rootView, btnInvalid, btnRecall,
          flAvatar, imgAvatarOther, imgAvatarSelf, imgType, llBtn, llRoot, tvNotice, tvNotice1,
          tvTime, tvTitle);
    }
    // getResourceName maps the stored id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
