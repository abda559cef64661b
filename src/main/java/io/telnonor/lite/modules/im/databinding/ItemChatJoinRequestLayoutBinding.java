/*
 * Binds the seven child views of a join-request item whose root is a LinearLayoutCompat: two image
 * buttons, a card, an avatar and three text views. The inflate overloads create the tree and pass
 * it to bind. bind looks up each view in a fixed order inside one labeled block. The first null
 * lookup breaks out, and the shared id variable then names that view in the thrown exception. Only
 * when every lookup succeeds does the block return a new holder.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatJoinRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnSure;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AvatarImageView imgAvatar;

  @NonNull
  public final UTTextView tvRequestReason;

  @NonNull
  public final UTTextView tvRequestType;

  @NonNull
  public final UTTextView tvResult;

  private ItemChatJoinRequestLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatImageView btnSure,
      @NonNull CardView cardView, @NonNull AvatarImageView imgAvatar,
      @NonNull UTTextView tvRequestReason, @NonNull UTTextView tvRequestType,
      @NonNull UTTextView tvResult) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.cardView = cardView;
    this.imgAvatar = imgAvatar;
    this.tvRequestReason = tvRequestReason;
    this.tvRequestType = tvRequestType;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatJoinRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatJoinRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step guarded by
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_join_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatJoinRequestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed. For example, if btnCancel
    // is found but btnSure is not, id equals R.id.btnSure and the message names it. With several
    // views missing, only the first in this order is reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      AppCompatImageView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AvatarImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvRequestReason;
      UTTextView tvRequestReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestReason == null) {
        break missingId;
      }

      id = R.id.tvRequestType;
      UTTextView tvRequestType = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestType == null) {
        break missingId;
      }

      id = R.id.tvResult;
      UTTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires a
      // LinearLayoutCompat root.
      return new ItemChatJoinRequestLayoutBinding((LinearLayoutCompat) rootView, btnCancel,
          btnSure, cardView, imgAvatar, tvRequestReason, tvRequestType, tvResult);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
