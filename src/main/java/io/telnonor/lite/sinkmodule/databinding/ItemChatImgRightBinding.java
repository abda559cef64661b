/*
 * Binds the item_chat_img_right layout to typed fields for its LinearLayoutCompat root, a
 * CardView, a BaseChatItem and an AdaptiveImageView. Both inflate overloads inflate the layout and
 * pass the result to bind. bind looks up each child by ID and builds the object only once all
 * three are found.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.BaseChatItem;
import io.cybezo.view.AdaptiveImageView;

public final class ItemChatImgRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final AdaptiveImageView imgPhoto;

  private ItemChatImgRightBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardView,
      @NonNull BaseChatItem container, @NonNull AdaptiveImageView imgPhoto) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImgRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching is
    // done separately below so that bind receives the inflated root, not the parent that the
    // inflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_chat_img_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImgRightBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.card_view;
      // The lookup searches only the root's descendants, so a null here means no card_view view
      // exists below the root.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      BaseChatItem container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_photo;
      AdaptiveImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException even
      // after every child was found.
      return new ItemChatImgRightBinding((LinearLayoutCompat) rootView, cardView, container,
          imgPhoto);
    }
    // id still holds the last ID tried, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
