/*
 * Binds the item_chat_img_left row, a LinearLayoutCompat root holding a CardView, the BaseChatItem
 * container and an AdaptiveImageView. inflate builds the row and delegates to bind. bind finds the
 * three children in order and throws with the first missing id's name. The returned binding
 * therefore always has all three fields set.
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

public final class ItemChatImgLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BaseChatItem container;

  @NonNull
  public final AdaptiveImageView imgPhoto;

  /**
   * Private, so only bind creates instances, and only once all three children are found.
   */
  private ItemChatImgLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardView, @NonNull BaseChatItem container,
      @NonNull AdaptiveImageView imgPhoto) {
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
  public static ItemChatImgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; the addView below
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_img_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImgLeftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break reports the view that was just tried. For
    // example, if card_view is present but container is missing, the exception names container and
    // img_photo is never searched.
    missingId: {
      id = R.id.card_view;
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

      // Reached only when all three children exist. A root that is not a LinearLayoutCompat fails
      // this cast with ClassCastException.
      return new ItemChatImgLeftBinding((LinearLayoutCompat) rootView, cardView, container,
          imgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
